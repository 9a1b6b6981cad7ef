/*
 * Describes a paginated EOS performance detail reply as Gson reads it from JSON, with each
 * @SerializedName tying a property to its JSON key so Kotlin names can change without altering
 * parsing. The outer envelope carries message, status, status code and response time. The nested
 * ResponseObject holds paging counters, graph counts and the detail list, which splits tickets
 * into two lists that share one row type.
 */
package `in`.here.volvo.android.cbop.model

import com.google.gson.annotations.SerializedName

data class EOSDetailListResponse(
    @SerializedName("message")
    val message: String,
    @SerializedName("responseObject")
    val responseObject: ResponseObject?=null,
    @SerializedName("responseTime")
    val responseTime: Int,
    @SerializedName("status")
    val status: Boolean,
    @SerializedName("statusCode")
    val statusCode: String
) {
    /**
     * The paging fields currentPageNo, currentPageSize, totalElements and totalPages arrive as
     * plain Ints, and nothing here derives or checks them.
     */
    data class ResponseObject(
        @SerializedName("currentPageNo")
        val currentPageNo: Int,
        @SerializedName("currentPageSize")
        val currentPageSize: Int,
        @SerializedName("eosPerformanceDetailList")
        val eosPerformanceDetailList: EosPerformanceDetailList,
        @SerializedName("fleetUptimePercentage")
        val fleetUptimePercentage: Int,
        @SerializedName("greaterThanEosGraphValue")
        val greaterThanEosGraphValue: Int,
        @SerializedName("greaterThanWorkShopGraphValue")
        val greaterThanWorkShopGraphValue: Int,
        @SerializedName("jobCardsCount")
        val jobCardsCount: Int,
        @SerializedName("lessThanEosGraphValue")
        val lessThanEosGraphValue: Int,
        @SerializedName("lessThanWorkShopGraphValue")
        val lessThanWorkShopGraphValue: Int,
        @SerializedName("totalElements")
        val totalElements: Int,
        @SerializedName("totalPages")
        val totalPages: Int
    ) {


        /**
         * Both lists use GreaterThan3Hr as their element type, so a row from either list exposes
         * the same fields.
         */
        data class EosPerformanceDetailList(
            @SerializedName("greaterThan3HrList")
            val greaterThan3HrList: List<GreaterThan3Hr>?=null,
            @SerializedName("lessThan3HrList")
            val lessThan3HrList: List<GreaterThan3Hr>?=null
        ) {

            /**
             * Dates and times are held as the raw JSON strings and are not parsed here, and
             * regNumber is the only nullable field.
             */
            data class GreaterThan3Hr(
                @SerializedName("chassisNumber")
                val chassisNumber: String,
                @SerializedName("eosClosedDate")
                val eosClosedDate: String,
                @SerializedName("eosTicketNumber")
                val eosTicketNumber: String,
                @SerializedName("reachTime")
                val reachTime: String,
                @SerializedName("regNumber")
                val regNumber: String?=null,
                @SerializedName("repairTime")
                val repairTime: String
            )
        }
    }
}
