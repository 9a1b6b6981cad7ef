/*
 * Gson model of a response with a status flag, status code, message and a nested ResponseObject
 * that holds a list of FilterDetail name/value entries.
 */
package `in`.here.volvo.android.apimodel

import com.google.gson.annotations.SerializedName

data class ResponseSubscriptionDropDownValue(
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
         * The responseObject property already has the JVM getter getResponseObject, so this
         * function needs a different JVM name to avoid a signature clash; Kotlin callers still
         * call it as getResponseObject().
         */
        @JvmName("getResponseObjectFn") fun getResponseObject() = responseObject
    data class ResponseObject(
            @SerializedName("filterDetails")
            val filterDetails: ArrayList<FilterDetail>
    ) {
        /**
         * personId and value1 are typed Any, so Gson fills them with whatever JSON type arrives,
         * such as a Double for a number or a String.
         */
        data class FilterDetail(
                @SerializedName("name")
                val name: String,
                @SerializedName("personId")
                val personId: Any,
                @SerializedName("value")
                val value: String,
                @SerializedName("value1")
                val value1: Any
        )
    }
}
