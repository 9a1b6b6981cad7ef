/*
 * Nested immutable data classes wrap a device token and its device type in request and requestData
 * layers.
 */
package `in`.here.volvo.android.modelServer

data class PojoSaveFireBaseToken(
    val request: Request
) {
    data class Request(
        val requestData: RequestData
    ) {
        data class RequestData(
            val userDeviceToken: UserDeviceToken
        ) {
            /**
             * Both fields are non-null, but empty strings are accepted.
             */
            data class UserDeviceToken(
                val deviceType: String,
                val token: String
            )
        }
    }
}
