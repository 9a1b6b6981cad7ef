/*
 * Data classes model a login response: a status envelope with an optional message wraps a token
 * and the user's details, which may carry a pair of boolean flags.
 */
package `in`.here.volvo.android.model

/**
 * Only message defaults to null; the other three must be supplied.
 */
data class ResponseLoginNew(
    val message: String? = null,
    val responseObject: ResponseObject,
    val status: Boolean,
    val statusCode: String
) {
    data class ResponseObject(
        val token: String,
        val userDetails: UserDetails
    ) {
        /**
         * Profile fields from profileImage to language are var and can change after construction;
         * the rest are val.
         */
        data class UserDetails(
            val additionalFlag: AdditionalFlag? = null,
            val customerId: String,
            val customerMobile: String,
            val deviceId: String,
            val firstName: String,
            val lastName: String,
            val personId: String,
            val personMobile: String,

            val managerName: String? = null,
            val managerMobile: String? = null,

            val customerName: String? = null,

            val roleName: String,
            var profileImage: String? = null,

            var email: String? = null,
            var anniversary: String? = null,
            var dob: String? = null,
            var address: String? = null,
            var gender: String? = null,
            var language: String? = null,
            val eicherId: String? = null,


            ) {
            data class AdditionalFlag(
                val enrollStatus: Boolean,
                val hasKam: Boolean
            )
        }
    }
}
