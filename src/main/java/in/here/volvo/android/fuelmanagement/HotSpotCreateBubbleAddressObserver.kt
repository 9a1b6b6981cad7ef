/*
 * Fills the hotspot marker bubble's TextView with the resolved address, and shows a double dash
 * when the address string is empty.
 */
package `in`.here.volvo.android.fuelmanagement

import android.widget.TextView

import `in`.here.volvo.android.utils.vecvgmaputils.AddressResultObserver

class HotSpotCreateBubbleAddressObserver(
    val tvLocation: TextView
) : AddressResultObserver {
    override fun onAddressReceived(addressString: String) {
        if (addressString.isEmpty())
            tvLocation.text = "--"
        else
            tvLocation.text = addressString
    }
}
