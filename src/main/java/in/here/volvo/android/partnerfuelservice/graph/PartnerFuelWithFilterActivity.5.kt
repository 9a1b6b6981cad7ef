package `in`.here.volvo.android.partnerfuelservice.graph

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.gson.Gson
import `in`.here.volvo.android.R
import `in`.here.volvo.android.cbop.utils.CalenderUtils
import `in`.here.volvo.android.fleetdashboard.interfaces.DayRangeInterface
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.partnerfuelservice.graph.apigraph.EletChartListRequest
import `in`.here.volvo.android.partnerfuelservice.graph.apigraph.EletChartListRequest.Request
import `in`.here.volvo.android.partnerfuelservice.graph.apigraph.EletChartListRequest.Request.RequestData
import `in`.here.volvo.android.partnerfuelservice.graph.apigraph.PartnerFuelChartResponse
import `in`.here.volvo.android.partnerfuelservice.model.FuelManagementEventResponse
import `in`.here.volvo.android.partnerfuelservice.model.Reports
import `in`.here.volvo.android.utils.showToast
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PartnerFuelWithFilterActivity : VECVBaseLocaleActivity(), DayRangeInterface,
    VehicalListInterface, OnChartValueSelectedListener {

    private var token = ""
    private var deviceId = ""
    var eventList = ArrayList<Reports>()
    private var reports: ArrayList<PartnerFuelChartResponse.ResponseObject.Report>? = null
    private var durationList = ArrayList<String>()
    private var isDateRangeSelected = false
    private var dateFormat = SimpleDateFormat("yyyyMMdd")
    private var startDateValue = ""
    private var enddateValue = ""
    private var chassisNo2: String? = null

    private fun sendCharListtRequest() {
        var call: Call<FuelManagementEventResponse>? = null
        var request = EletChartListRequest()
        // This compares the visible label, not the adapter selection. selectedDays() overwrites
        // the label with a formatted date even for a single day, so after any picker choice this
        // branch is skipped and the stored whole-day range below is used.
        if (dialogdurationText.getText().toString().equals("Today")) {
            // Last 24 hours up to the current time
            val time = SimpleDateFormat(
                "HHmmss", Locale.getDefault()
            ).format(Date())
            val cal = Calendar.getInstance()
            val yesterday = Calendar.getInstance()
            yesterday.add(Calendar.DATE, -1)
            // The window runs from yesterday to now at the same clock time. At 143005 the start is
            // yesterday's yyyyMMdd plus 143005, and the end is today's yyyyMMdd plus 143005.
            val stDate = dateFormat.format(yesterday.time) + time
            val endDate = dateFormat.format(cal.time) + time
            startDateValue = stDate
            enddateValue = endDate
            val chassisNo1 = chassisNo2
            val reqbackMonthObj = stDate
            val todayDateObj = endDate
            // RequestData takes the end stamp before the start stamp. Keep this argument order in
            // step with its constructor.
            val request_data = RequestData(chassisNo1, todayDateObj, reqbackMonthObj)
            val requesEvent = Request(request_data)
            request = EletChartListRequest(requesEvent)
        } else {
            val chassisNo1 = chassisNo2
            // startDateValue and enddateValue hold yyyyMMdd only. Padding with 000000 and 235959
            // makes the request cover both whole days as yyyyMMddHHmmss.
            val reqbackMonthObj = startDateValue + "000000"
            val todayDateObj = enddateValue + "235959"
            val request_data = RequestData(chassisNo1, todayDateObj, reqbackMonthObj)
            val requesEvent = Request(request_data)
            request = EletChartListRequest(requesEvent)
        }

        println("### req2: " + Gson().toJson(request))
        call = apiService?.partnerchartList(
            token,
            "API_PASSWORD_PLACEHOLDER",
            deviceId,
            request
        )

        // Retrofit on Android delivers these callbacks on the main thread, which is why the views
        // can be updated directly.
        call?.enqueue(object : Callback<FuelManagementEventResponse?> {
            override fun onResponse(
                call: Call<FuelManagementEventResponse?>,
                response: Response<FuelManagementEventResponse?>
            ) {
                // A non-2xx response leaves the screen as it was. Only a 2xx with a missing body
                // or a non-true status resets it to the empty state.
                if (response.isSuccessful) {
                    val event_res = response.body()
                    if (event_res != null && event_res.status == true) {
                        // The list is cleared before each fill, so repeated requests replace
                        // events rather than append them.
                        eventList.clear()
                        event_res.responseObject?.let {
                            it.advanceFuelResponse?.let { it1 -> eventList.addAll(it1) }
                        }

                        println("###88888req2: " + Gson().toJson(eventList))

                        if (eventList.size > 0) {
                            findViewById<ImageView>(R.id.imgProvidershow).visibility = View.VISIBLE
                            findViewById<CardView>(R.id.cvEvent).visibility = View.VISIBLE
                            findViewById<LinearLayout>(R.id.ll_sticky_header).visibility = View.VISIBLE
                            // The provider logo is chosen from the first event alone.
                            val data = eventList.get(0)
                            if (data?.partner.equals("omnicomm")) {
                                findViewById<ImageView>(R.id.imgProvidershow).setImageResource(R.drawable.omnicomm_logo)
                            } else {
                                findViewById<ImageView>(R.id.imgProvidershow).setImageResource(R.drawable.ops_logo)
                            }

                            var fuelFillEvent = 0
                            var fuelDrainEvent = 0
                            // Only "Fuel drain" counts as a drain. Every other type, including
                            // null entries and null types, counts as a fill.
                            for (item in 0..eventList.size - 1) {
                                if (eventList?.get(item) != null && eventList
                                        ?.get(item)?.eventType.equals("Fuel drain")
                                ) {
                                    fuelDrainEvent++
                                } else {
                                    fuelFillEvent++
                                }
                            }
                            // Counts are padded to two digits, so 7 shows as "07" and 12 as "12".
                            if (fuelFillEvent<10){
                                findViewById<AppCompatTextView>(R.id.txtRefilEvent).setText("0"+fuelFillEvent)
                            }
                            else{
                                findViewById<AppCompatTextView>(R.id.txtRefilEvent).setText("$fuelFillEvent")
                            }
                            if (fuelDrainEvent<10){
                                findViewById<AppCompatTextView>(R.id.txtDrainEvent).setText("0"+fuelDrainEvent)
                            }
                            else{
                                findViewById<AppCompatTextView>(R.id.txtDrainEvent).setText("$fuelDrainEvent")
                            }




                            if (eventList.size > 0) {
                                findViewById<CardView>(R.id.cvNoEvent).visibility = View.GONE
                                findViewById<CardView>(R.id.cvSummary).visibility = View.VISIBLE
                            } else {
                                findViewById<CardView>(R.id.cvNoEvent).visibility = View.VISIBLE
                                findViewById<CardView>(R.id.cvSummary).visibility = View.GONE
                            }
                            setRefillDrainData(eventList)
                            findViewById<RecyclerView>(R.id.rcyEvent).adapter=eventListAdapter
                            eventListAdapter.notifyDataSetChanged()
                            findViewById<RecyclerView>(R.id.rcyEvent).setNestedScrollingEnabled(false)
                        } else {
                            findViewById<AppCompatTextView>(R.id.txtRefilEvent).setText("0")
                            findViewById<AppCompatTextView>(R.id.txtDrainEvent).setText("0")
                            findViewById<CardView>(R.id.cvSummary).visibility = View.GONE
                            findViewById<CardView>(R.id.cvEvent).visibility = View.GONE
                            findViewById<LinearLayout>(R.id.ll_sticky_header).visibility = View.GONE
                            findViewById<ImageView>(R.id.imgProvidershow).visibility = View.GONE
                            findViewById<CardView>(R.id.cvNoEvent).visibility = View.VISIBLE
                        }
                    } else {
                        findViewById<AppCompatTextView>(R.id.txtRefilEvent).setText("0")
                        findViewById<AppCompatTextView>(R.id.txtDrainEvent).setText("0")
                        findViewById<CardView>(R.id.cvSummary).visibility = View.GONE
                        findViewById<CardView>(R.id.cvEvent).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.ll_sticky_header).visibility = View.GONE
                        findViewById<ImageView>(R.id.imgProvidershow).visibility = View.GONE
                        findViewById<CardView>(R.id.cvNoEvent).visibility = View.VISIBLE
                    }
                }
            }

            override fun onFailure(call: Call<FuelManagementEventResponse?>, t: Throwable) {
                showToast(this@PartnerFuelWithFilterActivity, t.localizedMessage)
            }
        })

    }

    // Sums refill and drain volumes of the events and shows them in the summary
    fun setRefillDrainData(eventList: ArrayList<Reports>) {

        // This strips everything except digits and spaces. For example, "10 to 20 L" splits into
        // "10 " and " 20 L", which gives 10 and 20.
        val regex = "[^0-9 ]".toRegex()
        var totalDrainStart = 0
        var totalDrainEnd = 0
        var totalRefill = 0
        var totalDrain = 0
        for (item in eventList.indices) {
            // Events with a null volume add to neither total.
            if (eventList != null && eventList[item] != null && eventList[item]?.fuelVolumeLtrs != null ) {
                val drain_amt = eventList[item]?.fuelVolumeLtrs.toString()
                // Here only "Fuel fill" counts as refill and every other type adds to drain. This
                // is the reverse split of the event counts above, so an unknown type counts as a
                // fill there and as a drain here.
                if (eventList[item]?.eventType.equals("Fuel fill")) {

                    totalRefill += eventList[item]?.fuelVolumeLtrs!!
                } else {
                    totalDrain += eventList[item]?.fuelVolumeLtrs!!
                }
                if (drain_amt.contains("to", ignoreCase = true)) {
                    val amt = drain_amt.split("to")

                   val startAmt = regex.replace(amt[0], "").trim()
                   val endAmt = regex.replace(amt[1], "").trim()
                   val sta = Integer.parseInt(startAmt)
                   val ena = Integer.parseInt(endAmt)

                    totalDrainStart = totalDrainStart + sta
                    totalDrainEnd = totalDrainEnd + ena
                } else if (drain_amt.contains("+", ignoreCase = true)) {
                   val drainAmt = regex.replace(drain_amt, "").trim()
                    val amt = Integer.parseInt(drainAmt)
                    totalDrainEnd = totalDrainEnd + amt
                }
            }
        }
        if (totalDrainStart == 0 && totalDrainEnd == 0) {
            findViewById<AppCompatTextView>(R.id.tvDrainAmount).setText("-");
        } else {
            findViewById<AppCompatTextView>(R.id.tvDrainAmount).setText("$totalDrainStart-$totalDrainEnd" + " L")
        }

        // The final drain text is the plain volume sum, set after the range text above.
        findViewById<AppCompatTextView>(R.id.tvDrainAmount).setText("$totalDrain" + " L")
        findViewById<AppCompatTextView>(R.id.txtAmtL).setText("$totalRefill" + " L")

    }


    override fun selectedDays(startDate: Date?, endDate: Date?, isDateRange: Boolean) {

        // startDate must be non-null, because it is formatted unconditionally.
        var todayDateObj = dateFormat.format(startDate)
        Log.e("SelectDayssss", "$startDate" + isDateRange + todayDateObj)
        var reqbackMonthObj = ""
        // Without an end date, reqbackMonthObj stays empty, and range mode then fails when parsing
        // it. Range selections therefore need an endDate.
        if (endDate != null) {
            reqbackMonthObj = dateFormat.format(endDate)
            CalenderUtils.gapBetweenTwoDates(startDate, endDate)
        }
        if (isDateRange) {
            mAdapter.setSelectedItem(EnumFuelWithFilterDuration.Date_Range)
            isDateRangeSelected = true
            startDateValue = todayDateObj
            enddateValue = reqbackMonthObj
            val outputFormat = SimpleDateFormat("dd MMM")
            val formattedStartDate: String =
                outputFormat.format(dateFormat.parse(startDateValue))
            val formattedEndDate: String =
                outputFormat.format(dateFormat.parse(enddateValue))
            // When both dates fall in the same month, the year is shown once at the end, as "05
            // Mar - 12 Mar" followed by the year. Otherwise each date carries its own year.
            if (CalenderUtils.getMonthFromDate(dateFormat.parse(startDateValue)) ==
                CalenderUtils.getMonthFromDate(dateFormat.parse(enddateValue))
            ) {
                dialogdurationText.setText("$formattedStartDate - $formattedEndDate ${CalenderUtils.getYearFromDate(dateFormat.parse(enddateValue))}")
            } else {
                dialogdurationText.setText(
                    "$formattedStartDate ${CalenderUtils.getYearFromDate(dateFormat.parse(startDateValue))} - $formattedEndDate ${CalenderUtils.getYearFromDate(dateFormat.parse(enddateValue))}"
                )
            }
        } else {
            mAdapter.setSelectedItem(EnumFuelWithFilterDuration.TODAY)
            dialogdurationText.setText(durationList[0])
            // A single day is stored as both start and end. The request later widens it to 000000
            // through 235959 of that day.
            startDateValue = todayDateObj
            enddateValue = todayDateObj

            val output = "dd MMM yyyy"
            val outputFormat = SimpleDateFormat(output)
            val formattedStartDate: String =
                outputFormat.format(dateFormat.parse(startDateValue))
            // This replaces the durationList[0] text set just above with the picked date.
            dialogdurationText.setText(formattedStartDate)
        }
        mAdapter.notifyDataSetChanged()
    }


}
