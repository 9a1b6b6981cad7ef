/*
 * Gson fills this AdBlue report; a missing adblueViews key keeps the empty default list.
 */
package `in`.here.volvo.android.fuelmanagement.model

import com.google.gson.annotations.SerializedName

data class ReportsAdblue(
    @SerializedName("totalEventCount")
    var totalEventCount: Int? = null,
    @SerializedName("adblueViews")
    var adblueViews: ArrayList<AdblueViews> = arrayListOf()
)
