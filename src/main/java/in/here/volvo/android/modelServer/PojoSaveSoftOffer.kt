/*
 * Wraps one soft-offer record in three nested immutable data classes (request, then requestData,
 * then softOffer), so a caller builds the innermost SoftOffer first and passes it outward through
 * RequestData and Request.
 */
package `in`.here.volvo.android.modelServer

data class PojoSaveSoftOffer(
    val request: Request
) {
    data class Request(
        val requestData: RequestData
    ) {
        data class RequestData(
            val softOffer: SoftOffer
        ) {
            /**
             * All eighteen fields are non-null Strings with no defaults, so every value must be
             * supplied, and any number or date must first be turned into text by the caller.
             */
            data class SoftOffer(
                val ageOfVehicle: String,
                val application: String,
                val chassisNo: String,
                val fuelType: String,
                val gvw: String,
                val installationDate: String,
                val model: String,
                val modelNo: String,
                val operatingKm: String,
                val registrationNo: String,
                val roadCondition: String,
                val tenure: String,
                val topography: String,
                val type: String,
                val vehicleType: String,
                val city: String,
                val state: String,
                val dealerName: String
            )
        }
    }
}
