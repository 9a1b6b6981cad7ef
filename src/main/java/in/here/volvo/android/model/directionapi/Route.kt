/*
 * Gson model of one route, holding its waypoints, mode, shape strings, legs and summary, with
 * nested objects defaulting to fresh instances.
 */
package `in`.here.volvo.android.model.directionapi

import com.google.gson.annotations.SerializedName

data class Route(
		@SerializedName("waypoint") var waypoint: ArrayList<Waypoint> = arrayListOf(),
		@SerializedName("mode") var mode: Mode? = Mode(),
		@SerializedName("shape") var shape: ArrayList<String> = arrayListOf(),
		@SerializedName("leg") var leg: ArrayList<Leg> = arrayListOf(),
		@SerializedName("summary") var summary: Summary? = Summary()
) {
    /**
     * JvmName gives these functions new JVM names so they don't clash with the getters the
     * properties already generate.
     */
    @JvmName("legFn") fun getLeg() = leg
    @JvmName("shapeFn") fun getShape() = shape
    @JvmName("summaryFn") fun getSummary() = summary
}
