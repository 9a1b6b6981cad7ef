/*
 * Holds an API reply: message, success flag, status code and an untyped payload.
 */
package `in`.here.volvo.android.vehicleImmobilizer.modelApi.Res

data class ImmoDemobRes(
    val message: String,
    val responseObject: Any,
    val status: Boolean,
    val statusCode: String
)
