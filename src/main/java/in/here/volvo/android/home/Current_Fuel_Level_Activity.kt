/*
 * Shows a fleet's vehicles grouped into three fuel bands (below, between, above) and lets the user
 * filter the list by any one or two of them. onCreate reads the token and the decrypted device id
 * from preferences, sets up the list, wires the click handlers and then starts one asynchronous
 * request. The response fills seven lists: all vehicles, each band on its own, and each pair of
 * bands. The band cards change the shared state `selected` and `selectedId`, and tabSelection
 * swaps in the matching prebuilt list and highlights the chosen cards.
 */
package `in`.here.volvo.android.home

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import `in`.here.volvo.android.R
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.cbop.utils.CalenderUtils
import `in`.here.volvo.android.fleetdashboard.model.FleetDBDetailRequest
import `in`.here.volvo.android.fleetdashboard.model.LowFuelDetail
import `in`.here.volvo.android.fleetdashboard.model.TodaysPerformanceResponse
import `in`.here.volvo.android.fleetdashboard.model.TodaysVehicleDetails
import `in`.here.volvo.android.home.adapter.AdapterBelowLevelList
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.model.ResponseFleetDate
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

import kotlinx.android.synthetic.main.activity_current_fuel_level.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Almost every step in this class runs inside a try block whose catch does nothing, so a view or
 * parse error skips the rest of that block and nothing is shown or logged.
 */
class Current_Fuel_Level_Activity : VECVBaseLocaleActivity() {
    /**
     * Created in onCreate, and read only there, for the token and the encrypted device id.
     */
    var mPref: SharedPreferenceUtils? = null

    /**
     * The number of bands chosen: 0 shows every vehicle, 1 shows one band, 2 shows a pair. It
     * never reaches 3, because tapping the third band while two are chosen resets it to 0.
     */
    var selected: Int = 0 // Tab selection

    /**
     * Replaced with a new adapter on every filter change, not updated in place.
     */
    private var mAdapterBelow: AdapterBelowLevelList? = null
    /**
     * Set only by a successful response; as a lateinit property, reading it before then throws.
     */
    lateinit var todayPerformanceAndSummary: TodaysVehicleDetails
    /**
     * Read once in onCreate, shown on the bell badge and passed to the bell screen as
     * "countvalue".
     */
    var count: String = ""

    /**
     * Used both to build the request's date range and to parse the date in getLastOneDayValue.
     * Locale.ENGLISH keeps the output in ASCII digits whatever the device locale is.
     */
    private val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)
    /**
     * Replaced by getLastOneDayValue with three consecutive formatted days.
     */
    var dateList = ResponseFleetDate()

    /**
     * Sent as the first argument of getFleetInsightData.
     */
    var tokenn = ""
    var secretkey = "YOUR_SECRET_KEY"
    var chassyno = ""
    /**
     * Left empty if decryption throws in onCreate.
     */
    var deviceId = ""
    /**
     * Works together with `selected`: it is "" when selected is 0; "Below", "Mid" or "Above" when
     * it is 1; and "BelowMid", "BelowAbove" or "MidAbove" when it is 2. Pair names always list the
     * lower band first.
     */
    var selectedId = ""

    /**
     * Holds the below, mid and above groups appended in that order. This is the default list and
     * the one restored when the filter is cleared.
     */
    private val allFuelList: ArrayList<LowFuelDetail> = ArrayList()
    private val belowFuelList: ArrayList<LowFuelDetail> = ArrayList()
    private val modFuelList: ArrayList<LowFuelDetail> = ArrayList()
    private val aboveFuelList: ArrayList<LowFuelDetail> = ArrayList()


    /**
     * The pair lists are built once from the response, so switching filters needs no filtering at
     * tap time. Each list holds its lower band first.
     */
    private val belowMidFuelList: ArrayList<LowFuelDetail> = ArrayList()
    private val belowAboveFuelList: ArrayList<LowFuelDetail> = ArrayList()
    private val MidAboveFuelList: ArrayList<LowFuelDetail> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.activity_current_fuel_level)
            mPref = SharedPreferenceUtils(this)
            // Read before the badge text is set on the line below.
            count = MyConstants.getNotiCount()

            tvHeader.text = resources.getString(R.string.Current_Fuel_level)
            txt_noti_count.text = count
            if (mPref != null) {
                tokenn = mPref?.getString(
                    "token",
                    ""
                ).toString()
            }
            try {
                // The stored value is decrypted with OurServicesActivity.CryptoAES. Any exception
                // is swallowed and leaves deviceId as "".
                deviceId = mPref?.getString(
                    "deviceid",
                    ""
                )?.let { OurServicesActivity.CryptoAES.decrypt(it) }.toString()
            } catch (e: Exception) {
            }
            try {
                //RecyclerView Layout setup
                val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
                // The layout manager is set here, before the response attaches an adapter.
                id_RecyclerView.layoutManager = layoutManager
            } catch (e: Exception) {
            }
            // Click handlers and the bottom navigation are wired before the request, so taps work
            // while it runs; until data arrives, the lists are empty.
            onClick()
            setupBottomNavigationControls(bottomView, this, intent)

            setBottomView()
            // Hidden again either in the response's finally block or in onFailure.
            ProgressDialogUtils.getInstance().showProgress(this, false)
            _getTodayPerformanceRefillAndDrainDataApi()

        } catch (e: Exception) {
        }
    }

    /**
     * The three cards share one state machine in `selected` and `selectedId`. Each tap toggles
     * that card's band in or out of the current selection.
     */
    fun onClick() {
        try {
            ivBack.setOnClickListener {
                onBackPressed()
            }
            ivNoti1.setOnClickListener {
                val notiintent = Intent(this, BellIconInitActivity::class.java)
                notiintent.putExtra(
                    "countvalue",
                    count
                )
                startActivity(notiintent)
            }

            // Transitions for the below card: none→Below, Below→none, Mid→BelowMid,
            // Above→BelowAbove, BelowMid→Mid, BelowAbove→Above, and MidAbove→none.
            cv_below.setOnClickListener {
                try {
                    // With selected at 0, this acts only when selectedId is empty, which is the
                    // normal pairing.
                    if (selected == 0) {
                        if (selectedId.equals("")) {

                            selectedId = "Below"
                            selected = 1
                            tabSelection(selected, "Below")
                        }


                    } else if (selected == 1) {
                        if (selectedId.equals("Below")) {
                            selected = 0
                            selectedId = ""
                            tabSelection(selected, "")

                        } else if (selectedId.equals("Mid")) {
                            selectedId = "BelowMid"
                            selected = 2
                            tabSelection(selected, "BelowMid")

                        } else {
                            selectedId = "BelowAbove"
                            selected = 2
                            tabSelection(selected, "BelowAbove")
                        }
                    } else if (selected == 2) {
                        if (selectedId.equals("BelowMid")) {
                            selected = 1
                            selectedId = "Mid"
                            tabSelection(selected, "Mid")
                        } else if (selectedId.equals("BelowAbove")) {
                            selected = 1
                            selectedId = "Above"
                            tabSelection(selected, "Above")
                        } else {
                            selected = 0
                            selectedId = ""
                            tabSelection(selected, "")
                        }
                    }
                } catch (e: Exception) {
                }
            }
            // Transitions for the between card: none→Mid, Mid→none, Below→BelowMid,
            // Above→MidAbove, BelowMid→Below, MidAbove→Above, and BelowAbove→none.
            cv_between.setOnClickListener {
                try {
                    if (selected == 0) {
                        if (selectedId.equals("")) {
                            selectedId = "Mid"
                            selected = 1
                            tabSelection(selected, "Mid")
                        }


                    } else if (selected == 1) {
                        if (selectedId.equals("Mid")) {
                            selected = 0
                            selectedId = ""
                            tabSelection(selected, "")
                        } else if (selectedId.equals("Below")) {
                            selectedId = "BelowMid"
                            selected = 2
                            tabSelection(selected, "BelowMid")


                        } else {
                            selectedId = "MidAbove"
                            selected = 2
                            tabSelection(selected, "MidAbove")

                        }
                    } else if (selected == 2) {
                        if (selectedId.equals("BelowMid")) {
                            selected = 1
                            selectedId = "Below"
                            tabSelection(selected, "Below")
                        } else if (selectedId.equals("MidAbove")) {
                            selected = 1
                            selectedId = "Above"
                            tabSelection(selected, "Above")
                        } else {
                            selected = 0
                            selectedId = ""
                            tabSelection(selected, "")
                        }
                    }
                } catch (e: Exception) {
                }
            }
            // Transitions for the above card: none→Above, Above→none, Mid→MidAbove,
            // Below→BelowAbove, MidAbove→Mid, BelowAbove→Below, and BelowMid→none.
            cv_above.setOnClickListener {
                try {
                    if (selected == 0) {
                        if (selectedId.equals("")) {

                            selectedId = "Above"
                            selected = 1
                            tabSelection(selected, "Above")
                        }

                    } else if (selected == 1) {
                        if (selectedId.equals("Above")) {
                            selected = 0
                            selectedId = ""
                            tabSelection(selected, "")
                        } else if (selectedId.equals("Mid")) {

                            selectedId = "MidAbove"
                            selected = 2
                            tabSelection(selected, "MidAbove")

                        } else {

                            selectedId = "BelowAbove"
                            selected = 2
                            tabSelection(selected, "BelowAbove")
                        }
                    } else if (selected == 2) {
                        if (selectedId.equals("MidAbove")) {
                            selected = 1
                            selectedId = "Mid"
                            tabSelection(selected, "Mid")
                        } else if (selectedId.equals("BelowAbove")) {
                            selected = 1
                            selectedId = "Below"
                            tabSelection(selected, "Below")
                        } else {
                            selected = 0
                            selectedId = ""
                            tabSelection(selected, "")
                        }
                    }
                } catch (e: Exception) {
                }
            }

        } catch (e: Exception) {
        }
    }

    /**
     * Nothing is reloaded here; the data is fetched only from onCreate.
     */
    override fun onResume() {
        super.onResume()

    }

    /**
     * Requests fleet data for the seven days ending today and fills the band lists and counts from
     * the response. For today D, the range runs from D-6 at "000000" to D at "235959".
     */
    private fun _getTodayPerformanceRefillAndDrainDataApi() {
        try {
            val current = Calendar.getInstance()
            val previous = Calendar.getInstance()

            val yesterday = Calendar.getInstance()
            yesterday.add(Calendar.DATE, -1)
            previous.add(Calendar.DATE, 0)
            var previousDateString = ""
            var currenttDateString = ""
            try {
                val yesterdaywDateString = dateFormat.format(yesterday.getTime())
                // Fills dateList from yesterday's date string before the range is built.
                getLastOneDayValue(true, yesterdaywDateString)
                // previous moves six days back, so with today the window covers seven calendar
                // days.
                previous.add(Calendar.DATE, -6)
                val yesterdayDateString = dateFormat.format(previous.getTime())
                previousDateString = yesterdayDateString
                try {
                    currenttDateString = dateFormat.format(current.getTime())
                } catch (e: Exception) {
                }
            } catch (e: Exception) {
                // If formatting throws, both strings stay blank and the range parts become just
                // "000000" and "235959".
                previousDateString = ""
                currenttDateString = ""
            }
            // Appending the time gives a 14-digit yyyyMMddHHmmss value: the start of the first day
            // and the last second of today.
            val tds = "$previousDateString" + "000000"
            val tde = "$currenttDateString" + "235959"
            val data =
                FleetDBDetailRequest.FleetDBRequest.FleetDBRequestData(1, "", tds, tde)
            Log.d("RefillAndDrainApiData", "" + data.toString())
            val refillAndDrainRequest = FleetDBDetailRequest.FleetDBRequest(data)

            val inputData = FleetDBDetailRequest(refillAndDrainRequest)


            // If the client or the call is null, the safe calls skip the request and neither
            // callback runs.
            val apiService = ApiClient.getApiClientSecure()?.create(ApiInterface::class.java)


            val call: Call<TodaysPerformanceResponse>? =
                apiService?.getFleetInsightData(tokenn, secretkey, deviceId, inputData)



            // Retrofit on Android delivers these callbacks on the main thread, so the handlers
            // below update views directly.
            call?.enqueue(object : Callback<TodaysPerformanceResponse> {
                override fun onResponse(
                    call: Call<TodaysPerformanceResponse>,
                    response: Response<TodaysPerformanceResponse>
                ) {
                    try {
                        // Lists are filled only when the HTTP call succeeded and the body has a
                        // responseObject.
                        if (response.isSuccessful() && response.body()?.responseObject != null) {
                            if (response.body()?.responseObject?.vehicleDetails != null) {
                                val list = response.body()?.responseObject?.vehicleDetails
                                response.body()?.responseObject?.vehicleDetails?.let {
                                    todayPerformanceAndSummary = it
                                }
                                // The groups map to the bands as lowFuelDetail→below,
                                // modFuelDetail→mid and adqFuelDetail→above. Each is copied into
                                // its own list, into all, and into the two pair lists that include
                                // it.
                                var _below = list?.lowFuelDetail
                                var _mid = list?.modFuelDetail
                                var _ab = list?.adqFuelDetail
                                // Each group is added only when present, so a missing group
                                // leaves its own list and count unset.
                                if (list != null) {
                                    _below?.let { allFuelList.addAll(it) }
                                    _below?.let { belowFuelList.addAll(it) }
                                    _below?.let { belowMidFuelList.addAll(it) }
                                    _below?.let { belowAboveFuelList.addAll(it) }
                                    // Counts are padded to two digits: 7 vehicles shows "07",
                                    // while 12 shows "12".
                                    if (_below != null) {
                                        if (belowFuelList.size < 10) {
                                            tv_below_count.text =
                                                "0" + belowFuelList.size.toString()
                                        } else {
                                            tv_below_count.text = belowFuelList.size.toString()
                                        }
                                    }

                                    // This checks the same value as _mid, read again from list.
                                    if (list.modFuelDetail != null) {

                                        _mid?.let { allFuelList.addAll(it) }
                                        _mid?.let { modFuelList.addAll(it) }
                                        _mid?.let { belowMidFuelList.addAll(it) }
                                        _mid?.let { MidAboveFuelList.addAll(it) }

                                        if (modFuelList.size < 10) {
                                            tv_between_count.text =
                                                "0" + modFuelList.size.toString()
                                        } else {
                                            tv_between_count.text = modFuelList.size.toString()
                                        }
                                    }
                                    if (list.adqFuelDetail != null) {

                                        _ab?.let { allFuelList.addAll(it) }
                                        _ab?.let { aboveFuelList.addAll(it) }
                                        _ab?.let { belowAboveFuelList.addAll(it) }
                                        _ab?.let { MidAboveFuelList.addAll(it) }
                                        if (aboveFuelList.size < 10) {
                                            tv_above_count.text =
                                                "0" + aboveFuelList.size.toString()
                                        } else {
                                            tv_above_count.text = aboveFuelList.size.toString()
                                        }
                                    }
                                    // Example: 3 below, 5 mid and 2 above give "10 Vehicles".
                                    tv_total.text = allFuelList.size.toString() + " Vehicles"

                                    // This shows the full list but leaves `selected` and
                                    // `selectedId` as they were.
                                    mAdapterBelow = AdapterBelowLevelList(
                                        this@Current_Fuel_Level_Activity,
                                        allFuelList, "fuel"
                                    )
                                    id_RecyclerView.adapter = mAdapterBelow
                                }
                            }
                        }
                    } finally {
                        // Runs even when parsing or a view update throws, so the dialog is always
                        // closed on a response.
                        ProgressDialogUtils.getInstance().hideProgress()
                    }
                }

                // A network failure only closes the dialog; the counts and the list stay empty.
                override fun onFailure(call: Call<TodaysPerformanceResponse>, t: Throwable) {

                    ProgressDialogUtils.getInstance().hideProgress()
                }
            })
        } catch (e: Exception) {
        }
    }

    /**
     * Stores three consecutive days counting backward. With isSpecificDate true they start at the
     * parsed `date`; otherwise they start at yesterday. Example: given day Y, it stores Y, Y-1 and
     * Y-2, each formatted by CalenderUtils.getFormattedDate. If parsing throws, dateList keeps its
     * earlier value.
     */
    fun getLastOneDayValue(isSpecificDate: Boolean, date: String): Unit {
        try {

            val cal = Calendar.getInstance()
            if (isSpecificDate) cal.setTime(
                dateFormat.parse(
                    date
                )
            ) else cal.add(
                Calendar.DAY_OF_MONTH,
                -1
            )

            val firstDateValue = CalenderUtils.getFormattedDate(cal.getTime())
            cal.add(Calendar.DAY_OF_MONTH, -1)
            val secondDateValue = CalenderUtils.getFormattedDate(cal.getTime())
            cal.add(Calendar.DAY_OF_MONTH, -1)
            val thirdDateValue = CalenderUtils.getFormattedDate(cal.getTime())

            // A new object is assigned on each call, so older values never mix with the new ones.
            dateList = ResponseFleetDate()
            dateList.firstDateValue = firstDateValue
            dateList.secondDateValue = secondDateValue
            dateList.thirdDateValue = thirdDateValue
        } catch (e: Exception) {
        }
    }

    /**
     * Marks the home item in the bottom bar as active. The later tvHome color call overrides the
     * earlier darkblue one.
     */
    override fun setBottomView() {
        try {
            ivHome.setImageResource(R.drawable.homegrey);
            tvHome.setTextColor(resources.getColor(R.color.darkblue));
            rlbottomViewWithHome.visibility = View.VISIBLE;
            rlbottomViewWithoutHome.visibility = View.GONE;
            ivHome.setColorFilter(
                ContextCompat.getColor(this, R.color.colorPrimaryDark),
                PorterDuff.Mode.SRC_IN
            );
            tvHome.setTextColor(resources.getColor(R.color.colorPrimaryDark));
        } catch (e: Exception) {

        }
    }

    /**
     * Value 0 shows allFuelList. Value 1 picks a single band by selectedname. Value 2 reads the
     * field selectedId, not the parameter, so callers must set selectedId first, as every click
     * handler does. Chosen cards get elevation 8 and a VISIBLE indicator; the others get 0 and
     * INVISIBLE, which keeps their layout space.
     */
    private fun tabSelection(selectedValue: Int, selectedname: String?) {
        try {
            when (selectedValue) {
                0 -> {
                    mAdapterBelow = AdapterBelowLevelList(
                        this@Current_Fuel_Level_Activity,
                        allFuelList, "fuel"
                    )
                    id_RecyclerView.adapter = mAdapterBelow
                    tv_total.text = allFuelList.size.toString() + " Vehicles"
                    cv_above.cardElevation = 0F
                    cv_below.cardElevation = 0F
                    cv_between.cardElevation = 0F
                    viewBelow.visibility = View.INVISIBLE
                    viewbetWeen.visibility = View.INVISIBLE
                    viewabove.visibility = View.INVISIBLE
                }
                1 -> {
                    if (selectedname.equals("Below")) {
                        tv_total.text = belowFuelList.size.toString() + " Vehicles"
                        mAdapterBelow = AdapterBelowLevelList(
                            this@Current_Fuel_Level_Activity,
                            belowFuelList, "fuel"
                        )
                        id_RecyclerView.adapter = mAdapterBelow
                        cv_below.cardElevation = 8F
                        cv_between.cardElevation = 0F
                        cv_above.cardElevation = 0F
                        viewBelow.visibility = View.VISIBLE
                        viewbetWeen.visibility = View.INVISIBLE
                        viewabove.visibility = View.INVISIBLE
                    } else if (selectedname.equals("Mid")) {
                        mAdapterBelow = AdapterBelowLevelList(
                            this@Current_Fuel_Level_Activity,
                            modFuelList, "fuel"
                        )
                        id_RecyclerView.adapter = mAdapterBelow
                        tv_total.text = modFuelList.size.toString() + " Vehicles"
                        cv_between.cardElevation = 8F
                        cv_below.cardElevation = 0F
                        cv_above.cardElevation = 0F
                        viewBelow.visibility = View.INVISIBLE
                        viewbetWeen.visibility = View.VISIBLE
                        viewabove.visibility = View.INVISIBLE
                    } else {
                        mAdapterBelow = AdapterBelowLevelList(
                            this@Current_Fuel_Level_Activity,
                            aboveFuelList, "fuel"
                        )
                        id_RecyclerView.adapter = mAdapterBelow
                        tv_total.text = aboveFuelList.size.toString() + " Vehicles"
                        cv_above.cardElevation = 8F
                        cv_below.cardElevation = 0F
                        cv_between.cardElevation = 0F
                        viewBelow.visibility = View.INVISIBLE
                        viewbetWeen.visibility = View.INVISIBLE
                        viewabove.visibility = View.VISIBLE
                    }
                }
                // An id not listed here leaves the adapter, total and highlights unchanged.
                2 -> {
                    if (selectedId.equals("BelowMid")) {
                        mAdapterBelow = AdapterBelowLevelList(
                            this@Current_Fuel_Level_Activity,
                            belowMidFuelList, "fuel"
                        )
                        id_RecyclerView.adapter = mAdapterBelow
                        tv_total.text = belowMidFuelList.size.toString() + " Vehicles"
                        cv_above.cardElevation = 0F
                        cv_below.cardElevation = 8F
                        cv_between.cardElevation = 8F
                        viewBelow.visibility = View.VISIBLE
                        viewbetWeen.visibility = View.VISIBLE
                        viewabove.visibility = View.INVISIBLE

                    } else if (selectedId.equals("BelowAbove")) {
                        mAdapterBelow = AdapterBelowLevelList(
                            this@Current_Fuel_Level_Activity,
                            belowAboveFuelList, "fuel"
                        )
                        id_RecyclerView.adapter = mAdapterBelow
                        tv_total.text = belowAboveFuelList.size.toString() + " Vehicles"
                        cv_above.cardElevation = 8F
                        cv_below.cardElevation = 8F
                        cv_between.cardElevation = 0F
                        viewBelow.visibility = View.VISIBLE
                        viewbetWeen.visibility = View.INVISIBLE
                        viewabove.visibility = View.VISIBLE
                    } else if (selectedId.equals("MidAbove")) {
                        mAdapterBelow = AdapterBelowLevelList(
                            this@Current_Fuel_Level_Activity,
                            MidAboveFuelList, "fuel"
                        )
                        id_RecyclerView.adapter = mAdapterBelow
                        tv_total.text = MidAboveFuelList.size.toString() + " Vehicles"
                        cv_above.cardElevation = 8F
                        cv_below.cardElevation = 0F
                        cv_between.cardElevation = 8F
                        viewBelow.visibility = View.INVISIBLE
                        viewbetWeen.visibility = View.VISIBLE
                        viewabove.visibility = View.VISIBLE
                    }
                }

            }
        } catch (e: Exception) {
        }
    }

}
