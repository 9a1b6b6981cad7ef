/*
 * Writes a resolved address into the given TextView for the marker bubble, and writes a single
 * dash when the address string is empty.
 */
package `in`.here.volvo.android.fuelmanagement

import android.widget.TextView

import `in`.here.volvo.android.utils.vecvgmaputils.AddressResultObserver

// Create custom Marker Bubble Address
class EvCreateBubbleAddressObserver(
    private val tvLocation: TextView
) : AddressResultObserver {

    override fun onAddressReceived(address: String) {
        if (address != "") {
            tvLocation.text = address
        } else
            tvLocation.text = "-"
    }
}
