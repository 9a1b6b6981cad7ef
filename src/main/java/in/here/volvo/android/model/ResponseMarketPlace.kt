/*
 * Gson-mapped envelope for a marketplace response, with status fields and a responseObject that
 * starts as an empty ResponseMarketPlaceData unless JSON sets it.
 */
package `in`.here.volvo.android.model

import com.google.gson.annotations.SerializedName

data class ResponseMarketPlace(
    @SerializedName("statusCode") var statusCode: String? = null,
    @SerializedName("status") var status: Boolean? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("responseObject") var responseObject: ResponseMarketPlaceData? = ResponseMarketPlaceData()
)
