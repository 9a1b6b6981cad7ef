package `in`.here.volvo.android.bottom_filter_my_dashboard

import android.text.InputFilter
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import `in`.here.volvo.android.R
import `in`.here.volvo.android.bottom_filter.model.DropDownHelper
import `in`.here.volvo.android.bottom_filter.model.FilterModel1
import `in`.here.volvo.android.bottom_filter_my_dashboard.adapter.ModelsOrVehiclesBottomFilterAdapter
import `in`.here.volvo.android.bottom_filter_my_dashboard.adapter.SortByBottmFilterAdapter
import `in`.here.volvo.android.fleetdashboard.interfaces.DayRangeInterface
import `in`.here.volvo.android.utils.VECVTextUtils
import java.util.Locale

/**
 * Bottom sheet that picks what to filter by (a sort-by row) and then one entry from the list for
 * that choice. On a pick, value and valueToShow hold the chosen row's text and the sheet closes.
 */
class BottomFilterFragmentForHotspot() : BottomSheetDialogFragment(),View.OnClickListener,
        DayRangeInterface {

    private var isModelListOpen = false
    private var isSeachByVin = false
    private var isSubGroupListOpen = false
    lateinit var selectTypeList: ArrayList<FilterModel1>
    var selectType = 1
    var value = ""
    private var driversList: ArrayList<DropDownHelper?> = ArrayList()
    private var vehiclesList: ArrayList<DropDownHelper?> = ArrayList()
    private var filterAccordinglyList: ArrayList<String> = ArrayList()
    private var savedValue = ""

    private fun setSortByListAdapter() {
        val sortRecyclerView = requireView().findViewById<RecyclerView>(R.id.sortRecyclerView)
        sortRecyclerView.adapter =
            SortByBottmFilterAdapter(
                requireContext(),
                selectTypeList,
                object : SortByBottmFilterAdapter.SearchFilterInterface {
                    override fun onPositionClicked(
                        adapterSortBy: SortByBottmFilterAdapter,
                        viewHolder: SortByBottmFilterAdapter.ViewHolder,
                        position: Int
                    ) {

                        // Clear the previous pick first, so switching type never carries an old
                        // entry into the new filter.
                        valueToShow = ""
                        value = ""
                        vehicleLevel = 2
                        Log.e("positionposition", position.toString())

                        // Position 0 means all vehicles. Every other position opens a second list.
                        if (position != 0) {

                            // Row 0 gets arrow without notation and every other row both. This is
                            // the reverse of the position-0 branch below for row 0.
                            for (i in 0 until selectTypeList.size) {
                                if (i == 0) {
                                    selectTypeList[i]?.showNotation = false
                                    selectTypeList[i]?.showArrow = true
                                } else {
                                    selectTypeList[i]?.showNotation = true
                                    selectTypeList[i]?.showArrow = true
                                }
                            }
                            adapterSortBy.notifyDataSetChanged()

                            // Positions 1 and any past 4 open the free-text search. Only position
                            // 1 sets selectType, hint and input filter, so other positions keep
                            // the earlier selectType.
                            if (position != 2 && position != 3 && position != 4) {

                                isSeachByVin = true
                                isModelListOpen = false
                                isSubGroupListOpen = false

                                requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility = View.VISIBLE
                                requireView().findViewById<LinearLayout>(R.id.searchLayout).visibility = View.VISIBLE
                                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
                                requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
                                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
                                requireView().findViewById<TextView>(R.id.llFilterViewCentre).text =
                                    requireContext().resources.getString(R.string.view_by_vehicle)
                                requireView().findViewById<EditText>(R.id.searchByVINEditText).setText("")

                                if (position == 1) {
                                    selectType = 2
                                    requireView().findViewById<EditText>(R.id.searchByVINEditText).hint =
                                        getString(R.string.vehicle_regnum) + " "
                                    requireView().findViewById<EditText>(R.id.searchByVINEditText).filters =
                                        arrayOf<InputFilter>(VECVTextUtils.restrictSpecialCharBlank)
                                    // This fills the list once, and filter("") right after
                                    // rebuilds it from vehiclesList as "value (name)" rows.
                                    setModelOrVehiclesList(getVehiclesListString())
                                }
                                filter("")
                            } else {
                                // Models (selectType 3) are shown as given, with no filter("")
                                // pass, unlike vehicles and drivers.
                                if (position == 2) {
                                    isSeachByVin = false
                                    isModelListOpen = true
                                    isSubGroupListOpen = false

                                    requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility = View.VISIBLE
                                    requireView().findViewById<TextView>(R.id.llFilterViewCentre).text =
                                        requireContext().resources.getString(R.string.view_by_model)
                                    requireView().findViewById<EditText>(R.id.searchByVINEditText).setText("")
                                    selectType = 3
                                    setModelOrVehiclesList(getModelsList())
                                    requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
                                }
                                // Drivers use selectType 4. filter("") then lists distinct driver
                                // names.
                                if (position == 3) {
                                    try {
                                        isSeachByVin = false
                                        isModelListOpen = true
                                        isSubGroupListOpen = false

                                        requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility = View.VISIBLE
                                        requireView().findViewById<LinearLayout>(R.id.searchLayout).visibility = View.VISIBLE
                                        requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
                                        requireView().findViewById<TextView>(R.id.llFilterViewCentre).text =
                                            requireContext().resources.getString(R.string.view_by_pilot)
                                        requireView().findViewById<TextView>(R.id.txtSubGroupValue).text = ""
                                        selectType = 4
                                        setModelOrVehiclesList(getDriversListString())
                                        requireView().findViewById<EditText>(R.id.searchByVINEditText).setText("")
                                        requireView().findViewById<EditText>(R.id.searchByVINEditText).hint =
                                            requireContext().resources.getString(R.string.txt_search_pilot) + " "
                                        filter("")
                                    } catch (e1: Exception) {
                                    }
                                }
                                // Groups use selectType 6. If getGroupNameList is empty, a toast
                                // says the customer has no group.
                                if (position == 4) {
                                    try {
                                        isSeachByVin = false
                                        isModelListOpen = false
                                        isSubGroupListOpen = true

                                        requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility = View.VISIBLE
                                        requireView().findViewById<TextView>(R.id.llFilterViewCentre).text =
                                            requireContext().resources.getString(R.string.view_by_group)
                                        requireView().findViewById<EditText>(R.id.searchByVINEditText).setText("")
                                        selectType = 6
                                        requireView().findViewById<TextView>(R.id.txtSubGroupValue).text = ""
                                        setModelOrVehiclesList(
                                            getGroupNameList()
                                        )

                                        // getGroupNameList is called again here rather than
                                        // reusing the list just shown.
                                        if (getGroupNameList() == null || getGroupNameList().size <= 0) {
                                            Toast.makeText(requireContext(), requireContext().resources.getString(R.string.no_group_available_for_this_customer), Toast.LENGTH_LONG).show()
                                        }
                                    } catch (e1: Exception) {
                                    }
                                }
                            }
                        } else {
                            // Resets to all vehicles. The label comes from a string resource
                            // rather than a chosen entry.
                            selectType = 1
                            valueToShow =
                                requireContext().resources.getString(R.string.txt_all_veh)
                            // Row 0 now shows notation without arrow; other rows keep both.
                            for (i in 0 until selectTypeList.size) {
                                if (i == 0) {
                                    selectTypeList[i]?.showNotation = true
                                    selectTypeList[i]?.showArrow = false
                                } else {
                                    selectTypeList[i]?.showNotation = true
                                    selectTypeList[i]?.showArrow = true
                                }
                            }
                            adapterSortBy.notifyDataSetChanged()
                        }

                    }

                })
    }

    /**
     * Builds the entry list for the current selectType. The second FilterModel1 flag ticks the
     * entry matching savedValue. Group rows (selectType 6) are always built with both flags true.
     */
    private fun setModelOrVehiclesList(filterAccordinglyListt: ArrayList<String>) {

        val listModelOrVehicles: ArrayList<FilterModel1> = ArrayList()

        for (item in filterAccordinglyListt) {

            // Null or empty entries get no row, so listModelOrVehicles can be shorter than the
            // list passed in.
            if (!item.isNullOrEmpty()) {
                if (selectType == 6) {
                    listModelOrVehicles.add(FilterModel1(item, true, true))
                } else if (selectType == 4) {
                    // savedValue holds a driver value, not a name, so the matching driver's name
                    // is looked up first. If several drivers share that value, the last one wins.
                    // If none match, the name stays "" and no row is ticked.
                    var selctedPosition: String? = ""
                    for (i in 0 until driversList.size) {
                        if (!driversList[i]!!.name.isNullOrEmpty()) {
                            if (driversList[i]!!.value == savedValue) {
                                selctedPosition = driversList[i]!!.name
                            }
                        }
                    }
                    // Driver rows may read "x (name)". Removing ")" and splitting on "(" leaves
                    // the name in afterSplit[1]: "A1 (Ravi)" gives ["A1 ", "Ravi"]. Only that part
                    // is compared, so only the name decides the tick.
                    if (item.contains("(", true))
                    {
                        var matchString = item
                        matchString = matchString.replace(")", "")
                        val afterSplit = matchString.split("(")
                        if (afterSplit[1] == selctedPosition)
                        {
                            listModelOrVehicles.add(FilterModel1(item, true, false))
                        } else {
                            listModelOrVehicles.add(FilterModel1(item, false, false))
                        }
                    } else {
                        if (item.toString() == selctedPosition) {
                            listModelOrVehicles.add(FilterModel1(item, true, false))
                        } else {
                            listModelOrVehicles.add(FilterModel1(item, false, false))
                        }
                    }
                } else {
                    if (item.contains("(", true))
                    {
                        var matchString = item
                        matchString = matchString.replace(")", "")
                        val afterSplit = matchString.split("(")
                        // As in the driver branch, "KA01 (Truck)" is matched by "Truck" alone.
                        // Items without "(" are compared whole against savedValue.
                        if (afterSplit[1] == savedValue)
                        {
                            listModelOrVehicles.add(FilterModel1(item, true, false))
                        } else {
                            listModelOrVehicles.add(FilterModel1(item, false, false))
                        }
                    } else {
                        if (item.toString() == savedValue) {
                            listModelOrVehicles.add(FilterModel1(item, true, false))
                        } else {
                            listModelOrVehicles.add(FilterModel1(item, false, false))
                        }
                    }
                }
            }
        }

        val adapterModels = ModelsOrVehiclesBottomFilterAdapter(
            requireContext(), listModelOrVehicles,
            object : ModelsOrVehiclesBottomFilterAdapter.SearchFilterInterface {
                override fun onPositionClicked(
                    adapterModelLocal: ModelsOrVehiclesBottomFilterAdapter,
                    viewHolder: ModelsOrVehiclesBottomFilterAdapter.ViewHolder,
                    position: Int
                ) {
                    // The listener reads the passed list by the clicked position when the click
                    // happens, not when the list was built.
                    value = filterAccordinglyListt[position]
                    valueToShow = filterAccordinglyListt[position]
                    dismiss()
                }

            })
        requireView().findViewById<RecyclerView>(R.id.vehiclesListRecyclerView).adapter = adapterModels

    }

    // Shows the vehicles or drivers whose text matches charText
    fun filter(charText: String) {
        try {

            val list: ArrayList<String> = ArrayList()
            if (selectType == 2) {
                for (i in 0 until vehiclesList.size) {

                    if (!vehiclesList[i]?.value.isNullOrEmpty()) {
                        // Vehicle rows read "value (name)". An empty value shows as "--", so
                        // "(name)" always follows and the "(" split in setModelOrVehiclesList
                        // still finds the name.
                        list.add(vehiclesList[i]?.value!! + " (" + vehiclesList[i]?.name!! + ")")
                    } else {
                        list.add("-- (" + vehiclesList[i]?.name!! + ")")
                    }

                }
            } else {

                // Every type other than 2 lists distinct, non-empty driver names.
                for (i in 0 until driversList.size) {
                    if (!driversList[i]?.name.isNullOrEmpty() && !list.contains(driversList[i]?.name)) {
                        list.add(driversList[i]?.name!!)
                    }
                }
            }

            var charText = charText
            charText = charText.lowercase(Locale.getDefault())
            filterAccordinglyList.clear()
            // An empty query keeps every entry. That is how filter("") fills the full list after a
            // type switch.
            if (charText.isEmpty()) {
                filterAccordinglyList.addAll(list)
            } else {
                for (model in list) {
                    // The match ignores case and can hit anywhere in the text, e.g. "ab" matches
                    // "KA01AB (Truck)". The startsWith test adds nothing beyond contains.
                    if (model.lowercase(Locale.getDefault()).startsWith(charText) ||
                        model.lowercase(Locale.getDefault()).contains(charText)
                    ) {
                        filterAccordinglyList.add(model)
                    }
                }
            }
            // With no matches the entry list is hidden and its adapter is left as it was, not set
            // to empty.
            if (filterAccordinglyList.isNotEmpty()) {
                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.VISIBLE
                setModelOrVehiclesList(filterAccordinglyList)
            }
            else requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE

        } catch (e: Exception) {
            Toast.makeText(requireContext(), getString(R.string.filter_data_not_set_properly), Toast.LENGTH_SHORT).show()
        }
    }

}
