/*
 * Writes a resolved address into the given TextView, showing "--" instead when the address string
 * arrives empty.
 */
package `in`.here.volvo.android.hotspotzone

import android.widget.TextView

import `in`.here.volvo.android.utils.vecvgmaputils.AddressResultObserver

class InfoBubbleAddressObserver internal constructor(private val tvLocation: TextView) :
    AddressResultObserver {
    override fun onAddressReceived(addressString: String) {
        if (addressString.isEmpty()) {
            tvLocation.text = "--"
        } else {
            tvLocation.text = addressString
        }
    }
}
