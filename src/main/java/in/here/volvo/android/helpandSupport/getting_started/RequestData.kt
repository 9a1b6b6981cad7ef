/*
 * Gson body carrying a ticket type and a WorkFlowHeader. Both are optional and default to null.
 */
package `in`.here.volvo.android.helpandSupport.getting_started

import com.google.gson.annotations.SerializedName

data class RequestData(
    @SerializedName("ticketType")
    val ticketType: String? = null,
    @SerializedName("workFlowHeader")
    val workFlowHeader: WorkFlowHeader? = null
)
