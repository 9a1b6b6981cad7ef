/*
 * Carries one server response as read by Gson, with each property bound to the JSON key in its
 * @SerializedName. It pairs a list of Options and paging counters with fleet dashboard figures
 * such as uptime percentages, job card counts, and workshop and EOS graph values.
 */
package `in`.here.volvo.android.eicher_sure.model

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so Kotlin also gives this class a no-argument constructor. Numbers
 * left unset stay null and need null checks before arithmetic or display.
 */
data class ResponseObject(
    @SerializedName("options")
    var options: ArrayList<Options> = ArrayList(),

    @SerializedName("currentPageNo")
    var currentPageNo: Int? = null,

    @SerializedName("currentPageSize")
    var currentPageSize: Int? = null,

    @SerializedName("totalPages")
    var totalPages: Int? = null,

    @SerializedName("totalElements")
    var totalElements: Int? = null,

    @SerializedName("fleetUptimePercentage")
    var fleetUptimePercentage: Int? = null,

    @SerializedName("jobCardsCount")
    var jobCardsCount: Int? = null,

    @SerializedName("lessThanWorkShopGraphValue")
    var lessThanWorkShopGraphValue: Int? = null,

    @SerializedName("greaterThanWorkShopGraphValue")
    var greaterThanWorkShopGraphValue: Int? = null,

    @SerializedName("lessThanEosGraphValue")
    var lessThanEosGraphValue: Int? = null,

    @SerializedName("greaterThanEosGraphValue")
    var greaterThanEosGraphValue: Int? = null,

    @SerializedName("prevFleetUptimePercentage")
    var prevFleetUptimePercentage: Int? = null,

    @SerializedName("currentWorkshopCount")
    var currentWorkshopCount: Int? = null,

    @SerializedName("previousWorkshopCount")
    var previousWorkshopCount: Int? = null
)
