/*
 * Gson maps the JSON keys "1", "2" and "3" onto the Double fields first, second and third, in that
 * order.
 */
package `in`.here.volvo.android.fleetdashboard.chargemanagement.model

import com.google.gson.annotations.SerializedName

data class EVFuelGraphData(
    @SerializedName("1")
    var first: Double,
    @SerializedName("2")
    var second: Double,
    @SerializedName("3")
    var third: Double
)
