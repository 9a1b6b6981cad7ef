/*
 * Holds one report entry as Gson reads it from JSON, each property bound by @SerializedName to a
 * key of the same name.
 */
package `in`.here.volvo.android.reports.modal.responseModal

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and starts as null, so absent keys stay null; the date fields stay
 * raw strings and are never parsed here.
 */
data class Report(

    @SerializedName("reportStartDate")
    var reportStartDate: String? = null,

    @SerializedName("reportEndDate")
    var reportEndDate: String? = null,

    @SerializedName("formatType")
    var formatType: String? = null,

    @SerializedName("createdOn")
    var createdOn: String? = null,

    @SerializedName("reportFor")
    var reportFor: String? = null,

    @SerializedName("reportType")
    var reportType: String? = null,

    @SerializedName("reportSource")
    var reportSource: String? = null,

    @SerializedName("reportId")
    var reportId: Int? = null,

    @SerializedName("customerCustomerId")
    var customerCustomerId: String? = null,

    @SerializedName("personFirstName")
    var personFirstName: String? = null


)
