/*
 * Top-level Gson result for workshop repair data: the overview list and performance counts are
 * nullable with null defaults, while the details view stays untyped as Any.
 */
package `in`.here.volvo.android.cbop.model

import com.google.gson.annotations.SerializedName

data class WorkshopRepaireResponse(
    @SerializedName("workshopRepairDetailsView")
    val workshopRepairDetailsView: Any,
    @SerializedName("workshopRepairOverview")
    val workshopRepairOverview: List<WorkshopRepairOverview>? = null,
    @SerializedName("workshopRepairPerformance")
    val workshopRepairPerformance: WorkshopRepairPerformance? = null
)
