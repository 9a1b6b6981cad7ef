package `in`.here.volvo.android.fleetdashboard

import android.view.View
import android.widget.CompoundButton
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatToggleButton
import androidx.fragment.app.Fragment
import `in`.here.volvo.android.R
import `in`.here.volvo.android.fleetdashboard.interfaces.FilterInterface
import `in`.here.volvo.android.fleetdashboard.interfaces.FleetDbInterface

/**
 * Each chart section here has three layouts: a "1" layout, a "2" layout and a "NoData" layout,
 * plus a toggle button. A checked toggle shows "1" and hides "2", and an unchecked toggle does the
 * reverse. The fragment itself is the OnCheckedChangeListener registered on these toggles.
 */
class FleetDBFuelFragment : Fragment(), FilterInterface, View.OnClickListener, FleetDbInterface, CompoundButton.OnCheckedChangeListener {
    /**
     * Shows layout "1" or "2" for one chart, based on the current state of that chart's toggle.
     * charttype picks the chart: 1 FEKM, 2 TFC, 3 FCI, 4 TSI, 5 DEFC, 6 DEFE, 7 FEHR, 14 CDT, 15
     * CoDT, 17 SSS. Any other value only hides the NoData layouts and changes nothing else.
     */
    private fun showListLayout(charttype: Int) {
        try {
            println("### Chart Type: $charttype")
            // Every NoData layout is hidden, not just the one for charttype. After any call, no
            // chart shows its no-data state until something else makes it visible again.
            requireView().findViewById<View>(R.id.llFEKMNoData).setVisibility(View.GONE)
            requireView().findViewById<View>(R.id.llFEHRNoData).setVisibility(View.GONE)
            requireView().findViewById<View>(R.id.llTFCNoData).setVisibility(View.GONE)
            requireView().findViewById<View>(R.id.llFCINoData).setVisibility(View.GONE)
            requireView().findViewById<View>(R.id.llTSINoData).setVisibility(View.GONE)
            requireView().findViewById<View>(R.id.llDEFCNoData).setVisibility(View.GONE)
            requireView().findViewById<View>(R.id.llDEFENoData).setVisibility(View.GONE)
            requireView().findViewById<View>(R.id.llSSSNoData).setVisibility(View.GONE)
            requireView().findViewById<View>(R.id.llCDTNoData).setVisibility(View.GONE)
            requireView().findViewById<View>(R.id.llCoDTNoData).setVisibility(View.GONE)
            // The codes are not contiguous (8 to 13 and 16 are absent). Adding a chart means
            // adding a branch here, a NoData hide above, and, for the toggles reset below,
            // matching lines in resetCheck1.
            when (charttype) {
                1 -> {
                    // Only the current toggle state is read here; the toggle is never changed.
                    // This makes the call safe to run from inside onCheckedChanged without
                    // retriggering it.
                    if ((requireView().findViewById<View>(R.id.toggleFEKM) as AppCompatToggleButton).isChecked()) {
                        requireView().findViewById<View>(R.id.llFEKM1).setVisibility(View.VISIBLE)
                        requireView().findViewById<View>(R.id.llFEKM2).setVisibility(View.GONE)
                    } else {
                        // Only this branch scrolls mainsl to the top, so the "2" layout is seen
                        // from its start. Switching to "1" keeps the current scroll position.
                        requireView().findViewById<View>(R.id.llFEKM1).setVisibility(View.GONE)
                        requireView().findViewById<View>(R.id.llFEKM2).setVisibility(View.VISIBLE)
                        (requireView().findViewById<View>(R.id.mainsl) as ScrollView).fullScroll(
                            ScrollView.FOCUS_UP
                        )
                    }
                }
                // Same pattern as code 1, for the FEHR toggle and layouts.
                7 -> {
                    if ((requireView().findViewById<View>(R.id.toggleFEHR) as AppCompatToggleButton).isChecked()) {
                        requireView().findViewById<View>(R.id.llFEHR1).setVisibility(View.VISIBLE)
                        requireView().findViewById<View>(R.id.llFEHR2).setVisibility(View.GONE)
                    } else {
                        requireView().findViewById<View>(R.id.llFEHR1).setVisibility(View.GONE)
                        requireView().findViewById<View>(R.id.llFEHR2).setVisibility(View.VISIBLE)
                        (requireView().findViewById<View>(R.id.mainsl) as ScrollView).fullScroll(
                            ScrollView.FOCUS_UP
                        )
                    }
                }

                // Same pattern as code 1, for the FCI toggle and layouts.
                3 -> {
                    if ((requireView().findViewById<View>(R.id.toggleFCI) as AppCompatToggleButton).isChecked()) {
                        requireView().findViewById<View>(R.id.llFCI1).setVisibility(View.VISIBLE)
                        requireView().findViewById<View>(R.id.llFCI2).setVisibility(View.GONE)
                    } else {
                        requireView().findViewById<View>(R.id.llFCI1).setVisibility(View.GONE)
                        requireView().findViewById<View>(R.id.llFCI2).setVisibility(View.VISIBLE)
                        (requireView().findViewById<View>(R.id.mainsl) as ScrollView).fullScroll(
                            ScrollView.FOCUS_UP
                        )
                    }
                }

                // Same pattern as code 1, for the TFC toggle and layouts.
                2 -> {
                    if ((requireView().findViewById<View>(R.id.toggleTFC) as AppCompatToggleButton).isChecked()) {
                        requireView().findViewById<View>(R.id.llTFC1).setVisibility(View.VISIBLE)
                        requireView().findViewById<View>(R.id.llTFC2).setVisibility(View.GONE)
                    } else {
                        requireView().findViewById<View>(R.id.llTFC1).setVisibility(View.GONE)
                        requireView().findViewById<View>(R.id.llTFC2).setVisibility(View.VISIBLE)
                        (requireView().findViewById<View>(R.id.mainsl) as ScrollView).fullScroll(
                            ScrollView.FOCUS_UP
                        )
                    }
                }

                // Same pattern as code 1, for the TSI toggle and layouts.
                4 -> {
                    if ((requireView().findViewById<View>(R.id.toggleTSI) as AppCompatToggleButton).isChecked()) {
                        requireView().findViewById<View>(R.id.llTSI1).setVisibility(View.VISIBLE)
                        requireView().findViewById<View>(R.id.llTSI2).setVisibility(View.GONE)
                    } else {
                        requireView().findViewById<View>(R.id.llTSI1).setVisibility(View.GONE)
                        requireView().findViewById<View>(R.id.llTSI2).setVisibility(View.VISIBLE)
                        (requireView().findViewById<View>(R.id.mainsl) as ScrollView).fullScroll(
                            ScrollView.FOCUS_UP
                        )
                    }
                }

                // Same pattern as code 1, for the DEFC toggle and layouts.
                5 -> {
                    if ((requireView().findViewById<View>(R.id.toggleDEFC) as AppCompatToggleButton).isChecked()) {
                        requireView().findViewById<View>(R.id.llDEFC1).setVisibility(View.VISIBLE)
                        requireView().findViewById<View>(R.id.llDEFC2).setVisibility(View.GONE)
                    } else {
                        requireView().findViewById<View>(R.id.llDEFC1).setVisibility(View.GONE)
                        requireView().findViewById<View>(R.id.llDEFC2).setVisibility(View.VISIBLE)
                        (requireView().findViewById<View>(R.id.mainsl) as ScrollView).fullScroll(
                            ScrollView.FOCUS_UP
                        )
                    }
                }

                // Same pattern as code 1, for the DEFE toggle and layouts.
                6 -> {
                    if ((requireView().findViewById<View>(R.id.toggleDEFE) as AppCompatToggleButton).isChecked()) {
                        requireView().findViewById<View>(R.id.llDEFE1).setVisibility(View.VISIBLE)
                        requireView().findViewById<View>(R.id.llDEFE2).setVisibility(View.GONE)
                    } else {
                        requireView().findViewById<View>(R.id.llDEFE1).setVisibility(View.GONE)
                        requireView().findViewById<View>(R.id.llDEFE2).setVisibility(View.VISIBLE)
                        (requireView().findViewById<View>(R.id.mainsl) as ScrollView).fullScroll(
                            ScrollView.FOCUS_UP
                        )
                    }
                }

                // Same pattern as code 1, for the SSS toggle and layouts.
                17 -> {
                    if ((requireView().findViewById<View>(R.id.toggleSSS) as AppCompatToggleButton).isChecked()) {
                        requireView().findViewById<View>(R.id.llSSS1).setVisibility(View.VISIBLE)
                        requireView().findViewById<View>(R.id.llSSS2).setVisibility(View.GONE)
                    } else {
                        requireView().findViewById<View>(R.id.llSSS1).setVisibility(View.GONE)
                        requireView().findViewById<View>(R.id.llSSS2).setVisibility(View.VISIBLE)
                        (requireView().findViewById<View>(R.id.mainsl) as ScrollView).fullScroll(
                            ScrollView.FOCUS_UP
                        )
                    }
                }

                // Same pattern as code 1, for the CDT toggle and layouts.
                14 -> {
                    if ((requireView().findViewById<View>(R.id.toggleCDT) as AppCompatToggleButton).isChecked()) {
                        requireView().findViewById<View>(R.id.llCDT1).setVisibility(View.VISIBLE)
                        requireView().findViewById<View>(R.id.llCDT2).setVisibility(View.GONE)
                    } else {
                        requireView().findViewById<View>(R.id.llCDT1).setVisibility(View.GONE)
                        requireView().findViewById<View>(R.id.llCDT2).setVisibility(View.VISIBLE)
                        (requireView().findViewById<View>(R.id.mainsl) as ScrollView).fullScroll(
                            ScrollView.FOCUS_UP
                        )
                    }
                }

                // Same pattern as code 1, for the CoDT toggle and layouts.
                15 -> {
                    if ((requireView().findViewById<View>(R.id.toggleCoDT) as AppCompatToggleButton).isChecked()) {
                        requireView().findViewById<View>(R.id.llCoDT1).setVisibility(View.VISIBLE)
                        requireView().findViewById<View>(R.id.llCoDT2).setVisibility(View.GONE)
                    } else {
                        requireView().findViewById<View>(R.id.llCoDT1).setVisibility(View.GONE)
                        requireView().findViewById<View>(R.id.llCoDT2).setVisibility(View.VISIBLE)
                        (requireView().findViewById<View>(R.id.mainsl) as ScrollView).fullScroll(
                            ScrollView.FOCUS_UP
                        )
                    }
                }
            }
        } catch (e: Exception) {
            // requireView() throws IllegalStateException when the fragment has no view, and a
            // toggle id bound to another widget type fails the cast. Either way the trace is
            // printed and any visibility changes already made stay in place.
            e.printStackTrace()
        }
    }

    /**
     * Puts nine charts back to their default state: toggle checked, layout "1" shown, "2" and
     * NoData hidden. FEKM is not part of this set. The steps run in a fixed order: detach the
     * listeners, change the state, then reattach the fragment as listener.
     */
    private fun resetCheck1() {
        try {
            // Setting isChecked from code fires OnCheckedChangeListener when the value changes.
            // Clearing the listeners first keeps onCheckedChanged from running once per toggle
            // while the reset is in progress. If anything throws before the end of this block, the
            // empty catch ends the reset there. Toggles not yet reattached then keep a null
            // listener.
            run {
                (requireView().findViewById<View>(R.id.toggleFEHR) as AppCompatToggleButton).setOnCheckedChangeListener(
                    null
                )
                (requireView().findViewById<View>(R.id.toggleTFC) as AppCompatToggleButton).setOnCheckedChangeListener(
                    null
                )
                (requireView().findViewById<View>(R.id.toggleFCI) as AppCompatToggleButton).setOnCheckedChangeListener(
                    null
                )
                (requireView().findViewById<View>(R.id.toggleTSI) as AppCompatToggleButton).setOnCheckedChangeListener(
                    null
                )
                (requireView().findViewById<View>(R.id.toggleDEFC) as AppCompatToggleButton).setOnCheckedChangeListener(
                    null
                )
                (requireView().findViewById<View>(R.id.toggleDEFE) as AppCompatToggleButton).setOnCheckedChangeListener(
                    null
                )
                (requireView().findViewById<View>(R.id.toggleSSS) as AppCompatToggleButton).setOnCheckedChangeListener(
                    null
                )
                (requireView().findViewById<View>(R.id.toggleCDT) as AppCompatToggleButton).setOnCheckedChangeListener(
                    null
                )
                (requireView().findViewById<View>(R.id.toggleCoDT) as AppCompatToggleButton).setOnCheckedChangeListener(
                    null
                )
                // Only toggles that are currently unchecked are changed. Every toggle in the set
                // ends up checked, whatever its previous state.
                if (!(requireView().findViewById<View>(R.id.toggleFEHR) as AppCompatToggleButton).isChecked) {
                    (requireView().findViewById<View>(R.id.toggleFEHR) as AppCompatToggleButton).isChecked =
                        true
                }
                if (!(requireView().findViewById<View>(R.id.toggleTFC) as AppCompatToggleButton).isChecked) {
                    (requireView().findViewById<View>(R.id.toggleTFC) as AppCompatToggleButton).isChecked =
                        true
                }
                if (!(requireView().findViewById<View>(R.id.toggleFCI) as AppCompatToggleButton).isChecked) {
                    (requireView().findViewById<View>(R.id.toggleFCI) as AppCompatToggleButton).isChecked =
                        true
                }
                if (!(requireView().findViewById<View>(R.id.toggleTSI) as AppCompatToggleButton).isChecked) {
                    (requireView().findViewById<View>(R.id.toggleTSI) as AppCompatToggleButton).isChecked =
                        true
                }
                if (!(requireView().findViewById<View>(R.id.toggleDEFC) as AppCompatToggleButton).isChecked) {
                    (requireView().findViewById<View>(R.id.toggleDEFC) as AppCompatToggleButton).isChecked =
                        true
                }
                if (!(requireView().findViewById<View>(R.id.toggleDEFE) as AppCompatToggleButton).isChecked) {
                    (requireView().findViewById<View>(R.id.toggleDEFE) as AppCompatToggleButton).isChecked =
                        true
                }
                if (!(requireView().findViewById<View>(R.id.toggleSSS) as AppCompatToggleButton).isChecked) {
                    (requireView().findViewById<View>(R.id.toggleSSS) as AppCompatToggleButton).isChecked =
                        true
                }
                if (!(requireView().findViewById<View>(R.id.toggleCDT) as AppCompatToggleButton).isChecked) {
                    (requireView().findViewById<View>(R.id.toggleCDT) as AppCompatToggleButton).isChecked =
                        true
                }
                if (!(requireView().findViewById<View>(R.id.toggleCoDT) as AppCompatToggleButton).isChecked) {
                    (requireView().findViewById<View>(R.id.toggleCoDT) as AppCompatToggleButton).isChecked =
                        true
                }
                // Layouts are set directly instead of through showListLayout. With the listeners
                // detached, nothing else updates them, so they must match the now-checked toggles:
                // "1" visible for each chart.
                requireView().findViewById<View>(R.id.llFEHR1).setVisibility(View.VISIBLE)
                requireView().findViewById<View>(R.id.llFEHR2).setVisibility(View.GONE)
                requireView().findViewById<View>(R.id.llFEHRNoData).setVisibility(View.GONE)
                requireView().findViewById<View>(R.id.llTFC1).setVisibility(View.VISIBLE)
                requireView().findViewById<View>(R.id.llTFC2).setVisibility(View.GONE)
                requireView().findViewById<View>(R.id.llTFCNoData).setVisibility(View.GONE)
                requireView().findViewById<View>(R.id.llFCI1).setVisibility(View.VISIBLE)
                requireView().findViewById<View>(R.id.llFCI2).setVisibility(View.GONE)
                requireView().findViewById<View>(R.id.llFCINoData).setVisibility(View.GONE)
                requireView().findViewById<View>(R.id.llTSI1).setVisibility(View.VISIBLE)
                requireView().findViewById<View>(R.id.llTSI2).setVisibility(View.GONE)
                requireView().findViewById<View>(R.id.llTSINoData).setVisibility(View.GONE)
                requireView().findViewById<View>(R.id.llDEFC1).setVisibility(View.VISIBLE)
                requireView().findViewById<View>(R.id.llDEFC2).setVisibility(View.GONE)
                requireView().findViewById<View>(R.id.llDEFCNoData).setVisibility(View.GONE)
                requireView().findViewById<View>(R.id.llDEFE1).setVisibility(View.VISIBLE)
                requireView().findViewById<View>(R.id.llDEFE2).setVisibility(View.GONE)
                requireView().findViewById<View>(R.id.llDEFENoData).setVisibility(View.GONE)
                requireView().findViewById<View>(R.id.llSSS1).setVisibility(View.VISIBLE)
                requireView().findViewById<View>(R.id.llSSS2).setVisibility(View.GONE)
                requireView().findViewById<View>(R.id.llSSSNoData).setVisibility(View.GONE)
                requireView().findViewById<View>(R.id.llCDT1).setVisibility(View.VISIBLE)
                requireView().findViewById<View>(R.id.llCDT2).setVisibility(View.GONE)
                requireView().findViewById<View>(R.id.llCDTNoData).setVisibility(View.GONE)
                requireView().findViewById<View>(R.id.llCoDT1).setVisibility(View.VISIBLE)
                requireView().findViewById<View>(R.id.llCoDT2).setVisibility(View.GONE)
                requireView().findViewById<View>(R.id.llCoDTNoData).setVisibility(View.GONE)
                (requireView().findViewById<View>(R.id.toggleFEHR) as AppCompatToggleButton).setOnCheckedChangeListener(
                    this@FleetDBFuelFragment
                )
                (requireView().findViewById<View>(R.id.toggleTFC) as AppCompatToggleButton).setOnCheckedChangeListener(
                    this@FleetDBFuelFragment
                )
                (requireView().findViewById<View>(R.id.toggleFCI) as AppCompatToggleButton).setOnCheckedChangeListener(
                    this@FleetDBFuelFragment
                )
                (requireView().findViewById<View>(R.id.toggleTSI) as AppCompatToggleButton).setOnCheckedChangeListener(
                    this@FleetDBFuelFragment
                )
                (requireView().findViewById<View>(R.id.toggleDEFC) as AppCompatToggleButton).setOnCheckedChangeListener(
                    this@FleetDBFuelFragment
                )
                (requireView().findViewById<View>(R.id.toggleDEFE) as AppCompatToggleButton).setOnCheckedChangeListener(
                    this@FleetDBFuelFragment
                )
                (requireView().findViewById<View>(R.id.toggleSSS) as AppCompatToggleButton).setOnCheckedChangeListener(
                    this@FleetDBFuelFragment
                )
                (requireView().findViewById<View>(R.id.toggleCDT) as AppCompatToggleButton).setOnCheckedChangeListener(
                    this@FleetDBFuelFragment
                )
                (requireView().findViewById<View>(R.id.toggleCoDT) as AppCompatToggleButton).setOnCheckedChangeListener(
                    this@FleetDBFuelFragment
                )
            }
        } catch (e: Exception) {
        }
    }
}
