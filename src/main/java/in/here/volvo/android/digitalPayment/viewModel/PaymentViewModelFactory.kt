/*
 * Returns a PaymentViewModel built on the given repository when the requested class can hold one,
 * ViewModel included. Any other class throws IllegalArgumentException.
 */
package `in`.here.volvo.android.digitalPayment.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import `in`.here.volvo.android.digitalPayment.repository.PaymentRepository

class PaymentViewModelFactory(private val repository: PaymentRepository) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(PaymentViewModel::class.java)) {
            return PaymentViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
