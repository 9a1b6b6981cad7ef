/*
 * Holds one alert record as Gson reads it from JSON, with every property nullable and defaulting
 * to null, so a key absent from the payload leaves its property null rather than failing. Each
 * @field:SerializedName puts the JSON key on the backing Java field, which is where Gson looks, so
 * a Kotlin property can be renamed without breaking parsing as long as the annotation string
 * stays. Most values, dates and amounts included, arrive as raw strings, while the coordinates are
 * Double, personDocumentId is Int, and dealer is a nested Dealer object. Callers must parse and
 * null-check these values themselves.
 */
package `in`.here.volvo.android.userAlerts.model.usr_alerts

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Because every constructor parameter has a default, Kotlin also emits a no-argument constructor,
 * so Gson can build the object through it and the null defaults apply. serviceDueDateFormat is the
 * only var and has no annotation, so Gson reads and writes it under its own field name, and code
 * can set it after parsing. As a data class, equals, hashCode and copy cover every constructor
 * property. Two items with the same JSON fields therefore compare unequal once only one of them
 * has serviceDueDateFormat set.
 */
data class AlertsItem(

	@field:SerializedName("modelDescription")
	val modelDescription: String? = null,

	@field:SerializedName("gvw")
	val gvw: String? = null,

	@field:SerializedName("fuelType")
	val fuelType: String? = null,

	@field:SerializedName("invoiceDate")
	val invoiceDate: String? = null,

	@field:SerializedName("fertCode")
	val fertCode: String? = null,

	@field:SerializedName("regNo")
	val regNo: String? = null,

	@field:SerializedName("alertSubType")
	val alertSubType: String? = null,

	@field:SerializedName("documentNumber")
	val documentNumber: String? = null,

	@field:SerializedName("documentUrl")
	val documentUrl: String? = null,

	@field:SerializedName("personDocumentId")
	val personDocumentId: Int? = null,

	@field:SerializedName("alertType")
	val alertType: String? = null,

	@field:SerializedName("address")
	val address: String? = null,

	@field:SerializedName("cmsurl")
	val cmsurl: String? = null,

	@field:SerializedName("latitude")
	val latitude: Double? = null,

	@field:SerializedName("modelNo")
	val modelNo: String? = null,

	@field:SerializedName("driverMobNo")
	val driverMobNo: String? = null,

	@field:SerializedName("alertDescription")
	val alertDescription: String? = null,

	@field:SerializedName("alertTitle")
	val alertTitle: String? = null,

	@field:SerializedName("reportedOn")
	val reportedOn: String? = null,

	@field:SerializedName("alertDate")
	val alertDate: String? = null,

	@field:SerializedName("documentType")
	val documentType: String? = null,

	@field:SerializedName("lastServiceOdometer")
	val lastServiceOdometer: String? = null,

	@field:SerializedName("driverName")
	val driverName: String? = null,

	@field:SerializedName("category")
	val category: String? = null,

	@field:SerializedName("longitude")
	val longitude: Double? = null,

	@field:SerializedName("chassisNo")
	val chassisNo: String? = null,

	@field:SerializedName("extEndDate")
	val extEndDate: String? = null,

	@field:SerializedName("startDate")
	val startDate: String? = null,

	@field:SerializedName("extStartDate")
	val extStartDate: String? = null,

	@field:SerializedName("ticketId")
	val ticketId: String? = null,

	@field:SerializedName("telLiveId")
	val telLiveId: String? = null,

	@field:SerializedName("hasTelematicsSubscriptionActive")
	val hasTelematicsSubscriptionActive: String? = null,

	@field:SerializedName("hasTelematicsDevice")
	val hasTelematicsDevice: String? = null,

	@field:SerializedName("lastServiceDate")
	val lastServiceDate: String? = null,

	@field:SerializedName("serviceDueDate")
	val serviceDueDate: String? = null,

	var serviceDueDateFormat: Date? = null,

	@field:SerializedName("serviceTypeDescription")
	val serviceTypeDescription: String? = null,

	@field:SerializedName("id")
	val id: String? = null,

	@field:SerializedName("dealer")
	val dealer: Dealer? = null,

	@field:SerializedName("serviceType")
	val serviceType: String? = null,

	@field:SerializedName("jcNumber")
	val jcNumber: String? = null,

	@field:SerializedName("dealerName")
	val dealerName: String? = null,

	@field:SerializedName("paymentMode")
	val paymentMode: String? = null,

	@field:SerializedName("paymentUrl")
	val paymentUrl: String? = null,

	@field:SerializedName("dealerPlantCode")
	val dealerPlantCode: String? = null,

	@field:SerializedName("paymentAmount")
	val paymentAmount: String? = null,

	@field:SerializedName("jcDate")
	val jcDate: String? = null,

	@field:SerializedName("paymentStatus")
	val paymentStatus: String? = null,

	@field:SerializedName("dealerAddress")
	val dealerAddress: String? = null,

	@field:SerializedName("transactionDate")
	val transactionDate: String? = null,

	@field:SerializedName("transactionId")
	val transactionId: String? = null
)
