/*
 * Holds a product list response as nested immutable data classes: the outer class carries the
 * status fields and a ResponseObject, which wraps a list of ProductData, each with its own
 * Productkey list.
 */
package `in`.here.volvo.android.model

/**
 * As a data class, its equals, hashCode and copy cover all four properties, including the whole
 * nested responseObject.
 */
data class ResponseProductList(
    val message: String,
    val responseObject: ResponseObject,
    val status: Boolean,
    val statusCode: String
) {
    data class ResponseObject(
        val productDataList: List<ProductData>
    ) {
        /**
         * Several section fields are typed Any, so callers must check their runtime type before
         * use.
         */
        data class ProductData(
            val bannerImageUrl: String,
            val brochure: String,
            val cateId: String,
            val centreImageUrl: String,
            val description: String,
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
            val rightImageUrl: String,
            val specification: String,
            val subcateId: String
        ) {
            /**
             * These properties keep snake_case names, unlike the camelCase fields above, and any
             * code that refers to them uses those names as written.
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
