/*
 * Holds one vehicle event record, with coordinates kept as strings, and supports Java
 * serialization.
 */
package `in`.here.volvo.android.vehicleImmobilizer.modelApi.Res

import java.io.Serializable

/**
 * Only address is a var, so it can be set after construction.
 */
data class VehicleImmobilizerResponse(
    val chassisNo: String,
    val eventTime: Long,
    val eventType: String,
    val lat: String,
    val lng: String,
    val modelNo: Any,
    val regNo: String,
    val status: String,
    var address: String
) : Serializable
