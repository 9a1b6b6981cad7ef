/*
 * Turns a tap on a row of the bottom filter list into a selection stored on the
 * BottomFilterFragment it was built with. Row text is read from filterAccordinglyList by position,
 * and rows are marked through the FilterModel1 items held in the shared Ref. Vehicle and model
 * picks write searchKey, value and valueToShow (plus vahicalname for vehicles) and then refresh
 * the adapter. A group pick requests subgroups and runs filter with an empty string. A driver pick
 * sends the chosen value, together with the fragment's start and end dates, to
 * hotspotZoneDataInterface.
 */
package `in`.here.volvo.android.bottom_filter_my_dashboard

import android.widget.TextView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.bottom_filter.model.FilterModel1
import `in`.here.volvo.android.bottom_filter_my_dashboard.adapter.ModelsOrVehiclesBottomFilterAdapter
import kotlin.jvm.internal.Ref

/**
 * Handles clicks on the models / vehicles / groups / drivers list of [BottomFilterFragment].
 */
class BottomFilterFragmentModelsOrVehiclesFilter(
    private val filterAccordinglyList: ArrayList<String>,
    private val outerFragment: BottomFilterFragment,
    private val filterModelList: Ref.ObjectRef<ArrayList<FilterModel1?>?>
) :
    ModelsOrVehiclesBottomFilterAdapter.SearchFilterInterface {
    /**
     * position indexes both filterAccordinglyList and the Ref's list, so both must hold at least
     * position + 1 items. The Ref's element must be non-null wherever it is read.
     */
    override fun onPositionClicked(
        adapter: ModelsOrVehiclesBottomFilterAdapter,
        holder: ModelsOrVehiclesBottomFilterAdapter.ViewHolder, position: Int
    ) {
        if (outerFragment.isSeachByVin) {
            if (outerFragment.selectType == 2) {
                for (model in outerFragment.vehiclesList) {
                    // A row matches when its text ends with the vehicle name in parentheses: "ABC
                    // (X1)" matches X1 but not X. Only the first match is applied, and with no
                    // match the fields stay unchanged.
                    if (filterAccordinglyList[position].toString()
                            .endsWith("(" + model.name + ")")
                    ) {
                        outerFragment.apply {
                            searchKey = "Vehicle"
                            if (model.value.isNullOrEmpty()) {
                                outerFragment.apply {
                                    value = model.name
                                    vahicalname = ""
                                    valueToShow = value
                                }
                            } else {
                                outerFragment.apply {
                                    value = model.name
                                    outerFragment.apply {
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

            // In VIN search mode this marking runs for every selectType, so the clicked row is
            // highlighted even when nothing above matched.
            for (i in 0 until filterModelList.element!!.size) {
                filterModelList.element!![i]?.showNotation = false
                if (i == position) {
                    filterModelList.element!![i]?.showNotation = true
                }
            }
            adapter.notifyDataSetChanged()
        } else {
            if (outerFragment.selectType == 2) {
                for (model in outerFragment.vehiclesList) {
                    if (filterAccordinglyList[position].toString()
                            .endsWith("(" + model.name + ")")
                    ) {
                        outerFragment.apply {
                            searchKey = "Vehicle"
                            if (model.value.isNullOrEmpty()) {
                                outerFragment.apply {
                                    value = model.name
                                    vahicalname = ""
                                    valueToShow = value
                                }
                            } else {
                                outerFragment.apply {
                                    value = model.name
                                    outerFragment.apply {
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

            if (outerFragment.selectType == 6) {
                outerFragment.apply {
                    // groupid is stored as a String and turned back into a number with toInt for
                    // the request. groupId must therefore hold a whole number within Int range, or
                    // toInt throws NumberFormatException.
                    groupId = groupList!!.get(position).groupid.toString()
                }
                outerFragment.view!!.findViewById<TextView>(R.id.txtSubGroupValue).text = "--"
                outerFragment._getFleetSubGroupListApi(outerFragment.groupId.toInt())
                // This branch marks no row and does not refresh the adapter.
                outerFragment.filter("")
            } else if (outerFragment.selectType == 4) {
                // Unlike the hotspot handler, a driver match here updates only value, not
                // valueToShow, and no row is marked. The first driver whose non-empty name equals
                // the row text wins, and drivers with null or empty names are skipped. With no
                // match, the previous value is still sent below.
                for (i in 0 until outerFragment.driversList.size) {
                    if (outerFragment.driversList[i]!!.name.isNullOrEmpty().not()) {
                        if (outerFragment.driversList[i]!!.name.equals(filterAccordinglyList[position])) {
                            outerFragment.value = outerFragment.driversList[i]!!.value
                            break
                        }
                    }

                }

                // hotspotZoneDataInterface must be non-null. It receives selectType, the chosen
                // value, startDateValue and enddateValue in that order.
                outerFragment.hotspotZoneDataInterface!!.getStoppageidlingFuelRefillRequestValue(
                    outerFragment.selectType,
                    outerFragment.value,
                    outerFragment.startDateValue,
                    outerFragment.enddateValue
                )
            } else {
                // Any other selectType is treated as a model pick: the row text becomes both value
                // and valueToShow, and only the clicked row is marked.
                outerFragment.apply {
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
