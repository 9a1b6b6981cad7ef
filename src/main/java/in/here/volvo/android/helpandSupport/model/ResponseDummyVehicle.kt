/*
 * Holds the status fields of a response, which Gson maps from the JSON keys named in each
 * annotation.
 */
package `in`.here.volvo.android.helpandSupport.model

import com.google.gson.annotations.SerializedName

/**
 * All fields are non-null in Kotlin, but Gson can still leave one null when its key is absent.
 */
data class ResponseDummyVehicle(
    @SerializedName("message")
    val message: String,
    @SerializedName("requestId")
    val requestId: String,
    @SerializedName("responseTime")
    val responseTime: Int,
    @SerializedName("status")
    val status: Boolean,
    @SerializedName("statusCode")
    val statusCode: String
)
