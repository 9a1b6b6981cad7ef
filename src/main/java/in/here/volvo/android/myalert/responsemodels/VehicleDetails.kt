/*
 * Describes one vehicle in a list reply: identity fields, threshold settings, an active flag and a
 * plan name.
 */
package `in`.here.volvo.android.myalert.responsemodels

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so callers must null-check each one; active is a nullable Boolean,
 * so a missing value is null, not false.
 */
data class VehicleDetails(@SerializedName("chassisNo") var chassisNo: String? = null,
                          @SerializedName("type") var type: String? = null,
                          @SerializedName("thresholdValue") var thresholdValue: String? = null,
                          @SerializedName("thresholdType") var thresholdType: String? = null,
                          @SerializedName("model") var model: String? = null,
                          @SerializedName("regNo") var regNo: String? = null,
                          @SerializedName("value") var value: String? = null,
                          @SerializedName("active") var active: Boolean? = null,
                          @SerializedName("planName") var planName: String? = null)
