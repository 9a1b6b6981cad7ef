/*
 * Gson model of route data whose defaults, such as "No Route Found", stay in place when the JSON
 * lacks that key.
 */
package `in`.here.volvo.android.model.directionapi

import com.google.gson.annotations.SerializedName

data class DirectionData(

    @SerializedName("details")
    var details: String = "No Route Found",
    @SerializedName("metaInfo")
    var metaInfo: MetaInfo? = MetaInfo(),
    @SerializedName("route")
    var route: ArrayList<Route> = ArrayList(),
    @SerializedName("language")
    var language: String? = null
) {
    /**
     * JvmName keeps these getters from clashing on the JVM with the getters Kotlin generates for
     * the properties.
     */
    @JvmName("detailsFn") fun getDetails() = details
    @JvmName("routeFn") fun getRoute() = route
}
