/*
 * Describes the request body for a vehicle summary report, which Gson serializes with each
 * property under a JSON key of the same name. Every property is a nullable var. Most default to
 * null, but export defaults to true and formatType defaults to "PDF".
 */
package `in`.here.volvo.android.reports.modal.requestModal

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a caller can build an instance with no arguments and set only
 * the filters and recipient fields it needs.
 */
data class VehicleSummeryRequestData(
    @SerializedName("endDate")
    var endDate: String? = null,
    @SerializedName("endOdometer")
    var endOdometer: String? = null,
    @SerializedName("export")
    var export: Boolean? = true,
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
    @SerializedName("startOdometer")
    var startOdometer: String? = null,
    @SerializedName("subGroupName")
    var subGroupName: String? = null,
    @SerializedName("type")
    var type: Int? = null,
    @SerializedName("value")
    var value: String? = null,
    @SerializedName("formatType")
    var formatType : String? = "PDF",
    @SerializedName("reportTo")
    var reportTo: String? = null,
    @SerializedName("mobileNo")
    var mobileNo : String? =null,

    @SerializedName("email")
    var email : String? =null,

    @SerializedName("featureId")
    var featureId : String? = ""
)
