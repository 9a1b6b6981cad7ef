/*
 * Gson model for a "poiDetailsResponse" array; each element is a map from a string key to a list
 * of POIPoint.
 */
package `in`.here.volvo.android.trackfleet.model

import com.google.gson.annotations.SerializedName

data class POIDetailsResponse(
    @SerializedName("poiDetailsResponse")
    var poiDetailsResponse:ArrayList<HashMap<String, ArrayList<POIPoint>>> = arrayListOf()
)
