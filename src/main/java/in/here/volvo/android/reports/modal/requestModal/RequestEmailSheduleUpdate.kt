/*
 * Wraps an update payload under the JSON key fleetMonitoringReport for Gson.
 */
package `in`.here.volvo.android.reports.modal.requestModal

import com.google.gson.annotations.SerializedName

/**
 * The wrapped payload starts as a fresh no-argument instance, not null.
 */
data class RequestEmailSheduleUpdate(
    @SerializedName(value = "fleetMonitoringReport")
    var fleetMonitoringReport : RequestEmailSheduleUpdateData? =  RequestEmailSheduleUpdateData()
)
