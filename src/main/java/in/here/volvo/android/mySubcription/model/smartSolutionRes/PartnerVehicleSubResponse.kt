/*
 * Holds one vehicle's subscription entry; only isSelected is var, so selection toggles in place.
 */
package `in`.here.volvo.android.mySubcription.model.smartSolutionRes

data class PartnerVehicleSubResponse(
    val chassisNo: String,
    val endDate: Long,
    val nextDueDate: String,
    val paymentType: String,
    val regNo: String,
    val startDate: Long,
    val type: String,
    var isSelected: Boolean
)
