/*
 * Puts a VehicleListRequest under "request", so the JSON nests as request.requestData with the
 * filter fields inside.
 */
package `in`.here.volvo.android.myalert.requestModel

import com.google.gson.annotations.SerializedName

data class VehicleListRequestModel(
    @SerializedName("request")
    var request: VehicleListRequest? = VehicleListRequest()
)
