/*
 * Holds one most-viewed service offering for Gson to read from or write to JSON, and
 * @SerializedName binds each property to its JSON key, so renaming a property leaves the JSON
 * format unchanged.
 */
package `in`.here.volvo.android.marketplace.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor that Gson can
 * use; keys missing from the JSON then stay null, or an empty list for application and
 * typeOfService. Descriptions come under two separate key pairs, and each pair is filled on its
 * own.
 */
data class MostViewedServiceOfferingModel(
    @SerializedName("rowId")
    var rowId: Int? = null,
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("serviceName")
    var serviceName: String? = null,
    @SerializedName("serviceProvider")
    var serviceProvider: String? = null,
    @SerializedName("servicePlan")
    var servicePlan: String? = null,
    @SerializedName("servicePlanYearlyCost")
    var servicePlanYearlyCost: String? = null,
    @SerializedName("shortServiceDescription")
    var shortServiceDescription: String? = null,
    @SerializedName("longServiceDescription")
    var longServiceDescription: String? = null,
    @SerializedName("application")
    var application: ArrayList<String> = ArrayList(),
    @SerializedName("typeOfService")
    var typeOfService: ArrayList<String> = ArrayList(),
    @SerializedName("customerId")
    var customerId: String? = null,
    @SerializedName("count")
    var count: Int? = null,
    @SerializedName("isActive")
    var isActive: Boolean? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("offerComparisonChart")
    var offerComparisonChart: String? = null,
    @SerializedName("serviceDescriptionLong")
    var serviceDescriptionLong: String? = null,
    @SerializedName("serviceDescriptionShort")
    var serviceDescriptionShort: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("solutionCount")
    var solutionCount: String? = null,
    @SerializedName("smallLogo")
    var smallLogo: String? = null
)
