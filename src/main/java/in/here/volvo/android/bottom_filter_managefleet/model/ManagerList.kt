/*
 * Maps one manager entry's personId and firstName through Gson's SerializedName, with both
 * defaulting to null.
 */
package `in`.here.volvo.android.bottom_filter_managefleet.model

import com.google.gson.annotations.SerializedName

data class ManagerList(
    @SerializedName("personId")
    var personId: String? = null,

    @SerializedName("firstName")
    var firstName: String? = null,
)
