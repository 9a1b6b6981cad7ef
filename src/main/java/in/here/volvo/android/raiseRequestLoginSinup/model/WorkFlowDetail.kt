/*
 * Holds one key/value attribute with an active flag, mapped from JSON by Gson through the
 * @SerializedName keys.
 */
package `in`.here.volvo.android.raiseRequestLoginSinup.model

import com.google.gson.annotations.SerializedName

data class WorkFlowDetail(

    @SerializedName("attributeKey")
    val attributeKey: String,

    @SerializedName("attributeValue")
    val attributeValue: String,

    @SerializedName("active")
    val active: Boolean
)
