/*
 * Models a vehicle-list response as nested data classes. The top level holds a message, a status
 * flag and code, and a ResponseObject. That object wraps a list of Vehicle records. Each
 * getter-style function returns its property unchanged.
 */
package `in`.here.volvo.android.model

import java.util.ArrayList

data class ResponseNewGetVehicleList(
    val message: String,
    val responseObject: ResponseObject,
    val status: Boolean,
    val statusCode: String
) {
    @JvmName("statusCodeFn") fun getStatusCode() = statusCode
    @JvmName("messageFn") fun getMessage() = message
    @JvmName("responseObjectFn") fun getResponseObject() = responseObject
    data class ResponseObject(
        val vehicleList: ArrayList<Vehicle>
    ) {
        /**
         * Returns the same ArrayList instance the object holds, so changes made through it alter
         * this response.
         */
        @JvmName("vehicleListFn") fun getVehicleList() = vehicleList
        /**
         * Optional fields default to null and is_selected defaults to 0. Callers must supply only
         * the seven parameters without defaults, and the var fields can be reassigned after
         * construction.
         */
        data class Vehicle(
            val assignedPersonName: ArrayList<String>,
            val currentOdoMeaterReading: String? = null,
            val estimatedRun: String? = null,
            val lastService: String? = null,
            val modelNo: String? = null,
            val hasTelematicsSubscriptionActive: Boolean,
            val hasTelematicsDevice: Boolean,
            val pilotMobile: String? = null,
            val pilotName: String? = null,
            val route: String? = null,
            val subFleet: String? = null,
            val vehicleChassisNo: String? = null,
            val vehicleRegNo: String? = null,
            val vin: String,
            var bookingReferenceNo: String,
            var breakDownReferenceNo: String? = null,
            var vertical: String? = null,
            var is_assined: Int,
            var is_selected: Int = 0,
            var modelDescription: String,
            var gvw: String? = null,
            var fuelType: String? = null,
            var invoiceDate: String? = null,
            var fertCode: String? = null,
            var assignedDate: String? = null,
            var unassignedDate: String? = null,
            var telematicStartDate: String? = null,
            var telematicEndDate: String? = null,
            var telematicId: String? = null,
            val planName: String? = null
        ) {
            /**
             * Uses the same JVM-name pattern as the top-level getters. Each of these may return
             * null except getHasTelematicsDevice, whose field is a non-null Boolean.
             */
            @JvmName("vehicleChassisNoFn") fun getVehicleChassisNo() = vehicleChassisNo
            @JvmName("pilotMobileFn") fun getPilotMobile() = pilotMobile
            @JvmName("verticalFn") fun getVertical() = vertical
            @JvmName("pilotNameFn") fun getPilotName() = pilotName
            @JvmName("modelNoFn") fun getModelNo() = modelNo
            @JvmName("hasTelematicsDeviceFn") fun getHasTelematicsDevice() = hasTelematicsDevice
        }
    }
}
