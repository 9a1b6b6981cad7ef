/*
 * Maps a JSON workflow header for Gson: a customer-visibility flag, request type, subtype and
 * description, and the list of WorkFlowDetail attributes that belong to it.
 */
package `in`.here.volvo.android.raiseRequestLoginSinup.model

import com.google.gson.annotations.SerializedName

data class WorkFlowHeader(

    @SerializedName("customerVisible")
    val customerVisible: Boolean,

    @SerializedName("requestDescription")
    val requestDescription: String,

    @SerializedName("requestType")
    val requestType: String,

    @SerializedName("subRequestType")
    val subRequestType: String,

    @SerializedName("workFlowDetails")
    val workFlowDetails: List<WorkFlowDetail>
)
