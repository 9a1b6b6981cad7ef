/*
 * Holds one workflow header as Gson reads it from JSON, each field filled from the key named in
 * its SerializedName; workFlowDetails defaults to an empty list and the other fields default to
 * null.
 */
package `in`.here.volvo.android.eicher_sure.model

import com.google.gson.annotations.SerializedName

data class WorkFlowHeader(

    @SerializedName("requestType") var requestType: String? = null,
    @SerializedName("requestDescription") var requestDescription: String? = null,
    @SerializedName("subRequestType") var subRequestType: String? = null,
    @SerializedName("customerVisible") var customerVisible: Boolean? = null,
    @SerializedName("workFlowDetails") var workFlowDetails: ArrayList<WorkFlowDetails> = arrayListOf(),
    @SerializedName("active") var active: Boolean? = null

)
