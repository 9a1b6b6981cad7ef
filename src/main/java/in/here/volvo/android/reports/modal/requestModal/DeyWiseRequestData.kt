/*
 * Holds the fields of one report request, which Gson serializes under the JSON keys named in the
 * annotations. Every property is nullable and mutable, so callers can fill the request in step by
 * step.
 */
package `in`.here.volvo.android.reports.modal.requestModal

import com.google.gson.annotations.SerializedName

/**
 * If callers leave them unset, export stays true and formatType stays PDF, while all other fields
 * start null.
 */
data class DeyWiseRequestData(
    @SerializedName("endDate")
    var endDate: String? = null,
    @SerializedName("endOdometer")
    var endOdometer: String? = null,
    @SerializedName("export")
    var export: Boolean? = true,
    @SerializedName("filterBy")
    var filterBy: Int? = null,
    @SerializedName("startDate")
    var startDate: String? = null,
    @SerializedName("startOdometer")
    var startOdometer: String? = null,
    @SerializedName("type")
    var type: Int? = null,
    @SerializedName("value")
    var value: String? = null,
    @SerializedName("formatType")
    var formatType: String? = "PDF",
    @SerializedName("reportTo")
    var reportTo: String? = null,
    @SerializedName("mobileNo")
    var mobileNo: String? = null,
    @SerializedName("email")
    var email: String? = null

)
