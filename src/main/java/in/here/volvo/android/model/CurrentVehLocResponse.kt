/*
 * Holds the current-location reply for one vehicle: status fields wrap a response object, and that
 * object nests the vehicle's coordinates, place names and total distance covered.
 */
package `in`.here.volvo.android.model

data class CurrentVehLocResponse(
    val message: String,
    val status: Boolean,
    val statusCode: String,
    val validated: Boolean,
    val responseObject: ResponseObject,
) {
    data class ResponseObject(
        val deviceId: String,
        val model: String,
        val registrationNo: String,
        val vehicleDetails: VehicleDetails
    ) {
        /**
         * Latitude and longitude are non-null Doubles, so a value always exists for them,
         * separately from the city, state and location text.
         */
        data class VehicleDetails(
            val city: String,
            val latitude: Double,
            val location: String,
            val longitude: Double,
            val state: String,
            val totalDistanceCovered: Double,
        )
    }
}
