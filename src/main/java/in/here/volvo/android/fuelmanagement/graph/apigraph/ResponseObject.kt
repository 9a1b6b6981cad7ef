/*
 * Holds the summary figures from a graph API response: connected-vehicle and chassis counts, two
 * event counts, the telematics unit flag and value, and whether AdBlue applies.
 */
package `in`.here.volvo.android.fuelmanagement.graph.apigraph

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so any key missing from the JSON stays null and callers must
 * null-check each count or flag before using it.
 */
data class ResponseObject(@SerializedName("countOfConnectedVehicle")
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
                          var adblueApplicable: Boolean? = null)
