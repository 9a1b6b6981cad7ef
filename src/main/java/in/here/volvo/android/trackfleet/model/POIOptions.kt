/*
 * Gson model for one entry of the "options" array. It is also Serializable, so the entry and its
 * attached points can be passed whole.
 */
package `in`.here.volvo.android.trackfleet.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class POIOptions(

    @SerializedName("id")
    var id: Long? = 0,
    @SerializedName("url")
    var url: String? = null,
    @SerializedName("codeId")
    var codeId: String? = null,
    @SerializedName("keyCode")
    var keyCode: String? = null,
    @SerializedName("codeValue")
    var codeValue: String? = null,
    @SerializedName("status")
    var status: Boolean? = true,
    var poiPointList: java.util.ArrayList<POIPoint> = ArrayList(),

    ): Serializable
