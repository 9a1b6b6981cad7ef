/*
 * Handles a tap on a row of the models-or-vehicles bottom filter by writing the chosen search key
 * and values back onto a BottomFilterExtendeWarnty owner. The owner's isSeachByVin flag and
 * selectType pick which lookup runs. The vehicle, manager and model branches then mark one
 * FilterModel1 and refresh the adapter. The group branch instead resets the sub-group label and
 * requests sub-group data.
 */
package `in`.here.volvo.android.bottom_filter_managefleet

import android.util.Log
import android.widget.TextView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.bottom_filter_managefleet.adapter.ModelsOrVehiclesBottomFilterAdapter
import `in`.here.volvo.android.bottom_filter_managefleet.model.DropDownHelper
import `in`.here.volvo.android.bottom_filter_managefleet.model.FilterModel1

import kotlin.jvm.internal.Ref

class ExtendedWarntyModelsOrVehiclesListener(
    private val filterAccordinglyListt: java.util.ArrayList<String>,
    private val owner: BottomFilterExtendeWarnty,
    private val filterModelList: Ref.ObjectRef<ArrayList<FilterModel1>>
) :ModelsOrVehiclesBottomFilterAdapter.SearchFilterInterface {
    override fun onPositionClicked(
        adapter: ModelsOrVehiclesBottomFilterAdapter,
        holder: ModelsOrVehiclesBottomFilterAdapter.ViewHolder,
        position: Int
    ) {
        // position must be within filterAccordinglyListt, or get throws.
        val item = filterAccordinglyListt.get(position)
        Log.e("chk_dr",item.toString())
        // In VIN search mode only selectType 2 and 8 act, and any other type leaves the owner
        // untouched.
        if (owner.isSeachByVin) {
            if (owner.selectType == 2) {

                for (i: DropDownHelper in owner.vehiclesList) {
                    // Matches on a parenthesised suffix, so a row "X (V1)" picks the vehicle named
                    // "V1". With no match, the search fields keep their old values, but the row is
                    // still marked below.
                    if (filterAccordinglyListt.get(position).toString().endsWith("("+i.name+")")) {
                        owner.searchKey = "Vehicle"
                        // With no value, the name is also used as the shown text and vahicalname
                        // is blanked.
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


                // Clears every flag and then sets only the tapped row's flag, giving a single
                // selection. If position is past this list's end, no row is marked and
                // filterFinalS is left unchanged.
                for (i in 0 until filterModelList.element.size) {
                    filterModelList.element[i]?.isShowNotation = false
                    if (i == position) {
                        filterModelList.element[i]?.isShowNotation  = true
                        owner.filterFinalS = owner.filterType
                        Log.e("chk_f2_2:-1_NO", owner.filterFinalS.toString())
                    }
                }
                adapter.notifyDataSetChanged()
            } else if (owner.selectType == 8) {
                owner.searchKey = "Manager"
                owner.valueToShow = filterAccordinglyListt.get(position)
                Log.e("chk_dr_elif",item.toString())
                // The first manager whose non-empty firstName equals the row text supplies value
                // as its personId.
                for (i in 0 until owner.managerList.size) {
                    if (!owner.managerList[i].firstName.isNullOrEmpty() && owner.managerList[i].firstName == item) {
                        owner.value = owner.managerList[i].personId.toString()
                        Log.e("chk_dr_f",owner.value.toString())
                        break
                    }
                }

                for (i in 0 until filterModelList.element.size) {
                    filterModelList.element[i]?.isShowNotation = false
                    if (i == position) {
                        filterModelList.element[i]?.isShowNotation = true
                        owner.filterFinalS = owner.filterType
                        Log.e("chk_f2_2:-2_NO", owner.filterFinalS.toString())
                    }
                }
                adapter.notifyDataSetChanged()
            }
        } else if (owner.selectType == 6) {
            owner.searchKey = "Group"
            // Out of range, the tap only changes searchKey.
            if (owner.groupIdForFilter!!.size > position) {
                // Entries must be integer text; for example "07" becomes "7".
                owner.groupId = owner.groupIdForFilter!!.get(position).toInt().toString()
                owner.view!!.findViewById<TextView>(R.id.txtSubGroupValue).setText("--")
                // The sub-group label is reset before fetching, and no row selection is marked in
                // this branch.
                owner.callApiForDropdownData(7, "SubGroup",owner.groupId)
            }
        } else {
            // Outside VIN mode, any selectType other than 6 is treated as a model, with the row
            // text as both value and shown text.
            owner.searchKey = "Model"
            owner.valueToShow= filterAccordinglyListt.get(position)
            owner.value= filterAccordinglyListt.get(position)
            for (i in 0 until filterModelList.element.size) {
                filterModelList.element[i]?.isShowNotation = false
                if (i == position) {
                    filterModelList.element[i]?.isShowNotation  = true
                    owner.filterFinalS = owner.filterType
                    Log.e("chk_f2_3_NO", owner.filterFinalS.toString())
                }
            }
            adapter.notifyDataSetChanged()
        }
    }
}
