/*
 * Wraps one RequestEicherLiveData as its single requestData property.
 */
package `in`.here.volvo.android.model

data class EicherLive(
    val requestData: RequestEicherLiveData
)
