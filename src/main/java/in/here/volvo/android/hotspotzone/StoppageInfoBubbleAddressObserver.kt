/*
 * Fills the stoppage info bubble's TextView with the received address, and shows the placeholder
 * "--" whenever that address string is empty.
 */
package `in`.here.volvo.android.hotspotzone

import android.widget.TextView

import `in`.here.volvo.android.utils.vecvgmaputils.AddressResultObserver

class StoppageInfoBubbleAddressObserver(private val tvLocation: TextView) :
    AddressResultObserver {
    override fun onAddressReceived(addressString: String) {
        if (addressString.isEmpty()) {
            tvLocation.text = "--"
        } else {
            tvLocation.text = addressString
        }
    }
}
