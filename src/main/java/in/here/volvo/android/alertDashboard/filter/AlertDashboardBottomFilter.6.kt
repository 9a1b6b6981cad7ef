package `in`.here.volvo.android.alertDashboard.filter

import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import `in`.here.volvo.android.R
import `in`.here.volvo.android.apimodel.ResponseSubscriptionDropDownValue
import `in`.here.volvo.android.bottom_filter.adapter.SubGroupAdapterBottomFilter
import `in`.here.volvo.android.bottom_filter.model.BottomFilterRequest
import `in`.here.volvo.android.bottom_filter.model.BottomFilterResponse
import `in`.here.volvo.android.bottom_filter.model.DropDownHelper
import `in`.here.volvo.android.fleetdashboard.interfaces.DayRangeInterface
import `in`.here.volvo.android.trackfleet.model.FleetGroupModel
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AlertDashboardBottomFilter : BottomSheetDialogFragment(), View.OnClickListener,
    DayRangeInterface {

    private var selectType = 1
    private var vehicleLevel = 0
    private var isModelListOpen = false
    private var secretKey: String = ""

    var value: String = ""
    private var driversList = ArrayList<DropDownHelper>()
    private var driversListString = ArrayList<String>()
    private var driversListPlat = ArrayList<ResponseSubscriptionDropDownValue.ResponseObject.FilterDetail>()
    private var modelsList = arrayListOf<String>()
    var subgroupList = ArrayList<FleetGroupModel>()

    private var vehiclesList = ArrayList<DropDownHelper>()
    private var vehiclesListString = ArrayList<String>()
    private var vehiclesListPlat = ArrayList<ResponseSubscriptionDropDownValue.ResponseObject.FilterDetail>()
    private var token: String = ""
    private var deviceId: String = ""
    private var customerId: String = ""

    /**
     * Toggles the vehicles card and keeps isModelListOpen in step with its visibility. If the view
     * is not created yet, requireView throws and the toggle is skipped.
     */
    private fun closeModelOrVehicleListDropdown() {
        try{

            if (isModelListOpen) {
                isModelListOpen = false
                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
            } else {
                isModelListOpen = true
                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility= View.VISIBLE
            }
        }catch (e:Exception){

        }
    }


    /**
     * Fetches one drop-down list, and each reply starts the next fetch through apiCallingCount:
     * Model (type 3), then Pilot (4), then Group (6). The counter is never reset here, so the
     * chain runs once per fragment instance.
     */
    internal fun callApiForDropdownData(selectType: Int, showFor: String, groupId: String) {
        try{

            val request =
                BottomFilterRequest(
                    BottomFilterRequest.Request(
                        BottomFilterRequest.Request.RequestData(
                            customerId = this.customerId,
                            dynamicFor = showFor,
                            groupId = groupId,
                            searchKey = "",
                            isLoginThroughFDP = true
                        )
                    )
                )
            // If no client or call is produced, nothing is enqueued, no callback fires and the
            // rest of the chain never starts.
            val apiService = ApiClient.getApiClientSecure()?.create(ApiInterface::class.java)
            val call = apiService?.getBottomFilterDropdownData(
                token = token,
                key = secretKey,
                deviceId = deviceId,
                bottomFilterRequest = request
            )
            call?.enqueue(object : Callback<BottomFilterResponse> {
                override fun onResponse(
                    call: Call<BottomFilterResponse>,
                    response: Response<BottomFilterResponse>
                ) {
                    try{

                        // Retrofit delivers this callback on the main thread, so the views and
                        // toasts below can be touched directly.
                        if (response.isSuccessful) {
                            if (response.body() != null &&
                                (response.body()?.responseObject != null) &&
                                (response.body()?.responseObject?.dropDownHelpers != null)
                            ) {
                                this@AlertDashboardBottomFilter.setDropDownData(
                                    response.body()?.responseObject?.dropDownHelpers,
                                    selectType
                                )
                            } else {
                                // An empty body is reported only for sub-groups. For other lists
                                // the old contents are simply kept.
                                if (showFor == "SubGroup") {
                                    Toast.makeText(
                                        requireContext(),
                                        "No sub group available",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                        } else if (response.code() == 401) {
                            // getString and requireContext throw if the fragment is detached. The
                            // catch then skips the counter increment below, so the chain stops.
                            showShortToast(getString(R.string.invalid_session_expired_people_login_again))
                        }
                        // Load the next drop-down in sequence: models, then pilots, then groups.
                        apiCallingCount++
                        when (apiCallingCount) {
                            1 -> {
                                callApiForDropdownData(3, "Model", "")
                            }
                            2 -> {
                                callApiForDropdownData(4, "Pilot", "")
                            }
                            3 -> {
                                callApiForDropdownData(6, "Group", "")
                            }
                        }
                    }catch (e:Exception){

                    }

                }

                override fun onFailure(call: Call<BottomFilterResponse>, t: Throwable) {
                    try{

                        // Failures advance the same counter as successes, so one failed list does
                        // not block the ones after it.
                        apiCallingCount++
                        if (apiCallingCount == 1) {
                            callApiForDropdownData(3, "Model", "")
                        } else if (apiCallingCount == 2) {
                            callApiForDropdownData(4, "Pilot", "")

                        }else if (apiCallingCount == 3) {
                            callApiForDropdownData(6, "Group", "")

                        }

                    }catch (e:Exception){

                    }
                }
            })
        }catch (e:Exception){

        }
    }

    private fun setDropDownDataPlat(
        allLists: List<ResponseSubscriptionDropDownValue.ResponseObject.FilterDetail>?,
        selectType: Int
    ) {
        // Each type clears its lists before refilling, so a null or empty list leaves that
        // drop-down empty.
        try {
            if (selectType == 2) {
                vehiclesListPlat.clear()
                vehiclesListString.clear()
                allLists?.let {
                    if (it.isNotEmpty()) {
                        vehiclesListPlat.addAll(it)
                        for (j in 0 until vehiclesListPlat.size) {
                            if (vehiclesListPlat[j]?.value.isNullOrEmpty()) {
                                // Vehicle labels read "value (name)", or "-- (name)" when value is
                                // blank. For example, value "V1" and name "N" give "V1 (N)".
                                vehiclesListString.add("-- (${vehiclesListPlat[j]?.name!!})")
                            } else {
                                vehiclesListString.add(
                                    "${vehiclesListPlat[j]?.value!!} (${vehiclesListPlat[j]?.name!!})"
                                )
                            }
                        }
                    }
                }
            }
            if (selectType == 3) {
                modelsList.clear()
                allLists?.let {
                    if (it.isNotEmpty()) {
                        for (i in 0 until it.size) {
                            // Blank names are skipped and repeats are kept once, in order of first
                            // appearance.
                            if (!it[i]?.name.isNullOrEmpty()) {
                                if (!modelsList.contains(it[i]?.name)) {
                                    modelsList.add(it[i]?.name!!)
                                }
                            }
                        }
                    }
                }
            }
            if (selectType == 4) {
                driversListPlat.clear()
                driversListString.clear()
                allLists?.let {
                    if (it.isNotEmpty()) {
                        // The Plat list keeps every entry, but the string list keeps only named
                        // ones. Their indices line up only when every name is non-empty.
                        driversListPlat.addAll(it)
                        for (j in 0 until driversListPlat.size) {
                            if (!driversListPlat[j]?.name.isNullOrEmpty()) {
                                driversListString.add(
                                    driversListPlat[j]?.name!!
                                )
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {

        }
    }



    /**
     * Same rules as setDropDownDataPlat, applied to DropDownHelper lists from the bottom-filter
     * API.
     */
    private fun setDropDownData(allLists: List<DropDownHelper>?, selectType: Int) {
        try{
            if (selectType == 2) {
                vehiclesList.clear()
                vehiclesListString.clear()
                allLists?.let {
                    if (it.isNotEmpty()) {
                        vehiclesList.addAll(it)
                        for (j in 0 until vehiclesList.size) {
                            if (vehiclesList[j]?.value.isNullOrEmpty()) {
                                vehiclesListString.add("-- (${vehiclesList[j]?.name!!})")
                            } else {
                                vehiclesListString.add(
                                    "${vehiclesList[j]?.value!!} (${vehiclesList[j]?.name!!})"
                                )
                            }
                        }
                    }
                }
            }
            if (selectType == 3) {
                modelsList.clear()
                allLists?.let {
                    if (it.isNotEmpty()) {
                        for (i in 0 until it.size) {
                            if (!it[i].name.isNullOrEmpty()) {
                                if (!modelsList.contains(it[i].name)) {
                                    modelsList.add(it[i].name)
                                }
                            }
                        }
                    }
                }
            }
            if (selectType == 4) {
                driversList.clear()
                driversListString.clear()
                allLists?.let {
                    if (it.isNotEmpty()) {
                        // driversList keeps all entries, while driversListString drops unnamed
                        // ones, so the two can differ in length.
                        driversList.addAll(it)
                        for (j in 0 until driversList.size) {
                            if (!driversList[j]?.name.isNullOrEmpty()) {
                                driversListString.add(
                                    driversList[j]?.name!!
                                )
                            }
                        }
                    }
                }
            }
        }catch (e:Exception){
            Log.d("ErrorMessage","Error occurred in setDropDownData")
        }
    }

    private fun setSubGroupData() {
        try{

            // Sub-group view uses level 3 and selection type 7. Other drop-downs are closed first,
            // so only this list is shown.
            vehicleLevel = 3
            selectType = 7
            closeOtherDropDown()
            requireView().findViewById<EditText>(R.id.searchByVINEditText).hint = "Search by SubGroup"
            requireView().findViewById<TextView>(R.id.llFilterViewCentre).text =
                "" + requireContext().resources.getString(R.string.view_by_subgroup)
            requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.subGroupRecyclerView).visibility =
                View.VISIBLE
            // The adapter is handed subgroupList itself. The flag changes in the click handler
            // show up after notifyDataSetChanged without building a new list.
            requireView().findViewById<RecyclerView>(R.id.subGroupRecyclerView).adapter =
                SubGroupAdapterBottomFilter(
                    requireContext(),
                    subgroupList,
                    object : SubGroupAdapterBottomFilter.SubGroupInterface {
                        override fun onPositionClicked(
                            adapter: SubGroupAdapterBottomFilter,
                            holder: SubGroupAdapterBottomFilter.ViewHolder,
                            subgroupId: String,
                            name: String,
                            position: Int
                        ) {
                            // A click records the sub-group id as both valueId and value, with
                            // searchKey "SubGroup" and the name kept for display.
                            isVehicleClicked = true
                            valueId = subgroupId
                            searchKey = "SubGroup"
                            valueToShow = name
                            value = subgroupId

                            // Mark only the clicked sub-group as selected.
                            for (i in 0 until subgroupList.size) {
                                subgroupList[i].showNotation = false
                                subgroupList[i].showArrow = false
                                if (i == position) {
                                    subgroupList[i].showNotation = true
                                    subgroupList[i].showArrow = false
                                }
                            }
                            // A full refresh is used because every row's flags may have changed,
                            // not just the clicked row.
                            adapter.notifyDataSetChanged()
                        }

                    })
        }catch (e:Exception){

        }
    }


}
