/*
 * Reacts to a tap on an entry of the bottom filter list by writing the choice into
 * BottomFilterFragment's fields. In VIN search mode it matches the entry to a vehicle when
 * selectType is 2, then marks the tapped entry as the only selected one. Otherwise selectType 6
 * reloads subgroups for the chosen group, and 4 looks up the driver's value and requests data
 * through hotspotZoneDataInterface. Any other type records the entry as a model and marks it
 * selected. The entry text list and filterModelList are both indexed by adapter position, so they
 * must line up with the adapter's rows.
 */
package `in`.here.volvo.android.fuelmanagement

import android.widget.TextView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.fuelmanagement.adapter.ModelsOrVehiclesBottomFilterAdapter
import `in`.here.volvo.android.fuelmanagement.model.FilterModel1

/**
 *  Handles a selection in the model or vehicle list of the bottom filter
 * */
class ModelOrVehiclesFilterListener(private val filterAccordinglyListt: ArrayList<String>,
                                    private val mBottomFilterFragment: BottomFilterFragment,
                                    private val filterModelList: ArrayList<FilterModel1>):
    ModelsOrVehiclesBottomFilterAdapter.SearchFilterInterface {
    override fun onPositionClicked(
        mModelOrVehiclesBottomFilterAdapter: ModelsOrVehiclesBottomFilterAdapter,
        holder: ModelsOrVehiclesBottomFilterAdapter.ViewHolder, pos: Int
    ) {
        try {
        // An out-of-range position returns before any state changes.
        val name: String? = filterAccordinglyListt.getOrNull(pos)?:return
        if (mBottomFilterFragment.isSeachByVin) {
            if (mBottomFilterFragment.selectType != null && mBottomFilterFragment.selectType!!.equals(2)) {
                for (i in mBottomFilterFragment.vehiclesList!!.indices) {
                    // Entries end with the vehicle name in parentheses, so an entry "KA01 (X1)"
                    // matches a vehicle named "X1"; the first match ends the search.
                    if (mBottomFilterFragment.vehiclesList!![i] != null && (filterAccordinglyListt.get(pos)
                            .endsWith("(" + mBottomFilterFragment.vehiclesList!![i]!!.name + ")"))) {
                        mBottomFilterFragment.searchKey = "Vehicle"
                        mBottomFilterFragment.valueToShow =
                            if (mBottomFilterFragment.vehiclesList!![i]!!.value != null) mBottomFilterFragment.vehiclesList!![i]!!.value else ""
                        mBottomFilterFragment.value =
                            if (mBottomFilterFragment.vehiclesList!![i]!!.value.isEmpty()) mBottomFilterFragment.vehiclesList!![i]!!.name else ""
                        mBottomFilterFragment.vahicalname= mBottomFilterFragment.valueToShow
                        break
                    }
                }
            }
            // Single selection: only the tapped index gets showNotation true, and
            // notifyDataSetChanged redraws the marks.
            for (i in filterModelList.indices) {
                if (i == pos) {
                    val filterModel = filterModelList[i]
                    filterModel?.showNotation = true
                } else {
                    val filterModel = filterModelList[i]
                    filterModel?.showNotation = false
                }
            }
            mModelOrVehiclesBottomFilterAdapter.notifyDataSetChanged()
        } else {
            if(mBottomFilterFragment.selectType == 6){//SubGroupList
                // Holds the group id as text; a missing group gives the text "null", so toInt
                // below throws and the catch at the end skips the subgroup reload.
                mBottomFilterFragment.groupId = "${mBottomFilterFragment.groupList?.getOrNull(pos)?.groupid}"

                mBottomFilterFragment.requireView().findViewById<TextView>(R.id.txtSubGroupValue).text = "--"
                mBottomFilterFragment._getFleetSubGroupListApi(mBottomFilterFragment.groupId!!.toInt())
                mBottomFilterFragment.filter("")
            }else if(mBottomFilterFragment.selectType == 4){//DriverList

                if (mBottomFilterFragment.driversList != null) {
                    // Without a break, the last driver whose name equals the entry sets value; if
                    // none matches, value keeps its earlier content.
                    for (j in mBottomFilterFragment.driversList!!.indices) {
                        if (mBottomFilterFragment.driversList!![j] != null && !mBottomFilterFragment.driversList!![j]!!.name.isNullOrEmpty() &&
                            mBottomFilterFragment.driversList!![j]!!.name.equals(name)) {
                            mBottomFilterFragment.value = if (mBottomFilterFragment!!.driversList!![j]!!.value != null) mBottomFilterFragment!!.driversList!![j]!!.value else ""
                        }
                    }
                }
                // A null value, start date or end date makes the !! throw, which the outer catch
                // absorbs, so no request is sent.
                mBottomFilterFragment?.hotspotZoneDataInterface?.getStoppageidlingFuelRefillRequestValue(mBottomFilterFragment.selectType!!,
                    mBottomFilterFragment.value!!,mBottomFilterFragment.startDateValue!!,mBottomFilterFragment.enddateValue!!)

            }else{
                // Model mode uses the entry text both as the shown text and as the value sent on.
                mBottomFilterFragment.searchKey = "Model"
                mBottomFilterFragment.valueToShow = filterAccordinglyListt.get(pos)?:""
                mBottomFilterFragment.value = filterAccordinglyListt.get(pos)?:""
                for (i in filterModelList.indices) {
                    if (i==pos) {
                        val filterModel = filterModelList[i]
                        filterModel.showNotation = true
                    } else {
                        val filterModel = filterModelList[i]
                        filterModel.showNotation = false
                    }
                }
                mModelOrVehiclesBottomFilterAdapter.notifyDataSetChanged()
            }

        }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }


}
