/*
 * Holds a nested response as data classes: a status flag, status code and message wrap a
 * ResponseObject with a token, vehicle count and user details.
 */
package `in`.here.volvo.android.model

data class ResponseValidateOTP(
    val message: String,
    val responseObject: ResponseObject,
    val status: Boolean,
    val statusCode: String
) {
    /**
     * vehicleCount is kept as a String, so callers must parse it before using it as a number.
     */
    data class ResponseObject(
        val token: String,
        val userDetails: UserDetails,
        val vehicleCount: String
    ) {
        /**
         * Only firstName, roleName and deviceId are required; the other fields default to null,
         * and the var profile fields can be reassigned after construction.
         */
        data class UserDetails(
            val additionalFlag: AdditionalFlag? = null,
            val firstName: String,
            val lastName: String? = null,
            val roleName: String,
            val customerMobile: String? = null,
            val customerId: String? = null,
            val personId: String? = null,
            val personMobile: String? = null,
            val managerName: String? = null,
            val managerMobile: String? = null,
            val customerName: String? = null,
            val deviceId: String,
            var profileImage: String? = null,
            var email: String? = null,
            var anniversary: String? = null,
            var dob: String? = null,
            var address: String? = null,
            var gender: String? = null
        ) {
            /**
             * Both flags are required whenever this object is present.
             */
            data class AdditionalFlag(
                val enrollStatus: Boolean,
                val hasKam: Boolean
            )
        }
    }
}
