/*
 * Gson maps the JSON key responseObject onto the read-only evInsight field.
 */
package `in`.here.volvo.android.fleetdashboard.chargemanagement.model

import com.google.gson.annotations.SerializedName

data class EVInsightModel(
    @SerializedName("responseObject")
    val evInsight: EvInsight
)
