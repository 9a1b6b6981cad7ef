/*
 * Models the reply to adding a user, nesting the new user's first name, last name and role inside
 * a status envelope.
 */
package `in`.here.volvo.android.model

/**
 * None of these fields has a default, so code building this class must supply all four.
 */
data class ResponseAddUser(
    val message: String,
    val responseObject: ResponseObject,
    val status: Boolean,
    val statusCode: String
) {
    data class ResponseObject(
        val userDetails: UserDetails
    ) {
        data class UserDetails(
            val firstName: String,
            val lastName: String,
            val roleName: String
        )
    }
}
