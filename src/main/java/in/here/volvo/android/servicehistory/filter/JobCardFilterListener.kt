/*
 * Gives job card filter rows the same single-choice click handling: it clears every mark, marks
 * the clicked row, passes its name on, then redraws.
 */
package `in`.here.volvo.android.servicehistory.filter

import `in`.here.volvo.android.servicehistory.adapter.ModelsOrVehiclesBottomFilterAdapter
import `in`.here.volvo.android.servicehistory.filter.Model.FilterModel1

class JobCardFilterListener(private val filterModelList: ArrayList<FilterModel1>):ModelsOrVehiclesBottomFilterAdapter.SearchFilterInterface {
    override fun onPositionClicked(adapter: ModelsOrVehiclesBottomFilterAdapter,
                                   holder: ModelsOrVehiclesBottomFilterAdapter.ViewHolder, position: Int) {
        try {
            for (i in filterModelList.indices) {
                filterModelList[i]?.isShowNotation = false

                if (i == position) {
                    filterModelList[i].isShowNotation = true
                    BottomFilterServiceHistory.setValueToShow(filterModelList[i].name)
                }
            }

            // A full refresh is needed because the click can change the mark on any row, not only
            // the clicked one.
            adapter.notifyDataSetChanged()
        } catch (e: Exception) {
            // An exception is only printed, so a list changed partway through the loop is left
            // without a redraw.
            e.printStackTrace()
        }
    }
}
