package `in`.here.volvo.android.fleetdashboard

import `in`.here.volvo.android.R
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatToggleButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import `in`.here.volvo.android.fleetdashboard.interfaces.FilterInterface
import `in`.here.volvo.android.fleetdashboard.interfaces.FleetDbInterface

/**
 * This fragment is itself the OnCheckedChangeListener that resetCheck1 attaches to the section
 * toggles.
 */
class FleetEVFragment : Fragment(), FilterInterface, View.OnClickListener, FleetDbInterface,
    CompoundButton.OnCheckedChangeListener {

    // Hides every no-data placeholder, then shows either the chart or the list of the given
    // chart type depending on its toggle; the list view also scrolls the page back to the top.
    private fun showListLayout(chart_type: Int) {
        // requireView() throws IllegalStateException when the fragment has no view, for example
        // after its view is destroyed. The catch only prints the trace, so any views not yet
        // reached keep their previous visibility.
        try {
            println("### Chart Type: $chart_type")
            // All nine no-data placeholders are hidden whatever chart_type is, not only the one
            // for the chosen section.
            requireView().findViewById<FrameLayout>(R.id.llVehicleKwhNoData).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llVehicleDeffKmNoData).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llTPCNoData).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llVCMPNoData).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llAECVNoData).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llTPCVNoData).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llRENoData).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llHAPCNoData).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llPDVNoData).visibility = View.GONE
            // Only values 1 to 9 match a branch. Any other chart_type, zero or negative included,
            // still hides the placeholders but changes no other view.
            when (chart_type) {
                1 -> {
                    // Every branch follows the same rule. A checked toggle shows the
                    // ConstraintLayout and hides the LinearLayout, and an unchecked toggle does
                    // the opposite. After any branch, exactly one view of the pair is visible.
                    if (requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffi).isChecked) {
                        // Case 1 pairs the ConstraintLayout llVehcicleEffiKwh with the
                        // LinearLayout llVehicleEffiencyKwh, under toggleVehicleEffi.
                        requireView().findViewById<ConstraintLayout>(R.id.llVehcicleEffiKwh).visibility = View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.llVehicleEffiencyKwh).visibility = View.GONE
                    } else {
                        requireView().findViewById<ConstraintLayout>(R.id.llVehcicleEffiKwh).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.llVehicleEffiencyKwh).visibility = View.VISIBLE
                        // Only the unchecked branch scrolls mainsl to the top. Switching back to
                        // the checked state leaves the scroll position where it was.
                        requireView().findViewById<ScrollView>(R.id.mainsl).fullScroll(ScrollView.FOCUS_UP)
                    }
                }
                2 -> {
                    // Case 2 pairs the ConstraintLayout llVehicleEffiencyKm with the LinearLayout
                    // llVehcicleEfi, under toggleVehicleEffiKm. The id wording does not line up
                    // with case 1's, so check the layout types before renaming.
                    if (requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffiKm).isChecked) {
                        requireView().findViewById<ConstraintLayout>(R.id.llVehicleEffiencyKm).visibility = View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.llVehcicleEfi).visibility = View.GONE
                    } else {
                        requireView().findViewById<ConstraintLayout>(R.id.llVehicleEffiencyKm).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.llVehcicleEfi).visibility = View.VISIBLE
                        requireView().findViewById<ScrollView>(R.id.mainsl).fullScroll(ScrollView.FOCUS_UP)
                    }
                }
                3 -> {
                    if (requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPC).isChecked) {
                        requireView().findViewById<ConstraintLayout>(R.id.llTPC1).visibility = View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.llTPC2).visibility = View.GONE
                    } else {
                        requireView().findViewById<ConstraintLayout>(R.id.llTPC1).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.llTPC2).visibility = View.VISIBLE
                        requireView().findViewById<ScrollView>(R.id.mainsl).fullScroll(ScrollView.FOCUS_UP)
                    }
                }
                4 -> {
                    if (requireView().findViewById<AppCompatToggleButton>(R.id.toggleVCMP).isChecked) {
                        requireView().findViewById<ConstraintLayout>(R.id.llVCMP1).visibility = View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.llVCMP2).visibility = View.GONE
                    } else {
                        requireView().findViewById<ConstraintLayout>(R.id.llVCMP1).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.llVCMP2).visibility = View.VISIBLE
                        requireView().findViewById<ScrollView>(R.id.mainsl).fullScroll(ScrollView.FOCUS_UP)
                    }
                }
                5 -> {
                    if (requireView().findViewById<AppCompatToggleButton>(R.id.toggleAECV).isChecked) {
                        requireView().findViewById<ConstraintLayout>(R.id.llAECV1).visibility = View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.llAECV2).visibility = View.GONE
                    } else {
                        requireView().findViewById<ConstraintLayout>(R.id.llAECV1).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.llAECV2).visibility = View.VISIBLE
                        requireView().findViewById<ScrollView>(R.id.mainsl).fullScroll(ScrollView.FOCUS_UP)
                    }
                }
                6 -> {
                    if (requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPCV).isChecked) {
                        requireView().findViewById<ConstraintLayout>(R.id.llTPCV1).visibility = View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.llTPCV2).visibility = View.GONE
                    } else {
                        requireView().findViewById<ConstraintLayout>(R.id.llTPCV1).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.llTPCV2).visibility = View.VISIBLE
                        requireView().findViewById<ScrollView>(R.id.mainsl).fullScroll(ScrollView.FOCUS_UP)
                    }
                }
                7 -> {
                    if (requireView().findViewById<AppCompatToggleButton>(R.id.toggleRE).isChecked) {
                        requireView().findViewById<ConstraintLayout>(R.id.llRE1).visibility = View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.llRE2).visibility = View.GONE
                    } else {
                        requireView().findViewById<ConstraintLayout>(R.id.llRE1).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.llRE2).visibility = View.VISIBLE
                        requireView().findViewById<ScrollView>(R.id.mainsl).fullScroll(ScrollView.FOCUS_UP)
                    }
                }
                8 -> {
                    if (requireView().findViewById<AppCompatToggleButton>(R.id.toggleHAPC).isChecked) {
                        requireView().findViewById<ConstraintLayout>(R.id.llHAPC1).visibility = View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.llHAPC2).visibility = View.GONE
                    } else {
                        requireView().findViewById<ConstraintLayout>(R.id.llHAPC1).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.llHAPC2).visibility = View.VISIBLE
                        requireView().findViewById<ScrollView>(R.id.mainsl).fullScroll(ScrollView.FOCUS_UP)
                    }
                }
                9 -> {
                    if (requireView().findViewById<AppCompatToggleButton>(R.id.togglePDV).isChecked) {
                        requireView().findViewById<ConstraintLayout>(R.id.llPDV1).visibility = View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.llPDV2).visibility = View.GONE
                    } else {
                        requireView().findViewById<ConstraintLayout>(R.id.llPDV1).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.llPDV2).visibility = View.VISIBLE
                        requireView().findViewById<ScrollView>(R.id.mainsl).fullScroll(ScrollView.FOCUS_UP)
                    }
                }
            }

        } catch (exc: Exception) {
            exc.printStackTrace()
        }
    }

    // Checks every toggle except the kWh one without firing the listener, shows the chart view
    // of each of those sections, then attaches the listener again.
    private fun resetCheck1() {
        try {
            // The listener must be removed before isChecked is set. Otherwise each state change
            // below would call onCheckedChanged on this fragment once per toggle.
            // toggleVehicleEffi is never touched here, so the kWh section, including its no-data
            // placeholder, keeps whatever state it had.
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffiKm).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPC).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleVCMP).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleAECV).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPCV).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleRE).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleHAPC).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.togglePDV).setOnCheckedChangeListener(null)

            // The value is written only when it differs. Setting an already-checked toggle to true
            // would change nothing and raise no callback anyway.
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffiKm).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffiKm).isChecked =
                    true
            }
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPC).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPC).isChecked = true
            }

            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleVCMP).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleVCMP).isChecked =
                    true
            }

            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleAECV).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleAECV).isChecked =
                    true
            }

            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPCV).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPCV).isChecked =
                    true
            }

            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleRE).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleRE).isChecked = true
            }

            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleHAPC).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleHAPC).isChecked =
                    true
            }

            if (!requireView().findViewById<AppCompatToggleButton>(R.id.togglePDV).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.togglePDV).isChecked = true
            }

            // The listener is detached, so no callback switches these views. Each section is set
            // to match its now-checked toggle directly: the ConstraintLayout is visible, and the
            // LinearLayout and the no-data placeholder are hidden. This matches what
            // showListLayout does for a checked toggle, except that no scroll happens.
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

            requireView().findViewById<ConstraintLayout>(R.id.llTPCV1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llTPCV2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llTPCVNoData).visibility = View.GONE

            requireView().findViewById<ConstraintLayout>(R.id.llRE1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llRE2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llRENoData).visibility = View.GONE

            requireView().findViewById<ConstraintLayout>(R.id.llHAPC1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llHAPC2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llHAPCNoData).visibility = View.GONE

            requireView().findViewById<ConstraintLayout>(R.id.llPDV1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llPDV2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llPDVNoData).visibility = View.GONE

            // Listeners are attached again only after every isChecked write. Moving this block
            // above those writes would make the reset fire a callback per toggle. The assignment
            // uses setOnCheckedChangeListener(this), so later user taps reach this fragment again.
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffiKm).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPC).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleVCMP).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleAECV).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPCV).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleRE).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleHAPC).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.togglePDV).setOnCheckedChangeListener(this)

        } catch (exc: Exception) {

        }

    }

}
