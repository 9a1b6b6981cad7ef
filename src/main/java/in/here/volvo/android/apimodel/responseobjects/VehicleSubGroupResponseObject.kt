package `in`.here.volvo.android.apimodel.responseobjects

import com.google.gson.annotations.SerializedName
import `in`.here.volvo.android.trackfleet.model.FleetSubGroupModel

/**
 * Reply of subgroup-operation read as sub groups: one page of them in content.
 */
data class VehicleSubGroupResponseObject(
    @SerializedName("content")
    var content: ArrayList<FleetSubGroupModel>? = null
)
