/*
 * Gson reply with a status code, success flag and message; @field: places each JSON name on the
 * backing field.
 */
package `in`.here.volvo.android.digitalPayment

import com.google.gson.annotations.SerializedName

data class RegreshPaymentResponse(
    @field:SerializedName("statusCode")
    var statusCode: String? = null,
    @field:SerializedName("status")
    var status: Boolean? = null,
    @field:SerializedName("message")
    var message: String? = null
)
