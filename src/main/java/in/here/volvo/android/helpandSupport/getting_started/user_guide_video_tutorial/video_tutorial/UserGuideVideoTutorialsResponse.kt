/*
 * Declares the JSON body of a paged user-guide response so Gson can map it into nested data
 * classes. The envelope holds status fields and a ResponseObject, whose optional userGuideDetails
 * list holds guides, each with its own list of file entries carrying url and thumbnailsUrl. The
 * classes hold no logic; each SerializedName ties a property to its JSON key.
 */
package `in`.here.volvo.android.helpandSupport.getting_started.user_guide_video_tutorial.video_tutorial

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these properties by reflection, not through this constructor, so a key missing from
 * the JSON leaves its property null even where the Kotlin type is non-null.
 */
data class UserGuideVideoTutorialsResponse(
    @SerializedName("message")
    val message: String,
    @SerializedName("responseObject")
    val responseObject: ResponseObject,
    @SerializedName("responseTime")
    val responseTime: Int,
    @SerializedName("status")
    val status: Boolean,
    @SerializedName("statusCode")
    val statusCode: String
) {
    /**
     * The null default on userGuideDetails applies only to Kotlin callers of the constructor;
     * pageNo, totalElements and totalPageSize are kept exactly as sent, with no checks between
     * them.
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
        @SerializedName("userGuideDetails")
        val userGuideDetails: ArrayList<UserGuideDetail>? = null
    ) {
        /**
         * Properties typed Any, such as icon and modifiedOn, hold whatever Gson's generic parsing
         * gives: null, a String, a Double, a list or a map.
         */
        data class UserGuideDetail(
            @SerializedName("category")
            val category: String,
            @SerializedName("createdBy")
            val createdBy: String,
            @SerializedName("createdOn")
            val createdOn: String,
            @SerializedName("description")
            val description: String,
            @SerializedName("header")
            val header: String,
            @SerializedName("icon")
            val icon: Any,
            @SerializedName("isActive")
            val isActive: Boolean,
            @SerializedName("modifiedBy")
            val modifiedBy: Any,
            @SerializedName("modifiedOn")
            val modifiedOn: Any,
            @SerializedName("title")
            val title: String,
            @SerializedName("type")
            val type: String,
            @SerializedName("userGuideFileDetails")
            val userGuideFileDetails: List<UserGuideFileDetail>,
            @SerializedName("userGuideId")
            val userGuideId: Int
        ) {
            /**
             * userGuideId is read as sent; nothing checks it against the parent guide's id.
             */
            data class UserGuideFileDetail(
                @SerializedName("createdBy")
                val createdBy: String,
                @SerializedName("createdOn")
                val createdOn: String,
                @SerializedName("isActive")
                val isActive: Boolean,
                @SerializedName("modifiedBy")
                val modifiedBy: Any,
                @SerializedName("modifiedOn")
                val modifiedOn: Any,
                @SerializedName("name")
                val name: String,
                @SerializedName("rowId")
                val rowId: Int,
                @SerializedName("thumbnailsUrl")
                val thumbnailsUrl: String,
                @SerializedName("url")
                val url: String,
                @SerializedName("userGuideId")
                val userGuideId: Int
            )
        }
    }
}
