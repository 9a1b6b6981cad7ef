package `in`.here.volvo.android.apimodel.responseobjects

import com.google.gson.annotations.SerializedName
import `in`.here.volvo.android.trackfleet.model.FleetGroupModel

/**
 * Reply of group-operation and subgroup-operation (read as groups): one page of groups in content.
 */
data class VehicleGroupResponseObject(
    @SerializedName("content")
    var content: ArrayList<FleetGroupModel> = ArrayList()
)
