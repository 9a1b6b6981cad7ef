/*
 * Turns a tap on a row of the bottom filter list into a selection stored on the hotspot fragment
 * it was built with, by writing that fragment's searchKey, value, valueToShow, vahicalname or
 * groupId fields. The row text comes from filterAccordinglyList by position. The row highlight
 * lives on the FilterModel1 items, which are read through the shared Ref on each click, so
 * whatever list sits in that Ref at click time is the one marked. Which fields change depends on
 * isSeachByVin and selectType, and a changed highlight only appears after notifyDataSetChanged on
 * the adapter that reported the click.
 */
package `in`.here.volvo.android.bottom_filter_my_dashboard

import android.widget.TextView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.bottom_filter.model.FilterModel1
import `in`.here.volvo.android.bottom_filter_my_dashboard.adapter.ModelsOrVehiclesBottomFilterAdapter
import kotlin.jvm.internal.Ref

/**
 * Handles clicks on the models / vehicles / groups / drivers list of [BottomFilterFragmentForHotspot].
 */
class BottomFilterFragmentForHotspotModelsOrVehiclesFilter(
    private val filterAccordinglyList: ArrayList<String>,
    private val outerHotspot: BottomFilterFragmentForHotspot,
    private val filterModelList: Ref.ObjectRef<ArrayList<FilterModel1?>?>
) :
    ModelsOrVehiclesBottomFilterAdapter.SearchFilterInterface {
    /**
     * position indexes both filterAccordinglyList and the Ref's list, so both must hold at least
     * position + 1 items. The Ref's element must be non-null wherever it is read, because !!
     * throws otherwise.
     */
    override fun onPositionClicked(adapter: ModelsOrVehiclesBottomFilterAdapter, holder: ModelsOrVehiclesBottomFilterAdapter.ViewHolder, position: Int) {
        if (outerHotspot.isSeachByVin) {
            if (outerHotspot.selectType == 2) {
                for (model in outerHotspot.vehiclesList) {
                    // A row matches a vehicle when its text ends with the vehicle's name in
                    // parentheses: row "ABC (X1)" matches a vehicle named X1 but not one named X.
                    // Only the first match in vehiclesList is applied, and with no match the
                    // fragment fields keep their old values.
                    if (filterAccordinglyList[position].toString().endsWith("(" + model.name + ")")) {
                        outerHotspot.apply {
                            searchKey = "Vehicle"
                            // Without a separate value, the name serves as both value and display
                            // text and vahicalname is cleared. Otherwise value keeps the name,
                            // while valueToShow and vahicalname both take model.value.
                            if (model.value.isNullOrEmpty()) {
                                outerHotspot.apply {
                                    value = model.name
                                    vahicalname = ""
                                    valueToShow = value
                                }
                            } else {
                                outerHotspot.apply {
                                    value = model.name
                                    outerHotspot.apply {
                                        valueToShow = model.value
                                        vahicalname = valueToShow
                                    }
                                }
                            }
                        }
                        break
                    }
                }
            }

            // In VIN search mode every selectType reaches this marking, so the clicked row is
            // highlighted even when no vehicle matched or selectType is not 2.
            for (i in 0 until filterModelList.element!!.size) {
                filterModelList.element!![i]?.showNotation = false
                if (i == position) {
                    filterModelList.element!![i]?.showNotation = true
                }
            }
            adapter.notifyDataSetChanged()
        } else {
            // This is the same vehicle lookup as in the VIN branch above, so a change to the match
            // rule has to be made in both places.
            if (outerHotspot.selectType == 2) {
                for (model in outerHotspot.vehiclesList) {
                    if (filterAccordinglyList[position].toString().endsWith("(" + model.name + ")")) {
                        outerHotspot.apply {
                            searchKey = "Vehicle"
                            if (model.value.isNullOrEmpty()) {
                                outerHotspot.apply {
                                    value = model.name
                                    vahicalname = ""
                                    valueToShow = value
                                }
                            } else {
                                outerHotspot.apply {
                                    value = model.name
                                    outerHotspot.apply {
                                        valueToShow = model.value
                                        vahicalname = valueToShow
                                    }
                                }
                            }
                        }
                        break
                    }
                }

                for (i in 0 until filterModelList.element!!.size) {
                    filterModelList.element!![i]?.showNotation = false
                    if (i == position) {
                        filterModelList.element!![i]?.showNotation = true
                    }
                }
                adapter.notifyDataSetChanged()
                // Returning here keeps a vehicle click from also running the group, driver or
                // model handling below.
                return
            }

            // A group click sets groupId from groupList at the clicked position, and groupList
            // must be non-null. This branch neither marks a row nor refreshes the adapter.
            if (outerHotspot.selectType == 6) {
                outerHotspot.apply {
                    groupId = groupList!!.get(position).value
                }
                // The subgroup label is reset before subgroup data is requested for the new
                // groupId. view must be non-null, so this only works while the fragment's view
                // exists.
                outerHotspot.view!!.findViewById<TextView>(R.id.txtSubGroupValue).text = "--"
                outerHotspot.callApiForDropdownData(7, "SubGroup", outerHotspot.groupId)
            } else if (outerHotspot.selectType == 4) {
                // The lookup stops at the first name match. Drivers with null or empty names are
                // skipped, and if nothing matches, value and valueToShow stay as they were.
                // Rows are marked by the clicked position.
                for (i in 0 until outerHotspot.driversList.size) {
                    if (outerHotspot.driversList[i]!!.name.isNullOrEmpty().not()) {
                        if (outerHotspot.driversList[i]!!.name.equals(filterAccordinglyList[position])) {
                            outerHotspot.value = outerHotspot.driversList[i]!!.value
                            outerHotspot.apply {
                                valueToShow = filterAccordinglyList[position]
                            }
                            break
                        }
                    }
                }
                for (i in 0 until filterModelList.element!!.size) {
                    filterModelList.element!![i]?.showNotation = i == position
                }
                adapter.notifyDataSetChanged()
            } else {
                // Any other selectType is handled as a model pick: the row text itself becomes
                // both value and valueToShow.
                outerHotspot.apply {
                    searchKey = "Model"
                    valueToShow = filterAccordinglyList[position]
                    value = filterAccordinglyList[position]
                }
                for (i in 0 until filterModelList.element!!.size) {
                    if (i == position) {
                        filterModelList.element!![i]?.showNotation = true
                    } else {
                        filterModelList.element!![i]?.showNotation = false
                    }
                }
                adapter.notifyDataSetChanged()
            }
        }
    }
}
