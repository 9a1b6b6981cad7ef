/*
 * Top-level envelope of the personalization data reply: Gson maps each JSON key onto a nullable
 * property, and the card list sits inside responseObject.
 */
package `in`.here.volvo.android.my_dashboard.model.personalization

import com.google.gson.annotations.SerializedName

/**
 * status is a Boolean while statusCode is a String, and each stays null when its key is absent.
 */
data class PersonalizeGetDataRespModel(


	@field:SerializedName("responseObject")
	val responseObject: ResponseObject? = null,

	@field:SerializedName("responseTime")
	val responseTime: Int? = null,

	@field:SerializedName("requestId")
	val requestId: String? = null,

	@field:SerializedName("message")
	val message: String? = null,

	@field:SerializedName("transactionTime")
	val transactionTime: String? = null,

	@field:SerializedName("statusCode")
	val statusCode: String? = null,

	@field:SerializedName("status")
	val status: Boolean? = null
)
