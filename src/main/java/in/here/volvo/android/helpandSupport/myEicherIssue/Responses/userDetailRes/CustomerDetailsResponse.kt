/*
 * Carries one customer's name, contact and location fields as non-null strings with no defaults.
 */
package `in`.here.volvo.android.helpandSupport.myEicherIssue.Responses.userDetailRes

data class CustomerDetailsResponse(
    val address: String,
    val city: String,
    val customerName: String,
    val customerType: String,
    val email: String,
    val mobileNo: String,
    val myEicherId: String,
    val state: String
)
