/*
 * Nested payload pairing an attempt count with an onboarding status flag.
 */
package `in`.here.volvo.android.helpandSupport.model.onBordRes

data class ResponseObject(
    val attempts: Int,
    val onboardStatus: Boolean
)
