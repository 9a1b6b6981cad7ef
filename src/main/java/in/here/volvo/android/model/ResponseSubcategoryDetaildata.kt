/*
 * Holds a nested response about one subcategory's products: status, statusCode and message sit
 * beside an object whose list has one entry per product, and each product carries its own list of
 * key/value entries. Being data classes, they get equality, copy and toString from their
 * constructor fields.
 */
package `in`.here.volvo.android.model

data class ResponseSubcategoryDetaildata(
    val message: String,
    val responseObject: ResponseObject,
    val status: Boolean,
    val statusCode: String
) {
    /**
     * Only nests productDataList one level below the top-level status fields.
     */
    data class ResponseObject(
        val productDataList: List<ProductData>
    ) {
        /**
         * Every field is non-nullable; fields typed Any take a value of any type, so a caller must
         * check its runtime type before using it.
         */
        data class ProductData(
            val bannerContent: String,
            val bannerImageUrl: String,
            val brochure: String,
            val cateId: String,
            val centreImageUrl: String,
            val description: String,
            val exterior_option_360: String,
            val folder_name_360: String,
            val interior_option_360: String,
            val introduction: String,
            val leftImageUrl: String,
            val productApplication: Any,
            val productBenefits: Any,
            val productExterior: Any,
            val productId: String,
            val productImageUrl: String,
            val productInterior: Any,
            val productName: String,
            val productSlug: String,
            val productTechnology: Any,
            val productTestmonials: Any,
            val productType: String,
            val productVideo: Any,
            val productkey: List<Productkey>,
            val relatedFertId: String,
            val rightImageUrl: String,
            val specification: String,
            val status: Any,
            val subcateId: String
        ) {
            /**
             * One key_name/key_value pair for a product, with ids held as strings.
             */
            data class Productkey(
                val key_name: String,
                val key_value: String,
                val product_id: String,
                val selected_key_id: String
            )
        }
    }
}
