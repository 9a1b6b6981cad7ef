/*
 * Gson fills this AdBlue report page from JSON, with vehicle, chassis and event counts plus tele
 * unit and AdBlue flags; every property is a var, so callers can change it after parsing.
 */
package `in`.here.volvo.android.fuelmanagement.model

import com.google.gson.annotations.SerializedName

data class ResponseObjectAdBlue(
    @SerializedName("reports")
    var reports: ReportsAdblue? = ReportsAdblue(),
    @SerializedName("pageNo")
    var pageNo: Int? = null,
    @SerializedName("limit")
    var limit: Int? = null,
    @SerializedName("countOfConnectedVehicle")
    var countOfConnectedVehicle: Int? = null,
    @SerializedName("vehicleConnectedinSelectedPeriod")
    var vehicleConnectedinSelectedPeriod: Int? = null,
    @SerializedName("countOfChassis")
    var countOfChassis: Int? = null,
    @SerializedName("omniEventCount")
    var omniEventCount: Int? = null,
    @SerializedName("opsEventCount")
    var opsEventCount: Int? = null,
    @SerializedName("teleUnit")
    var teleUnit: Boolean? = null,
    @SerializedName("teleUnitValue")
    var teleUnitValue: Int? = null,
    @SerializedName("adblueApplicable")
    var adblueApplicable: Boolean? = null
)
