/*
 * Wraps a ResponseObject payload with a status flag, status code and message.
 */
package `in`.here.volvo.android.vehicleImmobilizer.modelApi.deviceCount

data class DeviceCountRes(
    val message: String,
    val responseObject: ResponseObject,
    val status: Boolean,
    val statusCode: String
)
