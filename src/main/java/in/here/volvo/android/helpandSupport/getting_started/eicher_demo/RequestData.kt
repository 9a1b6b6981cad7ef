/*
 * Middle Gson layer: Request holds RequestData, which holds the optional workFlowHeader.
 */
package `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo

import com.google.gson.annotations.SerializedName

data class RequestData(
    @SerializedName("workFlowHeader")
    val workFlowHeader: WorkFlowHeader? = null
)
