package `in`.here.volvo.android.apimodel

import com.google.gson.annotations.SerializedName

/**
 * A dealer workshop near a vehicle, in the locate-help reply. Its coordinates come as text.
 */
data class DealerLocationModel(
    @SerializedName("dealerName") var dealerName: String? = null,
    @SerializedName("address") var address: String? = null,
    @SerializedName("contactNo") var contactNo: String? = null,
    @SerializedName("nearByDistance") var nearByDistance: Double? = null,
    @SerializedName("dealerLat") var dealerLat: String = "0",
    @SerializedName("dealerLong") var dealerLong: String = "0",
    @SerializedName("workshopTimings") var workshopTimings: String? = null
)
