/*
 * Gson-mapped JSON shape of a workflow header that holds request type, category, visibility flags
 * and a list of WorkFlowDetail attribute entries.
 */
package `in`.here.volvo.android.helpandSupport.getting_started

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so a JSON key that is absent leaves that field
 * null.
 */
data class WorkFlowHeader(
    @SerializedName("active") val active: Boolean?= null,
    @SerializedName("requestDescription") val requestDescription: String?= null,
    @SerializedName("requestType") val requestType: String?= null,
    @SerializedName("subRequestType") val subRequestType: String?= null,
    @SerializedName("category") val category: String?= null,
    @SerializedName("customerVisible") val customerVisible: Boolean?= null,
    @SerializedName("workFlowDetails") val workFlowDetails: ArrayList<WorkFlowDetail>?= null,
)
