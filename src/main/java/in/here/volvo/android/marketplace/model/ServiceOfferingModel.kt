/*
 * Gson mapping of one service offering, read from JSON keys that mix camelCase and snake_case
 * names; every property is a nullable var defaulting to null, so absent keys stay null.
 */
package `in`.here.volvo.android.marketplace.model

import com.google.gson.annotations.SerializedName

/**
 * solutionCount is typed String while id and viewedCount are Int, so it needs parsing before
 * numeric use.
 */
data class ServiceOfferingModel(

    @SerializedName("id")
    var id: Int? = null,

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("viewedCount")
    var viewedCount: Int? = null,

    @SerializedName("service_description_short")
    var serviceDescriptionShort: String? = null,

    @SerializedName("service_description_long")
    var serviceDescriptionLong: String? = null,

    @SerializedName("offer_comparison_chart")
    var offerComparisonChart: String? = null,

    @SerializedName("solution_count")
    var solutionCount: String? = null
)
