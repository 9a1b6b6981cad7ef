/*
 * Holds one alert record; as a data class its equals, hashCode and copy cover every constructor
 * property, and Serializable allows Java serialization.
 */
package `in`.here.volvo.android.bell_Icon.model

import java.io.Serializable

/**
 * Only uniqueId, uniqueIdSelected and planName are mutable; planName alone is nullable and
 * defaults to null when omitted.
 */
data class AlertResponse(
    val alertSubType: String,
    val alertSubTypeId: String,
    val alertTime: Long,
    val alertType: String,
    val alertTypeId: String,
    val breakdownStatus: String,
    val chassisNo: String,
    val cordinateId: Int,
    val driverName: String,
    val elContractStatus: Boolean,
    val expiryDate: String,
    val id: String,
    val lastOdometer: String,
    val lastServiceDate: String,
    val lat: String,
    val lng: String,
    val location: String,
    val modelNo: String,
    val regNo: String,
    val serviceType: String,
    var uniqueId: String,
    var uniqueIdSelected: String,
    var planName: String? = null,
):Serializable
