/*
 * Holds a JSON API reply; Gson fills each property from the key named in its SerializedName
 * annotation, with responseObject parsed as a nested ResponseObject.
 */
package `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.add_vehicle

import com.google.gson.annotations.SerializedName

data class AddUpdateDocmentResponse(

    @SerializedName("message") val message: String,
    @SerializedName("requestId") val requestId: String,
    @SerializedName("responseObject") val responseObject: ResponseObject,
    @SerializedName("responseTime") val responseTime: Int,
    @SerializedName("status") val status: Boolean,
    @SerializedName("statusCode") val statusCode: String

)
