/*
 * Mutable vehicle selection whose fields are all nullable and default to null.
 */
package `in`.here.volvo.android.myalert.modal

data class VehicleSelectedModal
    (var chassisNo: String? = null,
    var active: Boolean? = null,
    var value: String? = null)
