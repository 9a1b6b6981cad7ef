/*
 * Gson request body that puts a POIRequest under the JSON key "request", and creates one by
 * default.
 */
package `in`.here.volvo.android.trackfleet.model

import com.google.gson.annotations.SerializedName

data class POIDetailsRequest(
    @SerializedName("request")
    var request: POIRequest? = POIRequest()
)
