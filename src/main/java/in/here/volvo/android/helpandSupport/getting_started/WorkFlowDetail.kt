/*
 * Gson-mapped JSON shape for one key/value attribute entry of a workflow.
 */
package `in`.here.volvo.android.helpandSupport.getting_started

import com.google.gson.annotations.SerializedName

/**
 * Only active has no default, so Kotlin callers must always pass it.
 */
data class WorkFlowDetail(
    @SerializedName("attributeKey") val attributeKey: String? = null,
    @SerializedName("attributeValue") val attributeValue: String? = null,
    @SerializedName("active") val active: Boolean,
)
