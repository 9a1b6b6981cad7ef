/*
 * Holds one key/value attribute of a workflow; Gson maps each JSON field by the name in its
 * SerializedName annotation.
 */
package `in`.here.volvo.android.helpandSupport.myEicherIssue.Repo

import com.google.gson.annotations.SerializedName

data class WorkFlowDetailT(
    @SerializedName("attributeKey")
    val attributeKey: String? = null,
    @SerializedName("attributeValue")
    val attributeValue: String? = null,
    @SerializedName("active")
    val active: Boolean
)
