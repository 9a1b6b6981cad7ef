/*
 * Holds one case record for a vehicle, identified by chassis and registration numbers, with rule
 * details, odometer, contact data and two Boolean status flags. Gson fills it by the
 * @SerializedName keys, which match the property names, so renaming a property leaves the JSON key
 * unchanged. Dates, times and the odometer are kept as raw strings, so any parsing or formatting
 * happens elsewhere.
 */
package `in`.here.volvo.android.apimodel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field is nullable with a null default, so callers must handle any missing value, including
 * the two Boolean flags.
 */
data class StopNowModel(
    @SerializedName("chassisNo")
    var chassisNo: String? = null,
    @SerializedName("regNo")
    var regNo: String? = null,
    @SerializedName("caseNumber")
    var caseNumber: String? = null,
    @SerializedName("severity")
    var severity: String? = null,
    @SerializedName("sysDate")
    var sysDate: String? = null,
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("ruleId")
    var ruleId: String? = null,
    @SerializedName("ruleCode")
    var ruleCode: String? = null,
    @SerializedName("ruleName")
    var ruleName: String? = null,
    @SerializedName("ruleDate")
    var ruleDate: String? = null,
    @SerializedName("ruleTime")
    var ruleTime: String? = null,
    @SerializedName("odometer")
    var odometer: String? = null,
    @SerializedName("contactNo")
    var contactNo: String? = null,
    @SerializedName("customerContacted")
    var customerContacted: String? = null,
    @SerializedName("breakdownStatus")
    var breakdownStatus: Boolean? = null,
    @SerializedName("bookingStatus")
    var bookingStatus: Boolean? = null,
    @SerializedName("lastServiceDate")
    var lastServiceDate: String? = null
) : Serializable
