/*
 * Holds one report entry that Gson reads from or writes to JSON, and each SerializedName fixes the
 * JSON key for its property. All properties are mutable and nullable, so a key missing from the
 * payload leaves its default in place. That default is null for every field except person, which
 * starts as a new Person.
 */
package `in`.here.volvo.android.reports.modal.responseModal

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor, which
 * Gson uses, and the defaults hold for missing keys. An explicit JSON null still sets person to
 * null. As a data class, its equals, hashCode and copy cover all the listed properties, including
 * the nested person.
 */
data class Content(

        @SerializedName("reportId") var reportId: Int? = null,
        @SerializedName("reportName") var reportName: String? = null,
        @SerializedName("reportType") var reportType: String? = null,
        @SerializedName("reportDescription") var reportDescription: String? = null,
        @SerializedName("recipients") var recipients: String? = null,
        @SerializedName("reportShowFor") var reportShowFor: String? = null,
        @SerializedName("reportDuration") var reportDuration: String? = null,
        @SerializedName("reportDurationStartDate") var reportDurationStartDate: String? = null,
        @SerializedName("reportDurationEndDate") var reportDurationEndDate: String? = null,
        @SerializedName("searchValue") var searchValue: String? = null,
        @SerializedName("reportStartDate") var reportStartDate: String? = null,
        @SerializedName("reportEndDate") var reportEndDate: String? = null,
        @SerializedName("reportHour") var reportHour: Int? = null,
        @SerializedName("reportDays") var reportDays: String? = null,
        @SerializedName("weekForMonthly") var weekForMonthly: String? = null,
        @SerializedName("status") var status: Boolean? = null,
        @SerializedName("createdBy") var createdBy: String? = null,
        @SerializedName("createdOn") var createdOn: String? = null,
        @SerializedName("modifiedBy") var modifiedBy: String? = null,
        @SerializedName("modifiedOn") var modifiedOn: String? = null,
        @SerializedName("reportFrequency") var reportFrequency: String? = null,
        @SerializedName("customerId") var customerId: String? = null,
        @SerializedName("person") var person: Person? = Person(),
        @SerializedName("groupId") var groupId: String? = null,
        @SerializedName("customPeriodDuration") var customPeriodDuration: Int? = null,

        @SerializedName("outputValue") var outputValue: String? = null,
        @SerializedName("tableHeaderId") var tableHeaderId: String? = null,
        @SerializedName("active") var active: Boolean? = null,

        @SerializedName("trigger") var trigger: Boolean? = null,
        @SerializedName("value") var value: String? = null

)
