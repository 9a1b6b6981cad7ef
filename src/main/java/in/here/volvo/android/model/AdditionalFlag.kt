/*
 * Holds two Gson-mapped Boolean flags that stay mutable after parsing because both are var.
 */
package `in`.here.volvo.android.model

import com.google.gson.annotations.SerializedName

data class AdditionalFlag(
    @SerializedName("hasKam")
    var hasKam: Boolean,
    @SerializedName("enrollStatus")
    var enrollStatus: Boolean
)
