/*
 * Models a FAQ response in which a message, a status flag and a status code wrap a list of
 * FaqDetail entries.
 */
package `in`.here.volvo.android.model

data class ResponseFaq(
    val message: String,
    val responseObject: ResponseObject,
    val status: Boolean,
    val statusCode: String
) {
    data class ResponseObject(
        val faqDetails: List<FaqDetail>
    ) {
        /**
         * Only isOpen is a var, so an entry's open flag can change in place; updatedAt and
         * updatedBy take any non-null value.
         */
        data class FaqDetail(
            val answer: String,
            val category: String,
            val createdAt: String,
            val createdBy: String,
            val faqId: Int,
            val priority: Int,
            val question: String,
            val status: Boolean,
            val subCategory: String,
            val updatedAt: Any,
            val updatedBy: Any,
            var isOpen: Boolean,
        )
    }
}
