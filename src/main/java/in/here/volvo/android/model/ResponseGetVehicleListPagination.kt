/*
 * Models a paged vehicle-list reply: status fields wrap a ResponseObject that pairs a list of
 * chassis strings with the vehicle entries. Each Vehicle keeps Int flags for assignment and
 * selection, and these can be read or changed through the property, through a helper function or
 * through an underscore property, all sharing the same value.
 */
package `in`.here.volvo.android.model

data class ResponseGetVehicleListPagination(
    val message: String,
    val responseObject: ResponseObject,
    val status: Boolean,
    val statusCode: String
) {
    /**
     * vehicleList is an ArrayList, so callers can add or remove entries in place, while
     * assignedChassis is a read-only List.
     */
    data class ResponseObject(
        val assignedChassis: List<String>,
        val vehicleList: ArrayList<Vehicle>
    ) {
        /**
         * Most fields are nullable with null defaults, so only the non-default ones must be
         * supplied; invoiceNo is typed Any, so it accepts a value of any type.
         */
        data class Vehicle(
            val assignedPersonName: ArrayList<String>,
            val bookingReferenceNo: String,
            val breakDownReferenceNo: String? = null,
            val currentOdoMeaterReading: String,
            val estimatedRun: String? = null,
            val fuelType: String? = null,
            val gvw: String? = null,
            val hasTelematicsDevice: Boolean,
            val hasTelematicsSubscriptionActive: Boolean? = null,
            val invoiceNo: Any,
            val isDriving: Boolean,
            val lastService: String? = null,
            val modelDescription: String? = null,
            val modelNo: String? = null,
            val pilotMobile: String? = null,
            val emissionNorm: String? = null,
            var segment: String? = null,
            val pilotImage: String? = null,
            val pilotName: String? = null,
            val route: String? = null,
            val subFleet: String? = null,
            var is_assined: Int,
            var is_selected: Int = 0,
            val vehicleAssigned: Boolean,
            val vehicleChassisNo: String? = null,
            var vehicleRegNo: String? = null,
            val vertical: String,
            val vin: String,
            var invoiceDate: String? = null,
            var fertCode: String? = null,
            var assignedDate: String? = null,
            var unassignedDate: String? = null,
            var telematicStartDate: String? = null,
            var telematicEndDate: String? = null,
            var telematicId: String? = null,
            var vehicleImage: String? = null,
            var planName: String? = null
        ) {
            @JvmName("isAssinedFn") fun is_assined() = is_assined
            // is_selected is a constructor parameter, so changing it through any accessor also
            // changes equals and hashCode for this data class.
            @JvmName("isSelectedFn") fun is_selected() = is_selected
            @JvmName("setAssinedFn") fun set_assined(value: Int) { is_assined = value }
            @JvmName("setSelectedFn") fun set_selected(value: Int) { is_selected = value }
            // _assined and _selected have no backing field of their own; for example, after
            // set_assined(1), both _assined and is_assined() return 1.
            var _assined: Int @JvmName("assinedGet") get() = is_assined; @JvmName("assinedSet") set(value) { is_assined = value }
            var _selected: Int @JvmName("selectedGet") get() = is_selected; @JvmName("selectedSet") set(value) { is_selected = value }
            // The JvmName renames keep these functions from clashing on the JVM with the getters
            // Kotlin already generates for the same properties.
            @JvmName("assignedPersonNameFn") fun getAssignedPersonName() = assignedPersonName
            @JvmName("modelNoFn") fun getModelNo() = modelNo
            @JvmName("pilotNameFn") fun getPilotName() = pilotName
            @JvmName("vehicleRegNoFn") fun getVehicleRegNo() = vehicleRegNo
            @JvmName("vehicleChassisNoFn") fun getVehicleChassisNo() = vehicleChassisNo
            @JvmName("routeFn") fun getRoute() = route
            @JvmName("subFleetFn") fun getSubFleet() = subFleet
        }
    }
}
