/*
 * Gson model of the responseObject payload, which holds only the ticket number string.
 */
package `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo

import com.google.gson.annotations.SerializedName

data class ResponseObject(
    @SerializedName("ticketNo")
    val ticketNo: String
)
