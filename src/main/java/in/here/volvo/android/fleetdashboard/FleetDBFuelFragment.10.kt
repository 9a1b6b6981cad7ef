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

class FleetDBFuelFragment : Fragment(), FilterInterface, View.OnClickListener,
    FleetDbInterface, CompoundButton.OnCheckedChangeListener {

    /**
     * Checks every toggle of this section set (including SSS) and shows the first
     * layout of each section, with listeners detached while the state is changed.
     */
    private fun resetCheck7() {
        // Each requireView() call throws IllegalStateException when the fragment has no view, and
        // a missing id makes the chained call fail on null. The catch ends the reset quietly at
        // that point: steps before it stay applied and the steps after it do not run.
        try {
            // setChecked(true) below calls onCheckedChanged on this fragment for every toggle that
            // changes state. Detaching first keeps the reset from running that handler once per
            // section, so all nine toggles are detached before any of them is checked.
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEKM)
                .setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEHR)
                .setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTFC)
                .setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleFCI)
                .setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTSI)
                .setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFC)
                .setOnCheckedChangeListener(null)
            // SSS takes the slot that DEFE has in resetCheck8. toggleDEFE and the DEFE layouts are
            // not touched here and keep their current checked state, listener and visibility.
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleSSS)
                .setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleCDT)
                .setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleCoDT)
                .setOnCheckedChangeListener(null)
            // A toggle that is already checked is left as it is. After this block all nine toggles
            // are checked.
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEKM)
                    .isChecked()
            ) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEKM).setChecked(true)
            }
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEHR)
                    .isChecked()
            ) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEHR).setChecked(true)
            }
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleTFC)
                    .isChecked()
            ) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleTFC).setChecked(true)
            }
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleFCI)
                    .isChecked()
            ) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleFCI).setChecked(true)
            }
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleTSI)
                    .isChecked()
            ) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleTSI).setChecked(true)
            }
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFC)
                    .isChecked()
            ) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFC).setChecked(true)
            }
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleSSS)
                    .isChecked()
            ) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleSSS).setChecked(true)
            }
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleCDT)
                    .isChecked()
            ) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleCDT).setChecked(true)
            }
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleCoDT)
                    .isChecked()
            ) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleCoDT)
                    .setChecked(true)
            }
            // Each section has three layouts: the "1" layout, the "2" layout and a NoData frame.
            // The reset leaves only the "1" layout visible, so a section that last showed its
            // other view or its no-data frame returns to its first view. Visibility is set whether
            // or not the toggle changed state above.
            requireView().findViewById<ConstraintLayout>(R.id.llFEKM1).setVisibility(View.VISIBLE)
            requireView().findViewById<LinearLayout>(R.id.llFEKM2).setVisibility(View.GONE)
            requireView().findViewById<FrameLayout>(R.id.llFEKMNoData).setVisibility(View.GONE)
            requireView().findViewById<ConstraintLayout>(R.id.llFEHR1).setVisibility(View.VISIBLE)
            requireView().findViewById<LinearLayout>(R.id.llFEHR2).setVisibility(View.GONE)
            requireView().findViewById<FrameLayout>(R.id.llFEHRNoData).setVisibility(View.GONE)
            requireView().findViewById<ConstraintLayout>(R.id.llTFC1).setVisibility(View.VISIBLE)
            requireView().findViewById<LinearLayout>(R.id.llTFC2).setVisibility(View.GONE)
            requireView().findViewById<FrameLayout>(R.id.llTFCNoData).setVisibility(View.GONE)
            requireView().findViewById<ConstraintLayout>(R.id.llFCI1).setVisibility(View.VISIBLE)
            requireView().findViewById<LinearLayout>(R.id.llFCI2).setVisibility(View.GONE)
            requireView().findViewById<FrameLayout>(R.id.llFCINoData).setVisibility(View.GONE)
            requireView().findViewById<ConstraintLayout>(R.id.llTSI1).setVisibility(View.VISIBLE)
            requireView().findViewById<LinearLayout>(R.id.llTSI2).setVisibility(View.GONE)
            requireView().findViewById<FrameLayout>(R.id.llTSINoData).setVisibility(View.GONE)
            requireView().findViewById<ConstraintLayout>(R.id.llDEFC1).setVisibility(View.VISIBLE)
            requireView().findViewById<LinearLayout>(R.id.llDEFC2).setVisibility(View.GONE)
            requireView().findViewById<FrameLayout>(R.id.llDEFCNoData).setVisibility(View.GONE)
            requireView().findViewById<LinearLayout>(R.id.llSSS1).setVisibility(View.VISIBLE)
            requireView().findViewById<LinearLayout>(R.id.llSSS2).setVisibility(View.GONE)
            requireView().findViewById<FrameLayout>(R.id.llSSSNoData).setVisibility(View.GONE)
            requireView().findViewById<LinearLayout>(R.id.llCDT1).setVisibility(View.VISIBLE)
            requireView().findViewById<LinearLayout>(R.id.llCDT2).setVisibility(View.GONE)
            requireView().findViewById<FrameLayout>(R.id.llCDTNoData).setVisibility(View.GONE)
            requireView().findViewById<LinearLayout>(R.id.llCoDT1).setVisibility(View.VISIBLE)
            requireView().findViewById<LinearLayout>(R.id.llCoDT2).setVisibility(View.GONE)
            requireView().findViewById<FrameLayout>(R.id.llCoDTNoData).setVisibility(View.GONE)
            // Listeners go back on only after every check and visibility is set, so later user
            // taps reach onCheckedChanged again. If anything above threw, this step does not run,
            // and the toggles detached so far stay without this fragment as listener.
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEKM)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEHR)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTFC)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleFCI)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTSI)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFC)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleSSS)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleCDT)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleCoDT)
                .setOnCheckedChangeListener(this)
        } catch (e: Exception) {
        }
    }

    /**
     * Checks every toggle of this section set (including DEFE) and shows the first
     * layout of each section, with listeners detached while the state is changed.
     */
    private fun resetCheck8() {
        // Same failure behaviour as resetCheck7: the first exception from a lookup or
        // requireView() stops the rest of the reset silently.
        try {
            // The steps run in the same order as resetCheck7: detach all nine listeners, check the
            // toggles, set visibilities, then reattach.
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEKM)
                .setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEHR)
                .setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTFC)
                .setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleFCI)
                .setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTSI)
                .setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFC)
                .setOnCheckedChangeListener(null)
            // DEFE takes the slot that SSS has in resetCheck7. toggleSSS and the SSS layouts are
            // not touched here and keep their current checked state, listener and visibility.
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFE)
                .setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleCDT)
                .setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleCoDT)
                .setOnCheckedChangeListener(null)
            // Only unchecked toggles are set. With listeners detached, none of these calls reaches
            // onCheckedChanged.
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEKM)
                    .isChecked()
            ) requireView()
                .findViewById<AppCompatToggleButton>(R.id.toggleFEKM).setChecked(true)
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEHR)
                    .isChecked()
            ) requireView()
                .findViewById<AppCompatToggleButton>(R.id.toggleFEHR).setChecked(true)
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleTFC)
                    .isChecked()
            ) requireView()
                .findViewById<AppCompatToggleButton>(R.id.toggleTFC).setChecked(true)
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleFCI)
                    .isChecked()
            ) requireView()
                .findViewById<AppCompatToggleButton>(R.id.toggleFCI).setChecked(true)
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleTSI)
                    .isChecked()
            ) requireView()
                .findViewById<AppCompatToggleButton>(R.id.toggleTSI).setChecked(true)
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFC)
                    .isChecked()
            ) requireView()
                .findViewById<AppCompatToggleButton>(R.id.toggleDEFC).setChecked(true)
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFE)
                    .isChecked()
            ) requireView()
                .findViewById<AppCompatToggleButton>(R.id.toggleDEFE).setChecked(true)
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleCDT)
                    .isChecked()
            ) requireView()
                .findViewById<AppCompatToggleButton>(R.id.toggleCDT).setChecked(true)
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleCoDT)
                    .isChecked()
            ) requireView()
                .findViewById<AppCompatToggleButton>(R.id.toggleCoDT).setChecked(true)
            // As in resetCheck7, each section ends with its "1" layout visible and its "2" layout
            // and NoData frame gone, regardless of what it showed before.
            requireView().findViewById<ConstraintLayout>(R.id.llFEKM1).setVisibility(View.VISIBLE)
            requireView().findViewById<LinearLayout>(R.id.llFEKM2).setVisibility(View.GONE)
            requireView().findViewById<FrameLayout>(R.id.llFEKMNoData).setVisibility(View.GONE)
            requireView().findViewById<ConstraintLayout>(R.id.llFEHR1).setVisibility(View.VISIBLE)
            requireView().findViewById<LinearLayout>(R.id.llFEHR2).setVisibility(View.GONE)
            requireView().findViewById<FrameLayout>(R.id.llFEHRNoData).setVisibility(View.GONE)
            requireView().findViewById<ConstraintLayout>(R.id.llTFC1).setVisibility(View.VISIBLE)
            requireView().findViewById<LinearLayout>(R.id.llTFC2).setVisibility(View.GONE)
            requireView().findViewById<FrameLayout>(R.id.llTFCNoData).setVisibility(View.GONE)
            requireView().findViewById<ConstraintLayout>(R.id.llFCI1).setVisibility(View.VISIBLE)
            requireView().findViewById<LinearLayout>(R.id.llFCI2).setVisibility(View.GONE)
            requireView().findViewById<FrameLayout>(R.id.llFCINoData).setVisibility(View.GONE)
            requireView().findViewById<ConstraintLayout>(R.id.llTSI1).setVisibility(View.VISIBLE)
            requireView().findViewById<LinearLayout>(R.id.llTSI2).setVisibility(View.GONE)
            requireView().findViewById<FrameLayout>(R.id.llTSINoData).setVisibility(View.GONE)
            requireView().findViewById<ConstraintLayout>(R.id.llDEFC1).setVisibility(View.VISIBLE)
            requireView().findViewById<LinearLayout>(R.id.llDEFC2).setVisibility(View.GONE)
            requireView().findViewById<FrameLayout>(R.id.llDEFCNoData).setVisibility(View.GONE)
            requireView().findViewById<ConstraintLayout>(R.id.llDEFE1).setVisibility(View.VISIBLE)
            requireView().findViewById<LinearLayout>(R.id.llDEFE2).setVisibility(View.GONE)
            requireView().findViewById<FrameLayout>(R.id.llDEFENoData).setVisibility(View.GONE)
            requireView().findViewById<LinearLayout>(R.id.llCDT1).setVisibility(View.VISIBLE)
            requireView().findViewById<LinearLayout>(R.id.llCDT2).setVisibility(View.GONE)
            requireView().findViewById<FrameLayout>(R.id.llCDTNoData).setVisibility(View.GONE)
            requireView().findViewById<LinearLayout>(R.id.llCoDT1).setVisibility(View.VISIBLE)
            requireView().findViewById<LinearLayout>(R.id.llCoDT2).setVisibility(View.GONE)
            requireView().findViewById<FrameLayout>(R.id.llCoDTNoData).setVisibility(View.GONE)
            // Reattaching comes last so that none of the setChecked calls above reach
            // onCheckedChanged, while user changes after the reset do.
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEKM)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEHR)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTFC)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleFCI)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTSI)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFC)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFE)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleCDT)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleCoDT)
                .setOnCheckedChangeListener(this)
        } catch (e: Exception) {
        }
    }
}
