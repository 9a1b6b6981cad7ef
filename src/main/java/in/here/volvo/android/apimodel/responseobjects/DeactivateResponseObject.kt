/*
 * Holds a status reply that Gson fills by matching each JSON key to the field annotated with it.
 */
package `in`.here.volvo.android.apimodel.responseobjects

import com.google.gson.annotations.SerializedName

data class DeactivateResponseObject(
    @SerializedName("status")
    var status: Boolean? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("statusCode")
    var statusCode: String? = null,
    @SerializedName("requestId")
    var requestId: String? = null,
    @SerializedName("responseTime")
    var responseTime: Int? = null,
    @SerializedName("count")
    var count: Int? = null
)
