/*
 * Holds one dashboard card entry parsed from JSON by Gson, where any key missing from the payload
 * leaves its property null.
 */
package `in`.here.volvo.android.my_dashboard.model.personalization

import com.google.gson.annotations.SerializedName

/**
 * isCardChecked has no SerializedName and is a var, so it can change after parsing.
 */
data class MyDashboardMastersItem(

	@field:SerializedName("subCategory")
	val subCategory: String? = null,

	@field:SerializedName("cardName")
	val cardName: String? = null,


	@field:SerializedName("cardId")
	val cardId: Int? = null,

	@field:SerializedName("isActive")
	val isActive: Boolean? = null,

	@field:SerializedName("category")
	val category: String? = null,

	var isCardChecked: Boolean=false,

	)
