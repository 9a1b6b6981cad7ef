/*
 * Holds a complaint subcategory reply; its nested object lists subcategories, each a code value
 * paired with a key code.
 */
package `in`.here.volvo.android.model

data class ResponseCompalintSubcategory(
    val message: String,
    val responseObject: ResponseObject,
    val status: Boolean,
    val statusCode: String
) {
    data class ResponseObject(
        val subCategory: List<SubCategory>
    ) {
        data class SubCategory(
            val codeValue: String,
            val keyCode: String
        )
    }
}
