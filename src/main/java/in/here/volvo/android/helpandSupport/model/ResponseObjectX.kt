/*
 * Carries an OTP string together with an integer attempt count.
 */
package `in`.here.volvo.android.helpandSupport.model

data class ResponseObjectX(
    val attempts: Int,
    val otp: String
)
