/*
 * Three repository calls share one enqueue helper, each posting into its own live data: plans,
 * payment URL and payment confirmation. The live data objects last as long as the view model.
 * Repeating a call replaces the previous value, and observers attached later still get the latest
 * one.
 */
package `in`.here.volvo.android.digitalPayment.viewModel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import `in`.here.volvo.android.digitalPayment.model.GenratePaymentUrlRequest
import `in`.here.volvo.android.digitalPayment.model.PaymentConfirmationRequest
import `in`.here.volvo.android.digitalPayment.model.PaymentConfirmationResponse
import `in`.here.volvo.android.digitalPayment.model.PaymentUrlResponse
import `in`.here.volvo.android.digitalPayment.model.PlansModel
import `in`.here.volvo.android.digitalPayment.repository.PaymentRepository
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Each call posts the reply body to its live data; an error reply or a failure posts nothing.
 */
class PaymentViewModel(private val repository: PaymentRepository) : ViewModel() {
    /**
     * The getter is renamed to responseplans so it does not clash on the JVM with the explicit
     * getResponseplans function below.
     */
    @get:JvmName("responseplans")
    val responseplans = MutableLiveData<PlansModel>()
    /**
     * Public with no getter function, unlike the other two.
     */
    val responsePaymentConfirmation = MutableLiveData<PaymentConfirmationResponse>()
    private val responsePaymentUrlResponse = MutableLiveData<PaymentUrlResponse>()

    fun getResponseplans(): MutableLiveData<PlansModel> = responseplans

    fun getResponsePaymentUrlResponse(): MutableLiveData<PaymentUrlResponse> = responsePaymentUrlResponse

    fun getPlans() = enqueue(repository.getPlans(), responseplans)

    fun getPaymentUrlRequest(request: GenratePaymentUrlRequest) =
        enqueue(repository.getPaymentUrlRequest(request), responsePaymentUrlResponse)

    fun getPaymentConfirmation(request: PaymentConfirmationRequest) =
        enqueue(repository.getPaymentConfirmation(request), responsePaymentConfirmation)

    /**
     * Generic over the body type, which keeps each call matched to its live data at compile time.
     */
    private fun <T> enqueue(call: Call<T>, liveData: MutableLiveData<T>) {
        call.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    liveData.postValue(body)
                }
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                // Only logged; the live data keeps its previous value.
                Log.e("PaymentViewModel", t.localizedMessage.toString())
            }
        })
    }
}
