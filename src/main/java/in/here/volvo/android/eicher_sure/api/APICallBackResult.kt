/*
 * Callback pair through which an API call reports its response or error.
 */
package `in`.here.volvo.android.eicher_sure.api

interface APICallBackResult {
    fun onSuccess(response: Any?)
    fun onFailed(error: Throwable)
}
