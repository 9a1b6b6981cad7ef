/*
 * Gson model of one maneuver in a leg, holding its position, instruction text, timing, length,
 * shape strings and road naming as read from the JSON keys.
 */
package `in`.here.volvo.android.model.directionapi

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable or defaulted: position starts as a fresh Position and shape as an empty
 * list when not set.
 */
data class Maneuver(

    @SerializedName("position")
    var position: Position? = Position(),
    @SerializedName("instruction")
    var instruction: String? = null,
    @SerializedName("travelTime")
    var travelTime: Long? = null,
    @SerializedName("length")
    var length: Long? = null,
    @SerializedName("shape")
    var shape: ArrayList<String> = ArrayList(),
    @SerializedName("direction")
    var direction: String? = null,
    @SerializedName("action")
    var action: String? = null,
    @SerializedName("roadName")
    var roadName: String? = null,
    @SerializedName("nextRoadName")
    var nextRoadName: String? = null,
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("_type")
    var Type: String? = null
)
