/*
 * Holds the reply to an available-points query, and Gson maps each JSON key named in
 * @SerializedName onto its property.
 */
package `in`.here.volvo.android.promisepoints.model

import com.google.gson.annotations.SerializedName

/**
 * This is the outer envelope. Gson fills fields by reflection, so a missing key can leave a
 * property null even though its Kotlin type is non-null.
 */
data class ModelAvailablePointsResponse(
    @SerializedName("message")
    val message: String,
    @SerializedName("responseObject")
    val responseObject: ResponseObject,
    @SerializedName("status")
    val status: Boolean,
    @SerializedName("statusCode")
    val statusCode: String
) {
    /**
     * availablePoint is a Double, but lastCreditPoint and lastDebitedPoint arrive as Strings, so
     * they must be parsed before any arithmetic with the balance.
     */
    data class ResponseObject(
        @SerializedName("availablePoint")
        val availablePoint: Double,
        @SerializedName("customerId")
        val customerId: String,
        @SerializedName("customerMob")
        val customerMob: String,
        @SerializedName("customerName")
        val customerName: String,
        @SerializedName("lastCreditPoint")
        val lastCreditPoint: String,
        @SerializedName("lastCreditedDate")
        val lastCreditedDate: String,
        @SerializedName("lastDebitedDate")
        val lastDebitedDate: String,
        @SerializedName("lastDebitedPoint")
        val lastDebitedPoint: String,
        @SerializedName("pageNo")
        val pageNo: Int,
        @SerializedName("surveyStatus")
        val surveyStatus: Boolean,
        @SerializedName("totalElements")
        val totalElements: Int,
        @SerializedName("totalPageSize")
        val totalPageSize: Int,
        @SerializedName("vehicleCount")
        val vehicleCount: Int
    )
}
