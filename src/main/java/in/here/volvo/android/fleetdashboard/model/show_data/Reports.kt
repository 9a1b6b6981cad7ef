/*
 * Groups a report's driver and vehicle entries with untyped subgroup data; any list, or any
 * element in one, may be null.
 */
package `in`.here.volvo.android.fleetdashboard.model.show_data

import com.google.gson.annotations.SerializedName

data class Reports(

	@field:SerializedName("driverDetails")
	val driverDetails: List<DriverDetailsItem?>? = null,

	@field:SerializedName("vehicleDetails")
	val vehicleDetails: List<VehicleDetailsItem?>? = null,

	@field:SerializedName("subGroupDetails")
	val subGroupDetails: List<Any?>? = null
)
