/*
 * Describes the JSON reply for the user-guide video list as nested Gson-mapped data classes. An
 * outer envelope carrying message, status and status code wraps a paging object, which holds a
 * list of guide entries, and each entry carries its category. Each @SerializedName gives the exact
 * JSON key, so a Kotlin property can be renamed without changing what is read, but the key string
 * must keep the server's spelling, including mixed casing such as userguideId and usercategoryId.
 */
package `in`.here.volvo.android.helpandSupport.getting_started.user_guide_video_tutorial

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Outer envelope, in which status is a Boolean and statusCode is kept as a String.
 */
data class UserGuideVideoResponse(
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
     * Gson fills the entry list as a java.util.ArrayList, matching the declared type.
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
        @SerializedName("userGuideDetailsEntities")
        val userGuideDetailsEntities: ArrayList<UserGuideDetailsEntity>
    ) {
        /**
         * updatedBy and updatedOn are typed Any, so Gson keeps whatever JSON type arrives: a
         * string stays a String, a number becomes a Double, an object becomes a map, and JSON null
         * gives null.
         */
        data class UserGuideDetailsEntity(
            @SerializedName("active")
            val active: Boolean,
            @SerializedName("createdBy")
            val createdBy: String,
            @SerializedName("createdOn")
            val createdOn: String,
            @SerializedName("thumbnailsUrl")
            val thumbnailsUrl: String,
            @SerializedName("type")
            val type: String,
            @SerializedName("updatedBy")
            val updatedBy: Any,
            @SerializedName("updatedOn")
            val updatedOn: Any,
            @SerializedName("url")
            val url: String,
            @SerializedName("userCategoryEntity")
            val userCategoryEntity: UserCategoryEntity,
            @SerializedName("userguideDescription")
            val userguideDescription: String,
            @SerializedName("userguideId")
            val userguideId: String,
            @SerializedName("userguideName")
            val userguideName: String
        ) {
            /**
             * Here updatedBy and updatedOn are typed String, unlike the Any fields on the
             * enclosing entry.
             */
            data class UserCategoryEntity(
                @SerializedName("active")
                val active: Boolean,
                @SerializedName("createdBy")
                val createdBy: String,
                @SerializedName("createdOn")
                val createdOn: String,
                @SerializedName("hibernateLazyInitializer")
                val hibernateLazyInitializer: HibernateLazyInitializer,
                @SerializedName("type")
                val type: String,
                @SerializedName("updatedBy")
                val updatedBy: String,
                @SerializedName("updatedOn")
                val updatedOn: String,
                @SerializedName("userCategoryDescription")
                val userCategoryDescription: String,
                @SerializedName("userCategoryName")
                val userCategoryName: String,
                @SerializedName("usercategoryId")
                val usercategoryId: String
            ) {
                /**
                 * Has no fields, so Gson reads past every key inside that JSON object and builds
                 * an empty instance.
                 */
                class HibernateLazyInitializer
            }
        }
    }
}
