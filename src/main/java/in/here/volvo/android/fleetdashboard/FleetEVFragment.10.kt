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
 * The fragment is itself the CompoundButton listener for the metric toggles. Both reset methods
 * take it off the toggles and then register it again as `this`.
 */
class FleetEVFragment : Fragment(), FilterInterface, View.OnClickListener, FleetDbInterface,
    CompoundButton.OnCheckedChangeListener {

    /**
     * Returns the dashboard to its default state. All eight toggles end up checked. For each
     * metric, only the ConstraintLayout view is shown, and the LinearLayout and the FrameLayout
     * are hidden. This version covers AECV. resetCheck5 covers VCMP in its place.
     */
    private fun resetCheck4() {
        // requireView() throws IllegalStateException when the fragment has no view. A findViewById
        // whose type argument doesn't match the layout throws ClassCastException. Either one ends
        // the method at that step, and nothing is reported, so the steps after it don't run.
        try {
            // Detach listeners so checking the toggles below doesn't fire onCheckedChanged
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffi)
                .setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffiKm)
                .setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPC)
                .setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleAECV)
                .setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPCV)
                .setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleRE)
                .setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleHAPC)
                .setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.togglePDV)
                .setOnCheckedChangeListener(null)

            // Only unchecked toggles are written, so a toggle that is already checked is left
            // alone. Listeners are off at this point, so onCheckedChanged doesn't run for these
            // writes.
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffi).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffi).isChecked =
                    true
            }
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffiKm).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffiKm).isChecked =
                    true
            }
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPC).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPC).isChecked = true
            }
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleAECV).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleAECV).isChecked = true
            }
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPCV).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPCV).isChecked = true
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

            // Each metric has three views: a ConstraintLayout (shown here), a LinearLayout and a
            // FrameLayout (both hidden). The result is that exactly one of the three is visible
            // per metric. The two vehicle-efficiency rows don't follow the 1/2/NoData id pattern.
            // Go by the type argument, not the id, to see which view is shown.
            requireView().findViewById<ConstraintLayout>(R.id.llVehcicleEffiKwh).visibility =
                View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llVehicleEffiencyKwh).visibility =
                View.GONE
            // The NoData frame is hidden as well, so a metric that was last showing that frame
            // goes back to its ConstraintLayout view.
            requireView().findViewById<FrameLayout>(R.id.llVehicleKwhNoData).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llVehicleEffiencyKm).visibility =
                View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llVehcicleEfi).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llVehicleDeffKmNoData).visibility =
                View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llTPC1).visibility =
                View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llTPC2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llTPCNoData).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llAECV1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llAECV2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llAECVNoData).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llTPCV1).visibility =
                View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llTPCV2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llTPCVNoData).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llRE1).visibility =
                View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llRE2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llRENoData).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llHAPC1).visibility =
                View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llHAPC2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llHAPCNoData).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llPDV1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llPDV2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llPDVNoData).visibility = View.GONE

            // Listeners come back only after every toggle and view above has been set. From here
            // on, user taps on these toggles reach onCheckedChanged again.
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffi)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffiKm)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPC)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleAECV)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPCV)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleRE)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleHAPC)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.togglePDV)
                .setOnCheckedChangeListener(this)

        } catch (e : Exception) {}


    }

    /**
     * This is the same reset as resetCheck4, except that toggleVCMP and the llVCMP views take the
     * place of toggleAECV and the llAECV views. The other seven metrics are handled the same way
     * in both methods. A change to one of those seven must be made in both methods to keep the two
     * resets alike.
     */
    private fun resetCheck5() {

        // Failures behave as in resetCheck4. An IllegalStateException from requireView() or a
        // ClassCastException from a lookup ends the method at that step without a report.
        try {
            // Detach listeners so checking the toggles below doesn't fire onCheckedChanged
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffi)
                .setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffiKm)
                .setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPC)
                .setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleVCMP)
                .setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPCV)
                .setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleRE)
                .setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleHAPC)
                .setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.togglePDV)
                .setOnCheckedChangeListener(null)

            // Unchecked toggles are set to checked while no listener is attached, so
            // onCheckedChanged isn't called for them.
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffi).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffi).isChecked =
                    true
            }
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffiKm).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffiKm).isChecked =
                    true
            }
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPC).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPC).isChecked = true
            }
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleVCMP).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleVCMP).isChecked = true
            }
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPCV).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPCV).isChecked = true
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

            // Per metric, the ConstraintLayout is made visible and the LinearLayout and NoData
            // FrameLayout are hidden. VCMP gets the same three-view treatment that AECV gets in
            // resetCheck4.
            requireView().findViewById<ConstraintLayout>(R.id.llVehcicleEffiKwh).visibility =
                View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llVehicleEffiencyKwh).visibility =
                View.GONE
            requireView().findViewById<FrameLayout>(R.id.llVehicleKwhNoData).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llVehicleEffiencyKm).visibility =
                View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llVehcicleEfi).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llVehicleDeffKmNoData).visibility =
                View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llTPC1).visibility =
                View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llTPC2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llTPCNoData).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llVCMP1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llVCMP2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llVCMPNoData).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llTPCV1).visibility =
                View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llTPCV2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llTPCVNoData).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llRE1).visibility =
                View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llRE2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llRENoData).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llHAPC1).visibility =
                View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llHAPC2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llHAPCNoData).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llPDV1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llPDV2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llPDVNoData).visibility = View.GONE

            // This must stay after the visibility changes. Registering `this` earlier would let
            // the programmatic checks above reach onCheckedChanged.
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffi)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffiKm)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPC)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleVCMP)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPCV)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleRE)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleHAPC)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.togglePDV)
                .setOnCheckedChangeListener(this)

        } catch (e: Exception) {
        }
    }

}
