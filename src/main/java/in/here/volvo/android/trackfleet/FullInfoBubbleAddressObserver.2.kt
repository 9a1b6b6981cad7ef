/*
 * Fills the location text of an info-bubble view with the result of an address lookup. The
 * fallback text comes from the playback activity's resources.
 */
package `in`.here.volvo.android.trackfleet

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.utils.vecvgmaputils.AddressResultObserver

class FullInfoBubbleAddressObserver internal constructor(private val v: View, private val playback: ActivityTrackRoutePlayback) :
        AddressResultObserver {

    override fun onAddressReceived(addressString: String) {
        // An empty lookup result shows the no-address string instead of leaving the field blank.
        if (TextUtils.isEmpty(addressString))
            v.findViewById<TextView>(R.id.tvLocation).text = (playback.resources.getString(R.string.no_address))
        else
            v.findViewById<TextView>(R.id.tvLocation).text = (addressString)
    }
}
