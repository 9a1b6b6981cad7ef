package `in`.here.volvo.android.fleetdashboard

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
 * The KPI rows shown depend on two inputs: the eligible vehicle count from the host activity and
 * the KPI names in showKPIsList.
 */
class FleetEVFragment : Fragment(), CompoundButton.OnCheckedChangeListener,
    FleetDbInterface, View.OnClickListener, FilterInterface {

    /**
     * Entries are compared with the localized KPI strings from resources. Each entry must match
     * one of those strings exactly, or the row for that KPI cannot be matched.
     */
    private val showKPIsList = ArrayList<String>()

    // Fills in the eligible vehicle counts and shows or hides the KPI rows, first by the
    // count and then, if KPIs are selected, by whether each KPI is in the selection.
    fun setEligibleVehicle() {
        // requireView() and requireContext() throw if there is no view or the fragment is
        // detached. The catch swallows that error, so rows already updated keep their new state
        // and the rest keep their old one.
        try {
            // A safe cast is used, so an activity of another type or a detached fragment gives a
            // null result. The count then falls back to 0.
            val eligibleVehicle = (activity as? FleetDBActivity)?.eligibleVehicle
            val eligibleVehCount = eligibleVehicle?.sizeOfEvPerameter ?: 0

            // findViewById returns null when the id is not in the inflated layout. That label is
            // then skipped silently, not treated as an error.
            requireView().findViewById<TextView>(R.id.tvVehcleEffiTotalElgVeh)?.text =
                AppHelperMethod.setEligibleVehicleCount(eligibleVehCount)

            requireView().findViewById<TextView>(R.id.tvVehicleEffiKmTotalElgVeh)?.text =
                AppHelperMethod.setEligibleVehicleCount(eligibleVehCount)

            requireView().findViewById<TextView>(R.id.tvTPCTotalElgVeh)?.text =
                AppHelperMethod.setEligibleVehicleCount(eligibleVehCount)

            requireView().findViewById<TextView>(R.id.tvVCMPTotalElgVeh)?.text =
                AppHelperMethod.setEligibleVehicleCount(eligibleVehCount)

            requireView().findViewById<TextView>(R.id.tvAECVTotalElgVeh)?.text =
                AppHelperMethod.setEligibleVehicleCount(eligibleVehCount)

            requireView().findViewById<TextView>(R.id.tvTPCVTotalElgVeh)?.text =
                AppHelperMethod.setEligibleVehicleCount(eligibleVehCount)

            requireView().findViewById<TextView>(R.id.tvRETotalElgVeh)?.text =
                AppHelperMethod.setEligibleVehicleCount(eligibleVehCount)

            requireView().findViewById<TextView>(R.id.tvHAPCTotalElgVeh)?.text =
                AppHelperMethod.setEligibleVehicleCount(eligibleVehCount)

            requireView().findViewById<TextView>(R.id.tvPDVTotalElgVeh)?.text =
                AppHelperMethod.setEligibleVehicleCount(eligibleVehCount)

            // The rows first take their visibility from the eligible count alone. An empty
            // selection leaves this result in place.
            requireView().findViewById<LinearLayout>(R.id.llvehicleEffMain)?.apply {
                visibility = AppHelperMethod.showHideViewOnInt(eligibleVehCount)
            }
            requireView().findViewById<LinearLayout>(R.id.llvehicleEffMainKm)?.apply {
                visibility = AppHelperMethod.showHideViewOnInt(eligibleVehCount)
            }
            requireView().findViewById<LinearLayout>(R.id.llTPCMain)?.apply {
                visibility = AppHelperMethod.showHideViewOnInt(eligibleVehCount)
            }
            requireView().findViewById<LinearLayout>(R.id.llAECVMain)?.apply {
                visibility = AppHelperMethod.showHideViewOnInt(eligibleVehCount)
            }
            requireView().findViewById<LinearLayout>(R.id.llVCMPMain)?.apply {
                visibility = AppHelperMethod.showHideViewOnInt(eligibleVehCount)
            }
            requireView().findViewById<LinearLayout>(R.id.llTPCVMain)?.apply {
                visibility = AppHelperMethod.showHideViewOnInt(eligibleVehCount)
            }
            requireView().findViewById<LinearLayout>(R.id.llREMain)?.apply {
                visibility = AppHelperMethod.showHideViewOnInt(eligibleVehCount)
            }
            requireView().findViewById<LinearLayout>(R.id.llHAPCMain)?.apply {
                visibility = AppHelperMethod.showHideViewOnInt(eligibleVehCount)
            }
            requireView().findViewById<LinearLayout>(R.id.llPDVMain)?.apply {
                visibility = AppHelperMethod.showHideViewOnInt(eligibleVehCount)
            }


            // This pass runs after the count-based pass and overwrites its result for every row.
            // So with a non-empty selection, each row's visibility depends only on the selection
            // and the eligible count is ignored. Keep this order, or the selection stops taking
            // effect.
            if(showKPIsList.isNotEmpty()){
                requireView().findViewById<LinearLayout>(R.id.llvehicleEffMain)?.apply {
                    visibility = AppHelperMethod.showHideViewOnList(showKPIsList, requireContext().resources.getString(
                        R.string.vehicle_efficiency_kwh))
                }
                requireView().findViewById<LinearLayout>(R.id.llvehicleEffMainKm)?.apply {
                    visibility = AppHelperMethod.showHideViewOnList(showKPIsList, requireContext().resources.getString(
                        R.string.vehicle_efficiency_km))
                }
                requireView().findViewById<LinearLayout>(R.id.llTPCMain)?.apply {
                    visibility = AppHelperMethod.showHideViewOnList(showKPIsList, requireContext().resources.getString(
                        R.string.total_power_consumed))
                }
                requireView().findViewById<LinearLayout>(R.id.llAECVMain)?.apply {
                    visibility = AppHelperMethod.showHideViewOnList(showKPIsList, requireContext().resources.getString(
                        R.string.avg_energy_consumption_kpi))
                }
                requireView().findViewById<LinearLayout>(R.id.llVCMPMain)?.apply {
                    visibility = AppHelperMethod.showHideViewOnList(showKPIsList, requireContext().resources.getString(
                        R.string.vehile_consuming_more_power_kpi))
                }
                requireView().findViewById<LinearLayout>(R.id.llTPCVMain)?.apply {
                    visibility = AppHelperMethod.showHideViewOnList(showKPIsList, requireContext().resources.getString(
                        R.string.total_power_consumed_per_day_kpi))
                }
                requireView().findViewById<LinearLayout>(R.id.llREMain)?.apply {
                    visibility = AppHelperMethod.showHideViewOnList(showKPIsList, requireContext().resources.getString(
                        R.string.regeneration_energy_kpi))
                }
                requireView().findViewById<LinearLayout>(R.id.llHAPCMain)?.apply {
                    visibility = AppHelperMethod.showHideViewOnList(showKPIsList, requireContext().resources.getString(
                        R.string.hv_aux_power_kpi))
                }
                requireView().findViewById<LinearLayout>(R.id.llPDVMain)?.apply {
                    visibility = AppHelperMethod.showHideViewOnList(showKPIsList, requireContext().resources.getString(
                        R.string.power_drawn_by_vehicle_kpi))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
