/*
 * Pairs a list of per-vehicle charge rows with one fractional percentage, as decoded by Gson.
 */
package `in`.here.volvo.android.fleetdashboard.chargemanagement.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Because graphListView is declared as java.util.ArrayList, Gson builds that concrete list type.
 */
data class GraphResponseModel (
    @SerializedName("idlFCPercent")
    var idlFCPercent: Double,
    @SerializedName("graphListView")
    var graphListView: ArrayList<GraphResponse>,
)
