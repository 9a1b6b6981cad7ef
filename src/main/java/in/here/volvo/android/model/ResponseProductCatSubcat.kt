/*
 * Immutable data classes model a status-wrapped response holding flat category and subcategory
 * lists, each subcategory nesting its own features; nothing here links or validates them.
 */
package `in`.here.volvo.android.model

/**
 * All four fields are non-null types.
 */
data class ResponseProductCatSubcat(
    val message: String,
    val responseObject: ResponseObject,
    val status: Boolean,
    val statusCode: String
) {
    data class ResponseObject(
        val categoryData: List<CategoryData>,
        val subcategoryData: List<SubcategoryData>
    ) {
        /**
         * Every field is a String, so ids compare as text.
         */
        data class CategoryData(
            val cateDescription: String,
            val cateId: String,
            val cateImageUrl: String,
            val cateName: String,
            val cateSlug: String,
            val productType: String
        )

        /**
         * Nothing here checks that cateId matches any CategoryData entry.
         */
        data class SubcategoryData(
            val cateId: String,
            val subcateDescription: String,
            val subcateId: String,
            val subcateName: String,
            val subcateSlug: String,
            val subcatefeatureData: List<SubcatefeatureData>,
            val topMenuImageUrl: String,
            val webSubcateBannerImageDesktopUrl: String,
            val webSubcateDetailImageUrl: String,
            val webSubcateImageUrl: String
        ) {
            /**
             * short_order is a String, so sorting it as text puts "10" before "9".
             */
            data class SubcatefeatureData(
                val feature_id: String,
                val feature_title: String,
                val short_order: String,
                val subcate_id: String
            )
        }
    }
}
