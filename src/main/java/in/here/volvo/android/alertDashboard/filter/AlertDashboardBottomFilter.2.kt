package `in`.here.volvo.android.alertDashboard.filter

import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import `in`.here.volvo.android.R
import `in`.here.volvo.android.apimodel.RequestSubscriptionDropDownValues
import `in`.here.volvo.android.apimodel.ResponseSubscriptionDropDownValue
import `in`.here.volvo.android.bottom_filter.extra.AppFilterHelperMethod
import `in`.here.volvo.android.bottom_filter.model.FilterModel1
import `in`.here.volvo.android.fleetdashboard.interfaces.DayRangeInterface
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface
import java.text.SimpleDateFormat
import java.util.Calendar
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Bottom-sheet filter for the alert dashboard. Its labels and dropdown lists are rebuilt from the
 * fragment arguments each time setSavedData runs.
 */
class AlertDashboardBottomFilter : BottomSheetDialogFragment(), View.OnClickListener, DayRangeInterface {

    var currentTab = 0
    lateinit var durationList: ArrayList<FilterModel1>
    lateinit var selectTypeList: ArrayList<FilterModel1>
    private var selectType = 1

    var startDateValue = ""
    var enddateValue = ""

    var secretKey = ""

    private var searchKey: String = ""
    private var value: String = ""
    private var valueToShow: String = ""
    private var durationValue: String = ""

    private var baseParamValue = "All Alerts"
    private var tabSelected: String = "Driving Behaviour"

    private var token = ""
    var deviceId = ""

    private var customerId = ""
    private var savedKeyData: String = ""
    private var savedValueData: String = ""
    private var savedVehTxtData: String = ""
    private var savedDuration: String = ""
    private var dateFormat = SimpleDateFormat("yyyyMMdd")

    private var alertType = ""


    /**
     * Needs the fragment arguments and an inflated view. If "savedKey", "tabSelected" or
     * "savedVehTxt" is missing, its !! throws and the empty catch skips every step after it,
     * including viewInit.
     */
    fun setSavedData() {
        try {
            currentTab = arguments?.getInt("currentTab", 0)!!

            println("### currentTab: $currentTab")
            savedKeyData = arguments?.getString("savedKey")!!
            tabSelected = arguments?.getString("tabSelected")!!
            searchKey = savedKeyData

            println("### savedKeyData: $savedKeyData")
            // Only a non-empty "savedValue" replaces value. Otherwise value keeps its empty
            // default.
            if (arguments?.getString("savedValue") != null) {
                if (TextUtils.isEmpty(arguments?.getString("savedValue")).not()) {
                    savedValueData = arguments?.getString("savedValue")!!
                    value = savedValueData
                }
            }

            // If "subtypeSelect" is absent or empty, the label shows "All Alerts" and
            // baseParamValue keeps its default, which is the same text.
            if (arguments?.getString("subtypeSelect") != null) {
                if (TextUtils.isEmpty(arguments?.getString("subtypeSelect")).not()) {
                    baseParamValue = arguments?.getString("subtypeSelect")!!
                    requireView().findViewById<TextView>(R.id.filterByTextViewAlert).text =
                        baseParamValue
                } else {
                    requireView().findViewById<TextView>(R.id.filterByTextViewAlert).text =
                        "All Alerts"
                }
            } else {
                requireView().findViewById<TextView>(R.id.filterByTextViewAlert).text =
                    "All Alerts"

            }


            println("### savedValueData: $savedValueData")
            savedVehTxtData = arguments?.getString("savedVehTxt")!!

            if (arguments != null) {
                // getInt returns 0 when "selectType" is absent.
                selectType = arguments?.getInt("selectType")!!
            }

            Log.e("selectType1111", Gson().toJson(selectType))
            // This must run before setDataForDropDown, because isDurationSelected compares each
            // entry against savedDuration.
            if (arguments?.getString("savedDuration") != null) {
                savedDuration = arguments?.getString("savedDuration")!!
                durationValue = savedDuration
            }
            // viewInit resets the labels, the dates and valueToShow to defaults. The saved values
            // are applied again below, so they must come after this call.
            setDataForDropDown()
            viewInit()
            if (arguments?.getString("savedDuration") != null) {
                savedDuration = arguments?.getString("savedDuration")!!
                durationValue = savedDuration
                println("### savedDuration: $savedDuration")
            }
            // This runs after viewInit on purpose. viewInit sets both dates to yesterday, and a
            // saved start or end date has to override that.
            if (arguments?.getString("startDate") != null) {
                startDateValue = "${arguments?.getString("startDate")}"
                println("### startDateValue: $startDateValue")
            }
            if (arguments?.getString("endDate") != null) {
                enddateValue = "${arguments?.getString("endDate")}"
                println("### enddateValue: $enddateValue")
            }
            // Only the text before the first "-" is shown. For example, "ABC-12" displays "ABC".
            if (savedValueData.contains("-", true)) {
                val data = savedValueData.split("-")
                requireView().findViewById<TextView>(R.id.filterByTextView).text =
                    AppFilterHelperMethod.checkNullThenEmpty(data[0])
                valueToShow = AppFilterHelperMethod.checkNullThenEmpty(data[0])
            } else {
                requireView().findViewById<TextView>(R.id.filterByTextView).text =
                    AppFilterHelperMethod.checkNullThenEmpty(savedVehTxtData)
                valueToShow = AppFilterHelperMethod.checkNullThenEmpty(savedVehTxtData)
            }

            // This restores the saved duration label over the first-entry default set in viewInit.
            requireView().findViewById<TextView>(R.id.durationTextView).text =
                AppFilterHelperMethod.checkNullThenEmpty(savedDuration)
            requireView().findViewById<TextView>(R.id.baseParamTextView).text =
                AppFilterHelperMethod.checkNullThenEmpty(baseParamValue)

        } catch (ex: Exception) {
        }
    }

    private fun setDataForDropDown() {
        try {
            // List order matters. Later code reads selectTypeList[0] and durationList[0] by index.
            alertTypeList = ArrayList()
            selectTypeList = ArrayList()
            selectTypeList.add(
                FilterModel1(
                    resources.getString(R.string.txt_all_veh),
                    AppFilterHelperMethod.isAllVehicleSelected(requireContext(), 0, savedVehTxtData),
                    false
                )
            )
            selectTypeList.add(
                FilterModel1(
                    resources.getString(R.string.view_by_vehicle),
                    true,
                    true
                )
            )
            selectTypeList.add(
                FilterModel1(
                    resources.getString(R.string.view_by_model), true, true
                )
            )
            selectTypeList.add(
                FilterModel1(
                    resources.getString(R.string.view_by_pilot), true, true
                )
            )

            selectTypeList.add(
                FilterModel1(
                    resources.getString(R.string.view_by_group),
                    true,
                    true
                )
            )

            durationList = ArrayList()


            // The indices passed to isDurationSelected (0, 1, 2) match each entry's position in
            // durationList.
            durationList.add(
                FilterModel1(
                    resources.getString(R.string.yesterday),
                    AppFilterHelperMethod.isDurationSelected(requireContext(), 0, savedDuration),
                    false
                )
            )
            durationList.add(
                FilterModel1(
                    resources.getString(R.string.last_7days),
                    AppFilterHelperMethod.isDurationSelected(requireContext(), 1, savedDuration),
                    false
                )
            )
            durationList.add(
                FilterModel1(
                    resources.getString(R.string.last_10days),
                    AppFilterHelperMethod.isDurationSelected(requireContext(), 2, savedDuration),
                    false
                )
            )
            // "Specific date" and "Date range" are always built with both flags true. Only the
            // first three durations depend on savedDuration.
            durationList.add(
                FilterModel1(
                    resources.getString(R.string.specific_date), true, true
                )
            )
            durationList.add(
                FilterModel1(
                    resources.getString(R.string.date_range),
                    true,
                    true
                )
            )
        } catch (ex: Exception) {
        }


    }

    fun viewInit() {
        try {
            requireView().findViewById<TextView>(R.id.filterByTextView).text =
                selectTypeList[0].name
            requireView().findViewById<TextView>(R.id.durationTextView).text =
                durationList[0].name
            requireView().findViewById<TextView>(R.id.kpiParamTextView).text =
                resources.getString(R.string.txt_all_kpi)
            requireView().findViewById<TextView>(R.id.baseParamTextView).text =
                resources.getString(R.string.txt_km_operated)

            val currentDate = Calendar.getInstance()
            requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility =
                View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.llAlertTypeFilter).visibility =
                View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.kpiParamLayout).visibility =
                View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.baseParamLayout).visibility =
                View.GONE

            // Start and end are both set to yesterday, which matches durationList[0]. The format
            // gives eight digits: year, month, day.
            currentDate.add(Calendar.DATE, -1)
            enddateValue =
                dateFormat.format(currentDate.time)
            startDateValue =
                dateFormat.format(currentDate.time)
            setDropdownData()

            requireView().findViewById<TextView>(R.id.filterByTextViewAlert)
                .setOnClickListener(this)
            requireView().findViewById<TextView>(R.id.filterByTextView).setOnClickListener(this)
            requireView().findViewById<TextView>(R.id.durationTextView).setOnClickListener(this)
            requireView().findViewById<TextView>(R.id.kpiParamTextView).setOnClickListener(this)
            requireView().findViewById<TextView>(R.id.baseParamTextView).setOnClickListener(this)
            requireView().findViewById<LinearLayout>(R.id.crossLayout).setOnClickListener(this)
            requireView().findViewById<TextView>(R.id.btnReset).setOnClickListener(this)
            requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).setOnClickListener(this)
            requireView().findViewById<AppCompatTextView>(R.id.llFilterViewRight).setOnClickListener(this)
            setSortByListAdapter()
            setDurationData()
            setServiceTypeData()
            // This overrides the label value. setSavedData sets it again afterwards from the saved
            // value or the vehicle text.
            valueToShow = resources.getString(R.string.txt_all_veh)

            // Dropdown requests start only after the list adapters are set up.
            callApis()
        } catch (ex: Exception) {
        }
    }

    fun callApis() {
        try {
            // The check ignores case. Only "Geofence" and "Driving Behaviour" use the non-platinum
            // request. Any other value, including an empty one, goes to the platinum chain.
            if (alertType.equals("Geofence", true) || alertType.equals(
                    "Driving Behaviour",
                    true
                )
            ) {
                callApiForDropdownData(2, "Vehicle","")
            } else {
                callApiForDropdownDataPlatinum(2, "vehicle","")

            }

        } catch (ex: Exception) {
        }
    }

    // Each finished request (success or failure) triggers the next one: model, pilot, then group.
    private fun callApiForDropdownDataPlatinum(
        selectType: Int,
        showFor: String,
        groupId: String
    ) {

        // The chain relies on apiCallingCount being 0 when the first request finishes. Any other
        // starting value skips or ends steps.
        try {
            // "5010" is used only when PLAN_TYPE_COUNT is below 2 and the platinum subscription
            // count is zero or less. Otherwise "7010" is used.
            val planCode =
                if (MyConstants.PLAN_TYPE_COUNT < 2 && MyConstants.SUBSCRIPTION_COUNT_PLATINUM <= 0) "5010" else "7010"


            val requestObject = RequestSubscriptionDropDownValues.Request.RequestData(
                customerId,
                planCode,
                false,
                showFor
            )

            val request = RequestSubscriptionDropDownValues.Request(requestObject)
            val response1 = RequestSubscriptionDropDownValues(request)
            val call: Call<ResponseSubscriptionDropDownValue?>? =
                ApiClient.getApiClientSecure()?.create(ApiInterface::class.java)
                    ?.subscriptionDropDownAPI(token, secretKey, deviceId, response1)
            // A null call means no request is sent. The counter does not advance, so the rest of
            // the chain never starts.
            if (call != null) {
                call.enqueue(object : Callback<ResponseSubscriptionDropDownValue?> {
                    override fun onResponse(
                        call: Call<ResponseSubscriptionDropDownValue?>,
                        response: Response<ResponseSubscriptionDropDownValue?>
                    ) {
                        try {
                            if (response.isSuccessful) {
                                if (response.body() != null && (response.body()
                                        ?.getResponseObject() != null) && (response.body()!!
                                        .getResponseObject()
                                        ?.getFilterDetails() != null)
                                ) {
                                    setDropDownDataPlat(
                                        response.body()!!.getResponseObject()!!.getFilterDetails()!!,
                                        selectType
                                    )
                                } else {
                                    // The comparison is case-sensitive. No other showFor value
                                    // gets an empty-result message.
                                    if (showFor == "SubGroup") {
                                        Toast.makeText(
                                            requireContext(),
                                            "No sub group available",
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                }
                            } else {
                                // Only 401 shows a message. Other error codes are silent, and the
                                // chain still moves on.
                                if (response.code() == 401) {
                                    showShortToast(requireContext().getString(R.string.invalid_session_expired_people_login_again))
                                }
                            }
                            // If anything above throws, for example requireContext() after the
                            // fragment is detached, the catch skips this increment and the chain
                            // stops.
                            apiCallingCount++
                            when (apiCallingCount) {
                                1 -> callApiForDropdownDataPlatinum(3, "Model","")
                                2 -> callApiForDropdownDataPlatinum(4, "Pilot","")
                                3 -> callApiForDropdownDataPlatinum(6, "Group","")
                            }
                        } catch (ex: Exception) {
                        }
                    }

                    override fun onFailure(
                        call: Call<ResponseSubscriptionDropDownValue?>,
                        t: Throwable
                    ) {
                        try {
                            // A failed request still advances the chain, so a model failure does
                            // not block the pilot and group requests.
                            apiCallingCount++
                            when (apiCallingCount) {
                                1 -> callApiForDropdownDataPlatinum(3, "Model","")
                                2 -> callApiForDropdownDataPlatinum(4, "Pilot","")
                                3 -> callApiForDropdownDataPlatinum(6, "Group","")
                            }
                        } catch (ex: Exception) {
                        }
                    }
                })
            }
        } catch (ex: Exception) {
        }
    }

}
