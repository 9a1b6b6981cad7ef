/*
 * Writes a resolved address into the bubble's TextView when it arrives, and writes a single dash
 * in its place when the string is empty.
 */
package `in`.here.volvo.android.fuelmanagement

import android.widget.TextView

import `in`.here.volvo.android.utils.vecvgmaputils.AddressResultObserver

// Set address in the Ev info bubble
class EvSetBubbleAddressObserver(
    private val tvLocation: TextView,
    ) : AddressResultObserver {

    override fun onAddressReceived(address: String) {
        if (address != "")
            tvLocation.text = address
        else
            tvLocation.text = "-"
    }
}
