/*
 * Holds a graph's header texts as strings, each read by Gson under its annotated key and left null
 * when absent.
 */
package `in`.here.volvo.android.productivityservices.piolot_score_details.modal

import com.google.gson.annotations.SerializedName

data class GraphHeader(

    @SerializedName("proPilots")
    val proPilots: String? = null,

    @SerializedName("performancePeriod")
    val performancePeriod: String? = null,

    @SerializedName("value")
    val value: String? = null
)
