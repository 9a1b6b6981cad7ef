package `in`.here.volvo.android.partnerfuelservice.graph

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import `in`.here.volvo.android.R
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.fleetdashboard.interfaces.DayRangeInterface
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.partnerfuelservice.model.Reports
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import kotlinx.android.synthetic.main.dialog_filter.*
import kotlinx.android.synthetic.main.partner_activity_fuel_with_filter.*
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Fuel chart screen with a chip bar showing the chosen parameter, duration and vehicle, and a
 * bottom sheet for changing them. The data shown depends on the intent extras that opened it.
 */
class PartnerFuelWithFilterActivity : VECVBaseLocaleActivity(),
    DayRangeInterface, VehicalListInterface,
    OnChartValueSelectedListener {

    private lateinit var defaultDurationText: String
    private lateinit var defaultparam1Text: String
    private lateinit var defaultParam2Text: String

    private var mPref: SharedPreferenceUtils? = null
    private var startY: Int = 0

    private var durationSelected: EnumFuelWithFilterDuration? = null
    private var enroll: Boolean = false

    private var durationSelect = ""
    /**
     * startDateValue and enddateValue are kept in this eight-digit year-month-day form.
     * setFilterRecycler and dialogBottomFilter parse startDateValue back with it.
     */
    private var dateFormat = SimpleDateFormat("yyyyMMdd")

    private var startDateValue = ""
    private var enddateValue = ""

    private var item: Reports? = null
    private var countvalue: Int = 0
    private var durationList: ArrayList<String> = ArrayList()
    var customerId: String = ""

    private var dialog: Dialog? = null

    var token: String = ""
    var deviceId: String = ""
    private var vehiclesListString: ArrayList<String> = ArrayList()
    private var filterListString: ArrayList<String> = ArrayList()
    var selectVehicale: String = ""
    private lateinit var chassisNo2: String

    var isComeFromSpecificVehicle: Boolean = false

    var isOnlySingleVehicleConnected: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.partner_activity_fuel_with_filter)
        mPref = SharedPreferenceUtils(this)
        selectVehicale = mPref!!.getString("vechicleId", "")
        chassisNo2 = mPref!!.getString("chasisNo", "")

        token = SharedPreferenceUtils(this).getString("token", "")
        // The stored device id goes through OurServicesActivity.CryptoAES.decrypt before it is
        // kept.
        deviceId = SharedPreferenceUtils(this).getString("deviceid", "")
            .let { OurServicesActivity.CryptoAES.decrypt(it) }
        customerId = SharedPreferenceUtils(this).getString("eicherId", "")

        tvHeader.text =
            resources.getString(R.string.txtPartFuel_graph).uppercase(Locale.getDefault())
        enroll =
            SharedPreferenceUtils(this).getBoolean(MyConstants.Companion.ENROLLSTATUS, false)

        rcyEvent.isNestedScrollingEnabled = false

        filter_chip_groupPart.setTheme(-1)

        filter_chip_groupPart.setTagBackgroundResource(R.drawable.bg_gray_ractangle)
        filter_chip_groupPart.setBorderWidth(0f)
        filter_chip_groupPart.borderColor = resources.getColor(R.color.white_color)
        val typeface = ResourcesCompat.getFont(this, R.font.montserrat_bold)
        filter_chip_groupPart.setTagTypeface(typeface)

        ivNoti1.setOnClickListener {
            startActivity(
                Intent(
                    this,
                    BellIconInitActivity::class.java
                ).putExtra("countvalue", countvalue)
            )

        }
        // A missing extra makes Gson return null, and a parse failure is swallowed, so item may
        // stay null. Later reads use item?.
        try {
            item = Gson().fromJson(intent.getStringExtra("fuel_mng_data"), Reports::class.java)
        } catch (e: Exception) {
        }
        if (intent.hasExtra("countvalue")) {
            countvalue = intent.getIntExtra("countvalue", 0)
        }

        // regNo must be assigned before setFilterRecycler, which reads this lateinit in this mode.
        // A missing extra becomes the text "null" through toString() rather than throwing.
        if (intent.hasExtra("isComeFromSpecificVehicle")) {
            isComeFromSpecificVehicle = true
            chassisNo2 = intent.getStringExtra("chasisNumber").toString()
            regNo = intent.getStringExtra("vehicleRegNo").toString()
            selectVehicale = intent.getStringExtra("vehicleRegNo").toString()
            setFilterRecycler()
            sendChartRequest("Yes")
            sendCharListtRequest()
        }
        // When item.eventStartDateTime parses as "yyyy-MM-dd HH:mm", both ends become that one day
        // in yyyyMMdd. If it does not parse, the startDate/endDate extras stay. A null item gives
        // "null", which does not parse.
        if (intent.hasExtra("startDate")) {
            startDateValue = intent.getStringExtra("startDate")!!
            enddateValue = intent.getStringExtra("endDate")!!
            val dateString = item?.eventStartDateTime.toString()
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
            try {
                val tripTimeDate = sdf.parse(dateString)
                val time_dot_string = dateFormat.format(tripTimeDate)
                startDateValue = time_dot_string.toString()
                enddateValue = time_dot_string.toString()
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }

        if (intent.hasExtra("isFromViewOnGraph")) {
            chassisNo2 = intent.getStringExtra("chasisNo")!!
            // The chip label prefers the registration number and falls back to the chassis number.
            if (item != null && item?.registrationNo != null) {
                viewOnGraphRegisNo = item?.registrationNo.toString()
            } else {
                viewOnGraphRegisNo = item?.chassisNo.toString()
            }
            isFromViewOnGraph = true
            setFilterRecycler()
            sendChartRequest("Yes")
            sendCharListtRequest()
        } else {
            // Outside view-on-graph, the vehicle chosen earlier is cleared before the vehicle list
            // call.
            selectVehicale = ""
            ApiToGetVehicleListToCheckSingleOrNot(2, "Vehicle", "")
        }
        durationList.add("Today")

        durationList.add("Date Range")

        ivBack.setOnClickListener {
            finish()
        }
        imgFil.setOnClickListener {
            dialogBottomFilter(true)
        }
        // shows or hides the filter bar when the page is dragged far enough
        sticSroll.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Consuming ACTION_DOWN keeps MOVE events coming to this listener.
                    startY = event.y.toInt() // for down
                    return@setOnTouchListener true
                }
                MotionEvent.ACTION_MOVE -> {
                    // Distances are in pixels. With startY 300 and y 450, 300 - 450 = -150, so a
                    // downward drag of more than 140 shows the bar. An upward drag of more than
                    // 140 hides it.
                    if (startY - event.y < -140f) {
                        if (!isViewVisible) {
                            llFilter.visibility = View.VISIBLE
                            isViewVisible = true
                            // setListener(null) in the chain below drops the hide listener left on
                            // the animator. Otherwise a pending fade end could set the bar GONE
                            // after it was shown.
                            llFilter.alpha = 0.0f
                            // Start the animation
                            llFilter.animate()
                                .translationY(0f)
                                .alpha(1.0f)
                                .setListener(null)
                        }
                    } else if (startY - event.y > 140f) {
                        if (isViewVisible) {
                            llFilter.animate()
                                .translationY(0f)
                                .alpha(0.0f)
                                .setListener(object : AnimatorListenerAdapter() {
                                    override fun onAnimationEnd(animation: Animator) {
                                        super.onAnimationEnd(animation)
                                        // The flag is cleared only when the fade ends. Until then,
                                        // further upward drags restart the fade.
                                        llFilter.visibility = View.GONE
                                        isViewVisible = false
                                    }
                                })
                        }
                    }
                }

            }
            // Returning false on MOVE lets the scroll view keep scrolling.
            false
        }
        setupBottomNavigationControls(bottomView, this, this.intent)
        setDayRangeInterface(this)
    }

    override fun onStart() {
        super.onStart()
        setBottomView()
        // Runs on every onStart, so coming back to the screen calls it again.
        VehicleUsageTrackerAPI("42010")
    }

    /**
     * Assigned only when isComeFromSpecificVehicle. Reading it in any other mode throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var regNo: String

    fun setChassisNo(s: String) {
        chassisNo2 = s
    }

    /**
     * Chip order is parameter, duration, vehicle, with each chip's tag equal to its position.
     */
    private fun setFilterRecycler() {
        filterListString.clear()

        filterListString.add("Odometer")
        if (isFromViewOnGraph) {
            // startDateValue must parse as yyyyMMdd here. A ParseException is not caught.
            val outputDate = SimpleDateFormat("dd MMM yyyy").format(dateFormat.parse(startDateValue))
            filterListString.add(outputDate.toString())

        } else {
            // A single connected vehicle or a specific vehicle shows Today; any other case shows
            // Yesterday.
            if (isOnlySingleVehicleConnected) {
                filterListString.add("Today")
            } else {
                if (isComeFromSpecificVehicle) {
                    filterListString.add("Today")
                } else {
                    filterListString.add("Yesterday")
                }
            }
        }

        // Vehicle label priority: single vehicle, then specific vehicle, then view-on-graph, then
        // the preference value.
        if (isOnlySingleVehicleConnected) {
            filterListString.add(selectVehicale)
        } else {
            if (isComeFromSpecificVehicle) {
                filterListString.add(regNo)
            } else {
                if (isFromViewOnGraph) {
                    filterListString.add(viewOnGraphRegisNo)
                    // Keeps the bottom sheet's vehicle text in line with the chip.
                    selectVehicale = viewOnGraphRegisNo
                } else {
                    filterListString.add(mPref!!.getString("vechicleId", ""))
                }

            }
        }

        for (l in 0 until filterListString.size) {
            // generate a new chip with the given text.
            filter_chip_groupPart.addTag(filterListString[l], l)
        }
    }

    /**
     * Assigned only in view-on-graph mode, and read only behind isFromViewOnGraph.
     */
    private lateinit var viewOnGraphRegisNo: String
    var isFromViewOnGraph: Boolean = false

    /**
     * Starts true, so a downward drag does nothing until the bar has been hidden once.
     */
    private var isViewVisible = true

    // shows the filter tutorial dialog
    private fun dialogFilterTutorial() {
        dialog = Dialog(this)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Not cancelable: only a tap on ffFilter closes it, and that opens the bottom filter.
        dialog?.setCancelable(false)
        dialog?.setContentView(R.layout.dialog_filter_tutorial)
        dialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.findViewById<FrameLayout>(R.id.ffFilter)?.setOnClickListener {
            dialog?.dismiss()
            dialogBottomFilter(true)
        }
        dialog?.show()

    }

    @SuppressLint("SetTextI18n")
    private fun dialogBottomFilter(isClose: Boolean) {
        val dialog = BottomSheetDialog(this)
        dialog.setContentView(R.layout.dialog_filter)
        dialog.setCanceledOnTouchOutside(true)

        if (isClose) {
            dialog.setCancelable(true)
        } else {
            dialog.setCancelable(false)
        }

        // Kept in fields so the parameter dialog callbacks below read the texts of the sheet built
        // last.
        dialogdurationText = dialog.txtDuration1
        dialogparameter1Text = dialog.txtParameter1
        dialogparameter2Text = dialog.txtParameter2
        dialogVehicalText = dialog.txtVehicleId


        if (isFromViewOnGraph) {
            val outputDate = SimpleDateFormat("dd MMM yyyy").format(dateFormat.parse(startDateValue))
            dialogdurationText.text = outputDate.toString()
        }


        if (isComeFromSpecificVehicle) {
            dialogVehicalText.text = regNo
        } else {
            dialogVehicalText.text = selectVehicale
        }

        // A saved duration other than Today is restored. With Today, the range resets to the
        // current day, except in view-on-graph mode, where the date set above stays.
        if (!defaultDurationText.contains("Today", true)) {
            dialogdurationText.text = defaultDurationText
        } else {
            if (isFromViewOnGraph) {
                if (durationSelected == null) {
                    if (dialogdurationText.text.contains("-")) {
                        durationSelected = EnumFuelWithFilterDuration.values()[1]
                    } else {
                        durationSelected = EnumFuelWithFilterDuration.values()[1]
                    }
                }
            } else {
                dialogdurationText.text = "Today"
                durationSelect = "Today"
                // Both ends are the same current day.
                val calf: Calendar = Calendar.getInstance()
                startDateValue = dateFormat.format(calf.time)
                enddateValue = dateFormat.format(calf.time)
            }
        }

        if (!defaultparam1Text.contains("odometer", true)) {
            dialogparameter1Text.text = defaultparam1Text
        } else {
            dialogparameter1Text.text = "Odometer"
        }

        if (!defaultParam2Text.contains("TimeStamp", true)) {
            dialogparameter2Text.text = defaultParam2Text
            txtFuel.text = defaultParam2Text
            txtFuel.text = "Fuel Level (L) "
        } else {
            dialogparameter2Text.text = "Fuel Level (L)"
            txtFuel.text = "Fuel Level (L) "
        }


        dialog.rlVehicle.setOnClickListener {

            // Once the vehicle list is loaded it is reused; the dropdown call is made only while
            // it is empty.
            if (vehiclesListString.size > 0) {
                dialogBottomVehicalList()
            } else {
                ApiToGetFuelManagementDropdownData(2, "Vehicle", "")
            }

        }
        dialog.rlDuration.setOnClickListener {

            fragmentManager?.run {
                DateRangeCalendarView().show(this, "selectDurationFragment")
            }

        }
        dialog.llBackToMain.setOnClickListener {
            dialogBottomFilter(true)
        }
        dialog.llFilterApply.setOnClickListener {

            // durationSelect is set only by the Today reset and by tvApplyFilterRest. While it is
            // empty, Apply opens the vehicle list instead of applying.
            if (durationSelect.isEmpty()) {
                dialogBottomVehicalList()
            } else {
                // Only view-on-graph rebuilds the chips from the sheet here, in the same order as
                // setFilterRecycler.
                if (isFromViewOnGraph) {
                    filterListString.clear()
                    filterListString.add(dialogparameter1Text?.text.toString())
                    filterListString.add(dialogdurationText?.text.toString())
                    filterListString.add(dialogVehicalText?.text.toString())
                    for (l in 0 until filterListString.size) {
                        // generate a new chip with the given text.
                        filter_chip_groupPart.addTag(filterListString[l], l)
                    }
                    viewOnGraphRegisNo = dialogVehicalText?.text.toString()
                }

                // Saved so the next dialogBottomFilter call restores these texts.
                defaultDurationText = dialogdurationText?.text.toString()
                defaultparam1Text = dialogparameter1Text?.text.toString()
                defaultParam2Text = dialogparameter2Text?.text.toString()

                sendChartRequest("Yes")
                dialog.dismiss()
            }


        }
        // Resets to the defaults and rebuilds the chips; the sheet stays open.
        dialog.tvApplyFilterRest.setOnClickListener {
            defaultDurationText = "Today"
            durationSelect = "Today"
            defaultparam1Text = "Odometer"
            defaultParam2Text = "Fuel Level (L)"
            setFilterRecycler()
            txtFuel.text = defaultParam2Text
            txtFuel.text = "Fuel Level (L) "
            sendChartRequest("Yes")
        }

        dialog.txtAllFilter.setOnClickListener {

            AllFilterFuelDialog(this, defaultparam1Text, defaultParam2Text, object :
                AllFilterFuelInterface {
                override fun onYesClick(p0: String) {
                    // p0 is not used; the new values are read from the sheet's text views.
                    defaultparam1Text = dialogparameter1Text?.text.toString()
                    defaultParam2Text = dialogparameter2Text?.text.toString()
                    setFilterRecycler()
                    if (defaultParam2Text.contains("Distance")) {
                        txtFuel.text = defaultParam2Text
                        txtFuel.text = "Odometer (Km)"
                    } else if (defaultParam2Text.contains("TimeStamp")) {
                        txtFuel.text = defaultParam2Text
                        txtFuel.text = "Fuel Level (L)"
                    } else {
                        txtFuel.text = defaultParam2Text
                        txtFuel.text = "Fuel Level (L) "
                    }
                    sendChartRequest("Yes")
                    sendCharListtRequest()
                    // This last assignment decides the header: it shows defaultParam2Text whatever
                    // the branch above set.
                    txtFuel.text = defaultParam2Text
                }
            }).show()

        }

        dialog.rlParameter1.setOnClickListener {

            ParameterFilterFuelDialog(
                this,
                defaultparam1Text,
                "1",
                object : ParameterFuelInterface {
                    override fun onYesClick(p0: String) {
                        defaultparam1Text = dialogparameter1Text?.text.toString()
                        setFilterRecycler()

                        sendChartRequest("Yes")
                        sendCharListtRequest()
                    }
                }).show()

        }

        dialog.rlParameter2.setOnClickListener {


            ParameterFilterFuelDialog(
                this,
                defaultParam2Text,
                "2",
                object : ParameterFuelInterface {
                    override fun onYesClick(p0: String) {
                        // As above, the value comes from the sheet text, not p0.
                        defaultParam2Text = dialogparameter2Text?.text.toString()
                        setFilterRecycler()

                        if (defaultParam2Text.contains("Odometer")) {
                            txtFuel.text = defaultParam2Text
                            txtFuel.text = "Odometer (Km)"
                        } else if (defaultParam2Text.contains("TimeStamp")) {
                            txtFuel.text = defaultParam2Text
                            txtFuel.text = "Fuel Level (L)"
                        } else {
                            txtFuel.text = defaultParam2Text
                            txtFuel.text = "Fuel Level (L) "
                        }


                        sendChartRequest("Yes")
                        sendCharListtRequest()

                        // As above, the header ends up showing defaultParam2Text.
                        txtFuel.text = defaultParam2Text
                    }
                }).show()
        }

        dialog.show()

    }


}
