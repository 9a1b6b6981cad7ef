/*
 * Describes a workflow request header with its type, subtype, category and visibility flags, plus
 * its list of WorkFlowDetailT attributes. Every field is nullable and defaults to null.
 */
package `in`.here.volvo.android.helpandSupport.myEicherIssue.Repo

import com.google.gson.annotations.SerializedName

data class WorkFlowHeaderT(
    @SerializedName("active")
    val active: Boolean? = null,
    @SerializedName("requestDescription")
    val requestDescription: String? = null,
    @SerializedName("requestType")
    val requestType: String? = null,
    @SerializedName("subRequestType")
    val subRequestType: String? = null,
    @SerializedName("category")
    val category: String? = null,
    @SerializedName("customerVisible")
    val customerVisible: Boolean? = null,
    @SerializedName("workFlowDetails")
    val workFlowDetails: ArrayList<WorkFlowDetailT>? = null
)
