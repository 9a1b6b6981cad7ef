/*
 * Gson model for the customer details reply; responseObject starts as a new empty ResponseObject
 * unless a value is assigned.
 */
package `in`.here.volvo.android.digitalPayment.model

import com.google.gson.annotations.SerializedName

data class CustomerDetailsResponse(
    @SerializedName("statusCode")
    var statusCode: String? = null,
    @SerializedName("status")
    var status: Boolean? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("responseObject")
    var responseObject: ResponseObject? = ResponseObject()
)
