/*
 * Immutable holder of a contact's name, email and phone number.
 */
package `in`.here.volvo.android.helpandSupport.model

data class ContactDetails(
    val contactNumber: String,
    val email: String,
    val firstName: String,
    val lastName: String
)
