/*
 * Gson model of a vehicle's service alert, with identifiers, service type, last service date,
 * odometer and an optional booking id.
 */
package `in`.here.volvo.android.apimodel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Implements Serializable, and all of its fields are String or Int, so an instance can be written
 * whole with Java serialization.
 */
data class ServiceAlertModel(
        @SerializedName("chassisNo")
        var chassisNo: String? = null,
        @SerializedName("regNo")
        var regNo: String? = null,
        @SerializedName("modelNo")
        var modelNo: String? = null,
        @SerializedName("serviceType")
        var serviceType: String? = null,
        @SerializedName("lastServiceDate")
        var lastServiceDate: String? = null,
        @SerializedName("odometer")
        var odometer: String? = null,
        @SerializedName("bookingId")
        var bookingId: Int? = null
) : Serializable
