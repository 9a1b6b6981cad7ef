/*
 * Wraps the speed band payload with a message, status code and success flag, each nullable.
 */
package `in`.here.volvo.android.fleetdashboard.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * statusCode is read as a String, not as a number.
 */
data class SpeedBandRespModel(
	@SerializedName("responseObject")
	val responseObject: ResponseObject1? = null,

	@SerializedName("message")
	val message: String? = null,

	@SerializedName("statusCode")
	val statusCode: String? = null,

	@SerializedName("status")
	val status: Boolean? = null
) : Serializable
