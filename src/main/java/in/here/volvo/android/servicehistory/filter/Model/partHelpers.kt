/*
 * Gson model for one part entry, holding its id and description from JSON.
 */
package `in`.here.volvo.android.servicehistory.filter.Model

import com.google.gson.annotations.SerializedName

data class partHelpers(
    @SerializedName("partId")
    var partId: String? = null,

    @SerializedName("partDescription")
    var partDescription: String? = null,
)
