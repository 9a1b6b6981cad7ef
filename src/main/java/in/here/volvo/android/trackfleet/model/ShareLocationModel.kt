/*
 * Holds the details of sharing a vehicle's location, mapped to and from JSON by Gson through the
 * SerializedName keys and Serializable so Java serialization can carry it whole.
 */
package `in`.here.volvo.android.trackfleet.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every field is nullable and defaults to null, so missing JSON keys stay null.
 */
data class ShareLocationModel(
    @SerializedName("chassisNo")
    var chassisNo: String? = null,

    @SerializedName("regNo")
    var regNo: String? = null,

    @SerializedName("sharedToUser")
    var sharedToUser: String? = null,

    @SerializedName("userMailId")
    var userMailId: String? = null,

    @SerializedName("userPhoneNo")
    var userPhoneNo: String? = null,

    @SerializedName("sharedBy")
    var sharedBy: String? = null,

    @SerializedName("startTime")
    var startTime: String? = null,

    @SerializedName("endTime")
    var endTime: String? = null,

    @SerializedName("driverInfo")
    var driverInfo: Boolean? = null
) : Serializable
