/*
 * Appends a received address to a shared string holder and shows the result in the fragment's
 * location-address text view, with labelCurrentLocation as the styled lead text. A blank address
 * is shown as two dashes. The holder is changed in place, so each call appends to whatever earlier
 * calls left there.
 */
package `in`.here.volvo.android.trackfleet.fragments

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.utils.VECVTextUtils
import `in`.here.volvo.android.utils.vecvgmaputils.AddressResultObserver
import kotlin.jvm.internal.Ref

internal class ViewLocationAddressObserver(
    private val valueCurrentLocation: Ref.ObjectRef<String>,
    private val fragment: VehiclePlaybackAndTrackFragment,
    private val labelCurrentLocation: String
) : AddressResultObserver {
    override fun onAddressReceived(address: String) {
        valueCurrentLocation.element = "${valueCurrentLocation.element}${address.takeIf { it.isNotBlank() } ?: "--"}"
        fragment.requireView().findViewById<AppCompatTextView>(R.id.tv_location_address).visibility =
            View.VISIBLE

        fragment.requireView().findViewById<AppCompatTextView>(R.id.tv_location_address).text =
            VECVTextUtils.getStartingTextSpanned(
                labelCurrentLocation,
                fragment.resources.getColor(R.color.text_grey828EA7),
                "${valueCurrentLocation.element}"
            )
    }

}
