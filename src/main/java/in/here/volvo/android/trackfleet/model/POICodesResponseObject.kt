/*
 * Gson model for a response whose "options" array is read into a list of POIOptions.
 */
package `in`.here.volvo.android.trackfleet.model

import com.google.gson.annotations.SerializedName

data class POICodesResponseObject(
    @SerializedName("options")
    var options: MutableList<POIOptions> = mutableListOf()

)
