/*
 * Runs a renewal request screen for one vehicle, with four request types: AMC, extended warranty,
 * insurance and telematics subscription. Vehicle details arrive as intent extras. The "scr" extra,
 * or a tap on a type tab when it is absent, sets selectType and shows the matching form. Spinner
 * choices fill the form fields, some of them loaded by chained Retrofit calls (vehicle type, then
 * application; state, then city, then dealer). A done button checks the fields, rebuilds the
 * shared `list` of WorkFlowDetail key/value pairs and posts it. A ticket dialog shows the result
 * and closes the screen.
 */
package `in`.here.volvo.android.softoffers

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.skydoves.powerspinner.PowerSpinnerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.model.ModelGetCities
import `in`.here.volvo.android.model.ResponseDealerLocators
import `in`.here.volvo.android.model.ResponseDealerState
import `in`.here.volvo.android.model.ResponseSaveSoftOffer
import `in`.here.volvo.android.model.ResponseTelematicsSaveSoftOffer
import `in`.here.volvo.android.model.ResponseVehicleTypSoftOffer
import `in`.here.volvo.android.modelServer.PojoDealerLocator
import `in`.here.volvo.android.modelServer.PojoGetCityServer
import `in`.here.volvo.android.modelServer.PojoVehicleTypeSoftOfer
import `in`.here.volvo.android.sales_enquiry.SortByDealerName
import `in`.here.volvo.android.ui_ux.EventDescriptions
import `in`.here.volvo.android.ui_ux.EventModals
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.ShareUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.matomo.MatomoHelperMethod
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface
import `in`.here.volvo.modelServer.PojoSaveSoftOfferNew
import `in`.here.volvo.modelServer.PojoSaveSoftOfferNew.Request
import `in`.here.volvo.modelServer.PojoSaveSoftOfferNew.Request.RequestData
import `in`.here.volvo.modelServer.PojoSaveSoftOfferNew.Request.RequestData.WorkFlowHeader
import `in`.here.volvo.modelServer.PojoSaveSoftOfferNew.Request.RequestData.WorkFlowHeader.WorkFlowDetail

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date

import kotlinx.android.synthetic.main.activity_soft_offer.*

import org.matomo.sdk.extra.MatomoApplication

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Holds all form state in mutable fields that the spinner listeners write and the request builders
 * read. The builders read the fields when the done button is pressed, so a field keeps its last
 * selected value until a listener overwrites or clears it.
 */
class SoftOfferActivity : VECVBaseLocaleActivity() {
    /**
     * Set in initFromIntent before initControl runs. The listeners and callbacks use it with `!!`,
     * so it must stay assigned before any spinner or network callback fires.
     */
    var mPref: SharedPreferenceUtils? = null
    /**
     * Last Call started by either ApiToGetVehicleType or ApiToGetRenewalYears. Both methods assign
     * it, so it only refers to whichever of the two was started most recently.
     */
    var softOfferResponse: Call<ResponseVehicleTypSoftOffer>? = null
    /**
     * Last AMC, insurance or extended warranty submit call, assigned by ApiSubmitSoftOfferRequest
     * just before it is enqueued.
     */
    var softOfferSubmit: Call<ResponseSaveSoftOffer>? = null
    /**
     * Last telematics submit call, assigned by ApiSubmitTelematicsSoftOffer just before it is
     * enqueued.
     */
    var softOfferTelematics: Call<ResponseTelematicsSaveSoftOffer>? = null
    /**
     * City names for the selected state. The state listener clears it, and ApiToGetCity refills it
     * sorted.
     */
    var citylist = ArrayList<String>()
    /**
     * Dealers returned for the selected city. The dealer spinner listener searches it by name to
     * find the dealer code, email and mobile.
     */
    var dealerlist = ArrayList<ResponseDealerLocators.ResponseObject.DealerLocatorResponse.Dealer>()
    /**
     * Dealer names shown in the preferred dealer spinner. Only dealers with a non-empty name are
     * added, so its positions need not match dealerlist.
     */
    var dealerNamelist = ArrayList<String>()

    /**
     * Notification count passed in as the "countvalue" extra and forwarded unchanged when the bell
     * icon opens BellIconInitActivity. It stays 0 when the extra is absent.
     */
    var countvalue = 0
    var isFleetMonitoringOpen = false
    /**
     * Read from preferences under MyConstants.ENROLLSTATUS in onCreate, defaulting to false.
     */
    var enroll = false

    /**
     * Insurance selections. Each is filled by a spinner listener and read by insuranceRequest and
     * the tvdoneInsurance checks. An empty string means nothing is chosen yet.
     */
    var stateName = ""
    var cityName = ""
    var dealerName = ""
    /**
     * Filled by the dealer spinner listener from the matching dealerlist entry. None of the
     * request builders here read these three fields.
     */
    var dealerCode = ""
    var dealerEmail = ""
    var dealerMobile = ""

    /**
     * Vehicle details copied from intent extras. Each keeps "" when its extra is missing, so every
     * request builder can read it without a null check.
     */
    var chassyno = ""
    var vehicleRegNo = ""
    var modelno = ""
    var model = ""
    var fuel = ""
    var vehicleInstallDate = ""

    /**
     * Backing lists for the AMC spinners. Vehicle types and applications come from the server; the
     * other lists are copied from the fixed arrays below in onCreate.
     */
    val vehicleTypeList = ArrayList<String>()
    var applicationList = ArrayList<String>()
    val operatingList = ArrayList<String>()
    val topographyList = ArrayList<String>()
    val roadList = ArrayList<String>()
    val ageList = ArrayList<String>()
    val tenurelist = ArrayList<String>()

    /**
     * Registration number sent in the AMC request, set only on the tvdone path.
     */
    var regisNo = ""

    /**
     * Fixed choices for the AMC operating distance spinner. The selected text is sent unchanged as
     * "operatingKm".
     */
    var opratingarray = arrayOf(
            "40000",
            "50000",
            "60000",
            "75000",
            "80000",
            "90000",
            "100000",
            "110000",
            "120000",
            "130000",
            "140000",
            "150000"
    )
    val topographyarray = arrayOf("Flat", "Hilly Areas", "Very Hilly Areas")
    val roadarray = arrayOf("Smooth", "Rough", "Very Rough")

    /**
     * Tenure strings serve both the AMC tenure spinner and the extended warranty tenure spinner.
     * The chosen text, such as "2 year", is sent as-is in the "tenure" field.
     */
    val tenureArray = arrayOf("1 year", "2 year", "3 year", "4 year", "5 year", "6 year")
    val ageArray = arrayOf("1", "2", "3", "4", "5", "6")

    /**
     * codeValue strings of the renewal options, shown in spnrRenewalSubs. Its order matches
     * renewalList, which it is built from.
     */
    var teleList = ArrayList<String>()

    var gvw = ""

    /**
     * Session token from preferences key "token", passed to every API call.
     */
    var token: String = ""
    /**
     * Passed as the secret key argument of every API call in this class.
     */
    var secretkey: String = "YOUR_SECRET_KEY"
    /**
     * Decrypted in initFromIntent from the preference "deviceid" and passed to every API call.
     */
    var deviceId: String = ""

    /**
     * Chosen AMC values. isValidate requires all of these except tenureExtendedType, which only
     * tvdoneExtended checks. amcRequest sends them under fixed keys.
     */
    var vehType = ""
    var applicationType = ""
    var operatingType = ""
    var topographyType = ""
    var roadType = ""
    var ageType = ""
    var tenureType = ""
    var tenureExtendedType = ""
    /**
     * One of "amc", "tele", "extended" or "insurance". ApiSubmitSoftOfferRequest picks its request
     * builder by this value, and any value other than "amc" or "insurance" builds the extended
     * warranty request.
     */
    var selectType: String = ""

    /**
     * Value of the "scr" extra. When present it locks the screen to one request type:
     * initFromIntent disables all four tabs.
     */
    var scr: String = ""

    /**
     * Copied from MyConstants.notiCount in onCreate and shown on the notification badge.
     */
    var count: String = ""

    var telematicsId: String = ""
    var telematicsStartDate: String = ""
    var telematicsEndDate: String = ""
    /**
     * Leading word of the chosen renewal option's keyCode. tvdonetelematics refuses to submit
     * while it is "".
     */
    var renewalYears: String = ""
    /**
     * Server form of the subscription end date, the part of telematicsEndDate before "T", sent as
     * "subEndDate".
     */
    var teleendServerdate: String = ""
    /**
     * Replaced with a new list on every successful state response, then sorted and shown in
     * spnrState.
     */
    var stateList = ArrayList<String>()

    /**
     * Shared WorkFlowDetail list. Every request builder clears it and refills it, and the request
     * object built right after holds it. The entries are exactly those of the last builder that
     * ran.
     */
    var list = ArrayList<WorkFlowDetail>()
    /**
     * Renewal options as returned by the server. The renewal spinner listener maps the selected
     * codeValue back to its keyCode through this list.
     */
    var renewalList = ArrayList<ResponseVehicleTypSoftOffer.ResponseObject.Option>()

    /**
     * Order matters here. The option lists are filled before initFromIntent, and initFromIntent
     * assigns mPref, token and deviceId before initControl registers listeners that use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_soft_offer)

        // Default type when no "scr" extra overrides it in initFromIntent.
        selectType = "amc"
        homestatus()
        enroll = SharedPreferenceUtils(this@SoftOfferActivity).getBoolean(MyConstants.ENROLLSTATUS, false)
        // getIntExtra alone would also return 0 when the extra is missing. The hasExtra check only
        // keeps the existing default.
        if (intent.hasExtra("countvalue")) {
            countvalue = intent.getIntExtra("countvalue", 0)
        }
        tvHeader.text = resources.getString(R.string.soft_offer_renewals)
        count = MyConstants.notiCount
        txt_noti_count.text = count

        MatomoHelperMethod.sendDataToMatomo(
                application as MatomoApplication,
                this@SoftOfferActivity,
                "26010",
                "Aftermarket-Soft Offer Renewals",
                "AMC"
        )

        // These run on every onCreate. The lists are new per activity instance, so they are not
        // duplicated.
        opratingarray.forEach { operatingList.add(it) }
        topographyarray.forEach { topographyList.add(it) }
        roadarray.forEach { roadList.add(it) }
        ageArray.forEach { ageList.add(it) }
        tenureArray.forEach { tenurelist.add(it) }
        // The extended warranty tenure spinner gets its items up front. The AMC spinners get
        // theirs only after an application is picked.
        spnrTenureExtended.setItems(tenurelist)

        initFromIntent()
        initControl()

        // Base class hooks for the bottom bar. setBottomView is overridden below.
        setupBottomNavigationControls(bottomView, this, intent)
        setBottomView()
    }



    /**
     * Copies the vehicle extras into fields and shows them. It derives the telematics start date,
     * reads credentials from preferences, and configures the form for the "scr" type. It always
     * ends by requesting the vehicle type list, whatever the type.
     */
    private fun initFromIntent() {

        if (intent.getStringExtra("chassyno") != null) {
            chassyno = intent.getStringExtra("chassyno")!!
        }
        if (intent.getStringExtra("vehicleRegNo") != null) {
            vehicleRegNo = intent.getStringExtra("vehicleRegNo")!!
        }
        if (intent.getStringExtra("modelno") != null) {
            modelno = intent.getStringExtra("modelno")!!
        }

        if (intent.getStringExtra("model") != null) {
            model = intent.getStringExtra("model")!!
        }
        if (intent.getStringExtra("gvw") != null) {
            gvw = intent.getStringExtra("gvw")!!
        }

        if (intent.getStringExtra("fuel") != null) {
            fuel = intent.getStringExtra("fuel")!!
        }
        if (intent.getStringExtra("vehicleInstallDate") != null) {
            vehicleInstallDate = intent.getStringExtra("vehicleInstallDate")!!
        }
        // A present but null extra gives "", so telematicsId is never null. toString is applied to
        // a value already known to be non-null.
        if (intent.hasExtra("telematicsId")) {
            telematicsId = if (intent.getStringExtra("telematicsId") != null) {
                intent.getStringExtra("telematicsId").toString()
            } else {
                ""
            }
        }

        // The end date is used only when it holds "T", the server date-time form. Without it, the
        // date views keep their layout text.
        if (intent.hasExtra("telematicsEndDate")) {
            telematicsEndDate = if (intent.getStringExtra("telematicsEndDate") != null) {
                intent.getStringExtra("telematicsEndDate").toString()
            } else {
                ""
            }
            if(telematicsEndDate.contains("T")){
                teleendServerdate= telematicsEndDate.split("T")[0]!!
                val endServerdatesplit = teleendServerdate.split("-")
                // Reverses the three dash parts of "yyyy-MM-dd" into "dd-MM-yyyy" for display. The
                // value needs exactly three dash parts, or indexing part 2 fails.
                tvsubcEnddate.text = endServerdatesplit[2] + "-" + endServerdatesplit[1] + "-" + endServerdatesplit[0]

                //compare current date with selected date
                @SuppressLint("SimpleDateFormat") val formatter = SimpleDateFormat("dd-MM-yyyy");
                // Parses back the display text just set, so the comparison uses the same
                // "dd-MM-yyyy" pattern as the formatter.
                @SuppressLint("SimpleDateFormat") val selectedDate: Date = SimpleDateFormat("dd-MM-yyyy").parse(tvsubcEnddate.text.toString()) as Date
                // Formatting today and parsing it back drops the time of day. The comparison is
                // then by calendar day, so an end date equal to today still counts as current.
                val dateNow = formatter.parse(formatter.format(Calendar.getInstance().time))
                // A current subscription starts the day after its end date. An expired one gets no
                // start date and a dimmed field.
                if (selectedDate >= dateNow) {
                    val c = Calendar.getInstance()
                    c.time= selectedDate
                    // Calendar.add rolls over month and year, so an end date on the last day of a
                    // month gives the 1st of the next month.
                    c.add(Calendar.DATE, 1)
                    val currentDatePlusOne = formatter.format(c.time)
                                tvsubStartdate.text = "" + currentDatePlusOne
                } else {
                    tvsubStartdate.text = ""
                    tvsubStartdate.alpha = 0.3F
                }
            }

        }
       // Captured once here from the view text, so it is "" for an expired subscription.
       // ApiSubmitTelematicsSoftOffer sends this value and does not reread the view.
       telematicsStartDate= tvsubStartdate.text.toString()

        tvRegisNoTele.text = vehicleRegNo
        tvEicherId.text = telematicsId
        tvChassyNo.text = chassyno

        mPref = SharedPreferenceUtils(this@SoftOfferActivity)
        token = mPref!!.getString("token", "")
        // The stored device id is decrypted with OurServicesActivity.CryptoAES before use, and the
        // plain value is sent with each call.
        deviceId = OurServicesActivity.CryptoAES.decrypt(mPref!!.getString("deviceid", ""))

        // With "scr" set, each branch fixes selectType, shows one form and disables all four tabs.
        // The user cannot switch types on this screen. Any value other than the three named ones
        // falls to AMC.
        if (intent.hasExtra("scr")) {
            scr = intent.getStringExtra("scr")!!

            // Telematics starts its renewal option request at once. The progress dialog shown
            // further down is hidden by whichever response arrives first.
            if (scr == "TELEMATICS") {
                ApiToGetRenewalYears(token, secretkey, deviceId, "TELEMATICS_SUBSCRIPTION")
                selectType = "tele"
                llvehiclechassyno.visibility = View.VISIBLE
                llAmcLayout.visibility = View.GONE
                llExtended.visibility = View.GONE
                llInsurance.visibility = View.GONE
                lltelematics.visibility = View.VISIBLE

                tvAmc.isEnabled = false
                tvinsurance.isEnabled = false
                tvExtended.isEnabled = false
                tvtelematics.isEnabled = false

                tvAmc.setBackgroundResource(R.drawable.rectgreyfill)
                tvAmc.setTextColor(resources.getColor(R.color.charcoal))
                tvExtended.setBackgroundResource(R.drawable.rectgreyfill)
                tvExtended.setTextColor(resources.getColor(R.color.charcoal))
                tvinsurance.setBackgroundResource(R.drawable.rectgreyfill)
                tvinsurance.setTextColor(resources.getColor(R.color.charcoal))
                tvtelematics.setBackgroundResource(R.drawable.rect_blue_soft_offer)
                tvtelematics.setTextColor(resources.getColor(R.color.white_color))
                ShareUtils(this@SoftOfferActivity).bindEvent(
                    EventDescriptions.Soft_Offer_Renewals.des,
                    EventModals.Telematics.modal, mPref
                )
            } else if (scr == "EXTENDED WARRANTY") {
                // llExtended, llAmcLayout and llInsurance are set twice in this branch. The later
                // assignments give the same values.
                llAmcLayout.visibility = View.GONE
                llExtended.visibility = View.VISIBLE
                llInsurance.visibility = View.GONE
                lltelematics.visibility = View.GONE

                tvAmc.isEnabled = false
                tvinsurance.isEnabled = false
                tvExtended.isEnabled = false
                tvtelematics.isEnabled = false

                selectType = "extended"
                llvehiclechassyno.visibility = View.VISIBLE
                llExtended.visibility = View.VISIBLE
                llAmcLayout.visibility = View.GONE
                llInsurance.visibility = View.GONE

                tvAmc.setBackgroundResource(R.drawable.rectgreyfill)
                tvAmc.setTextColor(resources.getColor(R.color.charcoal))
                tvExtended.setBackgroundResource(R.drawable.rect_blue_soft_offer)
                tvExtended.setTextColor(resources.getColor(R.color.white_color))
                tvinsurance.setBackgroundResource(R.drawable.rectgreyfill)
                tvinsurance.setTextColor(resources.getColor(R.color.charcoal))

                tvRegisNo.text = vehicleRegNo
                tvModelNo.text = modelno
                tvFuel.text = fuel
                tvModel.text = model
                tvGvw.text = gvw
                // The stored date is expected as "yyyy-MM-ddT…". It is shown as "dd/MM/yyyy" by
                // reversing the three dash parts before "T".
                if (vehicleInstallDate.isNotEmpty()) {
                    val installDateSplit = vehicleInstallDate.split("T")[0].split("-")
                    tvVehicleInstallDate.text =
                        installDateSplit[2] + "/" + installDateSplit[1] + "/" + installDateSplit[0]
                } else {
                    tvVehicleInstallDate.text = ""
                }
                ShareUtils(this@SoftOfferActivity).bindEvent(
                    EventDescriptions.Soft_Offer_Renewals.des,
                    EventModals.Extended_Warranty.modal, mPref
                )
            } else if (scr == "INSURANCE") {
                selectType = "insurance"
                lltelematics.visibility = View.GONE
                llvehiclechassyno.visibility = View.VISIBLE
                llInsurance.visibility = View.VISIBLE
                llExtended.visibility = View.GONE
                llAmcLayout.visibility = View.GONE

                tvAmc.isEnabled = false
                tvinsurance.isEnabled = false
                tvExtended.isEnabled = false
                tvtelematics.isEnabled = false

                tvAmc.setBackgroundResource(R.drawable.rectgreyfill)
                tvAmc.setTextColor(resources.getColor(R.color.charcoal))
                tvExtended.setBackgroundResource(R.drawable.rectgreyfill)
                tvExtended.setTextColor(resources.getColor(R.color.charcoal))
                tvinsurance.setBackgroundResource(R.drawable.rect_blue_soft_offer)
                tvinsurance.setTextColor(resources.getColor(R.color.white_color))

                // Insurance needs the state list before any city or dealer can be picked, so the
                // chain starts here.
                ApiToGetState()
                ShareUtils(this@SoftOfferActivity).bindEvent(
                    EventDescriptions.Soft_Offer_Renewals.des,
                    EventModals.Insurance.modal, mPref
                )
            } else {
                selectType = "amc"
                lltelematics.visibility = View.GONE
                tvAmc.isEnabled = false
                tvinsurance.isEnabled = false
                tvExtended.isEnabled = false
                tvtelematics.isEnabled = false

                llvehiclechassyno.visibility = View.VISIBLE
                llAmcLayout.visibility = View.VISIBLE
                llExtended.visibility = View.GONE
                llInsurance.visibility = View.GONE
                tvAmc.setBackgroundResource(R.drawable.rect_blue_soft_offer)
                tvAmc.setTextColor(resources.getColor(R.color.white_color))
                tvExtended.setBackgroundResource(R.drawable.rectgreyfill)
                tvExtended.setTextColor(resources.getColor(R.color.charcoal))
                tvinsurance.setBackgroundResource(R.drawable.rectgreyfill)
                tvinsurance.setTextColor(resources.getColor(R.color.charcoal))
                ShareUtils(this@SoftOfferActivity).bindEvent(
                    EventDescriptions.Soft_Offer_Renewals.des,
                    EventModals.AMC.modal, mPref
                )
            }
        }


        // Shown before the vehicle type request. That request's callbacks hide it on every path,
        // including failure.
        ProgressDialogUtils.getInstance().showProgress(this@SoftOfferActivity, false)
        // Status 1 asks for the "VEHICLE_TYPE" option list, which fills spnrVehType.
        ApiToGetVehicleType(token, secretkey, deviceId, "VEHICLE_TYPE", 1)
    }

    /**
     * Registers every click and spinner listener. The handlers only read and write the activity
     * fields. Network results come back through the callbacks of the Api* methods, which refill
     * the spinners.
     */
    @SuppressLint("ClickableViewAccessibility", "NotifyDataSetChanged", "DefaultLocale")
    private fun initControl() {

        spnrState.lifecycleOwner = this
        // Starts the state, city, dealer chain. The dependent city and dealer lists are emptied
        // and the picked names cleared, so no city or dealer from an earlier state can be
        // submitted.
        spnrState.setOnSpinnerItemSelectedListener { _: Int?, _: Any?, _: Int, text: String ->
            citylist.clear()
            dealerNamelist.clear()
            cityName = ""
            dealerName = ""
            // Keeps only the first character upper case, so "NEW DELHI" becomes "New delhi". The
            // selected text needs at least one character. The raw text, not this form, is sent to
            // ApiToGetCity.
            stateName =
                text.substring(0, 1).uppercase() + text.substring(1).lowercase()
            spnrCity.text = ""
            spnrPrefDealer.text = ""

            // Setting empty lists clears the old choices from the spinners until the city response
            // refills spnrCity.
            spnrCity.setItems(citylist)
            spnrPrefDealer.setItems(dealerNamelist)

            ApiToGetCity(text)
        }

        spnrCity.lifecycleOwner = this
        // Picking a city clears dealerName and asks for dealers near the stored coordinates. The
        // dealer lookup passes the raw spinner text as the city.
        spnrCity.setOnSpinnerItemSelectedListener { _: Int?, _: Any?, _: Int, text: String ->
            dealerName = ""
            cityName =
                text.substring(0, 1).uppercase() + text.substring(1).lowercase()

            val lat = mPref!!.getString(MyConstants.LATITUDE, "")
            val longi = mPref!!.getString(MyConstants.LONGITUDE, "")
            if (!lat.isNullOrEmpty()) {
                if (!longi.isNullOrEmpty()) {
                    ApiToGetDealerLocated(stateName, text, lat, longi)
                }
            }
        }

        spnrPrefDealer.lifecycleOwner = this
        // dealerName keeps the recapitalised form, which insuranceRequest sends. The lookup below
        // compares the raw text against dealerlist names.
        spnrPrefDealer.setOnSpinnerItemSelectedListener { _: Int?, _: Any?, _: Int, text: String ->
            dealerName =
                text.substring(0, 1).uppercase() + text.substring(1).lowercase()

            // Scans every entry without stopping. If two dealers share a name, the last one's
            // code, email and mobile win, and without a match the previous values stay.
            for (i in dealerlist.indices) {
                if (text == dealerlist[i].dealerName) {
                    dealerCode = dealerlist[i].eosDealerCode
                    dealerEmail = dealerlist[i].email
                    dealerMobile = dealerlist[i].contactNo
                }
            }

        }







        ivBack.setOnClickListener {
            onBackPressed()
        }

        // Forwards the notification count this screen received.
        ivNoti1.setOnClickListener {
            val intent = Intent(this@SoftOfferActivity, BellIconInitActivity::class.java)
            intent.putExtra("countvalue", countvalue)
            startActivity(intent)
        }




        // Tab handlers are only usable without "scr", since initFromIntent disables the tabs
        // otherwise. Each handler sets selectType, shows one form, highlights its own tab, greys
        // the other three and logs the same code to VehicleUsageTrackerAPI and Matomo.
        tvAmc.setOnClickListener {
            VehicleUsageTrackerAPI("26010")

            selectType = "amc"
            llvehiclechassyno.visibility = View.VISIBLE
            llAmcLayout.visibility = View.VISIBLE
            llExtended.visibility = View.GONE
            llInsurance.visibility = View.GONE
            lltelematics.visibility = View.GONE
            tvAmc.setBackgroundResource(R.drawable.rect_blue_soft_offer)
            tvAmc.setTextColor(resources.getColor(R.color.white_color))
            tvExtended.setBackgroundResource(R.drawable.rectgreyfill)
            tvExtended.setTextColor(resources.getColor(R.color.charcoal))
            tvinsurance.setBackgroundResource(R.drawable.rectgreyfill)
            tvinsurance.setTextColor(resources.getColor(R.color.charcoal))
            tvtelematics.setBackgroundResource(R.drawable.rectgreyfill)
            tvtelematics.setTextColor(resources.getColor(R.color.charcoal))

            ShareUtils(this@SoftOfferActivity).bindEvent(
                EventDescriptions.Soft_Offer_Renewals.des,
                EventModals.AMC.modal, mPref
            )
            MatomoHelperMethod.sendDataToMatomo(
                application as MatomoApplication,
                this@SoftOfferActivity,
                "26010",
                "Aftermarket-Soft Offer Renewals",
                "AMC"
            )
        }

        // Renewal options are fetched again on each tap, so renewalList and the spinner always
        // reflect the latest server list.
        tvtelematics.setOnClickListener {
            VehicleUsageTrackerAPI("26040")

            ProgressDialogUtils.getInstance().showProgress(this@SoftOfferActivity, false)
            ApiToGetRenewalYears(token, secretkey, deviceId, "TELEMATICS_SUBSCRIPTION")

            selectType = "tele"
            llvehiclechassyno.visibility = View.VISIBLE
            llAmcLayout.visibility = View.GONE
            llExtended.visibility = View.GONE
            llInsurance.visibility = View.GONE
            lltelematics.visibility = View.VISIBLE
            tvAmc.setBackgroundResource(R.drawable.rectgreyfill)
            tvAmc.setTextColor(resources.getColor(R.color.charcoal))
            tvExtended.setBackgroundResource(R.drawable.rectgreyfill)
            tvExtended.setTextColor(resources.getColor(R.color.charcoal))
            tvinsurance.setBackgroundResource(R.drawable.rectgreyfill)
            tvinsurance.setTextColor(resources.getColor(R.color.charcoal))

            tvtelematics.setBackgroundResource(R.drawable.rect_blue_soft_offer)
            tvtelematics.setTextColor(resources.getColor(R.color.white_color))

            ShareUtils(this@SoftOfferActivity).bindEvent(
                EventDescriptions.Soft_Offer_Renewals.des,
                EventModals.Telematics.modal, mPref
            )
            MatomoHelperMethod.sendDataToMatomo(
                application as MatomoApplication,
                this@SoftOfferActivity,
                "26040",
                "Aftermarket-Soft Offer Renewals",
                "Telematics"
            )
        }

        tvExtended.setOnClickListener {
            VehicleUsageTrackerAPI("26020")

            selectType = "extended"
            lltelematics.visibility = View.GONE
            llvehiclechassyno.visibility = View.VISIBLE
            llExtended.visibility = View.VISIBLE
            llAmcLayout.visibility = View.GONE
            llInsurance.visibility = View.GONE
            tvtelematics.setBackgroundResource(R.drawable.rectgreyfill)
            tvtelematics.setTextColor(resources.getColor(R.color.charcoal))
            tvAmc.setBackgroundResource(R.drawable.rectgreyfill)
            tvAmc.setTextColor(resources.getColor(R.color.charcoal))
            tvExtended.setBackgroundResource(R.drawable.rect_blue_soft_offer)
            tvExtended.setTextColor(resources.getColor(R.color.white_color))
            tvinsurance.setBackgroundResource(R.drawable.rectgreyfill)
            tvinsurance.setTextColor(resources.getColor(R.color.charcoal))

            // Copies the vehicle fields into the extended warranty form each time the tab is
            // opened.
            tvRegisNo.text = vehicleRegNo
            tvModelNo.text = modelno
            tvFuel.text = fuel
            tvModel.text = model
            tvGvw.text = gvw

            // Same display conversion as in initFromIntent. "yyyy-MM-ddT…" becomes "dd/MM/yyyy",
            // and an empty date leaves the field blank.
            if (vehicleInstallDate.isNotEmpty()) {
                val installDateSplit = vehicleInstallDate.split("T")[0].split("-")
                tvVehicleInstallDate.text =
                    installDateSplit[2] + "/" + installDateSplit[1] + "/" + installDateSplit[0]
            } else {
                tvVehicleInstallDate.text = ""
            }

            ShareUtils(this@SoftOfferActivity).bindEvent(
                EventDescriptions.Soft_Offer_Renewals.des,
                EventModals.Extended_Warranty.modal, mPref
            )
            MatomoHelperMethod.sendDataToMatomo(
                application as MatomoApplication,
                this@SoftOfferActivity,
                "26020",
                "Aftermarket-Soft Offer Renewals",
                "Extended Warranty"
            )
        }

        tvinsurance.setOnClickListener {
            VehicleUsageTrackerAPI("26030")

            // Unlike the other tabs, this one hides lltelematics only after the layout changes.
            // The visible result is the same.
            selectType = "insurance"
            llvehiclechassyno.visibility = View.VISIBLE
            llInsurance.visibility = View.VISIBLE
            llExtended.visibility = View.GONE
            llAmcLayout.visibility = View.GONE

            tvtelematics.setBackgroundResource(R.drawable.rectgreyfill)
            tvtelematics.setTextColor(resources.getColor(R.color.charcoal))
            lltelematics.visibility = View.GONE

            tvAmc.setBackgroundResource(R.drawable.rectgreyfill)
            tvAmc.setTextColor(resources.getColor(R.color.charcoal))
            tvExtended.setBackgroundResource(R.drawable.rectgreyfill)
            tvExtended.setTextColor(resources.getColor(R.color.charcoal))
            tvinsurance.setBackgroundResource(R.drawable.rect_blue_soft_offer)
            tvinsurance.setTextColor(resources.getColor(R.color.white_color))

            // Reloads the states on every tap. The city and dealer spinners keep their items until
            // a state is picked again.
            ApiToGetState()

            ShareUtils(this@SoftOfferActivity).bindEvent(
                EventDescriptions.Soft_Offer_Renewals.des,
                EventModals.Insurance.modal, mPref
            )
            MatomoHelperMethod.sendDataToMatomo(
                application as MatomoApplication,
                this@SoftOfferActivity,
                "26030",
                "Aftermarket-Soft Offer Renewals",
                "Insurance"
            )
        }

        // The chosen vehicle type name is sent as the request type with status 0. Its options
        // become the application list. Clearing the application first stops a stale application
        // from passing isValidate with the new type.
        spnrVehType.lifecycleOwner = this
        spnrVehType.setOnSpinnerItemSelectedListener { _: Int?, oldItem: Any?, newIndex: Int?, newItem: String ->
            vehType = newItem
            spnrApplication.clearSelectedItem()
            applicationType = ""
            ProgressDialogUtils.getInstance().showProgress(this@SoftOfferActivity, false)
            ApiToGetVehicleType(token, secretkey, deviceId, newItem, 0)
        }

        // Every spinner gets an outside-touch listener that dismisses its popup.
        spnrVehType.setOnSpinnerOutsideTouchListener { view, motionEvent ->
            spnrVehType.dismiss()
        }

        spnrApplication.lifecycleOwner = this
        // The operating, topography, road, tenure and age spinners only get their items once an
        // application is chosen. Before that they have nothing to pick.
        spnrApplication.setOnSpinnerItemSelectedListener { _: Int?, _: Any?, _: Int, newItem: String ->

            this@SoftOfferActivity.applicationType = newItem

            spnrOperating.setItems(operatingList)
            spnrTopography.setItems(topographyList)
            spnrRoad.setItems(roadList)
            spnrtenure.setItems(tenurelist)
            spnrAge.setItems(ageList)
        }

        spnrApplication.setOnSpinnerOutsideTouchListener { view, motionEvent ->
            spnrApplication.dismiss()
        }

        spnrOperating.lifecycleOwner = this
        // The remaining AMC spinners only store the picked text. isValidate and amcRequest read
        // these fields later.
        spnrOperating.setOnSpinnerItemSelectedListener { _: Int?, _: Any?, _: Int, newItem: String ->
            this@SoftOfferActivity.operatingType = newItem
        }

        spnrOperating.setOnSpinnerOutsideTouchListener { view, motionEvent ->
            spnrOperating.dismiss()
        }

        spnrTopography.lifecycleOwner = this
        spnrTopography.setOnSpinnerItemSelectedListener { _: Int?, _: Any?, _: Int, newItem: String ->
            this@SoftOfferActivity.topographyType = newItem
        }
        spnrTopography.setOnSpinnerOutsideTouchListener { view, motionEvent ->
            spnrTopography.dismiss()
        }

        spnrRoad.lifecycleOwner = this
        spnrRoad.setOnSpinnerItemSelectedListener { _: Int?, _: Any?, _: Int, newItem: String ->
            this@SoftOfferActivity.roadType = newItem
        }

        spnrRoad.setOnSpinnerOutsideTouchListener { view, motionEvent ->
            spnrRoad.dismiss()
        }

        spnrtenure.lifecycleOwner = this
        spnrtenure.setOnSpinnerItemSelectedListener { _: Int?, _: Any?, _: Int, newItem: String ->
            this@SoftOfferActivity.tenureType = newItem
        }
        spnrtenure.setOnSpinnerOutsideTouchListener { view, motionEvent ->
            spnrtenure.dismiss()
        }

        spnrAge.lifecycleOwner = this
        spnrAge.setOnSpinnerItemSelectedListener { _: Int?, _: Any?, _: Int, newItem: String ->
            this@SoftOfferActivity.ageType = newItem
        }
        spnrAge.setOnSpinnerOutsideTouchListener { view, motionEvent ->
            spnrAge.dismiss()
        }

        spnrTenureExtended.lifecycleOwner = this
        spnrTenureExtended.setOnSpinnerItemSelectedListener { _: Int?, _: Any?, _: Int, newItem: String ->
            this@SoftOfferActivity.tenureExtendedType = newItem
        }

        spnrTenureExtended.setOnSpinnerOutsideTouchListener { view, motionEvent ->
            spnrTenureExtended.dismiss()
        }



        spnrRenewalSubs.lifecycleOwner = this
        // Maps the shown codeValue back to its option and keeps the first space-separated word of
        // keyCode. For example, a keyCode of "2 year" gives renewalYears "2". The last matching
        // option wins.
        spnrRenewalSubs.setOnSpinnerItemSelectedListener { _: Int?, _: Any?, _: Int, newItem: String ->
            for (i in renewalList.indices) {
                if (newItem == renewalList[i].codeValue) {
                    val sub = renewalList[i].keyCode.split(" ")
                    renewalYears = sub[0]
                }
            }
        }

        spnrRenewalSubs.setOnSpinnerOutsideTouchListener { view, motionEvent ->
            spnrRenewalSubs.dismiss()
        }



        // Checks state, city and dealer in that order and toasts only the first one missing. The
        // request is sent only when all three are set.
        tvdoneInsurance.setOnClickListener {
            if (stateName.isEmpty()) {
                Toast.makeText(
                    this@SoftOfferActivity, resources.getString(
                        R.string.please_select_state
                ), Toast.LENGTH_SHORT
                ).show()
            } else if(cityName.isEmpty()){
                Toast.makeText(
                    this@SoftOfferActivity,
                    resources.getString(R.string.please_select_city), Toast.LENGTH_SHORT
                ).show()
            }else if(dealerName.isEmpty()) {
                Toast.makeText(
                    this@SoftOfferActivity,
                    resources.getString(R.string.please_select_dealer), Toast.LENGTH_SHORT
                ).show()
            } else {
                ProgressDialogUtils.getInstance().showProgress(this@SoftOfferActivity, false)
                ApiSubmitSoftOfferRequest(modelno)
            }
        }




        // Runs isValidate first. It toasts the first missing AMC field, and nothing is sent until
        // all are filled.
        tvdone.setOnClickListener {

            if (isValidate()) {
                // Reads the extras again rather than the fields. A missing or empty registration
                // number becomes "".
                val regNoExtra = intent.getStringExtra("vehicleRegNo")
                val modelNoExtra = intent.getStringExtra("modelno")
                // regisNo is assigned only on this AMC submit path, and only the AMC request
                // sends it; the others send vehicleRegNo.
                regisNo = if (regNoExtra.isNullOrEmpty()) "" else regNoExtra
                ProgressDialogUtils.getInstance().showProgress(this@SoftOfferActivity, false)
                ApiSubmitSoftOfferRequest(modelNoExtra)


            }
        }

        // Extended warranty needs only a tenure. The other request values come from the intent
        // extras.
        tvdoneExtended.setOnClickListener {
            if (tenureExtendedType.isEmpty()) {
                Toast.makeText(
                    this@SoftOfferActivity,
                    resources.getString(R.string.please_select_tenure), Toast.LENGTH_SHORT
                ).show()
            } else {
                ProgressDialogUtils.getInstance().showProgress(this@SoftOfferActivity, false)
                ApiSubmitSoftOfferRequest(modelno)
            }
        }

        // The telematics request needs a renewal choice. Start and end dates come from what
        // initFromIntent derived.
        tvdonetelematics.setOnClickListener {
            if (renewalYears =="") {
                Toast.makeText(
                    this@SoftOfferActivity,
                    resources.getString(R.string.please_select_renewal_subscription),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                ProgressDialogUtils.getInstance().showProgress(this@SoftOfferActivity, false)
                ApiSubmitTelematicsSoftOffer()
            }

        }


        // These register outside-touch listeners again for spinners that may already have one.
        // Each listener only dismisses its own popup.
        spnrState.setOnSpinnerOutsideTouchListener { _, _ ->
            spnrState.dismiss()
        }

        spnrCity.setOnSpinnerOutsideTouchListener { _, _ ->
            spnrCity.dismiss()
        }

        spnrPrefDealer.setOnSpinnerOutsideTouchListener { _, _ ->
            spnrPrefDealer.dismiss()
        }

        spnrRenewalSubs.setOnSpinnerOutsideTouchListener { _, _ ->
            spnrRenewalSubs.dismiss()
        }

    }

    /**
     * Refills the shared list with the seven telematics fields, "type" fixed to "TELEMATICS". The
     * caller's arguments are sent unchanged, including an empty start date for an expired
     * subscription.
     */
    private fun telematicsRequest(
            chasisNo: String, regNo: String, renewalYears: String, teleendServerdate: String, telematicsStartDate: String, telematicsId:String
    ) {
        list.clear()

        list.add(WorkFlowDetail("chassisNo", chasisNo))
        list.add(WorkFlowDetail("eicherLiveId", telematicsId))
        list.add(WorkFlowDetail("registrationNo", regNo))
        list.add(WorkFlowDetail("renewalSubYear", renewalYears))
        list.add(WorkFlowDetail("subEndDate", teleendServerdate))
        list.add(WorkFlowDetail("subStartDate", telematicsStartDate))
        list.add(WorkFlowDetail("type", "TELEMATICS"))

    }


    /**
     * Chassis and registration numbers are read from the telematics views, trimmed, rather than
     * from the fields. The header type "TELEMATICS" matches the "type" entry in the list.
     */
    private fun ApiSubmitTelematicsSoftOffer() {
             telematicsRequest(
                tvChassyNo.text.toString().trim(),
                 tvRegisNoTele.text.toString().trim(),
                renewalYears, teleendServerdate,telematicsStartDate,telematicsId
            )
        val request = Request(RequestData(WorkFlowHeader("request Description", "Soft Offer", "TELEMATICS", list)))
        val pojoSaveSoftOffer = PojoSaveSoftOfferNew(request)

        // The client is assumed non-null. The same pattern holds in every Api* method here.
        val retrofit2: Retrofit = ApiClient.getApiClientSecure()!!
        softOfferTelematics = retrofit2.create(ApiInterface::class.java)
                .TelematicsSaveSoftOfer(token, secretkey, deviceId, pojoSaveSoftOffer)
        // On HTTP success, the body is assumed non-null. A ticket dialog needs statusCode "200"
        // and status true. Other bodies show the server message in a popup, 401 asks for a new
        // token, and other HTTP errors show a generic message.
        softOfferTelematics!!.enqueue(object : Callback<ResponseTelematicsSaveSoftOffer> {
            override fun onResponse(
                    call: Call<ResponseTelematicsSaveSoftOffer>,
                    response: retrofit2.Response<ResponseTelematicsSaveSoftOffer>
            ) {
                if (response.isSuccessful) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    if (response.body()!!.statusCode == "200") {
                        if (response.body()!!.status) {
                            dialogSubmitSoftOffer(
                                    "Request Submitted",
                                    response.body()!!.responseObject.ticketNo
                            )
                        } else {
                            openToastMessagePopup(response.body()!!.message)
                        }
                    } else {
                        ProgressDialogUtils.getInstance().hideProgress()
                        openToastMessagePopup(response.body()!!.message)
                    }
                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                    if (response.code() == 401) {
                        CommonMethods.dialogtokenPopup(this@SoftOfferActivity, mPref!!, getString(R.string.invalid_token).toString())
                    } else {
                        openToastMessagePopup(resources.getString(R.string.something_went_wrong_please_try_again))
                    }
                }
            }

            // Network or conversion failures hide the progress and toast the throwable's message.
            override fun onFailure(
                    call: Call<ResponseTelematicsSaveSoftOffer>,
                    t: Throwable
            ) {
                ProgressDialogUtils.getInstance().hideProgress()
                Toast.makeText(this@SoftOfferActivity, t.message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Sends the state name with the mode "byState". On success it replaces citylist with the
     * non-empty names, sorted alphabetically, and shows them in spnrCity.
     */
    private fun ApiToGetCity(statename: String) {
        val data = PojoGetCityServer.Request.RequestData(statename, "byState")
        val request = PojoGetCityServer.Request(data)
        val pojoGetCity = PojoGetCityServer(request)

        val retrofit2: Retrofit = ApiClient.getApiClientSecure()!!
        val apiInterface = retrofit2.create(ApiInterface::class.java)
        // GetCity takes deviceId first, as do GetDealersLocator and GetStates below. The submit
        // and option calls take token first.
        val call = apiInterface.GetCity(deviceId, token, secretkey, pojoGetCity)
        call.enqueue(object : Callback<ModelGetCities> {
            @SuppressLint("NotifyDataSetChanged")
            override fun onResponse(
                    call: Call<ModelGetCities>,
                    response: Response<ModelGetCities>
            ) {

                if (response.isSuccessful) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    // Cleared before the null checks. A response with no cities leaves citylist
                    // empty, but spnrCity keeps its items, because setItems is only called when
                    // cities exist.
                    citylist.clear()
                    if (response.body()!!.responseObject != null) {
                        if (!response.body()!!.responseObject.cities.isNullOrEmpty()) {
                            for (i in response.body()?.responseObject?.cities!!.indices) {
                                if (!response.body()!!.responseObject.cities[i].isNullOrEmpty()) {
                                    citylist.add(response.body()?.responseObject?.cities!![i])
                                }
                            }
                            citylist.sort()
                            spnrCity.setItems(citylist)
                        }
                    }
                }
            }

            override fun onFailure(call: Call<ModelGetCities>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                Toast.makeText(this@SoftOfferActivity, t.message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Asks for dealers by city with the stored coordinates. On success it fills dealerlist with
     * the sorted dealers and dealerNamelist with their non-empty names, then resets the dealer
     * spinner.
     */
    private fun ApiToGetDealerLocated(state: String, city: String, lat: String, longi: String) {
        val data = PojoDealerLocator.Request.RequestData(
            city,
            "",
            lat.toDouble(),
            longi.toDouble()
        )
        val request = PojoDealerLocator.Request(data)
        val PojoDealer = PojoDealerLocator(request)

        val retrofit2: Retrofit = ApiClient.getApiClientSecure()!!
        val apiInterface = retrofit2.create(ApiInterface::class.java)
        val call = apiInterface.GetDealersLocator(deviceId, token, secretkey, PojoDealer)
        call.enqueue(object : Callback<ResponseDealerLocators> {
            @SuppressLint("NotifyDataSetChanged")
            override fun onResponse(
                    call: Call<ResponseDealerLocators>,
                    response: Response<ResponseDealerLocators>
            ) {
                if (response.isSuccessful) {

                    ProgressDialogUtils.getInstance().hideProgress()
                    dealerlist.clear()
                    dealerNamelist.clear()
                    if (response.body()!!.responseObject != null) {
                        if (!response.body()!!.responseObject.dealerLocatorResponse.dealerDetailsWorkshop.isNullOrEmpty()) {
                            // The cast keeps the response's own list object. Sorting dealerlist
                            // therefore reorders the list the loop below walks, and the names come
                            // out in SortByDealerName order.
                            dealerlist =
                                response.body()!!.responseObject.dealerLocatorResponse.dealerDetailsWorkshop as ArrayList<ResponseDealerLocators.ResponseObject.DealerLocatorResponse.Dealer>
                            Collections.sort(dealerlist, SortByDealerName())

                            for (i in response.body()?.responseObject?.dealerLocatorResponse?.dealerDetailsWorkshop!!.indices) {
                                if (!response.body()?.responseObject?.dealerLocatorResponse?.dealerDetailsWorkshop!![i].dealerName.isNullOrEmpty()) {
                                    dealerNamelist.add(response.body()?.responseObject?.dealerLocatorResponse?.dealerDetailsWorkshop!![i].dealerName)
                                }
                            }
                            // Clears any previously shown dealer before the new names go in. The
                            // dealerName field was already reset by the city listener.
                            spnrPrefDealer.text = ""
                            spnrPrefDealer.setItems(dealerNamelist)
                        }
                    }
                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                    if (response.code() == 401) {
                        CommonMethods.dialogtokenPopup(this@SoftOfferActivity, mPref!!, getString(R.string.invalid_token).toString())
                    } else {
                        openToastMessagePopup(resources.getString(R.string.something_went_wrong_please_try_again))
                    }
                }
            }

            override fun onFailure(call: Call<ResponseDealerLocators>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                Toast.makeText(this@SoftOfferActivity, t.message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Loads the dealer states with no request body. A "200" body replaces stateList with its
     * non-empty names, sorted, and shows them in spnrState; any other statusCode shows the server
     * message.
     */
    private fun ApiToGetState() {
        val retrofit2: Retrofit = ApiClient.getApiClientSecure()!!
        val apiInterface = retrofit2.create(ApiInterface::class.java)
        val call = apiInterface.GetStates(deviceId, token, secretkey)
        call.enqueue(object : Callback<ResponseDealerState> {
            override fun onResponse(
                    call: Call<ResponseDealerState>,
                    response: Response<ResponseDealerState>
            ) {
                if (response.isSuccessful) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    if (response.body()!!.statusCode == "200") {
                        stateList = ArrayList()
                        if (response.body()!!.responseObject != null) {
                            if (!response.body()!!.responseObject.dealerStates.isNullOrEmpty()) {

                                for (i in response.body()?.responseObject?.dealerStates!!.indices) {
                                    if (!response.body()!!.responseObject.dealerStates[i].isNullOrEmpty()) {
                                        stateList.add(response.body()?.responseObject?.dealerStates!![i])
                                    }
                                }
                                stateList.sort()
                                spnrState.setItems(stateList)
                            }
                        }
                    } else {
                        openToastMessagePopup(response.body()!!.message)
                    }

                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                    if (response.code() == 401) {
                        CommonMethods.dialogtokenPopup(this@SoftOfferActivity, mPref!!, getString(R.string.invalid_token).toString())
                    } else {
                        openToastMessagePopup(resources.getString(R.string.something_went_wrong_please_try_again))
                    }
                }
            }

            override fun onFailure(call: Call<ResponseDealerState>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                Toast.makeText(this@SoftOfferActivity, t.message, Toast.LENGTH_SHORT).show()
            }
        })


    }


    /**
     * Refills the shared list with the twelve AMC fields in key order. "type" is fixed to "AMC",
     * and regisNo is whatever tvdone last assigned.
     */
    private fun amcRequest() {
        list.clear()

        list.add(WorkFlowDetail("ageOfVehicle", ageType))
        list.add(WorkFlowDetail("application", applicationType))
        list.add(WorkFlowDetail("chassisNo", chassyno))
        list.add(WorkFlowDetail("model", model))
        list.add(WorkFlowDetail("modelNo", modelno))
        list.add(WorkFlowDetail("operatingKm", operatingType))
        list.add(WorkFlowDetail("registrationNo", regisNo))
        list.add(WorkFlowDetail("roadCondition", roadType))
        list.add(WorkFlowDetail("tenure", tenureType))
        list.add(WorkFlowDetail("topography", topographyType))
        list.add(WorkFlowDetail("type", "AMC"))
        list.add(WorkFlowDetail("vehicleType", vehType))

    }

    /**
     * Refills the shared list with the nine extended warranty fields. The date is sent without the
     * display conversion.
     */
    private fun extendedWarrantyRequest() {


        list.clear()

        var installDateFormatted: String = vehicleInstallDate


        // Keeps only the date part of a "yyyy-MM-ddT…" value. The three dash parts are rejoined in
        // their original order, so only the time is dropped. An empty date stays empty, and a
        // value without "T" is sent unchanged.
        installDateFormatted = if (vehicleInstallDate.isEmpty()) {
            ""
        } else if(vehicleInstallDate.contains("T")){
            val installDateSplit = vehicleInstallDate.split("T")[0].split("-")
            installDateSplit[0] + "-" + installDateSplit[1] + "-" + installDateSplit[2]
        }else {
            vehicleInstallDate
        }
        list.add(WorkFlowDetail("installationDate", installDateFormatted))
        list.add(WorkFlowDetail("fuelType", fuel))
        list.add(WorkFlowDetail("chassisNo", chassyno))
        list.add(WorkFlowDetail("gvw", gvw))
        list.add(WorkFlowDetail("model", model))
        list.add(WorkFlowDetail("modelNo", modelno))
        list.add(WorkFlowDetail("registrationNo", vehicleRegNo))
        list.add(WorkFlowDetail("tenure", tenureExtendedType))
        list.add(WorkFlowDetail("type", "EXTENDED WARRANTY"))

    }

    /**
     * Refills the shared list with the six insurance fields. The names are sent in the
     * first-letter capitalised form the spinner listeners stored.
     */
    private fun insuranceRequest() {
        list.clear()
        list.add(WorkFlowDetail("chassisNo", chassyno))
        list.add(WorkFlowDetail("registrationNo", vehicleRegNo))
        list.add(WorkFlowDetail("city", cityName))
        list.add(WorkFlowDetail("dealerName", dealerName))
        list.add(WorkFlowDetail("state", stateName))
        list.add(WorkFlowDetail("type", "INSURANCE"))
    }


    /**
     * Builds the request for the current selectType and posts all three kinds through
     * SubmitSoftOffer. The header type string matches the "type" entry the builder adds. Any
     * selectType other than "amc" or "insurance" goes to extended warranty.
     */
    private fun ApiSubmitSoftOfferRequest(modelno: String?) {

        if (selectType.equals("amc")) {
            amcRequest()
            val request = Request(RequestData(WorkFlowHeader("request Description", "Soft Offer", "AMC", list)))
            val pojoSaveSoftOffer = PojoSaveSoftOfferNew(request)

            val retrofit2: Retrofit = ApiClient.getApiClientSecure()!!
            softOfferSubmit = retrofit2.create(ApiInterface::class.java)
                    .SubmitSoftOffer(token, secretkey, deviceId, pojoSaveSoftOffer)
        } else if (selectType.equals("insurance")) {
            insuranceRequest()
            val request = Request(RequestData(WorkFlowHeader("request Description", "Soft Offer", "INSURANCE", list)))
            val pojoSaveSoftOffer = PojoSaveSoftOfferNew(request)

            val retrofit2: Retrofit = ApiClient.getApiClientSecure()!!
            softOfferSubmit = retrofit2.create(ApiInterface::class.java)
                    .SubmitSoftOffer(token, secretkey, deviceId, pojoSaveSoftOffer)
        } else {
            extendedWarrantyRequest()
            val request = Request(RequestData(WorkFlowHeader("request Description", "Soft Offer", "EXTENDED WARRANTY", list)))
            val pojoSaveSoftOffer = PojoSaveSoftOfferNew(request)

            val retrofit2: Retrofit = ApiClient.getApiClientSecure()!!
            softOfferSubmit = retrofit2.create(ApiInterface::class.java)
                    .SubmitSoftOffer(token, secretkey, deviceId, pojoSaveSoftOffer)
        }
        // On HTTP success, the body is assumed non-null. A ticket dialog needs statusCode "200", a
        // responseObject and status true. A "200" with status false closes the progress and shows
        // nothing. For other statusCodes, only "409" shows the server message.
        softOfferSubmit!!.enqueue(object : Callback<ResponseSaveSoftOffer> {
            override fun onResponse(
                    call: Call<ResponseSaveSoftOffer>,
                    response: retrofit2.Response<ResponseSaveSoftOffer>
            ) {
                if (response.isSuccessful) {
                    ProgressDialogUtils.getInstance().hideProgress()

                    if (response.body()!!.statusCode == "200") {
                        if (response.body()!!.responseObject != null) {
                            // All three branches show the same ticket dialog. The insurance branch
                            // also reads six stored values first, but does not use what they
                            // return.
                            if (response.body()!!.status) {
                                if (selectType.equals("amc")) {
                                    dialogSubmitSoftOffer(
                                            resources.getString(R.string.request_submitted).toString(),
                                            response.body()!!.responseObject.ticketNo
                                    )
                                } else if (selectType.equals("insurance")) {
                                    mPref!!.getString("custId", "")
                                    mPref!!.getString("custmobile", "")
                                    intent.getStringExtra("fertCode")
                                    mPref!!.getString("managerName", "")
                                    mPref!!.getString("managerMobile", "")
                                    mPref!!.getString("customerName", "")
                                    dialogSubmitSoftOffer(
                                            resources.getString(R.string.request_submitted).toString(),
                                            response.body()!!.responseObject.ticketNo
                                    )

                                } else {
                                    dialogSubmitSoftOffer(
                                            resources.getString(R.string.request_submitted).toString(),
                                            response.body()!!.responseObject.ticketNo
                                    )
                                }
                            }
                        } else {
                            ProgressDialogUtils.getInstance().hideProgress()
                        }
                    } else {
                        if (response.body()!!.statusCode == "409") {
                            openToastMessagePopup(response.body()!!.message)
                        }
                    }
                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                    // 401 goes to the shared token popup with the invalid token text. Other HTTP
                    // errors get the generic retry message.
                    if (response.code() == 401) {
                        CommonMethods.dialogtokenPopup(this@SoftOfferActivity, mPref!!, getString(R.string.invalid_token).toString())
                    } else {
                        openToastMessagePopup(resources.getString(R.string.something_went_wrong_please_try_again))
                    }
                }
            }

            override fun onFailure(call: Call<ResponseSaveSoftOffer>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                Toast.makeText(this@SoftOfferActivity, t.message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Checks the AMC fields in form order: vehicle type, application, operating, topography, road,
     * tenure, age. It toasts only the first empty one. It returns true only when all seven are
     * non-empty.
     */
    private fun isValidate(): Boolean {
        var returnvalue = true
        if (vehType.isEmpty()) {
            Toast.makeText(
                    this@SoftOfferActivity,
                    resources.getString(R.string.please_select_vehicle_type),
                    Toast.LENGTH_SHORT
            ).show()
            returnvalue = false
        } else if (applicationType.isEmpty()) {
            Toast.makeText(
                    this@SoftOfferActivity,
                    resources.getString(R.string.please_select_application),
                    Toast.LENGTH_SHORT
            ).show()
            returnvalue = false
        } else if (operatingType.isEmpty()) {
            Toast.makeText(
                    this@SoftOfferActivity,
                    resources.getString(R.string.please_select_operating_km),
                    Toast.LENGTH_SHORT
            ).show()
            returnvalue = false
        } else if (topographyType.isEmpty()) {
            Toast.makeText(
                    this@SoftOfferActivity,
                    resources.getString(R.string.please_select_topography),
                    Toast.LENGTH_SHORT
            ).show()
            returnvalue = false
        } else if (roadType.isEmpty()) {
            Toast.makeText(
                    this@SoftOfferActivity,
                    resources.getString(R.string.please_select_road_condition),
                    Toast.LENGTH_SHORT
            ).show()
            returnvalue = false
        } else if (tenureType.isEmpty()) {
            Toast.makeText(
                    this@SoftOfferActivity,
                    resources.getString(R.string.tenure),
                    Toast.LENGTH_SHORT
            ).show()
            returnvalue = false
        } else if (ageType.isEmpty()) {
            Toast.makeText(
                    this@SoftOfferActivity,
                    resources.getString(R.string.please_select_age_of_vehicle),
                    Toast.LENGTH_SHORT
            ).show()
            returnvalue = false
        }
        return returnvalue
    }

    /**
     * Fetches an option list for the given type. With status 1, the codeValues replace
     * vehicleTypeList and fill spnrVehType. With any other status, they replace applicationList
     * and fill spnrApplication. An empty option list leaves both spinners unchanged.
     */
    private fun ApiToGetVehicleType(
            token: String?,
            secretkey: String,
            deviceId: String?,
            type: String,
            status: Int
    ) {
        // The same request shape serves vehicle types, applications and renewal options. Only the
        // type string differs.
        val data = PojoVehicleTypeSoftOfer.Request.RequestData(type)
        val request = PojoVehicleTypeSoftOfer.Request(data)

        val pojoVehicleTypeSoftOffer = PojoVehicleTypeSoftOfer(request)
        val retrofit2: Retrofit = ApiClient.getApiClientSecure()!!
        val apiInterface = retrofit2.create(ApiInterface::class.java)
        // token and deviceId are asserted non-null. They come from the fields, which are never
        // null.
        softOfferResponse = apiInterface.GetVehicleTypesSoftOfer(
                token!!,
                secretkey,
                deviceId!!,
                pojoVehicleTypeSoftOffer
        )
        softOfferResponse!!.enqueue(object :
                Callback<ResponseVehicleTypSoftOffer> {
            override fun onResponse(
                    call: Call<ResponseVehicleTypSoftOffer>,
                    response: retrofit2.Response<ResponseVehicleTypSoftOffer>
            ) {
                if (response.isSuccessful) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    if (response.body()!!.statusCode == "200") {
                        if (response.body()!!.responseObject != null) {
                            val options = response.body()!!.responseObject.options
                            if (!options.isNullOrEmpty()) {
                                // status 1 loads the vehicle types, otherwise the applications of the chosen type
                                if (status == 1) {
                                    vehicleTypeList.clear()
                                    for (option in options) {
                                        vehicleTypeList.add(option.codeValue)
                                    }
                                    spnrVehType.setItems(vehicleTypeList)
                                } else {
                                    applicationList.clear()
                                    for (option in options) {
                                        applicationList.add(option.codeValue)
                                    }
                                    spnrApplication.setItems(applicationList)
                                }
                            }
                        }
                    } else {
                        // A non-"200" statusCode shows the server message. The progress was
                        // already hidden above.
                        openToastMessagePopup(response.body()!!.message)
                    }
                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                    if (response.code() == 401) {
                        CommonMethods.dialogtokenPopup(this@SoftOfferActivity, mPref!!, resources.getString(R.string.invalid_token))
                    } else {
                        openToastMessagePopup(resources.getString(R.string.something_went_wrong_please_try_again))
                    }
                }
            }

            override fun onFailure(call: Call<ResponseVehicleTypSoftOffer>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                Toast.makeText(this@SoftOfferActivity, t.message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Shows the ticket number and message in a full-screen, non-cancelable dialog. Its OK button
     * is the only way out.
     */
    private fun dialogSubmitSoftOffer(message: String, ticketNo: String) {

        val bookedDialog = Dialog(this)
        bookedDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        bookedDialog.setCancelable(false)
        bookedDialog.setContentView(R.layout.dialog_ticket)
        // The transparent window background lets the layout draw its own card shape over the
        // screen.
        bookedDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        bookedDialog.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        )
        bookedDialog.findViewById<AppCompatTextView>(R.id.tvTicketId).text =
                resources.getString(R.string.request_id) + ": " + ticketNo
        bookedDialog.findViewById<AppCompatTextView>(R.id.tvNameeticket).text = message
        bookedDialog.findViewById<AppCompatButton>(R.id.tvOkkticket).setOnClickListener {
            bookedDialog.dismiss()
            // Calls the base class's back handling directly, skipping this class's override, and
            // then finishes the screen after a successful submit.
            super.onBackPressed()
            finish()
        }

        bookedDialog.show()
    }

    /**
     * Both branches defer to the base class, so back behaves the same with or without "scr".
     */
    override fun onBackPressed() {
        if (intent.hasExtra("scr")) {
            super.onBackPressed()
        } else {
            super.onBackPressed()
        }
    }


    /**
     * Marks the Our Services entry as the current tab in the bottom bar. It shows the bar variant
     * with the home item.
     */
    override fun setBottomView() {
        ivHome.setImageResource(R.drawable.homegrey)
        tvHome.setTextColor(resources.getColor(R.color.darkblue))
        rlbottomViewWithHome.visibility = View.VISIBLE
        rlbottomViewWithoutHome.visibility = View.GONE
        ivOurServices.setColorFilter(
                ContextCompat.getColor(this, R.color.colorPrimaryDark),
                android.graphics.PorterDuff.Mode.SRC_IN
        )
        tvOurServices.setTextColor(resources.getColor(R.color.colorPrimaryDark))
    }

    /**
     * Runs on every resume, including the first one right after onCreate, so usage code "26010" is
     * sent each time the screen returns to the front.
     */
    override fun onResume() {
        super.onResume()
        VehicleUsageTrackerAPI("26010")
    }



    /**
     * Fetches the renewal options with the same endpoint as the vehicle types. On success,
     * renewalList keeps the options and teleList their codeValues for spnrRenewalSubs.
     */
    private fun ApiToGetRenewalYears(
            token: String?,
            secretkey: String,
            deviceId: String?,
            type: String
    ) {

        val data = PojoVehicleTypeSoftOfer.Request.RequestData(type)
        val request = PojoVehicleTypeSoftOfer.Request(data)
        val pojoVehicleTypeSoftOffer = PojoVehicleTypeSoftOfer(request)
        val retrofit2: Retrofit = ApiClient.getApiClientSecure()!!
        val apiInterface = retrofit2.create(ApiInterface::class.java)
        softOfferResponse = apiInterface.GetVehicleTypesSoftOfer(
                token!!,
                secretkey,
                deviceId!!,
                pojoVehicleTypeSoftOffer
        )
        softOfferResponse!!.enqueue(object :
                Callback<ResponseVehicleTypSoftOffer> {
            override fun onResponse(
                    call: Call<ResponseVehicleTypSoftOffer>,
                    response: retrofit2.Response<ResponseVehicleTypSoftOffer>
            ) {
                if (response.isSuccessful) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    if (response.body()!!.statusCode == "200") {
                        if (response.body()!!.responseObject != null) {
                            if (!response.body()!!.responseObject.options.isNullOrEmpty()) {

                                // The cast keeps the response list itself. The renewal spinner
                                // listener later searches it to map a shown codeValue back to its
                                // keyCode.
                                renewalList =
                                    response.body()!!.responseObject.options as ArrayList<ResponseVehicleTypSoftOffer.ResponseObject.Option>
                                teleList.clear()
                                for (i in 0 until response.body()!!.responseObject.options.size) {
                                    teleList.add(response.body()!!.responseObject.options[i].codeValue)
                                }
                                // The spinner order matches renewalList, since teleList is built
                                // from the same options in order.
                                spnrRenewalSubs.setItems(teleList)
                            }
                        }

                    } else {
                        ProgressDialogUtils.getInstance().hideProgress()
                        openToastMessagePopup(response.body()!!.message)
                    }
                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                    if (response.code() == 401) {
                        CommonMethods.dialogtokenPopup(this@SoftOfferActivity, mPref!!, resources.getString(R.string.invalid_token))
                    } else {
                        openToastMessagePopup(resources.getString(R.string.something_went_wrong_please_try_again))
                    }
                }
            }

            override fun onFailure(call: Call<ResponseVehicleTypSoftOffer>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                Toast.makeText(this@SoftOfferActivity, t.message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Shows a message in a full-screen, non-cancelable dialog. Only the go-back text closes it,
     * and the first line of the layout is hidden.
     */
    fun openToastMessagePopup(message: String) {
        val bookedDialog = Dialog(this)
        bookedDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        bookedDialog.setCancelable(false)
        bookedDialog.setContentView(R.layout.dialogdate)
        bookedDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        bookedDialog.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Hiding txt1 leaves the message line alone, so the date dialog layout serves as a plain
        // message popup.
        bookedDialog.findViewById<AppCompatTextView>(R.id.txt1).visibility = View.GONE
        bookedDialog.findViewById<AppCompatTextView>(R.id.txt).text = message
        bookedDialog.findViewById<AppCompatTextView>(R.id.txt_go_back).setOnClickListener {
            bookedDialog.dismiss()
        }
        bookedDialog.show()
    }


}
