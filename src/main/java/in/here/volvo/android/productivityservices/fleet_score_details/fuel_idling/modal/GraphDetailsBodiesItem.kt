/*
 * Models one graph point that Gson reads, holding a week number, a performance period and a value.
 */
package `in`.here.volvo.android.productivityservices.fleet_score_details.fuel_idling.modal

import com.google.gson.annotations.SerializedName

/**
 * The value is kept as a string, not a number.
 */
data class GraphDetailsBodiesItem(

    @field:SerializedName("weekNo")
    val weekNo: String? = null,

    @field:SerializedName("performancePeriod")
    val performancePeriod: String? = null,

    @field:SerializedName("value")
    val value: String? = null
)
