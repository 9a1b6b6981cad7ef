/*
 * Updates the renew and disable buttons after a row click. If the fragment reports a checked item
 * and MyConstants.insEditAccwssSub is set, renew is shown and disable is hidden. With no checked
 * item, the reverse applies.
 */
package `in`.here.volvo.android.mySubcription.fragment

import android.view.View
import android.widget.Button

import `in`.here.volvo.android.mySubcription.adapter.InsuranceAdapter
import `in`.here.volvo.android.utils.MyConstants

class TextChangedPositionListener(
    private val fragment: InsuranceFragment,
    private val btnRenew: Button,
    private val btnDisable: Button
) : InsuranceAdapter.InsuranceInterface {
    override fun onPositionClicked(position: Int) {
        if (fragment.checkItemChecked()) {
            // When an item is checked but this flag is false, both buttons keep the visibility
            // they already had.
            if (MyConstants.insEditAccwssSub) {
                btnRenew.visibility = View.VISIBLE
                btnDisable.visibility = View.GONE

            }

        } else {
            btnRenew.visibility = View.GONE
            btnDisable.visibility = View.VISIBLE
        }
    }
}
