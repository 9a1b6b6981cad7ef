/*
 * Runs one repository call and exposes its result as live data. getCustomerDetails enqueues the
 * request, and the callback posts into the field that getResponseCustomerDetails returns.
 */
package `in`.here.volvo.android.digitalPayment.viewModel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import `in`.here.volvo.android.digitalPayment.model.CustomerDetailsResponse
import `in`.here.volvo.android.digitalPayment.repository.PaymentRepository
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Posts the customer details reply body; an error reply or a failure posts nothing.
 */
class MainViewModel(private val repository: PaymentRepository) : ViewModel() {
    private val responseCustomerDetails = MutableLiveData<CustomerDetailsResponse>()

    fun getResponseCustomerDetails(): MutableLiveData<CustomerDetailsResponse> = responseCustomerDetails

    fun getCustomerDetails() {
        repository.getCustomerDetails().enqueue(object : Callback<CustomerDetailsResponse> {
            override fun onResponse(call: Call<CustomerDetailsResponse>, response: Response<CustomerDetailsResponse>) {
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    // postValue hands the value to the main thread, so it works whatever thread
                    // the callback runs on; observers get only the latest body.
                    responseCustomerDetails.postValue(body)
                }
            }

            override fun onFailure(call: Call<CustomerDetailsResponse>, t: Throwable) {
                // Failures are only logged; observers are not told.
                Log.e("MainViewModel", t.localizedMessage.toString())
            }
        })
    }
}
