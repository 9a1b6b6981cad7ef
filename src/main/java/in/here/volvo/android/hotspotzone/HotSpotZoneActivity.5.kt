package `in`.here.volvo.android.hotspotzone

import android.graphics.PorterDuff
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import `in`.here.volvo.android.R
import `in`.here.volvo.android.bottom_filter_my_dashboard.BottomFilterFragmentForHotspot
import `in`.here.volvo.android.cbop.utils.CalenderUtils
import `in`.here.volvo.android.fleetdashboard.interfaces.DayRangeInterface
import `in`.here.volvo.android.fuelmanagement.graph.VehicalListInterface
import `in`.here.volvo.android.fuelmanagement.model.DropDownHelpe
import `in`.here.volvo.android.hotspotzone.interfaces.HotspotZoneDataInterface
import `in`.here.volvo.android.hotspotzone.model.HotspotZoneDropdownRequest
import `in`.here.volvo.android.hotspotzone.model.HotspotZoneDropdownResponse
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.trackfleet.customDatePicker.DayRangeWithTimeInterface
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HotSpotZoneActivity : VECVBaseLocaleActivity(), View.OnClickListener, DayRangeWithTimeInterface, DayRangeInterface,
    VehicalListInterface, BottomFilterFragmentForHotspot.BottomFilter {

    //region==============================field========================================
    // Select Group or Vehicle===========
    var isModelListOpen: Boolean = false

    // SubGroup models ================
    var isSubGroupListOpen: Boolean = false

    //filter by===========
    private var isFilterByListOpen = false

    // current filter values
    private var selectType = 1
    /**
     * selectType, value and the date strings are the values sent to the interface in
     * getValuesForEventsrequest.
     */
    private var value = ""
    var startDateValue = ""
    var enddateValue = ""

    //search========================
    var vehiclesList: ArrayList<DropDownHelpe> = ArrayList()
    /**
     * Display labels kept index-aligned with vehiclesList: entry i is built from vehiclesList[i].
     */
    var vehiclesListString: ArrayList<String> = ArrayList()

    // duration
    private var isDurationListOpen = false


    private var token = ""
    private var deviceId = ""

    //region==============date===================================
    internal var customerId = ""
    /**
     * This pattern is the input format expected by getLastOneDayValue and for enddateValue in
     * getDateRangeValue.
     */
    internal var dateFormat = SimpleDateFormat("yyyyMMdd")
    var lastDay = ""
    var lastDay1 = ""
    var lastDay2 = ""
    var hotspotZoneDataInterface: HotspotZoneDataInterface? = null
    //endregion========================================================

    //region===============methods================================================

    private fun ApiToGetHotspotZoneDropdownData(selectType: Int, showFor: String, groupId: String) {
        Log.d("header", "device = $deviceId")

        val hotspotZoneDropdownRequest = HotspotZoneDropdownRequest(HotspotZoneDropdownRequest.Request(
            HotspotZoneDropdownRequest.Request.RequestData(
                customerId, showFor, groupId, "", true)))
        val call = ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java)
            .getHotspotZoneDropdownData(token, secretKey, deviceId, hotspotZoneDropdownRequest)
        call!!.enqueue(object : Callback<HotspotZoneDropdownResponse> {
            override fun onResponse(
                call: Call<HotspotZoneDropdownResponse>,
                response: Response<HotspotZoneDropdownResponse>
            ) {
                if (response.isSuccessful) {
                    if (response.body()?.responseObject != null && response.body()?.responseObject?.dropDownHelpers != null) {
                        Log.d(
                            "dataaa",
                            "" + response.body()?.responseObject?.dropDownHelpers
                        )
                    }
                } else {
                    // On an error status the progress dialog is hidden at once. A 401 leads to the
                    // session-expired dialog and any other error to a generic message.
                    ProgressDialogUtils.getInstance().hideProgress()
                    if (response.code() == 401) {
                        CommonMethods.dialogtokenPopup(
                            this@HotSpotZoneActivity, SharedPreferenceUtils(this@HotSpotZoneActivity), getString(
                                R.string.invalid_session_expired_people_login_again
                            )
                        )
                    } else {
                        CommonMethods.openToastMessagePopup(
                            this@HotSpotZoneActivity, resources.getString(
                                R.string.something_wrong_with_response
                            )
                        )
                    }
                }

                // The count is still 3 only when the fourth (Group) request finishes, so this
                // hides the progress dialog once the whole chain is done.
                if (apiCallingCount == 3) {
                    ProgressDialogUtils.getInstance().hideProgress()
                }
                // chain the next dropdown request
                apiCallingCount++
                when (apiCallingCount) {
                    3 -> {
                        ApiToGetHotspotZoneDropdownData(5, "Group", "")
                    }

                    2 -> {
                        ApiToGetHotspotZoneDropdownData(4, "Pilot", "")
                    }

                    1 -> {
                        ApiToGetHotspotZoneDropdownData(3, "Model", "")
                    }
                }

            }

            // A failed request advances the counter exactly like a response, so one failure does
            // not stop the later dropdowns. No message is shown for a failure.
            override fun onFailure(call: Call<HotspotZoneDropdownResponse>, t: Throwable) {
                if (apiCallingCount == 3) {
                    ProgressDialogUtils.getInstance().hideProgress()
                }
                apiCallingCount++
                when (apiCallingCount) {
                    3 -> {
                        ApiToGetHotspotZoneDropdownData(5, "Group", "")
                    }

                    2 -> {
                        ApiToGetHotspotZoneDropdownData(4, "Pilot", "")
                    }

                    1 -> {
                        ApiToGetHotspotZoneDropdownData(3, "Model", "")
                    }
                }
            }
        })
    }

    internal fun setDropDownData(allLists: List<DropDownHelpe>?, selectType: Int, isShowDialog: Int) {
        try {
            // Only type 2 rebuilds the vehicle lists. Both lists are cleared first, so a null or
            // empty input leaves them empty rather than stale.
            if (selectType == 2) {
                vehiclesList.clear()
                vehiclesListString.clear()
                if (allLists != null && allLists.isNotEmpty()) {
                    vehiclesList.addAll(allLists)
                    var i = 0
                    val length = vehiclesList.size
                    while (i < length) {
                        if (vehiclesList[i]?.value.isNullOrEmpty()) {
                            // A null name throws here. The exception is caught below and logged,
                            // leaving the lists filled only up to that item.
                            vehiclesListString.add(vehiclesList[i]?.name!!)
                        } else {
                            // The label is "value-name" when a value exists, for example value
                            // "A1" with name "Truck" gives "A1-Truck". Otherwise the label is the
                            // name alone.
                            vehiclesListString.add(
                                "${vehiclesList[i]?.value}-${
                                    vehiclesList[i]?.name!!
                                }"
                            )
                        }
                        i++
                    }
                }
            }
            // The dialog opens whenever isShowDialog is 2, even if the lists were left empty.
            if (isShowDialog == 2) {
                dialogBottomVehicalList()
            }
        } catch (ex: Exception) {
            Log.d("ErrorMessage", "Error occurred in setDropDownData")
        }
    }


    /** Stores the given interface and passes the current filter values to it. **/
    fun getValuesForEventsrequest(hotspotZoneInterface: HotspotZoneDataInterface) {
        this.hotspotZoneDataInterface = hotspotZoneInterface
        // The current values are pushed as soon as the interface is registered, so the caller gets
        // them without a separate request.
        hotspotZoneDataInterface!!.getStoppageidlingFuelRefillRequestValue(selectType, value, startDateValue, enddateValue)
    }

    override fun onClick(v: View?) {
        // Every dropdown branch resets the open flag, the arrow drawable and the list card
        // visibility together, so the three stay in step.
        when (v?.id) {
            R.id.filterByCard -> {
                isFilterByListOpen = false
                findViewById<TextView>(R.id.filterByTextView).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.path, 0)
                findViewById<CardView>(R.id.sortByCard).visibility = View.GONE
                isModelListOpen = false
                findViewById<TextView>(R.id.txtSelectAccordingValue).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.path, 0)
                findViewById<CardView>(R.id.vehiclesListCard).visibility = View.GONE
                closeDurationDropdown()
            }

            R.id.ivCancel -> {
                onBackPressed()
            }

            R.id.durationCard -> {
                isModelListOpen = false
                findViewById<TextView>(R.id.txtSelectAccordingValue).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.path, 0)
                findViewById<CardView>(R.id.vehiclesListCard).visibility = View.GONE
                isDurationListOpen = false
                findViewById<TextView>(R.id.durationTextView).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.path, 0)
                findViewById<CardView>(R.id.durationListCard).visibility = View.GONE
                isSubGroupListOpen = false
                findViewById<CardView>(R.id.sortBySubGroup).visibility = View.GONE
                closeFilterDropdown()
            }

            // Clearing the search also hides the results card and the clear button itself.
            R.id.crossLayout -> {
                findViewById<EditText>(R.id.searchByVINEditText).setText("")
                findViewById<CardView>(R.id.vehiclesListCard).visibility = View.GONE
                findViewById<LinearLayout>(R.id.crossLayout).visibility = View.GONE
            }

            R.id.subgroup -> {
                closeOtherDropDown()
                isSubGroupListOpen = false
                findViewById<TextView>(R.id.txtSubGroupValue).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.path, 0)
                findViewById<CardView>(R.id.sortBySubGroup).visibility = View.GONE
                closeModelOrVehicleListDropdown()
            }

            R.id.model -> {
                closeOtherDropDown()
                isModelListOpen = false
                findViewById<TextView>(R.id.txtSelectAccordingValue).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.path, 0)
                findViewById<CardView>(R.id.vehiclesListCard).visibility = View.GONE
                closeSubGroupDropdown()
            }

        }
    }

    override fun setBottomView() {
        findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homegrey)
        findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.darkblue))
        findViewById<RelativeLayout>(R.id.rlbottomViewWithHome).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.rlbottomViewWithoutHome).visibility = View.GONE
        findViewById<ImageView>(R.id.ivOurServices).setColorFilter(ContextCompat.getColor(this, R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN)
        findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.tvOurServices).setTextColor(resources.getColor(R.color.colorPrimaryDark))
    }


    //endregion==============================================================================

    //region======================last 3 day legend=============================================
    fun getLastOneDayValue(isSpecificDate: Boolean, date: String) {
        val calendar = Calendar.getInstance()

        if (isSpecificDate) {
            // Start from the given date
            calendar.time = dateFormat.parse(date)
        } else {
            // Otherwise start from yesterday
            calendar.add(Calendar.DATE, -1)
        }

        val time = calendar.time
        // The three legend days run backwards from the start day D: D, D-1 and D-2, with lastDay
        // the newest.
        val lastDayString = CalenderUtils.getFormattedDate(time)
        calendar.add(Calendar.DATE, -1)
        val time1 = calendar.time
        val lastDayString1 = CalenderUtils.getFormattedDate(time1)
        calendar.add(Calendar.DATE, -1)
        val time2 = calendar.time
        val lastDayString2 = CalenderUtils.getFormattedDate(time2)


        lastDay = lastDayString
        lastDay1 = lastDayString1
        lastDay2 = lastDayString2

        // A legend view missing from the current layout makes the assignment throw, and the
        // failure is ignored so the remaining stored values stay set.
        try {
            findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.tvLegendDate).text = lastDay
            findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.tvLegendDate1).text = lastDay1
            findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.tvLegendDate2).text = lastDay2

        } catch (e: Exception) {

        }
    }


    fun getDateRangeValue(isDateRangeTrue: Boolean, gapValue: Int) {
        val calendar = Calendar.getInstance()
        // This works out to -gapValue. For example, gapValue 7 gives n = -7 and gapValue 1 gives n
        // = -1.
        val n = -1 * (gapValue - 1) - 1

        if (isDateRangeTrue) {
            // Start from the selected end date
            calendar.time = dateFormat.parse(enddateValue)
        } else {
            // Otherwise start from yesterday
            calendar.add(Calendar.DATE, -1)
        }

        val date = calendar.time
        val lastDayString = CalenderUtils.getFormattedDate(date)

        // With end day D and gapValue 7, the three labels are (D-7)-D, (D-15)-(D-8) and
        // (D-23)-(D-16). Each later block starts one day before the previous block's start.
        calendar.add(Calendar.DATE, n)
        val date1 = calendar.time
        val lastDayString1 = CalenderUtils.getFormattedDate2(date1) + "-" + lastDayString

        calendar.add(Calendar.DATE, -1)
        val date2 = calendar.time
        val lastDayString2 = CalenderUtils.getFormattedDate(date2)
        calendar.add(Calendar.DATE, n)
        val date3 = calendar.time
        val lastDayString3 = CalenderUtils.getFormattedDate2(date3) + "-" + lastDayString2

        calendar.add(Calendar.DATE, -1)
        val date4 = calendar.time
        val lastDayString4 = CalenderUtils.getFormattedDate(date4)
        calendar.add(Calendar.DATE, n)
        val date5 = calendar.time
        val lastDayString5 = CalenderUtils.getFormattedDate2(date5) + "-" + lastDayString4

        Log.d("getLastOneDayValue", "lastDay=$lastDayString1")
        Log.d("getLastOneDayValue", "lastDay1=$lastDayString3")
        Log.d("getLastOneDayValue", "lastDay2=$lastDayString5")


        // The legend fields hold range labels here, not single days as set by getLastOneDayValue.
        lastDay = lastDayString1
        lastDay1 = lastDayString3
        lastDay2 = lastDayString5

        try {
            findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.tvLegendDate).text = lastDayString1
            findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.tvLegendDate1).text = lastDayString3
            findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.tvLegendDate2).text = lastDayString5

        } catch (e: Exception) {

        }
    }

    //endregion==========================================================
}
