/*
 * Models a response whose filterByNameResponse list pairs names with personId strings. Both fields
 * are var, so entries can be edited after creation.
 */
package `in`.here.volvo.android.model

data class ResponseFilterNameList(
    val message: String,
    val responseObject: ResponseObject,
    val status: Boolean,
    val statusCode: String
) {
    data class ResponseObject(
        val filterByNameResponse: ArrayList<FilterNameObject>
    ) {
        data class FilterNameObject(
            var name: String,
            var personId: String,
        )
    }
}
