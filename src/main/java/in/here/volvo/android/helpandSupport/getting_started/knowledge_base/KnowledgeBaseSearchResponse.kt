/*
 * Models the JSON reply to a knowledge base search as nested Gson classes with no logic or shared
 * state. The outer envelope wraps a ResponseObject, which holds a list of KnowledgeBaseEntity
 * items. Each item links to a SubCategoryEntity, which links to a CategoryEntity. Gson matches
 * each property to the JSON key given in its @SerializedName.
 */
package `in`.here.volvo.android.helpandSupport.getting_started.knowledge_base

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Gson sets properties by reflection, not through this constructor, so a key missing from the JSON
 * leaves its property null even though the Kotlin type is non-null.
 */
data class KnowledgeBaseSearchResponse(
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
     * The page counters and surveyStatus are copied from the JSON as given, and nothing here
     * checks that the list size matches totalElements.
     */
    data class ResponseObject(
        @SerializedName("knowledgeBaseEntities")
        val knowledgeBaseEntities: ArrayList<KnowledgeBaseEntity>,
        @SerializedName("pageNo")
        val pageNo: Int,
        @SerializedName("surveyStatus")
        val surveyStatus: Boolean,
        @SerializedName("totalElements")
        val totalElements: Int,
        @SerializedName("totalPageSize")
        val totalPageSize: Int
    ) {
        /**
         * createdOn stays the raw JSON string and is not parsed into a date.
         */
        data class KnowledgeBaseEntity(
            @SerializedName("active")
            val active: Boolean,
            @SerializedName("createdBy")
            val createdBy: String,
            @SerializedName("createdOn")
            val createdOn: String,
            @SerializedName("knowledgebaseId")
            val knowledgebaseId: String,
            @SerializedName("question")
            val question: String,
            @SerializedName("resolution")
            val resolution: String,
            @SerializedName("subCategoryEntity")
            val subCategoryEntity: SubCategoryEntity
        ) {
            /**
             * updatedBy and updatedOn are typed Any, so Gson fills them with whatever arrives: a
             * String, a Double for any number, a map for an object, or null.
             */
            data class SubCategoryEntity(
                @SerializedName("active")
                val active: Boolean,
                @SerializedName("categoryEntity")
                val categoryEntity: CategoryEntity,
                @SerializedName("createdBy")
                val createdBy: String,
                @SerializedName("createdOn")
                val createdOn: String,
                @SerializedName("hibernateLazyInitializer")
                val hibernateLazyInitializer: HibernateLazyInitializer,
                @SerializedName("subcategoryId")
                val subcategoryId: String,
                @SerializedName("subcategoryName")
                val subcategoryName: String,
                @SerializedName("updatedBy")
                val updatedBy: Any,
                @SerializedName("updatedOn")
                val updatedOn: Any
            ) {
                data class CategoryEntity(
                    @SerializedName("active")
                    val active: Boolean,
                    @SerializedName("categoryId")
                    val categoryId: String,
                    @SerializedName("categoryName")
                    val categoryName: String,
                    @SerializedName("createdBy")
                    val createdBy: String,
                    @SerializedName("createdOn")
                    val createdOn: String,
                    @SerializedName("hibernateLazyInitializer")
                    val hibernateLazyInitializer: HibernateLazyInitializer,
                    @SerializedName("updatedBy")
                    val updatedBy: Any,
                    @SerializedName("updatedOn")
                    val updatedOn: Any
                ) {
                    /**
                     * An empty class, so Gson reads the hibernateLazyInitializer object and drops
                     * all its fields. This class is distinct from the same-named class in
                     * SubCategoryEntity.
                     */
                    class HibernateLazyInitializer
                }

                /**
                 * Same empty shape as the class inside CategoryEntity, used only for the
                 * subcategory's key.
                 */
                class HibernateLazyInitializer
            }
        }
    }
}
