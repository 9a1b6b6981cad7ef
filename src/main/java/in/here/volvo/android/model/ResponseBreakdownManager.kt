package `in`.here.volvo.android.model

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
         * Message and TicketId keep capitalized names; name-based mapping sees them exactly as
         * written.
         */
        data class BreakdownExternalServiceResponse(
            val Message: String,
            val TicketId: String
        )
    }
}
