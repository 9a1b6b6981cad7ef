/*
 * Puts an address result into the supplied TextView for the idling info bubble, and shows "--"
 * whenever the received string is empty.
 */
package `in`.here.volvo.android.hotspotzone

import android.widget.TextView

import `in`.here.volvo.android.utils.vecvgmaputils.AddressResultObserver

class IdlingInfoBubbleAddressObserver(private val tvLocation: TextView) : AddressResultObserver {

    override fun onAddressReceived(addressString: String) {
        if (addressString.isEmpty()) {
            tvLocation.text = "--"
        } else {
            tvLocation.text = addressString
        }
    }
}
