/*
 * Models a response envelope wrapping a list of vehicles with chassis and registration numbers.
 */
package `in`.here.volvo.android.model

data class ResponsegetVehicles(
    val message: String,
    val responseObject: ResponseObject,
    val status: Boolean,
    val statusCode: String
) {
    data class ResponseObject(
        val vehicleList: List<Vehicle>
    ) {
        /**
         * is_selected defaults to 0; both flags are var and can change after construction.
         */
        data class Vehicle(
            val vehicleChassisNo: String,
            val vehicleRegNo: String,
            var is_selected: Int = 0,
            var is_assined: Int
        )
    }
}
