package `in`.here.volvo.android.myalert.modal

/**
 * Not a data class, so equality is by identity; only name is required.
 */
class VehicleSelectedFilterModal(var name: String, var isShowNotation: Boolean=false, var isShowArrow: Boolean=false, var isShowVehicle: String="")
