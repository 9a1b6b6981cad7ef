package `in`.here.volvo.android.bottom_filter_my_dashboard

import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import `in`.here.volvo.android.R
import `in`.here.volvo.android.adapter.SubGroupAdapterMyAlert
import `in`.here.volvo.android.bottom_filter.model.DropDownHelper
import `in`.here.volvo.android.bottom_filter.model.FilterModel2
import `in`.here.volvo.android.fleetdashboard.interfaces.DayRangeInterface
import `in`.here.volvo.android.hotspotzone.HotSpotZoneActivity

class BottomFilterFragmentForHotspot : BottomSheetDialogFragment(), View.OnClickListener,
    DayRangeInterface
{
    // Level 1 is the first screen of the sheet. vehicleLevel 2 or 3 marks a sub-level that Cancel
    // backs out of.
    private var durationLevel = 0
    private var isDurationListOpen: Boolean = false
    private var isFilterByListOpen: Boolean = false
    private var isModelListOpen: Boolean = false
    private var isSubGroupListOpen: Boolean = false
    private var vehicleLevel = 0
    private var selectType: Int = 1
    private var startDateValue: String = ""
    private var enddateValue: String = ""
    private var param1  = ""
    private var selectFrag = 1
    private var searchKey = ""
    private var value = ""
    private val driversList = ArrayList<DropDownHelper?>()
    private val driversListString: ArrayList<String> = ArrayList()
    private val modelsList: ArrayList<String> = ArrayList()
    var groupNameList: ArrayList<String> = ArrayList()
    private var groupList = ArrayList<DropDownHelper?>()
    private var subGroupNameList = ArrayList<String?>()
    private var subGroupList = ArrayList<FilterModel2?>()
    private val vehiclesList = ArrayList<DropDownHelper?>()
    private val vehiclesListString: ArrayList<String> = ArrayList()

    var savedValue = ""



    // selectType picks the list to rebuild: 2 vehicles, 3 models, 4 drivers, 6 groups, 7
    // subgroups. Any other value changes nothing. An exception stops the rebuild part way and is
    // only logged.
    private fun setDropDownData(allLists : List<DropDownHelper>? , selectType:Int) {
        try {
          if (selectType == 2) {
                vehiclesList.clear()
                vehiclesListString.clear()
                if (allLists.isNullOrEmpty().not()) {
                    allLists?.let { vehiclesList.addAll(it) }
                    for (i in 0 until vehiclesList.size) {
                        if (!vehiclesList[i]?.value.isNullOrEmpty()) {
                            // A label is the value followed by the name in brackets: value "A" and
                            // name "B" give "A (B)". A null or empty value gives "-- (B)". A null
                            // name throws, and the outer catch stops the loop.
                            vehiclesListString.add(vehiclesList[i]?.value.toString() + " (" + vehiclesList[i]?.name!! + ")")
                        } else {
                            vehiclesListString.add("-- (" + vehiclesList[i]?.name!! + ")")
                        }
                    }
                }

            }
            if (selectType == 3) {
                modelsList.clear()
                if (allLists.isNullOrEmpty().not()) {
                    allLists?.let {
                        for (i in allLists.indices) {
                            if (allLists[i]?.name.isNullOrEmpty().not()) {
                                // Models are de-duplicated by name and keep the order they first
                                // appear in.
                                if (!modelsList.contains(allLists[i]?.name)) {
                                    modelsList.add(allLists[i]?.name.toString())
                                }
                            }
                        }
                    }
                }

            }
            if (selectType == 4) {
                driversList.clear()
                driversListString.clear()
                if (allLists.isNullOrEmpty().not()) {
                    allLists?.let { driversList.addAll(it) }
                    for (i in 0 until driversList.size) {
                        if (!driversList[i]?.name.isNullOrEmpty()) {
                            driversListString.add(driversList[i]?.name.toString())
                        }
                    }
                }
            }

          if (selectType == 6) {
                groupList.clear()
                groupNameList.clear()
                if (allLists.isNullOrEmpty().not()) {
                    allLists?.let { groupList.addAll(it) }
                    for (i in 0 until groupList.size) {
                        if (!groupList[i]?.name.isNullOrEmpty()) {
                            groupNameList.add(groupList[i]?.name.toString())
                        }
                    }
                }

            }

              if (selectType == 7) {
                subGroupList.clear()
                subGroupNameList.clear()
                  if (allLists.isNullOrEmpty().not() && allLists?.size!!>0) {
                    allLists?.let {

                        for (helper in allLists) {
                            // The saved value is cut at the first "-", and every helper whose name
                            // equals that part is marked as preselected. Without a "-", the whole
                            // string is compared.
                            var savedValueNew = this@BottomFilterFragmentForHotspot.savedValue.split("-")

                            if(helper.name == savedValueNew[0])
                            {
                                subGroupList.add(FilterModel2(helper.name, helper.value,true, false))
                            }
                            else{
                                subGroupList.add(FilterModel2(helper.name, helper.value,false, false))
                            }
                        }
                    }
                    for(i in 0 until subGroupList.size){
                        if(!subGroupList[i]?.name.isNullOrEmpty()) {
                            subGroupNameList.add(subGroupList[i]?.name)
                        }
                    }
                    setSubGroupData()
                }else{
                    // A null or empty subgroup list shows a toast, and the subgroup list is not
                    // opened.
                    Toast.makeText(requireContext(),"No SubGroup data",Toast.LENGTH_SHORT).show()
                }

            }

        }catch (e:Exception){
            Log.d("ErrorMessage","Error occurred in setDropDownData")
        }
    }

    // Level 3 makes Cancel return to the second level rather than the first.
    private fun setSubGroupData(){
        vehicleLevel = 3
        closeOtherDropDown()
        requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.subGroupRecyclerView).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.llFilterViewCentre).text = requireContext().resources.getString(R.string.view_by_subgroup)
        requireView().findViewById<RecyclerView>(R.id.subGroupRecyclerView).adapter = SubGroupAdapterMyAlert(requireContext(), subGroupList,object:
            SubGroupAdapterMyAlert.SubGroupInterface {
            override fun onPositionClicked(
                adapter: SubGroupAdapterMyAlert,
                holder: SubGroupAdapterMyAlert.ViewHolder,
                subgroupId: String,
                name: String,
                position: Int
            ) {
                setValueId(subgroupId)
                setSearchKey("SubGroup")
                setValueToShow(name)
                setValue(subgroupId)


                // This is a single selection: every row is cleared and only the clicked position
                // is marked. showArrow always ends up false.
                for (i in 0 until getSubGroupList().size) {
                    getSubGroupList()[i]?.showNotation = false;
                    getSubGroupList()[i]?.showArrow = false;
                    if (i == position) {
                        getSubGroupList()[i]?.showNotation = true;
                        getSubGroupList()[i]?.showArrow = false;
                    }
                }

                // Both the old and the new selected rows change, so the whole list is refreshed.
                adapter.notifyDataSetChanged()
            }



        })

    }

  override fun onClick(v: View?) {

        // A null view matches no branch.
        when (v?.id) {
            // This returns to the sort-by card and hides every sub-list and layout. vehicleLevel
            // goes back to 1.
            R.id.llFilterViewCancel -> {
                isModelListOpen = false
                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
                isDurationListOpen = false
                requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility = View.GONE
                isSubGroupListOpen = false
                requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE

                requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.llFilterViewCentre).text = requireContext().resources.getString(R.string.vehicles)
                requireView().findViewById<AppCompatTextView>(R.id.btnReset).text = requireContext().resources.getString(R.string.done)

                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.VISIBLE
                isFilterByListOpen = false
                requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility = View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility = View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.thresoldLayout).visibility = View.GONE
                vehicleLevel = 1
            }
            R.id.crossLayout->{
                requireView().findViewById<EditText>(R.id.searchByVINEditText).setText("")
                requireView().findViewById<LinearLayout>(R.id.crossLayout).visibility = View.GONE
            }
            R.id.llDurationLLFilter -> {
                isFilterByListOpen = false
                isModelListOpen = false
                isDurationListOpen = true
                requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.llFilterViewCentre).text = requireContext().resources.getString(R.string.txt_duration)
                requireView().findViewById<AppCompatTextView>(R.id.btnReset).text = requireContext().resources.getString(R.string.done)

                requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility = View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility = View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility = View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.thresoldLayout).visibility = View.GONE
                durationLevel = 1
            }
            R.id.llFilterViewNext -> {
                requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility = View.GONE
                // This is set before the next dialog opens, so Cancel from it goes back to the
                // first level.
                durationLevel = 1
                if (selectFrag == 1)
                    dialogBottomParameter1()
                else
                    dialogBottomParameter2()
            }
            R.id.btnCancel -> {
                // First-level state is checked before vehicleLevel, so durationLevel 1 wins even
                // when vehicleLevel is 2 or 3. Any other combination makes Cancel do nothing.
                if(vehicleLevel==1||durationLevel==1)
                    backToFirstLevelWithNoChange()
                else if(vehicleLevel==2||vehicleLevel==3)
                    backToSecondLevelWithNoChange()
            }
            R.id.btnApply -> {
                // Apply only commits when btnReset reads "Apply", ignoring case; with any other
                // label, such as the done text set when a list opens, the tap returns to the first
                // level and keeps the choice instead of applying.
                if (requireView().findViewById<AppCompatTextView>(R.id.btnReset).text.toString().trim().equals("Apply",true)) {
                    // A blank duration or "Threshold" shows a popup and leaves the sheet open.
                    if (param1.trim().isNotEmpty() && param1!="Threshold") {
                        // Duration label to minutes
                        var value=""
                        // A label not listed here leaves the minutes string empty, and it is still
                        // passed on. "1 Hour " with a trailing space also maps to 60.
                        when(param1){
                            "5 Min" -> value = "5"
                            "10 Min" -> value = "10"
                            "15 Min" -> value = "15"
                            "20 Min" -> value = "20"
                            "30 Min" -> value = "30"
                            "1 Hour" -> value = "60"
                            "2 Hours" -> value = "120"
                            "3 Hours" -> value = "180"
                            "4 Hours" -> value = "240"
                            "5 Hours" -> value = "300"
                            "6 Hours" -> value = "360"
                            "1 Hour " -> value = "60"
                        }
                        var filterModel = requireView().findViewById<TextView>(R.id.filterByTextView).text.toString().trim()
                        var duration = requireView().findViewById<TextView>(R.id.durationTextView).text.toString().trim()


                        // With any other host activity, nothing is applied, but the sheet is still
                        // dismissed below.
                        if (activity is HotSpotZoneActivity) {
                            val hotSpotZoneActivity = activity as HotSpotZoneActivity
                            val savedKey = arguments?.getString("savedKey")
                            val savedValueArgument = arguments?.getString("savedValue")
                            // This requires a "savedValue" argument; if it is missing, the !!
                            // throws outside any catch. Only the part before the first "-" is
                            // compared, so "North-12" gives "North".
                            val savedNewValue = if (arguments?.getString("savedValue")!!.contains("-",true)) {
                                arguments?.getString("savedValue")!!.split("-")[0]
                            } else {
                                arguments?.getString("savedValue")!!
                            }
                            Log.e("hjhjkhjkhjhhhk", filterModel + ">>>>>?" + savedKey + ">>>>?" + savedValueArgument + ">>>>?" + savedNewValue + ">>>>>?" + selectType)

                            // "All Vehicles" sends an empty key and value and the full vehicle
                            // count. Every other path sends a count of 1.
                            if(filterModel.toString()=="All Vehicles")
                            {
                                hotSpotZoneActivity.onApply(filterModel,duration,"","",startDateValue ,enddateValue,vehiclesList.size,value,param1,selectType)
                            }
                            else if(filterModel == savedNewValue)
                            {
                                hotSpotZoneActivity.onApply(filterModel,duration,savedKey!!,savedValueArgument!!,startDateValue ,enddateValue,1,value,param1,selectType)
                            }
                            else{
                                var vehicleVin: String? = ""
                                // The entry is looked up by its value to get its name, and the
                                // last match wins. A null entry throws.
                                for (i in 0..vehiclesList.size - 1) {
                                    if (filterModel == vehiclesList[i]!!.value) {
                                        vehicleVin = vehiclesList[i]!!.name
                                    }
                                }
                                if (!vehicleVin.isNullOrEmpty()) {
                                    // A key set by a subgroup click takes priority over the saved
                                    // key.
                                    if (searchKey.isNotEmpty()) {
                                        hotSpotZoneActivity.onApply(
                                            filterModel,
                                            duration,
                                            searchKey,
                                            vehicleVin,
                                            startDateValue,
                                            enddateValue,
                                            1,
                                            value,
                                            param1,selectType
                                        )
                                    } else {
                                        hotSpotZoneActivity.onApply(
                                            filterModel,
                                            duration,
                                            savedKey!!,
                                            vehicleVin,
                                            startDateValue,
                                            enddateValue,
                                            1,
                                            value,
                                            param1,selectType
                                        )
                                    }
                                } else {
                                    // No vehicle matched the entered text. Inside this branch,
                                    // value is the local minutes string, while this.value is the
                                    // field.
                                    hotSpotZoneActivity.onApply(
                                        filterModel, duration, searchKey, this.value, startDateValue, enddateValue,
                                        1, value, param1,selectType
                                    )
                                }
                            }
                        }
                        dismiss()
                    }
                    else{
                        showMessagePopup()
                    }

                } else {
                    backToFirstLevelWithChange()
                }
            }
            R.id.ivBack -> {
                // This guards against a detached fragment, where requireActivity would throw.
                if (getActivity() != null)
                    requireActivity().onBackPressed()
            }
            R.id.tvReset -> {
                resetFilter()
            }
        }
    }


}
