/*
 * Wraps a subcategory page with the call's message, status flag and status code.
 */
package `in`.here.volvo.android.helpandSupport

data class SubCatModelForHelpSupport(
    val message: String,
    val responseObject: ResponseObject,
    val status: Boolean,
    val statusCode: String
)
