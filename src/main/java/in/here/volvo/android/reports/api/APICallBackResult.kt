/*
 * Callback contract for API calls: onSuccess gets an untyped response and onFailed gets the error.
 */
package `in`.here.volvo.android.reports.api

interface APICallBackResult {
    fun onSuccess(response: Any?)
    fun onFailed(error: Throwable)
}
