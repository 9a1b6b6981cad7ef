/*
 * Models a JSON reply envelope with a status code, success flag, message, payload object and
 * timing fields, all read by Gson.
 */
package `in`.here.volvo.android.breakdown

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so keys absent from the JSON leave responseObject as a new
 * non-null instance.
 */
class ResponseBreakdownVehicleDetails(
    @SerializedName("statusCode")
    var statusCode: String? = null,
    @SerializedName("status")
    var status: Boolean? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("responseObject")
    var responseObject: ResponseObject? = ResponseObject(),
    @SerializedName("transactionTime")
    var transactionTime: Long? = null,
    @SerializedName("responseTime")
    var responseTime: Int? = null
)
