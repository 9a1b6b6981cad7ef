/*
 * Holds one recent alert for a fleet vehicle, combining the alert's own text and type with
 * vehicle, contract, driver, document, location, service and dealer details. The @SerializedName
 * annotations show it is filled from JSON by Gson, and the nested Dealer type is reused from the
 * user alerts model.
 */
package `in`.here.volvo.android.manageFleet.model

import com.google.gson.annotations.SerializedName
import `in`.here.volvo.android.userAlerts.model.usr_alerts.Dealer

/**
 * Most values, dates and amounts included, are kept as strings, so callers must parse them; only
 * latitude, longitude and personDocumentId are numeric. The first group of properties has no
 * defaults and must be passed when built in code, while the annotated ones default to null. Their
 * serialized names equal the property names, so renaming a property keeps its JSON key.
 */
data class RecentAlerts(

    val alertDate: String,
    val alertDescription:String,
    val alertSubType: String,
    val alertTitle: String,
    val alertType: String,
    val amcContractAmount: String,
    val amcType: String,
    val chassisNo: String,
    val companyName: String,
    val dateOfSale: String,
    val driverMobNo: String,
    val driverName: String,
    val extEndDate: String,
    val extStartDate: String,
    val fertCode: String,
    val fuelType: String,
    val gvw: String,
    val id: String,
    val invoiceDate: String,
    val invoiceNo: String,
    val modelDescription: String,
    val modelNo: String,
    val paymentFrequency: String,
    val policyNumber: String,
    val regNo: String,
    val reportedOn: String,
    val startDate: String,
    val telLiveId: String,

    @SerializedName("documentNumber")
    val documentNumber: String? = null,

    @SerializedName("documentUrl")
    val documentUrl: String? = null,

    @SerializedName("personDocumentId")
    val personDocumentId: Int? = null,

    @SerializedName("address")
    val address: String? = null,

    @SerializedName("cmsurl")
    val cmsurl: String? = null,

    @SerializedName("latitude")
    val latitude: Double? = null,

    @SerializedName("documentType")
    val documentType: String? = null,

    @SerializedName("lastServiceOdometer")
    val lastServiceOdometer: String? = null,

    @SerializedName("category")
    val category: String? = null,

    @SerializedName("longitude")
    val longitude: Double? = null,

    @SerializedName("ticketId")
    val ticketId: String? = null,

    @SerializedName("hasTelematicsSubscriptionActive")
    val hasTelematicsSubscriptionActive: String? = null,

    @SerializedName("hasTelematicsDevice")
    val hasTelematicsDevice: String? = null,

    @SerializedName("lastServiceDate")
    val lastServiceDate: String? = null,

    @SerializedName("serviceDueDate")
    val serviceDueDate: String? = null,

    @SerializedName("serviceTypeDescription")
    val serviceTypeDescription: String? = null,

    @SerializedName("dealer")
    val dealer: Dealer? = null
)
