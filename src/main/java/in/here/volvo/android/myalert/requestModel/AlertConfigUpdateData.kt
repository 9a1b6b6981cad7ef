/*
 * Holds bell, SMS and push flags plus KPI id, alert subtype and threshold value and unit; every
 * field is nullable.
 */
package `in`.here.volvo.android.myalert.requestModel

import com.google.gson.annotations.SerializedName

/**
 * thresholdValue is typed String, so the JSON carries it quoted rather than as a number.
 */
data class AlertConfigUpdateData(
    @SerializedName("bellActive")
    var bellActive: Boolean? = null,
    @SerializedName("smsActive")
    var smsActive: Boolean? = null,
    @SerializedName("pushActive")
    var pushActive: Boolean? = null,
    @SerializedName("kpiId")
    var kpiId: String? = null,
    @SerializedName("alertSubType")
    var alertSubType: String? = null,
    @SerializedName("thresholdValue")
    var thresholdValue: String? = null,
    @SerializedName("thresholdUnit")
    var thresholdUnit: String? = null
)
