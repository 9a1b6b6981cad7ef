/*
 * Shows an idling address lookup result in the given TextView, and writes "--" instead when the
 * lookup returns an empty string.
 */
package `in`.here.volvo.android.hotspotzone

import android.widget.TextView

import `in`.here.volvo.android.utils.vecvgmaputils.AddressResultObserver

class IdlingBubbleAddressObserver(private val tvLocation: TextView) : AddressResultObserver {

    override fun onAddressReceived(addressString: String) {
        if (addressString.isEmpty()) {
            tvLocation.text = "--"
        } else {
            tvLocation.text = addressString
        }
    }
}
