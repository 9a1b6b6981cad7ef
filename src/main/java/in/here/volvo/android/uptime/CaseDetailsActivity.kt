/*
 * Shows one uptime case, looked up by the case number passed in the intent, and the help options a
 * fleet user can take on it. onCreate starts the details request and builds the empty help grid;
 * the details callback stores the case model, location and content list, then
 * setCaseDetailDataOnViews fills the views and attaches the adapters. The help options depend on
 * severity, and their clicks open other screens or start follow-up requests that hand data on
 * through intent extras. Results from the contact picker (request 2) and the breakdown screen
 * (request 501) come back through onActivityResult, which updates the dialog field or relabels a
 * help option.
 */
package `in`.here.volvo.android.uptime

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.viewpagerindicator.CirclePageIndicator
import `in`.here.volvo.android.R
import `in`.here.volvo.android.apimodel.ApiResponseSingleObject
import `in`.here.volvo.android.apimodel.ServiceBookingDetailsModel
import `in`.here.volvo.android.apimodel.UptimeAlertDetailsModel
import `in`.here.volvo.android.apimodel.UptimeAlertResponseObject
import `in`.here.volvo.android.apimodel.UptimeContentModel
import `in`.here.volvo.android.apimodel.VehicleLocationModel
import `in`.here.volvo.android.apimodel.requestmodel.CommonRequestModel
import `in`.here.volvo.android.apimodel.requestmodel.Request
import `in`.here.volvo.android.apimodel.requestmodel.RequestDataServiceBookingDetails
import `in`.here.volvo.android.apimodel.requestmodel.RequestDataUptimeDetails
import `in`.here.volvo.android.bookservice.BookServiceActivity
import `in`.here.volvo.android.breakdown.manager.ActivityBreakdownManager
import `in`.here.volvo.android.clustor.activity.LiveClusterActivity
import `in`.here.volvo.android.heightwrappingviewpager.EnhancedDynamicHeightViewPager
import `in`.here.volvo.android.inviteuser.ContactListActivity
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.model.ErrorResponse
import `in`.here.volvo.android.model.ResponseNewGetVehicleList
import `in`.here.volvo.android.modelServer.PojoGetVehicles
import `in`.here.volvo.android.ui_ux.EventDescriptions
import `in`.here.volvo.android.ui_ux.EventModals
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.uptime.adapter.CaseDetailsPagerAdapter
import `in`.here.volvo.android.uptime.adapter.CaseHelpOptions_Adapter
import `in`.here.volvo.android.uptime.model.HelpOptionModel
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.DateTimeUtils
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.ShareUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.VECVTextUtils
import `in`.here.volvo.android.utils.constants.ExtraIntent
import `in`.here.volvo.android.utils.matomo.MatomoHelperMethod
import `in`.here.volvo.android.viewgenerators.AlertDialogGenerator
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface
import java.io.Serializable
import org.matomo.sdk.extra.MatomoApplication
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Shows the details of an uptime case together with the help options for it
 */
class CaseDetailsActivity : VECVBaseLocaleActivity(),
    CaseDetailsPagerAdapter.ClickListener, CaseHelpOptions_Adapter.ClickListener {
    /**
     * Stays null until the details response arrives, so every help option click checks it before
     * using the chassis or registration number.
     */
    var mUptimeAlertDetailsModel: UptimeAlertDetailsModel? = null
    /**
     * Set only in the details callback; the location, content list and case model are all read
     * from it there.
     */
    private lateinit var mUptimeAlertDetailsResponseObject: UptimeAlertResponseObject
    /**
     * The help option list that the grid adapter shows; setCaseDetailDataOnViews and
     * onActivityResult edit its entries in place and notify the adapter, so the adapter and this
     * list must stay the same object.
     */
    private lateinit var mItems: ArrayList<HelpOptionModel>

    /**
     * Read from the "caseno" extra, with "" when it is missing, before the details request is
     * built.
     */
    private lateinit var mCaseNo: String
    /**
     * Filled only by _getServiceBookingDetailsApi, which runs only for "Service Alert" cases; the
     * call-driver option reads the driver mobile from it.
     */
    private var mServiceBookingDetailsModel: ServiceBookingDetailsModel? = null
    private lateinit var mAdapter: CaseHelpOptions_Adapter
    /**
     * Read from the "KEY_SEVERITY" extra; it decides which help options exist and which date is
     * shown as last updated.
     */
    private lateinit var mSeverity: String
    var mPref: SharedPreferenceUtils? = null
    /**
     * Pages of recommended actions; the details callback appends to it, and since that request
     * runs once from onCreate the list starts empty.
     */
    var mUptimeContentList: ArrayList<UptimeContentModel> = ArrayList()
    var count = ""
    var pageType = ""
    /**
     * Passed unchanged as the "KEY_DATA" extra to the locate-help screen and may still be null
     * there.
     */
    var mVehicleLocationModel: VehicleLocationModel? = null
    /**
     * Holds the number field of the most recently opened edit-contact dialog so that
     * onActivityResult can fill in the number picked from contacts.
     */
    var et_contact_no: AppCompatEditText? = null
    /**
     * First and second words of the contact name returned by the contact picker; a name without a
     * space leaves both unchanged.
     */
    var fname: String = ""
    var lname: String = ""
    /**
     * Picked contact number after spaces, "+91" and one leading zero are removed.
     */
    var finalMobile: String = ""
    var fueltype: String? = null


    /**
     * The intent extras are read before the request is built because mCaseNo goes into the request
     * body. The request is only enqueued here, and its callback is delivered later on the main
     * thread, so viewInitialization finishes and sets mItems before setCaseDetailDataOnViews reads
     * it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_case_details)
        mPref = SharedPreferenceUtils(this)
        setupActionBar(findViewById<View>(R.id.headerLayout), intent)
        setupBottomNavigationControls(findViewById<View>(R.id.bottomView), this, intent)
        // A missing extra becomes "", so the lateinit fields are always set. Any exception from
        // the request or view setup is only printed and the screen stays open.
        try {
            mCaseNo = intent.getStringExtra("caseno") ?: ""
            mSeverity = intent.getStringExtra("KEY_SEVERITY") ?: ""
            pageType = intent.getStringExtra("PageType") ?: ""

            // Progress is shown now and hidden when a response or failure arrives.
            _getUptimeAlertDetailsApi()
            // Builds the help option list and the grid layout; the grid's adapter is attached only
            // after the details arrive.
            viewInitialization()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // Logs an analytics event for this screen once per creation, using the shared preferences
        // helper.
        ShareUtils(this).bindEvent(EventDescriptions.Aftermarket_Fleet_Health.getDes(), EventModals.Case_Details.getModal(), mPref)

        // Marks the services tab in the bottom bar as active.
        setBottomView()
    }

    /**
     * Runs on every start, so a screen view is sent again each time the user comes back to this
     * screen.
     */
    override fun onStart() {
        super.onStart()
        var matomoapp: MatomoApplication = application as MatomoApplication;
        // The tracking code and labels are passed to the helper as they stand.
        MatomoHelperMethod.sendDataToMatomo(matomoapp, this, "401070", "Aftermarket-Fleet Health", "Case Details")
    }
    /**
     * Shows the bottom bar variant that has a home item, greys the home item and tints the
     * services icon and label with the primary dark colour.
     */
    override fun setBottomView() {
        findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homegrey)
        findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.darkblue))
        // Only one of the two bottom bar layouts is visible at a time.
        findViewById<RelativeLayout>(R.id.rlbottomViewWithHome).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.rlbottomViewWithoutHome).visibility = View.GONE
        findViewById<ImageView>(R.id.ivOurServices).setColorFilter(ContextCompat.getColor(this, R.color.colorPrimaryDark), android.graphics.PorterDuff.Mode.SRC_IN)
        findViewById<AppCompatTextView>(R.id.tvOurServices).setTextColor(resources.getColor(R.color.colorPrimaryDark))
    }

    /**
     * Prepares the three-column help grid and wires the edit-contact icon to a popup; any
     * exception is printed and the rest of the setup is skipped.
     */
    fun viewInitialization() {
        try {
            // Must run before the details callback, because setCaseDetailDataOnViews hands mItems
            // to the adapter.
            mItems = prepareHelpOptionItems()

            // Three columns, vertical, not reversed; with five options the grid shows three in the
            // first row and two in the second.
            var manager = GridLayoutManager(findViewById<RecyclerView>(R.id.rv_casehelp_options).context, 3, RecyclerView.VERTICAL, false)
            findViewById<RecyclerView>(R.id.rv_casehelp_options).setLayoutManager(manager)

            // Each click inflates a new popup, so the popup keeps no state between openings apart
            // from et_contact_no.
            val iv_edit_contact = findViewById<AppCompatImageView>(R.id.iv_edit_contact)
            iv_edit_contact?.setOnClickListener {
                // custom dialog
                val inflater = (mcontext as? Activity)?.layoutInflater
                // If mcontext is not an Activity the inflater is null, no layout is inflated and
                // the click does nothing.
                val dialogLayout: View? = inflater?.inflate(R.layout.layout_popup_edit_contact_no, null)
                if (dialogLayout != null) {
                    et_contact_no = dialogLayout.findViewById<AppCompatEditText>(R.id.et_contact_no)
                    val iv_close = dialogLayout.findViewById<AppCompatImageView>(R.id.iv_close)
                    val ll_contacts = dialogLayout.findViewById<LinearLayout>(R.id.ll_contacts)
                    val btn_update = dialogLayout.findViewById<AppCompatButton>(R.id.btn_update)

                    // The builder and dialog stay null when mcontext is null, and every later call
                    // on them is skipped through safe calls.
                    val builder: AlertDialog.Builder? = mcontext?.let { AlertDialog.Builder(it).setView(dialogLayout) }
                    val dialog: AlertDialog? = builder?.create()
                    // Called before show so that the popup has no title bar.
                    dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    // The update button only closes the popup; the number in the field is not read
                    // here.
                    btn_update?.setOnClickListener {
                        dialog?.dismiss()

                    }

                    iv_close?.setOnClickListener { dialog?.dismiss() }
                    // Opens the contact list with request code 2; onActivityResult checks this
                    // same code to parse the returned name and mobile.
                    ll_contacts?.setOnClickListener {
                        val intent: Intent = Intent(mcontext, ContactListActivity::class.java)
                        (mcontext as? Activity)?.startActivityForResult(intent, 2)
                    }


                    // The popup is shown only after all its listeners are in place.
                    dialog?.show()
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Builds the options from the severity. Live cluster and locate help are always present; call
     * driver is left out for "Stop Now" and "Visit Soon", book service for "Stop Now" and
     * "Customer Action", and report breakdown for "Customer Action" and "Visit Soon". For example,
     * "Stop Now" gives live cluster, report breakdown and locate help; "Visit Soon" gives live
     * cluster, book service and locate help; any other severity gives all five.
     */
    private fun prepareHelpOptionItems(): ArrayList<HelpOptionModel> {
        mItems = ArrayList()
        try {
            mItems.add(HelpOptionModel(R.drawable.odo_meter_ic_full, getString(R.string.live_cluster)))
            // Each condition excludes two severities, and the order of the adds sets the order in
            // the grid.
            if (mSeverity != "Stop Now" && mSeverity != "Visit Soon"){
                mItems.add(HelpOptionModel(R.drawable.call_drivr, getString(R.string.call_driver)))
            }
            if (mSeverity != "Stop Now" && mSeverity != "Customer Action") {
                mItems.add(HelpOptionModel(R.drawable.ic_cal_setting, getString(R.string.book_service_lines)))
            }
            if (mSeverity != "Customer Action" && mSeverity != "Visit Soon") {
                mItems.add(HelpOptionModel(R.drawable.ic_break_truck, getString(R.string.report_breakdown_2_lines)))
            }
            // Added last, so it is always the final cell of the grid.
            mItems.add(HelpOptionModel(R.drawable.ic_map_loc, getString(R.string.loc_help_lines)))


        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Returns the same list it stored in mItems, so the caller's assignment keeps a single
        // instance.
        return mItems
    }

    /**
     * Finds the option by comparing its displayed title with string resources. An option that was
     * relabelled after a booking or breakdown no longer matches any branch, so clicking it does
     * nothing.
     */
    override fun onClickHelpOption(itemModel: HelpOptionModel) {
        try {
            when {
                // Has a number only for "Service Alert" cases, because only those load the booking
                // details that hold the driver mobile; every other case shows the no-driver toast.
                itemModel.optionTitle == getString(R.string.call_driver) -> {
                    // Both the case and the booking driver mobile must be present before the
                    // dialer is opened.
                    if (mUptimeAlertDetailsModel != null && mServiceBookingDetailsModel?.driverMobile != null) {
                        openDialerByNumber(mServiceBookingDetailsModel?.driverMobile ?: "")
                    } else {
                        showShortToast("No driver is assigned on this vehicle")
                    }
                }

                // Needs the chassis number, which the cluster screen receives as "chasyno".
                itemModel.optionTitle == getString(R.string.live_cluster) -> {
                    if (mUptimeAlertDetailsModel != null && mUptimeAlertDetailsModel?.chassisNo != null) {
                        // When the caller marked the page type as "ClusterActivity", this screen
                        // is finished rather than opening another cluster screen on top of it.
                        if (pageType == "ClusterActivity") {
                            this.finish()
                        } else {
                            val intent = Intent(this, LiveClusterActivity::class.java)
                            intent.putExtra("HEADER_VALUE", getString(R.string.live_cluster_lbl))
                            intent.putExtra("countvalue", getCountvalue1())
                            intent.putExtra("chasyno", mUptimeAlertDetailsModel?.chassisNo  ?: "")
                            intent.putExtra("regisNo", mUptimeAlertDetailsModel?.regNo  ?: "")
                            startActivity(intent)
                        }
                    } else {
                        showShortToast("No Chassis number Available")
                    }
                }

                // Opens the map with the stored vehicle location, which may be null, together with
                // the chassis and registration numbers.
                itemModel.optionTitle == getString(R.string.loc_help_lines) -> {
                    if (mUptimeAlertDetailsModel != null && mUptimeAlertDetailsModel?.chassisNo != null) {
                        val intent = Intent(this, LocateHelpMapActivity::class.java)
                        // Cast to Serializable so that the putExtra overload for serializable
                        // values is chosen.
                        intent.putExtra("KEY_DATA", mVehicleLocationModel as Serializable?)
                        intent.putExtra("countvalue", getCountvalue1())
                        intent.putExtra("chasyno", mUptimeAlertDetailsModel?.chassisNo ?: "")
                        intent.putExtra("regisNo",
                            mUptimeAlertDetailsModel?.regNo ?: ""
                        )
                        startActivity(intent)
                    } else {
                        showShortToast("No Chassis number Available")
                    }
                }
                // A breakdown already reported for this case ends the click here; otherwise the
                // vehicle list is fetched to find this vehicle's driver data before the breakdown
                // screen opens.
                itemModel.optionTitle == getString(R.string.report_breakdown_2_lines) -> {
                    // Breakdown already reported for this case, nothing to open
                    if (mUptimeAlertDetailsModel?.breakdownStatus == true) {
                        return
                    }
                    _getAllVehicles()
                }
                // A case that already has a booking ends the click; otherwise booking details are
                // fetched by chassis number, and a null chassis number sends no request.
                itemModel.optionTitle == getString(R.string.book_service_lines) -> {
                    if (mUptimeAlertDetailsModel?.bookingStatus == true) {
                        return
                    }
                    // The booking screen is opened from that request's callback, not from here.
                    mUptimeAlertDetailsModel?.chassisNo?.let { _getBookingDetailsApi(it) }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Fills the case views from mUptimeAlertDetailsModel, sets up the content pager and its
     * counter, attaches the help grid adapter and relabels options that are already done. A null
     * model leaves the screen untouched, and any exception is swallowed silently.
     */
    private fun setCaseDetailDataOnViews() {
        try {
            // The status groups below turn raw server statuses into the short phrases shown on
            // screen.
            mUptimeAlertDetailsModel?.let { model ->
                val caseCreated = listOf("Assigned", "In Progress", "Open")
                // "Hold" or "Draft", for example, both show "Work In Progress".
                val workInProgress = listOf("Escalated", "Work_In_Progress", "Hold", "Draft", "Re-Assigned")
                // Null text fields become "" so the views are cleared instead of keeping layout
                // placeholder text.
                findViewById<AppCompatTextView>(R.id.tv_chassis_no).text = model.chassisNo ?: ""
                findViewById<AppCompatTextView>(R.id.tv_reg_no).text = model.regNo ?: ""
                findViewById<AppCompatTextView>(R.id.tv_case_id).text = model.caseNumber ?: ""
                findViewById<AppCompatTextView>(R.id.tv_remarks).text = model.remarks ?: ""
                findViewById<AppCompatTextView>(R.id.tv_customer_contacted).text = model.customerContacted ?: "NA"
                val contactNo = model.contactNo ?: ""
                // A contact number that is empty or "NA" is shown as "-".
                findViewById<AppCompatTextView>(R.id.tv_contact_no).text = if (contactNo.isEmpty() || contactNo == "NA") "-" else contactNo
                // An unknown status such as "Pending" is shown as is, and an empty status shows
                // "...".
                val rawCaseStatus = model.status ?: ""

                // The first matching branch wins; "Close" and "Vehicle in Dealership" are exact
                // matches, the groups use list membership.
                val caseStatusText = when {
                    rawCaseStatus in caseCreated -> "Case Created"
                    rawCaseStatus == "Close" -> "Case Closed"
                    rawCaseStatus in workInProgress -> "Work In Progress"
                    rawCaseStatus == "Vehicle in Dealership" -> "Vehicle reached the workshop"
                    else -> rawCaseStatus.ifEmpty { "..." }
                }

                findViewById<AppCompatTextView>(R.id.tv_awaiting_action).text = caseStatusText

                // Null readings become "" before formatting, so the formatter always receives a
                // string.
                val odometer = model.odometer  ?: ""
                val engineReading = model.engineHrs  ?: ""
                val odometerReadingValue = VECVTextUtils.getOdometerReadingWithKm(odometer)
                val engineReadingValue = VECVTextUtils.getEnngineHoursReadingWithHrs(engineReading)
                // "TIPP" vehicles show odometer and engine hours together, as in "<km> / <hrs>";
                // other segments show only the odometer, and a formatted "NA" is shown as blank.
                if(model.productSegment=="TIPP") {
                    findViewById<AppCompatTextView>(R.id.tvodoEngine).text = "Last Case Odometer /\nEngine Hour Reading"
                    findViewById<AppCompatTextView>(R.id.tv_odometer_reading).text = "$odometerReadingValue / $engineReadingValue"
                }else{
                    findViewById<AppCompatTextView>(R.id.tvodoEngine).text = "Last Case Odometer Reading"
                    findViewById<AppCompatTextView>(R.id.tv_odometer_reading).text = if(odometerReadingValue == "NA") "" else odometerReadingValue
                }
                // Service alerts show the last service date, while other severities show the rule
                // date followed by a space and the rule time, with a null time turned into "".
                findViewById<AppCompatTextView>(R.id.tv_last_updated).text =  if(mSeverity == "Service Alert") {
                    DateTimeUtils.timestampToDateCustomDashSeparated(model.lastServiceDate)
                } else {
                    DateTimeUtils.timestampToDateCustomDashSeparated(
                        model.ruleDate.toString()
                    ) + " " + (VECVTextUtils.getEmptyStringFromNull(model.ruleTime))
                }
                // The adapter receives this activity twice, once as the context and once as the
                // listener for video and image clicks.
                val pager = findViewById<EnhancedDynamicHeightViewPager>(R.id.pager)
                // The content list is already filled when this runs, because the details callback
                // appends to it before calling this method.
                pager.setAdapter(CaseDetailsPagerAdapter(this, mUptimeContentList, model.severity, this, this))

                // The circle indicator follows the pager's pages.
                findViewById<CirclePageIndicator>(R.id.indicator).setViewPager(pager)

                // Current page / total count
                findViewById<AppCompatTextView>(R.id.tv_recommended_actions_count).text = "${if (mUptimeContentList.isEmpty()) 0 else 1}/${mUptimeContentList.size}"
                // The counter reads "0/0" for no content and "1/3" for three pages on first show;
                // selecting position 2 then sets it to "3/3".
                pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrollStateChanged(position: Int) {
                    }

                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    }

                    // Position is zero-based, so one is added for display.
                    override fun onPageSelected(position: Int) {
                        findViewById<AppCompatTextView>(R.id.tv_recommended_actions_count).text = "${position + 1}/${mUptimeContentList.size}"
                    }
                })
                // The grid gets its adapter only now, after the details arrive, so before that the
                // grid shows nothing.
                mAdapter = CaseHelpOptions_Adapter(this, mItems, fueltype, this)
                findViewById<RecyclerView>(R.id.rv_casehelp_options).setAdapter(mAdapter)

                // Walks the shared list and relabels options that the case already satisfies,
                // notifying only the changed index.
                mItems.forEachIndexed { index, itemModel ->
                    //Change the label if already satisfied , i.e. breakdown or service booked
                    if (itemModel.optionTitle == getString(R.string.report_breakdown_2_lines) && model.breakdownStatus == true) {
                        // The new title no longer matches the report breakdown string, so later
                        // clicks on it fall through every branch in onClickHelpOption.
                        itemModel.optionTitle = "Breakdown Reported"
                        itemModel.icon = R.drawable.ic_breakdown_reported
                        mAdapter.notifyItemChanged(index)
                    } else if (itemModel.optionTitle == getString(R.string.book_service_lines) && model.bookingStatus == true) {
                        itemModel.optionTitle = "Booked Service"
                        itemModel.icon = R.drawable.ic_service_booked
                        mAdapter.notifyItemChanged(index)
                    }
                }
            }
        } catch (ex: Exception) {

        }
    }

    /**
     * Requests the case details for mCaseNo with the device id, token and secret key, where null
     * values are sent as "". A response with status code "200" stores the model, location and
     * content, starts the booking lookup for service alerts, and fills the views. HTTP 401 opens
     * the session-expired popup, other HTTP errors show the server message, and a network failure
     * shows the exception message.
     */
    fun _getUptimeAlertDetailsApi() {
        try {
            // Shown before the request; every callback path hides it again.
            ProgressDialogUtils.getInstance().showProgress(this, false)
            var call: Call<ApiResponseSingleObject<UptimeAlertResponseObject>>? = null
            // The case number is wrapped as request data, then in a request, then in the common
            // envelope the API expects.
            val rqData = RequestDataUptimeDetails(mCaseNo)
            val request = Request(rqData)
            val commonRequestModel = CommonRequestModel(request)
            Log.d("fieldss", mCaseNo)

            // If no client or interface can be created, call stays null and no request is sent.
            val apiClient: Retrofit? = ApiClient.getApiClientSecure()
            val apiInterface = apiClient?.create(ApiInterface::class.java)
            if (apiInterface != null) {
                call = apiInterface.getUptimeAlertDetailApi(
                    getAppDeviceId() ?: "",
                    getAppToken() ?: "", getSecretKey() ?: "",
                    commonRequestModel
                )
            }
            // Retrofit delivers these callbacks on the main thread, so the views can be updated
            // directly inside them.
            call?.enqueue(object : Callback<ApiResponseSingleObject<UptimeAlertResponseObject>> {

                override fun onResponse(
                    call: Call<ApiResponseSingleObject<UptimeAlertResponseObject>>,
                    response: Response<ApiResponseSingleObject<UptimeAlertResponseObject>>
                ) {
                    try {
                        // Only HTTP 2xx lands here; the body's own status code is then checked
                        // separately.
                        if (response.isSuccessful) {
                            ProgressDialogUtils.getInstance().hideProgress()

                            val baseResponse = response.body()
                            // A body whose status code is not "200" leaves all fields and views as
                            // they are, with no message.
                            if (baseResponse?.getStatusCode() == "200") {
                                mUptimeAlertDetailsResponseObject = baseResponse.getResponseObject()
                                // Assigned before the severity check and before
                                // setCaseDetailDataOnViews, both of which read it.
                                mUptimeAlertDetailsModel =
                                    mUptimeAlertDetailsResponseObject.getUptimeAlertDetailsResponse()?.getUptimeAlertDetails()
                                Log.e("fuelType value1",mUptimeAlertDetailsModel?.getFuelType().toString())
                                fueltype = mUptimeAlertDetailsModel?.getFuelType()?.toString()

                                // This second request runs on its own and its result is used only
                                // by the call-driver option; the views are filled without waiting
                                // for it.
                                if (mUptimeAlertDetailsModel?.getSeverity() == "Service Alert") {
                                    _getServiceBookingDetailsApi(mUptimeAlertDetailsModel?.getBookingId())
                                }
                                // Kept for the locate-help option.
                                mVehicleLocationModel =
                                    mUptimeAlertDetailsResponseObject.getUptimeAlertDetailsResponse()?.getVehicleLocation()
                                // Appended, not replaced, and this must happen before the views
                                // are filled so the pager and counter see the full list.
                                mUptimeAlertDetailsResponseObject.getUptimeAlertDetailsResponse()
                                    ?.getUptimeContent()
                                    ?.let { mUptimeContentList.addAll(it) }
                                // Runs last, after every field it reads has been set.
                                setCaseDetailDataOnViews()
                            }
                        } else {
                            // The progress is hidden before the error is shown so that the popup
                            // is not covered by it.
                            ProgressDialogUtils.getInstance().hideProgress()

                            // Check for 401 Unauthorized
                            if (response.code() == 401) {
                                // A 401 shows the session-expired popup only when preferences
                                // exist, because the popup needs them.
                                Log.e("chk_", "20")
                                mPref?.let {
                                    CommonMethods.dialogtokenPopup(this@CaseDetailsActivity, it,
                                        getString(R.string.invalid_session_expired_people_login_again)
                                    )
                                }
                            } else {
                                // Parse the error body to extract the message
                                val errorMessage = extractErrorMessage(response)
                                // When the error body is empty or cannot be parsed, nothing is
                                // shown to the user.
                                if (errorMessage != null) {
                                    Log.e("chk_", "Error: $errorMessage")
                                    CommonMethods.openToastMessagePopup(this@CaseDetailsActivity, errorMessage)

                                }
                            }
                        }

                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }

                // A network failure shows the throwable's message, and shows nothing when that
                // message is null.
                override fun onFailure(call: Call<ApiResponseSingleObject<UptimeAlertResponseObject>>, t: Throwable) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    t.message?.let {
                        showShortToast(it)
                    }
                }
            })
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    /**
     * Reads the error body as a string and parses it into ErrorResponse with Gson to return its
     * message. It returns null for an empty body or a parse error, so callers simply skip the
     * popup.
     */
    private fun extractErrorMessage(response: Response<ApiResponseSingleObject<UptimeAlertResponseObject>>): String? {
        return try {
            // The error body can be read only once, so this is the only place in the response
            // handling that reads it.
            val errorBodyString = response.errorBody()?.string()
            if (!errorBodyString.isNullOrEmpty()) {
                val gson = Gson()
                // A body without a message field gives an ErrorResponse whose message is null, so
                // the result is null as well.
                val errorResponse = gson.fromJson(errorBodyString, ErrorResponse::class.java)
                errorResponse.message
            } else null
        } catch (ex: Exception) {
            Log.e("chk_", "Error parsing error response", ex)
            null
        }
    }

    /**
     * Loads the service booking for a booking id and stores it for the call-driver option; a
     * non-"200" body shows its message, or "Unknown error" when there is none.
     */
    private fun _getServiceBookingDetailsApi(mBookingId: Int?) {
        try {
            // A null id throws here; the catch below prints it and no request is made.
            requireNotNull(mBookingId) { "Booking ID is null" }
            var call: Call<ApiResponseSingleObject<UptimeAlertResponseObject>>? = null
            // At this point the id is known to be non-null, so it can go into the request data.
            val rqData = RequestDataServiceBookingDetails(mBookingId)
            val request = Request(rqData)
            val commonRequestModel = CommonRequestModel(request)
            val apiClient: Retrofit? = ApiClient.getApiClientSecure()
            val apiInterface = apiClient?.create(ApiInterface::class.java)
            if (apiInterface != null) {
                call = apiInterface.getServiceBookingDetailsApi(getAppDeviceId() ?: "", getAppToken()
                    ?: "", getSecretKey() ?: "", commonRequestModel)

            }

            // Errors are handled the same way as in the details request: 401 opens the session
            // popup and other codes show the parsed server message.
            call?.enqueue(object : Callback<ApiResponseSingleObject<UptimeAlertResponseObject>> {
                override fun onResponse(
                    call: Call<ApiResponseSingleObject<UptimeAlertResponseObject>>,
                    response: Response<ApiResponseSingleObject<UptimeAlertResponseObject>>
                ) {
                    try {
                        if (response.isSuccessful) {
                            ProgressDialogUtils.getInstance().hideProgress()
                            val baseResponse = response.body()
                            // Only a non-null body with "200" sets the booking model; otherwise
                            // the model keeps its earlier value.
                            if (baseResponse != null && baseResponse.getStatusCode() == "200") {
                                mServiceBookingDetailsModel = baseResponse.getResponseObject()?.getServiceBookingDetails()
                            } else {
                                // A null body and a body without a message both fall back to
                                // "Unknown error".
                                showShortToast(response.body()?.getMessage() ?: "Unknown error")
                            }
                        } else {
                            ProgressDialogUtils.getInstance().hideProgress()

                            // Check for 401 Unauthorized
                            if (response.code() == 401) {
                                Log.e("chk_", "20")
                                mPref?.let {
                                    CommonMethods.dialogtokenPopup(this@CaseDetailsActivity, it,
                                        getString(R.string.invalid_session_expired_people_login_again)
                                    )
                                }
                            } else {
                                // Parse the error body to extract the message
                                val errorMessage = extractErrorMessage(response)
                                if (errorMessage != null) {
                                    Log.e("chk_", "Error: $errorMessage")
                                    CommonMethods.openToastMessagePopup(this@CaseDetailsActivity, errorMessage)

                                }
                            }
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }

                override fun onFailure(
                    call: Call<ApiResponseSingleObject<UptimeAlertResponseObject>>,
                    t: Throwable
                ) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    t.message?.let { showShortToast(it) }
                }
            })
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Fetches book-service details by chassis number and, when vehicle details come back, opens
     * the booking screen with them. Unlike the other requests, the header values are passed
     * straight through without a "" fallback.
     */
    private fun _getBookingDetailsApi(chassisNo: String) {
        var call: Call<ApiResponseSingleObject<UptimeAlertResponseObject>>? = null
        // Uses the named chassisNo argument of the same request data type, not a booking id.
        val rqData = RequestDataServiceBookingDetails(chassisNo = chassisNo)
        val request = Request(rqData)
        val commonRequestModel = CommonRequestModel(request)
        val apiClient: Retrofit? = ApiClient.getApiClientSecure()
        val apiInterface = apiClient?.create(ApiInterface::class.java)
        if (apiInterface != null) {
            // The device id, token and secret key go through as returned, even when they are null.
            call = apiInterface.getBookingDetailsApi(
                    getAppDeviceId(),
                    getAppToken(),
                    getSecretKey(),
                    commonRequestModel
                )
        }
        // The callback has no try block around the error branches; only building the intent is
        // guarded.
        call?.enqueue(object : Callback<ApiResponseSingleObject<UptimeAlertResponseObject>> {
            override fun onResponse(
                call: Call<ApiResponseSingleObject<UptimeAlertResponseObject>>,
                response: Response<ApiResponseSingleObject<UptimeAlertResponseObject>>
            ) {
                // Every branch hides the progress dialog, even though this method never shows it.
                if (response.isSuccessful) {
                    ProgressDialogUtils.getInstance().hideProgress()

                    val baseResponse = response.body()
                    if (baseResponse?.getStatusCode() == "200") {
                        // Vehicle details and service centres both come from the same book-service
                        // object in the response.
                        val vehicleDetail = baseResponse.getResponseObject()?.getBookServiceDetails()?.getVehicleDetails()
                        val serviceCenters = baseResponse.getResponseObject()?.getBookServiceDetails()?.getServiceCenters()
                        // Without vehicle details nothing opens and no message is shown.
                        if (vehicleDetail != null) {
                            try {
                                val intent = Intent(this@CaseDetailsActivity, BookServiceActivity::class.java)
                                intent.putExtra("HEADER_VALUE", getString(R.string.book_service))
                                intent.putExtra("countvalue", 0)
                                intent.putExtra("KEY_CALLED_FROM",
                                    "UPTIME_MODULE"
                                )
                                intent.putExtra(
                                    "chassyNo",
                                    vehicleDetail.vehicleChassisNo  ?: ""
                                )
                                intent.putExtra(
                                    "vehicleRegNo",
                                    vehicleDetail.vehicleRegNo  ?: ""
                                )
                                intent.putExtra(
                                    "driverMobile",
                                    vehicleDetail.pilotMobile  ?: ""
                                )
                                intent.putExtra("driverName", vehicleDetail.pilotName  ?: "")

                                intent.putExtra("serviceTypeBook", "book")
                                intent.putExtra("serviceType", "")

                                // "Visit Soon" cases open the booking screen in the "running"
                                // mode; every other severity that reaches here uses "schedule".
                                if (mUptimeAlertDetailsModel?.getSeverity() == "Visit Soon") {
                                    intent.putExtra("toggle", "running")
                                } else {
                                    intent.putExtra("toggle", "schedule")

                                }
                                intent.putExtra("scc", "fleet")
                                intent.putExtra(
                                    "hasTelematicsDevice",
                                    vehicleDetail.hasTelematicsDevice
                                )
                                intent.putExtra(
                                    "hasTelematicsSubscriptionActive",
                                    vehicleDetail.hasTelematicsSubscriptionActive
                                )
                                // Concatenating with "" passes both run values as strings rather
                                // than numbers.
                                intent.putExtra("odometer", "" + vehicleDetail.estimatedRun)
                                intent.putExtra("actualrun", "" + vehicleDetail.actualRun)

                                // The last service timestamp is converted to a dash-separated date
                                // before it is handed on.
                                intent.putExtra(
                                    "lastDate",
                                    DateTimeUtils.timestampToDateCustomDashSeparated(
                                        vehicleDetail.lastService.toString()
                                    )
                                )
                                intent.putExtra(
                                    "modelNo",
                                    vehicleDetail.modelNo  ?: ""
                                )
                                intent.putExtra("scr", "alerts")
                                // Only the first service centre in the list is prefilled; an empty
                                // or null list sends no centre extras.
                                if (!serviceCenters.isNullOrEmpty()) {
                                    val model = serviceCenters.get(0)
                                    intent.putExtra(
                                        "serviceName",
                                        model.nameOfServiceCenter  ?: ""
                                    )
                                    intent.putExtra(
                                        "serviceCode",
                                        model.serviceCenterCode  ?: ""
                                    )
                                    intent.putExtra(
                                        "adress",
                                        model.serviceCenterAddress  ?: ""
                                    )
                                    intent.putExtra(
                                        "servicemob",
                                        model.serviceCenterMobile  ?: ""
                                    )
                                }
                                // Any exception while building or starting the intent is printed
                                // and the user stays on this screen.
                                startActivity(intent)
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }
                    } else {
                        // Shows the body's message prefixed by "", so a null message appears as
                        // the text "null".
                        showShortToast("" + response.body()?.getMessage())
                    }
                } else {
                    // HTTP errors follow the same 401 and error-body handling as the other
                    // requests.
                    ProgressDialogUtils.getInstance().hideProgress()

                    // Check for 401 Unauthorized
                    if (response.code() == 401) {
                        Log.e("chk_", "20")
                        mPref?.let {
                            CommonMethods.dialogtokenPopup(this@CaseDetailsActivity, it,
                                getString(R.string.invalid_session_expired_people_login_again)
                            )
                        }
                    } else {
                        // Parse the error body to extract the message
                        val errorMessage = extractErrorMessage(response)
                        if (errorMessage != null) {
                            Log.e("chk_", "Error: $errorMessage")
                            CommonMethods.openToastMessagePopup(this@CaseDetailsActivity, errorMessage)

                        }
                    }
                }
            }

            override fun onFailure(
                call: Call<ApiResponseSingleObject<UptimeAlertResponseObject>>,
                t: Throwable
            ) {
                ProgressDialogUtils.getInstance().hideProgress()
                t.message?.let { showShortToast(it) }
            }
        })
    }

    /**
     * Loads the user's vehicle list to find this case's vehicle, then opens the breakdown screen
     * for it with request code 501. The stored mobile number is decrypted and used as the request
     * key.
     */
    private fun _getAllVehicles() {
        try {
            ProgressDialogUtils.getInstance().showProgress(this, false)

            // The mobile number is kept encrypted in the shared preferences under "custmobile".
            val encryptedMobile = getVECVSharedPrefManager().getString("custmobile", "")
            // Without a stored mobile no request can be built, so the progress is hidden and the
            // click does nothing.
            if(encryptedMobile.isNullOrEmpty()) {
                ProgressDialogUtils.getInstance().hideProgress()
                return
            }
            // Decrypted with the AES helper on the services activity before being placed in the
            // request.
            val decryptedMobile = OurServicesActivity.CryptoAES.decrypt(encryptedMobile)
            // The decrypted mobile is nested as request data inside the request model.
            val requestData = PojoGetVehicles.Request.RequestData(decryptedMobile)
            val secureRequest = PojoGetVehicles(PojoGetVehicles.Request(requestData))

            //retrofit
            val apiClient: Retrofit? = ApiClient.getApiClientSecure()
            val apiInterface = apiClient?.create(ApiInterface::class.java)
            // The call stays null and nothing is sent if the API interface cannot be created.
            val call: Call<ResponseNewGetVehicleList>? =
                apiInterface?.GetVehiclesList(getAppDeviceId(), getAppToken(), getSecretKey(), secureRequest)

            call?.enqueue(object : Callback<ResponseNewGetVehicleList> {
                override fun onResponse(
                    call: Call<ResponseNewGetVehicleList>,
                    response: Response<ResponseNewGetVehicleList>
                ) {
                    // The progress is hidden as soon as any response arrives, before the status is
                    // checked.
                    ProgressDialogUtils.getInstance().hideProgress()

                    if (response.isSuccessful) {
                        val baseResponse = response.body()
                        // A body that does not report "200" shows its message, which may be empty.
                        if (baseResponse?.getStatusCode() == "200") {
                            var vehicleList = baseResponse
                                .getResponseObject()?.getVehicleList()

                            // An empty list opens nothing and shows no message.
                            if (!vehicleList.isNullOrEmpty()) {
                                // Each vehicle is compared with the case's chassis number, and a
                                // matching entry provides the pilot, vertical, model and
                                // telematics data for the breakdown screen.
                                vehicleList.forEach { vm ->
                                    if (mUptimeAlertDetailsModel?.getChassisNo() == vm.getVehicleChassisNo()) {
                                        ShareUtils(this@CaseDetailsActivity).bindEvent(EventDescriptions.Aftermarket_Fleet_Health.getDes(), EventModals.Report_Breakdown.getModal(), mPref)

                                        // The case itself provides the registration, chassis, plan
                                        // and odometer, while the matched vehicle provides the
                                        // driver and model details.
                                        val intent = Intent(this@CaseDetailsActivity, ActivityBreakdownManager::class.java)
                                        intent.putExtra("regisNo", mUptimeAlertDetailsModel?.getRegNo() ?: "")
                                        intent.putExtra("chasyno", mUptimeAlertDetailsModel?.getChassisNo() ?: "")
                                        intent.putExtra("planName", mUptimeAlertDetailsModel?.getPlanName() ?: "")
                                        intent.putExtra("odometer", mUptimeAlertDetailsModel?.getOdometer() ?: "")
                                        intent.putExtra("pilotMobile", vm.getPilotMobile() ?: "")
                                        intent.putExtra("vertical", vm.getVertical() ?: "")
                                        intent.putExtra("pilotName", vm.getPilotName() ?: "")
                                        intent.putExtra("modelNo", vm.getModelNo() ?: "")
                                        intent.putExtra("countvalue", getCountvalue1())
                                        intent.putExtra("hasTelematicsDevice", vm.getHasTelematicsDevice())
                                        intent.putExtra("KEY_CALLED_FROM", "CASE_DETAILS_ACTIVITY")
                                        // Request code 501 lets onActivityResult read "KEY_STATUS"
                                        // and relabel the breakdown option.
                                        startActivityForResult(intent, ExtraIntent.ACTIVITY_RESULT_CODE_ON_ROAD_SERVICE)
                                    }
                                }
                            }
                        } else {
                            // A null body or message results in an empty toast.
                            showShortToast(baseResponse?.getMessage() ?: "")
                        }
                    } else {
                        ProgressDialogUtils.getInstance().hideProgress()

                        // Check for 401 Unauthorized
                        if (response.code() == 401) {
                            Log.e("chk_", "20")
                            mPref?.let {
                                CommonMethods.dialogtokenPopup(this@CaseDetailsActivity, it,
                                    getString(R.string.invalid_session_expired_people_login_again)
                                )
                            }
                        } else {
                            // Parse the error body to extract the message
                            val errorMessage = extractErrorMessageVehicle(response)
                            if (errorMessage != null) {
                                Log.e("chk_", "Error: $errorMessage")
                                CommonMethods.openToastMessagePopup(this@CaseDetailsActivity, errorMessage)

                            }
                        }
                    }
                }

                // A network failure only hides the progress and shows no message.
                override fun onFailure(call: Call<ResponseNewGetVehicleList>, t: Throwable) {
                    ProgressDialogUtils.getInstance().hideProgress()
                }
            })

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Same parsing as extractErrorMessage, for the vehicle list response type; it returns the
     * ErrorResponse message, or null on an empty body or a parse error.
     */
    private fun extractErrorMessageVehicle(response: Response<ResponseNewGetVehicleList>): String? {
        return try {
            val errorBodyString = response.errorBody()?.string()
            if (!errorBodyString.isNullOrEmpty()) {
                val gson = Gson()
                val errorResponse = gson.fromJson(errorBodyString, ErrorResponse::class.java)
                errorResponse.message
            } else null
        } catch (ex: Exception) {
            Log.e("chk_", "Error parsing error response", ex)
            null
        }
    }

    /**
     * Called by the content pager when a video link is tapped.
     */
    override fun onClickPlayVideo(youtubeLink: String?) {
        try {
            // A null or empty link is ignored, so no empty dialog opens.
            if (youtubeLink.isNullOrEmpty())
                return
            AlertDialogGenerator.dialogOpenVideo(this@CaseDetailsActivity, youtubeLink)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Opens the image viewer with the tapped document link in the "d_URL" extra.
     */
    override fun onClickImage(documentLink: String) {
        startActivity(
            Intent(
                this@CaseDetailsActivity,
                WatchImageActivity::class.java
            ).putExtra("d_URL", documentLink)
        )
    }

    /**
     * Handles two results: request 2 from the contact list fills the edit-contact field, and
     * request 501 from the breakdown screen relabels the report breakdown option when "KEY_STATUS"
     * is true. Any exception is printed and the rest of the result is skipped.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        try {
            // A cancelled pick or a result without data leaves the names and number unchanged.
            if (requestCode == 2 && resultCode == Activity.RESULT_OK && intent != null) {
                // The name is trimmed first, so leading or trailing spaces do not count as the
                // separator.
                var name = intent.getStringExtra("name")?.trim()
                if ((name != null) && name!!.contains(" ")) {
                    var names = name.split(" ")

                    // Only the first two words are kept: "Ann Marie Lee" gives fname "Ann" and
                    // lname "Marie", and the third word is dropped.
                    fname = if ((0 <= names.lastIndex)) names[0] else ""
                    lname = if ((1 <= names.lastIndex)) names[1] else ""


                }
                // All spaces are removed first, so "+91 98765 43210" becomes "+919876543210".
                var mobile = intent.getStringExtra("mobile")?.replace(" ", "")
                if (mobile != null) {
                    // Every "+91" in the string is removed, giving "9876543210"; otherwise one
                    // leading zero is removed, so "09876543210" also gives "9876543210", and any
                    // other number is kept as it is.
                    if (mobile.contains("+91")) {
                        finalMobile = mobile.replace("+91", "")
                    } else if (mobile.startsWith("0")) {
                        // Drop the leading trunk zero only
                        finalMobile = mobile.removePrefix("0")

                    } else {
                        finalMobile = mobile
                    }
                    // The field belongs to the last popup that was opened, and nothing is set if
                    // no popup was ever opened.
                    et_contact_no?.setText(finalMobile)
                }
            }
            // Checked separately from request 2, so an intent without "KEY_STATUS" is ignored.
            if (requestCode == ExtraIntent.ACTIVITY_RESULT_CODE_ON_ROAD_SERVICE && intent != null && intent.hasExtra("KEY_STATUS")) {
                val isReported = intent.getBooleanExtra("KEY_STATUS", false)
                // A false status leaves the option's label and icon unchanged.
                if (isReported == true) {
                    // Only the entry whose title still equals the report breakdown string is
                    // changed, so a second result finds no match.
                    mItems.forEachIndexed { index, model ->
                        //Change the label if breakdown is reported by user
                        if (model.optionTitle == getString(R.string.report_breakdown_2_lines)) {
                            // After this change the click handler no longer matches the entry, so
                            // the option does nothing when tapped again.
                            model.optionTitle = getString(R.string.breakdown_reported_2_lines)
                            model.icon = R.drawable.ic_breakdown_reported
                            mAdapter.notifyItemChanged(index)
                        }
                    }
                }

            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
