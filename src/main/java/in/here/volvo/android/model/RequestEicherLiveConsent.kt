/*
 * Wraps one required EicherLive value under the property request as the outer envelope of this
 * request.
 */
package `in`.here.volvo.android.model

data class RequestEicherLiveConsent(
        val request: EicherLive
)
