/*
 * Holds one marketplace service solution as Gson reads it from JSON. Each property binds to its
 * JSON key through @SerializedName, not its Kotlin name. Every property is mutable and optional.
 * The class is Serializable, so an instance can be written through Java object serialization.
 */
package `in`.here.volvo.android.marketplace.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every constructor parameter has a default, so Kotlin emits a no-argument constructor. A key
 * missing from the JSON then leaves a null string or an empty list. The view count, yearly cost
 * and dates stay raw strings and are not parsed here.
 */
data class ServiceSolutionModel(
    @SerializedName("viewedCount")
    var viewedCount: String? = null,
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("service_name")
    var serviceName: String? = null,
    @SerializedName("service_provider")
    var serviceProvider: String? = null,
    @SerializedName("service_plan")
    var servicePlan: String? = null,
    @SerializedName("service_plan_yearly_cost")
    var servicePlanYearlyCost: String? = null,
    @SerializedName("short_service_description")
    var shortServiceDescription: String? = null,
    @SerializedName("long_service_description")
    var longServiceDescription: String? = null,
    @SerializedName("type_of_service")
    var typeOfService: ArrayList<String> = ArrayList(),
    @SerializedName("application")
    var application: ArrayList<String> = ArrayList(),
    @SerializedName("service_owner")
    var serviceOwner: ArrayList<String> = ArrayList(),
    @SerializedName("promoted")
    var promoted: ArrayList<String> = ArrayList(),
    @SerializedName("upload_brochure")
    var uploadBrochure: String? = null,
    @SerializedName("upload_activation_process")
    var uploadActivationProcess: String? = null,
    @SerializedName("about_partner_page")
    var aboutPartnerPage: String? = null,
    @SerializedName("about_service_page")
    var aboutServicePage: String? = null,
    @SerializedName("solution_creation_date")
    var solutionCreationDate: String? = null,
    @SerializedName("solution_edited_date")
    var solutionEditedDate: String? = null,
    @SerializedName("small_logo")
    var smallLogo: String? = null,
    @SerializedName("large_logo")
    var largeLogo: String? = null
) : Serializable
