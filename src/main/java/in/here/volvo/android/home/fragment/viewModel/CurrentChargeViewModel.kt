/*
 * Fetches charge data for a fleet request and reports the outcome through three LiveData fields
 * that observers watch. getChargeLevel launches a coroutine that asks the repository for a
 * Retrofit Call and enqueues it. The callback posts the body to responseTodaysPerformance, or a
 * message to errorMessage. Both the catch block and exceptionHandler route through onError, which
 * also clears loading. The launched Job is stored so that onCleared can cancel it.
 */
package `in`.here.volvo.android.home.fragment.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import `in`.here.volvo.android.fleetdashboard.model.FleetDBDetailRequest
import `in`.here.volvo.android.fleetdashboard.model.TodaysPerformanceResponse
import `in`.here.volvo.android.home.fragment.repositary.HomeFragmentRepositary
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CurrentChargeViewModel(private val repositary: HomeFragmentRepositary) : ViewModel() {
    /**
     * Each call to getChargeLevel replaces this, so onCleared cancels only the most recent launch.
     */
    var job: Job? = null
    val responseTodaysPerformance = MutableLiveData<TodaysPerformanceResponse>()
    /**
     * Set to false on success and in onError; nothing in this class sets it to true.
     */
    val loading = MutableLiveData<Boolean>()
    /**
     * Turns any exception it receives into an error message through onError, prefixed with
     * "Exception handled: ".
     */
    val exceptionHandler: CoroutineExceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            onError("Exception handled: ${exception.localizedMessage}")
        }
    }
    val errorMessage = MutableLiveData<String>()
    fun getChargeLevel(fleetDashboardDetailRequest: FleetDBDetailRequest) {

        // enqueue returns at once, so the coroutine ends after scheduling the request and the
        // response arrives later in the callback; postValue lets the updates come from any thread.
        job = GlobalScope.launch {
            val call = repositary.geChargeData(fleetDashboardDetailRequest)
            withContext(Dispatchers.IO) {
                call.enqueue(object : Callback<TodaysPerformanceResponse> {
                    override fun onResponse(
                        call: Call<TodaysPerformanceResponse>,
                        response: Response<TodaysPerformanceResponse>
                    ) {
                        try {
                            if (response.isSuccessful) {
                                loading.postValue(false)
                                // A successful response with no body throws here. The catch
                                // posts it as an error message.
                                responseTodaysPerformance.postValue(response.body()!!)
                            } else {
                                // Non-2xx responses post the HTTP status message and leave loading
                                // as it was.
                                errorMessage.postValue(response.message())
                            }
                        } catch (exception: java.lang.Exception) {
                            onError("Exception handled: ${exception.localizedMessage}")
                        }
                    }

                    override fun onFailure(call: Call<TodaysPerformanceResponse>, t: Throwable) {
                        // Network or conversion failures post the throwable's message.
                        errorMessage.postValue(t.localizedMessage.toString())
                    }
                })
            }
        }
    }

    /**
     * Shared by exceptionHandler and the callback's catch block, so both paths post the message
     * and also clear loading.
     */
    private fun onError(message: String) {
        errorMessage.postValue(message)
        loading.postValue(false)
    }

    override fun onCleared() {
        super.onCleared()
        // job stays null until getChargeLevel has run once.
        if (job != null) {
            job!!.cancel()
        }
    }
}
