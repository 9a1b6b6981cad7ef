/*
 * Holds the graph header that Gson reads, using the same week, period and value keys as a graph
 * point.
 */
package `in`.here.volvo.android.productivityservices.fleet_score_details.fuel_idling.modal

import com.google.gson.annotations.SerializedName

/**
 * Adds a proPilots string that the point model lacks, and every field defaults to null.
 */
data class GraphHeader(

    @field:SerializedName("proPilots")
    val proPilots: String? = null,

    @field:SerializedName("weekNo")
    val weekNo: String? = null,

    @field:SerializedName("performancePeriod")
    val performancePeriod: String? = null,

    @field:SerializedName("value")
    val value: String? = null
)
