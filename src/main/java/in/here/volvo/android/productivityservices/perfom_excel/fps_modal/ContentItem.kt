/*
 * Models one fleet policy setting record that Gson builds from JSON, including its optional list
 * of sub-setting items.
 */
package `in`.here.volvo.android.productivityservices.perfom_excel.fps_modal

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a null default, so Kotlin emits a no-argument constructor and any key
 * missing from the payload stays null; modifiedBy is typed Any? so it accepts whatever JSON value
 * arrives.
 */
data class ContentItem(

	@field:SerializedName("modifiedOn")
	val modifiedOn: String? = null,

	@field:SerializedName("groupName")
	val groupName: String? = null,

	@field:SerializedName("aggregateLevel")
	val aggregateLevel: String? = null,

	@field:SerializedName("createdBy")
	val createdBy: String? = null,

	@field:SerializedName("groupId")
	val groupId: Int? = null,

	@field:SerializedName("customerId")
	val customerId: String? = null,

	@field:SerializedName("description")
	val description: String? = null,

	@field:SerializedName("fleetPolicysubSetting")
	val fleetPolicysubSetting: List<FleetPolicysubSettingItem>? = null,

	@field:SerializedName("modifiedBy")
	val modifiedBy: Any? = null,

	@field:SerializedName("createdOn")
	val createdOn: String? = null,

	@field:SerializedName("settingId")
	val settingId: Int? = null,

	@field:SerializedName("aggregateType")
	val aggregateType: String? = null
)
