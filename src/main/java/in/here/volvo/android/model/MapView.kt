/*
 * Holds four nullable map edge coordinates; Gson fills each from its same-named key, leaving null
 * when the key is absent.
 */
package `in`.here.volvo.android.model

import com.google.gson.annotations.SerializedName

data class MapView(

    @SerializedName("east") val east: Double? = null,
    @SerializedName("south") val south: Double? = null,
    @SerializedName("north") val north: Double? = null,
    @SerializedName("west") val west: Double? = null

)
