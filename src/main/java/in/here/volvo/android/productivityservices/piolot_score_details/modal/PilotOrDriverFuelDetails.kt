/*
 * Fuel graph section made of a header, a list of threshold bands and a footer, each nullable and
 * defaulting to null.
 */
package `in`.here.volvo.android.productivityservices.piolot_score_details.modal

import com.google.gson.annotations.SerializedName

data class PilotOrDriverFuelDetails(

    @SerializedName("graphHeader")
    val graphHeader: GraphHeader? = null,

    @SerializedName("graphThreshold")
    val graphThreshold: List<GraphThresholdItem>? = null,

    @SerializedName("graphFooter")
    val graphFooter: GraphFooter? = null
)
