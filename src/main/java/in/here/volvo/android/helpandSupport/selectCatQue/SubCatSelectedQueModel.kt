/*
 * Wraps a ResponseObject with a message, a status flag and a string status code.
 */
package `in`.here.volvo.android.helpandSupport.selectCatQue

data class SubCatSelectedQueModel(
    val message: String,
    val responseObject: ResponseObject,
    val status: Boolean,
    val statusCode: String
)
