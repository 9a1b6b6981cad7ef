/*
 * Carries one vehicle's identifiers, status flags and invoice date as immutable values; only
 * engineNo, make and deviceID are nullable, and they default to null.
 */
package `in`.here.volvo.android.model

data class VehicleMyBookingData(
    val chassisNo: String,
    val engineNo: String? = null,
    val vinNo: String,
    val regNo: String,
    val make: Any? = null,
    val model: String,
    val hasTelematicsDevice: Boolean,
    val isInsuranceActive: Boolean,
    val isUnderWarranty: Boolean,
    val hasTelematicsSubscriptionActive: Boolean,
    val fert: Fert,
    val invoiceDate: String,
    val deviceID: String? = null,
    val customerConsent: Boolean,
    val active: Boolean
)
