/*
 * Contract for API results: a call reports either a response object or a thrown error.
 */
package `in`.here.volvo.android.myalert.api

interface APICallBackResult {

    fun onSuccess(response: Any?)

    fun onFailed(error: Throwable)

}
