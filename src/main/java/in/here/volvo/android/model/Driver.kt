/*
 * Carries a driver's contact and address fields, where only name, type, firstName, lastName and
 * personId may be null.
 */
package `in`.here.volvo.android.model

data class Driver(
    val countryCode: String,
    val imageUrl: String,
    val mobileNo: String,
    val name: String?,
    val type: String?,
    val firstName: String?,
    val lastName: String?,
    val personId: String?,
    val addressLineOne: String,
    val addressLineTwo: String,
    val city: String
)
