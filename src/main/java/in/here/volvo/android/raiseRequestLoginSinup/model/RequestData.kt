/*
 * Middle layer of Request; it carries the WorkFlowHeader under "workFlowHeader".
 */
package `in`.here.volvo.android.raiseRequestLoginSinup.model

import com.google.gson.annotations.SerializedName

data class RequestData(

    @SerializedName("workFlowHeader")
    val workFlowHeader: WorkFlowHeader
)
