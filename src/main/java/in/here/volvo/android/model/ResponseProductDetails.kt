/*
 * Models a product-details response as nested, read-only data classes. An outer envelope holds a
 * message, a boolean status and a string status code, and wraps one ResponseObject, which holds a
 * single ProductData. ProductData holds text and image URL fields, plus lists of typed child
 * records for exterior and interior images, technology features, testimonials and key/value specs.
 * The classes contain no logic, and being data classes gives them value equality, copy and
 * toString.
 */
package `in`.here.volvo.android.model

/**
 * Every property is non-null with no default, so any code that builds these objects must supply
 * every field.
 */
data class ResponseProductDetails(
    val message: String,
    val responseObject: ResponseObject,
    val status: Boolean,
    val statusCode: String
) {
    data class ResponseObject(
        val productData: ProductData
    ) {
        /**
         * productApplication, productBenefits and productVideo are List<Any> and status is Any, so
         * callers must check or cast these values before using them as a specific type.
         */
        data class ProductData(
            val bannerContent: String,
            val productUrl: String,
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
            val productApplication: List<Any>,
            val productBenefits: List<Any>,
            val productExterior: List<ProductExterior>,
            val productId: String,
            val productImageUrl: String,
            val productInterior: List<ProductInterior>,
            val productName: String,
            val productSlug: String,
            val productTechnology: List<ProductTechnology>,
            val productTestmonials: List<Productestmonials>,
            val productType: String,
            val productVideo: List<Any>,
            val productkey: List<Productkey>,
            val relatedFertId: String,
            val rightImageUrl: String,
            val specification: String,
            val status: Any,
            val subcateId: String,
            val cateName: String,
            val subcateName: String
        ) {
            data class Productestmonials(
                val testmonials_image_url: String,
                val product_id: String)

            /**
             * ProductExterior and ProductInterior share the same shape, and product_id links each
             * image record back to its product.
             */
            data class ProductExterior(
                val exterior_id: String,
                val exterior_image_name: String,
                val exterior_image_url: String,
                val product_id: String
            )

            data class ProductInterior(
                val interior_id: String,
                val interior_image_name: String,
                val interior_image_url: String,
                val product_id: String
            )

            data class ProductTechnology(
                val product_id: String,
                val technology_image_name: String,
                val technology_image_url: String,
                val title: String,
                val video_url: String,
                val web_feature_id: String
            )

            /**
             * Each entry pairs a key_name with its key_value, and product_id ties the entry to its
             * product.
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
