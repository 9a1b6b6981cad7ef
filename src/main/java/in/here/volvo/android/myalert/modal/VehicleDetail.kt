/*
 * Immutable record of one vehicle: its chassis number, active flag and value.
 */
package `in`.here.volvo.android.myalert.modal

data class VehicleDetail
(val chassisNo: String,
 val active: Boolean,
 val value: String)
