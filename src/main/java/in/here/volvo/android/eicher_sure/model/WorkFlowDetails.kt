/*
 * Holds one workflow attribute as a string key/value pair with an active flag, mapped by Gson.
 */
package `in`.here.volvo.android.eicher_sure.model

import com.google.gson.annotations.SerializedName

/**
 * An unset active flag stays null, not false.
 */
data class WorkFlowDetails(
    @SerializedName("attributeKey")
    var attributeKey: String? = null,

    @SerializedName("attributeValue")
    var attributeValue: String? = null,

    @SerializedName("active")
    var active: Boolean? = null
)
