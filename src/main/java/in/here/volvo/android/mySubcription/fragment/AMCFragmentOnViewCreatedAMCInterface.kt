/*
 * When a list row is clicked, sets the renew and disable buttons from whether the fragment reports
 * any checked item.
 */
package `in`.here.volvo.android.mySubcription.fragment

import android.view.View
import android.widget.Button
import `in`.here.volvo.android.mySubcription.adapter.AMCAdapter
import `in`.here.volvo.android.utils.MyConstants

class AMCFragmentOnViewCreatedAMCInterface(private val fragment: AMCFragment, private val btn_renew: Button, private val btn_disable: Button) : AMCAdapter.AMCInterface {
    override fun onPositionClicked(position: Int) {
        if (fragment.checkItemChecked()) {
            // Without MyConstants.amcEditAccessSub, a checked item leaves both buttons as they
            // are. When nothing is checked, disable is shown and renew is hidden.
            if (MyConstants.amcEditAccessSub) {
                btn_renew.visibility = View.VISIBLE
                btn_disable.visibility = View.GONE
            }
        } else {
            btn_renew.visibility = View.GONE
            btn_disable.visibility = View.VISIBLE
        }
    }
}
