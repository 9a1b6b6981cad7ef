package `in`.here.volvo.android.hotspotzone

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import `in`.here.volvo.android.R
import `in`.here.volvo.android.bottom_filter_my_dashboard.BottomFilterFragmentForHotspot
import `in`.here.volvo.android.cbop.utils.CalenderUtils
import `in`.here.volvo.android.fleetdashboard.interfaces.DayRangeInterface
import `in`.here.volvo.android.fuelmanagement.graph.FuelWithFilterVehicleAdapter
import `in`.here.volvo.android.fuelmanagement.graph.VehicalListInterface
import `in`.here.volvo.android.fuelmanagement.model.FuelManagementDropdownRequest
import `in`.here.volvo.android.fuelmanagement.model.FuelManagementDropdownResponse
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.trackfleet.customDatePicker.DayRangeWithTimeInterface
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HotSpotZoneActivity : VECVBaseLocaleActivity(), View.OnClickListener,
    DayRangeWithTimeInterface, DayRangeInterface, VehicalListInterface,
    BottomFilterFragmentForHotspot.BottomFilter {


    var durationSelected: EnumHotspotFilterDuration? = null
    private var startDateValue: String = ""
    private var enddateValue: String = ""
    private var durationSelect: String = ""
    private var newStartDate: String = ""
    private var newEndDate: String = ""
    private var selectVehicale: String = ""
    private var token: String = ""
    private var deviceId: String = ""
    private var customerId: String = ""
    private var thresoldSelected: String = ""

    private var param1: String = ""

    /**
     * Every preset and selectedDays format with this one pattern, so all stored dates share the
     * yyyyMMdd form.
     */
    private var dateFormat = SimpleDateFormat("yyyyMMdd")
    private val mAdapter: HotspotDurationAdapter by lazy { HotspotDurationAdapter(this) }

    private val vehicleAdapter: FuelWithFilterVehicleAdapter by lazy { FuelWithFilterVehicleAdapter(this) }
    var startTime = ""
    var endTimee = ""

    /**
     * Shows the preset-duration sheet. A choice takes effect only through the apply button. It
     * then sets the label and the yyyyMMdd start and end values together.
     */
    private fun dialogBottomDuration() {
        val mBottomSheetDialog = BottomSheetDialog (this as Context)
        mBottomSheetDialog.setContentView (R.layout.dialog_duration)
        // Touching outside does not close the sheet, so it closes only through its own buttons.
        mBottomSheetDialog.setCanceledOnTouchOutside (false)
        val recDuration: RecyclerView? =
            mBottomSheetDialog.findViewById (R.id.recDuration)

        val tvCrossImage: TextView? =
            mBottomSheetDialog.findViewById (R.id.ivCancelIcon)

        val tvAllFilter: TextView? = mBottomSheetDialog.findViewById (R.id.tvAllFilter)



        val llFilterApplyDuration: TextView? =
            mBottomSheetDialog.findViewById (
                R.id.llFilterApplyDuration
            )



        tvAllFilter?.setOnClickListener {
            mBottomSheetDialog.dismiss ()
        }


        recDuration?.adapter = mAdapter


        if (durationSelected == null) {
            // With no earlier choice, the enum entry at index 1 is preselected. Reordering
            // EnumHotspotFilterDuration changes this default.
            durationSelected = EnumHotspotFilterDuration.values()[1]
        }
        // The adapter holds the pending choice while the sheet is open. durationSelected changes
        // only on apply, so closing through tvAllFilter keeps the previous choice.
        mAdapter.selectedItem = durationSelected
        mAdapter.notifyDataSetChanged ()



        llFilterApplyDuration?.setOnClickListener {

            durationSelected = mAdapter.selectedItem

            for (duration in EnumHotspotFilterDuration.values()) {
                when (mAdapter.selectedItem) {
                    // Yesterday is both start and end, so the range is a single date.
                    EnumHotspotFilterDuration.YESTERDAY -> {
                        dialogdurationText.text = "Yesterday"
                        durationSelect = "YESTERDAY"
                        val mCalendar = Calendar.getInstance()
                        mCalendar.add(Calendar.DATE, -1)

                        startDateValue = dateFormat.format(mCalendar.time)
                        enddateValue = dateFormat.format(mCalendar.time)
                        newStartDate = startDateValue
                        newEndDate = enddateValue
                    }


                    // The end is tomorrow and the start is seven days before that. For example,
                    // the range runs from six days ago to tomorrow, across eight calendar dates.
                    EnumHotspotFilterDuration.Last_7_Days -> {
                        dialogdurationText.text = "Last 7 Days"

                        durationSelect = "Last_7_Days"
                        val mCalendar = Calendar.getInstance()
                        mCalendar.add(Calendar.DATE, 1)
                        enddateValue = dateFormat.format(mCalendar.time)
                        Log.d("Duration", "enddateValue=" + enddateValue)
                        mCalendar.add(Calendar.DATE, -7)
                        startDateValue = dateFormat.format(mCalendar.time)
                        newStartDate = startDateValue
                        newEndDate = enddateValue
                    }

                    // The end is tomorrow and the start is nine days ago, ten days before the end.
                    EnumHotspotFilterDuration.Last_10_Days -> {
                        dialogdurationText.text = "Last 10 Days"

                        durationSelect = "Last_10_Days"
                        val mCalendar = Calendar.getInstance()
                        mCalendar.add(Calendar.DATE, 1)
                        enddateValue = dateFormat.format(mCalendar.time)
                        Log.d("Duration", "enddateValue=" + enddateValue)
                        mCalendar.add(Calendar.DATE, -10)
                        startDateValue = dateFormat.format(mCalendar.time)
                        newStartDate = startDateValue
                        newEndDate = enddateValue
                    }

                    // These branches leave the current dates and label unchanged.
                    EnumHotspotFilterDuration.Date_Range -> {}

                    EnumHotspotFilterDuration.specific_date -> {}

                    else -> {}
                }
            }
            mBottomSheetDialog.dismiss ()
        }


        mBottomSheetDialog.show()
    }

    /**
     * Shows the vehicle picker. The label changes only through the right-hand button.
     */
    private fun dialogBottomVehicalList() {
        val mBottomSheetDialog = BottomSheetDialog (
            this as Context, R.style.DialogStyle
        )
        mBottomSheetDialog.setContentView (R.layout.dialog_vehical_list)
        mBottomSheetDialog.setCanceledOnTouchOutside (false)
        val recVehicalList: RecyclerView? = mBottomSheetDialog.findViewById (R.id.recVehicalList)
        val tvClose: TextView? = mBottomSheetDialog.findViewById (
            R.id.ivCancelIcon
        )
        val llFilterViewRightDuration: TextView? = mBottomSheetDialog.findViewById (
            R.id.llFilterViewRightDuration
        )

        val filterSearch: EditText? = mBottomSheetDialog.findViewById (R.id.filterSearch)
        val tvAllFilter: TextView? =
            mBottomSheetDialog.findViewById (R.id.tvAllFilter)
        val llFilterAll: LinearLayout? =
            mBottomSheetDialog.findViewById (
                R.id.llFilterAll
            )

        llFilterAll?.visibility = View.GONE


        tvAllFilter?.setOnClickListener {
            selectVehicale = ""
            // An empty label means no vehicle is selected, so the adapter is cleared. Otherwise
            // the label text becomes the pending selection again.
            if (dialogVehicalText.text.toString().length == 0) {
                vehicleAdapter.selectedItem = ""
            } else {
                vehicleAdapter.selectedItem = dialogVehicalText.text.toString()
                selectVehicale = dialogVehicalText.text.toString()
            }
            mBottomSheetDialog.dismiss()
        }

        recVehicalList?.adapter = vehicleAdapter



        if (vehicleAdapter != null) {


            // Preselects whatever the label currently shows, so reopening the sheet marks the
            // earlier choice.
            vehicleAdapter.selectedItem = dialogVehicalText.text.toString()


        }
        // Clears any earlier search so each new sheet starts with the full list.
        vehicleAdapter.filter.filter("")

        vehicleAdapter.notifyDataSetChanged()

        filterSearch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Re-filters on every edit. An empty string brings back the full list.
                vehicleAdapter.filter.filter(s.toString())
                vehicleAdapter.notifyDataSetChanged()

            }

        })

        llFilterViewRightDuration?.setOnClickListener {


            // Copies the pending selection into the label. Any other way of closing leaves the
            // label as it was.
            dialogVehicalText.text = selectVehicale
            mBottomSheetDialog.dismiss ()
        }
        mBottomSheetDialog.show()
    }

    /**
     * Requests the customer's dropdown entries of type "Vehicle". The results reach
     * setDropDownData on the main-thread callback.
     */
    private fun ApiToGetFuelManagementDropdownData(
        SelectType: Int, showfor: String, groupID: String
    ) {


        val requestData = FuelManagementDropdownRequest.Request.RequestData (
            customerId,
            "Vehicle",
            "",
            "", true
        )

        val request = FuelManagementDropdownRequest.Request (

            requestData
        )
        val mLoginRequest = FuelManagementDropdownRequest (
            request
        )


        val apiClientSecure = ApiClient.getApiClientSecure()
        // Throws if getApiClientSecure returns null.
        val iMasterUpdate = apiClientSecure!!.create (ApiInterface::class.java)
        val updateCall = iMasterUpdate.getFuelManagementDropdownData (
            token, getSecretKey(), deviceId,
            mLoginRequest
        )
        updateCall.enqueue (object : Callback<FuelManagementDropdownResponse> {
            override fun onResponse(
                call: Call<FuelManagementDropdownResponse>,
                response: Response<FuelManagementDropdownResponse>
            ) {

                if (response.isSuccessful) {
                    // Both responseObject and dropDownHelpers must be present before
                    // setDropDownData is called. Otherwise the progress dialog is hidden and an
                    // error popup is shown.
                    if (response.body ()?.responseObject != null &&
                        response.body ()?.responseObject?.dropDownHelpers != null

                    ) {

                        setDropDownData (
                            response.body ()?.responseObject?.dropDownHelpers,
                            SelectType, 1
                        )
                    } else {
                        ProgressDialogUtils
                            .getInstance()
                            .hideProgress()


                        if (response.code() == 401) {
                            CommonMethods
                                .dialogtokenPopup(
                                    this@HotSpotZoneActivity,
                                    SharedPreferenceUtils(
                                        this@HotSpotZoneActivity
                                    ),
                                    getString(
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
                }
            }

            override fun onFailure(call: Call<FuelManagementDropdownResponse>, t: Throwable) {

            }
        })


    }

    /**
     * Stores a picked range and its times, then sets the label from the two dates.
     */
    override fun selectedDays(
        startDate: Date?,
        endDate: Date?,
        isDateRange: Boolean,
        starTime: String,
        endTime: String
    ) {

        Log.d("timee", "enter- " + starTime + "," + "ok" + endTime)
        val startDateStr = dateFormat.format(startDate)
        // A null end date gives an empty string here.
        val endDateStr = if (endDate != null) dateFormat.format(endDate) else ""
        Log.d("timeerrrrrAASS", "$startDateStr, $endDateStr")
        val dateFormat4 = SimpleDateFormat("yyyyMMdd")
        startDateValue = dateFormat4.format(startDate).toString()
        enddateValue = dateFormat4.format(endDate).toString()
        newStartDate = startDateValue
        newEndDate = enddateValue
        startTime = starTime
        endTimee = endTime
        Log.e("timeerrrrr", "$startTime, $endTimee")

        // Both formats use yyyyMMdd, so these match the values set above. newStartDate and
        // newEndDate keep the copies taken before this point.
        startDateValue = startDateStr
        enddateValue = endDateStr


        // Create a SimpleDateFormat instance with the desired date format
        val outputFormat = SimpleDateFormat("dd MMM")

// Parse the input date strings into Date objects
        val sDate = dateFormat.parse(startDateStr)
        val eDate = dateFormat.parse(endDateStr)

// Format the Date objects into the desired output format
        val formattedStartDate = outputFormat.format(sDate)
        val formattedEndDate = outputFormat.format(eDate)


        val syear = CalenderUtils.getYearFromDate(dateFormat.parse(startDateStr))
        val smonth = CalenderUtils.getMonthFromDate(dateFormat.parse(startDateStr))
        val eyear = CalenderUtils.getYearFromDate(dateFormat.parse(endDateStr))
        val emonth = CalenderUtils.getMonthFromDate(dateFormat.parse(endDateStr))

        // Only the month numbers are compared. When they match, the label shows the end year once.
        // Otherwise it shows each date with its own year.
        if (smonth == emonth){
            dialogdurationText.text = "$formattedStartDate - $formattedEndDate $eyear"
        }else{
            dialogdurationText.text = "$formattedStartDate $syear - $formattedEndDate $eyear"
        }


        Log.e("selectedDays->", "" + dialogdurationText.text)



    }
}
