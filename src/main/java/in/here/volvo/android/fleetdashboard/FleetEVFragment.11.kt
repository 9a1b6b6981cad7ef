package `in`.here.volvo.android.fleetdashboard

import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatToggleButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import `in`.here.volvo.android.R
import `in`.here.volvo.android.fleetdashboard.interfaces.FilterInterface
import `in`.here.volvo.android.fleetdashboard.interfaces.FleetDbInterface

/**
 * This fragment is itself the CompoundButton.OnCheckedChangeListener that the reset methods detach
 * and reattach on each card toggle.
 */
class FleetEVFragment : Fragment(), FilterInterface, View.OnClickListener,
    FleetDbInterface,
    CompoundButton.OnCheckedChangeListener {

    //set 6
    // Detaches the toggle listeners, checks every toggle and shows the first panel of each card,
    // then reattaches the listeners.
    private fun resetCheck6() {
        // Everything in this block runs inside one catch-all. requireView() throws if the fragment
        // has no view yet or its view is gone, and a missing id or a wrong view type also throws.
        // Any of these ends the reset at that step without an error. Toggles already detached
        // above then keep a null listener.
        try {
            // The listeners are removed first because setting isChecked on a CompoundButton calls
            // its OnCheckedChangeListener when the state changes. Without this, the forced checks
            // below would run this fragment's onCheckedChanged for every toggle that was
            // unchecked.
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffi).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffiKm).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPC).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleVCMP).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleAECV).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleRE).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleHAPC).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.togglePDV).setOnCheckedChangeListener(null)

            // Only unchecked toggles are written. A toggle that is already checked is left alone,
            // so its state is the same either way.
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffi).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffi).isChecked = true
            }
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffiKm).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffiKm).isChecked = true
            }
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPC).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPC).isChecked = true
            }
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleVCMP).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleVCMP).isChecked = true
            }
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleAECV).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleAECV).isChecked = true
            }
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleRE).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleRE).isChecked = true
            }
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleHAPC).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleHAPC).isChecked = true
            }
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.togglePDV).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.togglePDV).isChecked = true
            }
            // Each card has three panels: a ConstraintLayout first panel, a LinearLayout second
            // panel and a FrameLayout no-data panel. The reset leaves exactly one of them visible,
            // the first. Hiding the no-data panel too means an earlier empty-data state is cleared
            // along with the second panel.
            requireView().findViewById<ConstraintLayout>(R.id.llVehcicleEffiKwh).visibility = View.VISIBLE
            // The generic type must match the view class in the layout. findViewById casts to it,
            // so a mismatch throws here and ends the reset early.
            requireView().findViewById<LinearLayout>(R.id.llVehicleEffiencyKwh).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llVehicleKwhNoData).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llVehicleEffiencyKm).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llVehcicleEfi).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llVehicleDeffKmNoData).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llTPC1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llTPC2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llTPCNoData).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llVCMP1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llVCMP2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llVCMPNoData).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llAECV1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llAECV2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llAECVNoData).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llRE1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llRE2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llRENoData).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llHAPC1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llHAPC2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llHAPCNoData).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llPDV1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llPDV2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llPDVNoData).visibility = View.GONE

            // The listeners are reattached only after every toggle and panel is in its reset
            // state. User taps from here on reach onCheckedChanged, but none of the changes made
            // above do.
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffi).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffiKm).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPC).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleVCMP).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleAECV).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleRE).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleHAPC).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.togglePDV).setOnCheckedChangeListener(this)


        } catch (e: Throwable) {

        }

    }

    // Same as resetCheck6, with the TPCV card in place of the RE card.
    private fun resetCheck7() {
        // This variant needs toggleTPCV and the llTPCV panels to be present in the inflated view.
        // If a lookup comes back empty, the resulting exception is swallowed below, and the
        // toggles detached before it keep no listener.
        try {
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffi).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffiKm).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPC).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleVCMP).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleAECV).setOnCheckedChangeListener(null)
            // This sixth toggle is TPCV, where resetCheck6 uses RE. The toggleRE toggle and the
            // llRE panels are not touched by this method.
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPCV).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleHAPC).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.togglePDV).setOnCheckedChangeListener(null)
            // As in resetCheck6, the checks are forced only while the listeners are detached, so
            // no change callback runs for them.
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffi).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffi).isChecked = true
            }
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffiKm).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffiKm).isChecked = true
            }
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPC).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPC).isChecked = true
            }
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleVCMP).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleVCMP).isChecked = true
            }
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleAECV).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleAECV).isChecked = true
            }
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPCV).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPCV).isChecked = true
            }
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleHAPC).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleHAPC).isChecked = true
            }
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.togglePDV).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.togglePDV).isChecked = true
            }
            requireView().findViewById<ConstraintLayout>(R.id.llVehcicleEffiKwh).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llVehicleEffiencyKwh).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llVehicleKwhNoData).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llVehicleEffiencyKm).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llVehcicleEfi).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llVehicleDeffKmNoData).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llTPC1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llTPC2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llTPCNoData).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llVCMP1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llVCMP2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llVCMPNoData).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llAECV1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llAECV2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llAECVNoData).visibility = View.GONE
            // The TPCV card gets the same three-panel reset as the other cards: first panel
            // visible, second and no-data panels gone.
            requireView().findViewById<ConstraintLayout>(R.id.llTPCV1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llTPCV2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llTPCVNoData).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llHAPC1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llHAPC2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llHAPCNoData).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llPDV1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llPDV2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llPDVNoData).visibility = View.GONE
            // Reattaching happens last, in the same order as the detach above. Only the eight
            // toggles detached here get this fragment back as their listener.
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffi).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffiKm).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPC).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleVCMP).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleAECV).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPCV).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleHAPC).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.togglePDV).setOnCheckedChangeListener(this)
        } catch (e: Throwable) {
        }
    }

}
