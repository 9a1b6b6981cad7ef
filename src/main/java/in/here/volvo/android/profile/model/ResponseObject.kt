/*
 * Carries a response payload that Gson fills from JSON: paging values, several fleet and wallet
 * counts, and nested UserDetails.
 */
package `in`.here.volvo.android.profile.model

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null except validCustomer, which is false. Because all parameters have
 * defaults, Kotlin emits a no-argument constructor, so Gson keeps these defaults for keys missing
 * from the JSON.
 */
data class ResponseObject(
    @SerializedName("currentPageSize")
    val currentPageSize: Int? = null,
    @SerializedName("totalPages")
    val totalPages: Int? = null,
    @SerializedName("totalFleet")
    val totalFleet: Int? = null,
    @SerializedName("walletShare")
    val walletShare: Int? = null,
    @SerializedName("userDetails")
    val userDetails: UserDetails? = null,
    @SerializedName("eicherFleet")
    val eicherFleet: Int? = null,
    @SerializedName("currentPageNo")
    val currentPageNo: Int? = null,
    @SerializedName("totalElements")
    val totalElements: Int? = null,
    @SerializedName("validCustomer")
    val validCustomer: Boolean = false
)
