/*
 * Gson maps a JSON object onto ResponseObject, with each property taking the value of the JSON key
 * named in its SerializedName annotation; performanceResponse holds a map from string keys to
 * PerformanceResponse values.
 */
package `in`.here.volvo.android.performance_comparison.responseModel

import com.google.gson.annotations.SerializedName

/**
 * The JSON key for performanceResponse is spelled "performanceResponce", so the annotation, not
 * the property name, links them.
 */
data class ResponseObject(
        @field:SerializedName("countOfConnectedVehicle")
        val countOfConnectedVehicle: Int,
        @field:SerializedName("vehicleConnectedinSelectedPeriod")
        //selected connected vehicle
        val vehicleConnectedinSelectedPeriod: Int,
        @field:SerializedName("countOfChassis")
        val countOfChassis: Int,
        @field:SerializedName("omniEventCount")
        val omniEventCount: Int,
        @field:SerializedName("opsEventCount")
        val opsEventCount: Int,
        @field:SerializedName("teleUnit")
        val teleUnit: Boolean,
        @field:SerializedName("teleUnitValue")
        val teleUnitValue: Int,
        @field:SerializedName("performanceResponce")
        val performanceResponse: Map<String, PerformanceResponse>,
        @field:SerializedName("startDate")
        val startDate: String,
        @field:SerializedName("endDate")
        val endDate: String
)
