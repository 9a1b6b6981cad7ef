/*
 * Describes a paged customer list reply for Gson: a status envelope wraps one page, which holds
 * customer entries plus paging totals and a vehicle count.
 */
package `in`.here.volvo.android.promisepoints.model

import com.google.gson.annotations.SerializedName

data class ModelCustomerListResponse (
    @SerializedName("message") val message: String,
    @SerializedName("responseObject") val responseObject: ResponseObject,
    @SerializedName("status") val status: Boolean,
    @SerializedName("statusCode") val statusCode: String
){
    /**
     * Paging values such as pageNo and totalPageSize are taken as sent, with no range checks here.
     */
    data class ResponseObject(
        @SerializedName("customerChildDetails") val customerChildDetails: ArrayList<CustomerChildDetail>,
        @SerializedName("pageNo") val pageNo: Int,
        @SerializedName("surveyStatus") val surveyStatus: Boolean,
        @SerializedName("totalElements") val totalElements: Int,
        @SerializedName("totalPageSize") val totalPageSize: Int,
        @SerializedName("vehicleCount") val vehicleCount: Int,
    ){
        /**
         * Each entry pairs a customer id with a display name.
         */
        data class CustomerChildDetail(
            @SerializedName("customerId") val customerId: String,
            @SerializedName("customerName") val customerName: String
        )
    }
}
