/*
 * Gson model of one route leg, holding its maneuvers in a list that starts empty.
 */
package `in`.here.volvo.android.model.directionapi

import com.google.gson.annotations.SerializedName

data class Leg(

    @SerializedName("maneuver")
    var maneuver: ArrayList<Maneuver> = ArrayList()
)
