/*
 * Holds one vehicle's assignment record: identifiers, driver and pilot details, telematics flags
 * and route.
 */
package `in`.here.volvo.android.model

/**
 * Fields typed Any accept any non-null value, so readers must check the runtime type before use;
 * equality compares every constructor field.
 */
data class AssignVehicle(
    val assignedPersonName: List<String>,
    val bookingReferenceNo: String,
    val breakDownReferenceNo: String,
    val currentOdoMeaterReading: Any,
    val customerEmployeePersonLastName: Any,
    val estimatedRun: Any,
    val firstName: Any,
    val hasTelematicsDevice: Boolean,
    val hasTelematicsSubscriptionActive: Boolean,
    val isDriving: Boolean,
    val lastName: Any,
    val lastService: Any,
    val mappingId: Any,
    val modelNo: String,
    val pilotMobile: String,
    val pilotName: String,
    val route: String,
    val subFleet: String,
    val vehicleChassisNo: String,
    val vehicleRegNo: String,
    val vertical: String,
    val vin: String
)
