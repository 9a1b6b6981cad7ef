/*
 * Nested Gson models that serialize a complaint into JSON nested as request, requestData,
 * complaintEntity. Each level wraps the next in one nullable field, so a caller builds the
 * ComplaintEntity, puts it in a RequestData, then a Request, then a SalesRequest before
 * serializing.
 */
package `in`.here.volvo.android.helpandSupport.raise_a_request.facing_issue.sales

import com.google.gson.annotations.SerializedName

/**
 * If request is left null, Gson by default omits that field, which yields an empty JSON object.
 */
data class SalesRequest(
    @SerializedName("request")
    var request: Request? = null
) {
    data class Request(
        @SerializedName("requestData")
        var requestData: RequestData? = null
    ) {
        data class RequestData(
            @SerializedName("complaintEntity")
            var complaintEntity: ComplaintEntity? = null
        ) {
            /**
             * Every field is an optional string that defaults to null. Each SerializedName key
             * fixes the JSON name, so renaming a property does not change the key that is sent.
             */
            data class ComplaintEntity(
                @SerializedName("additionalRemarks")
                var additionalRemarks: String? = null,
                @SerializedName("category1")
                var category1: String? = null,
                @SerializedName("category2")
                var category2: String? = null,
                @SerializedName("category3")
                var category3: String? = null,
                @SerializedName("categoryDesc")
                var categoryDesc: String? = null,
                @SerializedName("chassisNo")
                var chassisNo: String? = null,
                @SerializedName("complaintRemarks")
                var complaintRemarks: String? = null,
                @SerializedName("customerId")
                var customerId: String? = null,
                @SerializedName("dealerCode")
                var dealerCode: String? = null,
                @SerializedName("preferredLanguage")
                var preferredLanguage: String? = null,
                @SerializedName("source")
                var source: String? = null,
                @SerializedName("subCategoryDesc")
                var subCategoryDesc: String? = null,
                @SerializedName("vehicleRegNo")
                var vehicleRegNo: String? = null,
                @SerializedName("vehicleType")
                var vehicleType: String? = null
            )
        }
    }
}
