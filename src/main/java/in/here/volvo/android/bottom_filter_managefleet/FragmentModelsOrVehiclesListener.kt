/*
 * Handles a tap on a row of the models-or-vehicles bottom filter for a BottomFilterFragment owner
 * and stores the picked search key, value and display text on it. The handler branches on
 * isSeachByVin and selectType: vehicle (2) and manager (8) in VIN mode, and otherwise group (6),
 * subscription (4) or model. All branches except group keep a single selected FilterModel1 and
 * refresh the adapter. The group branch clears the sub-group label and fetches sub-group dropdown
 * data for the chosen group.
 */
package `in`.here.volvo.android.bottom_filter_managefleet

import android.util.Log
import android.widget.TextView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.bottom_filter_managefleet.adapter.ModelsOrVehiclesBottomFilterAdapter
import `in`.here.volvo.android.bottom_filter_managefleet.model.DropDownHelper
import `in`.here.volvo.android.bottom_filter_managefleet.model.FilterModel1

class FragmentModelsOrVehiclesListener(
    private val filterAccordinglyListt: java.util.ArrayList<String>,
    private val owner: BottomFilterFragment,
    private val filterModelList: ArrayList<FilterModel1>
) :ModelsOrVehiclesBottomFilterAdapter.SearchFilterInterface {
    override fun onPositionClicked(
        adapter: ModelsOrVehiclesBottomFilterAdapter,
        holder: ModelsOrVehiclesBottomFilterAdapter.ViewHolder,
        position: Int
    ) {
        // Throws if position falls outside filterAccordinglyListt.
        val item = filterAccordinglyListt.get(position)
        Log.e("chk_dr",item.toString())
        // In VIN mode a selectType other than 2 or 8 does nothing at all.
        if (owner.isSeachByVin) {
            if (owner.selectType == 2) {

                for (i: DropDownHelper in owner.vehiclesList) {
                    // A row ending in "(V1)" selects the first vehicle whose name is "V1". If none
                    // matches, searchKey, value and the display fields stay as before, while the
                    // marking loop still runs.
                    if (filterAccordinglyListt.get(position).toString().endsWith("("+i.name+")")) {
                        owner.searchKey = "Vehicle"
                        // An empty value falls back to the name for display and blanks
                        // vahicalname; otherwise value is shown and also copied into vahicalname.
                        if (i.value.isNullOrEmpty()) {
                            owner.value = i.name
                            owner.vahicalname = ""
                            owner.valueToShow = owner.value
                        } else {
                            owner.value = i.name
                            owner.valueToShow = i.value
                            owner.vahicalname = owner.valueToShow

                        }
                        break
                    }
                }


                // Resets all flags, then raises the tapped one, and copies filterType into
                // filterFinalS only when position exists in this list.
                for (i in 0 until filterModelList.size) {
                    filterModelList[i]?.isShowNotation = false
                    if (i == position) {
                        filterModelList[i]?.isShowNotation  = true
                        owner.filterFinalS = owner.filterType
                        Log.e("chk_f2_2:-1_NO", owner.filterFinalS.toString())
                    }
                }
                adapter.notifyDataSetChanged()
            } else if (owner.selectType == 8) {
                owner.searchKey = "Manager"
                owner.valueToShow =  filterAccordinglyListt[position]
                Log.e("chk_dr_elif",item.toString())
                for (i in 0 until owner.managerList.size) {
                    // value becomes the personId of the first manager whose non-empty firstName
                    // equals the row text, and stays unchanged when none matches.
                    if (!owner.managerList[i].firstName.isNullOrEmpty() && owner.managerList[i].firstName == item) {
                        owner.value = owner.managerList[i].personId.toString()
                        Log.e("chk_dr_f",owner.value.toString())
                        break
                    }
                }

                for (i in 0 until filterModelList.size) {
                    filterModelList[i]?.isShowNotation = false
                    if (i == position) {
                        filterModelList[i]?.isShowNotation = true
                        owner.filterFinalS = owner.filterType
                        Log.e("chk_f2_2:-2_NO", owner.filterFinalS.toString())
                    }
                }
                adapter.notifyDataSetChanged()
            }
        } else if (owner.selectType == 6) {
            owner.searchKey = "Group"
            // Indices beyond groupIdForFilter are ignored after searchKey is set.
            if (owner.groupIdForFilter!!.size > position) {
                // Requires integer text; converting through Int drops leading zeros, so "012" is
                // stored as "12".
                owner.groupId = owner.groupIdForFilter!!.get(position).toInt().toString()
                // The sub-group display goes back to "--" before dropdown type 7 is requested for
                // this groupId, and no row is marked here.
                owner.view!!.findViewById<TextView>(R.id.txtSubGroupValue).setText("--")
                owner.callApiForDropdownData(7, "SubGroup",owner.groupId)
            }
        }else if (owner.selectType == 4) {
            // Subscription and model picks differ only in searchKey; both store the row text as
            // value and valueToShow.
            owner.searchKey = "Subscription"
            owner.valueToShow= filterAccordinglyListt.get(position)
            owner.value= filterAccordinglyListt.get(position)
            for (i in 0 until filterModelList.size) {
                filterModelList[i]?.isShowNotation = false
                if (i == position) {
                    filterModelList[i]?.isShowNotation  = true
                    owner.filterFinalS = owner.filterType
                    Log.e("chk_f2_3_NO", owner.filterFinalS.toString())
                }
            }
            adapter.notifyDataSetChanged()
        }  else {
            // This is the fallback for any selectType other than 6 or 4 outside VIN mode.
            owner.searchKey = "Model"
            owner.valueToShow= filterAccordinglyListt.get(position)
            owner.value= filterAccordinglyListt.get(position)
            for (i in 0 until filterModelList.size) {
                filterModelList[i]?.isShowNotation = false
                if (i == position) {
                    filterModelList[i]?.isShowNotation  = true
                    owner.filterFinalS = owner.filterType
                    Log.e("chk_f2_3_NO", owner.filterFinalS.toString())
                }
            }
            adapter.notifyDataSetChanged()
        }
    }
}
