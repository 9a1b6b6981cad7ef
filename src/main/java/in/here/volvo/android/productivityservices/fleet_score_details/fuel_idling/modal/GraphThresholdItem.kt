/*
 * Describes one threshold band of the graph as read by Gson, holding a list of graph points
 * alongside integer bounds, an id, an order and a status.
 */
package `in`.here.volvo.android.productivityservices.fleet_score_details.fuel_idling.modal

import com.google.gson.annotations.SerializedName

/**
 * Unlike the string fields in the other models, minValue, maxValue, id and order are Ints, and a
 * missing list or number stays null rather than empty or zero.
 */
data class GraphThresholdItem(

    @field:SerializedName("graphDetailsBodies")
    val graphDetailsBodies: List<GraphDetailsBodiesItem>? = null,

    @field:SerializedName("minValue")
    val minValue: Int? = null,

    @field:SerializedName("maxValue")
    val maxValue: Int? = null,

    @field:SerializedName("id")
    val id: Int? = null,

    @field:SerializedName("order")
    val order: Int? = null,

    @field:SerializedName("status")
    val status: String? = null
)
