/*
 * Shows one electric vehicle's state-of-charge history as a line chart, with a horizontal vehicle
 * carousel, a search dropdown and a list of charging events. onCreate enqueues apiGraphSocLevel to
 * load the vehicles. Its callback selects either the vehicle passed in the intent's summary list
 * or the first vehicle. Each later selection (a carousel or search tap, or the filter sheet's
 * onApply) updates vehicleTxt, and for the filter also the date range, then calls apiGraph for
 * chart points and getChargeSummaryData for events. arrayList indexes the carousel and
 * selectedPos, graphList is indexed by chart entry x values, and arrayListEvents backs the events
 * list.
 */
package `in`.here.volvo.android.fleetdashboard.chargemanagement

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.utils.MPPointF
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import `in`.here.volvo.android.R
import `in`.here.volvo.android.fleetdashboard.chargemanagement.adapter.EventsAdapter
import `in`.here.volvo.android.fleetdashboard.chargemanagement.adapter.HorizontalChargeAdapter
import `in`.here.volvo.android.fleetdashboard.chargemanagement.fragement.BottomFilterPlugInFragment
import `in`.here.volvo.android.fleetdashboard.chargemanagement.model.ChargeRequest
import `in`.here.volvo.android.fleetdashboard.chargemanagement.model.ChargeSummaryModel
import `in`.here.volvo.android.fleetdashboard.chargemanagement.model.EVGraphModel
import `in`.here.volvo.android.fleetdashboard.chargemanagement.model.GraphDetails
import `in`.here.volvo.android.fleetdashboard.chargemanagement.model.GraphResponse
import `in`.here.volvo.android.fleetdashboard.chargemanagement.model.RequestChargeModel
import `in`.here.volvo.android.fleetdashboard.chargemanagement.model.RequestDataCharge
import `in`.here.volvo.android.fleetdashboard.chargemanagement.model.SummaryModel
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.trackfleet.adapter.SearchByEVVehicleAdapterTrack
import `in`.here.volvo.android.ui_ux.EventDescriptions
import `in`.here.volvo.android.ui_ux.EventModals
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.ShareUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.hideKeyboard
import `in`.here.volvo.android.utils.isGone
import `in`.here.volvo.android.utils.isVisible
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import java.lang.reflect.Type
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements four callbacks: chart point selection (onValueSelected, onNothingSelected), the
 * filter sheet's onApply, carousel taps (onClick) and event row taps (onItemClick).
 */
class VehicleChargeGraphActivity : VECVBaseLocaleActivity(),
    OnChartValueSelectedListener, BottomFilterPlugInFragment.BottomFilter,
    HorizontalChargeAdapter.ItemClickListener, EventsAdapter.ItemClickListener {
    var mPref: SharedPreferenceUtils? = null
    var adapterSearchVehicle: SearchByEVVehicleAdapterTrack? = null
    lateinit var layoutManager: LinearLayoutManager
    var summaryModel: SummaryModel? = null
    /**
     * Filter choices kept between sheet openings. showFragment passes this bundle to
     * BottomFilterPlugInFragment so the sheet opens with the last vehicle, duration, key, value
     * and date range. callSocAfter seeds it with defaults and onApply overwrites it.
     */
    val filterData = bundleOf()
    /**
     * Vehicle list from apiGraphSocLevel. The carousel, selectedPos, getPosition and onApply's
     * chassis lookup all index into it, and the arrow buttons and scrollPosition compare against
     * its size.
     */
    private var arrayList = ArrayList<GraphResponse>()
    /**
     * True when the activity was opened with a listOfChargeSummary extra. It tells the
     * vehicle-list callback to select the intent's vehicle instead of the first one.
     */
    var isDataFromIntent: Boolean = false
    /**
     * Charging events for the current vehicle and window. The list is refilled on each
     * getChargeSummaryData success and sent whole to ChargeDetailsShowActivity by onItemClick.
     */
    private var arrayListEvents = ArrayList<SummaryModel>()
    /**
     * Chart points from apiGraph. A point's position in this list is its Entry x value, which
     * onValueSelected and MyXAxisValueFormatter turn back into an index.
     */
    private var graphList = ArrayList<GraphDetails>()
    /**
     * Summary rows parsed from the intent; summaryModel is the entry at position.
     */
    private var summaryList = ArrayList<SummaryModel>()
    /**
     * Full vehicle list for the search dropdown, which the text watcher filters by registration or
     * chassis number. Reassigning this field does not change the list instance the search adapter
     * was constructed with, so the adapter receives the loaded list through filterList in the
     * watcher.
     */
    private var mAllFleetList = ArrayList<GraphResponse>()
    /**
     * Formats calendar days as eight-digit year-month-day strings. Request times append six more
     * digits for hours, minutes and seconds.
     */
    private var dateFormat = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)
    /**
     * The session token, the decrypted device id and secretkey are passed with each of the three
     * requests.
     */
    var token: String = ""
    var deviceId: String = ""
    var secretkey: String = "YOUR_SECRET_KEY"
    /**
     * Day bounds in dateFormat style. onCreate sets them to yesterday and onApply replaces them.
     * They are used only when a request is built with isFromStart false, where they are expanded
     * with 000000 and 235959 times.
     */
    var startDate=""
    var endDate=""
    /**
     * Chassis number of the selected vehicle, sent in the graph and event requests. onApply sets
     * it to the filter's value instead.
     */
    var vehicleTxt=""
    private lateinit var horizontalChargeAdapter: HorizontalChargeAdapter
    /**
     * Index of the chosen row in the intent's summary list. It must lie within summaryList or
     * onCreate throws.
     */
    private var position = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vehicle_charge_graph)
        VehicleUsageTrackerAPI("2102010")
        // selectedPos lives in the companion object and outlives this instance, so it is cleared
        // before the carousel is built.
        selectedPos = -1
        mPref = SharedPreferenceUtils(this)
        token = mPref!!.getString("token", "")
        // The stored device id is encrypted; it is decrypted once here and reused in every
        // request.
        deviceId = OurServicesActivity.CryptoAES.decrypt(mPref!!.getString("deviceid", ""))
        ShareUtils(this).bindEvent(
            EventDescriptions.Charging_Management_Graph.des,
            EventModals.Charging_Graph.modal,
            mPref
        )
        // Enqueued before the intent is parsed. The callback reads isDataFromIntent and
        // summaryModel, which the rest of onCreate sets synchronously before the main thread can
        // deliver the Retrofit response. layoutManager and horizontalChargeAdapter are also used
        // by that callback; they are likewise assigned later in this method and are ready by then.
        apiGraphSocLevel()
        val gson = Gson()
        // Start and end both default to yesterday, so a whole-day filter request covers that
        // single day.
        val c: Calendar = Calendar.getInstance()
        c.add(Calendar.DATE, -1)
        startDate = dateFormat.format(c.time)
        endDate = dateFormat.format(c.time)
        // Opened from a summary screen. The extra holds a JSON array of SummaryModel, and position
        // selects the vehicle whose chassis number drives the first graph and event requests.
        val isFromFleetListDetailSummary=intent.hasExtra("listOfChargeSummary")
        if (isFromFleetListDetailSummary) {
            isDataFromIntent = true
            position = intent.getIntExtra("position", 0)
            val charge_summary_list = intent.getStringExtra("listOfChargeSummary")
            val type: Type = object : TypeToken<List<SummaryModel>>() {}.type
            summaryList = gson.fromJson<Any>(charge_summary_list, type) as ArrayList<SummaryModel>
            summaryModel = summaryList[position]
            vehicleTxt=summaryModel?.chassisNo.toString()
            // Uses a rolling 24-hour window (isFromStart true), not the whole-day range set above.
            apiGraph(true)
            Log.e("TAG", "onClick2: ${ vehicleTxt  }")
            getChargeSummaryData(true)
        }else {
            isDataFromIntent = false
        }
        intent.putExtra("HEADER_VALUE", resources.getString(R.string.vehicle_charge_discharge_graph))
        setupActionBar(this.findViewById(R.id.headerLayout), intent)
        setupBottomNavigationControls(this.findViewById(R.id.bottomView), this, intent)
        setBottomView()
        // The filter icon toggles the bottom sheet.
        findViewById<AppCompatImageView>(R.id.btnFilter).setOnClickListener {
            showFragment()
        }
        // Horizontal carousel of vehicles. Items arrive through horizontalChargeAdapter.updateData
        // in the vehicle-list callback.
        layoutManager = LinearLayoutManager(this@VehicleChargeGraphActivity, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.rvChargingHistory).layoutManager = layoutManager
        horizontalChargeAdapter = HorizontalChargeAdapter(this, this)
        findViewById<RecyclerView>(R.id.rvChargingHistory).adapter =
            horizontalChargeAdapter

        // Both arrows step one item past the visible window. They do nothing until the vehicle
        // list has loaded.
        findViewById<ImageView>(R.id.ivLeftArrow).setOnClickListener {
            if(arrayList.isNotEmpty()) {
                findViewById<RecyclerView>(R.id.rvChargingHistory).layoutManager?.scrollToPosition(
                    layoutManager.findFirstVisibleItemPosition() - 1
                )
            }
        }
        findViewById<ImageView>(R.id.ivRightArrow).setOnClickListener {
            if(arrayList.isNotEmpty()) {
                findViewById<RecyclerView>(R.id.rvChargingHistory).layoutManager?.scrollToPosition(
                    layoutManager.findLastVisibleItemPosition() + 1
                )
            }
        }
        // Reports the visible range after each scroll so that scrollPosition can compare it with
        // the list ends.
        findViewById<RecyclerView>(R.id.rvChargingHistory).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val firstPos =
                    layoutManager.findFirstVisibleItemPosition()
                val lastPos = layoutManager.findLastVisibleItemPosition()
                scrollPosition(firstPos, lastPos)
            }
        })

        findViewById<AppCompatEditText>(R.id.edSearchVehicle).addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // The query is trimmed and upper-cased, then matched as a substring. For example,
            // typing " ab12" matches a registration number XAB123. An empty query skips filtering
            // and shows every vehicle.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val filteredList: ArrayList<GraphResponse> = ArrayList()
                if (s.toString() != "") {
                    for (i in 0 until mAllFleetList.size) {
                        // Vehicles without a registration number are matched by chassis number
                        if (mAllFleetList[i].regNo==null || mAllFleetList[i].regNo!!.isEmpty()){
                            if (mAllFleetList[i].chassisNo?.contains(s.toString().trim().uppercase(Locale.getDefault())) == true) {
                                filteredList.add(mAllFleetList[i])
                            }
                        }else{
                            if (mAllFleetList[i].regNo?.contains(s.toString().trim().uppercase(Locale.getDefault())) == true) {
                                filteredList.add(mAllFleetList[i])
                            }
                        }
                    }
                    // Hides the dropdown when nothing matches and shows it otherwise.
                    if (filteredList.isEmpty()) {
                        findViewById<CardView>(R.id.llCardSearchDropdown).isGone()
                    }else{
                        findViewById<CardView>(R.id.llCardSearchDropdown).isVisible()
                    }
                    adapterSearchVehicle?.filterList(filteredList)
                    adapterSearchVehicle?.notifyDataSetChanged()
                }else{
                    findViewById<CardView>(R.id.llCardSearchDropdown).isVisible()
                    adapterSearchVehicle?.filterList(mAllFleetList)
                    adapterSearchVehicle?.notifyDataSetChanged()
                }

            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        // The position passed here indexes the filtered dropdown list, not arrayList, so onClick
        // looks the vehicle up again by object.
        adapterSearchVehicle = SearchByEVVehicleAdapterTrack(this, mAllFleetList, object :
            SearchByEVVehicleAdapterTrack.OnItemClickListner {
            override fun onItemCLick(
                viewHolder: SearchByEVVehicleAdapterTrack.ViewHolder,
                fleetModel: GraphResponse,
                position: Int
            ) {
                // The search box shows the chassis number when the registration number is empty.
                if (fleetModel.regNo == ""){
                    findViewById<AppCompatEditText>(R.id.edSearchVehicle).setText(fleetModel.chassisNo)
                }else{
                    findViewById<AppCompatEditText>(R.id.edSearchVehicle).setText(fleetModel.regNo)
                }
                findViewById<CardView>(R.id.llCardSearchDropdown).isGone()

                onClick(position,fleetModel)
            }
        })
        findViewById<RecyclerView>(R.id.rcSearchVehicleCurrentStatus).adapter = adapterSearchVehicle
        findViewById<RecyclerView>(R.id.rcSearchVehicleCurrentStatus).layoutManager = LinearLayoutManager(this)
        adapterSearchVehicle?.notifyDataSetChanged()
        // Clearing the text runs the watcher's empty-query branch, which shows the dropdown with
        // every vehicle.
        findViewById<AppCompatImageView>(R.id.ivClose).setOnClickListener {
            findViewById<AppCompatEditText>(R.id.edSearchVehicle).setText("")
        }
    }
    /**
     * Default-selection path from the vehicle-list callback. It seeds filterData with a blank key
     * and value, the first vehicle's registration number, the Yesterday duration and yesterday's
     * dates, so the filter sheet opens matching the default view. It then loads the chart and
     * events for a rolling 24-hour window.
     */
    private fun callSocAfter(){
        filterData.putString("savedValue", "")
        filterData.putString("savedKey", "")
        if(arrayList.isNotEmpty()) {
            filterData.putString("savedVehTxt", arrayList[0].regNo)
        }
        filterData.putString("savedDuration", "Yesterday")
        filterData.putString("startDate", startDate)
        filterData.putString("endDate", endDate)

        apiGraph(true)
        Log.e("TAG", "onClick3: ${ vehicleTxt  }")
        getChargeSummaryData(true)

    }


    /**
     * Marks newPos as the carousel selection, scrolls to it and redraws the carousel. Unless
     * updatedReg is yes, it writes the vehicle's label into both the search box and the vehicle
     * label. The label is the registration number, or the chassis number when that is null or
     * empty. onApply passes yes because it has already set the label from the filter. newPos must
     * index arrayList.
     */
    private fun upDateAdapter(newPos: Int,updatedReg:String){
        selectedPos = newPos
        layoutManager.scrollToPosition(selectedPos)
        horizontalChargeAdapter.notifyDataSetChanged()
        if(!updatedReg.equals("yes")) {
            val label = if (arrayList[newPos].regNo.isNullOrEmpty()) arrayList[newPos].chassisNo.toString() else arrayList[newPos].regNo.toString()
            findViewById<AppCompatEditText>(R.id.edSearchVehicle).setText(label)
            findViewById<AppCompatTextView>(R.id.tvFilterVehicleTextGraph).text =
                label
        }
        // Setting the search text fires the text watcher, which can show the dropdown, so the
        // dropdown is hidden again as the last step.
        findViewById<CardView>(R.id.llCardSearchDropdown).isGone()
    }


    /**
     * Uses arrayList.indexOf, so it returns -1 when the model is not in arrayList.
     */
    private fun getPosition(graphResponse: GraphResponse): Int {
        return arrayList.indexOf(graphResponse)
    }
    /**
     * Charging status of the vehicle last chosen through onClick, passed to each new
     * EventsAdapter. It stays 0 until a vehicle is tapped.
     */
    private var selectedType=0
    /**
     * Called by carousel taps and by the search dropdown. The index is recomputed from the model
     * and shadows the position argument, so it refers to arrayList. The vehicle's chargingStatus
     * must be non-null.
     */
    override fun onClick(position: Int, model: GraphResponse) {

        val position= getPosition(model)
        vehicleTxt=arrayList[position].chassisNo.toString()

        upDateAdapter(position,"")

        selectedType=arrayList[position].chargingStatus!!
        apiGraph(true)
        Log.e("TAG", "onClick1: ${ vehicleTxt  }")

        getChargeSummaryData(true)
    }
    /**
     * Fetches the charging events for vehicleTxt. With isFromStart true the window is a rolling 24
     * hours: from yesterday's date plus the current clock time to today's date plus the same time,
     * so at 14:05:09 both ends finish in 140509. Otherwise the window runs from startDate at
     * 000000 to endDate at 235959.
     */
    private fun getChargeSummaryData(isFromStart:Boolean) {
        val startTime:String
        val endTime:String
        if(isFromStart){
            val c=Calendar.getInstance()
            c.add(Calendar.DATE,-1)
            val hour=c[Calendar.HOUR].toString()
            val min=c[Calendar.MINUTE].toString()
            val sec=c[Calendar.SECOND].toString()
            val simpleDateFormat = SimpleDateFormat("HHmmss")
           val time = simpleDateFormat.format(Date())
            val hourString = if (hour.length == 1) "0$hour" else hour
            val minString = if(min.length==1) "0$min" else min
            val secString = if(sec.length==1) "0$sec" else sec
            // Only the date comes from c; the clock part is the current time held in time.
            startTime=dateFormat.format(c.time)+time
            c.add(Calendar.DATE,1)
            endTime=dateFormat.format(c.time)+time
        }else{
            startTime=startDate+"000000"
            endTime=endDate+"235959"
        }
        // Progress is hidden in both the response and the failure callback.
        ProgressDialogUtils.getInstance().showProgress(this, false)
        val chargeRequestModel = RequestChargeModel(ChargeRequest(
            RequestDataCharge(2,vehicleTxt,1,
            startTime, endTime,"","",
            "","","0","10","","",false)))

        ApiClient.apiClientFleet!!.create(ApiInterface::class.java)
            .getChargeSummaryList(token, secretkey, deviceId, chargeRequestModel)
            .enqueue(object : Callback<ChargeSummaryModel> {
                override fun onResponse(
                    call: Call<ChargeSummaryModel>,
                    response: Response<ChargeSummaryModel>
                ) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    // A successful response with a body replaces the event list. An empty list
                    // swaps in the no-event card.
                    if (response.isSuccessful) {
                        if (response.body() != null) {
                            Log.e("sdjnkMYREs",Gson().toJson(response.body()))
                            val summaryDetails = response.body()!!.summaryModel.chargingSummaryList
                            arrayListEvents.clear()
                            for (i in summaryDetails) {
                                arrayListEvents.add(i)
                            }
                            Log.e("sdjnkMYREs",arrayList.size.toString()+"--ok")
                            if (arrayListEvents.isNotEmpty()) {
                                findViewById<CardView>(R.id.cvNoEvent).visibility = View.GONE
                                findViewById<CardView>(R.id.cvEvent).visibility = View.VISIBLE
                                // A new adapter is created for each response, with the current
                                // selectedType and this activity as the row-click listener.
                                findViewById<RecyclerView>(R.id.rcyEvent).adapter =
                                    EventsAdapter(this@VehicleChargeGraphActivity, arrayListEvents ,selectedType,this@VehicleChargeGraphActivity)

                            } else {
                                findViewById<CardView>(R.id.cvEvent).visibility = View.GONE
                                findViewById<CardView>(R.id.cvNoEvent).visibility = View.VISIBLE
                            }
                        }
                    } else {
                        // A 401 status means the session expired and opens the re-login popup.
                        // Other error codes and network failures leave the previous events on
                        // screen.
                        if (response.code() == 401) {
                            CommonMethods.dialogtokenPopup(
                                this@VehicleChargeGraphActivity, SharedPreferenceUtils(
                                    this@VehicleChargeGraphActivity
                                ), getString(R.string.invalid_session_expired_people_login_again)
                            )
                        }
                    }
                }

                override fun onFailure(
                    call: Call<ChargeSummaryModel>,
                    t: Throwable
                ) {
                    ProgressDialogUtils.getInstance().hideProgress()
                }
            })

    }
    /**
     * Fetches chart points for vehicleTxt over the same windows as getChargeSummaryData. A
     * non-empty result redraws the chart. An empty result, an error status or a failure shows the
     * no-graph state.
     */
    private fun apiGraph(isFromStart:Boolean) {
        val startTime:String
        val endTime:String
        if(isFromStart){
            val c=Calendar.getInstance()
            c.add(Calendar.DATE,-1)
            val hour=c[Calendar.HOUR].toString()
            val min=c[Calendar.MINUTE].toString()
            val sec=c[Calendar.SECOND].toString()
            val simpleDateFormat = SimpleDateFormat("HHmmss")
            val time = simpleDateFormat.format(Date())
            val hourString = if (hour.length == 1) "0$hour" else hour
            val minString = if(min.length==1) "0$min" else min
            val secString = if(sec.length==1) "0$sec" else sec
            startTime=dateFormat.format(c.time)+time
            c.add(Calendar.DATE,1)
            endTime=dateFormat.format(c.time)+time
        }else{
            startTime=startDate+"000000"
            endTime=endDate+"235959"
        }
        ProgressDialogUtils.getInstance().showProgress(this, false)
        val getChargeListModel = RequestChargeModel(
            ChargeRequest(
                RequestDataCharge(
                    2, vehicleTxt, 1, startTime, endTime, "", "", "",
                    "", "0", "0", "", "", false
                )
            )
        )
        ApiClient.apiClientFleet!!.create(ApiInterface::class.java)
            .getChargeGraph(token, secretkey, deviceId, getChargeListModel)
            .enqueue(object : Callback<`in`.here.volvo.android.fleetdashboard.chargemanagement.model.Response> {
                override fun onResponse(
                    call: Call<`in`.here.volvo.android.fleetdashboard.chargemanagement.model.Response>,
                    response: Response<`in`.here.volvo.android.fleetdashboard.chargemanagement.model.Response>
                ) {
                    // Exceptions thrown while handling the body, including those from
                    // setUpLineChart, are logged and swallowed, so hideProgress below still runs.
                    try {
                        if (response.isSuccessful) {
                            // A null body or a null responseModel changes nothing on screen.
                            if(response.body()!=null) {
                                if(response.body()?.responseModel!=null) {
                                    // graphList is replaced before the chart is rebuilt, so the
                                    // formatter and the selection handler read the new points.
                                    graphList = response.body()!!.responseModel.evGraphResult
                                    Log.e("TAG", "onResponse:Getting Graph list ${graphList.size}")
                                    if (graphList.isNotEmpty()) {
                                        findViewById<ConstraintLayout>(R.id.clNoGraph).isGone()
                                        findViewById<LineChart>(R.id.lineChart).isVisible()

                                        setUpLineChart()
                                    } else {
                                        setGraphVisibility()
                                    }
                                }
                            }

                        } else {
                            setGraphVisibility()
                        }
                    } catch (e: Exception) {
                        Log.e("TAG", "onResponse: ${e.message}" )
                    }
                    ProgressDialogUtils.getInstance().hideProgress()


                }

                override fun onFailure(
                    call: Call<`in`.here.volvo.android.fleetdashboard.chargemanagement.model.Response>,
                    t: Throwable
                ) {
                    Log.e("TAG", "onFailure: ${t.message}" )
                    ProgressDialogUtils.getInstance().hideProgress()
                    setGraphVisibility()
                }
            })
    }
    /**
     * No-graph state: the placeholder is shown and the chart hidden, and the header values reset
     * to dashes with the red battery icon.
     */
    private fun setGraphVisibility(){
        findViewById<ConstraintLayout>(R.id.clNoGraph).isVisible()
        findViewById<LineChart>(R.id.lineChart).isGone()
        findViewById<AppCompatTextView>(R.id.tvFuelLevel).text = "-"
            findViewById<AppCompatTextView>(R.id.tvGraphKms).text = "-"
            findViewById<AppCompatTextView>(R.id.tvGraphTime).text = "-"
        findViewById<AppCompatImageView>(R.id.imgSocLevel).setImageResource(R.drawable.red_battery)

    }
    /**
     * Rebuilds the chart from graphList. The header first shows the first point. Each point then
     * becomes an Entry with its list index as x and its state of charge as y, so three points with
     * soc 40, 55 and 60 give (0,40), (1,55) and (2,60). The y axis is fixed to 0–100, and x labels
     * are mapped back to times by MyXAxisValueFormatter.
     */
    private fun setUpLineChart(){
        if (graphList.isNotEmpty()) {
            setHighLightData(graphList[0])
        }
        val highLightData = ArrayList<GraphDetails>()
        findViewById<LineChart>(R.id.lineChart).invalidate()
        // Clearing drops the previous vehicle's data set before the new one is added.
        findViewById<LineChart>(R.id.lineChart).clear()
        val dataSets = ArrayList<ILineDataSet>()
        findViewById<ConstraintLayout>(R.id.clNoGraph).isGone()
        findViewById<LineChart>(R.id.lineChart).isVisible()
        findViewById<LineChart>(R.id.lineChart).isHorizontalScrollBarEnabled =
            false
        // Taps are routed to onValueSelected, which reads graphList at the tapped x.
        findViewById<LineChart>(R.id.lineChart).setOnChartValueSelectedListener(this)
        findViewById<LineChart>(R.id.lineChart).setPinchZoom(true)
        findViewById<LineChart>(R.id.lineChart).setScaleEnabled(true)
        findViewById<LineChart>(R.id.lineChart).isDoubleTapToZoomEnabled = false
        findViewById<LineChart>(R.id.lineChart).setTouchEnabled(true)
        findViewById<LineChart>(R.id.lineChart).isDragEnabled = false
        val x: XAxis = findViewById<LineChart>(R.id.lineChart).xAxis
        x.position = XAxis.XAxisPosition.BOTTOM
        x.setDrawAxisLine(true)
        x.setDrawGridLines(false)
        x.axisLineWidth = 2f
        x.granularity = 1f
        x.enableGridDashedLine(10f, 10f, 2f)
        x.valueFormatter = MyXAxisValueFormatter()
        // Forces exactly five evenly spaced labels. Their x values can fall between points, and
        // the formatter truncates them to an index.
        x.setLabelCount(5, true)
        x.axisLineColor = getColor(R.color.graph_line_color)
        x.textColor = getColor(R.color.graph_label_color)
        x.axisLineWidth = 1f
        x.setAvoidFirstLastClipping(true)

        findViewById<LineChart>(R.id.lineChart).axisRight.isEnabled = false
        val y: YAxis = findViewById<LineChart>(R.id.lineChart).axisLeft
        y.setDrawAxisLine(true)
        y.setDrawGridLines(true)
        y.axisLineWidth = 2f
        y.enableGridDashedLine(10f, 10f, 0f)
        y.axisLineColor = getColor(R.color.graph_line_color)
        y.textColor = getColor(R.color.graph_label_color)
        y.axisLineWidth = 1f
        // State of charge is shown as a percentage on a fixed 0 to 100 scale.
        y.setStartAtZero(true)
        y.setAxisMaxValue(100f)

        findViewById<LineChart>(R.id.lineChart).description.isEnabled = false
        findViewById<LineChart>(R.id.lineChart).legend.isEnabled = false

        val vals1 = ArrayList<Float>()
        for (i in graphList.indices) {
            vals1.add(graphList[i].soc.toFloat())
        }
        val values1 = ArrayList<Entry>()
        // Entry x is the index in graphList; onValueSelected and the axis formatter both depend on
        // this.
        for ((i, value) in vals1.withIndex()) {
            values1.add(Entry(i.toFloat(), value))
        }
        val d1 = LineDataSet(values1, "DataSet 1")
        d1.lineWidth = 2.5f
        d1.setDrawFilled(false)
        d1.setDrawCircles(false)
        d1.setDrawCircleHole(false)
        d1.setDrawIcons(false)
        d1.setDrawValues(false)
        d1.setValueTextSize(0f)
        d1.color = Color.parseColor("#4b84f7")
        d1.mode = LineDataSet.Mode.LINEAR



        dataSets.add(d1)

        val lineData = LineData(dataSets)
        findViewById<LineChart>(R.id.lineChart).data = lineData

        val myMarkerView =
            MyMarkerView(this, R.layout.custom_marker_view_ev, highLightData)

        myMarkerView.chartView = findViewById<LineChart>(R.id.lineChart)
        findViewById<LineChart>(R.id.lineChart).setMarker(myMarkerView)
        findViewById<LineChart>(R.id.lineChart).invalidate()
    }


    /**
     * Turns the tapped entry's x back into a graphList index and fills the header. It shows soc
     * with a percent sign, eDateTime as day, month, year and 12-hour time, and odometer truncated
     * to whole kilometres. The #,##,### pattern groups by its last group size, three, so 1234567.8
     * shows as 1,234,567 KMs.
     */
    override fun onValueSelected(e: Entry?, h: Highlight?) {
        val position = e!!.x.toInt()
        val graphDetail = graphList[position]
        findViewById<AppCompatTextView>(R.id.tvFuelLevel).text = graphDetail.soc+ "%"
        val date = Date(graphDetail.eDateTime)
        val simpleDateFormat = SimpleDateFormat("dd MMM yyyy hh:mm a")
        val finalStringDate = simpleDateFormat.format(date)
        findViewById<AppCompatTextView>(R.id.tvGraphTime).text = finalStringDate.toString()
        val symbols = DecimalFormatSymbols(Locale.getDefault())
        symbols.groupingSeparator = ','
        val format = DecimalFormat("#,##,###", symbols)

        findViewById<AppCompatTextView>(R.id.tvGraphKms).text = format.format(graphDetail.odometer.toDouble().toInt()).plus(" KMs")
        // Battery icon bands here: up to 25 is red, 26 to 70 is yellow and above 70 is green, so
        // 70 shows yellow and 71 green. soc must be an integer string for toInt to succeed.
        when {
            graphDetail.soc.toInt() <= 25 -> {
                findViewById<AppCompatImageView>(R.id.imgSocLevel).setImageResource(R.drawable.red_battery)
            }
            graphDetail.soc.toInt()>=25 && graphDetail.soc.toInt() <= 70 -> {
                findViewById<AppCompatImageView>(R.id.imgSocLevel).setImageResource(R.drawable.yellow_battery)
            }
            else -> {
                findViewById<AppCompatImageView>(R.id.imgSocLevel).setImageResource(R.drawable.green_battery)
            }
        }
    }

    /**
     * Clearing a selection only redraws the chart; the header keeps its last values.
     */
    override fun onNothingSelected() {
        findViewById<LineChart>(R.id.lineChart).invalidate()
    }
    /**
     * Labels the x axis. The value is truncated to a graphList index, and that point's eDateTime
     * is shown as 12-hour hours and minutes. An index outside graphList, or any other failure,
     * gives an empty label.
     */
    inner class MyXAxisValueFormatter  : ValueFormatter() {
        private val sdf: SimpleDateFormat

        init {
            sdf = SimpleDateFormat("hh:mm", Locale.getDefault())
        }
        override fun getAxisLabel(value: Float, axis: AxisBase): String {
            return try {
                val date = Date(graphList[value.toInt()].eDateTime)
                sdf.format(date)
            } catch (e: Exception) {
                ""
            }
        }
    }
    /**
     * Pop-up marker for a highlighted point. refreshContent passes the highlighted y value, the
     * state of charge, to the inner lookup, which resolves a list item and fills the header
     * through the activity's setHighLightData.
     */
    @SuppressLint("MissingInflatedId")
    private inner class MyMarkerView(
        context: VehicleChargeGraphActivity,
        layoutResource: Int,
        val list : ArrayList<GraphDetails>) : MarkerView(context, layoutResource) {

        override fun refreshContent(e: Entry, highlight: Highlight) {
            super.refreshContent(e, highlight)
            setHighLightData(highlight.y.toInt())

        }
        /**
         * Centres the marker on the point: an 80 by 40 marker is shifted by (-40, -20).
         */
        override fun getOffset(): MPPointF {
            return MPPointF((-(width / 2)).toFloat(), (-(height / 2)).toFloat())
        }
        /**
         * Finds the list item whose integer soc equals the given value. The scan keeps the last
         * match, so soc 55 at indices 2 and 7 picks 7, and no match falls back to index 0. An
         * empty list leaves the header unchanged.
         */
        private fun setHighLightData(soc: Int) {
            if (list.isNotEmpty()) {
                var positionSoc = 0
                for((i, graph) in list.withIndex()) {
                    val socValue = graph.soc.toInt()
                    if (soc == socValue) {
                        positionSoc = i
                        Log.e("TAG", "refreshContent:positionSoc $socValue")

                    }
                }
                val graphDetail = list[positionSoc]
                this@VehicleChargeGraphActivity.setHighLightData(graphDetail)

            }

        }
    }

    /**
     * Fills the header the same way as onValueSelected. It is used for the first point when the
     * chart is built and for marker lookups. Battery bands here: up to 20 is red, 21 to 60 is
     * yellow and above 60 is green.
     */
    private fun setHighLightData(graphDetail:GraphDetails){
        findViewById<AppCompatTextView>(R.id.tvFuelLevel).text = graphDetail.soc+ "%"
        val date = Date(graphDetail.eDateTime)
        val simpleDateFormat = SimpleDateFormat("dd MMM yyyy hh:mm a")
        val finalStringDate = simpleDateFormat.format(date)
        findViewById<AppCompatTextView>(R.id.tvGraphTime).text = finalStringDate.toString()
        val symbols = DecimalFormatSymbols(Locale.getDefault())
        symbols.groupingSeparator = ','
        val format = DecimalFormat("#,##,###", symbols)

        findViewById<AppCompatTextView>(R.id.tvGraphKms).text = format.format(graphDetail.odometer.toDouble().toInt()).plus(" KMs")
        when {
            graphDetail.soc.toInt() <= 20 -> {
                findViewById<AppCompatImageView>(R.id.imgSocLevel).setImageResource(R.drawable.red_battery)
            }
            graphDetail.soc.toInt()>=20 && graphDetail.soc.toInt() <= 60 -> {
                findViewById<AppCompatImageView>(R.id.imgSocLevel).setImageResource(R.drawable.yellow_battery)
            }
            else -> {
                findViewById<AppCompatImageView>(R.id.imgSocLevel).setImageResource(R.drawable.green_battery)
            }
        }
    }

    /**
     * Loads the vehicle list for the carousel and search, with first field 1 and an empty vehicle.
     * The window is a rolling 24 hours ending now. The hour comes from the 24-hour clock and each
     * part is zero-padded, so 9:05:03 becomes 090503.
     */
    private fun apiGraphSocLevel() {
        ProgressDialogUtils.getInstance().showProgress(this, false)
        val c = Calendar.getInstance()
        c.add(Calendar.DATE, -1)
        val hour = "%02d".format(Locale.ENGLISH, c[Calendar.HOUR_OF_DAY])
        val min = "%02d".format(Locale.ENGLISH, c[Calendar.MINUTE])
        val sec = "%02d".format(Locale.ENGLISH, c[Calendar.SECOND])
        val startTime = dateFormat.format(c.time) + hour + min + sec
        c.add(Calendar.DATE, 1)
        val endTime = dateFormat.format(c.time) + hour + min + sec

        val getChargeListModel = RequestChargeModel(ChargeRequest(RequestDataCharge(1,"", 1, startTime,
            endTime, "", "", "", "", "0", "0", null, null,false)))

        ApiClient.apiClientFleet!!.create(ApiInterface::class.java)
            .getChargeGraphList(token, secretkey, deviceId, getChargeListModel)
            .enqueue(object : Callback<EVGraphModel> {
                override fun onResponse(
                    call: Call<EVGraphModel>,
                    response: Response<EVGraphModel>
                ) {
                    if (response.isSuccessful) {
                        if (response.body() != null) {
                            try {
                                arrayList = response.body()!!.graphResponseModel.graphListView
                                if (arrayList.isNotEmpty()) {
                                    // Opened from a summary: selects the last vehicle whose
                                    // chassis number equals the intent's, or index 0. The graph
                                    // and events were already requested in onCreate, so only the
                                    // selection is updated here.
                                    if(isDataFromIntent){
                                        var  positionR=0
                                        for ((i,res) in arrayList.withIndex()) {
                                            if (summaryModel?.chassisNo == arrayList[i].chassisNo) {
                                                positionR=i
                                            }

                                        }
                                        upDateAdapter(positionR,"")

                                    }else{
                                        // Default path: the first vehicle becomes the selection
                                        // and its chart and events load through callSocAfter.
                                        // upDateAdapter runs after setText, so the dropdown opened
                                        // by the watcher ends up hidden.
                                        vehicleTxt=arrayList[0].chassisNo.toString()
                                        findViewById<AppCompatEditText>(R.id.edSearchVehicle).setText(arrayList[0].regNo)
                                        callSocAfter()
                                        upDateAdapter(0,"")

                                    }

                                }
                                // The search list and the carousel get the new data after the
                                // selection above. An exception anywhere in this block is logged
                                // and skips these two steps.
                                mAllFleetList = response.body()!!.graphResponseModel.graphListView
                                horizontalChargeAdapter.updateData(arrayList)
                            } catch (e: Exception) {
                                Log.e("TAG", "onResponse: ${e.message}")
                            }
                        }
                    } else {
                        // A 401 status opens the re-login popup and other error codes show a
                        // toast. A network failure only hides progress.
                        if (response.code() == 401) {
                            CommonMethods.dialogtokenPopup(
                                this@VehicleChargeGraphActivity, SharedPreferenceUtils(
                                    this@VehicleChargeGraphActivity
                                ), getString(R.string.invalid_session_expired_people_login_again)
                            )
                        } else {
                            CommonMethods.openToastMessagePopup(
                                this@VehicleChargeGraphActivity,
                                resources
                                    .getString(R.string.something_wrong_with_response)
                            )
                        }
                    }
                    ProgressDialogUtils.getInstance().hideProgress()
                }

                override fun onFailure(call: Call<EVGraphModel>, t: Throwable) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    Log.e("TAG", "onFailure: ${t.message}")
                }
            })
    }


    /**
     * Called from the scroll listener with the first and last visible positions. It compares them
     * with the ends of arrayList: both ends visible, only the start, only the end, or neither.
     * Each case sets both arrow icons.
     */
    @SuppressLint("SetTextI18n")
    private fun scrollPosition(startPositionItem:Int, endPositionItem:Int) {
        if (startPositionItem == 0 && arrayList.size - 1 == endPositionItem) {
            findViewById<ImageView>(R.id.ivLeftArrow).setImageResource(R.drawable.ic_next_arrow)
            findViewById<ImageView>(R.id.ivRightArrow).setImageResource(R.drawable.ic_next_arrow)
        } else if (startPositionItem == 0) {
            findViewById<ImageView>(R.id.ivLeftArrow).setImageResource(R.drawable.ic_next_arrow)
            findViewById<ImageView>(R.id.ivRightArrow).setImageResource(R.drawable.ic_next_arrow)
        } else if (arrayList.size - 1 == endPositionItem) {
            findViewById<ImageView>(R.id.ivLeftArrow).setImageResource(R.drawable.ic_next_arrow)
            findViewById<ImageView>(R.id.ivRightArrow).setImageResource(R.drawable.ic_next_arrow)
        } else {
            findViewById<ImageView>(R.id.ivLeftArrow).setImageResource(R.drawable.ic_next_arrow)
            findViewById<ImageView>(R.id.ivRightArrow).setImageResource(R.drawable.ic_next_arrow)
        }
    }


    /**
     * Overrides the base activity's bottom bar. The variant with the home button is shown, home is
     * grey and the Our Services tab is tinted as active.
     */
    override fun setBottomView() {
        findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homegrey)
        findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.darkblue))
        findViewById<RelativeLayout>(R.id.rlbottomViewWithHome).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.rlbottomViewWithoutHome).visibility = View.GONE
        findViewById<ImageView>(R.id.ivOurServices).setColorFilter(
            ContextCompat.getColor(this, R.color.colorPrimaryDark),
            PorterDuff.Mode.SRC_IN
        )
        findViewById<AppCompatTextView>(R.id.tvOurServices)
            .setTextColor(resources.getColor(R.color.colorPrimaryDark))
    }


    /**
     * Toggles the filter sheet. If the fragment's static instance has a showing dialog, that
     * dialog is dismissed; otherwise a new sheet opens with filterData and this screen's tag. The
     * search dropdown and keyboard are closed first.
     */
    private fun showFragment() {
        hideSearchBarList()
        hideKeyboard(this)
        var bottomsheetdialog: BottomSheetDialog? = null
        if (BottomFilterPlugInFragment.getInstance() != null) bottomsheetdialog =
            BottomFilterPlugInFragment.getInstance()!!.bottomSheetDialog
        if (bottomsheetdialog != null && bottomsheetdialog.isShowing) bottomsheetdialog.dismiss() else {
            BottomFilterPlugInFragment.newInstance(filterData, "VehicleGraphActivity")
                .show(
                    supportFragmentManager, "BottomFilterPlugInFragment"
                )
        }

    }

    /**
     * Closes the dropdown if it is open and removes focus from the search box.
     */
    private fun hideSearchBarList() {
        if (findViewById<CardView>(R.id.llCardSearchDropdown).visibility == View.VISIBLE) {
            findViewById<CardView>(R.id.llCardSearchDropdown).isGone()
        }
        findViewById<AppCompatEditText>(R.id.edSearchVehicle).clearFocus()
    }

    /**
     * Handles the filter sheet's result. The choices are stored in filterData so the sheet reopens
     * with them, and value, a chassis number, becomes vehicleTxt. The carousel selects the last
     * vehicle whose chassis number equals value, or index 0, passing yes so the label set here is
     * kept. The chart and events then load for whole days from startDate to endDate.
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
    ) {
        findViewById<AppCompatTextView>(R.id.tvFilterDurationF).text = durationTxt
        filterData.putString("savedKey", key)
        filterData.putString("savedValue", value)
        filterData.putString("savedVehTxt", vehicleTxt)
        filterData.putString("savedDuration", durationTxt)
        filterData.putString("startDate", startDate)
        filterData.putString("endDate", endDate)
        filterData.putInt("type", selectedTypeVal)
        // A value containing a dash shows only the text before the first dash, so ABC-123 is
        // labelled ABC.
        if (value.contains("-",true)){
            val regRes=value.split("-")
            findViewById<AppCompatTextView>(R.id.tvFilterVehicleTextGraph).text = regRes[0]

        }else{
            findViewById<AppCompatTextView>(R.id.tvFilterVehicleTextGraph).text = vehicleTxt
        }
        this.vehicleTxt=value
        this.startDate=startDate
        this.endDate=endDate
        if(arrayList.isNotEmpty()) {
            var posUpr = 0
            for ((i, res) in arrayList.withIndex()) {
                if (value == arrayList[i].chassisNo) {
                    posUpr = i
                }

            }
            upDateAdapter(posUpr, "yes")
        }
        apiGraph(false)
        Log.e("TAG", "onClick4: ${ value  }")
        getChargeSummaryData(false)

    }

    /**
     * Opens the details screen with the whole event list as JSON and the tapped index, using the
     * same extra keys this activity reads in onCreate.
     */
    override fun onItemClick(position: Int) {
        val gson = Gson()
        val chargeList = gson.toJson(arrayListEvents)
        val intent=Intent(this@VehicleChargeGraphActivity, ChargeDetailsShowActivity::class.java)
        intent.putExtra("isViewFromGraph",true)
        intent.putExtra("listOfChargeSummary", chargeList)
        intent.putExtra("position", position)
        startActivity(intent)
    }
    /**
     * selectedPos is shared by all instances of this activity; -1 means no carousel item is
     * selected.
     */
    companion object {
        var selectedPos:Int=-1
    }



}
