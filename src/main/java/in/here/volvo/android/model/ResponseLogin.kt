/*
 * Holds a login reply as nested data classes: the status envelope wraps an object pairing a token
 * with user details.
 */
package `in`.here.volvo.android.model

data class ResponseLogin(
    val message: String,
    val responseObject: ResponseObject,
    val status: Boolean,
    val statusCode: String
) {
    data class ResponseObject(
        val token: String,
        val userDetails: UserDetails
    ) {
        /**
         * customerMobile and customerId default to null and may be omitted; the three var fields
         * can be reassigned after construction.
         */
        data class UserDetails(
            val firstName: String,
            val lastName: String,
            val roleName: String,
            val customerMobile: String? = null,
            val customerId: String? = null,
            var personId: String,
            var personMobile: String,
            var deviceId: String

        )
    }
}
