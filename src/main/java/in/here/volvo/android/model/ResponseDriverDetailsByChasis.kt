/*
 * Holds a driver-details response in three nested immutable data classes: the status envelope
 * wraps ResponseObject, which wraps the service, odometer and pilot fields.
 */
package `in`.here.volvo.android.model

data class ResponseDriverDetailsByChasis(
    val message: String,
    val responseObject: ResponseObject,
    val status: Boolean,
    val statusCode: String
) {
    data class ResponseObject(
        val driverDetailHelper: DriverDetailHelper
    ) {
        data class DriverDetailHelper(
            val lastServiceDate: String,
            val odometer: String,
            val pilotImage: Any,
            val pilotMobile: String,
            val pilotName: String
        )
    }
}
