/*
 * Wraps the alert query fields in two nesting levels, request and then requestData, with the
 * person given only by an identifier.
 */
package `in`.here.volvo.android.model

data class UserAlertRequest(
    val request: Request
) {
    data class Request(
        val requestData: UserAlertRequestData
    ) {
        /**
         * Start and end times are plain strings, and no format is checked here.
         */
        data class UserAlertRequestData(
            val alertType: String,
            val duration: Int,
            val endDateTime: String,
            val order: String,
            val person: Person,
            val startDateTime: String,
            val type: Int
        ) {
            data class Person(
                val personId: String
            )
        }
    }
}
