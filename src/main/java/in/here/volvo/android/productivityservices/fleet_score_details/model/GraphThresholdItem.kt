/*
 * Gson reads one entry with integer minValue, maxValue, id and order, a status string and a nested
 * list of GraphDetailsBodiesItem. Keys missing from the JSON stay null, not zero or empty.
 */
package `in`.here.volvo.android.productivityservices.fleet_score_details.model

import com.google.gson.annotations.SerializedName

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
