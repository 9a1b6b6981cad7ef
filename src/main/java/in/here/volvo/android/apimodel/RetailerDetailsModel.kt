/*
 * Gson model of one retailer's name, location, address, contact detail, distance and type.
 */
package `in`.here.volvo.android.apimodel

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a missing JSON field leaves the coordinates at 0.0 and the
 * other fields null.
 */
data class RetailerDetailsModel(
        @SerializedName("retailerName") var retailerName: String? = null,
        @SerializedName("latitude") var latitude: Double = 0.0,
        @SerializedName("longitude") var longitude: Double = 0.0,
        @SerializedName("address") var address: String? = null,
        @SerializedName("state") var state: String? = null,
        @SerializedName("city") var city: String? = null,
        @SerializedName("contactDetail") var contactDetail: String? = null,
        @SerializedName("distance") var distance: Double? = null,
        @SerializedName("type") var type: String? = null


)
