/*
 * Gson fills three nullable String header values by their SerializedName keys, and any key missing
 * from the JSON stays null.
 */
package `in`.here.volvo.android.productivityservices.fleet_score_details.model

import com.google.gson.annotations.SerializedName

data class GraphHeader(

    @field:SerializedName("proPilots")
    val proPilots: String? = null,
    @field:SerializedName("performancePeriod")
    val performancePeriod: String? = null,

    @field:SerializedName("value")
    val value: String? = null
)
