/*
 * Response envelope for the event query. Gson maps it through the SerializedName keys on the
 * backing fields, and each property is nullable with a null default.
 */
package `in`.here.volvo.android.fuelmanagement.model

import com.google.gson.annotations.SerializedName

data class FuelManagementEventResponse(

    @field:SerializedName("responseObject")
    val responseObject: ResponseObject? = null,

    @field:SerializedName("message")
    val message: String? = null,

    @field:SerializedName("statusCode")
    val statusCode: String? = null,

    @field:SerializedName("status")
    val status: Boolean? = null
) {
    /**
     * Kotlin already makes a getResponseObject getter for the property, so this function is
     * renamed on the JVM to avoid a signature clash.
     */
    @JvmName("responseObjectFn") fun getResponseObject() = responseObject
}
