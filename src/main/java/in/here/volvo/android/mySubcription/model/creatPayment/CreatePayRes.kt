/*
 * Has the same envelope fields, but its payload is typed as ResponseObject.
 */
package `in`.here.volvo.android.mySubcription.model.creatPayment

data class CreatePayRes(
    val message: String,
    val responseObject: ResponseObject,
    val status: Boolean,
    val statusCode: String
)
