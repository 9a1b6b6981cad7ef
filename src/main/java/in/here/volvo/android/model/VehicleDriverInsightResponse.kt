/*
 * Wraps a list of driver-insight records read from JSON.
 */
package `in`.here.volvo.android.model

import com.google.gson.annotations.SerializedName

/**
 * Gson fills this list from the "DriverInsightData" key rather than from the property name.
 */
data class VehicleDriverInsightResponse(
    @SerializedName("DriverInsightData") val driverInsightData: List<DriverInsightData>
)
