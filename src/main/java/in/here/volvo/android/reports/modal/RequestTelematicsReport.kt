/*
 * Request body for a telematics report, serialized by Gson as request, then requestData. Each
 * @SerializedName fixes the JSON key, so a Kotlin property can be renamed without changing the
 * payload. The constructors require every field except the four optional ones.
 */
package `in`.here.volvo.android.reports.modal

import com.google.gson.annotations.SerializedName

data class RequestTelematicsReport(
    @SerializedName("request")
    val request: Request
) {
    data class Request(
        @SerializedName("requestData")
        val requestData: RequestData
    ) {
        /**
         * email, mobileNo and reportTo default to null, and formatType defaults to "PDF". Gson
         * leaves null fields out of the JSON unless it is set to serialize nulls.
         */
        data class RequestData(
            @SerializedName("endDate")
            val endDate: String,
            @SerializedName("endOdometer")
            val endOdometer: String,
            @SerializedName("export")
            val export: Boolean,
            @SerializedName("featureId")
            val featureId: Int,
            @SerializedName("filterBy")
            val filterBy: Int,
            @SerializedName("groupName")
            val groupName: String,
            @SerializedName("pilotName")
            val pilotName: String,
            @SerializedName("registrationNo")
            val registrationNo: String,
            @SerializedName("startDate")
            val startDate: String,
            @SerializedName("startOdometer")
            val startOdometer: String,
            @SerializedName("subGroupName")
            val subGroupName: String,
            @SerializedName("type")
            val type: Int,
            @SerializedName("email")
            var email: String? = null,
            @SerializedName("mobileNo")
            var mobileNo: String? = null,
            @SerializedName("formatType")
            var formatType: String? = "PDF",
            @SerializedName("reportTo")
            var reportTo: String? = null,
            @SerializedName("value")
            val value: String
        )
    }
}
