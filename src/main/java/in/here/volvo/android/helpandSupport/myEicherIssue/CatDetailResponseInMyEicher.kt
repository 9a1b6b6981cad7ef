/*
 * Reply holder whose responseObject is this package's paged ResponseObject, not the onboarding
 * one.
 */
package `in`.here.volvo.android.helpandSupport.myEicherIssue

data class CatDetailResponseInMyEicher(
    val message: String,
    val responseObject: ResponseObject,
    val responseTime: Int,
    val status: Boolean,
    val statusCode: String
)
