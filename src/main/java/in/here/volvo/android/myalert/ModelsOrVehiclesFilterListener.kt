/*
 * Handles a tap on a row of the vehicle, model or driver filter list, writing the result into
 * fields of the owning fragment rather than returning it. In VIN search with selectType 2, it
 * finds the vehicle whose key the tapped text ends with, then marks only the tapped row as
 * selected. Otherwise, selectType 6 does nothing, selectType 4 resolves a driver value and passes
 * it with the fragment's date range to hotspotZoneDataInterface, and any other type takes the
 * tapped text as a model name. filterModelList is read through its Ref each time, so a list the
 * fragment puts in that Ref later is the one updated.
 */
package `in`.here.volvo.android.myalert

import android.util.Log

import androidx.appcompat.widget.AppCompatTextView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.myalert.adapter.SelectedModalOrVehicleBottomFilterAdapter
import `in`.here.volvo.android.myalert.modal.VehicleSelectedFilterModal
import `in`.here.volvo.android.utils.MyConstants

import kotlin.jvm.internal.Ref

/**
 * Holds no state besides the three constructor references.
 */
class ModelsOrVehiclesFilterListener(
    private val filterAccordinglyList: ArrayList<String>,
    private val outerFragment: VehicleSelectedBottomFilterFragment,
    private val filterModelList: Ref.ObjectRef<ArrayList<VehicleSelectedFilterModal>>
) : SelectedModalOrVehicleBottomFilterAdapter.SearchFilterInterface {
    /**
     * position must be a valid index into filterAccordinglyList, or the lookup below throws; the
     * highlight loops assume filterModelList.element is in the same row order.
     */
    override fun onPositionClicked(
        currentAdapter: SelectedModalOrVehicleBottomFilterAdapter,
        holder: SelectedModalOrVehicleBottomFilterAdapter.ViewHolder,
        position: Int
    ) {
        Log.d("BootomFilterFragment", "onPositionClicked pp: $position")
        // Only the driver branch uses selectedItem; the other branches index the list again.
        val selectedItem = filterAccordinglyList[position]

        // In VIN search, only selectType 2 runs a vehicle lookup; every VIN-search type still
        // reaches the highlight loop below.
        if (outerFragment.isSeachByVin) {
            if (outerFragment.selectType == 2) {

                // Eicher Live + renewals are matched against the same vehicle list as the alert KPIs
                if (outerFragment.kpiId.equals("Driving Behaviour Alerts", true) ||
                    outerFragment.kpiId.equals("Geo-Fence Alerts", true) ||
                    outerFragment.kpiId.equals("Fuel Alerts", true) ||
                    outerFragment.kpiId.equals("Predictive Uptime Alerts", true) ||
                    (outerFragment.kpiId.equals("Renewals", true) && (outerFragment.requireActivity() as VehicleSelectionForMyAlertActivity).findViewById<AppCompatTextView>(R.id.tvKPIName).text.toString().equals("Eicher Live +", true))
                ) {
                    // This is the list of Vehicles
                    for (i in outerFragment.vehiclesList){
                        // The match key is the vehicle's name when its value is null or empty,
                        // otherwise its value. The tapped text only has to end with that key, and
                        // the first vehicle in list order that matches wins because of the break.
                        if (i!!.value.isNullOrEmpty()){
                            if (filterAccordinglyList[position].endsWith(i.name.toString())){
                                outerFragment.searchKey = "Vehicle"
                                outerFragment.savedValue = i.name
                                outerFragment.mSelectedModel = ""
                                if (i.value.isNullOrEmpty()) {
                                    outerFragment.valueToShow = i.name
                                    outerFragment.vahicalname = ""
                                } else {
                                    outerFragment.valueToShow = i.value
                                    outerFragment.vahicalname = outerFragment.valueToShow
                                }
                                // The combined value is valueToShow, then "-", then name. For
                                // example, value "X1" with name "N1" gives "X1-N1", and an empty
                                // value with name "N1" gives "N1-N1".
                                outerFragment.value = outerFragment.valueToShow + "-" + i.name
                                break
                            }
                        }else{
                            if (filterAccordinglyList[position].endsWith(i.value.toString())){
                                outerFragment.searchKey = "Vehicle"
                                // In this branch savedValue holds the vehicle's value, whereas the
                                // name-key branch above stores the name.
                                outerFragment.savedValue = i.value
                                outerFragment.mSelectedModel = ""
                                if (i.value.isNullOrEmpty()) {
                                    outerFragment.valueToShow = i.name
                                    outerFragment.vahicalname = ""
                                } else {
                                    outerFragment.valueToShow = i.value
                                    outerFragment.vahicalname = outerFragment.valueToShow
                                }
                                outerFragment.value = outerFragment.valueToShow + "-" + i.name
                                break
                            }
                        }

                    }

                } else {

                    // Every KPI not listed above searches vehiclesListPlat with the same suffix
                    // matching and the same fields written.
                    for (i in outerFragment.vehiclesListPlat){
                        if (i!!.value.isNullOrEmpty()){
                            if (filterAccordinglyList[position].endsWith(i.name.toString())){
                                outerFragment.searchKey = "Vehicle"
                                outerFragment.savedValue = i.name
                                outerFragment.mSelectedModel = ""
                                if (i.value.isNullOrEmpty()) {
                                    outerFragment.valueToShow = i.name
                                    outerFragment.vahicalname = ""
                                } else {
                                    outerFragment.valueToShow = i.value
                                    outerFragment.vahicalname = outerFragment.valueToShow
                                }
                                outerFragment.value = outerFragment.valueToShow + "-" + i.name
                                break
                            }
                        }else{
                            if (filterAccordinglyList[position].endsWith(i.value.toString())){
                                outerFragment.searchKey = "Vehicle"
                                outerFragment.savedValue = i.value
                                outerFragment.mSelectedModel = ""
                                if (i.value.isNullOrEmpty()) {
                                    outerFragment.valueToShow = i.name
                                    outerFragment.vahicalname = ""
                                } else {
                                    outerFragment.valueToShow = i.value
                                    outerFragment.vahicalname = outerFragment.valueToShow
                                }
                                outerFragment.value = outerFragment.valueToShow + "-" + i.name
                                break
                            }
                        }

                    }
                }
            }

            // Clears showNotation on every row and then sets it on the tapped one, so at most one
            // row stays flagged. This runs even when no vehicle matched, and null entries are
            // skipped.
            for (i in filterModelList.element.indices) {
                filterModelList.element[i]?.showNotation = false

                if (i == position) {
                    filterModelList.element[i]?.showNotation = true
                }
            }

            // Several rows may change their flag, so the whole list is redrawn.
            currentAdapter.notifyDataSetChanged()
        } else {
            // selectType 6 neither highlights a row nor calls back.
            if (outerFragment.selectType == 6) {
                // here we do not require any functionality
            } else {
                if (outerFragment.selectType == 4) {

                    Log.d("BootomFilterFragment", "onPositionClicked:group 2 ")

                    // A PLAN_TYPE_COUNT of 2 or more switches the driver lookup to
                    // driversListPlat; otherwise driversList is used.
                    if (MyConstants.PLAN_TYPE_COUNT >= 2) {

                        for (i in 0 until outerFragment.driversListPlat.size) {
                            // Drivers with a null or empty name are skipped, and the match is an
                            // exact string comparison. If no driver matches, value keeps whatever
                            // it held before.
                            if (!outerFragment.driversListPlat[i]!!.name.isNullOrEmpty()) {
                                if (outerFragment.driversListPlat[i]!!.name == selectedItem) {
                                    outerFragment.value = outerFragment.driversListPlat[i]!!.value
                                    break
                                }
                            }
                        }
                    } else {
                        for (i in 0 until outerFragment.driversList.size) {
                            if (!outerFragment.driversList[i]!!.name.isNullOrEmpty()) {
                                if (outerFragment.driversList[i]!!.name == selectedItem) {
                                    outerFragment.value = outerFragment.driversList[i]!!.value
                                    break
                                }
                            }
                        }
                    }
                    // The callback receives the type, the resolved value and the fragment's start
                    // and end dates. It throws if hotspotZoneDataInterface was never set. This
                    // branch does not highlight a row.
                    outerFragment.hotspotZoneDataInterface!!.getStoppageidlingFuelRefillRequestValue(
                        outerFragment.selectType,
                        outerFragment.value,
                        outerFragment.startDateValue,
                        outerFragment.enddateValue
                    )


                } else {
                    Log.d("BootomFilterFragment", "onPositionClicked:Modal ")

                    // In the model branch the tapped text is used as it stands for the display
                    // text, the sent value and the saved value.
                    outerFragment.searchKey = "Model" //we have send word model in d searchw tag
                    outerFragment.valueToShow =
                        filterAccordinglyList[position] // modelName for UI
                    outerFragment.value = filterAccordinglyList[position] // modelName
                    outerFragment.savedValue = filterAccordinglyList[position]


                    // Uses the same single-row highlight as the VIN branch, so only the tapped
                    // model stays flagged.
                    for (j in filterModelList.element.indices) {
                        filterModelList.element[j]?.showNotation = false
                        if (j == position) {
                            filterModelList.element[j]?.showNotation = true
                        }
                    }

                    currentAdapter.notifyDataSetChanged()
                }
            }
        }
    }

}
