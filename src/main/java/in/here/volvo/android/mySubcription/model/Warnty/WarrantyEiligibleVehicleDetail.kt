/*
 * One warranty-eligible vehicle and its plans; only the two selection flags are mutable.
 */
package `in`.here.volvo.android.mySubcription.model.Warnty

data class WarrantyEiligibleVehicleDetail(
    val chassisNo: String,
    val model: String,
    val planDetails: ArrayList<PlanDetail>,
    val regNo: String,
    var isSelect: Boolean,
    var isSelectPackege :Boolean
)
