/*
 * Shows the detail screen for one vehicle. It reads the vehicle's identity from the launching
 * intent and fills the header views. It then runs a strictly ordered chain of Retrofit calls:
 * fleet managers, segments, open job card, service alerts, recent alerts, soft offers and
 * complaints. Each response handler starts the next request, so a network failure ends the chain
 * at that point. Alongside the chain, a vehicle search sets the telematics flag and card, and a
 * service-coupon request fills the coupon list, whose taps open availed or scratch-to-redeem
 * popups. The user can also edit registration and segment in a dialog, or replace the vehicle
 * image through a camera permission check, the image picker and a multipart upload. On back, the
 * edited values are returned to the caller.
 */
package `in`.here.volvo.android.manageFleet

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TableLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.github.dhaval2404.imagepicker.ImagePicker
import com.google.gson.Gson
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.rx2androidnetworking.Rx2AndroidNetworking
import com.skydoves.powerspinner.PowerSpinnerView

import dev.skymansandy.scratchcardlayout.listener.ScratchListener
import dev.skymansandy.scratchcardlayout.ui.ScratchCardLayout

import `in`.here.volvo.android.R
import `in`.here.volvo.android.apimodel.ApiResponseSingleObject
import `in`.here.volvo.android.apimodel.ServiceCouponModel
import `in`.here.volvo.android.apimodel.requestmodel.CommonRequestModel
import `in`.here.volvo.android.apimodel.requestmodel.Request
import `in`.here.volvo.android.apimodel.requestmodel.RequestDataServiceCoupon
import `in`.here.volvo.android.apimodel.requestmodel.RequestDataServiceCouponDetails
import `in`.here.volvo.android.apimodel.responseobjects.ServiceCouponDetailResponseObject
import `in`.here.volvo.android.apimodel.responseobjects.ServiceCouponsResponseObject
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.breakdown.eosbreakdownstatus.ActivityBreakdownEOSStatus
import `in`.here.volvo.android.breakdown.manager.ActivityBreakdownManager
import `in`.here.volvo.android.helpandSupport.HelpAndSupportHomeActivity
import `in`.here.volvo.android.helpandSupport.raise_a_request.need_new_service.NewServiceViewPagerFragment
import `in`.here.volvo.android.home.DashBoardHomeActivity
import `in`.here.volvo.android.manageFleet.adapter.AdapterManagerList
import `in`.here.volvo.android.manageFleet.adapter.ComplainsPagerAdapter
import `in`.here.volvo.android.manageFleet.adapter.EicherQuickLinksAdapter
import `in`.here.volvo.android.manageFleet.adapter.InServiceAdapter
import `in`.here.volvo.android.manageFleet.adapter.ServiceAlertPagerAdapter
import `in`.here.volvo.android.manageFleet.adapter.ServiceCouponsAdapter
import `in`.here.volvo.android.manageFleet.adapter.SoftOfferAdapter
import `in`.here.volvo.android.manageFleet.adapter.VehicleDetailAlertPagerAdapter
import `in`.here.volvo.android.manageFleet.model.OpenJobCardByChassisResponse
import `in`.here.volvo.android.manageFleet.model.Option
import `in`.here.volvo.android.manageFleet.model.PojoFleetManager
import `in`.here.volvo.android.manageFleet.model.PojoRecentAlerts
import `in`.here.volvo.android.manageFleet.model.PojoSoftOffer
import `in`.here.volvo.android.manageFleet.model.PojoUpdateRegistration
import `in`.here.volvo.android.manageFleet.model.RecentAlertsResponse
import `in`.here.volvo.android.manageFleet.model.RequestGetSegmentList
import `in`.here.volvo.android.manageFleet.model.ResponseGetFleetManager
import `in`.here.volvo.android.manageFleet.model.ResponseGetSegmentList
import `in`.here.volvo.android.manageFleet.model.ResponseOneVehicleServiceAlert
import `in`.here.volvo.android.manageFleet.model.ResponseVehicleComplaintList
import `in`.here.volvo.android.manageFleet.model.VDSoftOfferRespose
import `in`.here.volvo.android.model.ErrorResponse
import `in`.here.volvo.android.model.ResponseGetVehicleListPagination
import `in`.here.volvo.android.model.ResponseUpdateProfile
import `in`.here.volvo.android.mySubcription.activity.MySubscriptionActivity
import `in`.here.volvo.android.profile.ParentActivity
import `in`.here.volvo.android.ui_ux.EventDescriptions
import `in`.here.volvo.android.ui_ux.EventModals
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity.CryptoAES
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.DateTimeUtils
import `in`.here.volvo.android.utils.ImageUtils
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.ShareUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.SubscriptionManagement
import `in`.here.volvo.android.utils.VECVTextUtils
import `in`.here.volvo.android.utils.matomo.MatomoHelperMethod
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface
import `in`.here.volvo.modelServer.PojoSearchVehicle

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.Locale

import kotlinx.android.synthetic.main.activity_vehicle_detail.*

import org.matomo.sdk.extra.MatomoApplication

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * The activity is the listener for both coupon-card buttons (onClickCouponCTA) and soft-offer
 * items (onPositionTextClicked); both adapters receive this instance when they are built.
 */
class VehicleDetailActivity : ParentActivity() , ServiceCouponsAdapter.ClickListener ,
    SoftOfferAdapter.Clickinterface {
    /**
     * Built once by openEditVehicleDialog inside viewInitialization and reused for every opening.
     * The segment-list callback later fills its spinner; this works because Retrofit delivers
     * callbacks on the main thread, so they run only after viewInitialization has returned and the
     * dialog exists.
     */
    lateinit var editRegNodialog: Dialog
    /**
     * Read from preferences in viewInitialization. It is passed, together with deviceId and
     * secretkey, as the first three arguments of every Retrofit call here, and as the
     * authorization header of the image upload.
     */
    var token: String = ""
    var is_selected: Int = 0
    /**
     * Sent unchanged as the secret-key argument of every request in this class and as the
     * secret-key header of the image upload.
     */
    var secretkey: String = "<secret-key>"
    /**
     * Holds the fleet-manager call created in apiToGetFleetManagerList; each run of that method
     * replaces it.
     */
    var getFleetManager: Call<ResponseGetFleetManager>? = null
    var getService: Call<ResponseOneVehicleServiceAlert>? = null
    var getComplaintPojo: Call<ResponseVehicleComplaintList>? = null
    /**
     * Set to false whenever a bottom-bar entry opens another screen.
     */
    var isFleetMonitoringOpen1: Boolean = false
    /**
     * Taken from the "chassyno" extra. It is the key sent in every request here and appears on
     * screen masked to its last five characters.
     */
    var chassisNo = ""
    /**
     * Taken from the "vehicleRegNo" extra. The literal text "null" is treated like a missing
     * value, both in the header and in the edit dialog.
     */
    var regno = ""
    var model = ""
    var vehicleimage = ""
    var segment = ""
    var emmisionNorm = ""
    /**
     * Overwritten only when the "planName" extra is present and non-empty. It picks the quick-link
     * icon in searchAllVehiclesAPi ("GOLD", "PLATINUM" or "SILVER") and is forwarded to the quick
     * links adapter and the breakdown manager screen.
     */
    var planName = ""
    var bookingReferenceNo = ""
    /**
     * A non-empty value means a breakdown is already open. The breakdown button then reads as a
     * status check and opens the status screen instead of starting a new request.
     */
    var breakDownReferenceNo = ""
    /**
     * Full manager list from the last successful fleet-manager response. managerList1 is a copy
     * without the first entry, and it is what the "+ n more" dialog shows.
     */
    var managerList = ArrayList<ResponseGetFleetManager.ResponseObject.FleetManagerDetail>()
    var managerList1 = ArrayList<ResponseGetFleetManager.ResponseObject.FleetManagerDetail>()
    var segementList: ArrayList<Option> = ArrayList<Option>()
    /**
     * Distinct, non-blank segment codes from the segment API, in response order. They become the
     * items of the edit dialog's segment spinner.
     */
    var segementStringList: ArrayList<String> = ArrayList<String>()
    var lastService = ""
    var vertical = ""
    var pilotName = ""
    /**
     * Decrypted once from the "deviceid" preference in viewInitialization. It is sent with every
     * request and as the upload's deviceId header.
     */
    var deviceId = ""
    /** The name the adapters read the device id under. */
    val deviceId_2 get() = deviceId
    var pilotImage = ""
    var mPref: SharedPreferenceUtils? = null
    var vehicleList1 = ArrayList<ResponseGetVehicleListPagination.ResponseObject.Vehicle>()
    var vehiclePojo: Call<ResponseGetVehicleListPagination>? = null
    /**
     * Stays false until the vehicle search reports an active telematics subscription. It gates the
     * soft-offer card and is forwarded to the breakdown manager screen.
     */
    var hasTelematicsDeviceStatus: Boolean = false
    /**
     * The "countvalue" extra, 0 when absent. It is handed on unchanged to every screen and adapter
     * opened from here.
     */
    var count = 0
    /**
     * Segment to save and to return on back. It starts equal to segment and changes whenever an
     * item is picked in the edit dialog's spinner.
     */
    var segmentVal = ""
    /**
     * Registration typed in the edit dialog and sent to the update API. When non-empty, it
     * replaces regno in the result returned on back.
     */
    var regNumVal = ""
    /**
     * Image last returned by the picker. The upload sends this file, and once it is set, its path
     * replaces vehicleimage in the back result.
     */
    var currentFile: File? = null
    /**
     * Compared in onRequestPermissionsResult; a matching request whose permissions were all
     * granted opens the image picker.
     */
    private val REQ_CODE = 100
    var pilotmob = ""
    var odometer = ""

    /**
     * Backing list of mServiceCouponsAdapter, shared by reference. getAllServiceCouponsApi appends
     * non-expired coupons to it and notifies the adapter; nothing here clears it.
     */
    var mServiceCoupons = ArrayList<ServiceCouponModel>()
    var mServiceCouponsAdapter: ServiceCouponsAdapter? = null
    /**
     * The coupon whose button was tapped last, set in onClickCouponCTA. The availed popup shows
     * this coupon's couponStatus rather than a status from the fetched details.
     */
    var mSelectedServiceCoupon : ServiceCouponModel? = null

    /**
     * The layout must be set before the helpers run, because they read synthetic view properties.
     * viewInitialization also starts all network requests, so their callbacks run after pagerSet,
     * onClicks and setBottomView have finished. Any exception is swallowed, which leaves the
     * screen partly filled.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            setContentView(R.layout.activity_vehicle_detail)
            viewInitialization()
            pagerSet()
            onClicks()
            setBottomView()
        } catch (e: Exception) {
        }
    }

    /**
     * Sets every page-indicator dot radius to 4dp converted to pixels (density 3.0 gives 12px) and
     * keeps the service-alert page counter in step with its pager. The complaint and recent-alert
     * listeners have empty bodies.
     */
    private fun pagerSet() {
        try {

            val density = resources.displayMetrics.density
            complainIndicator.radius = 4 * density
            serviceAlertIndicator.radius = 4 * density
            vdAlertIndicator.radius = 4 * density
            vpComplain.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                override fun onPageSelected(position: Int) {}
                override fun onPageScrollStateChanged(state: Int) {}
            })
            vpServiceAlert.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {}
                // The counter is 1-based and zero-padded below ten: position 0 shows "01 / ",
                // position 8 shows "09 / " and position 9 shows "10 / ". apiServiceAlert writes
                // the total beside it in the same two-digit style.
                override fun onPageSelected(position: Int) {
                    if (position <= 8) {
                        tvserviceInitial!!.text = "0" + (position + 1) + " / "
                    }
                    else {
                        tvserviceInitial!!.text = (position + 1).toString() + " / "
                    }

                }
                override fun onPageScrollStateChanged(state: Int) {}
            })
            vpVdAlert.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                override fun onPageSelected(position: Int) {}
                override fun onPageScrollStateChanged(state: Int) {}
            })
        } catch (e: Exception) {
        }
    }

    /**
     * Analytics are sent on every start, so returning from a child screen logs the view again.
     * This needs the Application to be a MatomoApplication; a failed cast or send is swallowed.
     */
    override fun onStart() {
        super.onStart()
        try {
            MatomoHelperMethod.sendDataToMatomo(
                application as MatomoApplication,
                this,
                "201020",
                "Operations Management-My Fleet",
                "Vehicle One View"
            )
        } catch (e: Exception) {
        }
    }

    /**
     * Reads preferences and intent extras, fills the header, builds the list adapters and the edit
     * dialog, and then starts the three independent request paths: vehicle search, the
     * fleet-manager chain and the coupon list.
     */
    private fun viewInitialization() {
        try {
            val header =
                resources.getString(R.string.txt_veh_details)
                    .uppercase(Locale.ROOT)
            tvHeader.text = header
            mPref = SharedPreferenceUtils(this)
            val utils = ShareUtils(this)
            utils.bindEvent(
                EventDescriptions.Operations_Management_My_Fleet.getDes(),
                EventModals.Vehicle_One_View.getModal(),
                mPref
            )
            // A missing preference gives an empty token, which is still sent as-is with every
            // request.
            token = mPref?.getString("token", "") ?: ""
            deviceId = CryptoAES.decrypt(mPref?.getString("deviceid", "") ?: "")
            // The hasExtra guard keeps count at 0 when the caller did not pass it.
            if (intent.hasExtra("countvalue")) {
                count = intent.getIntExtra("countvalue", 0)
            }
            // planName changes only for a non-empty extra; an empty extra keeps the initial empty
            // value.
            if (intent.hasExtra("planName")) {
                if (intent?.getStringExtra("planName")?.isNotEmpty() == true)
                    planName = intent?.getStringExtra("planName") ?: ""
            }
            // vertical, odometer and pilotmob are only forwarded by the breakdown button, to the
            // breakdown manager screen.
            vertical = intent?.getStringExtra("vertical") ?: ""
            odometer = intent?.getStringExtra("odometer") ?: ""
            pilotmob = intent?.getStringExtra("pilotmob") ?: ""
            // Only a non-empty extra sets breakDownReferenceNo; that value then decides both the
            // breakdown label below and the target of the breakdown click.
            if (intent.hasExtra("breakDownReferenceNo")) {
                if (intent?.getStringExtra("breakDownReferenceNo")?.isNotEmpty() == true)
                    breakDownReferenceNo = intent?.getStringExtra("breakDownReferenceNo") ?: ""
            }
            lastService = intent.getStringExtra("lastservice") ?: ""
            chassisNo = intent?.getStringExtra("chassyno") ?: ""
            regno = intent?.getStringExtra("vehicleRegNo") ?: ""
            model = intent?.getStringExtra("model") ?: ""
            pilotName = intent?.getStringExtra("pilotname") ?: ""
            pilotImage = intent?.getStringExtra("pilotimage") ?: ""
            vehicleimage = intent?.getStringExtra("vehicleImage") ?: ""
            segment = intent?.getStringExtra("segment") ?: ""
            emmisionNorm = intent?.getStringExtra("emission") ?: ""
            // Sets the plan image on ivEicherlive from planName, using the parent's helper.
            subscriptionImageSet(planName, ivEicherlive)
            // segmentVal starts as the original segment, so going back without editing returns the
            // same segment.
            segmentVal = segment
            // Uses the same non-empty test on breakDownReferenceNo as the breakdown click, so the
            // label always matches the screen that opens.
            breakdownText.text = if (breakDownReferenceNo.isNotEmpty()) {
                resources.getString(R.string.check_status).uppercase(Locale.getDefault())
            } else {
                resources.getString(R.string.breakdown)
                .uppercase(Locale.getDefault())
            }
            // Images load only for non-empty URLs, so the layout's placeholder stays when the
            // extra is missing.
            if (pilotImage.isNotEmpty())
                Glide.with(this).load(pilotImage).into(pilotImageView)
            // An empty pilot name shows the no-pilot text; the same fallback is used in the model
            // line below.
            pilotNameTxt.text = if (pilotName.isEmpty()) {
                resources.getString(R.string.no_pilot_assigned)
            } else {
                pilotName
            }
            if (vehicleimage.isNotEmpty())
                Glide.with(this).load(vehicleimage).into(vehicleImage)
            // A chassis number shorter than five characters makes substring throw
            // StringIndexOutOfBoundsException. That is caught here, and chasisNoValue keeps its
            // layout text.
            try {
                // Mask all but the last five characters of the chassis number
                var lastFiveCharacters = chassisNo.substring(chassisNo.length - 5)
                // Example: "ABCDEFGH12345" has 13 characters, so length is 8. The loop prepends
                // eight x characters, giving "xxxxxxxx12345". A five-character chassis shows
                // unmasked.
                val length = chassisNo.length - 5
                var result = ""
                var i = 0
                while (i < length) {
                    result = "x$result"
                    i++
                }
                lastFiveCharacters = result + lastFiveCharacters
                chasisNoValue.text = lastFiveCharacters
            } catch (e: StringIndexOutOfBoundsException) {
                e.printStackTrace()
            }
            // With no registration (empty or the text "null"), the full chassis number is shown
            // here unmasked.
            if (regno.isNotEmpty() && (regno != "null")) {
                regNoValue.text = regno
            }else {
                regNoValue.text = chassisNo
            }
            // Joins model and pilot with " | ", using "-" for a missing model. Example: model "M1"
            // with no pilot gives "M1 | " plus the no-pilot text; no model with pilot "P" gives "-
            // | P".
            modelNoValue.text = if (model.isEmpty()) {
                if (pilotName.isEmpty()) {
                    "- | " + resources.getString(R.string.no_pilot_assigned)
                } else {
                    "- | $pilotName"
                }
            }else {
                if (pilotName.isEmpty()) {
                    "$model | " + resources.getString(R.string.no_pilot_assigned)
                } else {
                    "$model | $pilotName"
                }
            }
            // Segment and emission are written only when non-empty, so an empty extra keeps the
            // layout's default text.
            if (segment.isNotEmpty())
                segmentValue.text = segment
            if (emmisionNorm.isNotEmpty())
                emissionNormValue.text = emmisionNorm
            // Both the preference read and the comparison with "It" are exact, unlike the
            // case-insensitive role check in openServiceCouponRedeemPopup. Users whose decrypted
            // role is exactly "It" do not see rlred.
            ll_frmae.visibility = View.VISIBLE
            if (CryptoAES.decrypt(mPref?.getString("rolename", "") ?: "")
                    == "It"
            ) {
                rlred.visibility = View.GONE
            }
            // The bell opens the notifications screen with countvalue 0, whatever count holds.
            ivNoti1.setOnClickListener {
                startActivity(
                    Intent(this, BellIconInitActivity::class.java)
                        .putExtra("countvalue", 0)
                )
            }

            // The quick links receive the identity values read above, so this must run after the
            // extras are parsed.
            eicherQuickLinksRecyclerView.adapter =
                EicherQuickLinksAdapter(this, chassisNo, regno, count, planName)

            // Starts with an empty placeholder list; apiToGetInServiceData replaces the whole
            // adapter once an open job card arrives.
            val inServiceList = ArrayList<String>()
            inServiceRecyclerView.adapter = InServiceAdapter(this, inServiceList)

            // The adapter holds mServiceCoupons itself, so later appends followed by
            // notifyDataSetChanged appear without creating a new adapter. Passing this as the
            // third argument routes coupon button taps to onClickCouponCTA.
            mServiceCouponsAdapter = ServiceCouponsAdapter( this , mServiceCoupons , this)
            rv_service_coupons.adapter = mServiceCouponsAdapter

            // The vehicle search and the coupon list run on their own. The progress dialog is
            // shown once, and the fleet-manager chain then starts. Every callback in both paths
            // hides the shared progress dialog, so the first one to return hides it.
            searchAllVehiclesAPi(chassisNo)
            ProgressDialogUtils.getInstance()
                .showProgress(this, false)
            apiToGetFleetManagerList()
            // Builds the edit dialog before any callback can arrive; apiToGetSegmentList later
            // writes spinner items into it.
            openEditVehicleDialog()
            getAllServiceCouponsApi( chassisNo , "")

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * First link of the request chain. It fetches the managers assigned to chassisNo, fills the
     * manager row, and on any HTTP response moves on to apiToGetSegmentList.
     */
    private fun apiToGetFleetManagerList() {
        try {
            val pojo = PojoFleetManager(
                PojoFleetManager.Request(
                    PojoFleetManager.Request.RequestData(chassisNo)
                )
            )
            val apiClientSecure: Retrofit? = ApiClient.getApiClientSecure()
            getFleetManager =
                apiClientSecure?.create(ApiInterface::class.java)?.GetFleetManagerList(
                    deviceId,
                    token,
                    secretkey,
                    pojo
                )
            // Retrofit's enqueue runs the request off the main thread and posts these callbacks
            // back on the main thread, so the view updates below need no thread switch.
            getFleetManager?.enqueue(object : Callback<ResponseGetFleetManager?> {
                override fun onResponse(
                    call: Call<ResponseGetFleetManager?>,
                    response: Response<ResponseGetFleetManager?>
                ) {
                    try {
                        if (response.isSuccessful) {
                            ProgressDialogUtils.getInstance()
                                .hideProgress()
                            val responseObject = response.body()?.responseObject
                            val fleetManagers = responseObject?.fleetManagerDetails

                            // A null or empty list leaves the manager row as laid out; the chain
                            // still continues.
                            if (!fleetManagers.isNullOrEmpty()) {
                                managerList = fleetManagers
                                // managerList1 is a separate ArrayList, so removeAt(0) below
                                // shortens only the copy and managerList still starts with the
                                // first manager.
                                managerList1 = ArrayList(managerList)

                                if (managerList[0].image?.isNotEmpty() == true)
                                    Glide.with(this@VehicleDetailActivity)
                                        .load(managerList[0].image)
                                        .into(managerImage)
                                // Example with three managers: managerName shows the first name
                                // followed by "(+ 2 more)" in two colours. After the removal,
                                // managerList1 holds the other two and managerCount reads "+ 2 "
                                // plus the lowercased "more" string.
                                if (managerList.size > 1) {
                                    val stringText =
                                        "<font color=#343845>" + managerList[0].name + "</font> " +
                                                "<font color=#ED2541>(+ " + (managerList.size - 1) + " more)</font>"
                                    managerName.text = Html.fromHtml(stringText)
                                    managerList1.removeAt(0)
                                    // The row is clickable only when there are extra managers;
                                    // tapping it then opens openManagerListDialog with
                                    // managerList1.
                                    managerLayout.isClickable = true
                                    managerCount.text = "+ " + managerList1.size + " " + resources.getString(R.string.more).lowercase(Locale.getDefault())
                                } else {
                                    managerName.text = managerList[0].name
                                    // With a single manager there is nothing more to list, so the
                                    // row cannot be clicked and the count is hidden.
                                    managerLayout.isClickable = false
                                    managerCount.visibility= View.GONE
                                }
                            }
                        } else {
                            ProgressDialogUtils.getInstance()
                                .hideProgress()
                            // HTTP 401 opens the shared session-expired dialog; this needs mPref,
                            // which viewInitialization sets before the call.
                            if (response.code() == 401) {
                                mPref?.let {
                                    CommonMethods.dialogtokenPopup(
                                        this@VehicleDetailActivity,
                                        it,
                                        getString(R.string.invalid_session_expired_people_login_again)
                                    )
                                }
                            } else if (response.code() == 404) {
                                // HTTP 404 hides the whole manager row.
                                managerLayout.visibility = View.GONE
                            } else {
                                // Any other error parses the error body as ErrorResponse JSON. A
                                // null message becomes "Unknown error occurred", and the popup
                                // opens only for a non-blank message.
                                val dependentArray: ErrorResponse?
                                var message = ""
                                val body = response.errorBody()?.string()
                                if (!body.isNullOrEmpty()) {
                                    dependentArray = Gson().fromJson(body, ErrorResponse::class.java)
                                    message = dependentArray.message ?: "Unknown error occurred"
                                    if (message.isNotBlank()) {
                                        openToastMessagePopup(message)
                                    }
                                }
                                Log.e("chk_", "Error: $message")
                            }
                        }
                        // Continues the chain. Because this call sits inside the try, an exception
                        // thrown above skips every later request.
                        apiToGetSegmentList()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // A network failure only hides progress; no later request in the chain is made.
                override fun onFailure(call: Call<ResponseGetFleetManager?>, t: Throwable) {
                    ProgressDialogUtils.getInstance()
                        .hideProgress()
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Second link. It asks for the options listed under the code "SEGMENT", loads their distinct
     * codes into the edit dialog's spinner, and then calls apiToGetInServiceData.
     */
    private fun apiToGetSegmentList() {
        try {
            val pojo = RequestGetSegmentList(
                RequestGetSegmentList.Request(
                    RequestGetSegmentList.Request.RequestData("SEGMENT")
                )
            )
            val apiClientSecure: Retrofit? = ApiClient.getApiClientSecure()
            val getFindLocation: Call<ResponseGetSegmentList>? = apiClientSecure?.create(
                ApiInterface::class.java
            )?.GetSegmentList(
                deviceId,
                token,
                secretkey,
                pojo
            )
            getFindLocation?.enqueue(object : Callback<ResponseGetSegmentList?> {
                override fun onResponse(
                    call: Call<ResponseGetSegmentList?>,
                    response: Response<ResponseGetSegmentList?>
                ) {
                    try {
                        if (response.isSuccessful) {
                            ProgressDialogUtils.getInstance()
                                .hideProgress()
                            val options = response.body()?.responseObject?.options ?: emptyList()
                            segementList.clear()
                            segementStringList.clear()
                            // Null, blank and repeated codes are dropped. Codes "A", "B", "A" and
                            // " " give ["A", "B"].
                            for (item in options) {
                                val value = item.codeValue
                                if (value != null &&
                                    value.isNotBlank() &&
                                    value !in segementStringList
                                ) {
                                    segementStringList.add(value)
                                }
                            }
                            // With no usable codes the spinner keeps only the text set in
                            // openEditVehicleDialog.
                            if (segementStringList.isNotEmpty()) {
                                editRegNodialog
                                    .findViewById<PowerSpinnerView>(R.id.spnrSegmentValue)
                                    .setItems(segementStringList)
                            }
                        } else {
                            ProgressDialogUtils.getInstance()
                                .hideProgress()
                            if (response.code() == 401) {
                                mPref?.let {
                                    CommonMethods.dialogtokenPopup(
                                        this@VehicleDetailActivity,
                                        it,
                                        getString(R.string.invalid_session_expired_people_login_again)
                                    )
                                }
                            } else {
                                val errorResponse = response.errorBody()?.string()
                                if (!errorResponse.isNullOrEmpty()) {
                                    val response1 =
                                        Gson().fromJson(
                                            errorResponse,
                                            ErrorResponse::class.java
                                        )
                                    val message =
                                        response1.message ?: "Unknown error occurred"
                                    if (message.isNotBlank()) {
                                        openToastMessagePopup(message)
                                    }
                                }
                            }
                        }
                    } catch (_: Exception) {
                    }
                    // This call is outside the try, so it runs after any HTTP response, even if
                    // handling that response threw.
                    apiToGetInServiceData()
                }
                override fun onFailure(call: Call<ResponseGetSegmentList?>, t: Throwable) {
                    ProgressDialogUtils.getInstance()
                        .hideProgress()
                }
            })
        } catch (_: Exception) {
        }
    }
    /**
     * Third link. It fetches open job cards for the chassis and shows the first one's number and
     * progress steps in card2, then calls apiServiceAlert.
     */
    private fun apiToGetInServiceData() {
        try {
            val pojo = PojoFleetManager(
                PojoFleetManager.Request(
                    PojoFleetManager.Request.RequestData(chassisNo)
                )
            )
            val apiClientSecure: Retrofit? = ApiClient.getApiClientSecure()
            // card2 is looked up before the request starts; the safe calls below cope with a
            // layout that lacks it.
            val inServiceCard = findViewById<CardView>(R.id.card2)
            val serviceGetOpenJobCardByChassis: Call<OpenJobCardByChassisResponse>? =
                apiClientSecure?.create(ApiInterface::class.java)?.GetOpenJobCardByChassis( deviceId, token, secretkey, pojo )
            serviceGetOpenJobCardByChassis?.enqueue(object : Callback<OpenJobCardByChassisResponse?> {
                override fun onResponse( call: Call<OpenJobCardByChassisResponse?>, response: Response<OpenJobCardByChassisResponse?> ) {
                    try {
                        if (response.isSuccessful) {
                            ProgressDialogUtils.getInstance().hideProgress()
                            var statusList = listOf<String?>()
                            val openJobCard = response.body()?.responseObject
                            // The card is shown whenever at least one job card is returned; only
                            // the first entry is then displayed.
                            if (!openJobCard?.jobCardHeaderResults.isNullOrEmpty()) {
                                inServiceCard?.visibility = View.VISIBLE
                                val job = response.body()?.responseObject?.jobCardHeaderResults
                                if (job != null) {
                                    val latestJob = job[0]
                                    if(latestJob != null){
                                        serviceIdValue.text = latestJob.jcNo
                                        // A non-null t6 selects the completed card, otherwise the
                                        // in-progress card. Exactly one of the two is visible.
                                        if( latestJob.t6 != null){
                                            cardInProgress.visibility = View.GONE
                                            cardCompleted.visibility = View.VISIBLE
                                        }else{
                                            cardCompleted.visibility = View.GONE
                                            cardInProgress.visibility = View.VISIBLE
                                        }
                                        // The steps are taken in the order t0, t1, t2, t4, t5, t6,
                                        // and null entries are dropped. If only t0 and t1 are set,
                                        // the list has two rows and t6 is null, so the in-progress
                                        // card shows.
                                        statusList = listOf(latestJob.t0 , latestJob.t1, latestJob.t2, latestJob.t4, latestJob.t5, latestJob.t6 )
                                        val list = ArrayList<String>()
                                        for (status in statusList) {
                                            if (status != null) {
                                                list.add(status)
                                            }
                                        }
                                        // A new adapter replaces the empty placeholder set in
                                        // viewInitialization.
                                        inServiceRecyclerView.adapter = InServiceAdapter(this@VehicleDetailActivity, list)
                                    }else{
                                        inServiceCard?.visibility = View.GONE
                                    }
                                }
                            } else {
                                inServiceCard?.visibility = View.GONE
                            }
                        } else {
                            ProgressDialogUtils.getInstance().hideProgress()
                            if (response.code() == 401) {
                                mPref?.let {
                                    CommonMethods.dialogtokenPopup(
                                        this@VehicleDetailActivity,
                                        it,
                                        getString(R.string.invalid_session_expired_people_login_again)
                                    )
                                }
                            } else if (response.code() == 404) {
                                // HTTP 404 means there is no open job card, so the card is hidden.
                                inServiceCard?.visibility = View.GONE
                            } else {
                                // A missing error body gives the default message, which is then
                                // shown in the popup and logged.
                                val body = response.errorBody()?.string()
                                val dependentArray = body?.let { Gson().fromJson(it, ErrorResponse::class.java) }
                                val errorMessage = dependentArray?.message ?: "Unknown error occurred"
                                if (errorMessage.isNotBlank()) {
                                    openToastMessagePopup(errorMessage)
                                }
                                Log.e("chk_", "Error: $errorMessage")
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Outside the try, so the chain continues after any HTTP response.
                    apiServiceAlert()
                }
                override fun onFailure( call: Call<OpenJobCardByChassisResponse?>, t: Throwable ) {
                    ProgressDialogUtils.getInstance()
                        .hideProgress()
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fourth link. It loads service alerts into the card3 pager, sets the "01 / NN" counter, and
     * then calls apiToGetRecentAlerts. The request body is built before the try.
     */
    private fun apiServiceAlert() {
        val pojo = PojoFleetManager(
            PojoFleetManager.Request(
                PojoFleetManager.Request.RequestData(chassisNo)
            )
        )
        try {
            val apiClientSecure: Retrofit? = ApiClient.getApiClientSecure()
            getService =
                apiClientSecure?.create(ApiInterface::class.java)?.GetOneVehicleServiceAlert(
                    deviceId,
                    token,
                    secretkey,
                    pojo
                )
            // Unlike the earlier links, this handler has no try, so an exception thrown while
            // handling the response also skips apiToGetRecentAlerts.
            getService?.enqueue(object : Callback<ResponseOneVehicleServiceAlert?> {
                override fun onResponse(
                    call: Call<ResponseOneVehicleServiceAlert?>,
                    response: Response<ResponseOneVehicleServiceAlert?>
                ) {
                    ProgressDialogUtils.getInstance()
                        .hideProgress()
                    if (response.isSuccessful) {
                        val serviceAlertResponse = response.body()
                        if (serviceAlertResponse != null) {
                            val data = serviceAlertResponse.responseObject.serviceAlertDetails
                            if (data.isNullOrEmpty()) {
                                findViewById<View>(R.id.card3).visibility = View.GONE
                            } else {
                                findViewById<View>(R.id.card3).visibility = View.VISIBLE
                                // The total is padded to two digits to match the counter: 3 alerts
                                // show "03", and 12 alerts show "12", so the first page reads "01
                                // / 03".
                                findViewById<TextView>(R.id.tvserviceTotal).text =
                                    if (data.size > 9) data.size.toString() else "0" + data.size
                                if (data.isNotEmpty()) {
                                    // A new adapter opens at position 0, so the counter is set to
                                    // the first page here; the pager listener in pagerSet updates
                                    // it on later page changes.
                                    tvserviceInitial.text = "01 / "
                                }
                                vpServiceAlert.adapter =
                                    ServiceAlertPagerAdapter(this@VehicleDetailActivity, data)
                                // The indicator is bound after the adapter is set, so its dots
                                // match the new alert count.
                                serviceAlertIndicator.setViewPager(vpServiceAlert)
                            }
                        } else {
                            findViewById<View>(R.id.card3).visibility = View.GONE
                        }
                    } else {
                        // Handle error cases
                        if (response.code() == 401) {
                            mPref?.let {
                                CommonMethods.dialogtokenPopup(
                                    this@VehicleDetailActivity,
                                    it,
                                    getString(R.string.invalid_session_expired_people_login_again)
                                )
                            }
                        } else if (response.code() == 404) {
                            findViewById<View>(R.id.card3).visibility = View.GONE
                        } else {
                            // When the error body is empty, errorMessage is an empty string, and
                            // the popup opens with no text.
                            val body = response.errorBody()?.string()
                            val errorMessage =
                                if (!body.isNullOrEmpty()) (try { Gson().fromJson(
                                    body,
                                    ErrorResponse::class.java
                                ) } catch (e: Exception) { null })
                                    ?.message ?: "Unknown error occurred" else ""
                            openToastMessagePopup(errorMessage)
                        }
                    }
                    // Reached after any HTTP response; onFailure does not continue the chain.
                    apiToGetRecentAlerts()
                }

                override fun onFailure(call: Call<ResponseOneVehicleServiceAlert?>, t: Throwable) {
                    ProgressDialogUtils.getInstance().hideProgress()
                }
            })

        } catch (e: Exception) {
            // Errors thrown while creating or enqueueing the call hide progress and show their
            // message in a short toast.
            ProgressDialogUtils.getInstance()
                .hideProgress()
            Toast.makeText(
                this@VehicleDetailActivity, "An error occurred: " + e.message,
                Toast.LENGTH_SHORT
            ).show()
        }
    }
    /**
     * Fifth link. It sends the chassis number with the fixed value 5, loads the returned alerts
     * into the card4 pager, and then calls apiToGetSoftOffer.
     */
    private fun apiToGetRecentAlerts() {
        val pojo = PojoRecentAlerts(
            PojoRecentAlerts.Request(
                PojoRecentAlerts.Request.RequestData(
                    chassisNo, 5
                )
            )
        )
        try {
            val apiClientSecure: Retrofit? = ApiClient.getApiClientSecure()
            val serviceGetRecentAlerts: Call<RecentAlertsResponse>? =
                apiClientSecure?.create(ApiInterface::class.java)?.GetRecentAlerts(
                    deviceId, token,
                    secretkey,
                    pojo
                )

            serviceGetRecentAlerts?.enqueue(object : Callback<RecentAlertsResponse?> {
                override fun onResponse(call: Call<RecentAlertsResponse?>, response: Response<RecentAlertsResponse?>) {
                    ProgressDialogUtils.getInstance().hideProgress()

                    if (response.isSuccessful) {
                        val recentAlertsResponse = response.body()
                        if (recentAlertsResponse != null) {
                            val data = recentAlertsResponse.responseObject.alerts
                            if (data.isNullOrEmpty()) {
                                findViewById<View>(R.id.card4).visibility = View.GONE
                            } else {
                                findViewById<View>(R.id.card4).visibility = View.VISIBLE
                                // The adapter receives this activity in two parameters, plus
                                // count.
                                vpVdAlert.adapter =
                                    VehicleDetailAlertPagerAdapter(
                                        this@VehicleDetailActivity,
                                        this@VehicleDetailActivity, data, count
                                    )
                                vdAlertIndicator.setViewPager(vpVdAlert)
                            }
                        } else {
                            findViewById<View>(R.id.card4).visibility = View.GONE
                        }
                    } else {
                        if (response.code() == 401) {
                            mPref?.let {
                                CommonMethods.dialogtokenPopup(
                                    this@VehicleDetailActivity,
                                    it,
                                    getString(R.string.invalid_session_expired_people_login_again)
                                )
                            }
                        } else if (response.code() == 404) {
                            // HTTP 404 hides the recent-alerts card.
                            findViewById<View>(R.id.card4).visibility = View.GONE
                        } else {
                            val body = response.errorBody()?.string()
                            if (!body.isNullOrEmpty()) {
                                val errorMessage =
                                    (try { Gson().fromJson(body, ErrorResponse::class.java) } catch (e: Exception) { null })?.message ?: "Unknown error occurred"
                                if (errorMessage.isNotBlank()) {
                                    openToastMessagePopup(errorMessage)
                                }
                            }
                        }
                    }
                    // Continues the chain after any HTTP response.
                    apiToGetSoftOffer()
                }

                override fun onFailure(call: Call<RecentAlertsResponse?>, t: Throwable) {
                    ProgressDialogUtils.getInstance().hideProgress()
                }
            })
        } catch (e: Exception) {
            ProgressDialogUtils.getInstance().hideProgress()
            Toast.makeText(this@VehicleDetailActivity, "An error occurred: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }
    /**
     * Sixth link. It requests items with the literals "RENEWAL" and "alert" for the chassis, shows
     * them in card5, and then calls apiToGetComplaintByChasis.
     */
    private fun apiToGetSoftOffer() {
        try {
            val pojo = PojoSoftOffer(
                PojoSoftOffer.Request(
                    PojoSoftOffer.Request.RequestData("RENEWAL" , "alert", chassisNo, 5)
                )
            )
            val apiClientSecure: Retrofit? = ApiClient.getApiClientSecure()
            val vdSoftOfferData: Call<VDSoftOfferRespose>? =
                apiClientSecure?.create(ApiInterface::class.java)?.GetVdSoftOfferData(deviceId,
                    token, secretkey, pojo)
            vdSoftOfferData?.enqueue(object : Callback<VDSoftOfferRespose?> {
                override fun onResponse(
                    call: Call<VDSoftOfferRespose?>,
                    response: Response<VDSoftOfferRespose?>
                ) {
                    ProgressDialogUtils.getInstance()
                        .hideProgress()
                    try {
                        if (response.isSuccessful) {
                            val res = response.body()
                            val responseObject = res?.responseObject
                            // Card5 is visible only when offers exist and
                            // hasTelematicsDeviceStatus is true. That flag is set by
                            // searchAllVehiclesAPi's separate request, so this reads whatever that
                            // request has set by the time this response arrives.
                            if (responseObject != null && responseObject.alerts != null && responseObject.alerts.isNotEmpty()) {
                                findViewById<CardView>(R.id.card5).visibility =
                                    if (!hasTelematicsDeviceStatus) View.GONE else View.VISIBLE
                                val softOfferRecyclerView =
                                    findViewById<RecyclerView>(R.id.softOfferRecyclerView)
                                // The third argument hands this activity to the adapter as its click
                                // interface, so item taps reach onPositionTextClicked.
                                softOfferRecyclerView.adapter = SoftOfferAdapter(
                                    this@VehicleDetailActivity,
                                    responseObject.alerts,
                                    this@VehicleDetailActivity
                                )
                            } else {
                                findViewById<CardView>(R.id.card5).visibility = View.GONE
                            }
                        } else {
                            // Handle error response
                            if (response.code() == 401) {
                                mPref?.let {
                                    CommonMethods.dialogtokenPopup(this@VehicleDetailActivity, it, getString(R.string.invalid_session_expired_people_login_again))
                                }
                            } else {
                                val errorResponse = response.errorBody()?.string()
                                if (!errorResponse.isNullOrEmpty()) {
                                    val response1 = Gson().fromJson(errorResponse, ErrorResponse::class.java)
                                    val message: String = response1.message ?: "Unknown error occurred"
                                    if (message.isNotBlank()) {
                                        openToastMessagePopup(message)
                                    }
                                }
                            }
                        }
                    } catch (_: Exception) {
                    }
                    // The last hand-off; it runs after any HTTP response, even if handling it
                    // threw.
                    apiToGetComplaintByChasis()
                }
                override fun onFailure(call: Call<VDSoftOfferRespose?>, t: Throwable) {
                    ProgressDialogUtils.getInstance()
                        .hideProgress()
                }
            })
        } catch (_: Exception) {

        }
    }
    /**
     * Final link. It loads complaints for the chassis into the card7 pager and starts no further
     * request.
     */
    private fun apiToGetComplaintByChasis() {
        try {
            val pojo = PojoFleetManager(
                PojoFleetManager.Request(
                    PojoFleetManager.Request.RequestData(chassisNo)
                )
            )
            val apiClientSecure: Retrofit? = ApiClient.getApiClientSecure()
            val complaintCall: Call<ResponseVehicleComplaintList>? =
                apiClientSecure?.create(ApiInterface::class.java)?.GetOnevehicleComplaintList(
                    deviceId,
                    token,
                    secretkey,
                    pojo
                )
            complaintCall?.enqueue(object : Callback<ResponseVehicleComplaintList?> {
                override fun onResponse(
                    call: Call<ResponseVehicleComplaintList?>,
                    response: Response<ResponseVehicleComplaintList?>
                ) {
                    ProgressDialogUtils.getInstance()
                        .hideProgress()
                    try {
                        if (response.isSuccessful) {
                            val res = response.body()

                            val data = res?.responseObject?.complaintDTOs
                            if (data.isNullOrEmpty()) {
                                findViewById<RelativeLayout>(R.id.card7).visibility = View.GONE
                            } else {
                                findViewById<RelativeLayout>(R.id.card7).visibility = View.VISIBLE
                                // The complaint adapter also receives regno, chassisNo and count
                                // for the screens it opens.
                                vpComplain.adapter = ComplainsPagerAdapter(
                                    this@VehicleDetailActivity,
                                    data,
                                    regno,
                                    chassisNo,
                                    count
                                )
                                complainIndicator.setViewPager(vpComplain)
                            }

                        } else {
                            // Handle error response
                            if (response.code() == 401) {
                                mPref?.let {
                                    CommonMethods.dialogtokenPopup(this@VehicleDetailActivity, it, getString(R.string.invalid_session_expired_people_login_again))
                                }
                            } else if (response.code() == 404) {
                                // HTTP 404 hides the complaint card.
                                findViewById<RelativeLayout>(R.id.card7).visibility = View.GONE
                            } else {
                                val errorResponse = response.errorBody()?.string()
                                if (!errorResponse.isNullOrEmpty()) {
                                    val response1 = Gson().fromJson(
                                        errorResponse,
                                        ErrorResponse::class.java
                                    )
                                    val message: String =
                                        response1.message ?: "Unknown error occurred"
                                    if (message.isNotBlank()) {
                                        openToastMessagePopup(message)
                                    }
                                }
                            }
                        }
                    } catch (_: Exception) {
                    }
                }

                override fun onFailure(call: Call<ResponseVehicleComplaintList?>, t: Throwable) {
                    ProgressDialogUtils.getInstance()
                        .hideProgress()
                }
            })
        } catch (_: Exception) {
        }
    }
    /**
     * Wires every click handler on the screen. Each listener reads the fields as they are when
     * tapped, so values filled in later by callbacks (managers, breakdown number, telematics flag)
     * are already in place by then.
     */
    private fun onClicks() {
        try {
            // FLAG_ACTIVITY_NEW_TASK is required because the start uses the application context
            // rather than the activity.
            llHome.setOnClickListener {
                val intent = Intent(applicationContext, DashBoardHomeActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }

            llMySubscriptions.setOnClickListener {
                isFleetMonitoringOpen1 = false
                val intent = Intent(this, MySubscriptionActivity::class.java)
                    .putExtra("countvalue", count)
                val header = getString(R.string.my_subscriptions)
                startActivity(intent)
            }
            llOurServices.setOnClickListener {
                isFleetMonitoringOpen1 = false
                val intent = Intent(this, OurServicesActivity::class.java)
                    .putExtra("countvalue", count)
                val header = getString(R.string.our_services)
                startActivity(intent)
            }
            // Hides the inline sections and resets the bottom-bar icons and labels to their
            // neutral colours before opening help. setBottomView then reapplies the
            // subscription-based visibility of the bottom entries.
            llHelp.setOnClickListener {
                llECabinate.visibility = View.GONE
                layoutAboveCard.visibility = View.GONE
                llFleetManagemen.visibility = View.GONE
                layoutAboveFleet.visibility = View.GONE
                FleetMonitoringSelection.visibility = View.GONE

                isFleetMonitoringOpen1 = false
                ivFleetMonitoring.setColorFilter(
                    ContextCompat.getColor(this, R.color.blue_grey),
                    PorterDuff.Mode.SRC_IN
                )
                tvFleetMonitoring.setTextColor(resources.getColor(R.color.dark_blue))


                iv_marketplace.setColorFilter(
                    ContextCompat.getColor(this, R.color.blue_grey),
                    PorterDuff.Mode.SRC_IN
                )
                tv_marketplace.setTextColor(resources.getColor(R.color.dark_blue))


                ivKnowledgeCentre.setColorFilter(
                    ContextCompat.getColor(this, R.color.blue_grey),
                    PorterDuff.Mode.SRC_IN
                )
                tvKnowledgeCentre.setTextColor(resources.getColor(R.color.dark_blue))

                ivHelp.setColorFilter(
                    ContextCompat.getColor(this, R.color.blue_grey),
                    PorterDuff.Mode.SRC_IN
                )
                tvHelp.setTextColor(resources.getColor(R.color.dark_blue))


                val intent = Intent(this, HelpAndSupportHomeActivity::class.java)
                    .putExtra("countvalue", count)
                startActivity(intent)
                setBottomView()
            }
            // setOnClickListener makes the row clickable; the fleet-manager callback then switches
            // clickability off again when there is only one manager.
            managerLayout.setOnClickListener {
                openManagerListDialog()
            }
            ivBack.setOnClickListener {
                onBackPressed()
            }
            // Shows the dialog built at start. Typed text and the spinner selection persist
            // between openings, because the dialog is never rebuilt.
            edtVehicleDetail.setOnClickListener {
                editRegNodialog.show()
            }
            // The camera permission is checked through Dexter, and only a full grant opens the
            // picker. When a rationale would be shown, the request continues without extra UI. A
            // denial does nothing.
            edtVehicleImage.setOnClickListener {
                Dexter.withContext(this)
                    .withPermissions(
                        Manifest.permission.CAMERA
                    ).withListener(object : MultiplePermissionsListener {
                        override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                            if (report?.areAllPermissionsGranted() == true) {
                                selectOption()
                            }
                        }

                        override fun onPermissionRationaleShouldBeShown(
                            permissions: MutableList<PermissionRequest>?,
                            token: PermissionToken?
                        ) {
                            token?.continuePermissionRequest()
                        }
                    }).check()
            }
            // The same non-empty test as the label decides the target: an open breakdown goes to
            // the status screen with its ticket id, and otherwise the breakdown manager screen
            // receives the vehicle, pilot and telematics data.
            breakdownLayout.setOnClickListener {
                try {
                    if (breakDownReferenceNo.isNotEmpty()) {
                        val intent = Intent(this, ActivityBreakdownEOSStatus::class.java)
                        intent.putExtra("scr", "dashboard")
                        intent.putExtra("ticketId", breakDownReferenceNo)
                        intent.putExtra("chasyno", chassisNo)
                        intent.putExtra("regisNo", regno)
                        intent.putExtra("lastService", lastService)
                        intent.putExtra("modelNo", model)
                        intent.putExtra("countvalue", count)
                        intent.putExtra("createdOn", "")
                        startActivity(intent)
                    } else {
                        try {

                            val intent = Intent(this, ActivityBreakdownManager::class.java)
                            intent.putExtra("regisNo", regno)
                            intent.putExtra("planName", planName)
                            intent.putExtra("chasyno", chassisNo)
                            intent.putExtra("lastService", lastService)
                            intent.putExtra("odometer", odometer)
                            intent.putExtra("pilotMobile", pilotmob)
                            intent.putExtra("vertical", vertical)
                            intent.putExtra("pilotName", pilotName)

                            intent.putExtra("modelNo", model)
                            intent.putExtra("countvalue", count)
                            intent.putExtra("hasTelematicsDevice", hasTelematicsDeviceStatus)
                            startActivity(intent)
                        } catch (e: Exception) {
                            Toast.makeText(
                                this@VehicleDetailActivity,
                                "An error occurred. Please try again.",
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        }
                    }
                } catch (e: Exception) {
                    Toast.makeText(
                        this@VehicleDetailActivity,
                        "An error occurred. Please try again.",
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }

        } catch (_: Exception) {
        }

    }

    /**
     * Returns the possibly edited vehicle data to the caller as RESULT_OK, preferring the values
     * changed on this screen over the original extras.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
            tvHeader.text = resources.getString(R.string.txt_veh_details).uppercase(Locale.ROOT)
            setBottomView()
            return
        }
        try {
            val intent = Intent()
            // Once an image has been picked, its file path replaces the original image URL;
            // otherwise the URL read from the intent is returned.
            val vehicleImage = if(currentFile?.toString()?.isNotEmpty() == true) currentFile.toString() else vehicleimage
            // An empty regNumVal means no registration was saved, so the original regno is
            // returned.
            val registrationNumber = if(regNumVal.isNotEmpty()) regNumVal else regno
            val segmentSelected = if(segmentVal.isNotEmpty()) segmentVal else segment

            intent.putExtra("vehicleImage",vehicleImage)
            intent.putExtra("vehicleRegNo",registrationNumber)
            intent.putExtra("vehicleSegment",segmentSelected)
            intent.putExtra("chassisNo",chassisNo)

            setResult(Activity.RESULT_OK, intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }finally {
            // finish() sits in finally, so the activity closes even if building the result throws.
            // super is not called, so this override decides every back press, including those from
            // ivBack.
            finish()
        }
    }

    /**
     * Builds the edit dialog once. The registration field can be edited only when none is known,
     * the segment spinner writes to segmentVal, and Save sends both values through
     * apiToUpdateRegistrationNumber.
     */
    private fun openEditVehicleDialog() {

        try {
            editRegNodialog = Dialog(this)
            editRegNodialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            editRegNodialog.setContentView(R.layout.dialog_edit_vehicle_details)
            editRegNodialog.window?.setGravity(Gravity.CENTER)
            editRegNodialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            editRegNodialog.setCanceledOnTouchOutside(false)
            val edRegistrationNum = editRegNodialog.findViewById<EditText>(R.id.registrationValue)
            // Typed input passes through the shared text filter from the utilities class.
            edRegistrationNum?.filters = arrayOf(VECVTextUtils.restrictSpecialCharBlank,)
            val spnrSegmentValue2 =  editRegNodialog.findViewById<PowerSpinnerView>(R.id.spnrSegmentValue)
            spnrSegmentValue2?.let {
                spinner ->
                spinner.lifecycleOwner = this
                // A picked item becomes segmentVal, which the update request sends and
                // onBackPressed returns.
                spinner.setOnSpinnerItemSelectedListener<String> { _: Int, _: String?, _: Int, newItem: String ->
                    segmentVal = newItem
                }
            }

            // A touch outside the spinner's popup closes the popup without changing the selection.
            spnrSegmentValue2?.setOnSpinnerOutsideTouchListener { _, _ ->
                editRegNodialog.findViewById<PowerSpinnerView>(R.id.spnrSegmentValue)?.dismiss()
            }
            val selectedSegmentSpinner = editRegNodialog.findViewById<PowerSpinnerView>(R.id.spnrSegmentValue)
            // Shows the current segment as spinner text until the user picks another item.
            if (segment.isNotEmpty()) {
                selectedSegmentSpinner?.text = segment
            }
            // An empty or "null" registration leaves the field editable. A known registration is
            // prefilled and locked, so Save then resends it with the chosen segment.
            if(regno.isBlank() || regno == "null"){
                editRegNodialog.findViewById<EditText>(R.id.registrationValue)?.isEnabled =true
            }else{
                editRegNodialog.findViewById<EditText>(R.id.registrationValue)?.isEnabled =false
                editRegNodialog.findViewById<EditText>(R.id.registrationValue)?.setText(regno)
            }
            editRegNodialog.findViewById<ImageView>(R.id.closeDialog)?.setOnClickListener {
                try {
                    editRegNodialog.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Blank input does nothing and leaves the dialog open. Otherwise the dialog closes and
            // progress stays up until the update request returns; a successful update keeps the
            // value in regNumVal.
            editRegNodialog.findViewById<TextView>(R.id.saveEditData)?.setOnClickListener {
                try {
                    val reg = editRegNodialog.findViewById<EditText>(R.id.registrationValue)?.text?.toString()
                    if (reg?.isNotBlank() == true) {
                        editRegNodialog.dismiss()
                        ProgressDialogUtils.getInstance().showProgress(this, false)
                        apiToUpdateRegistrationNumber(reg)
                    }
                } catch (e: Exception) {
                }
            }



        } catch (_: Exception) {
        }
    }

    /**
     * Sends chassisNo, the registration and segmentVal to the update endpoint, and on success
     * writes segmentVal into the segment view and shows the server's message.
     */
    private fun apiToUpdateRegistrationNumber(registrationNum: String) {
        try {
            // An empty registration returns at once with no request; the caller already rejects
            // blank input.
            if (registrationNum.isEmpty())
                return
            val data = PojoUpdateRegistration(
                PojoUpdateRegistration.Request(
                    PojoUpdateRegistration.Request.RequestData(
                        chassisNo, registrationNum, segmentVal
                    )
                )
            )
            // The serialized request body is printed for logging only; Retrofit sends the data
            // object itself.
            val data1 = Gson().toJson(data)
            println("BottomFilterResponseAct1$data1")
            val apiClientSecure: Retrofit? = ApiClient.getApiClientSecure()
            val updateVehicleRegistrationNumber: Call<VDSoftOfferRespose>? =
                apiClientSecure?.create(ApiInterface::class.java)
                    ?.UpdateRegistrationNumber(deviceId, token, secretkey, data)
            updateVehicleRegistrationNumber?.enqueue(object : Callback<VDSoftOfferRespose?> {
                override fun onResponse(
                    call: Call<VDSoftOfferRespose?>,
                    response: Response<VDSoftOfferRespose?>
                ) {
                    try {
                        if (response.isSuccessful) {
                            ProgressDialogUtils.getInstance()
                                .hideProgress()
                            // Only the segment view is refreshed from the saved value.
                            val selectedSegment = segmentVal
                            findViewById<TextView>(R.id.segmentValue).text = selectedSegment
                            regNumVal = registrationNum
                            val res = response.body()
                            if (res != null) {
                                openToastMessagePopup(res.message)
                            }
                        } else {
                            // Handle error response
                            ProgressDialogUtils.getInstance()
                                .hideProgress()
                            // HTTP 401 opens the session-expired dialog; other error codes only
                            // hide progress.
                            if (response.code() == 401) {
                                mPref?.let {
                                    CommonMethods.dialogtokenPopup(
                                        this@VehicleDetailActivity,
                                        it,
                                        getString(R.string.invalid_session_expired_people_login_again)
                                    )
                                }
                            }
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onFailure(call: Call<VDSoftOfferRespose?>, t: Throwable) {
                    ProgressDialogUtils.getInstance()
                        .hideProgress()
                }
            })
        } catch (_: Exception) {
        }

    }

    /**
     * Shows message in a full-screen, non-cancelable dialog that closes only through its go-back
     * button. When the activity is finishing, no dialog is created.
     */
    fun openToastMessagePopup(message: String) {
        try {
            if(!isFinishing){
                val opendialog = Dialog(this@VehicleDetailActivity)
                opendialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                opendialog.setCancelable(false)
                opendialog.setContentView(R.layout.dialogdate)
                opendialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                opendialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT)
                // The layout's txt1 line is hidden, so only the message text and the button
                // remain.
                opendialog.findViewById<AppCompatTextView>(R.id.txt1).visibility = View.GONE
                opendialog.findViewById<AppCompatTextView>(R.id.txt).text = message
                opendialog.findViewById<AppCompatTextView>(R.id.txt_go_back)
                    .setOnClickListener {
                        opendialog.dismiss()
                    }
                opendialog.show()

            }
        } catch (_: Exception) {
        }
    }

    /**
     * Uploads currentFile as a multipart request with chassisNo and reports the result in a toast.
     * If currentFile is null, an IllegalArgumentException is thrown while the request is built; it
     * is caught below and nothing is sent.
     */
    fun updateVehicleImage() {
        try {

            // Headers with empty values are removed before sending; for example, an empty token
            // means the authorization header is left out.
            val headers: MutableMap<String, String> = HashMap()
            headers["authorization"] = token
            headers["deviceId"] = deviceId
            headers["secret-key"] = secretkey
            headers["Content-Type"] = "application/json"


            //Building Fast Android Networking Request
            Rx2AndroidNetworking.upload(MyConstants.ENDPOINT_UPDATE_VEHICLE_IMAGE)
                .addHeaders(headers.filterValues { it.isNotEmpty() })
                .addMultipartParameter("chassisNo", chassisNo ?: "")
                .addMultipartFile("vehicleImage", currentFile ?: throw IllegalArgumentException("Current file is null"))
                .build()
                .getObjectObservable(ResponseUpdateProfile::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response: ResponseUpdateProfile? ->
                        ProgressDialogUtils.getInstance()
                            .hideProgress()
                        // The request runs on the io scheduler and results are observed on the
                        // main thread, so both handlers can touch views and toasts. Each handler
                        // hides the progress that onActivityResult showed.
                        println("Success $response")
                        response?.let {
                            // A status of true shows the success text, false shows the no-data
                            // text, and a null response shows the response-null text.
                            if (it.status == true) {
                                Toast.makeText(this, resources.getString(R.string.image_updated_successfully), Toast.LENGTH_SHORT).show()
                            }else{
                                Toast.makeText(this, resources.getString(R.string.no_data), Toast.LENGTH_SHORT).show()
                            }
                        } ?: Toast.makeText(this, resources.getString(R.string.response_null), Toast.LENGTH_SHORT).show()
                    },
                    { e: Throwable ->
                        ProgressDialogUtils.getInstance()
                            .hideProgress()
                        // Upload errors show their localized message, or "Error occurred" when
                        // that is null.
                        Toast.makeText(this, e.localizedMessage ?: "Error occurred", Toast.LENGTH_SHORT).show()
                    })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Lists managerList1, meaning everyone except the manager already named in the row. Touching
     * outside closes the dialog.
     */
    private fun openManagerListDialog() {
        try {
            val opendialog = Dialog(this)
            opendialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            opendialog.setContentView(R.layout.dialog_view_onevehicle_managers)
            opendialog.window?.setGravity(Gravity.CENTER)
            opendialog.setCanceledOnTouchOutside(true)
            opendialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            opendialog.window?.setLayout(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )

            val rvCategory = opendialog.findViewById<RecyclerView>(R.id.rvManagers)
            rvCategory.adapter = AdapterManagerList(this, managerList1)
            opendialog.show()
        } catch (_: Exception) {
        }

    }
    /**
     * Only REQ_CODE results are handled; when the parent's isAllPermissionsGranted accepts the
     * grant results, the picker opens.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQ_CODE) {
            if (isAllPermissionsGranted(grantResults)) selectOption()

        }
    }

    /**
     * Starts ImagePicker; its result arrives in onActivityResult, which sets the image and starts
     * the upload.
     */
    internal fun selectOption() {
        try {
            ImagePicker.with(this)
                .crop()                    //Crop image(Optional)
                .compress(1024)            //Final image size will be less than 1 MB(Optional)
                .maxResultSize(1080, 1080)    //Final image resolution will be less than 1080 x 1080(Optional)
                .start()
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * requestCode is not checked, so any RESULT_OK with data is treated as a picked image.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // With no data or no URI path, the method returns without a toast, and the
                    // image and upload stay unchanged.
                    val uri: Uri =
                        data?.data
                            ?: return
                    //File object of the image
                    val file: File = uri.path?.let { File(it) } ?: return
                    ImageUtils.setImage(fileImg = file, imageView = vehicleImage)
                    currentFile = file
                    // Progress shown here is hidden by the upload's success or error handler.
                    ProgressDialogUtils.getInstance().showProgress(this, false)
                    updateVehicleImage()

                }
                // The picker's error result shows its error text; every other result code is
                // reported as cancelled.
                ImagePicker.RESULT_ERROR -> {
                    Toast.makeText(this, ImagePicker.getError(data), Toast.LENGTH_SHORT).show()
                }
                else -> {
                    Toast.makeText(this, "Task Cancelled", Toast.LENGTH_SHORT).show()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows a read-only summary of an availed coupon. If the parent's context is not an Activity,
     * the method returns with no popup.
     */
    fun openServiceCouponAvailedPopup( mServiceAvailedCouponModel : ServiceCouponModel) {
        try {
            val dialogView = (context as? Activity)?.layoutInflater
                ?.inflate(R.layout.layout_popup_service_coupon_availed, null) ?: return
            val tv_vehicle_registration_no = dialogView.findViewById<AppCompatTextView>(R.id.tv_vehicle_registration_no)
            val tv_coupon_status = dialogView.findViewById<AppCompatTextView>(R.id.tv_coupon_status)
            val tv_availed_date = dialogView.findViewById<AppCompatTextView>(R.id.tv_availed_date)
            val tv_service_type = dialogView.findViewById<AppCompatTextView>(R.id.tv_service_type)
            val tv_job_card = dialogView.findViewById<AppCompatTextView>(R.id.tv_job_card)
            val tv_dealer_name = dialogView.findViewById<AppCompatTextView>(R.id.tv_dealer_name)
            val tv_shared_by = dialogView.findViewById<AppCompatTextView>(R.id.tv_shared_by)
            val tv_coupon_code = dialogView.findViewById<AppCompatTextView>(R.id.tv_coupon_code)
            val iv_close = dialogView.findViewById<AppCompatImageView>(R.id.iv_close)
            // This field receives the coupon's chassisNo.
            tv_vehicle_registration_no.text = mServiceAvailedCouponModel.chassisNo ?: ""
            // The status comes from the coupon tapped last (mSelectedServiceCoupon), not from the
            // fetched details.
            tv_coupon_status.text = mSelectedServiceCoupon?.couponStatus ?: ""
            // The availed date is formatted by DateTimeUtils.getDateMonthString.
            tv_availed_date.text = DateTimeUtils.getDateMonthString( mServiceAvailedCouponModel.couponAvailableDate)
            tv_service_type.text = mServiceAvailedCouponModel.serviceType ?: ""
            tv_job_card.text = mServiceAvailedCouponModel.jobCardNo ?: ""
            tv_dealer_name.text = mServiceAvailedCouponModel.dealerName ?: ""
            tv_coupon_code.text = mServiceAvailedCouponModel.couponNo ?: ""
            // The custom view is placed in an AlertDialog with a transparent window, so only the
            // inflated layout's own background shows.
            val dialog = androidx.appcompat.app.AlertDialog.Builder(this.context)
                .setView(dialogView)
                .create()
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            iv_close.setOnClickListener {
                dialog.dismiss()
            }
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Shows a scratch card for a redeemable coupon. Scratching reveals the code, reports the
     * scratch to the server and enables share and copy. A null coupon shows nothing.
     */
    fun openServiceCouponRedeemPopup( mServiceRedeemCouponModel : ServiceCouponModel?) {
        if (mServiceRedeemCouponModel != null) {
            try {
                val dialogView = (context as? Activity)?.layoutInflater
                    ?.inflate(R.layout.layout_popup_service_coupon_redeem, null) ?: return
                val tv_header = dialogView.findViewById<AppCompatTextView>(R.id.tv_header)
                val tv_coupon_code = dialogView.findViewById<AppCompatTextView>(R.id.tv_coupon_code)
                val scratchCardLayout = dialogView.findViewById<ScratchCardLayout>(R.id.scratchCard)

                val table_scrater_details = dialogView.findViewById<TableLayout>(R.id.table_scrater_details)
                val rl_share_code = dialogView.findViewById<RelativeLayout>(R.id.rl_share_code)
                //coupon details view
                val tv_name = dialogView.findViewById<AppCompatTextView>(R.id.tv_name)
                val tv_date = dialogView.findViewById<AppCompatTextView>(R.id.tv_date)
                val iv_close = dialogView.findViewById<AppCompatImageView>(R.id.iv_close)
                val iv_share = dialogView.findViewById<AppCompatImageView>(R.id.iv_share)
                val iv_copy_code = dialogView.findViewById<AppCompatImageView>(R.id.iv_copy_code)
                tv_header?.text = "Get your ${mServiceRedeemCouponModel.serviceType}"
                val firstName = VECVTextUtils.getEmptyStringFromNull( mServiceRedeemCouponModel.firstName)
                val lastName = VECVTextUtils.getEmptyStringFromNull( mServiceRedeemCouponModel.lastName)
                tv_name?.text = firstName + " " + lastName
                // Shows today's date, not a date taken from the coupon.
                tv_date?.text = DateTimeUtils.getCurrentDateMonthString()
                //coupon code
                tv_coupon_code?.text = VECVTextUtils.getEmptyStringFromNull( mServiceRedeemCouponModel.couponNo)
                // Only these roles (or VECV CSM users) may scratch the card
                val roleName = CryptoAES.decrypt(
                    SharedPreferenceUtils.getInstance(context)
                        .getString("rolename", "")
                )
                // Scratching is allowed for roles equal, ignoring case, to "it", "product
                // manager", "owner" or "manager". Otherwise, only when the parent's stored TYPE
                // equals the fixed literal, a role containing "CSM" (case-sensitive) is allowed.
                // For example, "Owner" is enabled and "Driver" is disabled.
                val isScratchEnabled = if(roleName.equals("it",true) || roleName.equals("product manager",true)
                    || roleName.equals("owner",true) || roleName.equals("manager",true)) true
                else if(vecvSharedPrefManager.getString(MyConstants.TYPE, "") == "VECV"){
                    CryptoAES.decrypt(
                        SharedPreferenceUtils.getInstance(context)
                            .getString("rolename", "")
                    ).contains("CSM")
                }else false
                scratchCardLayout?.setScratchEnabled(isScratchEnabled)
                scratchCardLayout?.setScratchListener(object : ScratchListener {
                    override fun onScratchStarted() {}

                    override fun onScratchProgress(scratchCardLayout: ScratchCardLayout, atLeastScratchedPercent: Int) {}

                    // When scratching completes, the details table and share row appear, and the
                    // coupon number (empty when null) is reported as scratched.
                    override fun onScratchComplete() {
                        table_scrater_details?.visibility = View.VISIBLE
                        rl_share_code?.visibility = View.VISIBLE
                        updateCouponScratchStatusApi(
                            VECVTextUtils.getEmptyStringFromNull(mServiceRedeemCouponModel.couponNo)
                        )
                    }
                })
                // A coupon already marked scratched is revealed at once, with its details and
                // share row visible.
                if(mServiceRedeemCouponModel.scratchStatus){
                    scratchCardLayout?.revealScratch()
                    table_scrater_details?.visibility = View.VISIBLE
                    rl_share_code?.visibility = View.VISIBLE
                }
                val builder =
                    androidx.appcompat.app.AlertDialog.Builder(this.context)
                builder.setView(dialogView)
                val dialog = builder.create()
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                //Events
                iv_share?.setOnClickListener {
                    // Shares the coupon number as plain text through a chooser, with the
                    // coupon_code string as subject.
                    val shareMessage = "Coupon Code: ${mServiceRedeemCouponModel.couponNo}"
                    val chooserIntent = Intent(Intent.ACTION_SEND).apply {
                        type = "text/plain"
                        putExtra(Intent.EXTRA_SUBJECT, getString(R.string.coupon_code))
                        putExtra(Intent.EXTRA_TEXT, shareMessage)
                    }
                    startActivity(Intent.createChooser(chooserIntent, getString(R.string.coupon_code)))
                }
                iv_copy_code?.setOnClickListener {
                    // Copies the coupon number (empty when null) under the label "Copied Text" and
                    // confirms with a toast.
                    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = ClipData.newPlainText("Copied Text", VECVTextUtils.getEmptyStringFromNull( mServiceRedeemCouponModel.couponNo))
                    clipboard.setPrimaryClip(clip)
                    Toast.makeText(this.context, "Code Copied", Toast.LENGTH_SHORT).show()
                }
                iv_close?.setOnClickListener {
                    dialog.dismiss()
                }
                dialog.show()
            } catch (_: Exception) {
            }
        }
    }
    /**
     * Fetches coupons for the chassis and appends the non-expired ones to mServiceCoupons.
     * viewInitialization passes an empty couponStatus.
     */
    private fun getAllServiceCouponsApi( chassisNumber : String, couponStatus : String) {
        try {
            val data = CommonRequestModel( Request( RequestDataServiceCoupon( chassisNumber , couponStatus)))
            val apiClientSecure: Retrofit? = ApiClient.getApiClientSecure()
            val getQuickAlerts_dashb: Call<ApiResponseSingleObject<ServiceCouponsResponseObject>>? = apiClientSecure?.create(ApiInterface::class.java)?.getServiceCouponsApi(
                deviceId, token, secretkey, data )
            getQuickAlerts_dashb?.enqueue(object : Callback<ApiResponseSingleObject<ServiceCouponsResponseObject>> {
                override fun onResponse( call: Call<ApiResponseSingleObject<ServiceCouponsResponseObject>>,
                                         response: Response<ApiResponseSingleObject<ServiceCouponsResponseObject>> ) {
                    try {
                        if (response.isSuccessful) {
                            ProgressDialogUtils.getInstance()
                                .hideProgress()
                            val res = response.body()

                            // The statusCode inside the body is compared with the string "200",
                            // separately from the HTTP status checked above.
                            if(res != null && res.statusCode == "200") {
                                val data = res.responseObject.serviceCoupon

                                val coupons = ArrayList<ServiceCouponModel>()

                                // Null entries are skipped, and only an exact "EXPIRED" status is
                                // dropped. For example, statuses Reedem, EXPIRED and Availed leave
                                // two coupons.
                                data?.forEach {
                                    it?.let{
                                        val mCoupon = it
                                        if (mCoupon.couponStatus != "EXPIRED") {
                                            coupons.add(mCoupon)
                                        }
                                    }
                                }
                                // The coupon card is shown whenever the body reports "200", even
                                // when every coupon was filtered out.
                                findViewById<CardView>(R.id.cv_free_service_coupons).visibility = View.VISIBLE
                                // Appends to the shared list and refreshes the adapter; calling
                                // this again would add the same coupons a second time.
                                mServiceCoupons.addAll(coupons)
                                mServiceCouponsAdapter?.notifyDataSetChanged()
                            }
                        }else{
                            ProgressDialogUtils.getInstance()
                                .hideProgress()
                            if (response.code() == 401) {
                                // HTTP 401 uses the parent's shared-preference manager for the
                                // session dialog, not mPref.
                                CommonMethods.dialogtokenPopup(this@VehicleDetailActivity, vecvSharedPrefManager, getString(R.string.invalid_session_expired_people_login_again))
                            } else if (response.code() == 400) {
                            } else {
                                val dependentArray: ErrorResponse?
                                var errorMessage = ""
                                val body = response.errorBody()?.string()
                                if (!body.isNullOrEmpty()) {
                                    dependentArray = Gson().fromJson(
                                        body,
                                        ErrorResponse::class.java
                                    )
                                    errorMessage = dependentArray.message ?: "Unknown error occurred"
                                }
                                Log.e("chk_", "Error: $errorMessage")
                                // The popup opens even when errorMessage is still empty because no
                                // error body arrived.
                                openToastMessagePopup(errorMessage)
                            }
                        }
                    }catch (ex : Exception){
                        Log.e("getAllServiceCouponsApi", ex.message ?: "Unknown error")
                    }
                }
                override fun onFailure( call: Call<ApiResponseSingleObject<ServiceCouponsResponseObject>>, t: Throwable ) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    // A network failure shows the throwable's message, when there is one, in a
                    // short toast.
                    t.message?.let { showShortToast(it) }
                }
            })
        } catch (_: Exception) {
        }

    }
    /**
     * Fetches one coupon's details and opens the availed or redeem popup according to the status
     * the caller passes. It shows progress itself, because it is started by a tap.
     */
    private fun getSingleServiceCouponDetailsApi( couponNumber : String , couponStatus : String) {
        try {

            ProgressDialogUtils.getInstance()
                .showProgress(this@VehicleDetailActivity, false)

            val data = CommonRequestModel(Request( RequestDataServiceCouponDetails( couponNumber)))
            val apiClientSecure: Retrofit? = ApiClient.getApiClientSecure()
            val getQuickAlerts_dashb: Call<ApiResponseSingleObject<ServiceCouponDetailResponseObject>>? = apiClientSecure?.create(ApiInterface::class.java)?.getServiceCouponDetailsApi(
                deviceId, token, secretkey, data )
            getQuickAlerts_dashb?.enqueue(object : Callback<ApiResponseSingleObject<ServiceCouponDetailResponseObject>> {
                override fun onResponse( call: Call<ApiResponseSingleObject<ServiceCouponDetailResponseObject>>,
                                         response: Response<ApiResponseSingleObject<ServiceCouponDetailResponseObject>> ) {
                    try {
                        if (response.isSuccessful) {
                            ProgressDialogUtils.getInstance()
                                .hideProgress()
                            val res = response.body()

                            if(res != null && res.statusCode == "200") {
                                // With a successful status, "Availed" opens the summary popup and
                                // "Reedem" opens the scratch card; any other status value opens
                                // nothing.
                                if( res.status == true ){
                                    val data = res.responseObject.serviceCouponDetails
                                    data?.let {
                                        if(couponStatus == "Availed"){
                                            openServiceCouponAvailedPopup(data)
                                        }else
                                        if(couponStatus == "Reedem"){
                                            openServiceCouponRedeemPopup(data)
                                        }
                                    }
                                }else{
                                    // String concatenation turns a null message into the text
                                    // "null".
                                    showShortToast( "" + res.message)
                                }
                            }
                        }else{
                                ProgressDialogUtils.getInstance()
                                    .hideProgress()
                                if (response.code() == 401) {
                                    CommonMethods.dialogtokenPopup(this@VehicleDetailActivity, vecvSharedPrefManager, getString(R.string.invalid_session_expired_people_login_again))
                                } else if (response.code() == 400) {
                                } else {
                                    val dependentArray: ErrorResponse?
                                    var errorMessage = ""
                                    val body = response.errorBody()?.string()
                                    if (!body.isNullOrEmpty()) {
                                        dependentArray = Gson().fromJson(
                                            body,
                                            ErrorResponse::class.java
                                        )
                                        errorMessage = dependentArray.message ?: "Unknown error occurred"
                                        if (errorMessage.isNotBlank()) {
                                            openToastMessagePopup(errorMessage)
                                        }
                                    }
                                    println("chk_Error: $errorMessage")
                                }
                            }
                    }catch (ex : Exception){
                    }
                }
                override fun onFailure( call: Call<ApiResponseSingleObject<ServiceCouponDetailResponseObject>>, t: Throwable ) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    t.message?.let { showShortToast(it) }
                }
            })
        } catch (_: Exception) {
        }

    }
    /**
     * Reports a scratched coupon number to the server. Nothing is updated on a successful reply;
     * errors are handled the same way as in the coupon list.
     */
    internal fun updateCouponScratchStatusApi( couponNumber : String) {
        try {

            val data = CommonRequestModel(Request( RequestDataServiceCouponDetails( couponNumber)))
            val apiClientSecure: Retrofit? = ApiClient.getApiClientSecure()
            val updateCouponScratchStatusApilsApi: Call<ApiResponseSingleObject<ServiceCouponsResponseObject>>? = apiClientSecure?.create(ApiInterface::class.java)?.updateCouponScratchStatusApilsApi(
                deviceId, token, secretkey, data )
            updateCouponScratchStatusApilsApi?.enqueue(object : Callback<ApiResponseSingleObject<ServiceCouponsResponseObject>> {
                override fun onResponse( call: Call<ApiResponseSingleObject<ServiceCouponsResponseObject>>,
                                         response: Response<ApiResponseSingleObject<ServiceCouponsResponseObject>> ) {
                    try {
                        if (response.isSuccessful) {
                            ProgressDialogUtils.getInstance()
                                .hideProgress()
                            val res = response.body()

                            // The reply is not used; the server only records the scratch.
                            if(res != null && res.statusCode == "200") {
                                // No Action Required.
                            }
                        }else{
                            ProgressDialogUtils.getInstance()
                                .hideProgress()
                            if (response.code() == 401) {
                                CommonMethods.dialogtokenPopup(this@VehicleDetailActivity, vecvSharedPrefManager, getString(R.string.invalid_session_expired_people_login_again))
                            } else if (response.code() == 400) {
                            } else {
                                val dependentArray: ErrorResponse?
                                var errorMessage = ""
                                val body = response.errorBody()?.string()
                                if (!body.isNullOrEmpty()) {
                                    dependentArray = Gson().fromJson(
                                        body,
                                        ErrorResponse::class.java
                                    )
                                    errorMessage = dependentArray.message ?: "Unknown error occurred"
                                }
                                openToastMessagePopup(errorMessage)
                            }
                        }
                    }catch (ex : Exception){
                    }
                }
                override fun onFailure( call: Call<ApiResponseSingleObject<ServiceCouponsResponseObject>>, t: Throwable ) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    t.message?.let { showShortToast(it) }
                }
            })
        } catch (_: Exception) {
        }

    }
    /**
     * Handles a coupon button tap. It remembers the coupon, logs the event, and fetches the
     * details needed for the popup that matches the coupon's status.
     */
    override fun onClickCouponCTA(itemModel: ServiceCouponModel) {
        try {
            // Must be set before the detail request, because openServiceCouponAvailedPopup reads
            // its status later.
            mSelectedServiceCoupon = itemModel
            val utils = ShareUtils(this)
            utils.bindEvent(
                EventDescriptions.Operations_Management_My_Fleet.getDes(),
                EventModals.Service_Coupon.getModal(),
                mPref
            )
            val couponNo = itemModel.couponNo
            // "Reedem" and "Coming Soon" both fetch details and open the redeem popup, but only
            // "Reedem" sends the analytics event. "Availed" opens the summary. Any other status is
            // ignored.
            when(itemModel.couponStatus){
                "Reedem" -> {
                    MatomoHelperMethod.sendDataToMatomo(
                        application as MatomoApplication,
                        this,
                        "201030",
                        "My Organization-My Fleet",
                        "Service Coupon"
                    )
                    // A null or empty coupon number shows "Invalid CouponNo" and sends no request.
                    if(!couponNo.isNullOrEmpty()){
                        getSingleServiceCouponDetailsApi( couponNo , "Reedem")
                    }else{
                        Toast.makeText( context, "Invalid CouponNo", Toast.LENGTH_SHORT).show()
                    }
                }
                "Coming Soon" -> {
                    if(!couponNo.isNullOrEmpty()){
                        getSingleServiceCouponDetailsApi( couponNo , "Reedem")
                    }else{
                        Toast.makeText( context, "Invalid CouponNo", Toast.LENGTH_SHORT).show()
                    }
                }
                "Availed" -> {
                    if(!couponNo.isNullOrEmpty()){
                        getSingleServiceCouponDetailsApi( couponNo , "Availed")
                    }else{
                        Toast.makeText( context, "Invalid CouponNo", Toast.LENGTH_SHORT).show()
                    }

                }
                else -> {
                    // No Action Required
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Resets the bottom bar to its state on this screen. Home is greyed, the home variant of the
     * bar is shown, Our Services is highlighted, and Help and My Subscriptions appear only when
     * their subscription check passes.
     */
    fun setBottomView(){
        try {
            ivHome.setImageResource(R.drawable.homegrey)
            tvHome.setTextColor(resources.getColor(R.color.darkblue))
            rlbottomViewWithHome.visibility = View.VISIBLE
            rlbottomViewWithoutHome.visibility = View.GONE

            ivOurServices.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN)
            tvOurServices.setTextColor(resources.getColor(R.color.colorPrimaryDark))

            // help and support
            if (SubscriptionManagement().ModuleLevelSubscription("Help and Support",
                    this, 19010))
            {
                // Help is visible only when ModuleLevelSubscription returns true for "Help and
                // Support" with 19010.
                llHelp.visibility = View.VISIBLE
            } else {
                llHelp.visibility = View.GONE
            }

            //MySubscription
            if (SubscriptionManagement().ModuleLevelSubscription("My Subscription",
                    this, 20010))
            {
                // My Subscriptions is visible only when the same check passes for "My
                // Subscription" with 20010.
                llMySubscriptions.visibility = View.VISIBLE
            }else{
                llMySubscriptions.visibility = View.GONE
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Searches vehicles by the chassis number and takes the first result's telematics subscription
     * flag to show or hide card6 and choose its plan icon. This runs independently of the request
     * chain.
     */
    private fun searchAllVehiclesAPi(searchText: String) {

        // The list is reset before each search.
        vehicleList1 = ArrayList()
        val pojo = PojoSearchVehicle(
            PojoSearchVehicle.Request(
                PojoSearchVehicle.Request.RequestData(searchText)
            )
        )
        try {
            val apiClientSecure: Retrofit? = ApiClient.getApiClientSecure()
            vehiclePojo =
                apiClientSecure?.create(ApiInterface::class.java)?.SearchVehicleList(deviceId,
                    token,
                    secretkey,
                    pojo)
            vehiclePojo?.enqueue(object : Callback<ResponseGetVehicleListPagination?> {
                override fun onResponse(
                    call: Call<ResponseGetVehicleListPagination?>,
                    response: Response<ResponseGetVehicleListPagination?>
                ) {
                    if (response.isSuccessful) {
                        response.body()?.let { booking1 ->
                            if (booking1.statusCode == "200") {
                                // Progress is hidden only when the body's statusCode is "200";
                                // otherwise another callback has to hide it.
                                ProgressDialogUtils.getInstance()
                                    .hideProgress()
                                val vehicleList = booking1.responseObject.vehicleList
                                if (vehicleList.isNotEmpty()) {
                                    // The first search result is taken as this vehicle.
                                    val vehicleDetail = vehicleList[0]
                                    vehicleDetail?.let {
                                        // A null flag changes nothing. True sets
                                        // hasTelematicsDeviceStatus, shows card6 and loads the
                                        // plan icon. False hides card6, and the flag keeps its
                                        // earlier value.
                                        it.hasTelematicsSubscriptionActive?.let {telematicsSubscriptionActive ->
                                            if (telematicsSubscriptionActive) {
                                                hasTelematicsDeviceStatus = telematicsSubscriptionActive
                                                findViewById<CardView>(R.id.card6).visibility =
                                                    View.VISIBLE
                                                // A planName other than the three listed leaves the
                                                // quick-link icon as laid out.
                                                when (planName) {
                                                    "GOLD" -> {
                                                        Glide.with(applicationContext)
                                                            .load(R.drawable.new_eicher_gold).into(
                                                                findViewById<ImageView>(R.id.ivELQuickLink))
                                                    }
                                                    "PLATINUM" -> {
                                                        Glide.with(applicationContext)
                                                            .load(R.drawable.latest_platinumicon).into(
                                                                findViewById<ImageView>(R.id.ivELQuickLink))
                                                    }
                                                    "SILVER" -> {
                                                        Glide.with(applicationContext)
                                                            .load(R.drawable.latest_gpsicon).into(
                                                                findViewById<ImageView>(R.id.ivELQuickLink))
                                                    }
                                                    else -> {}
                                                }
                                            } else {
                                                findViewById<CardView>(R.id.card6).visibility =
                                                    View.GONE
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                override fun onFailure(call: Call<ResponseGetVehicleListPagination?>, t: Throwable) {
                    ProgressDialogUtils.getInstance().hideProgress()
                }
            })
        } catch (_: java.lang.Exception) {
        }
    }

    /**
     * Handles a soft-offer tap. It stores the selected registration, category and chassis in
     * preferences, then places the new-service fragment over this screen and retitles the header.
     */
    override fun onPositionTextClicked(
        position: Int,
        cat: String,
        regNumber: String,
        chassyNo: String
    ) {
        try {
            if (mPref != null) {
                // The values are written only when mPref exists, and they are written before the
                // fragment is added.
                mPref?.putString("MYSUBSCRIPTIONACTIVE", "TRUE")
                mPref?.putString("DIGITALSERVICEACTIVE", "")

                mPref?.putString("SELECTEDREG", regNumber)
                mPref?.putString("SELECTEDREGAPPLY", regNumber)

                mPref?.putString("SERVICE_CAT", cat)
                mPref?.putString("chasisNo", chassyNo)
                Log.d("valuessssssssss-", "$regNumber , $cat , $chassyNo")
            }

            val fm: FragmentManager = supportFragmentManager
            val ft: FragmentTransaction = fm.beginTransaction()
            // add, not replace, stacks the fragment on top of cntr_Main's current content. The
            // transaction is recorded on the back stack under "Soft".
            ft.add(R.id.cntr_Main, NewServiceViewPagerFragment())
            ft.addToBackStack("Soft")
            ft.commit()

            // The header and bottom bar are switched by hand so that Help appears selected while
            // the fragment is shown.
            findViewById<AppCompatTextView>(R.id.tvHeader)?.text = "I NEED A NEW SERVICE"
            findViewById<ImageView>(R.id.ivHelp).setColorFilter(
                ContextCompat.getColor(this, R.color.colorPrimaryDark),
                PorterDuff.Mode.SRC_IN
            )
            findViewById<AppCompatTextView>(R.id.tvHelp).setTextColor(resources.getColor(R.color.colorPrimaryDark))

            findViewById<ImageView>(R.id.ivOurServices).setColorFilter(
                ContextCompat.getColor(this, R.color.blue_grey),
                PorterDuff.Mode.SRC_IN
            )
            findViewById<AppCompatTextView>(R.id.tvOurServices).setTextColor(resources.getColor(R.color.twilightBlue_text))
        } catch (ie: Exception) {
        }
    }
}
