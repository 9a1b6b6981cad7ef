/*
 * Models a nested request body as three immutable data classes, so the field values sit under
 * request and then requestData; Kotlin generates equality and copy for each level.
 */
package `in`.here.volvo.android

data class PojoSinupNewRequest(
    val request: Request
) {
    data class Request(
        val requestData: RequestData
    ) {
        /**
         * Every field, including the birth date and mobile-alert flag, is a non-null String, so
         * callers must pass each value, using an empty string where none exists.
         */
        data class RequestData(
            val ivMobile: String,
            val firstName: String,
            val lastName: String,
            val password: String,
            val addressLine1: String,
            val addressLine2: String,
            val birthDate: String,
            val city: String,
            val country: String,
            val email: String,
            val fax: String,
            val id1: String,
            val id2: String,
            val mobileAlertRequired: String,
            val notes: String,
            val phone1: String,
            val phone2: String,
            val pincode: String,
            val xtra: String,
            val xtra1: String
        )
    }
}
