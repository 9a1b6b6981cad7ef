/*
 * Gson-mapped response envelope in which a message, a Boolean status and a String statusCode sit
 * beside a paged responseObject. That object's options list carries the individual code entries.
 * Every field is nullable, so callers must null-check each level before reading it.
 */
package `in`.here.volvo.android.helpandSupport.raise_a_request.need_new_service.soft_product

import com.google.gson.annotations.SerializedName

data class SoftRegistrationResponse(
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("responseObject")
    var responseObject: ResponseObject? = null,
    @SerializedName("responseTime")
    var responseTime: Int? = null,
    @SerializedName("status")
    var status: Boolean? = null,
    @SerializedName("statusCode")
    var statusCode: String? = null
) {
    /**
     * Paging metadata (page number, page size, total elements and total pages) travels alongside
     * the options list, and any of these may be absent.
     */
    data class ResponseObject(
        @SerializedName("currentPageNo")
        var currentPageNo: Int? = null,
        @SerializedName("currentPageSize")
        var currentPageSize: Int? = null,
        @SerializedName("options")
        var options: List<Option>? = null,
        @SerializedName("totalElements")
        var totalElements: Int? = null,
        @SerializedName("totalPages")
        var totalPages: Int? = null
    ) {
        /**
         * One code entry with an id, a codeId and a value. Its url is typed Any, so Gson fills it
         * with whatever JSON value arrives, such as a string or a nested object.
         */
        data class Option(
            @SerializedName("codeId")
            var codeId: String? = null,
            @SerializedName("codeValue")
            var codeValue: String? = null,
            @SerializedName("id")
            var id: Int? = null,
            @SerializedName("keyCode")
            var keyCode: String? = null,
            @SerializedName("status")
            var status: Boolean? = null,
            @SerializedName("url")
            var url: Any? = null
        )
    }
}
