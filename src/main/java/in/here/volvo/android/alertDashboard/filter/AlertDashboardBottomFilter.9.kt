package `in`.here.volvo.android.alertDashboard.filter

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import `in`.here.volvo.android.R
import `in`.here.volvo.android.alertDashboard.adapter.BottomServiceTypeAdapter
import `in`.here.volvo.android.apimodel.ApiResponseSingleObject
import `in`.here.volvo.android.apimodel.responseobjects.VehicleGroupResponseObject
import `in`.here.volvo.android.bottom_filter.model.FilterModel1
import `in`.here.volvo.android.fleetdashboard.interfaces.DayRangeInterface
import `in`.here.volvo.android.trackfleet.model.FleetGroupModel
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface
import java.util.ArrayList
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

// Bottom filter sheet of the alert dashboard: loads fleet groups and subgroups
// from the server, and builds and handles the alert type list.
class AlertDashboardBottomFilter : BottomSheetDialogFragment(), View.OnClickListener,
    DayRangeInterface {

    private var mFleetGroupList = arrayListOf<FleetGroupModel>()
    private var secretKey: String = ""
    private var token: String = ""
    private var deviceId: String = ""

    lateinit var alertTypeList: ArrayList<FilterModel1>
    var baseParamValue = "All Alerts"
    private var tabSelected = "Driving Behaviour"

    var groupNameList = arrayListOf<String>()
    var subGroupNameList = arrayListOf<String>()
    private val mFleetSubGroupList = arrayListOf<FleetGroupModel>()

    private fun _getFleetGroupListApi() {
        try {
            // Progress is shown only while attached to an activity; the request is sent either
            // way.
            val fragmentActivity: FragmentActivity? = activity
            if (fragmentActivity != null) {
                ProgressDialogUtils.getInstance().showProgress(fragmentActivity, false)
            }
            // If no client is returned, call stays null and no request is made.
            val apiClientFleet: Retrofit? = ApiClient.getApiClientFleet()
            val call: Call<ApiResponseSingleObject<VehicleGroupResponseObject>>? =
                apiClientFleet?.create(ApiInterface::class.java)
                    ?.getFleetGroupsApi(token, secretKey, deviceId, 200, 0)

            call?.enqueue(object : Callback<ApiResponseSingleObject<VehicleGroupResponseObject>> {
                override fun onResponse(
                    call: Call<ApiResponseSingleObject<VehicleGroupResponseObject>>,
                    response: Response<ApiResponseSingleObject<VehicleGroupResponseObject>>
                ) {
                    // The progress dialog is hidden before any body checks, so it closes for error
                    // status codes and empty bodies too.
                    ProgressDialogUtils.getInstance().hideProgress()

                    try {
                        if (response.isSuccessful && response.body() != null) {
                            if (response.body()!!.responseObject != null) {
                                if (!response.body()!!.responseObject.content.isNullOrEmpty()) {
                                    mFleetGroupList.addAll(response.body()!!.responseObject.content)
                                }
                                groupList.clear()
                                groupNameList.clear()
                                if (mFleetGroupList != null && mFleetGroupList.isNotEmpty()) {
                                    groupList.addAll(mFleetGroupList)
                                    for (i in 0 until groupList.size) {
                                        // Groups with a null or empty name are skipped, so a
                                        // position in groupNameList can differ from the same
                                        // position in groupList.
                                        if (!groupList[i]?.groupname.isNullOrEmpty()) {
                                            groupNameList.add(groupList[i]?.groupname!!.toString())
                                        }
                                    }
                                }
                            }
                        }
                    } finally {
                    }
                }

                override fun onFailure(
                    call: Call<ApiResponseSingleObject<VehicleGroupResponseObject>>,
                    t: Throwable
                ) {
                    // A network failure also closes the dialog; nothing else is reported here.
                    ProgressDialogUtils.getInstance().hideProgress()
                }
            })
        } catch (ex: Exception) {
        }
    }

    // Appends the alert types of the selected tab and shows them in the alert type list.
    private fun setServiceTypeData(index: Int = 0) {
        // This appends to alertTypeList rather than replacing it, so repeated calls add the
        // entries again.
        alertTypeList.addAll(getAlertSubCategoriesList(baseParamValue))
        // Needs the fragment's view to exist; calling this before the view is created throws.
        val sortRecyclerViewAlert = view!!.findViewById(R.id.sortRecyclerViewAlert) as RecyclerView
        sortRecyclerViewAlert.adapter = BottomServiceTypeAdapter(requireContext(), alertTypeList, object : BottomServiceTypeAdapter.ServiceTypeInterface {
            override fun onPositionClicked(adapter: BottomServiceTypeAdapter, holder: BottomServiceTypeAdapter.ViewHolder, position: Int) {
                // Single selection: every flag is cleared and only the clicked row is set. Its
                // name goes into baseParamValue, so the next list built from it marks the same
                // row.
                for (index in 0 until alertTypeList.size) {
                    alertTypeList[index].showNotation = false
                    if (index == position) {
                        alertTypeList[index].showNotation = true
                        baseParamValue = alertTypeList[index].name
                    }
                }
                // A full refresh is used because both the old and the new selected rows change.
                adapter.notifyDataSetChanged()
            }
        })
    }

    private fun getAlertSubCategoriesList(selected:String): ArrayList<FilterModel1> {

        val list = arrayListOf<FilterModel1>()
        try {
            if (list.size > 0) list.clear()
            // Matching differs by branch. An empty tabSelected gets the driving list. "Fuel" must
            // match exactly, while the Geofence and Vehicle Immobilizer checks ignore case. So
            // "geofence" gets the geofence list, but "fuel" falls through to the last branch.
            if (tabSelected == "Driving Behaviour" || tabSelected=="") {
                // Each entry is marked selected only when its name equals selected exactly, case
                // included.
                list.add(FilterModel1("All Alerts", selected == "All Alerts"))
                list.add(FilterModel1("Over Speeding", selected == "Over Speeding"))
                list.add(FilterModel1("Over Stoppage", selected == "Over Stoppage"))
                list.add(FilterModel1("Excessive Idling", selected == "Excessive Idling"))
                list.add(FilterModel1("Harsh Braking", selected == "Harsh Braking"))
                list.add(FilterModel1("Harsh Acceleration", selected == "Harsh Acceleration"))
                list.add(FilterModel1("Non-Stop Driving", selected == "Non-Stop Driving"))
                list.add(FilterModel1("Unauthorized Usage", selected == "Unauthorized Usage"))
            } else if (tabSelected == "Fuel") {
                list.add(FilterModel1("All Alerts", selected == "All Alerts"))
                list.add(FilterModel1("Fuel Refill", selected == "Fuel Refill"))
                list.add(FilterModel1("Fuel Drain", selected == "Fuel Drain"))

            } else if (tabSelected.equals("Geofence", ignoreCase = true)) {
                list.add(FilterModel1("All Alerts", selected == "All Alerts"))
                list.add(FilterModel1("Geofence Entry", selected == "Geofence Entry"))
                list.add(FilterModel1("Geofence Exit",  selected == "Geofence Exit"))
                list.add(FilterModel1("Route Deviation", selected == "Route Deviation"))

            }else if (tabSelected.equals("Vehicle Immobilizer", ignoreCase = true)) {
                // This list has no "All Alerts" entry, so with the default baseParamValue no row
                // starts selected on this tab.
                list.add(FilterModel1("Vehicle Immobilization Successful", selected == "Vehicle Immobilization Successful"))
                list.add(FilterModel1("Vehicle Immobilization Unsuccessful", selected == "Vehicle Immobilization Unsuccessful"))
                list.add(FilterModel1("Vehicle De-Immobilization Successful", selected == "Vehicle De-Immobilization Successful"))
                list.add(FilterModel1("Vehicle De-Immobilization Unsuccessful", selected == "Vehicle De-Immobilization Unsuccessful"))
            } else {
                list.add(FilterModel1("All Alerts", selected == "All Alerts"))
                list.add(FilterModel1("Stop Now", selected == "Stop Now"))
                list.add(FilterModel1("Visit Soon", selected == "Visit Soon"))
                list.add(FilterModel1("Driver Alerts", selected == "Driver Alerts"))

            }

        } catch (e: Exception) {
        }
        return list
    }

    private fun _getFleetSubGroupListApi(groupId: Int) {
        try {
            // Cleared before the request so sub-groups of an earlier group are not mixed into this
            // result.
            mFleetSubGroupList.clear()
            val apiClientFleet = ApiClient.getApiClientFleet()
            // A null client throws here, and the outer catch ends the method without sending a
            // request.
            val call: Call<ApiResponseSingleObject<VehicleGroupResponseObject>> =
                apiClientFleet!!.create(ApiInterface::class.java)
                    .getSubGroupsApi(token, secretKey, deviceId, groupId, 200, 0)

            call.enqueue(object : Callback<ApiResponseSingleObject<VehicleGroupResponseObject>> {
                override fun onResponse(
                    call: Call<ApiResponseSingleObject<VehicleGroupResponseObject>>,
                    response: Response<ApiResponseSingleObject<VehicleGroupResponseObject>>
                ) {
                    ProgressDialogUtils.getInstance().hideProgress()

                    try {
                        if (response.isSuccessful) {
                            if (response.body() != null && response.body()!!.responseObject != null) {
                                // Empty content still falls through: the lists are cleared below
                                // and setSubGroupData still runs, so an empty result replaces the
                                // old one.
                                if (response.body()!!.responseObject.content == null || response.body()!!.responseObject.content.isEmpty()) {
                                } else {
                                    mFleetSubGroupList.addAll(response.body()!!.responseObject.content)
                                }
                                subgroupList.clear()
                                subGroupNameList.clear()
                                if (mFleetSubGroupList != null && mFleetSubGroupList.isNotEmpty()) {
                                    subgroupList.addAll(mFleetSubGroupList)
                                    for (i in 0 until subgroupList.size) {
                                        // Sub-groups with a null or empty name are left out of
                                        // subGroupNameList, so its positions can differ from
                                        // subgroupList.
                                        if (subgroupList[i].subgroupname.isNullOrEmpty()) {
                                        } else {
                                            subGroupNameList.add(subgroupList[i].subgroupname!!)
                                        }
                                    }
                                }
                                // Runs only when a successful response carries a response object;
                                // on failure the sub-group display is left unchanged.
                                setSubGroupData()
                            }
                        }
                    } finally {
                    }
                }

                override fun onFailure(
                    call: Call<ApiResponseSingleObject<VehicleGroupResponseObject>>,
                    t: Throwable
                ) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    Toast.makeText(context, t.message, Toast.LENGTH_SHORT).show()
                }
            })
        } catch (ex: Exception) {
        }
    }

    interface BottomFilter {

        fun onApply(
            vehicleTxt: String,
            durationTxt: String,
            key: String,
            value: String,
            startDate: String?,
            endDate: String?,
            selectType: Int,
            alertType: String
        )

    }



    companion object {
        /**
         * TAG is shared by all instances, and each factory overwrites it. It therefore holds the
         * value set by the most recent factory call, whichever instance is being shown.
         */
        var TAG = "Mobilzer"
        fun newInstance(
            filterData: Bundle
        ): AlertDashboardBottomFilter {
            val fragment = AlertDashboardBottomFilter()
            // The bundle is kept as the fragment's arguments, so it survives the fragment being
            // recreated.
            fragment.arguments = filterData
            TAG = "Mobilzer"
            return fragment
        }

        fun newInstanceSummry(
            filterData: Bundle
        ): AlertDashboardBottomFilter {
            val fragment = AlertDashboardBottomFilter()
            fragment.arguments = filterData
            TAG = "MobilzerSummery"
            return fragment
        }
    }
}
