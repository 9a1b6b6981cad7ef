/*
 * Shows the user's fleet as a paged vehicle list, lets them narrow it with a bottom filter sheet
 * or a search box, and opens a soft-offer screen for a chosen vehicle. onCreate reads the intent
 * extras, wires up the views and ends in iniT, which loads credentials from preferences and
 * fetches page 1 of the unfiltered list through apiToGetAllVehicles. On its first page each
 * response replaces the lists, and on later pages it appends to them. setRecyclerScrollListener
 * attaches a listener that requests the next page when the user scrolls to the end. Once onApply
 * runs, on_apply_clicked switches paging to prepareDataToGetDashboardData, which resends the
 * filter stored in jObj with the next page number. Both fetch paths share currentPagecount, the
 * vehicle lists, the page totals and the single adapter.
 */
package `in`.here.volvo.android.manageFleet

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView

import co.lujun.androidtagview.TagContainerLayout

import com.google.gson.Gson

import `in`.here.volvo.android.R
import `in`.here.volvo.android.adapter.AdapterVehicleSoftOffer
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.bottom_filter_managefleet.BottomFilterFragment
import `in`.here.volvo.android.bottom_filter_managefleet.model.ManageFleetRequestModel
import `in`.here.volvo.android.bottom_filter_managefleet.model.ManageFleetResponse
import `in`.here.volvo.android.bottom_filter_managefleet.model.VehicleList
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.model.ErrorResponse
import `in`.here.volvo.android.softoffers.SoftOfferActivity
import `in`.here.volvo.android.ui_ux.EventDescriptions
import `in`.here.volvo.android.ui_ux.EventModals
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.RecyclerViewScrollListener
import `in`.here.volvo.android.utils.ShareUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.matomo.MatomoHelperMethod
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import java.text.SimpleDateFormat
import java.util.Calendar

import org.json.JSONException
import org.json.JSONObject
import org.matomo.sdk.extra.MatomoApplication

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Acts as the adapter's click listener, where onClick opens a popup for one vehicle, and as the
 * filter sheet's callback, which delivers onApply.
 */
class VehicleListActivity : VECVBaseLocaleActivity(), AdapterVehicleSoftOffer.ClickListener, BottomFilterFragment.BottomFilter {

    /**
     * Built only in setRecyclerScrollListener and when the search box is cleared. The response
     * handlers only refresh or notify it, so it stays null until the first non-empty page arrives
     * or the box is emptied.
     */
    var singleAdapter: AdapterVehicleSoftOffer? = null
    var mPref: SharedPreferenceUtils? = null

    /**
     * Only one instance is attached at a time, because setRecyclerScrollListener removes the
     * previous one before adding a new one.
     */
    private var recyclerViewScrollListener: RecyclerViewScrollListener? = null
    /**
     * Holds the most recent pagination call from either fetch path; each new request overwrites
     * it.
     */
    var vehiclePojo: Call<ManageFleetResponse>? = null

    /**
     * Taken from the intent and passed on to the notification screen, the soft-offer screen and
     * the adapter.
     */
    var countvalue:Int = 0
    /**
     * Produces only a year-month-day string; onApply appends time digits to the dates it receives
     * to form full timestamps.
     */
    private var dateFormat: SimpleDateFormat = SimpleDateFormat("yyyyMMdd")
    var activity:Activity? = null
    var enroll:Boolean = false

    /**
     * Set in onCreate as the ceiling of the fleet's vehicle count divided by capsize. For example,
     * 23 vehicles with capsize 10 gives (23 + 9) / 10 = 3. It decides isPaginate and the page at
     * which the response handlers switch the scroll listener off.
     */
    var totalPageCount = 0
    /**
     * Taken from the first page of a response and shown as the total in the count label.
     */
    var totalrecords = 0
    /**
     * Copied from each successful response's totalSubCount, or 0 when that value is absent.
     */
    var totalSubCount = 0
    /**
     * The server's page count from the latest non-empty response, or 0 after an empty one. The
     * scroll listener stops paging once currentPagecount reaches it.
     */
    var totalPageCountApi = 0

    /**
     * Running count of rows fetched through the unfiltered path. Paging on that path continues
     * only while it exceeds 9, that is, while at least one full page of 10 has arrived.
     */
    var lastLoadedObjCount_Main = 0
    /**
     * True until the first non-empty filtered response arrives. onApply sets it back to true, so a
     * new filter replaces the lists instead of appending to them.
     */
    var isApiCallFirstTime_Pre = true

    /**
     * Plays the same role for the unfiltered path and is set false by its first non-empty
     * response.
     */
    var isApiCallFirstTime_Main = true
    /**
     * Size of vehicleList after the last filtered response. It gates filtered paging in the same
     * way lastLoadedObjCount_Main gates unfiltered paging.
     */
    var lastLoadedObjCount_prea = 0
    /**
     * True when more than one page is expected. It is cleared once the current page equals the
     * server's page count.
     */
    var isPaginate = false
    /**
     * Cleared just before a filtered next-page request and set again when that response arrives.
     * This stops a second scroll event from starting another filtered request while one is
     * pending.
     */
    var isHasApiDataLoaded = true
    /**
     * Stays 0 until the user applies a filter and is 1 from then on; it selects which fetch path
     * the scroll listener uses.
     */
    var on_apply_clicked = 0

    /**
     * After the first unfiltered page, this field and vehicleList point to the same list object,
     * so rows appended to vehicleList also appear here.
     */
    var filtervehiclelist: ArrayList<VehicleList> = ArrayList()
    var vehicleList: ArrayList<VehicleList> = ArrayList()
    var vehicleList1: ArrayList<VehicleList> = ArrayList()
    var filtervehiclelist1: ArrayList<VehicleList> = ArrayList()
    /**
     * Saved filter choices, handed to the filter sheet each time it opens. They are seeded in
     * viewInitialization and overwritten in onApply.
     */
    val filterData :Bundle = bundleOf()
    /**
     * 1 for the all-vehicles tab, 2 for connected vehicles and 0 when no tab was given. It is sent
     * as text in the unfiltered request.
     */
    var filterTypeInt = 0
    /**
     * Text of the second chip and the initial saved duration; it becomes "Active" when the
     * connected tab was chosen.
     */
    var filterType = "All"
    /**
     * Set to a tier name by onApply only when filterFinalS is 10, and empty otherwise.
     */
    var subcategory = ""
    var searchType = ""
    var searchValue = ""
    /**
     * 1-based page number sent with every request. It is increased before each next-page call and
     * reset to 1 by onApply.
     */
    var currentPagecount = 1

    var scr = ""
    var from = ""
    var servicemob = ""
    var serviceName = ""
    var serviceCode = ""
    var adress = ""
    var enddateValue = ""
    var startDateValue = ""
    /**
     * The last applied filter, kept so that each filtered next-page request can be rebuilt from
     * it.
     */
    var jObj:JSONObject = JSONObject()
    var customerId = ""
    var deviceId = ""
    /** The name the adapters read the device id under. */
    val deviceId_2 get() = deviceId
    var token = ""
    /**
     * Page size requested from the server, and also the divisor in the page-count calculation.
     */
    var capsize = 10
    var secretkey = "YOUR_SECRET_KEY"
    /**
     * Notification badge text, copied from MyConstants.notiCount in onCreate.
     */
    var count = ""

    /**
     * The outer try covers the layout, bottom bar, tab and header setup. If any of it throws,
     * onCreate returns at once, and no listeners, chips or data load are set up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            setContentView(R.layout.activity_vehicle_list)

            setupBottomNavigationControls(findViewById(R.id.bottomView),
                this, intent)
            setBottomView()
            homestatus()
            enroll = SharedPreferenceUtils(this).getBoolean(MyConstants.ENROLLSTATUS,false)

            if(intent.hasExtra("countvalue")){
                countvalue = intent.getIntExtra("countvalue",0)
            }

            // An intent with a "screen" extra runs the bottom bar setup a second time.
            if(intent.hasExtra("screen")){
                setupBottomNavigationControls(findViewById(R.id.bottomView),
                    this, intent)
                setBottomView()
            }

            // Maps the dashboard tab to the list filter. A missing, empty or unknown value leaves
            // filterType as "All" and filterTypeInt as 0.
            if (intent.hasExtra("selectedTabDashboard")) {
                var selectedTab =""
                var sT = intent.getStringExtra("selectedTabDashboard")
                if (sT != null && sT!!.isNotEmpty()){
                    selectedTab = sT!!
                    if (selectedTab.equals("allVehicle", ignoreCase = true)) {
                        filterType = "All"
                        filterTypeInt = 1
                    } else if (selectedTab.equals("connectedVehicle", ignoreCase = true)) {
                        filterType = "Active"
                        filterTypeInt = 2
                    }
                }
            }

            // A missing string resource is only logged, and the header keeps its layout text.
            try {
                findViewById<AppCompatTextView>(R.id.tvHeader).text = resources.getString(R.string.my_fleet_)
            } catch (headerEx: Resources.NotFoundException) {
                headerEx.printStackTrace()
            }

            try {
                // Shown as it is in the badge; any failure here is only logged.
                count = MyConstants.notiCount
                findViewById<TextView>(R.id.txt_noti_count).text = count
            } catch (headerEx: Exception) {
                headerEx.printStackTrace()
            }
        } catch (mainEx: Exception) {
            return
        }
        try {
            if (intent.hasExtra("scr")) {
                scr = intent.getStringExtra("scr") ?: ""
            }

            if (intent.hasExtra("from")) {
                from = intent.getStringExtra("from") ?: ""

                // The dealer's service code, mobile number, name and address are read only when
                // the screen was opened from the dealer locator.
                if (from == "dealerlocator") {
                    serviceCode = intent.getStringExtra("serviceCode") ?: ""
                    servicemob = intent.getStringExtra("serviceMobile") ?: ""
                    serviceName = intent.getStringExtra("serviceName") ?: ""
                    adress = intent.getStringExtra("address") ?: ""
                }
            }
        } catch (indexEx: IndexOutOfBoundsException) {
            indexEx.printStackTrace()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        try {
            activity = this
            // Swaps the search and done icons as text is typed. Clearing the box rebuilds the
            // adapter from the current lists and restores the count label and the list view.
            findViewById<AppCompatEditText>(R.id.edSearchVehicle).addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
                }

                override fun onTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
                    try {
                        if (cs.isEmpty()) {
                            findViewById<RelativeLayout>(R.id.ivdone).visibility=View.GONE
                            findViewById<AppCompatImageView>(R.id.ivSearch).visibility=View.VISIBLE
                            findViewById<AppCompatTextView>(R.id.totalcount).visibility = View.VISIBLE
                            findViewById<AppCompatTextView>(R.id.totalcount).setText(resources.getString(R.string.showing)+" "+ filtervehiclelist.size +" out of "+ totalrecords +" "+ resources.getString(R.string.vehicles).toLowerCase())
                            findViewById<AppCompatTextView>(R.id.tvNovehicle).visibility = View.GONE
                            findViewById<RecyclerView>(R.id.rvAssignfleet).visibility = View.VISIBLE
                            singleAdapter = AdapterVehicleSoftOffer(this@VehicleListActivity, vehicleList, this@VehicleListActivity,
                                filtervehiclelist, activity, countvalue)
                            findViewById<RecyclerView>(R.id.rvAssignfleet).setAdapter(singleAdapter)
                        } else {
                            findViewById<RelativeLayout>(R.id.ivdone).visibility=View.VISIBLE
                            findViewById<AppCompatImageView>(R.id.ivSearch).visibility=View.GONE
                        }
                    }catch (ex: IndexOutOfBoundsException){
                        ex.printStackTrace()
                    }catch (ex: java.lang.Exception){
                        ex.printStackTrace()
                    }
                }

                override fun afterTextChanged(arg0: Editable) {
                }
            })

            try {
                // This local countvalue holds the fleet's vehicle count from MyConstants and hides
                // the field of the same name. A count that is not a number leaves totalPageCount
                // at 0.
                var countvalue: Int = MyConstants.getCountvehicle().toInt()
                val capsize: Int = capsize
                totalPageCount = (countvalue + capsize - 1) / capsize
            } catch (formatException: NumberFormatException) {
                formatException.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Styles the chip bar that shows the current vehicle choice and duration choice.
            findViewById<TagContainerLayout>(R.id.filter_chip_group_vla).setTheme(Color.WHITE)
            findViewById<TagContainerLayout>(R.id.filter_chip_group_vla).setTagBackgroundResource(R.drawable.bg_gray_ractangle)
            findViewById<TagContainerLayout>(R.id.filter_chip_group_vla).setBorderWidth(0f)
            findViewById<TagContainerLayout>(R.id.filter_chip_group_vla).setBorderColor(resources.getColor(R.color.white_color))

            //------setting font

            val typeFace: Typeface? = ResourcesCompat.getFont(this, R.font.montserrat_bold)
            findViewById<TagContainerLayout>(R.id.filter_chip_group_vla).setTagTypeface(typeFace)
            // The chips and click listeners are set up before iniT starts the first fetch, whose
            // response changes the list views.
            viewInitialization()
            iniT()
        }catch (ex: Exception){ }
    }

    /**
     * Sends a screen view to Matomo on every start. Any failure is swallowed, so tracking cannot
     * stop the screen from showing.
     */
    override fun onStart() {
        super.onStart()
        try {
            MatomoHelperMethod.sendDataToMatomo(
                    this.application as MatomoApplication,
                    this,
                "201010",
                "My Organization-My Fleet",
                "My Fleet"
            )
        } catch (matomoEx: Exception) {
}
    }

    /**
     * Greys the home tab and then highlights Help when scr is "complain", or Our Services
     * otherwise. The running-repair entry is disabled in both cases.
     */
    override fun setBottomView() {
        try {
            findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homegrey)
            findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.darkblue))
            findViewById<RelativeLayout>(R.id.rlbottomViewWithHome).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rlbottomViewWithoutHome).visibility = View.GONE

            if (scr == "complain") {
                findViewById<ImageView>(R.id.ivHelp).setColorFilter(
                    ContextCompat.getColor(this, R.color.colorPrimary),
                    PorterDuff.Mode.SRC_IN
                )
                findViewById<AppCompatTextView>(R.id.tvHelp).setTextColor(resources.getColor(R.color.colorPrimary))
            } else {
                findViewById<ImageView>(R.id.ivOurServices).setColorFilter(
                    ContextCompat.getColor(this, R.color.colorPrimaryDark),
                    PorterDuff.Mode.SRC_IN
                )
                findViewById<AppCompatTextView>(R.id.tvOurServices).setTextColor(resources.getColor(R.color.colorPrimaryDark))
            }

            findViewById<LinearLayout>(R.id.llRunningRepair).isEnabled = false
        } catch (bottomViewEx: Exception) {
           }
    }

    /**
     * Chip 0 starts as "All Vehicles" and chip 1 as filterType; onApply later replaces both at the
     * same positions.
     */
    private fun viewInitialization() {
        try {
            addChipToGroup("All Vehicles", 0)
            addChipToGroup(filterType, 1)

            filterData.putString("savedKey", "")
            filterData.putString("savedValue", "")
            filterData.putString("savedVehTxt", "All Vehicles")
            filterData.putString("savedDuration", filterType)
            filterData.putString("baseParamValue", getResources().getString(R.string.txt_km_operated))
            // Both range fields default to yesterday's date, formatted as year, month and day.
            val cal: Calendar = Calendar.getInstance()
            cal.add(Calendar.DATE, -1)
            enddateValue = dateFormat.format(cal.time)
            startDateValue = dateFormat.format(cal.time)

            findViewById<ImageView>(R.id.ivBack)?.setOnClickListener {
                onBackPressed()
            }

            findViewById<ImageView>(R.id.ivNoti1)?.setOnClickListener {
                val i = Intent(this, BellIconInitActivity::class.java)
                i.putExtra("countvalue", countvalue)
                startActivity(i)
            }

            findViewById<AppCompatImageView>(R.id.btnFilter_vla)?.setOnClickListener { showFragment() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Failures from the tag view are only logged, so a missing chip does not stop the setup.
     */
    private fun addChipToGroup(txt: String, pos: Int) {
        try {
            findViewById<TagContainerLayout>(R.id.filter_chip_group_vla)?.addTag(txt, pos)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends the applied filter for page currentPagecount. searchType and searchValue are read from
     * jObj before the request is built, so each next page repeats the same search.
     */
    private fun prepareDataToGetDashboardData(jObj: JSONObject) {
        try {
            searchType = jObj.optString("searchConnectedType")
            searchValue = jObj.optString("searchValue")

            ProgressDialogUtils.getInstance().showProgress(this, false)

            val iFilterFinalS: Int = jObj.optInt("filterFinalS", -1)

            // -1 is the default used when jObj has no filterFinalS, meaning no filter has been
            // applied yet. In that case no request is sent and the progress dialog is closed.
            if (iFilterFinalS == -1) {
                ProgressDialogUtils.getInstance().hideProgress()
                return
            }

            var reqModelData = ManageFleetRequestModel.Request.RequestData(
                true,
                true,
                "0",
                "",
                currentPagecount,
                iFilterFinalS,
                capsize,
                searchType,
                searchValue,
                false,
                subcategory
            )
            var reqModel = ManageFleetRequestModel.Request(reqModelData)
            var managefleetRequestModel = ManageFleetRequestModel(reqModel)

            // Without a secure client, no request is made; the error is logged and the progress
            // dialog is closed.
            val apiClientSecure = ApiClient.getApiClientSecure()
            if (apiClientSecure == null) {
                Log.e("Error", "ApiClient is not initialized")
                ProgressDialogUtils.getInstance().hideProgress()
                return
            }

            vehiclePojo = apiClientSecure.create(ApiInterface::class.java)
                .GetVehiclesListPagination(
                    deviceId,
                    token,
                    secretkey,
                    managefleetRequestModel
                )

            vehiclePojo?.enqueue(object : Callback<ManageFleetResponse> {
                override fun onResponse(
                    call: Call<ManageFleetResponse>,
                    response: Response<ManageFleetResponse>
                ) {
                    try {
                        // Reopens the gate that the scroll listener closed, whatever the outcome
                        // of the response.
                        isHasApiDataLoaded = true
                        ProgressDialogUtils.getInstance().hideProgress()

                        if (response.isSuccessful) {
                            if (response.body() != null) {
                                if (response.body()!!.statusCode == "200") {
                                    val responseObject = response.body()!!.responseObject
                                    if (responseObject != null) {
                                        totalSubCount = responseObject.totalSubCount ?: 0
                                        // An empty page clears both lists, shows the no-vehicles
                                        // message, hides the count label and sets
                                        // totalPageCountApi to 0.
                                        if (responseObject!!.vehicleList.isEmpty()) {
                                            vehicleList.clear()
                                            filtervehiclelist.clear()
                                            findViewById<AppCompatTextView>(R.id.tvNovehicle).visibility = View.VISIBLE
                                            findViewById<RecyclerView>(R.id.rvAssignfleet).visibility = View.GONE
                                            findViewById<AppCompatTextView>(R.id.totalcount).visibility = View.GONE
                                            singleAdapter?.notifyDataSetChanged()
                                            totalPageCountApi = 0
                                        } else {
                                            findViewById<AppCompatTextView>(R.id.totalcount).visibility = View.VISIBLE
                                            totalPageCountApi = responseObject.totalPageNo ?: 0
                                            // The first page after onApply replaces the lists and
                                            // builds a fresh adapter through
                                            // setRecyclerScrollListener. Later pages append to
                                            // vehicleList and refresh the existing adapter.
                                            if (isApiCallFirstTime_Pre) {
                                                isApiCallFirstTime_Pre = false
                                                vehicleList.clear()
                                                filtervehiclelist.clear()
                                                singleAdapter?.notifyDataSetChanged()
                                                vehicleList = responseObject!!.vehicleList
                                                lastLoadedObjCount_prea = vehicleList.size
                                                totalrecords = responseObject.totalRecord ?: 0
                                                filtervehiclelist = responseObject.vehicleList
                                                isPaginate = totalPageCount > 1
                                                setRecyclerScrollListener()
                                            } else {
                                                for (value in responseObject!!.vehicleList) {
                                                    vehicleList.add(value)
                                                }
                                                lastLoadedObjCount_prea = vehicleList.size
                                                findViewById<AppCompatTextView>(R.id.totalcount).text =
                                                    resources.getString(R.string.showing) + " " + vehicleList.size + " out of " + totalrecords + " " + resources.getString(
                                                        R.string.vehicles
                                                    ).toLowerCase()
                                                singleAdapter?.refreshData(vehicleList)
                                            }
                                            // The scroll callback disabled the listener before
                                            // this request. Here it is re-enabled unless this is
                                            // the last page computed in onCreate.
                                            if (currentPagecount == totalPageCount) {
                                                recyclerViewScrollListener?.disableScrollListener()
                                            } else {
                                                recyclerViewScrollListener?.enableScrollListener()
                                            }
                                        }
                                    } else {
                                        findViewById<AppCompatTextView>(R.id.tvNovehicle).visibility = View.VISIBLE
                                        findViewById<RecyclerView>(R.id.rvAssignfleet).visibility = View.GONE
                                        findViewById<AppCompatTextView>(R.id.totalcount).visibility = View.GONE
                                    }
                                } else {
                                    // A status other than "200" shows the server's message, or a
                                    // fallback text when the message is null.
                                    openToastMessagePopup(response.body()!!.message ?: "Unknown error")
                                }
                            } else {
                                // A successful HTTP reply with no body takes the same error path
                                // as an HTTP error.
                                handleErrorResponse(response)
                            }
                        } else {
                            handleErrorResponse(response)
                        }
                    } catch (e: Exception) {
                    }
                }

                // Only logs and closes the progress dialog; the lists and the screen are left as
                // they were.
                override fun onFailure(call: Call<ManageFleetResponse>, t: Throwable) {
                    Log.e("chk_", "22")
                    ProgressDialogUtils.getInstance().hideProgress()
                }
            })
        } catch (e: JSONException) {
            ProgressDialogUtils.getInstance().hideProgress()
        } catch (e: Exception) {
            ProgressDialogUtils.getInstance().hideProgress()
        }
    }

    /**
     * Opens the filter sheet with the saved choices; the sheet reports back through onApply.
     */
    private fun showFragment() {
        try {
            val fragment = BottomFilterFragment.newInstance(filterData)
            fragment.show(supportFragmentManager, "BootomFilterFragment")
        }catch (ex: Exception){}
    }

    /**
     * Loads the credentials and starts the first unfiltered fetch. deviceId and token must be set
     * before apiToGetAllVehicles reads them.
     */
    private fun iniT() {
        try {
            mPref = SharedPreferenceUtils(this)
            Log.d("TAG", "iniT: ")
            ShareUtils(this).bindEvent(
                EventDescriptions.Operations_Management_My_Fleet.des,
                EventModals.My_Fleet.modal,
                mPref
            )
            // The stored customer id and device id are decrypted with CryptoAES only when they are
            // non-empty; an empty stored value stays empty. The token is used exactly as stored.
            customerId = if (mPref?.getString("custId", "")
                    .isNullOrEmpty()
            ) "" else OurServicesActivity.CryptoAES.decrypt(
                mPref?.getString("custId", "") ?: ""
            )
            token =
                if (mPref?.getString("token", "")
                        .isNullOrEmpty()
                ) "" else mPref?.getString(
                    "token",
                    ""
                ) ?: ""
            findViewById<RecyclerView>(R.id.rvAssignfleet)?.visibility = View.VISIBLE
            deviceId =
                if (mPref?.getString("deviceid", "")
                        .isNullOrEmpty()
                ) "" else OurServicesActivity.CryptoAES.decrypt(
                    mPref?.getString("deviceid", "") ?: ""
                )

            apiToGetAllVehicles()
        } catch (e: Exception) {

        }

    }

    /**
     * Requests page currentPagecount of the unfiltered list, sending filterTypeInt as text where
     * the filtered path sends searchType. Its response is handled much like the filtered one, but
     * it counts rows in lastLoadedObjCount_Main.
     */
    private fun apiToGetAllVehicles() {
        ProgressDialogUtils.getInstance().showProgress(this@VehicleListActivity, false)
        var reqModelData = ManageFleetRequestModel.Request.RequestData(
            true,
            true,
            "0",
            "",
            currentPagecount,
            1,
            capsize,
            filterTypeInt.toString(),
            "",
            false,
            ""
        )
        var reqModel = ManageFleetRequestModel.Request(reqModelData)
        var managefleetRequestModel = ManageFleetRequestModel(reqModel)
        try {
            var apiClientSecure = ApiClient.getApiClientSecure()
            vehiclePojo =
                apiClientSecure?.create(ApiInterface::class.java)?.GetVehiclesListPagination(
                    deviceId,
                    token,
                    secretkey,
                    managefleetRequestModel
                )

            vehiclePojo?.enqueue(object : Callback<ManageFleetResponse> {
                override fun onResponse(
                    call: Call<ManageFleetResponse>,
                    response: Response<ManageFleetResponse>
                ) {
                    try {
                        ProgressDialogUtils.getInstance().hideProgress()
                        if (response.isSuccessful) {
                            if (response.body()?.statusCode == "200") {
                                if (response.body()?.responseObject?.totalSubCount != null) {
                                    totalSubCount = response.body()?.responseObject?.totalSubCount ?: 0
                                }
                                val vehicleList = response.body()?.responseObject?.vehicleList
                                // A null list leaves the screen unchanged; only an empty list
                                // shows the no-vehicles message.
                                if (vehicleList.isNullOrEmpty()) {
                                    if (vehicleList != null && vehicleList.size == 0) {
                                        findViewById<AppCompatTextView>(R.id.tvNovehicle)?.visibility = View.VISIBLE
                                        findViewById<RecyclerView>(R.id.rvAssignfleet)?.visibility = View.GONE
                                        findViewById<AppCompatTextView>(R.id.totalcount)?.visibility = View.GONE
                                    }
                                } else {
                                    totalPageCountApi = response.body()?.responseObject?.totalPageNo ?: 0
                                    findViewById<AppCompatTextView>(R.id.totalcount)?.visibility = View.VISIBLE
                                    // On the first page, both list fields are set to the response
                                    // list, the row count starts at that list's size, and
                                    // setRecyclerScrollListener builds the adapter. Later pages
                                    // add to the running count, so pages of 10, 10 and 4 rows give
                                    // counts of 10, 20 and 24.
                                    if (isApiCallFirstTime_Main) {
                                        isApiCallFirstTime_Main = false
                                        this@VehicleListActivity.vehicleList = vehicleList!!
                                        filtervehiclelist = vehicleList!!
                                        lastLoadedObjCount_Main = vehicleList!!.size
                                        totalrecords = response.body()?.responseObject?.totalRecord ?: 0
                                        isPaginate = totalPageCount > 1
                                        setRecyclerScrollListener()
                                    } else {
                                        lastLoadedObjCount_Main += vehicleList!!.size
                                        this@VehicleListActivity.vehicleList.addAll(vehicleList!!)
                                        findViewById<AppCompatTextView>(R.id.totalcount)?.text =
                                            resources.getString(R.string.showing)+" "+ this@VehicleListActivity.vehicleList.size +"  out of "+ totalrecords +" "+ resources.getString(R.string.vehicles).lowercase()
                                        singleAdapter?.refreshData(this@VehicleListActivity.vehicleList)
                                    }
                                    // The listener is disabled on the last page computed in
                                    // onCreate and re-enabled on every other page.
                                    if (currentPagecount == totalPageCount) {
                                        recyclerViewScrollListener?.disableScrollListener()
                                    } else {
                                        recyclerViewScrollListener?.enableScrollListener()
                                    }
                                }
                            } else {
                                // A missing message becomes an empty string, which
                                // openToastMessagePopup ignores, so nothing is shown.
                                openToastMessagePopup(response.body()?.message ?: "")
                            }
                        }else{
                            handleErrorResponse(response)
                        }
                    } catch (ex: Exception) {
                    }
                }

                override fun onFailure(call: Call<ManageFleetResponse>, t: Throwable) {
                    ProgressDialogUtils.getInstance().hideProgress()
                }
            })
        } catch (ex: Exception) {
            ProgressDialogUtils.getInstance().hideProgress()
        }
    }
    /**
     * A 401 status shows the session-expired popup, but only if mPref is already loaded. Any other
     * code shows the message parsed from the error body, or nothing when no message can be read.
     */
    private fun handleErrorResponse(response: Response<ManageFleetResponse>) {
        try {
            if (response.code() == 401) {
                // Session expired: show the token popup
                mPref?.let {
                    CommonMethods.dialogtokenPopup(
                        this,
                        it,
                        getString(R.string.invalid_session_expired_people_login_again)
                    )
                }
            } else {
                // Try to extract error message
                val errorMessage = extractErrorMessage(response)
                errorMessage?.let { openToastMessagePopup(it) }
            }
        } catch (ex: Exception) {
        }
    }
    /**
     * Reads the raw error body, which an OkHttp response body allows only once, and parses it with
     * Gson as ErrorResponse. Any read or parse failure returns null.
     */
    private fun extractErrorMessage(response: Response<ManageFleetResponse>): String? {
        return try {
            val errorBody = response.errorBody()?.string()
            errorBody?.let {
                val errorResponse = Gson().fromJson(it, ErrorResponse::class.java)
                errorResponse?.message
            }
        } catch (ex: Exception) {
            null
        }
    }

    /**
     * Replaces the scroll listener and the adapter together. It is called on the first non-empty
     * page of either fetch path and resets the count label and the list visibility.
     */
    fun setRecyclerScrollListener() {
        try {
            recyclerViewScrollListener?.let {
                findViewById<RecyclerView>(R.id.rvAssignfleet).removeOnScrollListener(it)
            }
            recyclerViewScrollListener = object : RecyclerViewScrollListener() {
                override fun onEndOfScrollReached(recyclerView: RecyclerView?) {

                    try {
                        // The listener is switched off first, so repeated end-of-scroll events
                        // wait until a response handler switches it back on.
                        recyclerViewScrollListener?.disableScrollListener()

                        // When the current page equals the server's page count, isPaginate is
                        // cleared, and the filtered branch below then no longer runs.
                        if (isPaginate) {
                            if (currentPagecount == totalPageCountApi) {
                                isPaginate = false
                                recyclerViewScrollListener?.disableScrollListener()
                            }
                            // Load the next page, from the full list or from the applied filter
                            if (on_apply_clicked == 0 && lastLoadedObjCount_Main > 9) {
                                currentPagecount++
                                apiToGetAllVehicles()
                            } else if (lastLoadedObjCount_prea > 9 && isHasApiDataLoaded && isPaginate) {
                                isHasApiDataLoaded = false
                                currentPagecount++
                                prepareDataToGetDashboardData(jObj)
                            }
                        }

                    } catch (ex: Exception) {

                    }

                }
            }
            findViewById<RecyclerView>(R.id.rvAssignfleet).addOnScrollListener(recyclerViewScrollListener as RecyclerViewScrollListener)
            // The label compares the size of filtervehiclelist with totalrecords.
            findViewById<AppCompatTextView>(R.id.totalcount).setText(resources.getString(R.string.showing)+" "+ filtervehiclelist.size +" out of "+ totalrecords +" "+ resources.getString(R.string.vehicles).toLowerCase())
            findViewById<AppCompatTextView>(R.id.tvNovehicle).visibility = View.GONE
            findViewById<RecyclerView>(R.id.rvAssignfleet).visibility = View.VISIBLE
            // The adapter gets both lists, this activity as its click listener, and countvalue.
            singleAdapter = AdapterVehicleSoftOffer(this@VehicleListActivity, vehicleList, this@VehicleListActivity,
                filtervehiclelist, activity, countvalue)
            findViewById<RecyclerView>(R.id.rvAssignfleet).setAdapter(singleAdapter)
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Opens a small popup anchored to the tapped icon, shifted 40 pixels right and 20 pixels up.
     * Choosing the new-offer entry opens SoftOfferActivity with the vehicle's details, with null
     * optional details sent as empty strings. Choosing the other entry only closes the popup.
     */
    override fun onClick(
        chassyNo: String,
        iv: AppCompatImageView,
        vehicleRegNo: String,
        currentOdoMeaterReading: String,
        lastService: String,
        modelNo: String?,
        model: String,
        fuelType: String,
        gvw: String,
        vehiclIntslldate: String,
        fertcode: String?,
        telematicEnddate: String?,
        telematicsStartdate: String?,
        telematicsid: String?,
        emissinorm: String?,
        segment: String?,
        pilotimage: String?,
        pilotname: String,
        vehicleImage: String,
        breakDownReferenceNo: String,
        pilotmob: String?,
        vertical: String,
        hasTelematicsDevice: Boolean,
        lastService1: String?
    ) {
        try {
            val inflater = this.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view: View = inflater.inflate(R.layout.popup_layout, null, false)
            val wid = LinearLayout.LayoutParams.WRAP_CONTENT
            val hig = LinearLayout.LayoutParams.WRAP_CONTENT
            val popupWindow = PopupWindow(view, wid, hig, true)
            popupWindow.showAsDropDown(iv, 40, -20, Gravity.BOTTOM)
            val txtnew = view.findViewById<TextView>(R.id.txtnew)
            txtnew.setOnClickListener {
                val intent = Intent(this, SoftOfferActivity::class.java)
                intent.putExtra("chassyno", chassyNo)
                intent.putExtra("countvalue", countvalue)
                intent.putExtra("vehicleRegNo", vehicleRegNo)
                intent.putExtra("modelno", model)
                intent.putExtra("model", modelNo ?: "")
                intent.putExtra("gvw", gvw)
                intent.putExtra("fuel", fuelType)
                intent.putExtra("vehicleInstallDate", vehiclIntslldate)
                intent.putExtra("fertCode", fertcode ?: "")
                intent.putExtra("telematicsId", telematicsid ?: "")
                intent.putExtra("telematicsStartDate", telematicsStartdate ?: "")
                intent.putExtra("telematicsEndDate", telematicEnddate ?: "")

                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                } finally {
                    popupWindow.dismiss()
                }
            }

            val txtold = view.findViewById<TextView>(R.id.txtold)
            txtold.setOnClickListener {
                popupWindow.dismiss()
            }
        } catch (ex: Exception) {
        }
    }

    /**
     * Shows the message in a full-screen dialog with a transparent background that only its OK
     * button can close. A null or empty message shows nothing.
     */
    fun openToastMessagePopup(message: String?) {
        if (message.isNullOrEmpty()) return
        try {
            // A dialog cannot be attached to the window of an activity that is finishing or
            // destroyed, so nothing is shown in that case.
            if (isFinishing || isDestroyed) return
            var dialog: Dialog = this.let { Dialog(it) }
            dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog!!.setCancelable(false)
            dialog!!.setContentView(R.layout.dialogdate)
            val window: Window? = dialog!!.getWindow()
            if (window != null) {
                window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                window!!.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }

            val txt_msg: TextView = dialog!!.findViewById(R.id.txt_msg)
            val btn_ok: Button = dialog!!.findViewById(R.id.btn_ok)
            txt_msg.visibility = View.VISIBLE
            txt_msg.text=message
            btn_ok.setOnClickListener {
                dialog!!.dismiss()
            }
            if (!(dialog!!).isShowing())
                (dialog!!).show()
        } catch (ex: Exception) {
        }
    }


    /**
     * Handles request code 2 returning with RESULT_OK and a chassis number. It copies the returned
     * image, registration number and segment, each trimmed, into the matching list entries; any
     * value that is absent is left unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            Log.d("onActivityResult","requestCode="+requestCode)
            Log.d("onActivityResult","resultCode="+resultCode)
            Log.d("onActivityResult","data="+data)
            if (resultCode == Activity.RESULT_OK && requestCode == 2 && data != null) {
                val chassisNo = data?.getStringExtra("chassisNo")
                if (!chassisNo.isNullOrEmpty()) {
                    // Copy the edited image, registration number and segment into the matching list entries
                    if(findViewById<AppCompatEditText>(R.id.edSearchVehicle).text!=null){
                        val idx1 = vehicleList1.indexOfFirst { it.vehicleChassisNo == chassisNo }.coerceAtLeast(0)
                        val idx2 = filtervehiclelist1.indexOfFirst { it.vehicleChassisNo == chassisNo }.coerceAtLeast(0)
                        var newVehicleImage = data?.getStringExtra("vehicleImage")
                        if(newVehicleImage!= null){
                            Log.d("onActivityResult","vehicleImage="+newVehicleImage)
                            filtervehiclelist1.getOrNull(idx2)?.vehicleImage = newVehicleImage.trim()
                            vehicleList1.getOrNull(idx1)?.vehicleImage = newVehicleImage.trim()
                        }
                        var newVehicleRegNo = data?.getStringExtra("vehicleRegNo")
                        if(newVehicleRegNo!= null){
                            filtervehiclelist1.getOrNull(idx2)?.vehicleRegNo = newVehicleRegNo.trim()
                            vehicleList1.getOrNull(idx1)?.vehicleRegNo = newVehicleRegNo.trim()
                        }
                        var newVehicleSegment = data?.getStringExtra("vehicleSegment")
                        if(newVehicleSegment!= null){
                            Log.d("onActivityResult","vehicleSegment="+newVehicleSegment)
                            filtervehiclelist1.getOrNull(idx2)?.segment = newVehicleSegment.trim()
                            vehicleList1.getOrNull(idx1)?.segment = newVehicleSegment.trim()
                        }
                    }

                    // index is -1 when no loaded vehicle has this chassis number. ex then stays 0,
                    // and the block below changes nothing.
                    val index = vehicleList.indexOfFirst { it.vehicleChassisNo == chassisNo }
                    val ex = if (index >= 0) {
                        1
                    }else{
                        0
                    }
                    val index1 = if (ex != 0) {
                        index
                    }else{
                        0
                    }

                    val index2 = filtervehiclelist.indexOfFirst { it.vehicleChassisNo == chassisNo }.coerceAtLeast(0)

                    if(ex != 0) {

                        var newVehicleImage = data?.getStringExtra("vehicleImage")
                        if (newVehicleImage != null) {
                            Log.d("onActivityResult", "vehicleImage=" + newVehicleImage)
                            filtervehiclelist.getOrNull(index2)?.vehicleImage =
                                newVehicleImage.trim()
                            vehicleList.getOrNull(index1)?.vehicleImage = newVehicleImage.trim()
                        }

                        var newVehicleRegNo = data?.getStringExtra("vehicleRegNo")
                        if (newVehicleRegNo != null) {
                            filtervehiclelist.getOrNull(index2)?.vehicleRegNo = newVehicleRegNo.trim()
                            vehicleList.getOrNull(index1)?.vehicleRegNo = newVehicleRegNo.trim()
                        }
                        var newVehicleSegment = data?.getStringExtra("vehicleSegment")
                        if (newVehicleSegment != null) {
                            Log.d("onActivityResult", "vehicleSegment=" + newVehicleSegment)
                            filtervehiclelist.getOrNull(index2)?.segment = newVehicleSegment.trim()
                            vehicleList.getOrNull(index1)?.segment = newVehicleSegment.trim()
                        }
                    }
                    // The adapter is notified even when no entry matched.
                    singleAdapter?.notifyDataSetChanged()
                }
            }
        } catch (ex: java.lang.Exception) {
        }
    }

    /**
     * Runs on every return to the foreground, not only after onCreate.
     */
    override fun onResume() {
        super.onResume()
        VehicleUsageTrackerAPI("2010")
    }


    /**
     * Stores the new filter in filterData and jObj, resets paging to page 1, switches scrolling to
     * the filtered path, updates the two chips, and then fetches the first filtered page.
     */
    override fun onApply(
        vehicleTxt: String,
        durationTxt: String,
        key: String,
        value: String,
        startDate: String,
        endDate: String,
        vehicleCount: Int,
        filterFinalS: Int,
        searchConnectedType: Int
    ) {
        try {
            on_apply_clicked = 1
            subcategory = ""
            currentPagecount = 1
            isApiCallFirstTime_Pre = true
            // For filterFinalS 10, one of three known labels maps to SILVER, GOLD or PLATINUM, and
            // any other label maps to "All". Other filter kinds send an empty subcategory.
            subcategory = if (filterFinalS == 10) {
                when (value) {
                    "Eicher Live GPS" -> "SILVER"
                    "Eicher Live Gold" -> "GOLD"
                    "Eicher Live +" -> "PLATINUM"
                    else -> "All"
                }
            } else {
                ""
            }
            startDateValue = startDate
            enddateValue = endDate

            filterData.putString("savedVehTxt", vehicleTxt)
            filterData.putString("savedDuration", durationTxt)

            filterData.putString("savedKey", key)
            filterData.putString("savedValue", value)
            filterData.putString("startDate", startDate)
            filterData.putString("endDate", endDate)
            filterData.putInt("vehicleCount", vehicleCount)
            filterData.putInt("filterFinalS", filterFinalS)
            filterData.putInt("searchConnectedType", searchConnectedType)

            jObj.put("vehicleTxt", vehicleTxt)
            jObj.put("durationTxt", durationTxt)

            jObj.put("key", key)
            jObj.put("value", value)
            // The year-month-day start gets 000000 appended and the end gets 235959, so the range
            // covers whole days from the first second to the last.
            jObj.put("startDate", "${startDate}000000")
            jObj.put("endDate", "${endDate}235959")

            jObj.put("vehicleCount", vehicleCount.toString())
            jObj.put("filterFinalS", filterFinalS)
            jObj.put("searchConnectedType", searchConnectedType)
            // When the value contains a dash, only the text after the last dash is searched; for
            // example, "A-B-C" searches "C".
            if (value.contains("-", true)) {
                val searchValue = value.split("-").last()
                jObj.put("searchValue", searchValue)
            } else {
                jObj.put("searchValue", value)
            }

            // Each chip is removed and re-added at the same position, so chip 0 always holds the
            // vehicle text and chip 1 the duration.
            findViewById<TagContainerLayout>(R.id.filter_chip_group_vla)?.removeTag(0)
            addChipToGroup(vehicleTxt, 0)
            findViewById<TagContainerLayout>(R.id.filter_chip_group_vla)?.removeTag(1)
            addChipToGroup(durationTxt, 1)
            // The fetch runs last, so the first filtered request reads the jObj values written
            // above.
            prepareDataToGetDashboardData(jObj)

        } catch (ex: Exception) {
        }
    }

    companion object {
        /** The popup's new-offer tap, under the name VehicleListActivityClickListener calls. */
        @JvmStatic
        fun onNewOfferClicked(
            activity: VehicleListActivity, popupWindow: PopupWindow, chassyNo: String?, vehicleRegNo: String?,
            model: String?, modelNo: String?, gvw: String?, fuelType: String?, vehiclIntslldate: String?,
            fertcode: String?, telematicsid: String?, telematicsStartdate: String?, telematicEnddate: String?, view: View?
        ) {
            // Sends the same extras under the same keys as the new-offer handler in onClick, so
            // the two must be changed together. The popup closes whether or not the activity
            // starts.
            val intent = Intent(activity, SoftOfferActivity::class.java)
            intent.putExtra("chassyno", chassyNo)
            intent.putExtra("countvalue", activity.countvalue)
            intent.putExtra("vehicleRegNo", vehicleRegNo)
            intent.putExtra("modelno", model)
            intent.putExtra("model", modelNo ?: "")
            intent.putExtra("gvw", gvw)
            intent.putExtra("fuel", fuelType)
            intent.putExtra("vehicleInstallDate", vehiclIntslldate)
            intent.putExtra("fertCode", fertcode ?: "")
            intent.putExtra("telematicsId", telematicsid ?: "")
            intent.putExtra("telematicsStartDate", telematicsStartdate ?: "")
            intent.putExtra("telematicsEndDate", telematicEnddate ?: "")
            try {
                activity.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            } finally {
                popupWindow.dismiss()
            }
        }
    }
}
