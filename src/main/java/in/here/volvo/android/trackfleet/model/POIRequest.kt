/*
 * Gson model that puts a POIRequestData under "requestData"; POIDetailsRequest nests it under
 * "request".
 */
package `in`.here.volvo.android.trackfleet.model

import com.google.gson.annotations.SerializedName

data class POIRequest(
    @SerializedName("requestData")
    var requestData: POIRequestData? = POIRequestData()
)
