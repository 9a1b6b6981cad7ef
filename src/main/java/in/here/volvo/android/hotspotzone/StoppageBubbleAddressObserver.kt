/*
 * Writes a stoppage address result into the given TextView, and falls back to "--" when the lookup
 * delivers an empty string.
 */
package `in`.here.volvo.android.hotspotzone

import android.widget.TextView

import `in`.here.volvo.android.utils.vecvgmaputils.AddressResultObserver

class StoppageBubbleAddressObserver(private val tvLocation: TextView) : AddressResultObserver {
    override fun onAddressReceived(addressString: String) {
        if(addressString.isEmpty()){
            tvLocation.text="--"
        }else{
            tvLocation.text = addressString
        }

    }

}
