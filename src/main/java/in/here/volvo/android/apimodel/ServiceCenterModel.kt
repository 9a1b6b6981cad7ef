/*
 * Describes one service center as a Gson-mapped record of its name, mobile number, address, code,
 * coordinates and location type, with each property bound to a JSON key.
 */
package `in`.here.volvo.android.apimodel

import com.google.gson.annotations.SerializedName

/**
 * Every property is a non-null String with no default, so callers must supply all seven values,
 * and the latitude and longitude stay as text.
 */
data class ServiceCenterModel(
    @SerializedName("nameOfServiceCenter")
    var nameOfServiceCenter: String,
    @SerializedName("serviceCenterMobile")
    var serviceCenterMobile: String,
    @SerializedName("serviceCenterAddress")
    var serviceCenterAddress: String,
    @SerializedName("serviceCenterCode")
    var serviceCenterCode: String,

    @SerializedName("serviceCenterlat")
    var serviceCenterlat: String,
    @SerializedName("serviceCenterLong")
    var serviceCenterLong: String,
    @SerializedName("locationType")
    var locationType :String
)
