package `in`.here.volvo.android.reports.modal.responseModal

import com.google.gson.annotations.SerializedName

/**
 * One page of scheduled reports; totalElements counts them over all pages.
 */
data class FleetMonitoringReport(
    @SerializedName("content")
    var content: ArrayList<Content>? = null,
    @SerializedName("totalElements")
    var totalElements: Int? = null
)
