/*
 * Passes each keystroke in the search field to the filter of the adapter's singleAdapter, so
 * filtering follows the typed text.
 */
package `in`.here.volvo.android.manageTeam.adapter

import android.text.Editable
import android.text.TextWatcher

class SearchTextWatcher(private val adapter: AdapterPilotAssignFleetWithDate) : TextWatcher {

    override fun afterTextChanged(s: Editable) {
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(cs: CharSequence, start: Int, before: Int, count: Int) {
        // The !! throws if singleAdapter is still null when typing starts.
        adapter.singleAdapter!!.getFilter().filter(cs)
    }
}
