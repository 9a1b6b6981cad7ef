/*
 * Models the JSON body of a paged user-category listing for Gson, which matches each property to
 * its @SerializedName key; the outer object holds the status fields, ResponseObject the paging
 * counters, and UserCategoryDetail one list entry.
 */
package `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo

import com.google.gson.annotations.SerializedName

data class UserGuideAndVideoTutorialResponse(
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
     * pageNo, totalElements and totalPageSize are kept as sent and are not checked against the
     * size of userCategoryDetails.
     */
    data class ResponseObject(
        @SerializedName("pageNo")
        val pageNo: Int,
        @SerializedName("surveyStatus")
        val surveyStatus: Boolean,
        @SerializedName("totalElements")
        val totalElements: Int,
        @SerializedName("totalPageSize")
        val totalPageSize: Int,
        @SerializedName("userCategoryDetails")
        val userCategoryDetails: List<UserCategoryDetail>
    ) {
        /**
         * updatedBy and updatedOn are typed Any, so Gson fills them with whatever JSON type
         * arrives, such as a String, number or map.
         */
        data class UserCategoryDetail(
            @SerializedName("active")
            val active: Boolean,
            @SerializedName("createdBy")
            val createdBy: String,
            @SerializedName("createdOn")
            val createdOn: String,
            @SerializedName("type")
            val type: String,
            @SerializedName("updatedBy")
            val updatedBy: Any,
            @SerializedName("updatedOn")
            val updatedOn: Any,
            @SerializedName("userCategoryDescription")
            val userCategoryDescription: String,
            @SerializedName("userCategoryName")
            val userCategoryName: String,
            @SerializedName("usercategoryId")
            val usercategoryId: String
        )
    }
}
