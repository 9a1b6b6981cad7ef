/*
 * Handles a click in the bottom filter list: the clicked entry becomes the only marked one, its
 * name goes to BottomFilterServiceHistory.setValueToShow, and the adapter redraws.
 */
package `in`.here.volvo.android.servicehistory.filter

import `in`.here.volvo.android.servicehistory.adapter.ModelsOrVehiclesBottomFilterAdapter
import `in`.here.volvo.android.servicehistory.filter.Model.FilterModel1

class InvoiceNumberFilterListener(private val filterModelList: ArrayList<FilterModel1>):ModelsOrVehiclesBottomFilterAdapter.SearchFilterInterface {
    override fun onPositionClicked(adapter: ModelsOrVehiclesBottomFilterAdapter, holder: ModelsOrVehiclesBottomFilterAdapter.ViewHolder, position: Int) {
        try {
            // Every entry is cleared before the position check, so at most one ends up marked. A
            // position outside the list leaves all entries cleared and sends no name.
            for (i in filterModelList.indices){
                filterModelList[i]?.isShowNotation = false

                if (i==position){
                    filterModelList[i].isShowNotation = true
                    BottomFilterServiceHistory.setValueToShow(filterModelList[i].name)
                }
            }

            adapter.notifyDataSetChanged()
        } catch (e: Exception){
            e.printStackTrace()
        }
    }
}
