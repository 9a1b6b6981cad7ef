/*
 * Reacts to edits in the search field. Empty text rebinds the full alertList in a new
 * InsuranceAdapter. Any other text is passed to the fragment's filterData. Only onTextChanged does
 * work; the before and after hooks are empty.
 */
package `in`.here.volvo.android.mySubcription.fragment

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.mySubcription.adapter.InsuranceAdapter

internal class SearchTextWatcher(
    private val tvNoInsurance: TextView,
    private val recylerInsurance: RecyclerView,
    private val fragment: InsuranceFragment,
    private val btnRenew: Button,
    private val btnDisable: Button
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(cs: CharSequence, start: Int, before: Int, count: Int) {
        if (cs.isEmpty()) {

            // Resets both views before the full list is bound, so no visibility left by an earlier
            // filter remains.
            tvNoInsurance.visibility = View.GONE
            recylerInsurance.visibility = View.VISIBLE

            // The fragment keeps the new adapter, so its other code works with the list that is
            // now shown; row clicks go to TextChangedPositionListener.
            fragment.insuranceAdapter =
                InsuranceAdapter(fragment.countvalue, fragment.requireContext(), fragment.alertList,
                    TextChangedPositionListener(fragment, btnRenew, btnDisable), TextChangedOnchecked())

            recylerInsurance.adapter = fragment.insuranceAdapter
        } else {
            // The raw query text is passed as is; matching and rebinding happen inside filterData.
            fragment.filterData(cs.toString())

        }
    }

    override fun afterTextChanged(s: Editable) {

    }
}
