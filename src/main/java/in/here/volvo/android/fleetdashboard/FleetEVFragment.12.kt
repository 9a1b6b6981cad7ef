package `in`.here.volvo.android.fleetdashboard

import android.util.Log
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatToggleButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import `in`.here.volvo.android.R
import `in`.here.volvo.android.fleetdashboard.interfaces.FilterInterface
import `in`.here.volvo.android.fleetdashboard.interfaces.FleetDbInterface
import `in`.here.volvo.android.utils.SharedPreferenceUtils

class FleetEVFragment : Fragment(), FilterInterface, View.OnClickListener, FleetDbInterface,
    CompoundButton.OnCheckedChangeListener {

    /**
     * showKPIsList is a val, so its contents are replaced in place and never reassigned. The
     * filter callbacks rely on clear() and addAll() keeping the same instance.
     */
    private val showKPIsList:ArrayList<String> = ArrayList()
    /**
     * This list holds the same entries as showKPIsList only after a non-empty EV filter. In every
     * other path the two are cleared separately.
     */
    private var showKPIsListForFilterFuel:ArrayList<String> = ArrayList()

    // Checks every EV toggle (PDV set) and shows its summary panel; listeners are detached meanwhile
    private fun resetCheck8() {
        // view!! throws when the fragment has no view (before onCreateView or after
        // onDestroyView), and findViewById returns null for an id not in the inflated layout.
        // Either exception is caught here and the method returns without finishing.
        try {
            // Each listener is detached before the toggles below are changed, because setChecked
            // on a toggle with this fragment attached would call onCheckedChanged once for every
            // KPI and undo the reset partway through.
            view!!.findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffi)
                .setOnCheckedChangeListener(null)
            view!!.findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffiKm)
                .setOnCheckedChangeListener(null)
            view!!.findViewById<AppCompatToggleButton>(R.id.toggleTPC)
                .setOnCheckedChangeListener(null)
            view!!.findViewById<AppCompatToggleButton>(R.id.toggleVCMP)
                .setOnCheckedChangeListener(null)
            view!!.findViewById<AppCompatToggleButton>(R.id.toggleAECV)
                .setOnCheckedChangeListener(null)
            view!!.findViewById<AppCompatToggleButton>(R.id.toggleTPCV)
                .setOnCheckedChangeListener(null)
            view!!.findViewById<AppCompatToggleButton>(R.id.toggleRE)
                .setOnCheckedChangeListener(null)
            view!!.findViewById<AppCompatToggleButton>(R.id.togglePDV)
                .setOnCheckedChangeListener(null)

            // setChecked(true) on a toggle that is already checked changes nothing, so only
            // unchecked toggles are set.
            if (!view!!.findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffi).isChecked) {
                view!!.findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffi)
                    .setChecked(true)
            }
            if (!view!!.findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffiKm).isChecked) {
                view!!.findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffiKm)
                    .setChecked(true)
            }
            if (!view!!.findViewById<AppCompatToggleButton>(R.id.toggleTPC).isChecked) {
                view!!.findViewById<AppCompatToggleButton>(R.id.toggleTPC)
                    .setChecked(true)
            }
            if (!view!!.findViewById<AppCompatToggleButton>(R.id.toggleVCMP).isChecked) {
                view!!.findViewById<AppCompatToggleButton>(R.id.toggleVCMP)
                    .setChecked(true)
            }
            if (!view!!.findViewById<AppCompatToggleButton>(R.id.toggleAECV).isChecked) {
                view!!.findViewById<AppCompatToggleButton>(R.id.toggleAECV)
                    .setChecked(true)
            }
            if (!view!!.findViewById<AppCompatToggleButton>(R.id.toggleTPCV).isChecked) {
                view!!.findViewById<AppCompatToggleButton>(R.id.toggleTPCV)
                    .setChecked(true)
            }
            if (!view!!.findViewById<AppCompatToggleButton>(R.id.toggleRE).isChecked) {
                view!!.findViewById<AppCompatToggleButton>(R.id.toggleRE)
                    .setChecked(true)
            }
            if (!view!!.findViewById<AppCompatToggleButton>(R.id.togglePDV).isChecked) {
                view!!.findViewById<AppCompatToggleButton>(R.id.togglePDV)
                    .setChecked(true)
            }

            // Each KPI has three panels: the ConstraintLayout summary, the LinearLayout detail and
            // the FrameLayout no-data view. A reset leaves exactly one, the summary, visible.
            view!!.findViewById<ConstraintLayout>(R.id.llVehcicleEffiKwh).visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.llVehicleEffiencyKwh).visibility = View.GONE
            view!!.findViewById<FrameLayout>(R.id.llVehicleKwhNoData).visibility = View.GONE

            view!!.findViewById<ConstraintLayout>(R.id.llVehicleEffiencyKm).visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.llVehcicleEfi).visibility = View.GONE
            view!!.findViewById<FrameLayout>(R.id.llVehicleDeffKmNoData).visibility = View.GONE

            view!!.findViewById<ConstraintLayout>(R.id.llTPC1).visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.llTPC2).visibility = View.GONE
            view!!.findViewById<FrameLayout>(R.id.llTPCNoData).visibility = View.GONE

            view!!.findViewById<ConstraintLayout>(R.id.llVCMP1).visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.llVCMP2).visibility = View.GONE
            view!!.findViewById<FrameLayout>(R.id.llVCMPNoData).visibility = View.GONE

            view!!.findViewById<ConstraintLayout>(R.id.llAECV1).visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.llAECV2).visibility = View.GONE
            view!!.findViewById<FrameLayout>(R.id.llAECVNoData).visibility = View.GONE

            view!!.findViewById<ConstraintLayout>(R.id.llTPCV1).visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.llTPCV2).visibility = View.GONE
            view!!.findViewById<FrameLayout>(R.id.llTPCVNoData).visibility = View.GONE

            view!!.findViewById<ConstraintLayout>(R.id.llRE1).visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.llRE2).visibility = View.GONE
            view!!.findViewById<FrameLayout>(R.id.llRENoData).visibility = View.GONE

            view!!.findViewById<ConstraintLayout>(R.id.llPDV1).visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.llPDV2).visibility = View.GONE
            view!!.findViewById<FrameLayout>(R.id.llPDVNoData).visibility = View.GONE


            // Listeners are reattached only after every toggle and panel is in its final state, so
            // the next onCheckedChanged comes from a user tap.
            view!!.findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffi)
                .setOnCheckedChangeListener(this)
            view!!.findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffiKm)
                .setOnCheckedChangeListener(this)
            view!!.findViewById<AppCompatToggleButton>(R.id.toggleTPC)
                .setOnCheckedChangeListener(this)
            view!!.findViewById<AppCompatToggleButton>(R.id.toggleVCMP)
                .setOnCheckedChangeListener(this)
            view!!.findViewById<AppCompatToggleButton>(R.id.toggleAECV)
                .setOnCheckedChangeListener(this)
            view!!.findViewById<AppCompatToggleButton>(R.id.toggleTPCV)
                .setOnCheckedChangeListener(this)
            view!!.findViewById<AppCompatToggleButton>(R.id.toggleRE)
                .setOnCheckedChangeListener(this)
            view!!.findViewById<AppCompatToggleButton>(R.id.togglePDV)
                .setOnCheckedChangeListener(this)
        } catch (e: Exception) {
        }
    }

    // Same as resetCheck8, with the HAPC toggle in place of PDV
    private fun resetCheck9() {
        try {
            view!!.findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffi)
                .setOnCheckedChangeListener(null)
            view!!.findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffiKm)
                .setOnCheckedChangeListener(null)
            view!!.findViewById<AppCompatToggleButton>(R.id.toggleTPC)
                .setOnCheckedChangeListener(null)
            view!!.findViewById<AppCompatToggleButton>(R.id.toggleVCMP)
                .setOnCheckedChangeListener(null)
            view!!.findViewById<AppCompatToggleButton>(R.id.toggleAECV)
                .setOnCheckedChangeListener(null)
            view!!.findViewById<AppCompatToggleButton>(R.id.toggleTPCV)
                .setOnCheckedChangeListener(null)
            view!!.findViewById<AppCompatToggleButton>(R.id.toggleRE)
                .setOnCheckedChangeListener(null)
            view!!.findViewById<AppCompatToggleButton>(R.id.toggleHAPC)
                .setOnCheckedChangeListener(null)

            // The toggle order matches resetCheck8, so the two methods stay line-for-line
            // comparable.
            if (!view!!.findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffi).isChecked) {
                view!!.findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffi)
                    .setChecked(true)
            }
            if (!view!!.findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffiKm).isChecked) {
                view!!.findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffiKm)
                    .setChecked(true)
            }
            if (!view!!.findViewById<AppCompatToggleButton>(R.id.toggleTPC).isChecked) {
                view!!.findViewById<AppCompatToggleButton>(R.id.toggleTPC)
                    .setChecked(true)
            }
            if (!view!!.findViewById<AppCompatToggleButton>(R.id.toggleVCMP).isChecked) {
                view!!.findViewById<AppCompatToggleButton>(R.id.toggleVCMP)
                    .setChecked(true)
            }
            if (!view!!.findViewById<AppCompatToggleButton>(R.id.toggleAECV).isChecked) {
                view!!.findViewById<AppCompatToggleButton>(R.id.toggleAECV)
                    .setChecked(true)
            }
            if (!view!!.findViewById<AppCompatToggleButton>(R.id.toggleTPCV).isChecked) {
                view!!.findViewById<AppCompatToggleButton>(R.id.toggleTPCV)
                    .setChecked(true)
            }
            if (!view!!.findViewById<AppCompatToggleButton>(R.id.toggleRE).isChecked) {
                view!!.findViewById<AppCompatToggleButton>(R.id.toggleRE)
                    .setChecked(true)
            }
            if (!view!!.findViewById<AppCompatToggleButton>(R.id.toggleHAPC).isChecked) {
                view!!.findViewById<AppCompatToggleButton>(R.id.toggleHAPC)
                    .setChecked(true)
            }

            view!!.findViewById<ConstraintLayout>(R.id.llVehcicleEffiKwh).visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.llVehicleEffiencyKwh).visibility = View.GONE
            view!!.findViewById<FrameLayout>(R.id.llVehicleKwhNoData).visibility = View.GONE

            view!!.findViewById<ConstraintLayout>(R.id.llVehicleEffiencyKm).visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.llVehcicleEfi).visibility = View.GONE
            view!!.findViewById<FrameLayout>(R.id.llVehicleDeffKmNoData).visibility = View.GONE

            view!!.findViewById<ConstraintLayout>(R.id.llTPC1).visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.llTPC2).visibility = View.GONE
            view!!.findViewById<FrameLayout>(R.id.llTPCNoData).visibility = View.GONE

            view!!.findViewById<ConstraintLayout>(R.id.llVCMP1).visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.llVCMP2).visibility = View.GONE
            view!!.findViewById<FrameLayout>(R.id.llVCMPNoData).visibility = View.GONE

            view!!.findViewById<ConstraintLayout>(R.id.llAECV1).visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.llAECV2).visibility = View.GONE
            view!!.findViewById<FrameLayout>(R.id.llAECVNoData).visibility = View.GONE

            view!!.findViewById<ConstraintLayout>(R.id.llTPCV1).visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.llTPCV2).visibility = View.GONE
            view!!.findViewById<FrameLayout>(R.id.llTPCVNoData).visibility = View.GONE

            view!!.findViewById<ConstraintLayout>(R.id.llRE1).visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.llRE2).visibility = View.GONE
            view!!.findViewById<FrameLayout>(R.id.llRENoData).visibility = View.GONE

            // HAPC gets the same three-panel rule as PDV in resetCheck8. The PDV panels are not
            // touched here.
            view!!.findViewById<ConstraintLayout>(R.id.llHAPC1).visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.llHAPC2).visibility = View.GONE
            view!!.findViewById<FrameLayout>(R.id.llHAPCNoData).visibility = View.GONE

            view!!.findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffi)
                .setOnCheckedChangeListener(this)
            view!!.findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffiKm)
                .setOnCheckedChangeListener(this)
            view!!.findViewById<AppCompatToggleButton>(R.id.toggleTPC)
                .setOnCheckedChangeListener(this)
            view!!.findViewById<AppCompatToggleButton>(R.id.toggleVCMP)
                .setOnCheckedChangeListener(this)
            view!!.findViewById<AppCompatToggleButton>(R.id.toggleAECV)
                .setOnCheckedChangeListener(this)
            view!!.findViewById<AppCompatToggleButton>(R.id.toggleTPCV)
                .setOnCheckedChangeListener(this)
            view!!.findViewById<AppCompatToggleButton>(R.id.toggleRE)
                .setOnCheckedChangeListener(this)
            view!!.findViewById<AppCompatToggleButton>(R.id.toggleHAPC)
                .setOnCheckedChangeListener(this)
        } catch (e: Exception) {
        }
    }



    /**
     * This fragment ignores the general, safety, fuel and driver-behaviour filters, so these calls
     * have no effect here. Only filterKpiEV changes state.
     */
    override fun filterKpi(kpiViewList: ArrayList<String>) {
    }

    override fun filterKpiSafety(kpiViewList: ArrayList<String>) {
    }

    override fun filterKpiFuel(kpiViewList: ArrayList<String>) {
    }

    override fun filterKpiDriverBehav(kpiViewList: ArrayList<String>) {
    }

    override fun filterKpiEV(kpiViewList: ArrayList<String>) {
        // Serialising the whole list with Gson on every call costs time in proportion to its size.
        Log.e("kpiViewList >>>>>", Gson().toJson(kpiViewList))
        kpiViewList.apply {
            // SELECTED_FILTER defaults to 1 when unset. Any value other than 5 empties the
            // caller's own list in place, not a copy, so the size check below always sees zero in
            // that case.
            if (SharedPreferenceUtils(requireContext()).getInt("SELECTED_FILTER",1)!=5){
                clear()
                showKPIsList.clear()
                showKPIsListForFilterFuel.clear()
            }
            // The contents are copied into both fields, so later changes to the caller's list do
            // not reach them. For example, with filter 5 and an incoming [A, B], both lists end as
            // [A, B]. With filter 3 and the same input, the caller's list and both fields end
            // empty.
            if (size > 0) {
                showKPIsListForFilterFuel.clear()
                showKPIsList.clear()
                showKPIsListForFilterFuel.addAll(this )
                showKPIsList.addAll(this)
            } else {
                showKPIsList.clear()
            }
        }
        // setEligibleVehicle runs after every call, including when both lists have just been
        // emptied.
        setEligibleVehicle()
    }

    /**
     * Date updates have no effect on this fragment.
     */
    override fun setDates(lastDay: String, lastDay1: String, lastDay2: String) {

    }


}
