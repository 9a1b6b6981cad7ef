/*
 * Receives a resolved address for the route playback info bubble and writes it into the view's
 * tvLocation field. An empty result is replaced with the no_address string, and the view must be
 * non-null or the `!!` throws.
 */
package `in`.here.volvo.android.trackfleet

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.utils.vecvgmaputils.AddressResultObserver

class FullInfoBubbleAddressObserver(private val view: View?, private val mainActivity: ActivityFullTrackRoutePlayback) : AddressResultObserver {
    override fun onAddressReceived(addressString: String) {
        if (TextUtils.isEmpty(addressString))
            this.view!!.findViewById<TextView>(R.id.tvLocation).text = mainActivity.resources.getString(R.string.no_address)
        else
            this.view!!.findViewById<TextView>(R.id.tvLocation).text = addressString
    }
}
