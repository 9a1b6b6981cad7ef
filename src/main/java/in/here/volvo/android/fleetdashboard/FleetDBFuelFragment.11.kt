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
import `in`.here.volvo.android.utils.SharedPreferenceUtils

/**
 * Fuel KPI screen. Its toggle buttons report to this fragment through onCheckedChanged, and it
 * receives KPI selections through FilterInterface.
 */
class FleetDBFuelFragment : Fragment(), FilterInterface, View.OnClickListener, FleetDbInterface, CompoundButton.OnCheckedChangeListener {

    /**
     * The current fuel KPI selection. filterKpiFuel either replaces it with the received list or
     * empties it.
     */
    private val showKPIsList = ArrayList<String>()
    /**
     * filterKpiFuel clears and refills this from the same input as showKPIsList, so after a
     * non-empty call both hold the same items.
     */
    private var showKPIsListForFilterFuel = ArrayList<String>()

    /**
     * Sets every fuel KPI toggle to checked and every KPI block to its default visibility, without
     * running onCheckedChanged. The ninth KPI uses toggleCoDT and the llCoDT views here.
     * resetCheck10 uses toggleCDT and llCDT instead.
     */
    private fun resetCheck9() {
        try {

            // detach listeners so that resetting the toggles doesn't trigger onCheckedChanged
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEKM).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEHR).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTFC).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleFCI).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTSI).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFC).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFE).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleSSS).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleCoDT).setOnCheckedChangeListener(null)

            // A toggle that is already checked is left alone. Changing an unchecked one fires
            // nothing, because every listener was detached above.
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEKM).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEKM).isChecked = true
            }

            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEHR).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEHR).isChecked = true
            }

            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleTFC).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleTFC).isChecked = true
            }
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleFCI).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleFCI).isChecked = true
            }

            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleTSI).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleTSI).isChecked = true
            }

            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFC).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFC).isChecked = true
            }

            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFE).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFE).isChecked = true
            }

            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleSSS).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleSSS).isChecked = true
            }

            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleCoDT).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleCoDT).isChecked = true
            }

            // Each KPI gets the same reset: its "1" view is shown, and its "2" and "NoData" views
            // are set to GONE so they take no space.
            requireView().findViewById<ConstraintLayout>(R.id.llFEKM1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llFEKM2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llFEKMNoData).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llFEHR1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llFEHR2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llFEHRNoData).visibility = View.GONE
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
            requireView().findViewById<LinearLayout>(R.id.llSSS1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llSSS2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llSSSNoData).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llCoDT1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llCoDT2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llCoDTNoData).visibility = View.GONE


            // Listeners are reattached only here, after every state change. If anything above
            // throws, the catch does nothing, so the toggles already detached stay without a
            // listener.
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEKM).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEHR).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTFC).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleFCI).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTSI).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFC).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFE).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleSSS).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleCoDT).setOnCheckedChangeListener(this)

        } catch (e: Exception) {
        }
    }

    /**
     * Same reset as resetCheck9, except the ninth KPI is reached through toggleCDT and the llCDT
     * views. Unlike resetCheck9, this one is public.
     */
    fun resetCheck10() {
        try {

            // detach listeners so that resetting the toggles doesn't trigger onCheckedChanged
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEKM).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEHR).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTFC).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleFCI).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTSI).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFC).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFE).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleSSS).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleCDT).setOnCheckedChangeListener(null)

            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEKM).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEKM).isChecked = true
            }

            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEHR).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEHR).isChecked = true
            }

            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleTFC).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleTFC).isChecked = true
            }

            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleFCI).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleFCI).isChecked = true
            }

            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleTSI).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleTSI).isChecked = true
            }

            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFC).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFC).isChecked = true
            }

            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFE).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFE).isChecked = true
            }

            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleSSS).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleSSS).isChecked = true
            }

            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleCDT).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleCDT).isChecked = true
            }



            // Same visibility reset as in resetCheck9, with the llCDT views for the ninth KPI.
            requireView().findViewById<ConstraintLayout>(R.id.llFEKM1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llFEKM2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llFEKMNoData).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llFEHR1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llFEHR2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llFEHRNoData).visibility = View.GONE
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
            requireView().findViewById<LinearLayout>(R.id.llSSS1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llSSS2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llSSSNoData).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llCDT1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llCDT2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llCDTNoData).visibility = View.GONE


            // Reattach only after the toggles and views are in their reset state, so the reset
            // itself never reaches onCheckedChanged.
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEKM).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEHR).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTFC).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleFCI).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTSI).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFC).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFE).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleSSS).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleCDT).setOnCheckedChangeListener(this)

        } catch (e: Exception) {
        }
    }

    /**
     * These callbacks do nothing in this fragment. Of the filter callbacks, only filterKpiFuel
     * acts on its input.
     */
    override fun setDates(
        lastDay: String,
        lastDay1: String,
        lastDay2: String
    ) {}

    override fun filterKpi(kpiViewList: ArrayList<String>) {}

    override fun filterKpiDriverBehav(kpiViewList: ArrayList<String>) {}

    override fun filterKpiSafety(kpiViewList: ArrayList<String>) {}

    override fun filterKpiEV(kpiViewList: ArrayList<String>) {}


    override fun filterKpiFuel(kpiViewList: ArrayList<String>) {
        //we have received the list, checking now whether the user has applied the filter or switched it from
        //1st day to 2nd day

        try {
            // An empty list does nothing. Both stored lists keep their previous contents and
            // setEligibleVehicle is not called.
            if (kpiViewList.isNotEmpty()) {
                // The default of 1 means a missing preference also counts as "not 2". Only the
                // value 2 keeps the received selection. Any other value empties it, so the next
                // check fails and the else branch runs.
                if(SharedPreferenceUtils(requireContext()).getInt("SELECTED_FILTER",1) != 2)
                {
                    //clear previous selection if the user has just switched the day
                    kpiViewList.clear()
                    showKPIsList.clear()
                    showKPIsListForFilterFuel.clear()
                }

                // After this if/else, both stored lists hold exactly the received items when
                // SELECTED_FILTER is 2, and both are empty otherwise.
                if (kpiViewList.isNotEmpty()) {
                    // user has selected some filter values
                    showKPIsListForFilterFuel.clear()
                    showKPIsList.clear()
                    showKPIsListForFilterFuel.addAll(kpiViewList)
                    showKPIsList.addAll(kpiViewList)

                } else {
                    showKPIsList.clear()
                }

                // Runs on either branch, after showKPIsList has been updated.
                setEligibleVehicle()
            }
        } catch (e: Exception) {
            // requireContext throws when the fragment is not attached. That, or anything thrown by
            // setEligibleVehicle, is only printed here, so the stored lists may be left partly
            // updated.
            println("TAG-Exception occurred: ${e.message}")
        }

    }
}
