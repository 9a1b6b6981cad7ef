/*
 * Immutable data classes hold a response made of a message, a status flag and a status code, which
 * wrap nested lists of category, Devision and language entries.
 */
package `in`.here.volvo.android.model

data class ResponseComplaintCategory(
    val message: String,
    val responseObject: ResponseObject,
    val status: Boolean,
    val statusCode: String
) {
    data class ResponseObject(
        val categoryLanguageAndDevision: CategoryLanguageAndDevision
    ) {
        data class CategoryLanguageAndDevision(
            val categoryList: List<Category>,
            val devisionList: List<Devision>,
            val languageList: List<Language>
        ) {
            /**
             * Category, Devision and Language each pair a codeValue with a keyCode but remain
             * separate types.
             */
            data class Category(
                val codeValue: String,
                val keyCode: String
            )

            data class Devision(
                val codeValue: String,
                val keyCode: String
            )

            data class Language(
                val codeValue: String,
                val keyCode: String
            )
        }
    }
}
