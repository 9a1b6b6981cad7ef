/*
 * Models a workflow request header for Gson: request type, subtype, category, visibility and its
 * WorkFlowDetail list, each nullable and defaulting to null, so an absent JSON key leaves that
 * property null.
 */
package `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo

import com.google.gson.annotations.SerializedName

data class WorkFlowHeader(
    @SerializedName("active") val active: Boolean? = null,
    @SerializedName("requestDescription") val requestDescription: String? = null,
    @SerializedName("requestType") val requestType: String? = null,
    @SerializedName("subRequestType") val subRequestType: String? = null,
    @SerializedName("category") val category: String? = null,
    @SerializedName("customerVisible") val customerVisible: Boolean? = null,
    @SerializedName("workFlowDetails") val workFlowDetails: ArrayList<WorkFlowDetail>? = null
)
