/*
 * Holds one customer record mapped by Gson, each property bound to its JSON key through a
 * field-level SerializedName, so renaming a Kotlin property leaves the wire format unchanged.
 */
package `in`.here.volvo.android.digitalPayment.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable String defaulting to null, so an absent key stays null and callers
 * must null-check; stateId and vecvStateId come from separate keys.
 */
data class CustomerDropdownDetails(

	@field:SerializedName("customerName")
	var customerName: String? = null,

	@field:SerializedName("mobileNo")
	var mobileNo: String? = null,

	@field:SerializedName("parentId")
	var parentId: String? = null,

	@field:SerializedName("zohoCustomerId")
	var zohoCustomerId: String? = null,

	@field:SerializedName("customerId")
	var customerId: String? = null,

	@field:SerializedName("customerType")
	var customerType: String? = null,

	@field:SerializedName("city")
	var city: String? = null,

	@field:SerializedName("address")
	var address: String? = null,



	@field:SerializedName("gstNo")
	var gstNo: String? = null,

	@field:SerializedName("stateId")
	var stateId: String? = null,

	@field:SerializedName("state")
	var state: String? = null,

	@field:SerializedName("pinCode")
	var pinCode: String? = null,

	@field:SerializedName("street")
	var street: String? = null,


	@field:SerializedName("vecvStateId")
	var vecvStateId: String? = null,

	@field:SerializedName("email")
	var email: String? = null,


	)
