/*
 * Models a paged server response that Gson parses into nested data classes. The outer wrapper
 * carries the status fields and one ResponseObject. That object holds paging counters plus two
 * lists: point entries and vehicle details. Each @SerializedName string must match the JSON key
 * exactly, including its case.
 */
package `in`.here.volvo.android.promisepoints.model

import com.google.gson.annotations.SerializedName

data class ModelPromisePointsResponse(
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
     * pageNo, totalElements and totalPageSize are kept exactly as sent, and nothing here checks
     * them against the size of either list.
     */
    data class ResponseObject(
        @SerializedName("pageNo")
        val pageNo: Int,
        @SerializedName("promiseHelpers")
        val promiseHelpers: List<PromiseHelper>,
        @SerializedName("surveyStatus")
        val surveyStatus: Boolean,
        @SerializedName("totalElements")
        val totalElements: Int,
        @SerializedName("totalPageSize")
        val totalPageSize: Int,
        @SerializedName("vehicleCount")
        val vehicleCount: Int,
        @SerializedName("vehicleMappedDetails")
        val vehicleMappedDetails: List<VehicleMappedDetail>
    ) {
        /**
         * viewType has no annotation, so Gson reads it from a key named "viewType" and leaves it 0
         * when that key is absent. Each field typed Any takes whatever Gson builds for the JSON
         * value, such as a String, a Double for a number, or a map for an object.
         */
        data class PromiseHelper(
            val viewType: Int,
            @SerializedName("approvalDate")
            val approvalDate: Any,
            @SerializedName("ChassisNumber")
            val chassisNumber: String,
            @SerializedName("CreatedOn")
            val createdOn: String,
            @SerializedName("Crmbalance")
            val crmbalance: Any,
            @SerializedName("jobCardNubmer")
            val jobCardNubmer: Any,
            @SerializedName("CustomerId")
            val customerId: String,
            @SerializedName("modelNo")
            val modelNo: String,
            @SerializedName("odometer")
            val odometer: Any,
            @SerializedName("Points")
            val points: Double,
            @SerializedName("ProcessType")
            val processType: String,
            @SerializedName("regnNo")
            val regnNo: String? = null
        )

        /**
         * Each field is matched by its lower-camel-case key.
         */
        data class VehicleMappedDetail(
            @SerializedName("chassisNo")
            val chassisNo: String,
            @SerializedName("customerName")
            val customerName: String,
            @SerializedName("mobileNo")
            val mobileNo: String,
            @SerializedName("modelNo")
            val modelNo: String,
            @SerializedName("regnNo")
            val regnNo: String
        )
    }
}
