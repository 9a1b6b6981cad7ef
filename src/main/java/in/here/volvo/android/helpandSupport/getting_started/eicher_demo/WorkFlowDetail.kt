/*
 * Holds one attributeKey and attributeValue pair of a workflow, with its active flag, for Gson to
 * map from JSON.
 */
package `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo

import com.google.gson.annotations.SerializedName

data class WorkFlowDetail(
    @SerializedName("attributeKey") val attributeKey: String? = null,
    @SerializedName("attributeValue") val attributeValue: String? = null,
    @SerializedName("active") val active: Boolean
)
