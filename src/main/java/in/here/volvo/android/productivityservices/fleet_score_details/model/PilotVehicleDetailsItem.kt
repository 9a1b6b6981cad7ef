/*
 * Holds one pilot vehicle row from the parsed service reply, with registration, chassis, driver
 * and a numeric score.
 */
package `in`.here.volvo.android.productivityservices.fleet_score_details.model

import com.google.gson.annotations.SerializedName

/**
 * Gson fills each field from the JSON key in its SerializedName; a missing key leaves that field
 * null.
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
	val value: Double? = null,

	@field:SerializedName("cha ngeValue")
	val chaNgeValue: String? = null,

	@field:SerializedName("drive rName")
	val driveRName: Any? = null
)
