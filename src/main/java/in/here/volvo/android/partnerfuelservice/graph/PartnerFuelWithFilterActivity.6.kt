package `in`.here.volvo.android.partnerfuelservice.graph

import android.util.Log
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import `in`.here.volvo.android.R
import `in`.here.volvo.android.fleetdashboard.interfaces.DayRangeInterface
import `in`.here.volvo.android.fuelmanagement.model.DropDownHelpe
import `in`.here.volvo.android.fuelmanagement.model.FuelManagementDropdownRequest
import `in`.here.volvo.android.fuelmanagement.model.FuelManagementDropdownRequest.Request
import `in`.here.volvo.android.fuelmanagement.model.FuelManagementDropdownRequest.Request.RequestData
import `in`.here.volvo.android.fuelmanagement.model.FuelManagementDropdownResponse
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.partnerfuelservice.graph.apigraph.PartnerFuelChartResponse
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface
import java.text.SimpleDateFormat
import java.util.Calendar
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PartnerFuelWithFilterActivity : VECVBaseLocaleActivity(), DayRangeInterface,
    VehicalListInterface, OnChartValueSelectedListener {

    private var isComeFromSpecificVehicle = false
    private var isFromViewOnGraph = false

    var reports: ArrayList<PartnerFuelChartResponse.ResponseObject.Report> ?= null
    private var dateFormat = SimpleDateFormat("yyyyMMdd")
    private var value:String=""
    private var customerId=""
    private var token = ""
    private var deviceId = ""

    private var vehiclesList: ArrayList<DropDownHelpe> = ArrayList()
    private var vehiclesListString: ArrayList<String> = ArrayList()

    private var selectVehicale = ""

    private fun ApiToGetVehicleListToCheckSingleOrNot(
        selectType: Int,
        showFor: String,
        groupId: String
    ) {
        val requestData = RequestData(customerId, "Vehicle", "", "", true)
        val requestObj = Request(requestData)
        val vehicleListRequest = FuelManagementDropdownRequest(requestObj)

        val headerKey = getSecretKey()
        val retrofit = ApiClient.getApiClientSecure()
        val apiInterface = retrofit!!.create(ApiInterface::class.java)
        val call = apiInterface.getFuelManagementDropdownData(
            token,
            headerKey,
            deviceId,
            vehicleListRequest
        )
        call.enqueue(object : Callback<FuelManagementDropdownResponse> {
            override fun onFailure(
                call: Call<FuelManagementDropdownResponse>,
                t: Throwable
            ) {

            }
            override fun onResponse(
                call: Call<FuelManagementDropdownResponse>,
                response: Response<FuelManagementDropdownResponse>
            ) {
                if (response.isSuccessful) {
                    if (response.body()
                            ?.responseObject != null && response.body()
                            ?.responseObject?.dropDownHelpers != null
                    ) {
                        // The size > 0 check adds nothing beyond size == 1. Exactly one vehicle
                        // takes the auto-select path, and any other count falls through to the
                        // normal list handling.
                        if (response.body()
                                ?.responseObject?.dropDownHelpers!!.size > 0 && response.body()
                                ?.responseObject?.dropDownHelpers!!.size == 1
                        ) {

                            setOnlySingleVehicleConnected(true)

                            // With an empty value, the name is split on "-". For example,
                            // "AB12-XYZ" selects "AB12" and sets chassis "XYZ". A name with no "-"
                            // sets the same text for both.
                            if (response.body()?.responseObject?.dropDownHelpers!![0]!!.value.isNullOrEmpty()) {
                                val data =
                                    response.body()?.responseObject?.dropDownHelpers!![0].name.split(
                                        "-"
                                    )
                                setSelectVehicale(data[0])

                                if (response.body()?.responseObject?.dropDownHelpers!![0].name.contains(
                                        "-",
                                        true
                                    )
                                ) {
                                    setChassisNo2(data[1])
                                } else {
                                    setChassisNo2(data[0])
                                }

                            } else {
                                // Same split as above, but on value. A value with more than one
                                // "-" keeps only the first two pieces.
                                val data =
                                    response.body()?.responseObject?.dropDownHelpers!![0].value.split(
                                        "-"
                                    )
                                setSelectVehicale(data[0])
                                if (response.body()?.responseObject?.dropDownHelpers!![0].value.contains(
                                        "-",
                                        true
                                    )
                                ) {
                                    setChassisNo2(data[1])
                                } else {
                                    setChassisNo2(data[0])
                                }
                            }

                            // The adapter is matched by chassis number, so this must run after
                            // setChassisNo2.
                            getVehicleAdapter().setSelectedItem(getChassisNo2())

                            // Start and end both use today's yyyyMMdd date, so the first chart
                            // covers a single day.
                            setDurationSelect("Today")
                            var calendar = Calendar.getInstance()
                            setStartDateValue(dateFormat.format(calendar.time))
                            setEnddateValue(dateFormat.format(calendar.time))
                            setParam2("Fuel Level")
                            setSOdometer("Odometer")
                            // Param1 copies the odometer label, so setSOdometer must run first.
                            setParam1(getSOdometer())
                            setFilterRecycler()
                            // Both chart requests go out only after vehicle, dates and params are
                            // set.
                            sendChartRequest("Yes")
                            sendCharListtRequest()

                            // Returning here skips setDropDownData, so the vehicle lists stay
                            // untouched and no filter dialogs open in the single-vehicle case.
                            return
                        }
                        //Set Vehicle List in global list (must pass selectType=2)
                        setDropDownData(response.body()?.responseObject?.dropDownHelpers, selectType, 1)

                        // Tutorial and filter dialogs open only when neither flag is set. Passing
                        // 1 to setDropDownData above keeps the vehicle list dialog closed.
                        if (!isFromViewOnGraph() && !isComeFromSpecificVehicle()) {
                            dialogFilterTutorial()
                            dialogBottomFilter(false)
                        }
                        return
                    }
                }
                // Reached on a non-2xx response or a missing body, responseObject or
                // dropDownHelpers list. Only these paths hide the progress here.
                ProgressDialogUtils.getInstance().hideProgress()
                // A 401 means the session token was rejected, so the session popup is shown
                // instead of the generic error.
                if (response.code() == 401) {
                    CommonMethods.dialogtokenPopup(
                        this@PartnerFuelWithFilterActivity, SharedPreferenceUtils(
                            this@PartnerFuelWithFilterActivity
                        ), getString(R.string.invalid_session_expired_people_login_again)
                    )
                } else {
                    CommonMethods.openToastMessagePopup(
                        this@PartnerFuelWithFilterActivity,
                        resources.getString(R.string.something_wrong_with_response)
                    )
                }
            }
        })
    }

    /**
     * Sends the same "Vehicle" request as the single-vehicle check, but always fills the lists and
     * opens the vehicle list dialog (isShowDialog 2).
     */
    private fun ApiToGetFuelManagementDropdownData(selectType: Int, showFor: String, groupId: String) {
        val requestData = RequestData(customerId, "Vehicle", "", "", true)
        val requestObj = Request(requestData)
        val vehicleListRequest = FuelManagementDropdownRequest(requestObj)

        val headerKey = getSecretKey()
        val retrofit = ApiClient.getApiClientSecure()
        val apiInterface = retrofit!!.create(ApiInterface::class.java)
        val call = apiInterface.getFuelManagementDropdownData(token, headerKey, deviceId, vehicleListRequest)
        call.enqueue(object : Callback<FuelManagementDropdownResponse> {
            override fun onFailure(call: Call<FuelManagementDropdownResponse>, t: Throwable) {

            }
            override fun onResponse(
                call: Call<FuelManagementDropdownResponse>,
                response: Response<FuelManagementDropdownResponse>
            ) {
                if (response.isSuccessful) {
                    if (response.body()?.responseObject != null && response.body()?.responseObject?.dropDownHelpers != null) {
                        //Set Vehicle List in global list (must pass selectType=2)
                        setDropDownData(response.body()?.responseObject?.dropDownHelpers, selectType, 2)
                        return
                    }
                }
                ProgressDialogUtils.getInstance().hideProgress()
                if (response.code() == 401) {
                    CommonMethods.dialogtokenPopup(
                        this@PartnerFuelWithFilterActivity, SharedPreferenceUtils(
                            this@PartnerFuelWithFilterActivity
                        ), getString(R.string.invalid_session_expired_people_login_again)
                    )
                } else {
                    CommonMethods.openToastMessagePopup(
                        this@PartnerFuelWithFilterActivity,
                        resources.getString(R.string.something_wrong_with_response)
                    )
                }
            }
        })
    }

    /**
     * selectType 2 rebuilds both vehicle lists, and isShowDialog 2 opens the list dialog. Any
     * exception is only logged, so a failure while building the lists also skips the dialog.
     */
    private fun setDropDownData(
        allLists: List<DropDownHelpe>?,
        selectType: Int,
        isShowDialog:Int
    ) {
        try {
            //Set Vehicle List
            if (selectType == 2) {
                // Clearing first keeps repeated responses from adding duplicates. A null or empty
                // input leaves both lists empty.
                vehiclesList.clear()
                vehiclesListString.clear()
                if (!allLists.isNullOrEmpty()) {
                    vehiclesList.addAll(allLists)

                    // vehiclesListString stays index-aligned with vehiclesList. Each entry is
                    // "value-name", e.g. "V1-Truck", or just the name when value is empty.
                    for (i in 0 until vehiclesList.size) {
                        if (vehiclesList[i]?.value.isNullOrEmpty())
                            vehiclesListString.add(vehiclesList[i]?.name!!)
                        else
                            vehiclesListString.add(vehiclesList[i]?.value+"-"+vehiclesList[i]?.name!!)
                    }
                }
            }
            if(isShowDialog == 2){
                dialogBottomVehicalList()
            }

        } catch (e: Exception) {
            Log.d("ErrorMessage", "Error occurred in setDropDownData")
        }
    }

    /**
     * pos is ignored, and only the string is kept.
     */
    override fun selectedDays(s: String, pos: Int) {
           selectVehicale = s
    }
}
