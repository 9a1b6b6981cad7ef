/*
 * Builds the fleet health screen from uptime alert data that was cached earlier in shared
 * preferences. onCreate calls getListDetailsFromJson, which parses the cached model and hands off
 * to viewInitialization. viewInitialization reads a cached access list to decide which
 * alert-category cards the user may see, fills the count badges, wires card taps and creates the
 * adapter. Every card tap re-runs setListDataAndSize, which rebuilds the shared mListItems from
 * the selected cards and notifies the adapter. Row taps come back through the adapter's
 * ClickListener, either to open case details or to fetch booking details over Retrofit before
 * opening the book-service screen.
 */
package `in`.here.volvo.android.uptime

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson

import `in`.here.volvo.android.R
import `in`.here.volvo.android.apimodel.ApiResponseSingleObject
import `in`.here.volvo.android.apimodel.ResponsePersonaModule.ResponseObject.SubscriptionRoleAccess.UptimeManagement
import `in`.here.volvo.android.apimodel.ServiceCenterModel
import `in`.here.volvo.android.apimodel.UptimeAlertDetailsModel
import `in`.here.volvo.android.apimodel.UptimeAlertResponseObject
import `in`.here.volvo.android.apimodel.UptimeDetailsModel
import `in`.here.volvo.android.apimodel.VehicleDetailsModel
import `in`.here.volvo.android.apimodel.requestmodel.CommonRequestModel
import `in`.here.volvo.android.apimodel.requestmodel.Request
import `in`.here.volvo.android.apimodel.requestmodel.RequestDataServiceBookingDetails
import `in`.here.volvo.android.bookservice.BookServiceActivity
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.model.ErrorResponse
import `in`.here.volvo.android.ui_ux.EventDescriptions
import `in`.here.volvo.android.ui_ux.EventModals
import `in`.here.volvo.android.uptime.adapter.FleetHealth_Adapter
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.DateTimeUtils
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.ShareUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.VECVTextUtils
import `in`.here.volvo.android.utils.matomo.MatomoHelperMethod
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import org.matomo.sdk.extra.MatomoApplication

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements the adapter's ClickListener, so the View Status and Book Service taps on a row are
 * handled by the two onClick methods below.
 */
class FleetHealthActivity : VECVBaseLocaleActivity() , FleetHealth_Adapter.ClickListener{

    /**
     * Set in onClickBookService before the booking request is sent, and read only in that
     * request's response callback to fill serviceType and toggle.
     */
    private lateinit var mSelectedItemModel: UptimeAlertDetailsModel
    /**
     * Assigned only when getListDetailsFromJson parses successfully; every later reader runs after
     * that assignment, because viewInitialization is called only on that path.
     */
    private lateinit var mUptimeDetailsModel: UptimeDetailsModel
    /**
     * Concatenation of the alert lists for every card the user may view, in the order the access
     * data lists them; it becomes the list content whenever no card or every card is selected.
     */
    private var mFleetDetailsList: ArrayList<UptimeAlertDetailsModel> = arrayListOf()
    var mPref: SharedPreferenceUtils? = null
    var mAdapter: FleetHealth_Adapter? = null
    /**
     * Resource ids of the cards the access data allows, filled in viewInitialization; a card's
     * elevation above zero is what marks it as selected.
     */
    private val cardViews = ArrayList<Int>()

    /**
     * The adapter is given this exact list, so it is cleared and refilled in place and the adapter
     * is then notified, rather than the variable being reassigned.
     */
    var mListItems = ArrayList<UptimeAlertDetailsModel>()

    /**
     * Keys must equal the access data's cardName strings exactly, because containsKey is
     * case-sensitive; the same keys index fleetDetailsMap.
     */
    private val fleetHealthMap = hashMapOf(
        "Visit Soon" to R.id.cv_visit_soon,
        "Driver Alerts" to R.id.cv_driver_alert,
        "Stop Now" to R.id.cv_stop_now,
        "Service Alerts" to R.id.cv_service_alert
    )

    /**
     * Keyed by the same four names as fleetHealthMap; null lists from the model are stored as
     * empty lists, so a lookup by a known card name never yields null.
     */
    private var fleetDetailsMap: HashMap<String, ArrayList<UptimeAlertDetailsModel>> = hashMapOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fleet_health)

        // Must exist before bindEvent and viewInitialization, which both read it.
        mPref = SharedPreferenceUtils(this)
        setupActionBar(findViewById(R.id.headerLayout), intent)
        setupBottomNavigationControls(findViewById(R.id.bottomView), this, intent)
        setBottomView()

        val app = application as MatomoApplication
        // Records this screen visit with Matomo through the application object, which must be a
        // MatomoApplication or the cast throws.
        MatomoHelperMethod.sendDataToMatomo(app, this,"401060", "Aftermarket-Fleet Health","Fleet Health")
        // Log Event here
        ShareUtils(this).bindEvent(EventDescriptions.Aftermarket_Fleet_Health.des, EventModals.Fleet_Health.modal, mPref)

        // Drives the whole screen setup; any exception is caught here, so the activity still opens
        // with whatever views were already set.
        try {
            getListDetailsFromJson()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // Set the visibility of the AppCompatTextView based on MyConstants.SUBSCRIPTION_COUNT_PLATINUM
            if (MyConstants.SUBSCRIPTION_COUNT_PLATINUM>0) {
                val predictiveUptimeText = findViewById<AppCompatTextView>(R.id.predictive_uptime_is_applicable_for_n_platinum_subscription)
                predictiveUptimeText?.let { it.visibility = View.VISIBLE }
                    ?: Log.e("Error", "predictive_uptime_is_applicable_for_n_platinum_subscription is not initialized")
            } else {
                val predictiveUptimeText = findViewById<AppCompatTextView>(R.id.predictive_uptime_is_applicable_for_n_platinum_subscription)
                predictiveUptimeText?.let { it.visibility = View.GONE }
                    ?: Log.e("Error", "predictive_uptime_is_applicable_for_n_platinum_subscription is not initialized")

            }

        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    /**
     * Highlights the Our Services tab, shows the bottom bar variant that has Home, and makes the
     * fleet health entry non-clickable while this screen is shown.
     */
    override fun setBottomView() {
        findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homegrey)
        findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.darkblue))
        findViewById<RelativeLayout>(R.id.rlbottomViewWithHome).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.rlbottomViewWithoutHome).visibility = View.GONE
        findViewById<ImageView>(R.id.ivOurServices).setColorFilter(ContextCompat.getColor(this, R.color.colorPrimaryDark), android.graphics.PorterDuff.Mode.SRC_IN)
        findViewById<AppCompatTextView>(R.id.tvOurServices).setTextColor(resources.getColor(R.color.colorPrimaryDark))
        findViewById<LinearLayout>(R.id.ll_fleet_health).isClickable = false
    }

    /**
     * If the preference key is missing, the parse gives something other than an
     * UptimeDetailsModel, or any step throws, the no-data text is shown and the list hidden;
     * viewInitialization is then never run, so no cards, badges or adapter are set up.
     */
    private fun getListDetailsFromJson() {
        try {
            val jsonString = getVECVSharedPrefManager().getString("PREF_UPTIME_DETAILS_OBJECT", null)
            if (jsonString != null) {
                // The anonymous TypeToken subclass carries the full generic type to
                // parseJsonToAny.
                val token = object : com.google.gson.reflect.TypeToken<UptimeDetailsModel>() {}.type
                val data = parseJsonToAny(jsonString, token)
                // The type check also rejects a null parse result, which falls to the no-data
                // branch.
                if (data is UptimeDetailsModel) {
                    mUptimeDetailsModel = data
                    Log.d("fleethealth", "1${Gson().toJson(mUptimeDetailsModel)}")
                    // Built before viewInitialization, which looks up these lists by card name
                    // while collecting mFleetDetailsList.
                    fleetDetailsMap = hashMapOf<String, ArrayList<UptimeAlertDetailsModel>>("Visit Soon" to (mUptimeDetailsModel.visitSoon ?: arrayListOf()),
                        "Driver Alerts" to (mUptimeDetailsModel.driverAlert ?: arrayListOf()),
                        "Stop Now" to (mUptimeDetailsModel.stopNow ?:arrayListOf()),
                        "Service Alerts" to (mUptimeDetailsModel.serviceAlert ?: arrayListOf()))

                    viewInitialization()
                } else {
                    findViewById<AppCompatTextView>(R.id.tv_no_data).visibility = View.VISIBLE

                    findViewById<RecyclerView>(R.id.rv_fleet_health).visibility = View.GONE
                }
            } else {
                findViewById<AppCompatTextView>(R.id.tv_no_data).visibility = View.VISIBLE

                findViewById<RecyclerView>(R.id.rv_fleet_health).visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
            findViewById<AppCompatTextView>(R.id.tv_no_data).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.rv_fleet_health).visibility = View.GONE
        }
    }

    /**
     * Runs three separate try blocks, so a failure while reading access data leaves cardViews
     * empty, but the badges and the adapter are still set.
     */
    private fun viewInitialization() {

        try {

            // With the key absent, the empty default makes Gson return null, the loop below then
            // throws, and the catch leaves every card hidden.
            val jsonString = mPref?.getString("UPTIMEMANAGEMENTMAP", "")
            val responseType = object :
                com.google.gson.reflect.TypeToken<java.util.ArrayList<UptimeManagement>>() {}.type
            val response = Gson().fromJson<java.util.ArrayList<UptimeManagement>>(
                jsonString,
                responseType
            )

            // Example: a page containing "Fleet Health" with an active subscription, a tab
            // containing "Fleet Health" with viewAccess, and cards Stop Now (viewAccess true) and
            // Visit Soon (false) give cardViews = [cv_stop_now] and mFleetDetailsList = the
            // stopNow alerts.
            for (index in response.indices) {
                if (response[index].pageName.contains("Fleet Health", ignoreCase = true)) {
                    if(response[index].subscriptionActive) {
                        for (j in response[index].tabs.indices) {
                            if(response[index].tabs[j].tabName.contains("Fleet Health", ignoreCase = true)) {
                                if(response[index].tabs[j].viewAccess) {
                                    for (k in response[index].tabs[j].cards.indices) {
                                        if (fleetHealthMap.containsKey(response[index].tabs[j].cards[k].cardName) && response[index].tabs[j].cards[k].viewAccess) {
                                            // The non-null assertion holds because containsKey was
                                            // checked in the same condition.
                                            cardViews.add(fleetHealthMap[response[index].tabs[j].cards[k].cardName]!!)
                                            Log.d(
                                                "sizeeeeeeeeeeee",
                                                "" + cardViews.size + " , " + Gson().toJson(
                                                    cardViews
                                                )
                                            )
                                            // The elvis fallback covers a name that is in
                                            // fleetHealthMap but not in fleetDetailsMap, adding
                                            // nothing.
                                            mFleetDetailsList.addAll(
                                                fleetDetailsMap[response[index].tabs[j].cards[k].cardName]
                                                    ?: emptyList()
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }

                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // A badge is written only when its list is non-empty; a null or empty list leaves whatever
        // text the layout gives that view.
        try {
            if (mUptimeDetailsModel.stopNow != null && mUptimeDetailsModel.stopNow.isNotEmpty()) {
                findViewById<AppCompatTextView>(R.id.tv_stop_now_count)
                    .text = VECVTextUtils.getZeroPreceddedIfSingleDigit(mUptimeDetailsModel.stopNow.size)
            }

            if (mUptimeDetailsModel.visitSoon != null && mUptimeDetailsModel.visitSoon.isNotEmpty()) {
                findViewById<AppCompatTextView>(R.id.tv_visit_soon_count)
                    .text = VECVTextUtils.getZeroPreceddedIfSingleDigit(mUptimeDetailsModel.visitSoon.size)
            }

            if (mUptimeDetailsModel.driverAlert != null && mUptimeDetailsModel.driverAlert.isNotEmpty()) {
                findViewById<AppCompatTextView>(R.id.tv_driver_alert_count)
                    .text = VECVTextUtils.getZeroPreceddedIfSingleDigit(mUptimeDetailsModel.driverAlert.size)
            }

            if (mUptimeDetailsModel.serviceAlert != null && mUptimeDetailsModel.serviceAlert.isNotEmpty()) {
                findViewById<AppCompatTextView>(R.id.tv_service_alert_count)
                    .text = VECVTextUtils.getZeroPreceddedIfSingleDigit(mUptimeDetailsModel.serviceAlert.size)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // When the intent asks for "Service Alert", every allowed card except the service
            // alert card starts unselected, so only that card keeps its layout elevation and
            // counts as selected on first load.
            val serviceAlertType = intent.getStringExtra("KEY_VIEW_SERVIC_ALERT")
            cardViews.forEach { cardViewId ->
                val cardView = findViewById<CardView>(cardViewId)
                cardView.visibility = View.VISIBLE
                // Child 2 of the card's first LinearLayout is the selection indicator shown and
                // hidden together with the elevation; if the layout changes shape, the cast or
                // lookup fails and this whole block is caught, leaving no adapter.
                val linearLayout = (cardView.getChildAt(0) as LinearLayout).getChildAt(2)
                if(serviceAlertType == "Service Alert" && cardView.id != R.id.cv_service_alert){
                    cardView.cardElevation = 0f
                    linearLayout.visibility = View.INVISIBLE
                }
                // A tap flips the card between selected (elevation 8, indicator visible) and
                // unselected (elevation 0, indicator hidden), then recomputes the list from every
                // card's current state.
                cardView.setOnClickListener {
                    when (cardView.cardElevation.toDouble()) {
                        0.0 -> {
                            cardView.cardElevation = 8f
                            linearLayout.visibility = View.VISIBLE
                        }
                        else -> {
                            cardView.cardElevation = 0f
                            linearLayout.visibility = View.INVISIBLE
                        }
                    }
                    setListDataAndSize()
                }
            }
            // Runs before the adapter exists, so mAdapter is still null and the notify inside is
            // skipped; the adapter is then built over the already filled list.
            setListDataAndSize()
            mAdapter = FleetHealth_Adapter(this, mListItems, this)
            findViewById<RecyclerView>(R.id.rv_fleet_health).adapter = mAdapter
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Appends the alert lists of the selected cards in cardViews order, collects a label for each
     * and counts them; the count then decides whether the default view replaces the selection.
     */
    private fun setListDataAndSize() {
        mListItems.clear()
        var count = 0
        try {
            val tabList = ArrayList<String>()
            tabList.clear()
            cardViews.forEach {
                val layout = findViewById<CardView>(it)
                when {
                    layout.cardElevation > 0 -> {
                        when (layout.id) {
                            R.id.cv_visit_soon -> {
                                if (mUptimeDetailsModel.visitSoon != null && mUptimeDetailsModel.visitSoon.isNotEmpty()) {
                                    mListItems.addAll(mUptimeDetailsModel.visitSoon)
                                }
                                tabList.add(resources.getString(R.string.visit_soon))
                            }
                            R.id.cv_driver_alert -> {
                                if (mUptimeDetailsModel.driverAlert != null && mUptimeDetailsModel.driverAlert.isNotEmpty()) {
                                    mListItems.addAll(mUptimeDetailsModel.driverAlert)
                                }
                                tabList.add(resources.getString(R.string.driver_alerts))
                            }
                            R.id.cv_stop_now -> {
                                if (mUptimeDetailsModel.stopNow != null && mUptimeDetailsModel.stopNow.isNotEmpty()) {
                                    mListItems.addAll(mUptimeDetailsModel.stopNow)
                                }
                                tabList.add(resources.getString(R.string.stop_now))
                            }
                            R.id.cv_service_alert -> {
                                if (mUptimeDetailsModel.serviceAlert != null && mUptimeDetailsModel.serviceAlert.isNotEmpty()) {
                                    mListItems.addAll(mUptimeDetailsModel.serviceAlert)
                                }
                                tabList.add(resources.getString(R.string.service_alert))
                            }
                            else -> return@forEach
                        }
                        count++
                    }
                }
            }


            // Selecting every card, or none, resets all cards to unselected and shows
            // mFleetDetailsList instead. Example: with three allowed cards, selecting the third
            // one after the other two gives count 3 = size 3, so all three flip back to unselected
            // and every allowed alert is listed. The labels are cleared, so the header reads only
            // the size followed by " Cases".
            if(count == cardViews.size || count == 0) {
                showDefaultView()
                tabList.clear()
            }

            // Log Event here
            if(count > 0 && count == cardViews.size)
            ShareUtils(this).bindEvent(EventDescriptions.Uptime_Management_Fleet_Health.des, EventModals.All.modal, mPref)

            // Example: 12 items with Visit Soon and Stop Now selected gives "12 Visit Soon & Stop
            // Now Cases".
            findViewById<AppCompatTextView>(R.id.tv_list_size).text = "${mListItems.size}${getSelectedTabs(tabList)}"
            mAdapter?.notifyDataSetChanged()
            if (mListItems.size == 0) {
                findViewById<AppCompatTextView>(R.id.tv_no_data).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.rv_fleet_health).visibility = View.GONE
            } else {
                findViewById<AppCompatTextView>(R.id.tv_no_data).visibility = View.GONE
                findViewById<RecyclerView>(R.id.rv_fleet_health).visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Marks every allowed card unselected, then replaces the list contents with all alerts the
     * user may view; it does not notify the adapter itself, as its caller does that.
     */
    private fun showDefaultView() {
        try {
            cardViews.forEach {
                val cardView = findViewById<CardView>(it)
                val linearLayout = (cardView.getChildAt(0) as LinearLayout).getChildAt(2)
                cardView.cardElevation = 0f
                linearLayout.visibility = View.INVISIBLE
            }
            mListItems.clear()
            if (mFleetDetailsList.isNotEmpty()) mListItems.addAll(mFleetDetailsList)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Every label is prefixed with a space, and " Cases" is added at the end. Traces: [] gives "
     * Cases", [A] gives " A Cases", [A, B] gives " A & B Cases", [A, B, C] gives " A, B & C
     * Cases". The comma is added only after the first item, and "&" only before the last item when
     * there are two or more.
     */
    private fun getSelectedTabs(selectedTabsName: ArrayList<String>): String {
        var selectedRegion = ""
        try {

            selectedTabsName.forEachIndexed { index, item ->
                if (selectedTabsName.size >= 2 && index == (selectedTabsName.size - 1))
                {
                    selectedRegion = "$selectedRegion &"
                }
                selectedRegion = "$selectedRegion $item"
                if (selectedTabsName.size > 2 && index == 0) {
                    selectedRegion = "$selectedRegion,"
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return "$selectedRegion Cases"
    }

    /**
     * Opens case details for the tapped row, passing its case number and severity.
     */
    override fun onClickViewStatus(itemModel: UptimeAlertDetailsModel) {
        try {
            var intent = Intent(this, CaseDetailsActivity::class.java)
            intent.putExtra("HEADER_VALUE", getString(R.string.case_detail))
            intent.putExtra("countvalue", countvalue1)
            intent.putExtra("caseno", itemModel.caseNumber)
            intent.putExtra("KEY_SEVERITY", itemModel.severity)
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stores the tapped row for the response callback, sends the booking request, and then shows
     * the progress dialog; a row with no chassis number gets no request and no message.
     */
    override fun onClickBookService(itemModel: UptimeAlertDetailsModel) {
        try
        {
            mSelectedItemModel = itemModel
            val chassisNo = itemModel.chassisNo
            if(chassisNo != null) {
                _getBookingDetailsApi(chassisNo)
                ProgressDialogUtils.getInstance().showProgress(this, false)
            }
        }
        catch (e: Exception)
        {
            e.printStackTrace()
        }
    }
    /**
     * Wraps the chassis number as CommonRequestModel(Request(RequestDataServiceBookingDetails))
     * and sends it with the device id, token and secret key; the call is enqueued, so the result
     * arrives later through Retrofit's Callback.
     */
    private fun _getBookingDetailsApi(chassisNo: String?) {
        if (chassisNo == null) return
        try {
            val requestDataServiceBookingDetails = RequestDataServiceBookingDetails(chassisNo = chassisNo)
            val request = Request(requestDataServiceBookingDetails)
            val payload = CommonRequestModel(request)
            ApiClient.getApiClientSecure()?.create(ApiInterface::class.java)
                ?.getBookingDetailsApi(
                    this.getAppDeviceId(),
                    this.getAppToken(),
                    this.getSecretKey(),
                    payload
                )?.enqueue(object : Callback<ApiResponseSingleObject<UptimeAlertResponseObject>> {
                    override fun onResponse(
                        call: Call<ApiResponseSingleObject<UptimeAlertResponseObject>>,
                        response: Response<ApiResponseSingleObject<UptimeAlertResponseObject>>
                    ) {
                        try {
                            // Every HTTP-success path hides the progress dialog first. The body
                            // carries its own statusCode string, and only "200" opens booking; any
                            // other non-null body shows its message as a toast.
                            if (response.isSuccessful) {
                                ProgressDialogUtils.getInstance().hideProgress()
                                val rootResponse = response.body()
                                if (rootResponse?.statusCode == "200") {
                                    val responseObject: UptimeAlertResponseObject? =
                                        rootResponse.responseObject
                                    val vehicleDetails: VehicleDetailsModel? =
                                        responseObject?.bookServiceDetails?.vehicleDetails
                                    val serviceCenters: List<ServiceCenterModel>? = responseObject?.bookServiceDetails?.serviceCenters
                                    // With no vehicle details in the body, nothing is opened and
                                    // no message is shown.
                                    if (vehicleDetails == null) return
                                    try {
                                        val intent = Intent(
                                            this@FleetHealthActivity,
                                            BookServiceActivity::class.java
                                        )
                                        intent.putExtra(
                                            "HEADER_VALUE",
                                            this@FleetHealthActivity.getString(R.string.book_service)
                                        )
                                        intent.putExtra(
                                            "countvalue",
                                            0
                                        )
                                        intent.putExtra(
                                            "KEY_CALLED_FROM",
                                            "UPTIME_MODULE"
                                        )
                                        intent.putExtra(
                                            "chassyNo",
                                            vehicleDetails.vehicleChassisNo ?: ""
                                        )
                                        intent.putExtra(
                                            "vehicleRegNo",
                                            vehicleDetails.vehicleRegNo ?: ""
                                        )
                                        intent.putExtra(
                                            "driverMobile",
                                            vehicleDetails.pilotMobile ?: ""
                                        )
                                        intent.putExtra(
                                            "driverName",
                                            vehicleDetails.pilotName ?: ""
                                        )
                                        intent.putExtra("serviceTypeBook", "book")
                                        intent.putExtra("serviceType", mSelectedItemModel?.serviceType ?: "")
                                        // A row whose severity is "Visit Soon" opens booking in
                                        // "running" mode, and every other severity opens it in
                                        // "schedule" mode.
                                        intent.putExtra("toggle", if(mSelectedItemModel?.severity == "Visit Soon")"running" else "schedule")
                                        intent.putExtra("hasTelematicsDevice", vehicleDetails.hasTelematicsDevice)
                                        intent.putExtra("hasTelematicsSubscriptionActive", vehicleDetails.hasTelematicsSubscriptionActive)
                                        intent.putExtra(
                                            "odometer",
                                            vehicleDetails.estimatedRun.toString()
                                        )
                                        intent.putExtra(
                                            "actualrun",
                                            "${vehicleDetails.actualRun}"
                                        )
                                        // lastService is turned into a string before DateTimeUtils
                                        // formats it, so a null value is passed as the text
                                        // "null".
                                        intent.putExtra(
                                            "lastDate",
                                            DateTimeUtils.timestampToDateCustomDashSeparated("${vehicleDetails.lastService}")
                                        )
                                        intent.putExtra(
                                            "modelNo",
                                            vehicleDetails.modelNo ?: ""
                                        )
                                        intent.putExtra("scr", "alerts")
                                        // Only the first service center in the response is passed
                                        // to the booking screen.
                                        if(!serviceCenters.isNullOrEmpty()) {
                                            val serviceCenter: ServiceCenterModel? =
                                                serviceCenters[0]
                                            if (serviceCenter != null) {
                                                intent.putExtra(
                                                    "serviceName",
                                                    serviceCenter.nameOfServiceCenter
                                                )
                                                intent.putExtra(
                                                    "serviceCode",
                                                    serviceCenter.serviceCenterCode
                                                )
                                                intent.putExtra(
                                                    "adress",
                                                    serviceCenter.serviceCenterAddress
                                                )
                                                intent.putExtra(
                                                    "servicemob",
                                                    serviceCenter.serviceCenterMobile
                                                )
                                            }
                                        }

                                        this@FleetHealthActivity.startActivity(intent)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                } else if (rootResponse != null) {
                                    val message: String? = rootResponse.message
                                    this@FleetHealthActivity.showShortToast(message ?: "")
                                }
                            } else {
                                // For a non-2xx HTTP status, the dialog is hidden and the status
                                // code and error body decide what is shown.
                                ProgressDialogUtils.getInstance().hideProgress()
                                handleErrorResponse(response)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // Called when the request could not complete; the dialog is hidden and the
                    // throwable's message, if there is one, is shown as a toast.
                    override fun onFailure(
                        call: Call<ApiResponseSingleObject<UptimeAlertResponseObject>>,
                        t: Throwable
                    ) {
                        ProgressDialogUtils.getInstance().hideProgress()
                        t.message?.let { this@FleetHealthActivity.showShortToast(it) }
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * A 401 shows the session-expired dialog, but only when mPref exists; any other code shows the
     * server's error message if one can be parsed, and otherwise nothing.
     */
    private fun handleErrorResponse(response: Response<ApiResponseSingleObject<UptimeAlertResponseObject>>) {
        if (response.code() == 401) {
            Log.e("chk_", "20")
            mPref?.let {
                CommonMethods.dialogtokenPopup(this, it, getString(R.string.invalid_session_expired_people_login_again))
            }
        } else {
            // Extract and display error message from the response
            val errorMessage = extractErrorMessage(response)
            if (errorMessage != null) {
                Log.e("chk_", "Error: $errorMessage")
                CommonMethods.openToastMessagePopup(this, errorMessage)
            }
        }
    }

    /**
     * The OkHttp error body can be read only once, and here it is read and parsed as
     * ErrorResponse; an empty body or a parse failure returns null, so the caller shows nothing.
     */
    private fun extractErrorMessage(response: Response<ApiResponseSingleObject<UptimeAlertResponseObject>>): String? {
        return try {
            val errorBodyString = response.errorBody()?.string()
            if (!errorBodyString.isNullOrEmpty()) {
                val errorResponse = Gson().fromJson(errorBodyString, ErrorResponse::class.java)
                errorResponse.message
            } else null
        } catch (e: Exception) {
            Log.e("chk_", "Error parsing error response", e)
            null
        }
    }

}
