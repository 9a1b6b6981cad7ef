/*
 * Carries seven optional string fields, each bound by Gson to the JSON key of the same name,
 * including the key spelled telimaticStartDate.
 */
package `in`.here.volvo.android.model

import com.google.gson.annotations.SerializedName

/**
 * All fields are mutable and default to null, so a missing key leaves that field null, and dates
 * stay unparsed strings.
 */
data class ConsentVehicleHelpers(
        @SerializedName("chassisNo")
        var chassisNo: String? = null,
        @SerializedName("regNo")
        var regNo: String? = null,
        @SerializedName("model")
        var model: String? = null,
        @SerializedName("invoiceNo")
        var invoiceNo: String? = null,
        @SerializedName("invoiceDate")
        var invoiceDate: String? = null,
        @SerializedName("deviceId")
        var deviceId: String? = null,
        @SerializedName("telimaticStartDate")
        var telimaticStartDate: String? = null
)
