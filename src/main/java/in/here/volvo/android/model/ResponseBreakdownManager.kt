/*
 * Models a breakdown manager response with the external service's message and ticket id nested
 * inside a response object.
 */
package `in`.here.volvo.android.model

import com.google.gson.annotations.SerializedName

data class ResponseBreakdownManager(
    val message: String,
    val responseObject: ResponseObject,
    val status: Boolean,
    val statusCode: String
) {
    data class ResponseObject(
        val breakdownExternalServiceResponse: BreakdownExternalServiceResponse
    ) {
        /**
         * Gson reads ticketId from the JSON key TicketId through the annotation, while Message
         * keeps its capitalised property name as its key.
         */
        data class BreakdownExternalServiceResponse(
            val Message: String,
            @SerializedName("TicketId") val ticketId: String
        )
    }
}
