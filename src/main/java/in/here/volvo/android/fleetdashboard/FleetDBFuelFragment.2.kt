package `in`.here.volvo.android.fleetdashboard

import android.annotation.SuppressLint
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import `in`.here.volvo.android.R
import `in`.here.volvo.android.fleetdashboard.interfaces.FilterInterface
import `in`.here.volvo.android.fleetdashboard.interfaces.FleetDbInterface
import `in`.here.volvo.android.productivityservices.utils.AppHelperMethod

/**
 * Fragment for the fleet dashboard's fuel KPIs. It must be hosted in FleetDBActivity, because
 * setEligibleVehicle casts its activity to that type.
 */
class FleetDBFuelFragment : Fragment(), FilterInterface, View.OnClickListener, FleetDbInterface, CompoundButton.OnCheckedChangeListener {

    /**
     * KPI names that limit which fuel rows are shown. When empty, row visibility depends only on
     * the eligible vehicle counts.
     */
    private val showKPIsList = ArrayList<String>()

    /**
     * Fills in the fuel-related eligible vehicle counts and shows or hides the fuel KPI rows.
     * When a KPI list is set, only the rows named in it stay visible.
     */
    @SuppressLint("SetTextI18n")
    fun setEligibleVehicle() {
        try {
            // The result may be null. Every size below is then passed as null to the
            // AppHelperMethod helpers, and those helpers decide the text and visibility.
            val eligibleVehicle = (activity as FleetDBActivity).getEligibleVehicle()

            // requireView throws when the fragment has no view, so this must only run after the
            // view is created.
            requireView().findViewById<TextView>(R.id.tvFETotalElgVeh).text =
                AppHelperMethod.setEligibleVehicleCount(eligibleVehicle?.sizeOfFuelEfficiency)
            requireView().findViewById<TextView>(R.id.tvFELHTotalElgVeh).text =
                AppHelperMethod.setEligibleVehicleCount(eligibleVehicle?.sizeOfFuelEfficiencyInLitre)
            requireView().findViewById<TextView>(R.id.tvTFCTotalElgVeh).text =
                AppHelperMethod.setEligibleVehicleCount(eligibleVehicle?.sizeOfFuelConsumed)
            requireView().findViewById<TextView>(R.id.tvFCITotalElgVeh).text =
                AppHelperMethod.setEligibleVehicleCount(eligibleVehicle?.sizeOfFuelConsumedInIdling)
            requireView().findViewById<TextView>(R.id.tvTSITotalElgVeh).text =
                AppHelperMethod.setEligibleVehicleCount(eligibleVehicle?.sizeOfTimeSpentInIdling)
            requireView().findViewById<TextView>(R.id.tvCDTTotalElgVeh).text =
                AppHelperMethod.setEligibleVehicleCount(eligibleVehicle?.sizeOfCruise)
            requireView().findViewById<TextView>(R.id.tvCoDTTotalElgVeh).text =
                AppHelperMethod.setEligibleVehicleCount(eligibleVehicle?.sizeOfCoasting)
            requireView().findViewById<TextView>(R.id.tvSSSTotalElgVeh).text =
                AppHelperMethod.setEligibleVehicleCount(eligibleVehicle?.sizeOfSweetSpotScore)
            requireView().findViewById<TextView>(R.id.tvDEFCTotalElgVeh).text =
                AppHelperMethod.setEligibleVehicleCount(eligibleVehicle?.sizeOfDefConsumption)
            requireView().findViewById<TextView>(R.id.tvDEFETotalElgVeh).text =
                AppHelperMethod.setEligibleVehicleCount(eligibleVehicle?.sizeOfDefEfficiency)

            // The first pass sets each row's visibility from its own count. The rows are set in a
            // different order than the counts above, but each row reads the same field as its
            // count text.
            requireView().findViewById<LinearLayout>(R.id.llFEKMMain).visibility =
                AppHelperMethod.showHideViewOnInt(eligibleVehicle?.sizeOfFuelEfficiency)
            requireView().findViewById<LinearLayout>(R.id.llFEHRMain).visibility =
                AppHelperMethod.showHideViewOnInt(eligibleVehicle?.sizeOfFuelEfficiencyInLitre)
            requireView().findViewById<LinearLayout>(R.id.llTFCMain).visibility =
                AppHelperMethod.showHideViewOnInt(eligibleVehicle?.sizeOfFuelConsumed)
            requireView().findViewById<LinearLayout>(R.id.llSSSMain).visibility =
                AppHelperMethod.showHideViewOnInt(eligibleVehicle?.sizeOfSweetSpotScore)
            requireView().findViewById<LinearLayout>(R.id.llCDTMain).visibility =
                AppHelperMethod.showHideViewOnInt(eligibleVehicle?.sizeOfCruise)
            requireView().findViewById<LinearLayout>(R.id.llCoDTMain).visibility =
                AppHelperMethod.showHideViewOnInt(eligibleVehicle?.sizeOfCoasting)
            requireView().findViewById<LinearLayout>(R.id.llFCIMain).visibility =
                AppHelperMethod.showHideViewOnInt(eligibleVehicle?.sizeOfFuelConsumedInIdling)
            requireView().findViewById<LinearLayout>(R.id.llTSIMain).visibility =
                AppHelperMethod.showHideViewOnInt(eligibleVehicle?.sizeOfTimeSpentInIdling)
            requireView().findViewById<LinearLayout>(R.id.llDEFCMain).visibility =
                AppHelperMethod.showHideViewOnInt(eligibleVehicle?.sizeOfDefConsumption)
            requireView().findViewById<LinearLayout>(R.id.llDEFEMain).visibility =
                AppHelperMethod.showHideViewOnInt(eligibleVehicle?.sizeOfDefEfficiency)

            // When the list is set, this second pass overwrites the visibility of every row. A
            // row's count then no longer decides whether it shows, so this pass must stay after
            // the count-based one.
            if (showKPIsList.size > 0) {
                // Rows are matched against resource strings resolved in the current locale. The
                // entries in showKPIsList must match that resolved text for the row to be kept.
                requireView().findViewById<LinearLayout>(R.id.llFEKMMain).visibility =
                    AppHelperMethod.showHideViewOnList(
                        showKPIsList,
                        requireContext().resources.getString(R.string.fuel_efficiency_kmperlitre)
                    )
                requireView().findViewById<LinearLayout>(R.id.llFEHRMain).visibility =
                    AppHelperMethod.showHideViewOnList(
                        showKPIsList,
                        requireContext().resources.getString(R.string.fuel_efficiency_ltrperhr)
                    )
                requireView().findViewById<LinearLayout>(R.id.llTFCMain).visibility =
                    AppHelperMethod.showHideViewOnList(
                        showKPIsList,
                        requireContext().resources.getString(R.string.total_fuel_consumed)
                    )
                requireView().findViewById<LinearLayout>(R.id.llSSSMain).visibility =
                    AppHelperMethod.showHideViewOnList(
                        showKPIsList,
                        requireContext().resources.getString(R.string.sweet_spot_score)
                    )
                // The resource keys here and in the next block follow a different naming style.
                // What is compared is their resolved text, not the key name.
                requireView().findViewById<LinearLayout>(R.id.llCDTMain).visibility =
                    AppHelperMethod.showHideViewOnList(
                        showKPIsList,
                        requireContext().resources.getString(R.string.tvCruiseCtrlUsagePerc)
                    )
                requireView().findViewById<LinearLayout>(R.id.llCoDTMain).visibility =
                    AppHelperMethod.showHideViewOnList(
                        showKPIsList,
                        requireContext().resources.getString(R.string.txtCoastKmOprtd)
                    )
                requireView().findViewById<LinearLayout>(R.id.llFCIMain).visibility =
                    AppHelperMethod.showHideViewOnList(
                        showKPIsList,
                        requireContext().resources.getString(R.string.fuel_consumed_in_idling)
                    )
                requireView().findViewById<LinearLayout>(R.id.llTSIMain).visibility =
                    AppHelperMethod.showHideViewOnList(
                        showKPIsList,
                        requireContext().resources.getString(R.string.time_spent_in_idling)
                    )
                requireView().findViewById<LinearLayout>(R.id.llDEFCMain).visibility =
                    AppHelperMethod.showHideViewOnList(
                        showKPIsList,
                        requireContext().resources.getString(R.string.def_consumption)
                    )
                requireView().findViewById<LinearLayout>(R.id.llDEFEMain).visibility =
                    AppHelperMethod.showHideViewOnList(
                        showKPIsList,
                        requireContext().resources.getString(R.string.def_efficiency)
                    )
            }
        } catch (e: Exception) {

        }
    }
}
