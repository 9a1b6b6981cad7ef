/*
 * Holds one service record as Gson reads it from JSON, with each snake_case key mapped to a
 * camelCase property. Every property is nullable and read-only, so absent keys leave null and
 * consumers must null-check.
 */
package `in`.here.volvo.android.marketplace.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DataItem(

		@field:SerializedName("about_partner_page")
		val aboutPartnerPage: String? =null,

		@field:SerializedName("upload_brochure")
		val uploadBrochure: String? =null,

		@field:SerializedName("solution_creation_date")
		val solutionCreationDate: String? =null,

		@field:SerializedName("type_of_service")
		val typeOfService: List<String>? =null,

		@field:SerializedName("service_name")
		val serviceName: String? =null,

		@field:SerializedName("long_service_description")
		val longServiceDescription: String? =null,

		@field:SerializedName("service_owner")
		val serviceOwner: List<String>? =null,

		@field:SerializedName("service_plan")
		val servicePlan: String? =null,

		@field:SerializedName("service_plan_yearly_cost")
		val servicePlanYearlyCost: String? =null,

		@field:SerializedName("service_provider")
		val serviceProvider: String? =null,

		@field:SerializedName("promoted")
		val promoted: List<Any>? =null,

		@field:SerializedName("about_service_page")
		val aboutServicePage: String? =null,

		@field:SerializedName("upload_activation_process")
		val uploadActivationProcess: String? =null,

		@field:SerializedName("small_logo")
		val smallLogo: String? = null,

		@field:SerializedName("application")
		val application: List<String>? = null,

		@field:SerializedName("large_logo")
		val largeLogo: String? = null,

		@field:SerializedName("viewedCount")
		val viewedCount: Any? = null,

		@field:SerializedName("solution_edited_date")
		val solutionEditedDate: String? =null,

		@field:SerializedName("id")
		val id: Int? = null,

		@field:SerializedName("short_service_description")
		val shortServiceDescription: String? = null
): Serializable
