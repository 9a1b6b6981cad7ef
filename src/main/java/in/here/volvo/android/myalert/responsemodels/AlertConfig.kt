/*
 * Gson-mapped model of one alert setting: a threshold with its type and default, a customized
 * flag, on/off switches for the bell, email, push and SMS channels, and the active days and time
 * window, all kept as raw strings.
 */
package `in`.here.volvo.android.myalert.responsemodels

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a key missing from the JSON leaves that field null and
 * readers must null-check each one.
 */
data class AlertConfig (
    @SerializedName("count")
    var count: Int? =null,
    @SerializedName("type")
    var type: String? =null,
    @SerializedName("thresholdValue")
    var thresholdValue: String? =null,
    @SerializedName("thresholdType")
    var thresholdType: String? =null,
    @SerializedName("defaultValue")
    var defaultValue: String? =null,
    @SerializedName("customized")
    var customized: Boolean? =null,
    @SerializedName("bellActive")
    var bellActive: Boolean? = null,
    @SerializedName("emailActive")
    var emailActive: Boolean? = null,
    @SerializedName("pushActive")
    var pushActive: Boolean? = null,
    @SerializedName("smsActive")
    var smsActive: Boolean? = null,
    @SerializedName("daysActive")
    var daysActive: String? = null,
    @SerializedName("startTime")
    var startTime: String? = null,
    @SerializedName("endTime")
    var endTime: String? = null
)
