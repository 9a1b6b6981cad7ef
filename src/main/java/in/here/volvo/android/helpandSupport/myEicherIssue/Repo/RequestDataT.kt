/*
 * Middle JSON layer holding an optional workFlowHeader, which RequestT nests under requestData.
 */
package `in`.here.volvo.android.helpandSupport.myEicherIssue.Repo

import com.google.gson.annotations.SerializedName

data class RequestDataT(
    @SerializedName("workFlowHeader")
    val workFlowHeader: WorkFlowHeaderT? = null
)
