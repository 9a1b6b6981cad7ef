/*
 * Data classes pair a status and message with a ResponseObject that holds defLevel and
 * avgVehicleSpeed as floats.
 */
package `in`.here.volvo.android.model

data class ModelGetDefLevel(
    val message: String,
    val responseObject: ResponseObject,
    val status: Boolean
) {
    data class ResponseObject(
        val avgVehicleSpeed: Float,
        val defLevel: Float
    )
}
