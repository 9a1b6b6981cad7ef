/*
 * Makes a row click select exactly one entry: it clears every mark, marks the clicked row, passes
 * its name to BottomFilterServiceHistory.setValueToShow and redraws the list.
 */
package `in`.here.volvo.android.servicehistory.filter

import `in`.here.volvo.android.servicehistory.adapter.ModelsOrVehiclesBottomFilterAdapter
import `in`.here.volvo.android.servicehistory.filter.Model.FilterModel1

class ModelsOrVehiclesFilterListener(
    private val filterModelList: ArrayList<FilterModel1>
) : ModelsOrVehiclesBottomFilterAdapter.SearchFilterInterface {
    override fun onPositionClicked(
        adapter: ModelsOrVehiclesBottomFilterAdapter,
        holder: ModelsOrVehiclesBottomFilterAdapter.ViewHolder,
        position: Int
    ) {
        try {

            for(i in 0 until filterModelList.size){
                filterModelList[i]?.isShowNotation = false

                if (i == position) {
                    filterModelList[i]?.isShowNotation = true
                    // name is a non-null String, so toString() passes the same text.
                    BottomFilterServiceHistory.setValueToShow(filterModelList[i]?.name.toString())
                }
            }
            // The redraw runs once after the loop, so the cleared rows and the newly marked row
            // appear together.
            adapter.notifyDataSetChanged()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
