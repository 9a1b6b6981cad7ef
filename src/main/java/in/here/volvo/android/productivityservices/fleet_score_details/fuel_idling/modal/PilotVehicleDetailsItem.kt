/*
 * Models one vehicle row read by Gson, pairing registration and chassis numbers with a driver's id
 * and name.
 */
package `in`.here.volvo.android.productivityservices.fleet_score_details.fuel_idling.modal

import com.google.gson.annotations.SerializedName

/**
 * changeValue and value arrive as strings, and every field defaults to null, so a row may lack any
 * of them.
 */
data class PilotVehicleDetailsItem(

    @field:SerializedName("regNo")
    val regNo: String? = null,

    @field:SerializedName("driverId")
    val driverId: String? = null,

    @field:SerializedName("chassisNo")
    val chassisNo: String? = null,

    @field:SerializedName("driverName")
    val driverName: String? = null,

    @field:SerializedName("changeValue")
    val changeValue: String? = null,

    @field:SerializedName("value")
    val value: String? = null
)
