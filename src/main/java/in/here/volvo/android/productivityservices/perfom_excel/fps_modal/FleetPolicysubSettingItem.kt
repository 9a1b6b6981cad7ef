/*
 * Holds one fleet-policy sub-setting record parsed by Gson. It pairs on/off flags with numeric
 * limits for over-speeding, over-stoppage, idling, non-stop and night driving, and adds audit
 * fields. Each SerializedName string is the JSON key Gson matches. A Kotlin property can be
 * renamed, but the string must keep the payload's exact spelling, including keys such as
 * reporingPeriod.
 */
package `in`.here.volvo.android.productivityservices.perfom_excel.fps_modal

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null. A key that is missing from the payload, or sent
 * as JSON null, therefore leaves the property null. Callers must null-check each flag and limit
 * rather than assume false or zero.
 */
data class FleetPolicysubSettingItem(

	@field:SerializedName("subgroupName")
	val subgroupName: String? = null,

	@field:SerializedName("isoverStopage")
	val isoverStopage: Boolean? = null,

	@field:SerializedName("updatedBy")
	val updatedBy: String? = null,

	@field:SerializedName("description")
	val description: String? = null,

	@field:SerializedName("reporingPeriod")
	val reporingPeriod: Int? = null,

	@field:SerializedName("clusterId")
	val clusterId: String? = null,

	@field:SerializedName("updatedOn")
	val updatedOn: String? = null,

	@field:SerializedName("isexcessIdling")
	val isexcessIdling: Boolean? = null,

	@field:SerializedName("createdOn")
	val createdOn: String? = null,

	@field:SerializedName("excessiveIdling")
	val excessiveIdling: Int? = null,

	@field:SerializedName("notstopDriving")
	val notstopDriving: Int? = null,

	@field:SerializedName("nightDrivingRestrictStartHour")
	val nightDrivingRestrictStartHour: Int? = null,

	@field:SerializedName("isoverSpeeding")
	val isoverSpeeding: Boolean? = null,

	@field:SerializedName("nightDrivingEndHour")
	val nightDrivingEndHour: Int? = null,

	@field:SerializedName("vehicleCount")
	val vehicleCount: Int? = null,

	@field:SerializedName("createdBy")
	val createdBy: String? = null,

	@field:SerializedName("overSpeeding")
	val overSpeeding: Int? = null,

	@field:SerializedName("overStopage")
	val overStopage: Int? = null,

	@field:SerializedName("isnonstopDriving")
	val isnonstopDriving: Boolean? = null,

	@field:SerializedName("id")
	val id: Int? = null,

	@field:SerializedName("isnightDriving")
	val isnightDriving: Boolean? = null
)
