/*
 * Describes one threshold band of a graph: integer min and max bounds, an id, an order, a status
 * and a list of detail bodies, each read under its annotated key.
 */
package `in`.here.volvo.android.productivityservices.piolot_score_details.modal

import com.google.gson.annotations.SerializedName

data class GraphThresholdItem(

    @SerializedName("graphDetailsBodies")
    val graphDetailsBodies: List<GraphDetailsBodiesItem>? = null,

    @SerializedName("minValue")
    val minValue: Int? = null,

    @SerializedName("maxValue")
    val maxValue: Int? = null,

    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("order")
    val order: Int? = null,

    @SerializedName("status")
    val status: String? = null
)
