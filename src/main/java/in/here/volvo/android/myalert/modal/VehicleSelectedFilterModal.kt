/*
 * Holds a filter entry's name with its notation, arrow and vehicle display settings, which can be
 * changed directly or through extra accessors.
 */
package `in`.here.volvo.android.myalert.modal

class VehicleSelectedFilterModal(var name: String, var isShowNotation: Boolean=false, var isShowArrow: Boolean=false, var isShowVehicle: String="") {
    /**
     * Delegates reads and writes to isShowNotation; without the JvmName, its generated
     * setShowNotation setter would clash on the JVM with the one isShowNotation already has.
     */
    @get:JvmName("showNotationAlias") @set:JvmName("showNotationAlias") var showNotation by this::isShowNotation
    @get:JvmName("showVehicleAlias") @set:JvmName("showVehicleAlias") var showVehicle by this::isShowVehicle
    @JvmName("setShowNotationFn") fun setShowNotation(value: Boolean) { isShowNotation = value }
    @JvmName("setShowArrowFn") fun setShowArrow(value: Boolean) { isShowArrow = value }
    @JvmName("setShowVehicleFn") fun setShowVehicle(value: String) { isShowVehicle = value }
}
