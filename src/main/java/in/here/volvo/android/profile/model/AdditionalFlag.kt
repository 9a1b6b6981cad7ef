/*
 * Holds two optional flags that Gson fills from the JSON keys enrollStatus and hasKam.
 */
package `in`.here.volvo.android.profile.model

import com.google.gson.annotations.SerializedName

data class AdditionalFlag(
    @SerializedName("enrollStatus")
    val enrollStatus: Boolean? = null,
    @SerializedName("hasKam")
    val hasKam: Boolean? = null
)
