package `in`.here.volvo.android.alertDashboard.filter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import `in`.here.volvo.android.R
import `in`.here.volvo.android.bottom_filter.adapter.ModelsOrVehiclesBottomFilterAdapter
import `in`.here.volvo.android.bottom_filter.model.FilterModel1
import `in`.here.volvo.android.fleetdashboard.interfaces.DayRangeInterface
import `in`.here.volvo.android.utils.MyConstants
import java.util.ArrayList

class AlertDashboardBottomFilter :
    BottomSheetDialogFragment(), View.OnClickListener, DayRangeInterface {

    private var isSeachByVin: Boolean = false
    /**
     * Only this class can change selectType. The code uses 2 for vehicle, 4 for pilot and 6 for
     * group.
     */
    var selectType: Int = 1
        private set
    var value: String? = ""

    private var savedKeyData: String = ""
    private var savedValueData: String = ""
    private var savedVehTxtData: String = ""

    // Fills the vehicle/model/group list and handles the selection of an entry
    private fun setModelOrVehiclesList(filterAccordinglyList: ArrayList<String?>) {
        try {
            val filtermodel = ArrayList<FilterModel1>()
            for (i in 0 until filterAccordinglyList.size) {
                val currentString = filterAccordinglyList[i]
                // Null or empty entries are skipped, which shifts later indexes. Position indexes
                // filterAccordinglyList, filtermodel and groupList alike, so it points at the same
                // entry in all three only when nothing is skipped.
                if (currentString != null && currentString.isNotEmpty()) {
                    if (selectType == 6) {
                        filtermodel?.add(FilterModel1(currentString, false, true))
                    } else if (savedKeyData.equals("Vehicle", true)
                        || savedKeyData.equals("Model", true)
                        || savedKeyData.equals("Pilot", true)
                        || savedKeyData.equals("", true)
                    ) {
                        // The match is case-sensitive.
                        filtermodel?.add(
                            FilterModel1(
                                currentString, currentString.contains(savedVehTxtData, false)
                                , false
                            )
                        )
                    } else {
                        filtermodel?.add(FilterModel1(currentString))
                    }
                }
            }
            val modelOrVehiclesAdapter =
                ModelsOrVehiclesBottomFilterAdapter(requireContext(),
                    filtermodel, savedKeyData, savedValueData,
                    object : ModelsOrVehiclesBottomFilterAdapter.SearchFilterInterface {
                        // This callback runs after this method returns, so the surrounding try
                        // does not cover it. A null element in any list hit by !! throws from the
                        // click.
                        override fun onPositionClicked(
                            adapter1: ModelsOrVehiclesBottomFilterAdapter,
                            holder: ModelsOrVehiclesBottomFilterAdapter.ViewHolder,
                            position: Int
                        ) {
                            // Group (6) and type 7 selections leave isVehicleClicked unchanged.
                            if (selectType != 6 && selectType != 7) {
                                isVehicleClicked = true
                            }
                            val selectedString = filterAccordinglyList[position]
                            if (isSeachByVin) { // fetch vehicle vin on below condition now
                                if (selectType == 2) { // vehicle
                                    // Geofence and Driving Behaviour alerts search vehiclesList.
                                    // Every other alert type searches vehiclesListPlat.
                                    if (alertType.equals("Geofence", true) || alertType.equals("Driving Behaviour", true)) {
                                        for (obj in vehiclesList) {
                                            // A vehicle with no value is matched by the entry
                                            // ending in its name, otherwise by the entry ending in
                                            // its value. The first suffix match wins because of
                                            // the break. With value "ABC123" and name "V1", value
                                            // becomes "ABC123-V1". With an empty value it becomes
                                            // "V1-V1".
                                            if (obj!!.value.isNullOrEmpty()) {
                                                if (filterAccordinglyList[position].toString()
                                                        .endsWith(obj.name.toString())
                                                ) {
                                                    searchKey = "Vehicle"
                                                    valueToShow =
                                                        if (obj.value.isNullOrEmpty()) obj.name else obj.value
                                                    value = valueToShow + "-" + obj.name
                                                    break
                                                }
                                            } else {
                                                if (filterAccordinglyList[position].toString()
                                                        .endsWith(obj.value.toString())
                                                ) {
                                                    searchKey = "Vehicle"
                                                    valueToShow =
                                                        if (obj.value.isNullOrEmpty()) obj.name else obj.value
                                                    value = valueToShow + "-" + obj.name
                                                    break
                                                }
                                            }
                                        }
                                    } else {
                                        for (obj in vehiclesListPlat) {
                                            if (obj!!.value.isNullOrEmpty()) {
                                                if (filterAccordinglyList[position].toString()
                                                        .endsWith(obj.name.toString())
                                                ) {
                                                    searchKey = "Vehicle"
                                                    valueToShow =
                                                        if (obj.value.isNullOrEmpty()) obj.name else obj.value
                                                    value = valueToShow + "-" + obj.name
                                                    break
                                                }
                                            } else {
                                                if (filterAccordinglyList[position].toString()
                                                        .endsWith(obj.value.toString())
                                                ) {
                                                    searchKey = "Vehicle"
                                                    valueToShow =
                                                        if (obj.value.isNullOrEmpty()) obj.name else obj.value
                                                    value = valueToShow + "-" + obj.name
                                                    break
                                                }
                                            }
                                        }
                                    }
                                } else if (selectType == 4) { // pilot
                                    // The sign of SUBSCRIPTION_COUNT_PLATINUM chooses between
                                    // driversList and driversListPlat. Drivers match by exact
                                    // name. The name is shown and the driver's value is stored.
                                    if(MyConstants.SUBSCRIPTION_COUNT_PLATINUM<0) {
                                        for (i in 0 until driversList.size) {
                                            if (driversList[i]!!.name?.isNotEmpty() == true) {
                                                if (driversList[i]!!.name == selectedString) {
                                                    searchKey = "Pilot"
                                                    valueToShow = driversList[i]!!.name
                                                    value = driversList[i]!!.value
                                                    break
                                                }
                                            }
                                        }
                                    } else{
                                        for (i in 0 until driversListPlat.size) {
                                            if (driversListPlat[i]!!.name?.isNotEmpty() == true) {
                                                if (driversListPlat[i]!!.name == selectedString) {
                                                    searchKey = "Pilot"
                                                    valueToShow = driversListPlat[i]!!.name
                                                    value = driversListPlat[i]!!.value
                                                    break
                                                }
                                            }
                                        }
                                    }
                                }

                                // Only one entry is ever marked. Every flag is cleared and then
                                // only the clicked position is set.
                                for (i in 0 until filtermodel.size) {
                                    filtermodel[i].setShowNotation(false)
                                    if (i == position) {
                                        filtermodel[i].setShowNotation(true)
                                    }
                                }
                                adapter1.notifyDataSetChanged()
                            } else {
                                if (selectType == 6) {
                                    if(MyConstants.SUBSCRIPTION_COUNT_PLATINUM<0){
                                        groupId=groupList.get(position).groupid.toString()
                                        view!!.findViewById<TextView>(R.id.txtSubGroupValue).text = "--"

                                        // groupId.toInt() throws if the group id is not numeric.
                                        // The sub-group label is reset to "--" before the
                                        // sub-group list for the new group is requested.
                                        _getFleetSubGroupListApi(groupId.toInt())
                                        filter("")
                                    } else{
                                        groupId=groupList.get(position).groupid.toString()
                                        view!!.findViewById<TextView>(R.id.txtSubGroupValue).text = "--"

                                        _getFleetSubGroupListApi(groupId.toInt())
                                        filter("")
                                    }

                                }
                                else {
                                    // In non-VIN mode, every type except groups stores the entry
                                    // under "Model", using its own text as both the shown value
                                    // and the stored value.
                                    searchKey = "Model"
                                    valueToShow = filterAccordinglyList[position]!!
                                    value = filterAccordinglyList[position]!!
                                    for (i in 0 until filtermodel.size) {
                                        filtermodel[i]?.setShowNotation(false)
                                        if (i == position) {
                                            filtermodel[i]?.setShowNotation(true)
                                        }
                                    }
                                    adapter1.notifyDataSetChanged()
                                }
                            }
                        }
                    })
            // If the fragment has no view yet, view!! throws. The catch then leaves the list
            // without an adapter.
            val categoryrecyclerView: RecyclerView =
                view!!.findViewById(R.id.vehiclesListRecyclerView)
            categoryrecyclerView.adapter = modelOrVehiclesAdapter
        } catch (_: Exception) {
        }
    }

}
