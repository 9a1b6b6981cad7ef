/*
 * Filters an ExtendedWarntyFragment's alert lists as its search box changes, choosing the list by
 * the fragment's activTab. Each edit is trimmed and lowercased in the default locale; empty text
 * turns pagination on, text turns it off when the tab's adapter exists, and the tab's search
 * filter then runs only if its list has items.
 */
package `in`.here.volvo.android.mySubcription.fragment

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import java.util.Locale

class ExtendedWarntySearchWatcher(
    private val etSearch: EditText,
    private val fragment: ExtendedWarntyFragment
) : TextWatcher {
    override fun afterTextChanged(editable: Editable) {
        val s = etSearch.text.toString().trim().lowercase(Locale.getDefault())
        // activTab 1 uses alertList and extendedAdapter; any other value uses the Eligible list
        // and adapter.
        if (fragment.activTab == 1) {

            if (s.isEmpty()) {
                fragment.setPaginate(true)
                // Checking for null first lets the !! size read succeed; an empty list skips
                // filtering.
                if (fragment.alertList != null && fragment.alertList?.size!!> 0)
                fragment.seachFilter(s)
            } else if (fragment.extendedAdapter != null && s.isNotEmpty()) {
                fragment.setPaginate(false)
                if (fragment.alertList != null && fragment.alertList?.size!!> 0)
                fragment.seachFilter(s)
            } else {
                fragment.extendedAdapter?.refreshData(fragment.alertList)
            }
        } else{
            if (s.isEmpty()) {
                fragment.setPaginate(true)
                if (fragment.alertListEligible != null && fragment.alertListEligible?.size!!> 0)
                fragment.seachFilterEligible(s)
            } else if (fragment.extendedAdapterEligible != null && s.isNotEmpty()) {
                fragment.setPaginate(false)
                if (fragment.alertListEligible != null && fragment.alertListEligible?.size!!> 0)
                fragment.seachFilterEligible(s)
            } else {
                fragment.extendedAdapterEligible?.refreshData(fragment.alertListEligible)
            }
        }
    }

    override fun beforeTextChanged(cs: CharSequence, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(cs: CharSequence, start: Int, before: Int, count: Int) = Unit
}
