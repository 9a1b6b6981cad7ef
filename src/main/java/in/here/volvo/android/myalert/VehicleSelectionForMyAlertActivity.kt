/*
 * Implements a screen where the user picks which vehicles an alert setting applies to, then sends
 * that setting to the server. The vehicle list is loaded page by page through MyAlertApiManager,
 * with fixed request headers built once in initParams. Each page is appended to alertList and, at
 * the same index, to selectedVehicleList, which stores each vehicle's on/off flag and threshold
 * value. The adapter reports checkbox and threshold changes back by position, and a bottom filter
 * sheet resets the lists and paging through selectedFilterId. On Done, the whole
 * selectedVehicleList is sent to the endpoint that matches the KPI header, and a success popup
 * closes the screen.
 */
package `in`.here.volvo.android.myalert

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.gson.Gson

import `in`.here.volvo.android.R
import `in`.here.volvo.android.extentions.clear
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.myalert.adapter.VehicleListAdapter
import `in`.here.volvo.android.myalert.api.APICallBackResult
import `in`.here.volvo.android.myalert.api.MyAlertApiManager
import `in`.here.volvo.android.myalert.modal.DrivingBehaviorRequestModal
import `in`.here.volvo.android.myalert.modal.ManageDrivingBehaviourAlertRequest
import `in`.here.volvo.android.myalert.modal.RequestDrivingBehaviour
import `in`.here.volvo.android.myalert.modal.RequestDrivingBehaviourData
import `in`.here.volvo.android.myalert.modal.VehicleSelectedModal
import `in`.here.volvo.android.myalert.requestModel.RequestData
import `in`.here.volvo.android.myalert.requestModel.VehicleListRequest
import `in`.here.volvo.android.myalert.requestModel.VehicleListRequestModel
import `in`.here.volvo.android.myalert.responsemodels.DrivingBehaviorResponse
import `in`.here.volvo.android.myalert.responsemodels.KPISubCategory
import `in`.here.volvo.android.myalert.responsemodels.ThresholdDetails
import `in`.here.volvo.android.myalert.responsemodels.VehicleDetails
import `in`.here.volvo.android.myalert.responsemodels.VehicleListResponse
import `in`.here.volvo.android.trackfleet.model.FleetGroupModel
import `in`.here.volvo.android.trackfleet.model.FleetSubGroupModel
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.RecyclerViewScrollListener
import `in`.here.volvo.android.utils.SharedPreferenceUtils

import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.regex.Pattern

/**
 * Reads the chosen KPI from the kpiDetails intent extra, which must hold KPISubCategory JSON.
 * Every method that builds a request parses it again, so the activity does not start without that
 * extra.
 */
class VehicleSelectionForMyAlertActivity : VECVBaseLocaleActivity() {
    lateinit var mPref: SharedPreferenceUtils
    /**
     * Created on the first page of each load cycle, removed from the list when the filter changes,
     * and switched on or off after each response to control whether scrolling to the end loads
     * another page.
     */
    private var recyclerViewScrollListener: RecyclerViewScrollListener? = null
    /**
     * Page number sent in the next list request. It starts at 0, is raised by one on each
     * end-of-scroll, and goes back to 0 when the filter changes.
     */
    var currentPagecount = 0
    /**
     * Number of pages of capsize vehicles, worked out once in onCreate from
     * MyConstants.countvehicle. It is not updated from the server's totalElements.
     */
    var totalPageCount: Int = 0
    /**
     * Set from totalPageCount after the first page of a load cycle. It is cleared once the page
     * counter reaches totalPageCount, which stops further end-of-scroll loads.
     */
    var isPaginate = false
    /**
     * Request headers passed to every MyAlertApiManager call in this class. They are filled once
     * in initParams, so initParams must run before the first request.
     */
    var map = HashMap<String, String>()

    /**
     * State handed to the bottom filter sheet so it can show the previous choice. Keys are seeded
     * in initParams and overwritten by selectedFilterId.
     */
    val filterData = bundleOf()
    /**
     * Label shown in tvFilter and stored under savedKey. It resets to the all-vehicles text when
     * the filter is cleared.
     */
    var FilterAMC = "All Vehicles"
    var filterPosition: Int = 0
    var adapter: VehicleListAdapter? = null
    var type=""
    var searchValue = ""
    /**
     * Filter mode sent to the server as a string, one more than the filter position chosen in the
     * sheet. Position 0 gives "1", which matches this default.
     */
    var filterType = "1"
    /**
     * Page size used only to work out totalPageCount. The list request sends its own literal 10,
     * so the two values have to be kept equal.
     */
    var capsize = 10

    /**
     * Passed back to MyAlertActivity.setRefreshPage when the success popup is closed.
     */
    var pageType: String?=null

    /**
     * Threshold options from the KPI. They are replaced only when the parsed KPI has non-null
     * thresholdDetails, and are handed to the adapter with every list update.
     */
    var thresholdList: ArrayList<ThresholdDetails>? = null
    /**
     * True until the first non-empty page of a load cycle arrives. That page replaces the lists
     * and attaches the scroll listener, while later pages only append.
     */
    var isApiCallFirstTime = true
    /**
     * All vehicles loaded so far in the current filter, in server order. It is the source for
     * search filtering, select-all and the "Showing" counter.
     */
    var alertList = ArrayList<VehicleDetails>()
    /**
     * When the first page arrives with select-all off, it points to the same list object as
     * alertList, so later pages appended to alertList also appear here. The select-all handler
     * gives this list to the adapter.
     */
    var defaultAlertList = ArrayList<VehicleDetails>()
    /**
     * Parallel to alertList: entry i holds the chassis number, the active flag and the threshold
     * value of vehicle i. The adapter edits entries by position, and the whole list is the vehicle
     * payload sent on Done.
     */
    var selectedVehicleList = ArrayList<VehicleSelectedModal>()
    /**
     * Index into the threshold options, read from the intent (0 if the extra is absent) and passed
     * on to the adapter.
     */
    var thresholdPosition = 0
    /**
     * Total matching vehicles as reported by the server's totalElements. It stays an empty string
     * until a page carrying that field arrives.
     */
    var vehicleAllCount = ""
    var kpiId = ""
    /**
     * The JVM name is changed because the kpiId property already generates a getKpiId() getter
     * with the same signature, and the two would clash.
     */
    @JvmName("kpiIdFn") fun getKpiId() = kpiId
    /**
     * Count shown as "N Selected". The Done button reads that label text, not this field, to block
     * an empty send, so the label format and this count must stay in step.
     */
    var totalSelectedVehicle = 0
    /**
     * Select-all toggle state. While it is on, pages that arrive later are added with every
     * vehicle inactive.
     */
    var isSelectedVehicle: Boolean = false
    /**
     * Runs on the main looper, so the delayed filter can touch views directly. Each keystroke
     * removes the pending run before posting a new one.
     */
    private val filterHandler = Handler(Looper.getMainLooper())
    private val FILTER_DELAY: Long = 300 //ms
    /**
     * Order matters here: initParams builds the header map and reads intent extras, initUI creates
     * the adapter, and only then does getVehicleList send the first request, whose callback fills
     * the adapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vechicle_selection_for_my_alert)

        setupBottomNavigationControls(
            findViewById(R.id.bottomBar),
            this,
            intent
        )
        // getStringExtra can return null. toString() then turns it into the text "null" instead of
        // failing.
        if (intent.hasExtra("type")){
            type = intent.getStringExtra("type").toString()
        }
        setBottomView()

        setupActionBar(findViewById(R.id.headerLayout),intent)

        findViewById<AppCompatTextView>(R.id.tvHeader).text = resources.getString(R.string.my_alerts)

        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            onBackPressed()
        }

        val countvehicle = MyConstants.countvehicle.toInt()
        // Ceiling division without floating point. For example, 23 vehicles with capsize 10 gives
        // (23 + 9) / 10 = 3 pages, 20 gives 2, and 0 gives 0.
        totalPageCount = (countvehicle + capsize - 1) / capsize


        // kpiId is filled from the KPI's kpiHeader field, not from its kpiId field.
        kpiId =Gson().fromJson(intent.getStringExtra("kpiDetails"),KPISubCategory::class.java).kpiHeader.toString()
        initParams()
        initUI()

        getVehicleList()
    }

    /**
     * Sets up the list and the search box. The search box filters only vehicles that are already
     * loaded and sends no request.
     */
    private fun initUI() {
        findViewById<RecyclerView>(R.id.rvVehicleList).layoutManager = LinearLayoutManager(this)


        adapter = VehicleListAdapter()

        findViewById<RecyclerView>(R.id.rvVehicleList).adapter = adapter
        // With no item animator, notifyDataSetChanged redraws the rows without change animations.
        findViewById<RecyclerView>(R.id.rvVehicleList).itemAnimator = null

        findViewById<ImageButton>(R.id.clearText).setOnClickListener {
            findViewById<AppCompatEditText>(R.id.EDSearchVehicle).clear()
        }
        findViewById<AppCompatEditText>(R.id.EDSearchVehicle).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {

            }

            override fun onTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {

                // Debounce filtering while the user types
                filterHandler.removeCallbacksAndMessages(null)
                // The delayed block runs 300 ms after the last change, using the text from that
                // change. Typing "ab" quickly runs the filter once, with "ab".
                filterHandler.postDelayed({
                    // Paging by scroll is switched on again only when the box is empty. While a
                    // search is active, reaching the end of the filtered list must not fetch more
                    // pages.
                    if (cs.isEmpty()) {

                        if (recyclerViewScrollListener != null && recyclerViewScrollListener != null) {
                            recyclerViewScrollListener!!.enableScrollListener()
                        }
                        filterData(cs.toString())
                        findViewById<ImageButton>(R.id.clearText).visibility = View.VISIBLE
                    }else{
                        if (recyclerViewScrollListener != null && recyclerViewScrollListener != null) {
                            recyclerViewScrollListener!!.disableScrollListener()
                        }
                        filterData(cs.toString())
                        findViewById<ImageButton>(R.id.clearText).visibility = View.VISIBLE

                    }
                }, FILTER_DELAY)
            }

            override fun afterTextChanged(arg0: Editable) {

            }
        })
    }
    /**
     * Filters alertList on the screen only. Each vehicle matches when its registration number
     * contains the text, ignoring case, or its chassis number does when the registration is null
     * or empty. An empty query matches every loaded vehicle, and when nothing is loaded yet the
     * method does nothing.
     */
    fun filterData(regNo: String ) {
        var filterSearchList = mutableListOf<VehicleDetails>()
        if( alertList.size > 0){
            val matchingVehicles = alertList.filter {
                // Vehicles with no registration number are matched on their chassis number
                // instead.
                if (it.regNo.isNullOrEmpty()){
                    it.chassisNo!!.contains(regNo, true)
                }else it.regNo!!.contains(regNo, true)} as ArrayList<VehicleDetails>
            Log.d("TAG", "filterData: $matchingVehicles")

            // With no match, the list is hidden and the empty message is shown. Select-all and
            // Done are also disabled, so nothing can be selected or sent from an empty result.
            if (matchingVehicles.isEmpty()){
                findViewById<RecyclerView>(R.id.rvVehicleList).visibility = View.GONE
                findViewById<TextView>(R.id.tvMyAlert).visibility = View.VISIBLE
                findViewById<Button>(R.id.btnselectAllVehicle).isEnabled = false
                findViewById<AppCompatButton>(R.id.btnDone).visibility  = View.GONE
                // The counter always uses the number of loaded vehicles, not the number of
                // matches. With 10 loaded and 2 matching, it still reads "Showing 10 of …".
                if (alertList.size == 1) {
                      findViewById<TextView>(R.id.tvVehicleShowing).text = "Showing ${alertList.size} of ${vehicleAllCount} Vehicle"
                }else{
                    findViewById<TextView>(R.id.tvVehicleShowing).text = "Showing ${alertList.size} of ${vehicleAllCount} Vehicles"
                }

            }else{
                findViewById<RecyclerView>(R.id.rvVehicleList).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvMyAlert).visibility = View.GONE
                findViewById<Button>(R.id.btnselectAllVehicle).isEnabled = true
                findViewById<AppCompatButton>(R.id.btnDone).visibility  = View.VISIBLE
                if (alertList.size == 1) {
                     findViewById<TextView>(R.id.tvVehicleShowing).text = "Showing ${alertList.size} of ${vehicleAllCount} Vehicle"
                }else{
                     findViewById<TextView>(R.id.tvVehicleShowing).text = "Showing ${alertList.size} of ${vehicleAllCount} Vehicles"
                }
                // The adapter receives only the matching subset, while selectedVehicleList keeps
                // one entry for every loaded vehicle.
                adapter?.setFilteredList(matchingVehicles)
                adapter?.notifyDataSetChanged()
            }
        }
    }
    /**
     * Builds the request headers, reads pageType and thresholdPosition from the intent, seeds the
     * filter sheet's state, and wires the filter, select-all and Done buttons.
     */
    private fun initParams() {
        mPref = SharedPreferenceUtils(this)
        // The device id is stored encrypted in preferences and is decrypted before it goes into
        // the deviceId header.
        val token = mPref.getString("token", "")
        val deviceId = OurServicesActivity.CryptoAES.decrypt(mPref.getString(MyConstants.DEVICEID, ""))
        map.put("authorization", token)
        map.put("deviceId", "$deviceId")
        map.put("secret-key", "YOUR_SECRET_KEY")
        map.put("Content-Type", "application/json")
         pageType = intent.getStringExtra("pageType")
         thresholdPosition = intent.getIntExtra("thresholdPosition",0)

        // Default filter state shown the first time the sheet opens: position 0 with all-vehicles
        // labels.
        filterData.putString("savedKey", "")
        filterData.putString("filterPosition", "0")
        filterData.putString("savedValue", "")
        filterData.putString("savedVehAll", "All Vehicles")
        filterData.putString("savedVehVehicle", "View by Vehicle")
        filterData.putString("savedVehModal", "View by Model")
        filterData.putString("savedVehGroup", "View by Group")


        findViewById<ImageButton>(R.id.imgFilter).setOnClickListener {
            showFragment()
        }
        // Toggles between all on and all off for every loaded vehicle. selectedVehicleList is
        // rebuilt in alertList order, so position i still matches vehicle i. The count becomes
        // alertList.size or 0.
        findViewById<Button>(R.id.btnselectAllVehicle).setOnClickListener {
            Log.d("TAG", "initParams1212: ${alertList.size}")
            if (!isSelectedVehicle) {
                isSelectedVehicle = true
                // Clearing first and rebuilding keeps selectedVehicleList the same length as
                // alertList. Appending without clearing would double every entry.
                selectedVehicleList.clear()
                alertList.forEach {
                    it.active = true
                    val vehicleSelectedModal = VehicleSelectedModal(it.chassisNo,it.active,it.thresholdValue)
                    selectedVehicleList.add(vehicleSelectedModal)
                }

                totalSelectedVehicle =  alertList.size
                findViewById<AppCompatTextView>(R.id.tvselectedVehicle).setText("$totalSelectedVehicle Selected")


            } else {
                isSelectedVehicle = false
                selectedVehicleList.clear()
                alertList.forEach {
                    it.active = false
                    val vehicleSelectedModal = VehicleSelectedModal(it.chassisNo,it.active,it.thresholdValue)
                    selectedVehicleList.add(vehicleSelectedModal)
                }
                totalSelectedVehicle = 0
                findViewById<AppCompatTextView>(R.id.tvselectedVehicle).setText("$totalSelectedVehicle Selected")
            }

            // The adapter is refreshed with defaultAlertList, whose items share the active flags
            // just set on alertList's items.
            adapter?.setVehicleList(thresholdPosition, defaultAlertList, selectedVehicleList,thresholdList,this,false)
            adapter?.notifyDataSetChanged()
        }
        // Builds one alert-settings request from the KPI, the intent's time window, threshold and
        // notification flags, and every loaded vehicle with its active flag. It then sends the
        // request to the endpoint that matches the KPI header.
        findViewById<AppCompatButton>(R.id.btnDone).setOnClickListener {
            val category = Gson().fromJson(this.intent.getStringExtra("kpiDetails"),KPISubCategory::class.java)
            // A KPI name that contains the fixed suffix being checked is sent as the shorter base
            // name. getVehicleList applies the same mapping.
            val kpiName = category.kpiName?.contains("Eicher Live +")!!
            val kpiname = if (kpiName) {"Eicher Live"}else{category.kpiName!!}
            var anyDayOrAnyTime = "";
            var endTime = "";
            var startTime = ""
            // The time-window extras are read only when alertstarttime is present. In that case
            // alertendTime and acticedays must also be present. Without it, all three are sent as
            // empty strings.
            if (intent.hasExtra("alertstarttime")) {
                startTime = intent.getStringExtra("alertstarttime")!!
                endTime = intent.getStringExtra("alertendTime")!!
                anyDayOrAnyTime = intent.getStringExtra("acticedays")!!
                Log.e("sdnslkdnlskadasd", "$startTime///$endTime///$anyDayOrAnyTime")
            }
            // Threshold type and value are sent as null when the previous screen did not pass
            // them.
            var thresholdType = if (intent.hasExtra("thresholdType")){intent.getStringExtra("thresholdType")}else{null}
            var thresholdValue = if (intent.hasExtra("thresholdValue")){intent.getStringExtra("thresholdValue")}else{null}

            // Unselected vehicles are included too, with active false, so the server gets an
            // explicit flag for each loaded vehicle.
            val requestModelx: RequestDrivingBehaviourData = RequestDrivingBehaviourData(ManageDrivingBehaviourAlertRequest(
                category.kpiId.toString(),thresholdType,thresholdValue,intent.getBooleanExtra("cbPayment",false),intent.getBooleanExtra("cbappNotification",false),
                intent.getBooleanExtra("cbBell",false),true,true,category.kpiId.toString(),"$kpiname",anyDayOrAnyTime,endTime,startTime,selectedVehicleList
            ))
            val requestModel = DrivingBehaviorRequestModal(RequestDrivingBehaviour(requestModelx))

            // The check relies on the label written as "$totalSelectedVehicle Selected". With 0
            // selected, nothing is sent and a toast asks for a selection.
            if (findViewById<AppCompatTextView>(R.id.tvselectedVehicle).text.toString().trim() == "0 Selected"){
                showShortToast("Please select vehicles")
            }else{
                // Only the listed headers send anything. A KPI header matching none of them sends
                // no request and shows no message.
                when (category.kpiHeader) {
                    KPIHeaderTags.DRIVING_BEHAVIOUR.value -> {
                        sendAlertDrivingBehaviour(
                                requestModel
                        )
                    }
                    KPIHeaderTags.PREDICTIVE_UPTIME.value -> {
                        sendAlertPredictiveUptime(
                                requestModel
                        )
                    }
                    KPIHeaderTags.FUEL_ALERT.value -> {
                        sendAlertFuel(
                                requestModel
                        )
                    }
                    KPIHeaderTags.GEOFENCE.value -> {
                        sendAlertGeoFance(
                                requestModel
                        )
                    }
                    KPIHeaderTags.SERVICE_REMINDER.value -> {
                        // Service reminder and breakdown reported share the after-market endpoint.
                        sendAlertAfterMarket(
                                requestModel
                        )
                    }
                    KPIHeaderTags.BREAKDOWN_REPORTED.value -> {
                        sendAlertAfterMarket(
                                requestModel
                        )
                    }
                    KPIHeaderTags.RENEWALS.value -> {
                        sendAlertPayment(
                                requestModel
                        )
                    }
                    KPIHeaderTags.VEHICLE_IMMOBILIZER.value -> {
                        // Vehicle immobilizer and reefer van share the solution endpoint.
                        sendAlertSolution(
                                requestModel
                        )
                    }
                    KPIHeaderTags.REEFERVAN.value -> {
                        sendAlertSolution(
                                requestModel
                        )
                    }
                }
            }
            Log.d("TAG", "initParams: "+ requestModel)
        }

    }

    /**
     * Requests the page numbered currentPagecount for the current KPI, filter type and search
     * value. The callback then merges that page into alertList and selectedVehicleList and decides
     * whether scrolling may load the next page.
     */
    private fun getVehicleList() {
        var regNoLatest =""
        // Only the text after the first hyphen is searched. For example, "abc-123" sends "123",
        // "a-b-c" sends "b", and "abc-" sends an empty string.
        if (searchValue.contains("-")){
             regNoLatest = searchValue.split("-")[1]
        }else{
            regNoLatest = searchValue
        }
        val category = Gson().fromJson(intent.getStringExtra("kpiDetails"),KPISubCategory::class.java)
        findViewById<AppCompatTextView>(R.id.tvKPIHeader).text = capitalize(category.kpiHeader.toString())
        findViewById<AppCompatTextView>(R.id.tvKPIName).text = category.kpiName
        // A KPI without threshold details keeps whatever threshold list was set before.
        if (category.thresholdDetails != null){
            thresholdList = category.thresholdDetails as ArrayList<ThresholdDetails>?
        }

        val kpiName = category.kpiName?.contains("Eicher Live +")!!
        val kpiname = if (kpiName) {"Eicher Live"}else{category.kpiName!!}
        // Page size is fixed at 10 here, matching capsize.
        val requestModelx : RequestData =
            RequestData(category.kpiId,kpiname, currentPagecount, 10,filterType,regNoLatest.trim())
        val requestModel = VehicleListRequestModel(VehicleListRequest(requestModelx))
        Log.d("TAG", "requestModel: $requestModel")

        // The callback runs with this activity's views, so every page result updates the counter,
        // the Done button and the empty state directly.
        MyAlertApiManager.getAlertVehicleList(map,this, requestModel,
                object : APICallBackResult {
                    override fun onSuccess(response: Any?) {
                        val response = response as VehicleListResponse

                        // A null vehicleDetails skips all list handling. Only the paging check at
                        // the end still runs.
                        if (response.responseObject?.vehicleDetails != null) {
                            if (response.responseObject?.vehicleDetails?.isNotEmpty()!!) {
                                // The total is updated only when the server sends it, so an
                                // earlier value is kept otherwise.
                                if (response.responseObject?.totalElements != null) {
                                    vehicleAllCount = response.responseObject?.totalElements.toString()
                                }
                                val vehicleList = response.responseObject?.vehicleDetails
                                Log.d("TAG", "response: $vehicleList")
                               // The first page of a load cycle takes one of two paths: with
                               // select-all on, vehicles are appended inactive; otherwise
                               // alertList and defaultAlertList both become this page.
                               if (isApiCallFirstTime) {
                                   isApiCallFirstTime = false

                                   if (isSelectedVehicle) {
                                       vehicleList!!.forEach {
                                           it.active = false
                                           val vehicleSelectedModal = VehicleSelectedModal(
                                                   it.chassisNo,
                                                   it.active,
                                                   it.thresholdValue
                                           )
                                           selectedVehicleList.add(vehicleSelectedModal)
                                       }
                                       alertList.addAll(vehicleList)
                                       findViewById<AppCompatTextView>(R.id.tvselectedVehicle).setText("$totalSelectedVehicle Selected")
                                   } else {
                                       // The selected count is built from the server's own active
                                       // flags. For example, a page of 10 with 4 active vehicles
                                       // shows "4 Selected".
                                       vehicleList!!.forEach {
                                          if (it.active == true){
                                              totalSelectedVehicle += 1
                                          }
                                           val vehicleSelectedModal = VehicleSelectedModal(
                                                   it.chassisNo,
                                                   it.active,
                                                   it.thresholdValue
                                           )
                                           selectedVehicleList.add(vehicleSelectedModal)
                                       }
                                       findViewById<AppCompatTextView>(R.id.tvselectedVehicle).text = "${totalSelectedVehicle} Selected"
                                       // Assigning the same list to both fields makes them one
                                       // object, so later appends and the clears in
                                       // selectedFilterId affect both.
                                       alertList = vehicleList

                                       defaultAlertList = vehicleList

                                   }
                                   // With one page or fewer, no further pages are requested by
                                   // scrolling.
                                   isPaginate = totalPageCount > 1
                                   setRecyclerScrollListener()
                               } else {
                                   // Later pages are always appended, so selectedVehicleList grows
                                   // in the same order as alertList.
                                   if (isSelectedVehicle) {
                                       vehicleList!!.forEach {
                                           it.active = false
                                           val vehicleSelectedModal = VehicleSelectedModal(
                                                   it.chassisNo,
                                                   it.active,
                                                   it.thresholdValue
                                           )
                                           selectedVehicleList.add(vehicleSelectedModal)
                                       }
                                       alertList.addAll(vehicleList!!)
                                       findViewById<AppCompatTextView>(R.id.tvselectedVehicle).setText("$totalSelectedVehicle Selected")
                                   } else {
                                       vehicleList!!.forEach {
                                           if (it.active == true){
                                               totalSelectedVehicle += 1
                                           }
                                           val vehicleSelectedModal = VehicleSelectedModal(
                                                   it.chassisNo,
                                                   it.active,
                                                   it.thresholdValue
                                           )
                                           selectedVehicleList.add(vehicleSelectedModal)
                                       }
                                       alertList.addAll(vehicleList!!)
                                       // The label is refreshed only while select-all is enabled.
                                       // When a search found nothing and disabled it, the count
                                       // keeps changing but the label stays as it was.
                                       if(findViewById<Button>(R.id.btnselectAllVehicle).isEnabled){
                                           findViewById<AppCompatTextView>(R.id.tvselectedVehicle).setText("$totalSelectedVehicle Selected")
                                       }

                                   }
                               }
                                findViewById<TextView>(R.id.tvFilter).text = FilterAMC
                                if (alertList.size == 1) {
                                    findViewById<TextView>(R.id.tvVehicleShowing).text = "Showing ${alertList.size} of ${vehicleAllCount} Vehicle"
                                }else{
                                    findViewById<TextView>(R.id.tvVehicleShowing).text = "Showing ${alertList.size} of ${vehicleAllCount} Vehicles"
                                }

                                // The adapter gets the full loaded list, so an active search
                                // filter is replaced by the whole list once a new page arrives.
                                adapter?.setVehicleList(thresholdPosition,alertList, selectedVehicleList,thresholdList,this@VehicleSelectionForMyAlertActivity,false)
                                if (alertList.size > 0){
                                    findViewById<AppCompatButton>(R.id.btnDone).visibility= View.VISIBLE
                                }
                                    adapter?.notifyDataSetChanged()

                                findViewById<RecyclerView>(R.id.rvVehicleList).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.tvMyAlert).visibility = View.GONE
                                findViewById<Button>(R.id.btnselectAllVehicle).isEnabled = true

                            } else {
                                // An empty page changes the screen only when nothing has been
                                // loaded yet. An empty later page leaves the existing list as it
                                // is.
                                if (alertList.size <= 0){
                                    findViewById<AppCompatButton>(R.id.btnDone).visibility= View.GONE
                                    findViewById<TextView>(R.id.tvFilter).text = FilterAMC

                                    if (alertList.size == 1) {
                                        findViewById<TextView>(R.id.tvVehicleShowing).text = "Showing ${alertList.size} of ${vehicleAllCount} Vehicle"
                                    }else{
                                        findViewById<TextView>(R.id.tvVehicleShowing).text = "Showing ${alertList.size} of ${vehicleAllCount} Vehicles"
                                    }
                                    adapter?.setVehicleList(thresholdPosition,alertList, selectedVehicleList,thresholdList,this@VehicleSelectionForMyAlertActivity,false)
                                    adapter?.notifyDataSetChanged()
                                    findViewById<AppCompatTextView>(R.id.tvselectedVehicle).text ="0 Selected"
                                    findViewById<RecyclerView>(R.id.rvVehicleList).visibility = View.GONE
                                    findViewById<TextView>(R.id.tvMyAlert).visibility = View.VISIBLE
                                    findViewById<Button>(R.id.btnselectAllVehicle).isEnabled = false

                                }

                            }
                        }
                        // For example, with totalPageCount 3, a response to page 1 or 2 turns
                        // scrolling back on. Once currentPagecount reaches 3, the response leaves
                        // it off.
                        if (currentPagecount == totalPageCount) {
                            recyclerViewScrollListener?.disableScrollListener()
                        }else{
                            recyclerViewScrollListener?.enableScrollListener()
                        }
                    }

                    // Failures are only logged and not retried. The scroll listener keeps the
                    // state it had, which after an end-of-list trigger is disabled.
                    override fun onFailed(error: Throwable) {
                        error.message?.let { Log.d("onSuccess: ", it) }

                    }
                })


    }


    /**
     * Attaches a new end-of-list listener to the vehicle list. selectedFilterId removes the
     * previous one before a new load cycle, so only one listener is active at a time.
     */
    fun setRecyclerScrollListener() {

        recyclerViewScrollListener = object : RecyclerViewScrollListener() {
            override fun onEndOfScrollReached(recyclerView: RecyclerView?) {
                // Switched off at once so that one scroll to the end sends only one request. The
                // response switches it back on if more pages remain.
                recyclerViewScrollListener!!.disableScrollListener()
                currentPagecount += 1
                    if (isPaginate) {
                        // For example, with totalPageCount 3 the requests go out for pages 1, 2
                        // and 3 after page 0. Reaching 3 clears isPaginate, yet that request is
                        // still sent.
                        if (currentPagecount == totalPageCount) {
                            isPaginate = false
                            recyclerViewScrollListener!!.disableScrollListener()
                        }
                        getVehicleList()
                    }
            }
        }

        // Attached only from the first page's callback, so paging starts after the first non-empty
        // page.
        findViewById<RecyclerView>(R.id.rvVehicleList).addOnScrollListener(recyclerViewScrollListener!!)
    }

    /**
     * Opens the filter sheet with the saved state bundle so it can show the previous choice.
     */
    fun showFragment() {
        val bootomFilterFragment = VehicleSelectedBottomFilterFragment.newInstance(filterData)
        bootomFilterFragment.show(supportFragmentManager, "BootomFilterFragment")
    }
    /**
     * Applies a filter chosen in the sheet, saves it for next time, and resets paging, lists,
     * counts and the scroll listener before reloading from page 0.
     */
    fun selectedFilterId(filterId: String, filterChassiNo: String, position: Int, mSelectedFleetGroupModel: FleetGroupModel?, mSelectedFleetSubGroupModel: FleetSubGroupModel?) {
        filterPosition = position
        // A group filter applies only when both the group and the subgroup are given. It then
        // searches by subgroup id and shows the subgroup name.
        if(mSelectedFleetGroupModel != null && mSelectedFleetSubGroupModel != null){
            searchValue = mSelectedFleetSubGroupModel.subgroupid.toString()
            FilterAMC = mSelectedFleetSubGroupModel.subgroupname.toString()
        } else {
            // A blank value or the all-vehicles text (ignoring case) clears the search. Otherwise
            // the chassis number is searched when given, else the filter value itself.
            if (!filterId.equals("", true) && !filterId.equals("All Vehicles", true)) {
                if(filterChassiNo == "") {
                    searchValue = filterId
                    FilterAMC = filterId
                }else{
                    searchValue = filterChassiNo
                    FilterAMC = filterId
                }
            } else {
                searchValue = ""
                FilterAMC = "All Vehicles"
            }
        }
        findViewById<TextView>(R.id.tvFilter).text = FilterAMC
        filterData.putString("savedKey", FilterAMC)
        filterData.putString("filterPosition", "$filterPosition")
        // Gson writes a null model as the JSON text "null", so the sheet gets a value for both
        // keys.
        filterData.putString("filterGroup", Gson().toJson(mSelectedFleetGroupModel))
        filterData.putString("filterSubGroup", Gson().toJson(mSelectedFleetSubGroupModel))


        // For example, position 2 gives filterType "3".
        filterType = (position + 1).toString()
        totalSelectedVehicle = 0
        alertList.clear()
        selectedVehicleList.clear()
        currentPagecount = 0
        Log.d("TAG", "selectedFilterId: $filterType")

        // Restoring the first-call state makes the next page replace the lists and attach a fresh
        // scroll listener.
        isApiCallFirstTime = true
        alertList.clear()
        defaultAlertList.clear()
        selectedVehicleList.clear()
        // The old listener is removed so the new load cycle does not leave two listeners firing on
        // the same list.
        if (recyclerViewScrollListener != null && recyclerViewScrollListener != null) {
            findViewById<RecyclerView>(R.id.rvVehicleList).removeOnScrollListener(
                recyclerViewScrollListener!!
            )
        }
        getVehicleList()
    }

    /**
     * Called with a position into selectedVehicleList, which matches alertList's order. The
     * counter never drops below 0.
     */
    fun updateSelectedVehicle(isSelected: Boolean, position: Int) {
        selectedVehicleList[position].active = isSelected
        if (isSelected) {
            totalSelectedVehicle += 1
        } else {
            if (totalSelectedVehicle > 0) {
                totalSelectedVehicle -= 1
            }
        }
        findViewById<AppCompatTextView>(R.id.tvselectedVehicle).setText("$totalSelectedVehicle Selected")

    }
    /**
     * Stores the threshold value chosen for one vehicle in the entry that Done sends. The position
     * must be within selectedVehicleList.
     */
    fun updatethresholdSelectedVehicle(thresholdValue: String, position: Int) {
        selectedVehicleList[position].value = thresholdValue

    }

    /**
     * Sets the shared bottom bar to the variant that includes Home, and colours the Home and Our
     * Services entries.
     */
    override fun setBottomView() {
        findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homegrey);
        findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.darkblue));
        findViewById<RelativeLayout>(R.id.rlbottomViewWithHome).visibility = View.VISIBLE;
        findViewById<RelativeLayout>(R.id.rlbottomViewWithoutHome).visibility = View.GONE;

        findViewById<ImageView>(R.id.ivOurServices).setColorFilter(ContextCompat.getColor(this, R.color.colorPrimaryDark), android.graphics.PorterDuff.Mode.SRC_IN);
        findViewById<AppCompatTextView>(R.id.tvOurServices).setTextColor(resources.getColor(R.color.colorPrimaryDark));
    }


    /**
     * The success popup shows only when statusCode equals "200". Any other answer, and a failure,
     * shows a short message. The other send methods behave the same way.
     */
    private fun sendAlertPredictiveUptime(requestCommonModal: DrivingBehaviorRequestModal) {
        // Uses the same header map as the list request. Only the endpoint differs from the other
        // send methods.
        MyAlertApiManager.sendAlertPredictiveUptime(map, this, requestCommonModal, object : APICallBackResult {
            override fun onSuccess(response: Any?) {
                val response = response as DrivingBehaviorResponse
                if (response.statusCode != null && response.statusCode.equals("200")) {
                    Log.d("TAG", "onSuccess: " + response.statusCode.equals("200"))
                    showValidationPopup(
                            "Success",
                            R.drawable.tick1,
                            "Alert Settings have successfully been updated.",
                            getString(R.string.tvok)
                    )
                } else {
                    showShortToast("Alert Settings could not be updated. Please try again.")
                }
            }

            // Send failures are logged and a short message is shown. The screen stays open.
            override fun onFailed(error: Throwable) {
                if (error.message != null)
                    Log.d("onSuccess: ", error.message!!)
                showShortToast("Alert Settings could not be updated. Please try again.")
            }
        })
    }

    /**
     * Receives the request for the fuel alert KPI header.
     */
    private fun sendAlertFuel(requestCommonModal: DrivingBehaviorRequestModal) {
        MyAlertApiManager.sendAlertFuel(map, this, requestCommonModal, object : APICallBackResult {
            override fun onSuccess(response: Any?) {
                val response = response as DrivingBehaviorResponse
                if (response.statusCode != null && response.statusCode.equals("200")) {
                    Log.d("TAG", "onSuccessSendAlert: " + response.statusCode.equals("200"))
                    showValidationPopup(
                            "Success",
                            R.drawable.tick1,
                            "Alert Settings have successfully been updated.",
                            getString(R.string.tvok)
                    )
                } else {
                    showShortToast("Alert Settings could not be updated. Please try again.")
                }
            }

            override fun onFailed(error: Throwable) {
                if (error.message != null)
                    Log.d("onSuccess: ", error.message!!)
                showShortToast("Alert Settings could not be updated. Please try again.")
            }
        })
    }

    /**
     * Receives the request for the vehicle immobilizer and reefer van headers.
     */
    private fun sendAlertSolution(requestCommonModal: DrivingBehaviorRequestModal) {
        MyAlertApiManager.sendAlertSoluition(map, this, requestCommonModal, object : APICallBackResult {
            override fun onSuccess(response: Any?) {
                val response = response as DrivingBehaviorResponse
                if (response.statusCode != null && response.statusCode.equals("200")) {
                    Log.d("TAG", "onSuccess: " + response.statusCode.equals("200"))
                    showValidationPopup(
                            "Success",
                            R.drawable.tick1,
                            "Alert Settings have successfully been updated.",
                            getString(R.string.tvok)
                    )
                } else {
                    showShortToast("Alert Settings could not be updated. Please try again.")
                }
            }

            override fun onFailed(error: Throwable) {
                if (error.message != null)
                    Log.d("onSuccess: ", error.message!!)
                showShortToast("Alert Settings could not be updated. Please try again.")
            }
        })
    }

    /**
     * Receives the request for the geofence header.
     */
    private fun sendAlertGeoFance(requestCommonModal: DrivingBehaviorRequestModal) {
        MyAlertApiManager.sendAlertGeoFance(map, this, requestCommonModal, object : APICallBackResult {
            override fun onSuccess(response: Any?) {
                val response = response as DrivingBehaviorResponse
                if (response.statusCode != null && response.statusCode.equals("200")) {
                    Log.d("TAG", "onSuccess: " + response.statusCode.equals("200"))
                    showValidationPopup(
                            "Success",
                            R.drawable.tick1,
                            "Alert Settings have successfully been updated.",
                            getString(R.string.tvok)
                    )
                } else {
                    showShortToast("Alert Settings could not be updated. Please try again.")
                }
            }

            override fun onFailed(error: Throwable) {
                if (error.message != null)
                    Log.d("onSuccess: ", error.message!!)
                showShortToast("Alert Settings could not be updated. Please try again.")
            }
        })
    }

    /**
     * Receives the request for the service reminder and breakdown reported headers.
     */
    private fun sendAlertAfterMarket(requestCommonModal: DrivingBehaviorRequestModal) {
        MyAlertApiManager.sendAlertAfterMarket(map, this, requestCommonModal, object : APICallBackResult {
            override fun onSuccess(response: Any?) {
                val response = response as DrivingBehaviorResponse
                if (response.statusCode != null && response.statusCode.equals("200")) {
                    Log.d("TAG", "onSuccess: " + response.statusCode.equals("200"))
                    showValidationPopup(
                            "Success",
                            R.drawable.tick1,
                            "Alert Settings have successfully been updated.",
                            getString(R.string.tvok)
                    )
                } else {
                    showShortToast("Alert Settings could not be updated. Please try again.")
                }
            }

            override fun onFailed(error: Throwable) {
                if (error.message != null)
                    Log.d("onSuccess: ", error.message!!)
                showShortToast("Alert Settings could not be updated. Please try again.")
            }
        })
    }

    /**
     * Receives the request for the renewals header. The request is logged before sending.
     */
    private fun sendAlertPayment(requestCommonModal: DrivingBehaviorRequestModal) {
        Log.d("TAG", "requestModelll: $requestCommonModal")
        MyAlertApiManager.sendAlertPayment(map, this, requestCommonModal, object : APICallBackResult {
            override fun onSuccess(response: Any?) {
                val response = response as DrivingBehaviorResponse
                if (response.statusCode != null && response.statusCode.equals("200")) {
                    Log.d("TAG", "onSuccess: " + response.statusCode.equals("200"))

                    showValidationPopup(
                            "Success",
                            R.drawable.tick1,
                            "Alert Settings have successfully been updated.",
                            getString(R.string.tvok)
                    )
                } else {
                    showShortToast("Alert Settings could not be updated. Please try again.")
                }
            }

            override fun onFailed(error: Throwable) {
                if (error.message != null)
                    Log.d("onSuccess: ", error.message!!)
                showShortToast("Alert Settings could not be updated. Please try again.")
            }
        })
    }

    /**
     * Receives the request for the driving behaviour header. The request is logged as JSON.
     */
    private fun sendAlertDrivingBehaviour(requestCommonModal: DrivingBehaviorRequestModal) {
        Log.e("sendAlertDrivingBehaviou",Gson().toJson(requestCommonModal))
        MyAlertApiManager.sendAlertDrivingBehaviour(map, this, requestCommonModal, object : APICallBackResult {
            override fun onSuccess(response: Any?) {
                val response = response as DrivingBehaviorResponse
                if (response.statusCode != null && response.statusCode.equals("200")) {
                    Log.d("TAG", "onSuccess: " + response.statusCode.equals("200"))
                    showValidationPopup(
                            "Success",
                            R.drawable.tick1,
                            "Alert Settings have successfully been updated.",
                            getString(R.string.tvok)
                    )
                } else {
                    showShortToast("Alert Settings could not be updated. Please try again.")
                }
            }

            override fun onFailed(error: Throwable) {
                if (error.message != null)
                    Log.d("onSuccess: ", error.message!!)
                showShortToast("Alert Settings could not be updated. Please try again.")
            }
        })
    }

    /**
     * Shows a centred, full-width popup with a transparent background. Its only button closes the
     * popup, asks MyAlertActivity to refresh for pageType, and finishes this screen.
     */
    private fun showValidationPopup(title: String, img: Int, desc: String, btnText: String) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The popup cannot be cancelled, so the back key or a tap outside cannot skip the refresh
        // and finish done by its button.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_my_alert_pop_up)

        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.findViewById<AppCompatTextView>(R.id.tvTitle).text = title
        dialog.findViewById<AppCompatTextView>(R.id.tvDesc).text = desc
        dialog.findViewById<AppCompatButton>(R.id.btnText).text = btnText

        val lp = WindowManager.LayoutParams()
        // The existing window attributes are copied first, so only width, height and gravity
        // change.
        lp.copyFrom(dialog.window!!.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        dialog.window!!.attributes = lp
        Glide.with(this).load(img).into(dialog.findViewById<AppCompatImageView>(R.id.ivDialogIcon))
        // The refresh is requested before finish(), so the list screen for pageType is marked to
        // reload when it shows again.
        dialog.findViewById<AppCompatButton>(R.id.btnText).setOnClickListener {
            dialog.dismiss()

            MyAlertActivity.setRefreshPage(pageType)
            finish()

        }

        dialog.show()
    }





    /**
     * Rewrites each run of letters with its first letter upper case and the rest lower case,
     * leaving other characters as they are. For example, "FUEL ALERT" becomes "Fuel Alert" and
     * "aBC1dE" becomes "Abc1De". The replacement text holds only letters, so appendReplacement
     * needs no escaping.
     */
    private fun capitalize(capString: String): String? {
        val capBuffer = StringBuffer()
        val capMatcher = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE)
            .matcher(capString)
        while (capMatcher.find()) {
            capMatcher.appendReplacement(
                capBuffer,
                capMatcher.group(1).uppercase(Locale.getDefault()) + capMatcher.group(2)
                    .lowercase(Locale.getDefault())
            )
        }
        return capMatcher.appendTail(capBuffer).toString()
    }


}
