/*
 * Overall graph section with a header and threshold bands only, having no footer unlike the trip
 * and fuel sections.
 */
package `in`.here.volvo.android.productivityservices.piolot_score_details.modal

import com.google.gson.annotations.SerializedName

data class PilotOrOverAllDetails(

    @SerializedName("graphHeader")
    val graphHeader: GraphHeader? = null,

    @SerializedName("graphThreshold")
    val graphThreshold: List<GraphThresholdItem>? = null
)
