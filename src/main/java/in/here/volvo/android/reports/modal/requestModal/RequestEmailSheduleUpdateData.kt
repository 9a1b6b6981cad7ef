/*
 * Carries report schedule settings as mutable, nullable properties that Gson maps to JSON keys
 * through @SerializedName on each backing field. Every constructor parameter has a default, so an
 * instance can be built empty and filled in property by property before it is serialized. Dates
 * are held as plain strings, so no date format is checked here.
 */
package `in`.here.volvo.android.reports.modal.requestModal

import com.google.gson.annotations.SerializedName
import `in`.here.volvo.android.reports.modal.responseModal.Person

/**
 * Because every parameter has a default, Kotlin also emits a no-argument constructor on the JVM,
 * which Gson can use when deserializing. Only person starts non-null, as a fresh Person(), so its
 * fields can be set without a null check. Every other property starts as null.
 */
data class RequestEmailSheduleUpdateData(

	@field:SerializedName("reportName")
	var reportName: String? = null,

	@field:SerializedName("reportType")
	var reportType: String? = null,

	@field:SerializedName("reportStartDate")
	var reportStartDate: String? = null,

	@field:SerializedName("reportEndDate")
	var reportEndDate: String? = null,

	@field:SerializedName("reportHour")
	var reportHour: Int? = null,

	@field:SerializedName("reportShowFor")
	var reportShowFor: String? = null,

	@field:SerializedName("reportDuration")
	var reportDuration: String? = null,

	@field:SerializedName("weekForMonthly")
	var weekForMonthly: String? = null,

	@field:SerializedName("recipients")
	var recipients: String? = null,

	@field:SerializedName("reportFrequency")
	var reportFrequency: String? = null,

	@field:SerializedName("reportDurationStartDate")
	var reportDurationStartDate: String? = null,

	@field:SerializedName("reportDurationEndDate")
	var reportDurationEndDate: String? = null,

	@field:SerializedName("groupId")
	var groupId: String? = null,

	@field:SerializedName("tableHeaderId")
	var tableHeaderId: String? = null,

	@field:SerializedName("reportId")
	var reportId: Int? = null,

	@field:SerializedName("searchValue")
	var searchValue: String? = null,

	@field:SerializedName("status")
	var status: Boolean? = null,

	@field:SerializedName("createdBy")
	var createdBy: String? = null,

	@field:SerializedName("createdOn")
	var createdOn: String? = null,

	@field:SerializedName("modifiedBy")
	var modifiedBy: String? = null,

	@field:SerializedName("modifiedOn")
	var modifiedOn: String? = null,

	@field:SerializedName("customerId")
	var customerId: String? = null,

	@field:SerializedName("person")
	var person: Person? = Person(),

	@field:SerializedName("active")
	var active: Boolean? = null,

	@field:SerializedName("trigger")
	var trigger: Boolean? = null
)
