/*
 * Holds the fields of a lifetime report request, which Gson reads and writes under the JSON keys
 * named in each SerializedName annotation.
 */
package `in`.here.volvo.android.reports.modal.requestModal

import com.google.gson.annotations.SerializedName

/**
 * Each property is a mutable nullable var that defaults to null, except formatType, which starts
 * as "PDF", and export, which starts as true, so a no-argument instance already carries those two
 * values.
 */
data class LifeTimeRequestData(
    @SerializedName("filterBy")
    var filterBy: Int? = null,
    @SerializedName("groupName")
    var groupName: String? = null,
    @SerializedName("pilotName")
    var pilotName: String? = null,
    @SerializedName("registrationNo")
    var registrationNo: String? = null,
    @SerializedName("startDate")
    var startDate: String? = null,
    @SerializedName("subGroupName")
    var subGroupName: String? = null,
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
    var email: String? = null,
    @SerializedName("export")
    var export: Boolean? = true


)
