/*
 * Models one vehicle's fleet record; the four trailing fields have defaults, so a record can be
 * built without person or selection data.
 */
package `in`.here.volvo.android.model

/**
 * As a data class, equals and hashCode include the var fields, so changing isItemSelected,
 * movingStatus2 or the names changes equality.
 */
data class Fleet(
    val chassisNo: String,
    val createdOn: String,
    val customer: String,
    val kpiId: String,
    val kpiValue: String,
    val latitude: String,
    val liveEventId: String,
    val longitude: String,
    val modelNo: String,
    val movingStatus: String,
    var movingStatus2: String,
    val product: String,
    val registrationNo: String,
    val telematicsDeviceAvailable: Boolean,
    val telematicsDeviceSubscriptionActive: Boolean,
    val updatedOn: String,
    val vertical: String,
    val vin: String,
    val lastCommunicationDate: String,

    var firstName: String? = null,
    var lastName: String? = null,
    var personId: String? = null,
    var isItemSelected: Boolean = false
)
