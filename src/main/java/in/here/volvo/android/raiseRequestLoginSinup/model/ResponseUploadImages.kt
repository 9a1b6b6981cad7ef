/*
 * Maps a JSON response for Gson: a status envelope of flag, status code, message, count, request
 * id and response time around an optional nested object that carries paging figures, a document
 * id, a URL, fleet and wallet-share numbers and a customer-validity flag.
 */
package `in`.here.volvo.android.raiseRequestLoginSinup.model

import com.google.gson.annotations.SerializedName

data class ResponseUploadImages(
    @SerializedName("count")
    val count: Int,

    @SerializedName("message")
    val message: String,

    @SerializedName("requestId")
    val requestId: String,

    @SerializedName("responseObject")
    val responseObject: ResponseObject? = null,

    @SerializedName("responseTime")
    val responseTime: Int,

    @SerializedName("status")
    val status: Boolean,

    @SerializedName("statusCode")
    val statusCode: String
) {
    /**
     * Nested payload, in which documentId is the only property declared nullable with a null
     * default.
     */
    data class ResponseObject(
        @SerializedName("currentPageNo")
        val currentPageNo: Int,

        @SerializedName("currentPageSize")
        val currentPageSize: Int,

        @SerializedName("documentId")
        val documentId: String? = null,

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

        @SerializedName("validCustomer")
        val validCustomer: Boolean,

        @SerializedName("walletShare")
        val walletShare: Double
    )
}
