/*
 * Gson model of a direction reply; the "response" JSON key fills directionData, which defaults to
 * an empty DirectionData.
 */
package `in`.here.volvo.android.model.directionapi

import com.google.gson.annotations.SerializedName

data class DirectionClassResponse(

    @SerializedName("details")
    var details: String = "",
    @SerializedName("response")
    var directionData: DirectionData = DirectionData()
)
