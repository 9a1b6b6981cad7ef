/*
 * Holds the filter, range, recipient and output fields of a custom parameter report request, each
 * mapped to a JSON key by @SerializedName. Every field is a mutable nullable var, so callers can
 * create an instance and then set only the values a given report needs.
 */
package `in`.here.volvo.android.reports.modal.requestModal

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so the no-argument form sets formatType to "PDF", export to true
 * and every other field to null.
 */
data class CustomParameterRequestData(

    @SerializedName("type")
    var type: Int? = null,
    @SerializedName("value")
    var value: String? = null,
    @SerializedName("filterBy")
    var filterBy: Int? = null,
    @SerializedName("startDate")
    var startDate: String? = null,
    @SerializedName("endDate")
    var endDate: String? = null,
    @SerializedName("startOdometer")
    var startOdometer: String? = null,
    @SerializedName("endOdometer")
    var endOdometer: String? = null,
    @SerializedName("registrationNo")
    var registrationNo: String? = null,
    @SerializedName("pilotName")
    var pilotName: String? = null,
    @SerializedName("groupName")
    var groupName: String? = null,
    @SerializedName("subGroupName")
    var subGroupName: String? = null,
    @SerializedName("tableHeader")
    var tableHeader: List<String>? = null,
    @SerializedName("formatType")
    var formatType: String? = "PDF",
    @SerializedName("reportTo")
    var reportTo:String?=null,
    @SerializedName("mobileNo")
    var mobileNo:String?=null,
    @SerializedName("email")
    var email:String?=null,
    @SerializedName("export")
    var export:Boolean?=true

)
