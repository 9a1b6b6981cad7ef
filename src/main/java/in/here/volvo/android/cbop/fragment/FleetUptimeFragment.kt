/*
 * Shows a fleet uptime dashboard. It makes one Retrofit request for a date range, a vehicle scope
 * and a service type, caches parts of the response in fields, and writes the figures into text
 * views, two arc seek bars and a circular progress bar. A toggle switches the same widgets between
 * workshop repair figures and EOS service figures, redrawing from the cached response without a
 * new request. viewInitialization must run first: it sets the default month range and filterData,
 * then starts the first fetch. The filter sheet reports its choices through onApply, which
 * rewrites the request fields and the three chips and fetches again.
 */
package `in`.here.volvo.android.cbop.fragment

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.AppCompatToggleButton
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import co.lujun.androidtagview.TagContainerLayout

import com.marcinmoskala.arcseekbar.ArcSeekBar
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.obsez.android.lib.filechooser.internals.UiUtil

import `in`.here.volvo.android.R
import `in`.here.volvo.android.cbop.activity.ViewVehiclePerformanceListActivity
import `in`.here.volvo.android.cbop.fleet_uptime_filter.BottomFilterFleetuptimeNew
import `in`.here.volvo.android.cbop.fleet_uptime_filter.model.FleetUptimeDashBoardRequest
import `in`.here.volvo.android.cbop.model.EosResponse
import `in`.here.volvo.android.cbop.model.ModelFleetUptimeOverviewDetails
import `in`.here.volvo.android.cbop.model.ResponseObject
import `in`.here.volvo.android.cbop.model.WorkshopRepairOverview
import `in`.here.volvo.android.cbop.model.WorkshopRepairPerformance
import `in`.here.volvo.android.cbop.utils.CalenderUtils
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The host activity is used only to hide the keyboard when a filter is applied. Implementing
 * BottomFilterOnApply lets the filter sheet call onApply on this fragment.
 */
class FleetUptimeFragment : Fragment(), BottomFilterFleetuptimeNew.BottomFilterOnApply {
    /**
     * Holds the response object from the last response whose statusCode was "200". It stays null
     * until then, and nothing clears it later. The toggle listener redraws figures only while it
     * is non-null.
     */
    private var respObject: ResponseObject? = null
    /**
     * Assigned only in the success path of onResponse, in the same block that sets respObject. It
     * gets either the overview list or an empty ArrayList, so it is always set whenever respObject
     * is non-null.
     */
    private lateinit var workshopRepair: List<WorkshopRepairOverview>
    /**
     * Set to null at the start of every fetch and refilled from respObject.eosResponse when a
     * success arrives. A toggle to EOS mode between those two points shows zero counts.
     */
    private var eos: EosResponse? = null
    /**
     * The same Bundle is handed to the filter sheet each time, so the sheet can reopen with the
     * previous choices. viewInitialization seeds it with defaults, and onApply clears and refills
     * it, adding "currentTab".
     */
    val filterData = bundleOf()
    /**
     * True while the workshop figures are showing and false while the EOS figures are showing. It
     * starts true. onResponse reads it to decide whether to redraw in EOS mode, and it is sent as
     * the "IsToggle" extra.
     */
    private var isToggle: Boolean = true
    /**
     * Start of the requested range. viewInitialization sets it as year, two-digit month and "01"
     * joined by hyphens, and onApply replaces it. It is used in the request and in the navigation
     * extras.
     */
    private var startDateValue: String = ""
    /**
     * End of the requested range. It comes from CalenderUtils.calculateMonthEndDate at start-up
     * and from the filter sheet after onApply.
     */
    private var enddateValue: String = ""
    var mPref: SharedPreferenceUtils? = null
    /**
     * Filled in viewInitialization by decrypting the stored DEVICEID preference. It is sent as the
     * first argument of the dashboard call.
     */
    var deviceId: String = ""
    var token: String = ""
    /**
     * Passed as the third argument of the dashboard call, after deviceId and token.
     */
    var secretkey: String = "YOUR_SECRET_KEY"
    var vehicleType: String = "All" // individual->Single Vehicle , group->Group search value, subgroup->Sub Group search value, model->model search value, pilot->Pilot search value
    /**
     * Compared only against "Accidental" in this class. That value hides the delivery row, shows a
     * breakdown count of "0", and blanks the EOS figures.
     */
    var servicetype: String = "Non-Accidental" //Accidental DropDown value ( Non-Accidental,Accidental)
    /**
     * Set to "Less" or "Greater" by the two view links just before navigating, and sent as the
     * "tabCheck" extra.
     */
    var detailVal = ""
    /**
     * Parses and formats month numbers with the pattern "MM", so "3" parsed and formatted again
     * becomes "03".
     */
    val sdf2 = SimpleDateFormat("MM")
    /**
     * Cached workshop performance counts from the last success. It is reset to null before each
     * fetch, and the toggle listener then shows "0 Vehicle" for both arcs.
     */
    private var workshop: WorkshopRepairPerformance? = null
    var startDate: String = ""
    var endDate: String = ""
    var chassisNo: String = "" //Vehicle Assigned Chassis Number
    /**
     * Set by onApply to the vehicle text for Group, SubGroup, Model and Pilot scopes, and cleared
     * for the others. It is sent in the request and in the navigation extras.
     */
    var searchValue: String = ""
    var workshopKey: Boolean = false
    var eosKey: Boolean = false
    /**
     * Set to 0 after a "200" response and to 1 after a response that isn't successful. onFailure
     * leaves it unchanged. The toggle listener redraws cached figures only while it is 0.
     */
    var errorServer: Int = 0


    /**
     * The layout is inflated with attachToRoot set to false because the fragment manager attaches
     * the returned view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_fleet_uptime, container, false)
    }

    /**
     * Initialisation runs before the listeners are added. It styles the chip group, adds the three
     * chips and starts the first request.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewInitialization()
        clickListenerEvent()
    }

    /**
     * Reads credentials from preferences, styles the filter chips, works out the default one-month
     * range, seeds filterData, shows the progress dialog and starts the first fetch.
     */
    private fun viewInitialization() {
        // The token and device id are read here, before getFleetUptimeDashBoardDetails below sends
        // them.
        mPref = SharedPreferenceUtils.getInstance(requireContext())
        token = mPref!!.getString(MyConstants.TOKEN, "")
        deviceId = OurServicesActivity.CryptoAES.decrypt(mPref!!.getString(MyConstants.DEVICEID, ""))
        // Chip styling for the filter row: theme -1, a background drawable, no border width and a
        // bold font. It is all applied before the chips are added.
        requireView().findViewById<TagContainerLayout>(R.id.filter_chip_group_vla).setTheme(-1)
        requireView().findViewById<TagContainerLayout>(R.id.filter_chip_group_vla).setTagBackgroundResource(R.drawable.bg_cal_clear)
        requireView().findViewById<TagContainerLayout>(R.id.filter_chip_group_vla).setBorderWidth(0F)
        requireView().findViewById<TagContainerLayout>(R.id.filter_chip_group_vla).setBorderColor(resources.getColor(R.color.text_grey_F5F5F5))
        var typeface: Typeface? = ResourcesCompat.getFont(requireContext(), R.font.montserrat_bold)
        requireView().findViewById<TagContainerLayout>(R.id.filter_chip_group_vla).setTagTypeface(typeface)
        try {
            // This calendar is moved back one month, and only its year is used. So the year
            // belongs to the previous month. In January, for example, it is last year.
            val cal = Calendar.getInstance()
            cal.add(Calendar.MONTH, -1)

            // The month comes from the current calendar, not from the one moved back. Its 0-based
            // Calendar.MONTH index is passed to CalenderUtils.getMonth.
            val month = Calendar.getInstance()
            var monthVal = month[Calendar.MONTH]

            val yearVal = cal[Calendar.YEAR]
            var mon: Date? = null
            val currentMonth:String = CalenderUtils.getMonth(monthVal).toString()

            // Parsing the month text with "MM" and formatting it again gives a two-digit month
            // string. This monTh string feeds both the start date and, through toInt, the end-date
            // calculation.
            mon = sdf2.parse(currentMonth)
            val monTh = mon?.let { sdf2.format(it) }.toString()

            // Year, two-digit month and day "01" joined with hyphens. It is the first day of the
            // chosen month.
            val startDate =yearVal.toString() + "-" + monTh + "-" + "01"

            startDateValue = startDate
            enddateValue = CalenderUtils.calculateMonthEndDate(monTh.toInt(),yearVal).toString()

            // The parsed month Date is formatted into a month name for the duration chip.
            val monthName = CalenderUtils.getFormattedMonth(mon!!)
            // The duration label is the R.string.last1month text followed by the month name in
            // parentheses. The same text is saved as "savedDuration", so the sheet starts with it.
            val durationVal = "${this.getString(R.string.last1month)}($monthName)"

            // The chips sit at fixed positions: 0 for the vehicle scope, 1 for the duration and 2
            // for the service type. onApply replaces them by these indices, and activityNavigate
            // reads them in this order.
            addChipToGroup("All Vehicles", 0)
            addChipToGroup(durationVal, 1)
            addChipToGroup("Non-Accidental",2)
            // Empty saved key and value mean "All Vehicles". onApply maps an empty key back to
            // vehicleType "All".
            filterData.putString("savedKey", "")
            filterData.putString("savedValue", "")
            filterData.putString("savedDuration", durationVal)
            filterData.putString("savedVehTxt", "All Vehicles")
            filterData.putString("baseParamValue", resources.getString(R.string.non_accidental))

            filterData.putString("startDate", startDateValue)
            filterData.putString("endDate", enddateValue)

        } catch (ex: Exception) {
            // A failure in the date work is only printed. The fetch below still runs with whatever
            // fields were set before the failure.
            ex.printStackTrace()
        }
        // Zero-count titles show until the first response arrives.
        requireView().findViewById<TextView>(R.id.tvArcTitle1).text = "Delivery < 24 Hrs For${"\n"}0 Vehicle"
        requireView().findViewById<TextView>(R.id.tvArcTitle2).text = "Delivery > 24 Hrs For${"\n"}0 Vehicle"
        // Every response path hides this dialog: after a delay on success, and at once on a
        // non-"200" status, an HTTP error, a detached view or a network failure.
        ProgressDialogUtils.getInstance().showProgress(requireContext(), false)
        getFleetUptimeDashBoardDetails()
        // The two flags are copied from MyConstants after the fetch is enqueued.
        workshopKey= MyConstants.workshopKey
        eosKey= MyConstants.eosKey
    }

    /**
     * Wires the two detail links, the filter icon and the workshop/EOS toggle. Every handler works
     * on fields that viewInitialization and the response callback have already filled.
     */
    private fun clickListenerEvent() {
        // The "Less" link opens the vehicle list for the under-threshold group. It passes the
        // current filters and toggle state.
        requireView().findViewById<TextView>(R.id.tvView).setOnClickListener {
            detailVal =  "Less"
            activityNavigate()
        }
        // The "Greater" link opens the same list for the over-threshold group.
        requireView().findViewById<TextView>(R.id.tvView2).setOnClickListener {
            detailVal =  "Greater"
            activityNavigate()
        }
        // Opens the filter sheet. The sheet calls onApply on this fragment when the user confirms.
        requireView().findViewById<ImageView>(R.id.ivFilter).setOnClickListener {
            showBottomFilter()
        }
        // Checked shows the workshop repair figures, unchecked shows the EOS service figures
        requireView().findViewById<AppCompatToggleButton>(R.id.toggleWR_EOSR).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                isToggle = true

                // This branch runs only once a successful response has set workshopRepair and
                // respObject.
                if (errorServer == 0 && respObject != null) {
                    // Restores the workshop title, icon and delivery row before the workshop
                    // figures are written into the shared views.
                    setValueOfWorkshopRepair()

                    requireView().findViewById<TextView>(R.id.tv1).text = "Average Repair Time"
                    requireView().findViewById<TextView>(R.id.tv2).text = "Average Repair Spend"
                    // The figures are rebuilt from the cached overview list, with no new request.
                    // An empty list shows dashes.
                    if (workshopRepair.isNotEmpty()) {
                        var delNum = 0.0
                        var delNum2 = 0.0
                        var delNum3 = 0.0
                        // Each entry is matched by its details label. Unknown labels are ignored,
                        // a missing label leaves 0.0, and a repeated label keeps the last value.
                        for (i in workshopRepair.indices) {
                            when (workshopRepair[i].details) {
                                "Average Spend" -> {
                                    delNum = workshopRepair[i].average
                                }
                                "Delivery with in 24 hours" -> {
                                    delNum2 = workshopRepair[i].average
                                }
                                "Average Time In Workshop" -> {
                                    delNum3 = workshopRepair[i].average
                                }
                            }
                        }
                        // The spend shows unformatted after the R.string.Rstxt prefix, so 1520.5
                        // appears as that prefix followed by "1520.5".
                        requireView().findViewById<TextView>(R.id.tvAvgRepairSpend).text = "${resources.getString(R.string.Rstxt)}" + delNum

                        // Counts the digits after the decimal point in the Double's text. For
                        // example, 87.456 gives "456", three digits, so it is formatted to
                        // "87.46%", while 87.5 stays "87.5%".
                        var delNumNew = delNum2
                        var numLessThan = "$delNumNew"
                        var index = numLessThan.lastIndexOf('.')
                        var newNumDeci = if (index != -1) {
                            numLessThan.substring(index + 1)
                        } else {
                            ""

                        }

                        // A value printed in exponent form, such as 0.0001 as "1.0E-4", has the
                        // tail "0E-4" of length 4. It therefore takes this branch, and
                        // DecimalFormat shows "0.00%".
                        if (newNumDeci.length > 2) {

                            var num =
                                DecimalFormat("0.00").format(delNumNew.toDouble())

                            requireView().findViewById<TextView>(R.id.tv24Delivery).text =
                                "${num}%"
                        } else {
                            requireView().findViewById<TextView>(R.id.tv24Delivery).text =
                                "${delNumNew}%"

                        }

                        var delNumNew3 = delNum3
                        var numLessThan3 = "$delNum3"
                        var index3 = numLessThan3.lastIndexOf('.')
                        var newNumDeci3 = if (index3 != -1) {
                            numLessThan3.substring(index3 + 1)
                        } else {
                            ""

                        }

                        // The hours figure is converted to whole hours and minutes. For example,
                        // 3.456 shows "3 Hr 27 Min".
                        if (newNumDeci3.length > 2) {

                            // A figure that rounds to whole hours shows no minutes.
                            var num = DecimalFormat("0.00").format(delNumNew3)
                            var newDataNum = splitHoursMinutes(delNumNew3)
                            // This compares strings, but the minutes text runs from "0" to "59",
                            // so every non-zero minute count sorts after "0".
                            if (newDataNum[1].compareTo("0") > 0) {
                                requireView().findViewById<TextView>(R.id.tvAvgRepairTime).text =
                                    "${newDataNum[0]} Hr ${newDataNum[1]} Min"
                            } else {
                                requireView().findViewById<TextView>(R.id.tvAvgRepairTime).text =
                                    "${newDataNum[0]} Hr"
                            }
                        } else {
                            // 4.0 shows "4 Hr" and 4.5 shows "4 Hr 30 Min".
                            var newDataNum = splitHoursMinutes(delNumNew3)
                            if (newDataNum[1].compareTo("0") > 0) {
                                requireView().findViewById<TextView>(R.id.tvAvgRepairTime).text =
                                    "${newDataNum[0]} Hr ${newDataNum[1]} Min"
                            } else {
                                requireView().findViewById<TextView>(R.id.tvAvgRepairTime).text =
                                    "${newDataNum[0]} Hr"
                            }
                        }
                    } else {
                        // An empty overview list, which onResponse assigns when the server sends
                        // none, blanks all three figures.
                        requireView().findViewById<TextView>(R.id.tvAvgRepairTime).text = "-"

                        requireView().findViewById<TextView>(R.id.tvAvgRepairSpend).text = "-"
                        requireView().findViewById<TextView>(R.id.tv24Delivery).text = "-"
                    }

                    // Non-null only after a success that carried workshop performance. Each fetch
                    // resets it to null first.
                    if (workshop != null) {
                        // The plural is chosen by digit count: a one-digit count takes "Vehicle"
                        // and a count of 10 or more takes "Vehicles".
                        var lessThan24Hr = workshop!!.lessThan24HrCount.toString()
                        var greaterThan24Hr = workshop!!.greaterThan24HrCount.toString()
                        if (lessThan24Hr.length > 1) {
                            requireView().findViewById<TextView>(R.id.tvArcTitle1).text =
                                "Delivery < 24 Hrs For${"\n"}${lessThan24Hr} Vehicles"
                        } else {
                            requireView().findViewById<TextView>(R.id.tvArcTitle1).text =
                                "Delivery < 24 Hrs For${"\n"}${lessThan24Hr} Vehicle"
                        }
                        if (greaterThan24Hr.length > 1) {
                            requireView().findViewById<TextView>(R.id.tvArcTitle2).text =
                                "Delivery > 24 Hrs For${"\n"}${greaterThan24Hr} Vehicles"
                        } else {
                            requireView().findViewById<TextView>(R.id.tvArcTitle2).text =
                                "Delivery > 24 Hrs For${"\n"}${greaterThan24Hr} Vehicle"
                        }


                    } else {
                        requireView().findViewById<TextView>(R.id.tvArcTitle1).text =
                            "Delivery < 24 Hrs For${"\n"}0 Vehicle"
                        requireView().findViewById<TextView>(R.id.tvArcTitle2).text =
                            "Delivery > 24 Hrs For${"\n"}0 Vehicle"
                    }
                    respObject!!.lessThanWorkShopGraphValue
                    // The arcs and their labels show the workshop graph values from the cached
                    // response, each followed by "%".
                    requireView().findViewById<ArcSeekBar>(R.id.arcSeekBar).progress =
                        respObject!!.lessThanWorkShopGraphValue
                    requireView().findViewById<TextView>(R.id.tvprogress1val).text =
                        "${respObject!!.lessThanWorkShopGraphValue}%"
                    respObject!!.greaterThanWorkShopGraphValue
                    requireView().findViewById<ArcSeekBar>(R.id.arcSeekBar1).progress =
                        respObject!!.greaterThanWorkShopGraphValue
                    requireView().findViewById<TextView>(R.id.tvprogress2val).text =
                        "${respObject!!.greaterThanWorkShopGraphValue}%"
                } else {
                    // With no usable data, either before the first success or after an HTTP error,
                    // only the titles are reset and the workshop header is restored. The other
                    // figures keep what was last drawn.
                    requireView().findViewById<TextView>(R.id.tvArcTitle1).text =
                        "Delivery < 24 Hrs For${"\n"}0 Vehicle"
                    requireView().findViewById<TextView>(R.id.tvArcTitle2).text =
                        "Delivery > 24 Hrs For${"\n"}0 Vehicle"
                    setValueOfWorkshopRepair()
                }
                isToggle = true
            } else {
                if (errorServer == 0 && respObject != null) {

                    // Switches the header to EOS, then hides both delivery views before the EOS
                    // counts and times are written.
                    setValueOfEOSReach()
                    if (eos != null) {
                        // Missing EOS performance data and the Accidental service type both show
                        // zero counts for both arcs.
                        if (eos!!.eosServicePerformance == null) {
                            requireView().findViewById<TextView>(R.id.tvArcTitle1).text =
                                "EOS reach < 3 Hrs${"\n"}For 0 Vehicle"
                            requireView().findViewById<TextView>(R.id.tvArcTitle2).text =
                                "EOS reach > 3 Hrs${"\n"}For 0 Vehicle"
                        } else if (servicetype == "Accidental") {
                            requireView().findViewById<TextView>(R.id.tvArcTitle1).text =
                                "EOS reach < 3 Hrs${"\n"}For 0 Vehicle"
                            requireView().findViewById<TextView>(R.id.tvArcTitle2).text =
                                "EOS reach > 3 Hrs${"\n"}For 0 Vehicle"
                        } else {
                            // The same digit-count plural rule as the workshop titles, applied to
                            // the three-hour counts.
                            var lessThan3Hr = eos!!.eosServicePerformance!!.lessThan3HrCount.toString()
                            var greaterThan3Hr =
                                eos!!.eosServicePerformance!!.greaterThan3HrCount.toString()
                            if (lessThan3Hr.length > 1) {
                                requireView().findViewById<TextView>(R.id.tvArcTitle1).text =
                                    "EOS reach < 3 Hrs${"\n"}For ${lessThan3Hr} Vehicles"
                            } else {
                                requireView().findViewById<TextView>(R.id.tvArcTitle1).text =
                                    "EOS reach < 3 Hrs${"\n"}For ${lessThan3Hr} Vehicle"
                            }
                            if (greaterThan3Hr.length > 1) {
                                requireView().findViewById<TextView>(R.id.tvArcTitle2).text =
                                    "EOS reach > 3 Hrs${"\n"}For ${greaterThan3Hr} Vehicles"
                            } else {
                                requireView().findViewById<TextView>(R.id.tvArcTitle2).text =
                                    "EOS reach > 3 Hrs${"\n"}For ${greaterThan3Hr} Vehicle"
                            }

                        }
                    } else {
                        requireView().findViewById<TextView>(R.id.tvArcTitle1).text =
                            "EOS reach < 3 Hrs${"\n"}For 0 Vehicle"
                        requireView().findViewById<TextView>(R.id.tvArcTitle2).text =
                            "EOS reach > 3 Hrs${"\n"}For 0 Vehicle"
                    }
                    // In both modes, the text on tv1 names the figure in tvAvgRepairTime and tv2
                    // names the one in tvAvgRepairSpend. In EOS mode the spend view therefore
                    // carries the repair time.
                    requireView().findViewById<TextView>(R.id.tv1).text = "Average Reach Time"
                    requireView().findViewById<TextView>(R.id.tv2).text = "Average Repair Time"
                    // Accidental service blanks both times and sets both arcs and their labels to
                    // 0%.
                    if (servicetype == "Accidental") {
                        requireView().findViewById<TextView>(R.id.tvAvgRepairTime).text = "-"
                        requireView().findViewById<TextView>(R.id.tvAvgRepairSpend).text = "-"

                        requireView().findViewById<ArcSeekBar>(R.id.arcSeekBar).progress = 0
                        requireView().findViewById<TextView>(R.id.tvprogress1val).text =
                            "${0}%"


                        requireView().findViewById<ArcSeekBar>(R.id.arcSeekBar1).progress = 0
                        requireView().findViewById<TextView>(R.id.tvprogress2val).text =
                            "${0}%"
                    } else {
                        // Average times are picked by the labels "Repair Time" and "Reach Time". A
                        // missing label leaves 0.0, which shows as "0.0 Hrs".
                        var delNum = 0.0
                        var delNum2 = 0.0
                        if (eos?.cbopOverview?.isNotEmpty() == true) {
                            for (i in eos!!.cbopOverview.indices) {
                                if (eos!!.cbopOverview[i].details == "Repair Time") {
                                    delNum = eos!!.cbopOverview[i].averageTime
                                } else if (eos!!.cbopOverview[i].details == "Reach Time") {
                                    delNum2 = eos!!.cbopOverview[i].averageTime
                                }
                            }
                            var numRepair = "$delNum"
                            var indexRepair = numRepair.lastIndexOf('.')
                            var repairDeci = if (indexRepair != -1) {
                                numRepair.substring(indexRepair + 1)
                            } else {
                                ""

                            }

                            // EOS times stay decimal hours and are not split into hours and
                            // minutes. 2.3456 shows "2.35 Hrs" and 2.5 shows "2.5 Hrs".
                            if (repairDeci.length > 2) {
                                var num = DecimalFormat("0.00").format(delNum)
                                requireView().findViewById<TextView>(R.id.tvAvgRepairSpend).text =
                                    "${num} Hrs"
                            } else {
                                requireView().findViewById<TextView>(R.id.tvAvgRepairSpend).text =
                                    "${delNum} Hrs"
                            }

                            var delNumNew = delNum2
                            var numLessThan = "$delNumNew"
                            var index = numLessThan.lastIndexOf('.')
                            var newNumDeci = if (index != -1) {
                                numLessThan.substring(index + 1)
                            } else {
                                ""

                            }

                            // The reach time uses the same rule of more than two decimals, and
                            // goes into tvAvgRepairTime under the "Average Reach Time" label.
                            if (newNumDeci.length > 2) {

                                var num =
                                    DecimalFormat("0.00").format(delNumNew.toDouble())

                                requireView().findViewById<TextView>(R.id.tvAvgRepairTime).text =
                                    "${num} Hrs"
                            } else {
                                requireView().findViewById<TextView>(R.id.tvAvgRepairTime).text =
                                    "${delNumNew} Hrs"

                            }
                        } else {
                            // An empty or missing cbopOverview blanks both times. The arcs below
                            // are still set from the EOS graph values.
                            requireView().findViewById<TextView>(R.id.tvAvgRepairTime).text = "-"
                            requireView().findViewById<TextView>(R.id.tvAvgRepairSpend).text =
                                "-"
                        }

                        respObject!!.lessThanEosGraphValue
                        // The arcs switch to the EOS graph values from the same cached response
                        // object.
                        requireView().findViewById<ArcSeekBar>(R.id.arcSeekBar).progress =
                            respObject!!.lessThanEosGraphValue
                        requireView().findViewById<TextView>(R.id.tvprogress1val).text =
                            "${respObject!!.lessThanEosGraphValue}%"
                        respObject!!.greaterThanEosGraphValue
                        requireView().findViewById<ArcSeekBar>(R.id.arcSeekBar1).progress =
                            respObject!!.greaterThanEosGraphValue
                        requireView().findViewById<TextView>(R.id.tvprogress2val).text =
                            "${respObject!!.greaterThanEosGraphValue}%"
                    }
                } else {
                    // With no usable data, only the titles and labels change to EOS wording, and
                    // the header switches to EOS. The figures keep what was last drawn.
                    requireView().findViewById<TextView>(R.id.tvArcTitle1).text =
                        "EOS reach < 3 Hrs${"\n"}For 0 Vehicle"
                    requireView().findViewById<TextView>(R.id.tvArcTitle2).text =
                        "EOS reach > 3 Hrs${"\n"}For 0 Vehicle"
                    requireView().findViewById<TextView>(R.id.tv1).text = "Average Reach Time"
                    requireView().findViewById<TextView>(R.id.tv2).text = "Average Repair Time"
                    setValueOfEOSReach()
                }

                isToggle = false
            }
        }
    }

    /**
     * Opens the vehicle performance list with the current filter state. The "FilterData" extra
     * joins the three chip texts as "first, second & third", for example "All Vehicles, <duration>
     * & Non-Accidental".
     */
    private fun activityNavigate() {
        try {

            // The extra keys, including "endate" and "chassyNo", are spelled as the receiving
            // activity must read them. Any exception while building or starting the intent is only
            // printed.
            startActivity(Intent(requireContext(), ViewVehiclePerformanceListActivity::class.java).putExtra("tabCheck",detailVal).putExtra("IsToggle",
                isToggle).putExtra("FilterData", "${requireView().findViewById<TagContainerLayout>(R.id.filter_chip_group_vla).getTagText(0)}, ${requireView().findViewById<TagContainerLayout>(R.id.filter_chip_group_vla).getTagText(1)} & ${requireView().findViewById<TagContainerLayout>(R.id.filter_chip_group_vla).getTagText(2)}")
                .putExtra("chassyNo",chassisNo).putExtra("searchVal",searchValue).putExtra("startDate",startDateValue).putExtra("endate",enddateValue).putExtra("serviceType",servicetype).putExtra("vehicletype",vehicleType))

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Prepares the shared performance card for workshop figures. It sets the title and the left
     * drawable, and sets the delivery row's visibility from the service type.
     * llMainDayDeliveryView is shown whatever the service type.
     */
    private fun setValueOfWorkshopRepair() {
        try {
            // Accidental service hides the delivery-within-24-hours row, and every other value
            // shows it.
            if (servicetype == "Accidental") {
                requireView().findViewById<LinearLayout>(R.id.llMainDayDelivery)
                    .visibility = View.GONE
            } else {
                requireView().findViewById<LinearLayout>(R.id.llMainDayDelivery)
                    .visibility = View.VISIBLE

            }
            requireView().findViewById<TextView>(R.id.tvPerformanceTitle).text =
                resources.getString(R.string.workshop_repair_amp_perforamnce)
            requireView().findViewById<TextView>(R.id.tvPerformanceTitle)?.apply {
                setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.icon_of_workshop_repair1,
                    0,
                    0,
                    0
                )
            }
            requireView().findViewById<View>(R.id.llMainDayDeliveryView).visibility = View.VISIBLE

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Prepares the shared performance card for EOS figures. The two delivery views are always
     * hidden because that figure has no EOS counterpart.
     */
    internal fun setValueOfEOSReach() {
        try {
            requireView().findViewById<TextView>(R.id.tvPerformanceTitle).text =
                resources.getString(R.string.eos_service_amp_performance)
            requireView().findViewById<TextView>(R.id.tvPerformanceTitle)?.apply {
                setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.icon_of_eos_service1,
                    0,
                    0,
                    0
                )
            }
            requireView().findViewById<LinearLayout>(R.id.llMainDayDelivery)
                .visibility = View.GONE
            requireView().findViewById<View>(R.id.llMainDayDeliveryView).visibility = View.GONE
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * The sheet gets the live filterData Bundle and this fragment as its BottomFilterOnApply
     * listener. It is shown through childFragmentManager under a fixed tag.
     */
    private fun showBottomFilter() {
        val dFragment =
            BottomFilterFleetuptimeNew.newInstance(
                filterData,this
            )
        dFragment.show(
            childFragmentManager,
            "BottomFilterFleetuptimeNew"
        )
    }

    /**
     * Inserts a chip at the given position in the filter row. onApply removes the old chip at that
     * position first.
     */
    private fun addChipToGroup(s: String, index: Int) {
        requireView().findViewById<TagContainerLayout>(R.id.filter_chip_group_vla).addTag(s, index)
    }

    /**
     * Splits a decimal hour figure into whole hours and remaining minutes, both as text.
     */
    private fun splitHoursMinutes(hours: Double): List<String> {
        // Rounds to the nearest whole minute before splitting. So 3.456 hours is 207.36 minutes,
        // which becomes 207, giving "3" and "27". 2.999 hours is 179.94 minutes, which becomes
        // 180, giving "3" and "0".
        val totalMinutes = Math.round(hours * 60)
        return listOf((totalMinutes / 60).toString(), (totalMinutes % 60).toString())
    }

    /**
     * Builds the dashboard request from the current filter fields and enqueues it. It clears eos
     * and workshop first, so a toggle before the reply shows zero counts rather than stale counts
     * from an earlier filter.
     */
    private fun getFleetUptimeDashBoardDetails() {
        this.eos  = null
        this.workshop = null
        val startDate = startDateValue
        val endDate = enddateValue

        // The constructor arguments are positional. They come from chassisNo, the end date,
        // searchValue, servicetype, the start date and vehicleType, plus the fixed values shown.
        val json = FleetUptimeDashBoardRequest.Request.RequestData(
            chassisNo,
            endDate,
            "",
            searchValue,
            servicetype,
            true,
            startDate,
            "",
            vehicleType
        )

        val request = FleetUptimeDashBoardRequest.Request(json)

        val req = FleetUptimeDashBoardRequest(request)
        // Uses the secure client. The interface is created again for each fetch.
        var calldetl = ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java)
        // deviceId, token and secretkey go in as the first three arguments, ahead of the request
        // body.
        calldetl.getFleetUptimeDashBoardDetails(
            deviceId,
            token,
            secretkey,
            req
        )
            .enqueue(object : Callback<ModelFleetUptimeOverviewDetails> {
                override fun onResponse(
                    call: Call<ModelFleetUptimeOverviewDetails>,
                    response: Response<ModelFleetUptimeOverviewDetails>
                ) {

                    // If the fragment's view was destroyed while the call was in flight, the
                    // dialog is hidden and nothing is drawn. requireView would throw on a null
                    // view.
                    if (view == null) {
                        ProgressDialogUtils.getInstance().hideProgress()
                        return
                    }
                    // An HTTP success still needs statusCode "200" in the body. Any other status
                    // only hides the dialog.
                    if (response.isSuccessful) {
                        val model = response.body()!!
                        if (model.statusCode == "200") {
                            errorServer = 0
                            // These two blocks only log the counts. They also dereference
                            // workshopRepaireResponse without a null check.
                            if (model.responseObject!!.workshopRepaireResponse.workshopRepairPerformance != null) {
                                Log.d(
                                    "countworkshop",
                                    "1-workshop " +
                                        model.responseObject!!.workshopRepaireResponse.workshopRepairPerformance!!.lessThan24HrCount.toString() +
                                        " , " + model.responseObject!!.workshopRepaireResponse.workshopRepairPerformance!!.greaterThan24HrCount.toString()

                                )
                            }
                            if (model.responseObject!!.eosResponse?.eosServicePerformance != null) {
                                Log.d(
                                    "countworkshop",
                                    "2-eos" +
                                        model.responseObject!!.eosResponse!!.eosServicePerformance!!.lessThan3HrCount.toString() +
                                        " , " + model.responseObject!!.eosResponse!!.eosServicePerformance!!.greaterThan3HrCount.toString()
                                )
                            }
                            // On success the dialog is hidden 1.7 seconds later, through a Handler
                            // posted from this main-thread callback. The figures below are drawn
                            // at once.
                            Handler().postDelayed({
                                ProgressDialogUtils.getInstance().hideProgress()
                            }, 1700)
                            // The delivery row's visibility is set from the service type before
                            // any figure is written.
                            if (servicetype == "Accidental") {
                                requireView().findViewById<LinearLayout>(R.id.llMainDayDelivery).visibility= View.GONE
                            } else {
                                if (requireView().findViewById<LinearLayout>(R.id.llMainDayDelivery)!= null) {
                                    requireView().findViewById<LinearLayout>(R.id.llMainDayDelivery)
                                        .visibility = View.VISIBLE
                                }
                            }
                            // The response object and its EOS part are cached first, so the toggle
                            // listener can redraw from them later.
                            if (model.responseObject != null) {
                                respObject = model.responseObject!!
                                eos = respObject!!.eosResponse
                                // A non-empty overview list fills the three workshop figures.
                                // Otherwise an empty list is cached and dashes are shown.
                                if (model.responseObject!!.workshopRepaireResponse.workshopRepairOverview?.isNotEmpty() == true) {

                                    workshopRepair =
                                        model.responseObject!!.workshopRepaireResponse.workshopRepairOverview!!
                                    var delNum = 0.0
                                    var delNum2 = 0.0
                                    var delNum3 = 0.0
                                    // Averages are matched by details label, as in the toggle
                                    // listener. Unmatched labels leave 0.0.
                                    for (i in workshopRepair.indices) {
                                        when (workshopRepair[i].details) {
                                            "Average Spend" -> {
                                                delNum = workshopRepair[i].average
                                            }
                                            "Delivery with in 24 hours" -> {
                                                delNum2 = workshopRepair[i].average
                                            }
                                            "Average Time In Workshop" -> {
                                                delNum3 = workshopRepair[i].average
                                            }
                                        }
                                    }
                                    // Both branches show the spend unformatted after the
                                    // R.string.Rstxt prefix. For example, 1520.756 appears as the
                                    // prefix followed by "1520.756".
                                    var delNumNew = delNum
                                    var numLessThan = "$delNum"
                                    var index = numLessThan.lastIndexOf('.')
                                    var newNumDeci = if (index != -1) {
                                        numLessThan.substring(index + 1)
                                    } else {
                                        ""

                                    }

                                    if (newNumDeci.length > 2) {

                                        requireView().findViewById<TextView>(R.id.tvAvgRepairSpend).text =
                                            "${resources.getString(R.string.Rstxt)}" + delNumNew.toDouble()
                                    } else {
                                        if (requireView().findViewById<TextView>(R.id.tvAvgRepairSpend) != null) {
                                            requireView().findViewById<TextView>(R.id.tvAvgRepairSpend).text =
                                                "${activity?.resources?.getString(
                                                    R.string.Rstxt
                                                )}" + delNumNew
                                        }
                                        requireView().findViewById<TextView>(R.id.tvAvgRepairSpend).text =
                                            "${resources.getString(R.string.Rstxt)}" + delNumNew
                                    }

                                    // The delivery percentage is trimmed to two decimals only when
                                    // it has more than two, so 91.2345 shows "91.23%" and 91.5
                                    // shows "91.5%".
                                    var delNumNew2 = delNum2
                                    var numLessThan2 = "$delNum2"
                                    var index2 = numLessThan2.lastIndexOf('.')
                                    var newNumDeci2 = if (index2 != -1) {
                                        numLessThan2.substring(index2 + 1)
                                    } else {
                                        ""

                                    }

                                    if (newNumDeci2.length > 2) {

                                        var num = DecimalFormat("0.00").format(delNumNew2.toDouble())

                                        if (requireView().findViewById<TextView>(R.id.tv24Delivery) != null) {
                                            requireView().findViewById<TextView>(R.id.tv24Delivery).text =
                                               "$num%"
                                        }
                                    } else {
                                        if (requireView().findViewById<TextView>(R.id.tv24Delivery) != null) {
                                            requireView().findViewById<TextView>(R.id.tv24Delivery).text =
                                                "$delNumNew2%"
                                        }

                                    }

                                    // This uses the same hours-and-minutes split as the toggle
                                    // listener, so 5.25 shows "5 Hr 15 Min" and 5.0 shows "5 Hr".
                                    var delNumNew3 = delNum3
                                    var numLessThan3 = "$delNum3"
                                    var index3 = numLessThan3.lastIndexOf('.')
                                    var newNumDeci3 = if (index3 != -1) {
                                        numLessThan3.substring(index3 + 1)
                                    } else {
                                        ""

                                    }

                                    if (newNumDeci3.length > 2) {

                                        var num = DecimalFormat("0.00").format(delNumNew3)
                                        var newDataNum = splitHoursMinutes(delNumNew3)
                                        if (newDataNum[1].compareTo("0") > 0) {
                                            requireView().findViewById<TextView>(R.id.tvAvgRepairTime).text =
                                                "${newDataNum[0]} Hr ${newDataNum[1]} Min"
                                        } else {
                                            requireView().findViewById<TextView>(R.id.tvAvgRepairTime).text =
                                                "${newDataNum[0]} Hr"
                                        }
                                    } else {
                                        var newDataNum = splitHoursMinutes(delNumNew3)
                                        if (newDataNum[1].compareTo("0") > 0) {
                                            if (requireView().findViewById<TextView>(R.id.tvAvgRepairTime) != null) {
                                                requireView().findViewById<TextView>(R.id.tvAvgRepairTime).text =
                                                    "${newDataNum[0]} Hr ${newDataNum[1]} Min"
                                            }
                                        } else {
                                            if (requireView().findViewById<TextView>(R.id.tvAvgRepairTime) != null) {
                                                requireView().findViewById<TextView>(R.id.tvAvgRepairTime).text =
                                                    "${newDataNum[0]} Hr"
                                            }
                                        }
                                    }

                                } else {
                                    // An empty list, rather than an unset field, lets the toggle
                                    // listener's isNotEmpty check run and show dashes.
                                    workshopRepair = ArrayList()
                                    requireView().findViewById<TextView>(R.id.tvAvgRepairTime).text =
                                        "-"

                                    requireView().findViewById<TextView>(R.id.tvAvgRepairSpend).text =
                                        "-"
                                    requireView().findViewById<TextView>(R.id.tv24Delivery).text =
                                        "-"
                                }
                                // Caches the performance counts for the toggle listener and writes
                                // the workshop arc titles with the same digit-count plural rule.
                                if (model.responseObject?.workshopRepaireResponse!!.workshopRepairPerformance != null) {
                                    workshop =
                                        model.responseObject!!.workshopRepaireResponse.workshopRepairPerformance!!
                                    var lessThan24Hr = workshop!!.lessThan24HrCount.toString()
                                    var greaterThan24Hr = workshop!!.greaterThan24HrCount.toString()
                                    if (lessThan24Hr.length > 1) {
                                        if (requireView().findViewById<TextView>(R.id.tvArcTitle1) != null) {
                                            requireView().findViewById<TextView>(R.id.tvArcTitle1).text =
                                                "Delivery < 24 Hrs For${"\n"}$lessThan24Hr Vehicles"
                                        }
                                    } else {
                                        if (requireView().findViewById<TextView>(R.id.tvArcTitle1) != null) {
                                            requireView().findViewById<TextView>(R.id.tvArcTitle1).text =
                                                "Delivery < 24 Hrs For${"\n"}$lessThan24Hr Vehicle"
                                        }
                                    }
                                    if (greaterThan24Hr.length > 1) {
                                        if (requireView().findViewById<TextView>(R.id.tvArcTitle2) != null) {
                                            requireView().findViewById<TextView>(R.id.tvArcTitle2).text =
                                                "Delivery > 24 Hrs For${"\n"}$greaterThan24Hr Vehicles"
                                        }
                                    } else {
                                        if (requireView().findViewById<TextView>(R.id.tvArcTitle2) != null) {
                                            requireView().findViewById<TextView>(R.id.tvArcTitle2).text =
                                                "Delivery > 24 Hrs For${"\n"}$greaterThan24Hr Vehicle"
                                        }
                                    }


                                } else {
                                    // No performance data resets both arc titles to zero vehicles.
                                    if (requireView().findViewById<TextView>(R.id.tvArcTitle1) != null && requireView().findViewById<TextView>(
                                            R.id.tvArcTitle2
                                        ) != null
                                    ) {

                                        requireView().findViewById<TextView>(R.id.tvArcTitle1).text =
                                            "Delivery < 24 Hrs For${"\n"}0 Vehicle"
                                        requireView().findViewById<TextView>(R.id.tvArcTitle2).text =
                                            "Delivery > 24 Hrs For${"\n"}0 Vehicle"
                                    }
                                }
                                if (respObject == null) {
                                    requireView().findViewById<ArcSeekBar>(R.id.arcSeekBar)
                                        .progress = 0
                                    requireView().findViewById<TextView>(R.id.tvprogress1val).text =
                                        "${
                                            requireView().findViewById<ArcSeekBar>(R.id.arcSeekBar)
                                                .progress
                                        }%"


                                    requireView().findViewById<ArcSeekBar>(R.id.arcSeekBar1)
                                        .progress = 0
                                    requireView().findViewById<TextView>(R.id.tvprogress2val).text =
                                        "${
                                            requireView().findViewById<ArcSeekBar>(R.id.arcSeekBar1)
                                                .progress
                                        }%"
                                } else {
                                    // Fills the fleet-wide figures: breakdown tickets ("0" for
                                    // Accidental), the uptime percentage on both the label and the
                                    // circular bar, and the job-card count. The arcs get the
                                    // workshop graph values here even when EOS mode is showing.
                                    // The block below then replaces them.
                                    if (requireView().findViewById<TextView>(R.id.tvbreakdownCount) != null) {
                                        if (servicetype == "Accidental") {
                                            requireView().findViewById<TextView>(R.id.tvbreakdownCount).text =
                                                "0"
                                        } else {
                                            requireView().findViewById<TextView>(R.id.tvbreakdownCount).text =
                                                respObject!!.breakdownTicketsCount
                                        }
                                        requireView().findViewById<TextView>(R.id.txtProgress).text =
                                            "${respObject!!.fleetUptimePercentage}%"
                                        requireView().findViewById<CircularProgressBar>(R.id.circularProgressBar)
                                            .progress = respObject!!.fleetUptimePercentage
                                        requireView().findViewById<TextView>(R.id.tvJobcards).text =
                                            respObject!!.jobCardsCount.toString()
                                        respObject!!.lessThanWorkShopGraphValue
                                        requireView().findViewById<ArcSeekBar>(R.id.arcSeekBar)
                                            .progress = respObject!!.lessThanWorkShopGraphValue
                                        requireView().findViewById<TextView>(R.id.tvprogress1val).text =
                                            "${respObject!!.lessThanWorkShopGraphValue}%"
                                        respObject!!.greaterThanWorkShopGraphValue
                                        requireView().findViewById<ArcSeekBar>(R.id.arcSeekBar1)
                                            .progress = respObject!!.greaterThanWorkShopGraphValue
                                        requireView().findViewById<TextView>(R.id.tvprogress2val).text =
                                            "${respObject!!.greaterThanWorkShopGraphValue}%"
                                    }
                                }
                                // When the EOS side was showing before this fetch, the workshop
                                // figures drawn above are replaced with EOS figures. A refetch
                                // after a filter change therefore keeps the current mode.
                                if (isToggle == false) {
                                    isToggle = false
                                    setValueOfEOSReach()
                                    // A missing eosResponse shows zero counts.
                                    if (eos?.eosServicePerformance != null) {
                                        if (servicetype == "Accidental") {
                                            requireView().findViewById<TextView>(R.id.tvArcTitle1).text =
                                                "EOS reach < 3 Hrs${"\n"}For 0 Vehicle"
                                            requireView().findViewById<TextView>(R.id.tvArcTitle2).text =
                                                "EOS reach > 3 Hrs${"\n"}For 0 Vehicle"
                                        } else {
                                            var lessThan3Hr =
                                                eos!!.eosServicePerformance!!.lessThan3HrCount.toString()
                                            var greaterThan3Hr =
                                                eos!!.eosServicePerformance!!.greaterThan3HrCount.toString()
                                            if (lessThan3Hr.length > 1) {
                                                requireView().findViewById<TextView>(R.id.tvArcTitle1).text =
                                                    "EOS reach < 3 Hrs${"\n"}For $lessThan3Hr Vehicles"
                                            } else {
                                                requireView().findViewById<TextView>(R.id.tvArcTitle1).text =
                                                    "EOS reach < 3 Hrs${"\n"}For $lessThan3Hr Vehicle"
                                            }
                                            if (greaterThan3Hr.length > 1) {
                                                requireView().findViewById<TextView>(R.id.tvArcTitle2).text =
                                                    "EOS reach > 3 Hrs${"\n"}For $greaterThan3Hr Vehicles"
                                            } else {
                                                requireView().findViewById<TextView>(R.id.tvArcTitle2).text =
                                                    "EOS reach > 3 Hrs${"\n"}For $greaterThan3Hr Vehicle"
                                            }
                                        }
                                    } else {
                                        requireView().findViewById<TextView>(R.id.tvArcTitle1).text =
                                            "EOS reach < 3 Hrs${"\n"}For 0 Vehicle"
                                        requireView().findViewById<TextView>(R.id.tvArcTitle2).text =
                                            "EOS reach > 3 Hrs${"\n"}For 0 Vehicle"
                                    }
                                    requireView().findViewById<TextView>(R.id.tv1).text =
                                        "Average Reach Time"
                                    requireView().findViewById<TextView>(R.id.tv2).text =
                                        "Average Repair Time"
                                    // Accidental service blanks both EOS times and zeroes both
                                    // arcs, as in the toggle listener.
                                    if (servicetype == "Accidental") {
                                        requireView().findViewById<TextView>(R.id.tvAvgRepairTime).text =
                                            "-"
                                        requireView().findViewById<TextView>(R.id.tvAvgRepairSpend).text =
                                            "-"

                                        requireView().findViewById<ArcSeekBar>(R.id.arcSeekBar)
                                            .progress = 0
                                        requireView().findViewById<TextView>(R.id.tvprogress1val).text =
                                            "${0}%"


                                        requireView().findViewById<ArcSeekBar>(R.id.arcSeekBar1)
                                            .progress = 0
                                        requireView().findViewById<TextView>(R.id.tvprogress2val).text =
                                            "${0}%"
                                    } else {
                                        // Repair and reach times are taken from cbopOverview by
                                        // label and trimmed to two decimals only when longer. They
                                        // are written as decimal hours with an " Hrs" suffix.
                                        var delNum = 0.0
                                        var delNum2 = 0.0
                                        if (eos?.cbopOverview?.isNotEmpty() == true) {
                                            for (i in eos!!.cbopOverview.indices) {
                                                if (eos!!.cbopOverview[i].details == "Repair Time") {
                                                    delNum = eos!!.cbopOverview[i].averageTime
                                                } else if (eos!!.cbopOverview[i].details == "Reach Time") {
                                                    delNum2 = eos!!.cbopOverview[i].averageTime
                                                }
                                            }
                                            var numRepair = "$delNum"
                                            var indexRepair = numRepair.lastIndexOf('.')
                                            var repairDeci = if (indexRepair != -1) {
                                                numRepair.substring(indexRepair + 1)
                                            } else {
                                                ""

                                            }

                                            if (repairDeci.length > 2) {
                                                var num = DecimalFormat("0.00").format(delNum)
                                                requireView().findViewById<TextView>(R.id.tvAvgRepairSpend).text =
                                                    "${num} Hrs"
                                            } else {
                                                requireView().findViewById<TextView>(R.id.tvAvgRepairSpend).text =
                                                    "${delNum} Hrs"
                                            }

                                            var delNumNew = delNum2
                                            var numLessThan = "$delNumNew"
                                            var index = numLessThan.lastIndexOf('.')
                                            var newNumDeci = if (index != -1) {
                                                numLessThan.substring(index + 1)
                                            } else {
                                                ""

                                            }

                                            if (newNumDeci.length > 2) {

                                                var num =
                                                    DecimalFormat("0.00").format(delNumNew.toDouble())

                                                requireView().findViewById<TextView>(R.id.tvAvgRepairTime).text =
                                                    "${num} Hrs"
                                            } else {
                                                requireView().findViewById<TextView>(R.id.tvAvgRepairTime).text =
                                                    "${delNumNew} Hrs"

                                            }
                                        } else {
                                            requireView().findViewById<TextView>(R.id.tvAvgRepairTime).text =
                                                "-"
                                            requireView().findViewById<TextView>(R.id.tvAvgRepairSpend).text =
                                                "-"
                                        }

                                        // The arcs end on the EOS graph values, replacing the
                                        // workshop values set above.
                                        respObject!!.lessThanEosGraphValue
                                        requireView().findViewById<ArcSeekBar>(R.id.arcSeekBar)
                                            .progress = respObject!!.lessThanEosGraphValue
                                        requireView().findViewById<TextView>(R.id.tvprogress1val).text =
                                            "${respObject!!.lessThanEosGraphValue}%"
                                        respObject!!.greaterThanEosGraphValue
                                        requireView().findViewById<ArcSeekBar>(R.id.arcSeekBar1)
                                            .progress = respObject!!.greaterThanEosGraphValue
                                        requireView().findViewById<TextView>(R.id.tvprogress2val).text =
                                            "${respObject!!.greaterThanEosGraphValue}%"
                                    }
                                }
                            }
                        } else {
                            // A body with a status other than "200" only hides the dialog.
                            // errorServer, the cached figures and the screen stay as they were,
                            // and no message is shown.
                            ProgressDialogUtils.getInstance().hideProgress()
                        }
                    } else {
                        // An HTTP error sets errorServer to 1. While it is 1, the toggle listener
                        // shows only zero-count titles and leaves the other figures as they were.
                        errorServer = 1
                        // The error body is read and logged here, before the dialog is hidden and
                        // any popup is shown.
                        Log.d("errormsg", "1"+response.errorBody()!!.string())
                        Log.d("errormsg", "2"+response.errorBody()!!)
                        ProgressDialogUtils.getInstance().hideProgress()
                        // A 401 response opens the session-expired dialog through CommonMethods.
                        // Every other HTTP error shows the retry popup.
                        if (response.code() == 401) {
                            CommonMethods.dialogtokenPopup(requireActivity(), mPref!!,
                                getString(R.string.invalid_session_expired_people_login_again)
                            )
                        } else {
                            openToastMessagePopup("Unable To Process Your Request Please Try Again!!!")
                        }
                    }

                }

                // On a network failure the progress dialog is hidden and the retry popup is
                // shown. errorServer and the cached figures keep their previous values.
                override fun onFailure(call: Call<ModelFleetUptimeOverviewDetails>, t: Throwable) {

                    ProgressDialogUtils.getInstance().hideProgress()
                    openToastMessagePopup("Unable To Process Your Request Please Try Again!!!")
                }
            })

    }

    /**
     * Shows a message in a full-screen dialog with a transparent background, built from the
     * dialogdate layout with its txt1 view hidden. The dialog can't be cancelled, so only the
     * txt_go_back view closes it.
     */
    fun openToastMessagePopup(message: String) {

        try {

            val dialog = Dialog(requireContext())
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.dialogdate)

            // The window background is made transparent and the window fills the screen, so the
            // layout's own drawables form the visible popup.
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            dialog.findViewById<AppCompatTextView>(R.id.txt1).visibility = View.GONE

            dialog.findViewById<AppCompatTextView>(R.id.txt).text = message
            dialog.findViewById<AppCompatTextView>(R.id.txt_go_back).setOnClickListener{
                dialog.dismiss()
            }
          dialog.show()

        } catch (ex: Exception) {
            // A failure here, such as requireContext on a detached fragment, is only printed and
            // no dialog appears.
            ex.printStackTrace()
        }
    }

    /**
     * Called by the filter sheet with the user's choices. It resets the scope fields, stores the
     * dates and service type, rebuilds filterData, and maps the key to vehicleType. Then it
     * replaces the three chips and fetches again.
     */
    override fun onApply(
        vehicleTxt: String,
        durationTxt: String,
        key: String,
        value: String,
        startDate: String,
        endDate: String,
        vehicleCount: Int,
        selectedTypeVal: Int,
        serviceType: String

    ) {
        try {

            // The scope fields are cleared first, so a chassis number from a previous Vehicle
            // filter can't carry into a Group search, and the reverse.
            vehicleType=""
            chassisNo=""
            searchValue=""
            UiUtil.hideKeyboard(requireActivity())
            startDateValue = startDate
            enddateValue = endDate
            servicetype = serviceType
            // filterData is cleared before refilling, so keys from the earlier selection can't
            // survive. "currentTab" is set to 0 each time.
            filterData.clear()
            filterData.putInt("currentTab", 0)
            filterData.putString("savedKey", key)
            filterData.putString("savedValue", value)
            filterData.putString("savedVehTxt", vehicleTxt)
            filterData.putString("savedDuration", durationTxt)
            filterData.putString("startDate", startDate)
            filterData.putString("endDate", endDate)
            filterData.putString("baseParamValue", serviceType)


        }catch (ex: Exception){

        }
        // An empty key means all vehicles. Any key not listed below leaves vehicleType as the
        // empty string set above.
        if(key=="")
        {
            vehicleType ="All"
        } else{

            // Group, SubGroup, Model and Pilot send the displayed vehicle text as searchValue.
            // Vehicle sends the raw value as chassisNo.
            when(key){
                "SubGroup" -> {
                    vehicleType ="subgroup"
                    searchValue = vehicleTxt
                }
                "Group" -> {
                    vehicleType ="group"
                    searchValue = vehicleTxt
                }
                "Model" -> {
                    vehicleType ="model"
                    searchValue = vehicleTxt
                }
                "Pilot" -> {
                    vehicleType ="pilot"
                    searchValue = vehicleTxt
                }
                "Vehicle" -> {
                    vehicleType ="individual"
                    chassisNo=value
                }

            }

        }


        try{
                val jsonObject = JSONObject()
                jsonObject.put("startDate",startDate+"000000")
                jsonObject.put("endDate",endDate+"235959")
                //Common For Vehicle/Model,Pilot,SubGroup etc
                jsonObject.put("searchKey",key)
                jsonObject.put("baseParamValue",serviceType)
                // For a value containing a hyphen, the chip shows the text before the first
                // hyphen. For example, "ABC-123" gives the chip "ABC".
                if(value.contains("-", true)){
                    var valueStr = value.split("-")
                    jsonObject.put("searchValue",valueStr[1])
                    // Each chip is removed and then added again at the same index, so the row
                    // keeps its order: vehicle, duration, service type.
                    requireView().findViewById<TagContainerLayout>(R.id.filter_chip_group_vla).removeTag(0)
                    addChipToGroup(valueStr[0], 0)
                }
                else {
                    requireView().findViewById<TagContainerLayout>(R.id.filter_chip_group_vla).removeTag(0)
                    addChipToGroup(vehicleTxt, 0)
                    jsonObject.put("searchValue",value)
                }
                requireView().findViewById<TagContainerLayout>(R.id.filter_chip_group_vla).removeTag(1)
            addChipToGroup(durationTxt, 1)
                requireView().findViewById<TagContainerLayout>(R.id.filter_chip_group_vla).removeTag(2)
            addChipToGroup(serviceType, 2)

                // The progress dialog and refetch come last in this try block. An exception while
                // updating the chips skips the new request.
                ProgressDialogUtils.getInstance().showProgress(requireContext(),false)
                getFleetUptimeDashBoardDetails()
        }catch (ex:Exception)
        {

        }
    }




}
