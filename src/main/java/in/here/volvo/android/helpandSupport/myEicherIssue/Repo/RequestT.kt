/*
 * Links MyEicherIssueRequest to RequestDataT, and default Gson omits a null requestData.
 */
package `in`.here.volvo.android.helpandSupport.myEicherIssue.Repo

import com.google.gson.annotations.SerializedName

data class RequestT(
    @SerializedName("requestData")
    val requestData: RequestDataT? = null
)
