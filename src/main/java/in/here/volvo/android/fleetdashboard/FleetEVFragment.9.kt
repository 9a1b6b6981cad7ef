package `in`.here.volvo.android.fleetdashboard

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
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
 * The fragment is its own OnCheckedChangeListener, so the reset methods can hand `this` back to
 * each toggle after detaching it.
 */
class FleetEVFragment : Fragment(), FilterInterface, View.OnClickListener,
    FleetDbInterface, CompoundButton.OnCheckedChangeListener {


    /**
     * Checks all toggles without firing the listener and shows the first panel of
     * each chart, hiding its alternate and no-data panels.
     */
    private fun resetCheck2() {
        // requireView() throws IllegalStateException when the fragment has no view, either before
        // onCreateView or after onDestroyView. findViewById returns null for an id missing from
        // the inflated layout, and the member call on that null throws. Both cases land in the
        // catch, which prints the trace and skips the rest of the reset.
        try {
            // Setting isChecked from code notifies the OnCheckedChangeListener just as a tap does.
            // The listeners are detached first so this fragment is not called back while the reset
            // forces every toggle on.
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffi).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPC).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleVCMP).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleAECV).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPCV).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleRE).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleHAPC).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.togglePDV).setOnCheckedChangeListener(null)

            // Each toggle is set only when it is currently off. A toggle already on is left
            // untouched.
            if (requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffi).isChecked.not()) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffi).isChecked = true
            }
            if (requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPC).isChecked.not()) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPC).isChecked = true
            }
            if (requireView().findViewById<AppCompatToggleButton>(R.id.toggleVCMP).isChecked.not()) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleVCMP).isChecked = true
            }
            if (requireView().findViewById<AppCompatToggleButton>(R.id.toggleAECV).isChecked.not()) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleAECV).isChecked = true
            }
            if (requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPCV).isChecked.not()) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPCV).isChecked = true
            }
            if (requireView().findViewById<AppCompatToggleButton>(R.id.toggleRE).isChecked.not()) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleRE).isChecked = true
            }
            if (requireView().findViewById<AppCompatToggleButton>(R.id.toggleHAPC).isChecked.not()) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleHAPC).isChecked = true
            }
            if (requireView().findViewById<AppCompatToggleButton>(R.id.togglePDV).isChecked.not()) {
                requireView().findViewById<AppCompatToggleButton>(R.id.togglePDV).isChecked = true
            }
            // Each chart has three panels: the ConstraintLayout, a LinearLayout alternate and a
            // FrameLayout no-data panel. After the reset, exactly one panel per chart is visible,
            // the ConstraintLayout. A chart left showing its no-data panel before the reset will
            // show the first panel again until something else hides it.
            requireView().findViewById<ConstraintLayout>(R.id.llVehcicleEffiKwh).visibility = VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llVehicleEffiencyKwh).visibility = GONE
            requireView().findViewById<FrameLayout>(R.id.llVehicleKwhNoData).visibility = GONE

            requireView().findViewById<ConstraintLayout>(R.id.llTPC1).visibility = VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llTPC2).visibility = GONE
            requireView().findViewById<FrameLayout>(R.id.llTPCNoData).visibility = GONE

            requireView().findViewById<ConstraintLayout>(R.id.llVCMP1).visibility = VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llVCMP2).visibility = GONE
            requireView().findViewById<FrameLayout>(R.id.llVCMPNoData).visibility = GONE

            requireView().findViewById<ConstraintLayout>(R.id.llAECV1).visibility = VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llAECV2).visibility = GONE
            requireView().findViewById<FrameLayout>(R.id.llAECVNoData).visibility = GONE

            requireView().findViewById<ConstraintLayout>(R.id.llTPCV1).visibility = VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llTPCV2).visibility = GONE
            requireView().findViewById<FrameLayout>(R.id.llTPCVNoData).visibility = GONE

            requireView().findViewById<ConstraintLayout>(R.id.llRE1).visibility = VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llRE2).visibility = GONE
            requireView().findViewById<FrameLayout>(R.id.llRENoData).visibility = GONE

            requireView().findViewById<ConstraintLayout>(R.id.llHAPC1).visibility = VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llHAPC2).visibility = GONE
            requireView().findViewById<FrameLayout>(R.id.llHAPCNoData).visibility = GONE

            requireView().findViewById<ConstraintLayout>(R.id.llPDV1).visibility = VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llPDV2).visibility = GONE
            requireView().findViewById<FrameLayout>(R.id.llPDVNoData).visibility = GONE

            // Listeners are reattached only after every toggle and panel is set, so later user
            // taps reach onCheckedChanged again. This step is reached only if nothing above threw.
            // An exception partway through leaves the toggles with no listener.
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffi).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPC).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleVCMP).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleAECV).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPCV).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleRE).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleHAPC).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.togglePDV).setOnCheckedChangeListener(this)

        } catch (ex: Exception) {ex.printStackTrace()}
    }

    /**
     * Same reset as [resetCheck2], but with the per-km efficiency toggle and panels
     * in place of the TPC ones.
     */
    private fun resetCheck3() {
        // This reset differs from resetCheck2 only in the second chart: toggleVehicleEffiKm and
        // its panels are reset, and toggleTPC and the llTPC panels are left as they were. Its
        // catch drops the exception without printing it, so a failed lookup here leaves no trace.
        try {
            // Listeners are detached for the same reason as in resetCheck2: forcing isChecked
            // would otherwise call this fragment back.
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffi).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffiKm).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleVCMP).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleAECV).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPCV).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleRE).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleHAPC).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.togglePDV).setOnCheckedChangeListener(null)

            // Each toggle is turned on only when it is currently off, so toggles already on are
            // left untouched.
            if (requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffi).isChecked.not()) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffi).isChecked = true
            }
            if (requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffiKm).isChecked.not()) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffiKm).isChecked = true
            }
            if (requireView().findViewById<AppCompatToggleButton>(R.id.toggleVCMP).isChecked.not()) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleVCMP).isChecked = true
            }
            if (requireView().findViewById<AppCompatToggleButton>(R.id.toggleAECV).isChecked.not()) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleAECV).isChecked = true
            }
            if (requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPCV).isChecked.not()) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPCV).isChecked = true
            }
            if (requireView().findViewById<AppCompatToggleButton>(R.id.toggleRE).isChecked.not()) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleRE).isChecked = true
            }
            if (requireView().findViewById<AppCompatToggleButton>(R.id.toggleHAPC).isChecked.not()) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleHAPC).isChecked = true
            }
            if (requireView().findViewById<AppCompatToggleButton>(R.id.togglePDV).isChecked.not()) {
                requireView().findViewById<AppCompatToggleButton>(R.id.togglePDV).isChecked = true
            }

            // The kWh efficiency chart is reset exactly as in resetCheck2: its ConstraintLayout is
            // shown and its alternate and no-data panels are hidden.
            requireView().findViewById<ConstraintLayout>(R.id.llVehcicleEffiKwh).visibility = VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llVehicleEffiencyKwh).visibility = GONE
            requireView().findViewById<FrameLayout>(R.id.llVehicleKwhNoData).visibility = GONE

            // In the per-km group the ids do not mirror the kWh group. The shown ConstraintLayout
            // is llVehicleEffiencyKm and the hidden LinearLayout is llVehcicleEfi, so match panels
            // by type rather than by name.
            requireView().findViewById<ConstraintLayout>(R.id.llVehicleEffiencyKm).visibility = VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llVehcicleEfi).visibility = GONE
            requireView().findViewById<FrameLayout>(R.id.llVehicleDeffKmNoData).visibility = GONE

            requireView().findViewById<ConstraintLayout>(R.id.llVCMP1).visibility = VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llVCMP2).visibility = GONE
            requireView().findViewById<FrameLayout>(R.id.llVCMPNoData).visibility = GONE

            requireView().findViewById<ConstraintLayout>(R.id.llAECV1).visibility = VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llAECV2).visibility = GONE
            requireView().findViewById<FrameLayout>(R.id.llAECVNoData).visibility = GONE

            requireView().findViewById<ConstraintLayout>(R.id.llTPCV1).visibility = VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llTPCV2).visibility = GONE
            requireView().findViewById<FrameLayout>(R.id.llTPCVNoData).visibility = GONE

            requireView().findViewById<ConstraintLayout>(R.id.llRE1).visibility = VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llRE2).visibility = GONE
            requireView().findViewById<FrameLayout>(R.id.llRENoData).visibility = GONE

            requireView().findViewById<ConstraintLayout>(R.id.llHAPC1).visibility = VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llHAPC2).visibility = GONE
            requireView().findViewById<FrameLayout>(R.id.llHAPCNoData).visibility = GONE

            requireView().findViewById<ConstraintLayout>(R.id.llPDV1).visibility = VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llPDV2).visibility = GONE
            requireView().findViewById<FrameLayout>(R.id.llPDVNoData).visibility = GONE

            // Reattachment comes last so none of the isChecked changes above reach
            // onCheckedChanged. It is skipped if any earlier lookup threw.
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffi).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffiKm).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleVCMP).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleAECV).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPCV).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleRE).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleHAPC).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.togglePDV).setOnCheckedChangeListener(this)

        } catch (_: Exception) {}
    }


}
