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
 * This fragment acts as its own click listener, toggle listener and filter callback. The
 * resetCheck methods return every metric card to its default state: toggle checked, first panel
 * shown, second panel and no-data panel hidden.
 */
class FleetDBFuelFragment : Fragment(), FilterInterface, View.OnClickListener, FleetDbInterface, CompoundButton.OnCheckedChangeListener {

    /**
     * Resets the nine cards FEKM, FEHR, TFC, FCI, DEFC, DEFE, SSS, CDT and CoDT. Each card has a
     * toggle and three panels: "1", "2" and "NoData". The first panels of SSS, CDT and CoDT are
     * LinearLayout, and the others are ConstraintLayout. If a layout's view type changes, the
     * matching cast here must change too, or the cast throws.
     */
    private fun resetCheck5() {
        // view!! throws when no view exists, for example before onCreateView or after
        // onDestroyView. That exception, a failed cast, and any other exception are swallowed, and
        // the reset stops at the step that threw.
        try {
            // Detach listeners so restoring the toggle state does not fire onCheckedChanged
            (view!!.findViewById(R.id.toggleFEKM) as AppCompatToggleButton).setOnCheckedChangeListener(null)
            (view!!.findViewById(R.id.toggleFEHR) as AppCompatToggleButton).setOnCheckedChangeListener(null)
            (view!!.findViewById(R.id.toggleTFC) as AppCompatToggleButton).setOnCheckedChangeListener(null)
            (view!!.findViewById(R.id.toggleFCI) as AppCompatToggleButton).setOnCheckedChangeListener(null)
            (view!!.findViewById(R.id.toggleDEFC) as AppCompatToggleButton).setOnCheckedChangeListener(null)
            (view!!.findViewById(R.id.toggleDEFE) as AppCompatToggleButton).setOnCheckedChangeListener(null)
            (view!!.findViewById(R.id.toggleSSS) as AppCompatToggleButton).setOnCheckedChangeListener(null)
            (view!!.findViewById(R.id.toggleCDT) as AppCompatToggleButton).setOnCheckedChangeListener(null)
            (view!!.findViewById(R.id.toggleCoDT) as AppCompatToggleButton).setOnCheckedChangeListener(null)

            // Listeners are already detached at this point, so these assignments do not call back
            // into onCheckedChanged. If this block moved above the detach calls, each toggle that
            // flips would run the fragment's checked-change handling during the reset. Only
            // toggles that are currently unchecked are set. After the toggles, every card shows
            // panel "1" and hides panels "2" and "NoData", whatever state it was in before.
            if (!(view!!.findViewById(R.id.toggleFEKM) as AppCompatToggleButton).isChecked) {
                (view!!.findViewById(R.id.toggleFEKM) as AppCompatToggleButton).isChecked = true
            }
            if (!(view!!.findViewById(R.id.toggleFEHR) as AppCompatToggleButton).isChecked) {
                (view!!.findViewById(R.id.toggleFEHR) as AppCompatToggleButton).isChecked = true
            }
            if (!(view!!.findViewById(R.id.toggleTFC) as AppCompatToggleButton).isChecked) {
                (view!!.findViewById(R.id.toggleTFC) as AppCompatToggleButton).isChecked = true
            }
            if (!(view!!.findViewById(R.id.toggleFCI) as AppCompatToggleButton).isChecked) {
                (view!!.findViewById(R.id.toggleFCI) as AppCompatToggleButton).isChecked = true
            }
            if (!(view!!.findViewById(R.id.toggleDEFC) as AppCompatToggleButton).isChecked) {
                (view!!.findViewById(R.id.toggleDEFC) as AppCompatToggleButton).isChecked = true
            }
            if (!(view!!.findViewById(R.id.toggleDEFE) as AppCompatToggleButton).isChecked) {
                (view!!.findViewById(R.id.toggleDEFE) as AppCompatToggleButton).isChecked = true
            }
            if (!(view!!.findViewById(R.id.toggleSSS) as AppCompatToggleButton).isChecked) {
                (view!!.findViewById(R.id.toggleSSS) as AppCompatToggleButton).isChecked = true
            }
            if (!(view!!.findViewById(R.id.toggleCDT) as AppCompatToggleButton).isChecked) {
                (view!!.findViewById(R.id.toggleCDT) as AppCompatToggleButton).isChecked = true
            }
            if (!(view!!.findViewById(R.id.toggleCoDT) as AppCompatToggleButton).isChecked) {
                (view!!.findViewById(R.id.toggleCoDT) as AppCompatToggleButton).isChecked = true
            }
                (view!!.findViewById(R.id.llFEKM1) as ConstraintLayout).visibility = View.VISIBLE
                (view!!.findViewById(R.id.llFEKM2) as LinearLayout).visibility = View.GONE
                (view!!.findViewById(R.id.llFEKMNoData) as FrameLayout).visibility = View.GONE
                (view!!.findViewById(R.id.llFEHR1) as ConstraintLayout).visibility = View.VISIBLE
                (view!!.findViewById(R.id.llFEHR2) as LinearLayout).visibility = View.GONE
                (view!!.findViewById(R.id.llFEHRNoData) as FrameLayout).visibility = View.GONE
                (view!!.findViewById(R.id.llTFC1) as ConstraintLayout).visibility = View.VISIBLE
                (view!!.findViewById(R.id.llTFC2) as LinearLayout).visibility = View.GONE
                (view!!.findViewById(R.id.llTFCNoData) as FrameLayout).visibility = View.GONE
                (view!!.findViewById(R.id.llFCI1) as ConstraintLayout).visibility = View.VISIBLE
                (view!!.findViewById(R.id.llFCI2) as LinearLayout).visibility = View.GONE
                (view!!.findViewById(R.id.llFCINoData) as FrameLayout).visibility = View.GONE
                (view!!.findViewById(R.id.llDEFC1) as ConstraintLayout).visibility = View.VISIBLE
                (view!!.findViewById(R.id.llDEFC2) as LinearLayout).visibility = View.GONE
                (view!!.findViewById(R.id.llDEFCNoData) as FrameLayout).visibility = View.GONE
                (view!!.findViewById(R.id.llDEFE1) as ConstraintLayout).visibility = View.VISIBLE
                (view!!.findViewById(R.id.llDEFE2) as LinearLayout).visibility = View.GONE
                (view!!.findViewById(R.id.llDEFENoData) as FrameLayout).visibility = View.GONE
                (view!!.findViewById(R.id.llSSS1) as LinearLayout).visibility = View.VISIBLE
                (view!!.findViewById(R.id.llSSS2) as LinearLayout).visibility = View.GONE
                (view!!.findViewById(R.id.llSSSNoData) as FrameLayout).visibility = View.GONE
                (view!!.findViewById(R.id.llCDT1) as LinearLayout).visibility = View.VISIBLE
                (view!!.findViewById(R.id.llCDT2) as LinearLayout).visibility = View.GONE
                (view!!.findViewById(R.id.llCDTNoData) as FrameLayout).visibility = View.GONE
                (view!!.findViewById(R.id.llCoDT1) as LinearLayout).visibility = View.VISIBLE
                (view!!.findViewById(R.id.llCoDT2) as LinearLayout).visibility = View.GONE
                (view!!.findViewById(R.id.llCoDTNoData) as FrameLayout).visibility = View.GONE

            (view!!.findViewById(R.id.toggleFEKM) as AppCompatToggleButton).setOnCheckedChangeListener(this)
            (view!!.findViewById(R.id.toggleFEHR) as AppCompatToggleButton).setOnCheckedChangeListener(this)
            (view!!.findViewById(R.id.toggleTFC) as AppCompatToggleButton).setOnCheckedChangeListener(this)
            (view!!.findViewById(R.id.toggleFCI) as AppCompatToggleButton).setOnCheckedChangeListener(this)
            (view!!.findViewById(R.id.toggleDEFC) as AppCompatToggleButton).setOnCheckedChangeListener(this)
            (view!!.findViewById(R.id.toggleDEFE) as AppCompatToggleButton).setOnCheckedChangeListener(this)
            (view!!.findViewById(R.id.toggleSSS) as AppCompatToggleButton).setOnCheckedChangeListener(this)
            (view!!.findViewById(R.id.toggleCDT) as AppCompatToggleButton).setOnCheckedChangeListener(this)
            (view!!.findViewById(R.id.toggleCoDT) as AppCompatToggleButton).setOnCheckedChangeListener(this)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Variant of resetCheck5 for layouts that also carry the TSI card. It detaches ten toggles,
     * including TSI and DEFC, before changing any state. TSI's first panel is a ConstraintLayout,
     * like FEKM through FCI.
     */
    private fun resetCheck6() {
        // As in resetCheck5, any exception, including a null view, ends the reset silently at the
        // failing step.
        try {
            // Detach listeners so restoring the toggle state does not fire onCheckedChanged
            (view!!.findViewById(R.id.toggleFEKM) as AppCompatToggleButton).setOnCheckedChangeListener(null)
            (view!!.findViewById(R.id.toggleFEHR) as AppCompatToggleButton).setOnCheckedChangeListener(null)
            (view!!.findViewById(R.id.toggleTFC) as AppCompatToggleButton).setOnCheckedChangeListener(null)
            (view!!.findViewById(R.id.toggleFCI) as AppCompatToggleButton).setOnCheckedChangeListener(null)
            (view!!.findViewById(R.id.toggleTSI) as AppCompatToggleButton).setOnCheckedChangeListener(null)
            (view!!.findViewById(R.id.toggleDEFC) as AppCompatToggleButton).setOnCheckedChangeListener(null)
            (view!!.findViewById(R.id.toggleDEFE) as AppCompatToggleButton).setOnCheckedChangeListener(null)
            (view!!.findViewById(R.id.toggleSSS) as AppCompatToggleButton).setOnCheckedChangeListener(null)
            (view!!.findViewById(R.id.toggleCDT) as AppCompatToggleButton).setOnCheckedChangeListener(null)
            (view!!.findViewById(R.id.toggleCoDT) as AppCompatToggleButton).setOnCheckedChangeListener(null)


            // The guarded assignments run only while listeners are detached, so forcing a toggle
            // back to checked never triggers onCheckedChanged. The listeners are reattached as the
            // last step of the try block. If that step moved before these assignments, every
            // unchecked toggle would fire a change on the way back to checked.
            if (!(view!!.findViewById(R.id.toggleFEKM) as AppCompatToggleButton).isChecked) {
                (view!!.findViewById(R.id.toggleFEKM) as AppCompatToggleButton).isChecked = true
            }
            if (!(view!!.findViewById(R.id.toggleFEHR) as AppCompatToggleButton).isChecked) {
                (view!!.findViewById(R.id.toggleFEHR) as AppCompatToggleButton).isChecked = true
            }
            if (!(view!!.findViewById(R.id.toggleTFC) as AppCompatToggleButton).isChecked) {
                (view!!.findViewById(R.id.toggleTFC) as AppCompatToggleButton).isChecked = true
            }
            if (!(view!!.findViewById(R.id.toggleFCI) as AppCompatToggleButton).isChecked) {
                (view!!.findViewById(R.id.toggleFCI) as AppCompatToggleButton).isChecked = true
            }
            // TSI is reset like the other cards: the toggle is checked here, then llTSI1 is shown
            // while llTSI2 and llTSINoData are hidden.
            if (!(view!!.findViewById(R.id.toggleTSI) as AppCompatToggleButton).isChecked) {
                (view!!.findViewById(R.id.toggleTSI) as AppCompatToggleButton).isChecked = true
            }
            if (!(view!!.findViewById(R.id.toggleDEFE) as AppCompatToggleButton).isChecked) {
                (view!!.findViewById(R.id.toggleDEFE) as AppCompatToggleButton).isChecked = true
            }
            if (!(view!!.findViewById(R.id.toggleSSS) as AppCompatToggleButton).isChecked) {
                (view!!.findViewById(R.id.toggleSSS) as AppCompatToggleButton).isChecked = true
            }
            if (!(view!!.findViewById(R.id.toggleCDT) as AppCompatToggleButton).isChecked) {
                (view!!.findViewById(R.id.toggleCDT) as AppCompatToggleButton).isChecked = true
            }
            if (!(view!!.findViewById(R.id.toggleCoDT) as AppCompatToggleButton).isChecked) {
                (view!!.findViewById(R.id.toggleCoDT) as AppCompatToggleButton).isChecked = true
            }
                (view!!.findViewById(R.id.llFEKM1) as ConstraintLayout).visibility = View.VISIBLE
                (view!!.findViewById(R.id.llFEKM2) as LinearLayout).visibility = View.GONE
                (view!!.findViewById(R.id.llFEKMNoData) as FrameLayout).visibility = View.GONE
                (view!!.findViewById(R.id.llFEHR1) as ConstraintLayout).visibility = View.VISIBLE
                (view!!.findViewById(R.id.llFEHR2) as LinearLayout).visibility = View.GONE
                (view!!.findViewById(R.id.llFEHRNoData) as FrameLayout).visibility = View.GONE
                (view!!.findViewById(R.id.llTFC1) as ConstraintLayout).visibility = View.VISIBLE
                (view!!.findViewById(R.id.llTFC2) as LinearLayout).visibility = View.GONE
                (view!!.findViewById(R.id.llTFCNoData) as FrameLayout).visibility = View.GONE
                (view!!.findViewById(R.id.llFCI1) as ConstraintLayout).visibility = View.VISIBLE
                (view!!.findViewById(R.id.llFCI2) as LinearLayout).visibility = View.GONE
                (view!!.findViewById(R.id.llFCINoData) as FrameLayout).visibility = View.GONE
                (view!!.findViewById(R.id.llTSI1)as ConstraintLayout).visibility = View.VISIBLE
                (view!!.findViewById(R.id.llTSI2) as LinearLayout).visibility = View.GONE
                (view!!.findViewById(R.id.llTSINoData) as FrameLayout).visibility = View.GONE
                (view!!.findViewById(R.id.llDEFE1)as ConstraintLayout).visibility = View.VISIBLE
                (view!!.findViewById(R.id.llDEFE2) as LinearLayout).visibility = View.GONE
                (view!!.findViewById(R.id.llDEFENoData) as FrameLayout).visibility = View.GONE
                (view!!.findViewById(R.id.llSSS1) as LinearLayout).visibility = View.VISIBLE
                (view!!.findViewById(R.id.llSSS2) as LinearLayout).visibility = View.GONE
                (view!!.findViewById(R.id.llSSSNoData) as FrameLayout).visibility = View.GONE
                (view!!.findViewById(R.id.llCDT1) as LinearLayout).visibility = View.VISIBLE
                (view!!.findViewById(R.id.llCDT2) as LinearLayout).visibility = View.GONE
                (view!!.findViewById(R.id.llCDTNoData) as FrameLayout).visibility = View.GONE
                (view!!.findViewById(R.id.llCoDT1) as LinearLayout).visibility = View.VISIBLE
                (view!!.findViewById(R.id.llCoDT2) as LinearLayout).visibility = View.GONE
                (view!!.findViewById(R.id.llCoDTNoData) as FrameLayout).visibility = View.GONE

            (view!!.findViewById(R.id.toggleFEKM) as AppCompatToggleButton).setOnCheckedChangeListener(this)
            (view!!.findViewById(R.id.toggleFEHR) as AppCompatToggleButton).setOnCheckedChangeListener(this)
            (view!!.findViewById(R.id.toggleTFC) as AppCompatToggleButton).setOnCheckedChangeListener(this)
            (view!!.findViewById(R.id.toggleFCI) as AppCompatToggleButton).setOnCheckedChangeListener(this)
            (view!!.findViewById(R.id.toggleTSI) as AppCompatToggleButton).setOnCheckedChangeListener(this)
            (view!!.findViewById(R.id.toggleDEFE) as AppCompatToggleButton).setOnCheckedChangeListener(this)
            (view!!.findViewById(R.id.toggleSSS) as AppCompatToggleButton).setOnCheckedChangeListener(this)
            (view!!.findViewById(R.id.toggleCDT) as AppCompatToggleButton).setOnCheckedChangeListener(this)
            (view!!.findViewById(R.id.toggleCoDT) as AppCompatToggleButton).setOnCheckedChangeListener(this)
        } catch (ignored: Exception) {
        }
    }
}
