package `in`.here.volvo.android.apimodel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Model to get all the fleets count.
 *
 */
data class FleetVehicleCountModel(@SerializedName("totalFleetsCount")
                                  var totalFleetsCount: Int? = null,

                                  @SerializedName("onRoadFleetsCount")
                                  var onRoadFleetsCount: Int? = null,

                                  @SerializedName("inServiceFleetsCount")
                                  var inServiceFleetsCount: Int? = null,

                                  @SerializedName("breakdownFleetsCount")
                                  var breakdownFleetsCount: Int? = null,

                                  @SerializedName("totalConnectedFleetCount")
                                  var totalConnectedFleetCount: Int? = null,

                                  @SerializedName("connectedMovingFleetsCount")
                                  var connectedMovingFleetsCount: Int? = null,

                                  @SerializedName("connectedIdlingFleetsCount")
                                  var connectedIdlingFleetsCount: Int? = null,

                                  @SerializedName("connectedStoppedFleetsCount")
                                  var connectedStoppedFleetsCount: Int? = null,

                                  @SerializedName("connectedNonCommunicableFleetsCount")
                                  var connectedNonCommunicableFleetsCount: Int? = null) : Serializable
