/*
 * Gives the view model provider a charge-level view model built on the one repository passed in,
 * and rejects any other class.
 */
package `in`.here.volvo.android.home.fragment.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import `in`.here.volvo.android.home.fragment.repositary.HomeFragmentRepositary

/**
 * Builds the charge-level view model around the repository that carries the request headers.
 */
class CurrentChargeViewModelFactory(private val repositary: HomeFragmentRepositary) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The check also passes when a supertype such as ViewModel itself is requested.
        if (modelClass.isAssignableFrom(CurrentChargeViewModel::class.java)) {
            return CurrentChargeViewModel(repositary) as T
        }
        // Any other class fails here at runtime.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
