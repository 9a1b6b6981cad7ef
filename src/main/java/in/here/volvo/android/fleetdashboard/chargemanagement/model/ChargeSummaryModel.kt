/*
 * Gson maps the JSON key responseObject onto summaryModel, a SummaryChargeModel.
 */
package `in`.here.volvo.android.fleetdashboard.chargemanagement.model

import com.google.gson.annotations.SerializedName

data class ChargeSummaryModel(
    @SerializedName("responseObject")
    val summaryModel: SummaryChargeModel
)
