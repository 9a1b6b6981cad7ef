package `in`.here.volvo.android.model

/**
 * Reply of the profile update and document upload requests. statusCode is kept as a String.
 */
data class ResponseUpdateProfile(
    val message: String?,
    val status: Boolean?,
    val statusCode: String?
) {
    @JvmName("messageFn") fun getMessage() = message
}
