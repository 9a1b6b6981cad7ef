/*
 * Holds one contact card's string resource ids and icon drawable id.
 */
package `in`.here.volvo.android.helpandSupport.contact_us

data class ContactUsModel(
    val title: Int,
    val icon: Int,
    val description: Int,
    val btnLabel: Int
)
