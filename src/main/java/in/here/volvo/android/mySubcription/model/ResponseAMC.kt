/*
 * Gson binds a response envelope to these fields by their serialized names. Every field is
 * nullable, so a key absent from the JSON leaves the field null. The payload is responseObject, a
 * ResponseCommericalAMCObj.
 */
package `in`.here.volvo.android.mySubcription.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ResponseAMC {
    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("requestId")
    @Expose
    var requestId: String? = null

    @SerializedName("responseObject")
    @Expose
    var responseObject: ResponseCommericalAMCObj? = null

    @SerializedName("responseTime")
    @Expose
    var responseTime: Int? = null

    @SerializedName("status")
    @Expose
    var status: Boolean? = null

    @SerializedName("statusCode")
    @Expose
    var statusCode: String? = null
}
