/*
 * Holds one uptime alert's vehicle, rule, service and booking details as Gson maps them from JSON,
 * and can be passed on through Java serialization. Every property is nullable and defaults to
 * null, so a key missing from the JSON leaves its property null.
 */
package `in`.here.volvo.android.apimodel

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class UptimeAlertDetailsModel(
        @SerializedName("chassisNo") var chassisNo: String? = null,
        @SerializedName("productSegment") var productSegment: String? = null,
        @SerializedName("tipperCurrentMileage") var tipperCurrentMileage: String? = null,
        @SerializedName("regNo") var regNo: String? = null,
        @SerializedName("caseNumber") var caseNumber: String? = null,
        @SerializedName("severity") var severity: String? = null,
        @SerializedName("sysDate") var sysDate: String? = null,
        @SerializedName("status") var status: String? = null,
        @SerializedName("ruleId") var ruleId: String? = null,
        @SerializedName("ruleCode") var ruleCode: String? = null,
        @SerializedName("ruleName") var ruleName: String? = null,
        @SerializedName("ruleDate") var ruleDate: String? = null,
        @SerializedName("ruleTime") var ruleTime: String? = null,
        @SerializedName("odometer") var odometer: String? = null,
        @SerializedName("contactNo") var contactNo: String? = null,
        @SerializedName("customerContacted") var customerContacted: String? = null,
        @SerializedName("breakdownStatus") var breakdownStatus: Boolean? = null,
        @SerializedName("bookingStatus") var bookingStatus: Boolean? = null,
        @SerializedName("lastServiceDate") var lastServiceDate: String? = null,
        @SerializedName("bookingId") var bookingId: Int? = null,
        @SerializedName("ruleSeverity") var ruleSeverity: String? = null,
        @SerializedName("filterType") var filterType: Int? = null,
        @SerializedName("remarks") var remarks: String? = null,
        @SerializedName("serviceType") var serviceType: String? = null,
        @SerializedName("engineHrs") var engineHrs: String? = null,
        @SerializedName("fuelType") var fuelType: String? = null,
        val planName :String? =null
):Serializable {
    // Each property already compiles to a getter with this JVM signature, so @JvmName renames
    // these functions to avoid a clash. Kotlin callers use getBookingId(), Java callers use
    // bookingIdFn(), and both return the current property value.
    @JvmName("bookingIdFn") fun getBookingId() = bookingId
    @JvmName("chassisNoFn") fun getChassisNo() = chassisNo
    @JvmName("fuelTypeFn") fun getFuelType() = fuelType
    @JvmName("odometerFn") fun getOdometer() = odometer
    @JvmName("planNameFn") fun getPlanName() = planName
    @JvmName("regNoFn") fun getRegNo() = regNo
    // Returns severity, not ruleSeverity, which is a separate field.
    @JvmName("severityFn") fun getSeverity() = severity
}
