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
 * The fragment listens to its own toggles. Each reset method passes `this` to every toggle it
 * handles, so this class's onCheckedChanged receives all their later changes.
 */
class FleetDBFuelFragment : Fragment(),
    FilterInterface, View.OnClickListener,FleetDbInterface,
    CompoundButton.OnCheckedChangeListener {

    // Checks the toggles and shows their first panels. Listeners are detached meanwhile
    // so that setting the checked state does not fire onCheckedChanged.
    private fun resetCheck2() {
        // Any exception in this block is swallowed. That includes requireView() throwing when the
        // fragment has no view yet or no longer has one, and a failed lookup when an id or view
        // class does not match the current layout. A throw ends the reset at that point, so
        // nothing after it runs, including re-attaching the listeners.
        try {
            // This reset covers nine toggles. toggleFEHR is not among them, so its checked state,
            // listener and panels stay as they were.
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEKM).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTFC).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleFCI).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTSI).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFC).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFE).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleSSS).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleCDT).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleCoDT).setOnCheckedChangeListener(null)
            // Only an unchecked toggle is assigned. Afterwards all nine toggles are checked, and
            // the listeners removed above mean no callback fires for these changes.
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEKM).isChecked) requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEKM).isChecked = true
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleTFC).isChecked) requireView().findViewById<AppCompatToggleButton>(R.id.toggleTFC).isChecked = true
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleFCI).isChecked) requireView().findViewById<AppCompatToggleButton>(R.id.toggleFCI).isChecked = true
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleTSI).isChecked) requireView().findViewById<AppCompatToggleButton>(R.id.toggleTSI).isChecked = true
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFC).isChecked) requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFC).isChecked = true
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFE).isChecked) requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFE).isChecked = true
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleSSS).isChecked) requireView().findViewById<AppCompatToggleButton>(R.id.toggleSSS).isChecked = true
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleCDT).isChecked) requireView().findViewById<AppCompatToggleButton>(R.id.toggleCDT).isChecked = true
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleCoDT).isChecked) requireView().findViewById<AppCompatToggleButton>(R.id.toggleCoDT).isChecked = true
            // Each metric has three views: panel 1, panel 2 and a no-data frame. The reset leaves
            // only panel 1 visible, which clears any earlier panel-2 or no-data state.
            requireView().findViewById<ConstraintLayout>(R.id.llFEKM1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llFEKM2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llFEKMNoData).visibility = View.GONE

            requireView().findViewById<ConstraintLayout>(R.id.llTFC1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llTFC2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llTFCNoData).visibility = View.GONE

            requireView().findViewById<ConstraintLayout>(R.id.llFCI1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llFCI2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llFCINoData).visibility = View.GONE

            requireView().findViewById<ConstraintLayout>(R.id.llTSI1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llTSI2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llTSINoData).visibility = View.GONE

            requireView().findViewById<ConstraintLayout>(R.id.llDEFC1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llDEFC2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llDEFCNoData).visibility = View.GONE

            requireView().findViewById<ConstraintLayout>(R.id.llDEFE1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llDEFE2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llDEFENoData).visibility = View.GONE

            // The first panels of SSS, CDT and CoDT are looked up as LinearLayout, while the
            // metrics above use ConstraintLayout.
            requireView().findViewById<LinearLayout>(R.id.llSSS1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llSSS2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llSSSNoData).visibility = View.GONE
            
            requireView().findViewById<LinearLayout>(R.id.llCDT1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llCDT2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llCDTNoData).visibility = View.GONE

            requireView().findViewById<LinearLayout>(R.id.llCoDT1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llCoDT2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llCoDTNoData).visibility = View.GONE
            // Listeners go back on only after every checked state and panel is set. From here on,
            // user taps reach onCheckedChanged again.
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEKM).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTFC).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleFCI).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTSI).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFC).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFE).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleSSS).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleCDT).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleCoDT).setOnCheckedChangeListener(this)
        } catch (e: Exception) {

        }
    }


    /**
     * This is the same reset as resetCheck2 over a different set of nine toggles. toggleFEHR is
     * included and toggleTFC is left out together with its panels. Listeners are detached first so
     * setting isChecked fires no callback.
     */
    private fun resetCheck3() {
        // As in resetCheck2, a throw anywhere here is swallowed and ends the reset at that point,
        // possibly before the listeners are re-attached.
        try {
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEKM).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEHR).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleFCI).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTSI).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFC).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFE).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleSSS).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleCDT).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleCoDT).setOnCheckedChangeListener(null)
            // Only unchecked toggles are assigned, so all nine end up checked with no callback
            // fired.
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEKM).isChecked) requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEKM).isChecked =
                true
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEHR).isChecked) requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEHR).isChecked =
                true
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleFCI).isChecked) requireView().findViewById<AppCompatToggleButton>(R.id.toggleFCI).isChecked = true
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleTSI).isChecked) requireView().findViewById<AppCompatToggleButton>(R.id.toggleTSI).isChecked = true
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFC).isChecked) requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFC).isChecked =
                true
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFE).isChecked) requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFE).isChecked =
                true
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleSSS).isChecked) requireView().findViewById<AppCompatToggleButton>(R.id.toggleSSS).isChecked = true
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleCDT).isChecked) requireView().findViewById<AppCompatToggleButton>(R.id.toggleCDT).isChecked = true
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleCoDT).isChecked) requireView().findViewById<AppCompatToggleButton>(R.id.toggleCoDT).isChecked =
                true
            // The reset leaves only panel 1 visible for each metric, and panel 2 and the no-data
            // frame are hidden.
            requireView().findViewById<ConstraintLayout>(R.id.llFEKM1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llFEKM2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llFEKMNoData).visibility = View.GONE

            // The FEHR panels are reset here, which resetCheck2 does not do.
            requireView().findViewById<ConstraintLayout>(R.id.llFEHR1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llFEHR2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llFEHRNoData).visibility = View.GONE

            requireView().findViewById<ConstraintLayout>(R.id.llFCI1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llFCI2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llFCINoData).visibility = View.GONE

            requireView().findViewById<ConstraintLayout>(R.id.llTSI1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llTSI2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llTSINoData).visibility = View.GONE

            requireView().findViewById<ConstraintLayout>(R.id.llDEFC1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llDEFC2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llDEFCNoData).visibility = View.GONE

            requireView().findViewById<ConstraintLayout>(R.id.llDEFE1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llDEFE2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llDEFENoData).visibility = View.GONE

            requireView().findViewById<LinearLayout>(R.id.llSSS1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llSSS2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llSSSNoData).visibility = View.GONE

            requireView().findViewById<LinearLayout>(R.id.llCDT1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llCDT2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llCDTNoData).visibility = View.GONE

            requireView().findViewById<LinearLayout>(R.id.llCoDT1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llCoDT2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llCoDTNoData).visibility = View.GONE
            // Re-attaching comes last so the states set above are not reported, and later user
            // changes are.
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEKM).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEHR).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleFCI).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTSI).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFC).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFE).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleSSS).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleCDT).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleCoDT).setOnCheckedChangeListener(this)
        } catch (e: Exception) {

        }
    }

    /**
     * This resets nine toggles including toggleFEHR and toggleTFC. toggleFCI and its panels are
     * left untouched. Listeners are detached first so setting isChecked fires no callback.
     */
    private fun resetCheck4() {
        // A throw anywhere here is swallowed and stops the reset at that step. The listeners stay
        // detached if the throw comes before the final block.
        try {
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEKM).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEHR).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTFC).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTSI).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFC).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFE).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleSSS).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleCDT).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleCoDT).setOnCheckedChangeListener(null)
            // Only unchecked toggles are assigned, so all nine end up checked.
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEKM).isChecked) requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEKM).isChecked =
                true
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEHR).isChecked) requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEHR).isChecked =
                true
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleTFC).isChecked) requireView().findViewById<AppCompatToggleButton>(R.id.toggleTFC).isChecked = true
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleTSI).isChecked) requireView().findViewById<AppCompatToggleButton>(R.id.toggleTSI).isChecked = true
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFC).isChecked) requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFC).isChecked =
                true
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFE).isChecked) requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFE).isChecked =
                true
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleSSS).isChecked) requireView().findViewById<AppCompatToggleButton>(R.id.toggleSSS).isChecked = true
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleCDT).isChecked) requireView().findViewById<AppCompatToggleButton>(R.id.toggleCDT).isChecked = true
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleCoDT).isChecked) requireView().findViewById<AppCompatToggleButton>(R.id.toggleCoDT).isChecked =
                true
            // The reset leaves only panel 1 visible for each metric, and panel 2 and the no-data
            // frame are hidden.
            requireView().findViewById<ConstraintLayout>(R.id.llFEKM1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llFEKM2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llFEKMNoData).visibility = View.GONE

            requireView().findViewById<ConstraintLayout>(R.id.llFEHR1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llFEHR2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llFEHRNoData).visibility = View.GONE

            // The TFC panels are reset here, which resetCheck3 does not do.
            requireView().findViewById<ConstraintLayout>(R.id.llTFC1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llTFC2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llTFCNoData).visibility = View.GONE

            requireView().findViewById<ConstraintLayout>(R.id.llTSI1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llTSI2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llTSINoData).visibility = View.GONE

            requireView().findViewById<ConstraintLayout>(R.id.llDEFC1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llDEFC2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llDEFCNoData).visibility = View.GONE

            requireView().findViewById<ConstraintLayout>(R.id.llDEFE1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llDEFE2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llDEFENoData).visibility = View.GONE

            requireView().findViewById<LinearLayout>(R.id.llSSS1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llSSS2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llSSSNoData).visibility = View.GONE

            requireView().findViewById<LinearLayout>(R.id.llCDT1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llCDT2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llCDTNoData).visibility = View.GONE

            requireView().findViewById<LinearLayout>(R.id.llCoDT1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llCoDT2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llCoDTNoData).visibility = View.GONE
            // Re-attaching comes last so the states set above are not reported to
            // onCheckedChanged.
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEKM).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEHR).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTFC).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTSI).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFC).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFE).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleSSS).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleCDT).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleCoDT).setOnCheckedChangeListener(this)
        } catch (e: Exception) {

        }
    }

}
