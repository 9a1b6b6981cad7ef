/*
 * Wraps the customer details that UserDetailRes carries as its payload.
 */
package `in`.here.volvo.android.helpandSupport.myEicherIssue.Responses.userDetailRes

data class ResponseObject(
    val customerDetailsResponse: CustomerDetailsResponse
)
