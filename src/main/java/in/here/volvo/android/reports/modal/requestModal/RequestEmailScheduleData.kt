/*
 * Describes an emailed report schedule as a Gson-mapped request body, covering report identity,
 * date and duration ranges, hour, frequency, recipients and group. Dates travel as plain strings
 * and are not parsed or checked here.
 */
package `in`.here.volvo.android.reports.modal.requestModal

import com.google.gson.annotations.SerializedName

data class RequestEmailScheduleData(
    @SerializedName(value = "reportName")
    var reportName: String? = null,
    @SerializedName(value = "reportType")
    var reportType: String? = null,
    @SerializedName(value = "reportStartDate")
    var reportStartDate: String? = null,
    @SerializedName(value = "reportEndDate")
    var reportEndDate: String? = null,
    @SerializedName(value = "reportHour")
    var reportHour: Int? = null,
    @SerializedName(value = "reportShowFor")
    var reportShowFor: String? = null,
    @SerializedName(value = "reportDuration")
    var reportDuration: String? = null,
    @SerializedName(value = "weekForMonthly")
    var weekForMonthly: String? = null,
    @SerializedName(value = "recipients")
    var recipients: String? = null,
    @SerializedName(value = "reportFrequency")
    var reportFrequency: String? = null,
    @SerializedName(value = "reportDurationStartDate")
    var reportDurationStartDate: String? = null,
    @SerializedName(value = "reportDurationEndDate")
    var reportDurationEndDate: String? = null,
    @SerializedName(value = "groupId")
    var groupId: String? = null,
    @SerializedName(value = "value")
    var value: String? = null,
)
