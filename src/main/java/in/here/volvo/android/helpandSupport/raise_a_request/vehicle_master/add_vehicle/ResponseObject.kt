/*
 * Holds one page of vehicle search results: paging counters, a document id and url, and fleet
 * totals with a wallet share figure, each filled by Gson from the JSON key named in its
 * SerializedName.
 */
package `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.add_vehicle

import com.google.gson.annotations.SerializedName

data class ResponseObject(
    @SerializedName("currentPageNo")
    val currentPageNo: Int,
    @SerializedName("currentPageSize")
    val currentPageSize: Int,
    @SerializedName("documentId")
    val documentId: String,
    @SerializedName("eicherFleet")
    val eicherFleet: Double,
    @SerializedName("totalElements")
    val totalElements: Int,
    @SerializedName("totalFleet")
    val totalFleet: Double,
    @SerializedName("totalPages")
    val totalPages: Int,
    @SerializedName("url")
    val url: String,
    @SerializedName("walletShare")
    val walletShare: Double
)
