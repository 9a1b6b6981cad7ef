/*
 * Holds one vehicle's immobilizer state, with its identifiers, device id, position, address,
 * odometer and a Long last-update time. Every field is a var, so instances can change in place.
 */
package `in`.here.volvo.android.vehicleImmobilizer.modelApi

import java.io.Serializable

data class VehicleImmobilizeStatu(
    var chassisNo: String,
    var igintion: Int,
    var immobilizeStatus: String,
    var imobilizationValue: Int,
    var imobilizeCommandTrigger: Int,
    var lastUpdated: Long,
    var lat: String,
    var lng: String,
    var odometer: Double,
    var regNo: String,
    var deviceId: String,
    var address : String
):Serializable
