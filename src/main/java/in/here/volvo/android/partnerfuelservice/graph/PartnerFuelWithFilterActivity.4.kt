package `in`.here.volvo.android.partnerfuelservice.graph

import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import `in`.here.volvo.android.R
import `in`.here.volvo.android.fleetdashboard.interfaces.DayRangeInterface
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.partnerfuelservice.graph.apigraph.FuelChartRequest
import `in`.here.volvo.android.partnerfuelservice.graph.apigraph.PartnerFuelChartResponse
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.showToast
import `in`.here.volvo.android.webservice.ApiInterface
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Screen that charts a chosen parameter for a vehicle. It acts as its own chart-selection
 * listener, so chart taps arrive in onValueSelected and onNothingSelected.
 */
class PartnerFuelWithFilterActivity : VECVBaseLocaleActivity(), DayRangeInterface,
    VehicalListInterface, OnChartValueSelectedListener {

    private val sharedUtils by lazy { SharedPreferenceUtils(this) }
    private val apiService by lazy { RetrofitUtil.getApiService() }

    /**
     * The two defaults are also option strings that the sheets compare against and write into the
     * labels, so they must match the option texts exactly.
     */
    private var param1 = "Odometer"
    private var param2 = "Fuel Level"

    /**
     * Tapping a row only changes param1 and moves the tick. The label and sOdometer change only on
     * tvApply or llFilterViewRightParam1, so tvAllFilter closes without committing the choice.
     */
    private fun dialogBottomParameter1() {
        val mBottomSheetDialog = BottomSheetDialog(this)
        mBottomSheetDialog.setContentView(R.layout.dialog_parameter1)
        // Outside taps do not close the sheet, so it closes only through one of the buttons or the
        // system back action.
        mBottomSheetDialog.setCanceledOnTouchOutside(false)
        val tickimage1 = mBottomSheetDialog.findViewById<AppCompatImageView>(R.id.tickImgOdo)
        val tickimage2 = mBottomSheetDialog.findViewById<AppCompatImageView>(R.id.tickImgTime)
        val tickimage3 = mBottomSheetDialog.findViewById<AppCompatImageView>(R.id.tickImgLet)

        mBottomSheetDialog.findViewById<TextView>(R.id.tvAllFilter)?.setOnClickListener {
            mBottomSheetDialog.dismiss()
        }
        mBottomSheetDialog.findViewById<RelativeLayout>(R.id.rlOdometer)?.setOnClickListener {
            param1 = "Odometer"
            tickimage1?.visibility = View.VISIBLE
            tickimage2?.visibility = View.GONE
            tickimage3?.visibility = View.GONE
        }
        mBottomSheetDialog.findViewById<RelativeLayout>(R.id.rlTimeStamp)?.setOnClickListener {
            param1 = "Time stamp"
            tickimage1?.visibility = View.GONE
            tickimage2?.visibility = View.VISIBLE
            tickimage3?.visibility = View.GONE
        }
        mBottomSheetDialog.findViewById<RelativeLayout>(R.id.rlLET)?.setOnClickListener {
            param1 = "Lifetime Engine Hours"
            tickimage1?.visibility = View.GONE
            tickimage2?.visibility = View.GONE
            tickimage3?.visibility = View.VISIBLE
        }
        mBottomSheetDialog.findViewById<AppCompatTextView>(R.id.tvApply)?.setOnClickListener {
            dialogparameter1Text.text = param1
            sOdometer = param1
            mBottomSheetDialog.dismiss()
        }

        mBottomSheetDialog.findViewById<AppCompatTextView>(R.id.llFilterViewRightParam1)
            ?.setOnClickListener {
                dialogparameter1Text.text = param1
                sOdometer = param1
                mBottomSheetDialog.dismiss()
            }
        mBottomSheetDialog.show()
    }

    private fun dialogBottomParameter2() {
        val mBottomSheetDialog = BottomSheetDialog(this)
        mBottomSheetDialog.setContentView(R.layout.dialog_parameter2)
        mBottomSheetDialog.setCanceledOnTouchOutside(false)

        val tickImgFuel: AppCompatImageView? = mBottomSheetDialog.findViewById(R.id.tickImgFuel)
        val tickImgDff: AppCompatImageView? = mBottomSheetDialog.findViewById(R.id.tickImgDff)
        val rlDefLevel: RelativeLayout? = mBottomSheetDialog.findViewById(R.id.rlDefLevel)

        // The DEF Level row is shown only when isShowDefLevel is set. Otherwise only Fuel Level
        // can be picked.
        if (isShowDefLevel) rlDefLevel?.visibility = View.VISIBLE else rlDefLevel?.visibility =
            View.GONE

        mBottomSheetDialog.findViewById<TextView>(R.id.tvAllFilter)?.setOnClickListener {
            // Cancel restores param2 from the label, dropping the " (L)" that Apply adds. This
            // undoes any row tapped since the sheet opened. For example, "Fuel Level (L)" becomes
            // "Fuel Level".
            param2 = dialogparameter2Text.text.toString().replace(" (L)", "")
            mBottomSheetDialog.dismiss()
        }
        // The ticks are set from param2 each time the sheet opens, so the sheet reflects the last
        // applied or restored choice.
        if (param2 == "DEF Level") {
            tickImgDff?.visibility = View.VISIBLE
            tickImgFuel?.visibility = View.GONE
        } else {
            tickImgDff?.visibility = View.GONE
            tickImgFuel?.visibility = View.VISIBLE
        }
        mBottomSheetDialog.findViewById<RelativeLayout>(R.id.rlVehicleLevel)!!.setOnClickListener {
            param2 = "Fuel Level"
            tickImgDff?.visibility = View.GONE
            tickImgFuel?.visibility = View.VISIBLE
        }
        mBottomSheetDialog.findViewById<RelativeLayout>(R.id.rlDfeLevel)!!.setOnClickListener {
            param2 = "DEF Level"
            tickImgDff?.visibility = View.VISIBLE
            tickImgFuel?.visibility = View.GONE
        }
        mBottomSheetDialog.findViewById<AppCompatTextView>(R.id.tvApply)?.setOnClickListener {
            dialogparameter2Text.text = "$param2 (L)"
            findViewById<AppCompatTextView>(R.id.txtFuel).text = param2 + " (L)"
            mBottomSheetDialog.dismiss()
        }
        mBottomSheetDialog.findViewById<AppCompatTextView>(R.id.llFilterViewRightParam2)
            ?.setOnClickListener {
                dialogparameter2Text.text = "$param2 (L)"
                findViewById<AppCompatTextView>(R.id.txtFuel).text = param2 + " (L)"
                mBottomSheetDialog.dismiss()
            }
        mBottomSheetDialog.show()
    }

    private var isComeFromSpecificVehicle = false
    private var isFromViewOnGraph = false
    private var isShowDefLevel = false
    private var isOnlySingleVehicleConnected = false
    private var durationSelect = ""
    private var dateFormat: SimpleDateFormat = SimpleDateFormat("yyyyMMdd")
    private var startDateValue = ""
    private var enddateValue = ""
    private var token = ""
    private var deviceId = ""
    private var sOdometer = ""

    private var chassisNo2: String? = null

    /**
     * isFirstTime is compared against the string "Yes", and any other value is treated as a later
     * request. The first matching branch wins, so a single connected vehicle always starts on
     * "Today", whatever isFromViewOnGraph is. RequestData takes the end time before the start
     * time.
     */
    private fun sendChartRequest(isFirstTime: String) {
        Log.e("jkbdklsjdbvsudvsakdbsakddjk", dialogdurationText.text.toString())

        var requestBody = FuelChartRequest()
        when {
            isFirstTime == "Yes" && isOnlySingleVehicleConnected -> {
                durationSelect = "Today"
                val mDate: Calendar = Calendar.getInstance()
                startDateValue = dateFormat.format(mDate.time)
                enddateValue = dateFormat.format(mDate.time)
                // "Today" is a rolling 24-hour window, not a calendar day. At 14:05:30 it runs
                // from yesterday's yyyyMMdd + "140530" to today's yyyyMMdd + "140530".
                if (dialogdurationText.text.toString()
                    == "Today"
                ) {
                    val hhmmss = SimpleDateFormat("HHmmss", Locale.getDefault())
                        .format(Date())
                    val calToday = Calendar.getInstance()
                    val calyesterday = Calendar.getInstance()
                    calyesterday.add(Calendar.DATE, -1)
                    startDateValue = dateFormat.format(calyesterday.time) + hhmmss
                    enddateValue = dateFormat.format(calToday.time) + hhmmss
                    val bodyData = FuelChartRequest.Request.RequestData(
                        chassisNo2,
                        enddateValue, startDateValue
                    )
                    requestBody = FuelChartRequest(request = FuelChartRequest.Request(bodyData))
                } else {
                    // Any other duration covers whole days, from 000000 on the start date to
                    // 235959 on the end date.
                    val bodyData = FuelChartRequest.Request.RequestData(
                        chassisNo2,
                        "${enddateValue}235959", "${startDateValue}000000"
                    )
                    requestBody = FuelChartRequest(request = FuelChartRequest.Request(bodyData))
                }
            }
            isFirstTime == "Yes" && !isFromViewOnGraph -> {
                if (isComeFromSpecificVehicle) {
                    durationSelect = "Date Range"
                    // With no "Today" label, a specific vehicle defaults to yesterday only: start
                    // and end are both yesterday, so the window is yesterday 000000 to yesterday
                    // 235959.
                    val c = Calendar.getInstance()
                    c.add(Calendar.DATE, -1)
                    startDateValue = dateFormat.format(c.time)
                    enddateValue = dateFormat.format(c.time)
                    if (dialogdurationText.text.toString()
                        == "Today"
                    ) {
                        val hhmmss = SimpleDateFormat("HHmmss", Locale.getDefault())
                            .format(Date())
                        val calToday = Calendar.getInstance()
                        val calyesterday = Calendar.getInstance()
                        calyesterday.add(Calendar.DATE, -1)
                        startDateValue = dateFormat.format(calyesterday.time) + hhmmss
                        enddateValue = dateFormat.format(calToday.time) + hhmmss
                        val bodyData = FuelChartRequest.Request.RequestData(
                            chassisNo2,
                            enddateValue, startDateValue
                        )
                        requestBody =
                            FuelChartRequest(request = FuelChartRequest.Request(bodyData))
                    } else {
                        val bodyData = FuelChartRequest.Request.RequestData(
                            chassisNo2,
                            "${enddateValue}235959", "${startDateValue}000000"
                        )
                        requestBody =
                            FuelChartRequest(request = FuelChartRequest.Request(bodyData))
                    }
                } else {
                    // This path sets no dates of its own. Unless the label reads "Today", it uses
                    // whatever startDateValue and enddateValue already hold.
                    durationSelect = "Today"
                    if (dialogdurationText.text.toString()
                        == "Today"
                    ) {
                        val hhmmss = SimpleDateFormat("HHmmss", Locale.getDefault())
                            .format(Date())
                        val calToday = Calendar.getInstance()
                        val calyesterday = Calendar.getInstance()
                        calyesterday.add(Calendar.DATE, -1)
                        startDateValue = dateFormat.format(calyesterday.time) + hhmmss
                        enddateValue = dateFormat.format(calToday.time) + hhmmss
                        val bodyData = FuelChartRequest.Request.RequestData(
                            chassisNo2,
                            enddateValue, startDateValue
                        )
                        requestBody =
                            FuelChartRequest(request = FuelChartRequest.Request(bodyData))
                    } else {
                        val bodyData = FuelChartRequest.Request.RequestData(
                            chassisNo2,
                            "${enddateValue}235959", "${startDateValue}000000"
                        )
                        requestBody =
                            FuelChartRequest(request = FuelChartRequest.Request(bodyData))
                    }
                }
            }
            dialogdurationText.text.toString() == "Today" -> {
                val hhmmss = SimpleDateFormat("HHmmss", Locale.getDefault())
                    .format(Date())
                val calToday = Calendar.getInstance()
                val calyesterday = Calendar.getInstance()
                calyesterday.add(Calendar.DATE, -1)
                startDateValue = dateFormat.format(calyesterday.time) + hhmmss
                enddateValue = dateFormat.format(calToday.time) + hhmmss
                val bodyData = FuelChartRequest.Request.RequestData(
                    chassisNo2,
                    enddateValue, startDateValue
                )
                requestBody = FuelChartRequest(request = FuelChartRequest.Request(bodyData))
            }
            else -> {
                // The fields must hold plain yyyyMMdd values here, because the time-of-day suffix
                // is appended to them.
                val bodyData = FuelChartRequest.Request.RequestData(
                    chassisNo2,
                    "${enddateValue}235959", "${startDateValue}000000"
                )

                requestBody = FuelChartRequest(request = FuelChartRequest.Request(bodyData))
            }
        }

        System.out.println("###req1:rtgrfg" + Gson().toJson(requestBody))
        val calldevice: Call<PartnerFuelChartResponse>? =
            apiService?.partnerchart(token, "API_PASSWORD_PLACEHOLDER", deviceId, requestBody)
        // The progress dialog is shown before enqueue and hidden in both callbacks. A
        // non-successful HTTP response only hides it and leaves the views as they were.
        ProgressDialogUtils.instance.showProgress(this, false)
        calldevice?.enqueue(object : Callback<PartnerFuelChartResponse> {
            override fun onResponse(
                call: Call<PartnerFuelChartResponse>,
                response: Response<PartnerFuelChartResponse>
            ) {
                ProgressDialogUtils.instance.hideProgress()
                if (response.isSuccessful) {
                    if (response.body()!!.status == true) {
                        val responsebody = response.body()
                        System.out.println("###responsebody" + Gson().toJson(response.body()))
                        // The data is handed to the chart before the emptiness check, so the chart
                        // is fed even when the result is empty.
                        parseDataAndShowChart(responsebody?.responseObject!!)
                        if (responsebody?.responseObject?.opsrresponce!!.isNotEmpty()) {
                            findViewById<CardView>(R.id.cvGraph).visibility = View.VISIBLE
                            findViewById<ConstraintLayout>(R.id.clNoGraph).visibility = View.GONE
                            findViewById<LineChart>(R.id.lineChart).visibility = View.VISIBLE
                            findViewById<CardView>(R.id.cvOdometer).visibility = View.VISIBLE
                            findViewById<AppCompatTextView>(R.id.txtNoData).visibility = View.GONE

                        } else {
                            // On an empty result the graph card stays visible with the no-data
                            // overlay. The chart is INVISIBLE rather than GONE, so it keeps its
                            // layout space.
                            findViewById<CardView>(R.id.cvGraph).visibility = View.VISIBLE
                            findViewById<ConstraintLayout>(R.id.clNoGraph).visibility = View.VISIBLE
                            findViewById<LineChart>(R.id.lineChart).visibility = View.INVISIBLE
                            findViewById<CardView>(R.id.cvOdometer).visibility = View.VISIBLE
                            findViewById<AppCompatTextView>(R.id.txtNoData).visibility = View.VISIBLE
                        }
                    } else {
                        // A false status shows the server message and uses the same no-data layout
                        // as an empty result.
                        showShortToast("" + response.body()!!.message)
                        findViewById<CardView>(R.id.cvGraph).visibility = View.VISIBLE
                        findViewById<ConstraintLayout>(R.id.clNoGraph).visibility = View.VISIBLE
                        findViewById<LineChart>(R.id.lineChart).visibility = View.INVISIBLE
                        findViewById<CardView>(R.id.cvOdometer).visibility = View.VISIBLE
                        findViewById<AppCompatTextView>(R.id.txtNoData).visibility = View.VISIBLE
                    }
                }
            }

            override fun onFailure(call: Call<PartnerFuelChartResponse>, t: Throwable) {
                ProgressDialogUtils.instance.hideProgress()
                showToast(t.localizedMessage)
            }
        })
    }

    override fun onValueSelected(e: Entry?, h: Highlight?) {
        if (h != null) {
            // Each entryLIstforValue item is a "label|date|value" string indexed by the
            // highlighted x truncated to Int. A bad index or a short split is swallowed here, so
            // the tooltip still appears, just without new text.
            kotlin.runCatching {
                Log.e("LifetimeDistence", entryLIstforValue[h.x.toInt()].toString())
                val mValue = entryLIstforValue[h.x.toInt()].split("|")
                findViewById<AppCompatTextView>(R.id.tvTraceViewText).text = mValue[0]
                findViewById<AppCompatTextView>(R.id.txtDate).text = mValue[1]
                findViewById<ConstraintLayout>(R.id.clSubTooltip)
                    .setPadding(50, 20, 50, 20)
                findViewById<AppCompatTextView>(R.id.tvValue).text = mValue[2]
            }
        }

        findViewById<View>(R.id.viewTooltip).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.llTooltip).visibility = View.VISIBLE
        findViewById<View>(R.id.viewDefaultTooltip).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.defaultToolTip).visibility = View.GONE
        // The tooltip is reset to transparent before fading in, so every new selection replays the
        // 450 ms fade. The second animate() on viewTooltip replaces the fade-out started in
        // hideTooltipView.
        hideTooltipView()
        showTooltipViewWithAnimation()
    }

    override fun onNothingSelected() {
        hideTooltipView()
    }

    private fun hideTooltipView() {
        // llTooltip is hidden at once, while viewTooltip fades out.
        llTooltip.alpha = 0f
        viewTooltip.animate().alpha(0f).duration = 450
    }

    private fun showTooltipViewWithAnimation() {
        llTooltip.animate().alpha(1f).duration = 450
        viewTooltip.animate().alpha(1f).duration = 450
    }
}
