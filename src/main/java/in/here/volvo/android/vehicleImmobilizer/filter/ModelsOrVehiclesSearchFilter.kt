/*
 * Handles taps in the models-or-vehicles dropdown by writing the chosen entry into the shared
 * BottomFilterSummaryImmobilize state. The branch depends on isSeachByVin and selectType: a VIN
 * search with type 2 resolves a vehicle, type 6 picks a group, and anything else is taken as a
 * model. The vehicle and model branches also mark the tapped row and redraw the adapter, so both
 * lists must line up by position.
 */
package `in`.here.volvo.android.vehicleImmobilizer.filter

import android.widget.TextView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.bottom_filter_managefleet.adapter.ModelsOrVehiclesBottomFilterAdapter
import `in`.here.volvo.android.bottom_filter_managefleet.model.FilterModel1

/** Applies a pick from the vehicle, group or model dropdown to the summary filter. */
class ModelsOrVehiclesSearchFilter(
    private val filterAccordinglyList: ArrayList<String>,
    private val summary: BottomFilterSummaryImmobilize,
    private val filterModelList: ArrayList<FilterModel1>,

    ) : ModelsOrVehiclesBottomFilterAdapter.SearchFilterInterface {
    override fun onPositionClicked(
        adapter: ModelsOrVehiclesBottomFilterAdapter,
        holder: ModelsOrVehiclesBottomFilterAdapter.ViewHolder,
        position: Int
    ) {
        val selectedValue = filterAccordinglyList[position]

        // When isSeachByVin is true but selectType is not 2, the tap changes nothing.
        if (summary.isSeachByVin) {
            if (summary.selectType == 2) {
                // Matches by suffix, so an entry such as "Truck A (X1)" matches the first vehicle
                // named X1. If none matches, searchKey and the values stay unchanged, but the row
                // is still marked.
                for (k in summary.vehiclesList.indices) {
                    if (filterAccordinglyList[position].toString()
                            .endsWith("(" + summary.vehiclesList[k].name + ")")
                    ) {
                        summary.searchKey = "Vehicle"
                        // Without a display value, the name is shown and vahicalname is cleared.
                        if (summary.vehiclesList[k].value.isNullOrEmpty()) {
                            summary.value = summary.vehiclesList[k].name
                            summary.vahicalname = ""
                            summary.valueToShow = summary.value
                        } else {
                            summary.value = summary.vehiclesList[k].name
                            summary.valueToShow = summary.vehiclesList[k].value
                            summary.vahicalname = summary.valueToShow
                        }
                        break
                    }
                }

                // Clears every flag and then sets only the tapped one, so at most one row is
                // marked.
                for (i in filterModelList.indices) {
                    filterModelList[i].isShowNotation = false
                    if (i == position) {
                        filterModelList[i].isShowNotation = true
                        summary.filterFinalS = summary.filterType
                    }
                }
                adapter.notifyDataSetChanged()
            }
        } else if (summary.selectType == 6) {
            summary.searchKey = "Group"
            // Skips positions beyond the known group ids; the entry must hold an Int or the cast
            // throws.
            if (summary.groupIdForFilter.size > position) {
                summary.groupId = (summary.groupIdForFilter[position] as Int).toString()
                // Resets the sub-group label before data for the chosen group id is requested;
                // view must be non-null here.
                summary.view!!.findViewById<TextView>(R.id.txtSubGroupValue).text = "--"
                summary.callApiForDropdownData(7, "SubGroup", summary.groupId)
            }
        } else {
            summary.searchKey = "Model"
            summary.valueToShow = filterAccordinglyList[position]
            summary.value = filterAccordinglyList[position]

            for (i in filterModelList.indices) {
                filterModelList[i].isShowNotation = false
                if (i == position) {
                    filterModelList[i].isShowNotation = true
                    summary.filterFinalS = summary.filterType
                }
            }
            adapter.notifyDataSetChanged()
        }
    }
}
