/*
 * Runs a suspend API call over and over on an IO-dispatched coroutine until cancelled;
 * startAPICalls keeps the launched job for stopAPICalls, while onDestroy cancels the whole scope.
 */
package `in`.here.volvo.android.monthly_report

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class APICaller {

    private val coroutineScope = CoroutineScope(Dispatchers.IO)
    private var job: Job? = null

    fun startAPICalls(intervalMillis: Long, apiCall: suspend () -> Unit) {
        job = coroutineScope.launch {
            while (isActive) {
                apiCall.invoke()
                // The wait starts after each call returns, so calls are spaced by call time plus
                // intervalMillis.
                delay(intervalMillis)
            }
        }
    }

    fun stopAPICalls() {
        job?.cancel()
    }

    fun onDestroy() {
        coroutineScope.cancel()
    }
}
