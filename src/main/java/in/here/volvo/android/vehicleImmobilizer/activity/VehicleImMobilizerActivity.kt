/*
 * Shows two tabs of vehicles, one listing immobilize status with a control to immobilize or
 * de-immobilize a vehicle, the other a paged summary over a date range, and loads both through
 * Retrofit calls. Tab access flags from MyConstants decide which tab appears and loads first.
 * Bottom-sheet filters report back through the onApply and onApplyDash callbacks, which refill the
 * filter chips and the saved filter Bundle and start a fresh load. Each load first sets
 * isApiCallFirstTime_Main, so the next response replaces the list and adapter; later summary pages
 * are appended. The search box filters the loaded rows locally by registration or chassis number.
 */
package `in`.here.volvo.android.vehicleImmobilizer.activity

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

import co.lujun.androidtagview.TagContainerLayout

import com.google.gson.Gson

import `in`.here.volvo.android.R
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.bottom_filter.BottomFilterFragmentForVehicleEmobilizer
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.vehicleImmobilizer.adapter.AdapterVehicleImmoblize
import `in`.here.volvo.android.vehicleImmobilizer.adapter.AdapterVehicleSummary
import `in`.here.volvo.android.vehicleImmobilizer.filter.BottomFilterImmobilizeVeh
import `in`.here.volvo.android.vehicleImmobilizer.filter.BottomFilterSummaryImmobilize
import `in`.here.volvo.android.vehicleImmobilizer.modelApi.ImmobilzeDeMobilzeRequestModel
import `in`.here.volvo.android.vehicleImmobilizer.modelApi.ImobilizeSummryRequestModel
import `in`.here.volvo.android.vehicleImmobilizer.modelApi.ImobilizeVehiRes
import `in`.here.volvo.android.vehicleImmobilizer.modelApi.ImobilizeVehiclesRequestModel
import `in`.here.volvo.android.vehicleImmobilizer.modelApi.Res.ImmoDemobRes
import `in`.here.volvo.android.vehicleImmobilizer.modelApi.Res.SummaryRes
import `in`.here.volvo.android.vehicleImmobilizer.modelApi.Res.VehicleImmobilizerResponse
import `in`.here.volvo.android.vehicleImmobilizer.modelApi.VehicleImmobilizeStatu
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Receives row clicks from AdapterVehicleImmoblize and filter results from the bottom-sheet
 * interfaces it implements. Every change of tab, filter or search runs on the UI thread and shares
 * the mutable fields below.
 */
class VehicleImMobilizerActivity : VECVBaseLocaleActivity(), AdapterVehicleImmoblize.ClickedPositionInterface,
    BottomFilterSummaryImmobilize.BottomFilter, BottomFilterImmobilizeVeh.BottomFilterDashBoard,
    View.OnClickListener,BottomFilterFragmentForVehicleEmobilizer.BottomFilter {

    /**
     * Created again on every first-page response of the immobilize list, so it stays null until
     * one load succeeds; all calls on it use ?. for that reason.
     */
    private var vehicleAdapter: AdapterVehicleImmoblize? = null
    /**
     * Taken from the launching intent's "countvalue" extra in iniT, default 0.
     */
    var countvalue = 0
    /**
     * Copied from MyConstants in onCreate before iniT runs, because iniT reads it to decide
     * whether the immobilize tab is shown and loaded.
     */
    var mobilizeAccess = false
    /**
     * 0 means the immobilize tab is active and 1 the summary tab. It chooses which filter sheet
     * opens, which list the search box filters, whether scrolling pages, and what onResume
     * reloads.
     */
    var tabClick = 0
    /**
     * Notification count text from MyConstants.notiCount, shown in the badge and passed on to the
     * bell screen as the "countvalue" extra.
     */
    var count=""
    /**
     * Set by the summary filter callback to the chassis part of the chosen value.
     */
    var value=""
    private var token = ""
    private var deviceId = ""
    var customerId = ""
    /**
     * Dates are held as yyyyMMdd text. getYesterdayDate and the filter callbacks set them, and
     * apiForSummryVehicle adds the time of day before sending.
     */
    private var startDateValue : String? =  ""
    private var endDateValue : String? =  ""
    /**
     * Written only by the eight-argument onApply; it keeps that sheet's full selection, including
     * dates and vehicle count.
     */
    private val filterDataVehicle: Bundle = bundleOf()
    /**
     * The current filter selection, handed to the filter sheet so it opens preset. It is cleared
     * on every tab switch and then reseeded with defaults by workForImmobilizeVeh or
     * workForVehicleSummary.
     */
    private val filterDataDash: Bundle = bundleOf()
    var summaryAccess = false
    var mPref: SharedPreferenceUtils? = null
    /**
     * Sent with deviceId and token as the first three arguments of every ApiInterface call in this
     * class.
     */
    var secretkey = "YOUR_SECRET_KEY"
    /**
     * The last request object of each kind is kept here. Each new load overwrites the field, and
     * nothing cancels the earlier call.
     */
    var vehicleSummryPojo: Call<SummaryRes>? = null
    var vehiclePojo: Call<ImobilizeVehiRes>? = null
    var vehicleImmobilzePojo : Call<ImmoDemobRes>? = null
    private var summaryAdapter: AdapterVehicleSummary? = null
    /**
     * Search key and chassis value for both list requests. They are reset to empty whenever a
     * tab's defaults are rebuilt, and the request builders send key "1" when either one is empty.
     */
    var summryKey="";
    var summryChassis="";
    /**
     * When true, the next successful response replaces the list and builds a new adapter. When
     * false, the response is appended. Every fresh query sets it back to true before requesting.
     */
    var isApiCallFirstTime_Main = true
    /**
     * Row count of the last page received. Scroll paging asks for more only when it is above 9,
     * that is a full page of 10. For example, 10 rows leads to a request for the next page, while
     * 7 rows stops paging.
     */
    var lastLoadedObjCount_Main = 0
    /**
     * The full, unfiltered rows behind the immobilize adapter. A first-page response replaces this
     * reference with the response's own list.
     */
    var vehicleList = ArrayList<VehicleImmobilizeStatu>()
    /**
     * The full, unfiltered summary rows. They grow by one page at each bottom scroll.
     */
    var vehicleListSummry = ArrayList<VehicleImmobilizerResponse>()
    /**
     * Zero-based page index sent in the summary request. It is reset to 0 for each new query and
     * stepped back when a request fails.
     */
    var dynamicPageNumber = 0
    /**
     * Order matters here: the access flags must be read before iniT, because iniT chooses the tab
     * and fires the first request. setonClick runs after iniT, so iniT's own isChecked change does
     * not reach the radio listener.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vehicle_im_mobilizer)
        mobilizeAccess=MyConstants.smartSolutionMobilizeAccess
        summaryAccess=MyConstants.smartSolutionSummaryAccess
        iniT()
        setupBottomNavigationControls(findViewById(R.id.bottomViewVM),this,intent)
        setBottomView()
        setonClick()
    }
    /**
     * Wires the header, search clear and tab controls. The radio listener repeats, for a user tab
     * switch, the same reset-and-load sequence that iniT performs at start.
     */
    private fun setonClick() {
        findViewById<AppCompatImageView>(R.id.imgFilter).setOnClickListener {
            // Both tabs open the same sheet class with filterDataDash. Only the factory differs:
            // newInstance for the immobilize tab and newInstanceSummry for the summary tab.
            if(tabClick==0){
                BottomFilterFragmentForVehicleEmobilizer.newInstance(filterDataDash).show(supportFragmentManager, "Mobilzer")
            }else{
                Log.e("filterDataDash",Gson().toJson(filterDataDash))
                BottomFilterFragmentForVehicleEmobilizer.newInstanceSummry(filterDataDash).show(supportFragmentManager, "MobilzerSummery")
            }

        }
        findViewById<ImageView>(R.id.ivNoti1).setOnClickListener {
            val intent = Intent(this, BellIconInitActivity::class.java)
            intent.putExtra("countvalue", count)
            intent.putExtra("scr","home")
            startActivity(intent)
        }
        // Clearing the text fires the TextWatcher in iniT, which re-runs the filter with an empty
        // query and so shows every loaded row again.
        findViewById<AppCompatImageButton>(R.id.imgClear).setOnClickListener {
          findViewById<AppCompatEditText>(R.id.etAmcSearch).setText("")
        }
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            onBackPressed()
        }
        findViewById<RadioGroup>(R.id.radioGroup).setOnCheckedChangeListener( RadioGroup.OnCheckedChangeListener { radioGroup, i ->
            when(i){
                // Switching to the immobilize tab clears the search and the chips, rebuilds the
                // default "All Vehicles" chip and bundle, and empties the list before requesting.
                // This keeps old rows from staying on screen while the call is in flight.
                R.id.rbVehicleImmoblize->{
                    tabClick = 0
                    VehicleUsageTrackerAPI("2201020")
                    isApiCallFirstTime_Main = true
                    findViewById<AppCompatEditText>(R.id.etAmcSearch).setText("")
                    filterDataDash.clear()
                    findViewById<TagContainerLayout>(R.id.filter_chip_group).removeAllTags()
                    workForImmobilizeVeh()
                    findViewById<RecyclerView>(R.id.rvVehicleImmoblize).visibility=View.VISIBLE
                    findViewById<RecyclerView>(R.id.rvVehicleSummary).visibility=View.GONE
                    vehicleList.clear()
                    vehicleAdapter?.refreshData(vehicleList)
                    apiFormobilizeVehicle()
                }
                // The page is set to 0 before workForVehicleSummary seeds yesterday's range, so
                // the reload starts at the first page for that day.
                R.id.rbVehicleSummary->{
                    VehicleUsageTrackerAPI("2201010")
                    tabClick = 1
                    isApiCallFirstTime_Main = true
                    findViewById<AppCompatEditText>(R.id.etAmcSearch).setText("")
                    filterDataDash.clear()
                    findViewById<TagContainerLayout>(R.id.filter_chip_group).removeAllTags()
                    findViewById<RecyclerView>(R.id.rvVehicleImmoblize).visibility=View.GONE
                    findViewById<RecyclerView>(R.id.rvVehicleSummary).visibility=View.VISIBLE
                    dynamicPageNumber = 0
                    workForVehicleSummary()
                    vehicleListSummry.clear()
                        summaryAdapter?.refreshData(vehicleListSummry)
                        apiForSummryVehicle()

                }
            }

        })
    }
    /**
     * Restyles the chip row for the summary tab and seeds yesterday's date range. getYesterdayDate
     * must run before the startDate and endDate puts, because it is what fills startDateValue and
     * endDateValue.
     */
    private fun workForVehicleSummary() {
        findViewById<TagContainerLayout>(R.id.filter_chip_group).removeAllTags();
        getYesterdayDate();
        findViewById<TagContainerLayout>(R.id.filter_chip_group).setTheme(-1);
        findViewById<TagContainerLayout>(R.id.filter_chip_group).setTagBackgroundResource(R.drawable.bg_cal_clear);
        findViewById<TagContainerLayout>(R.id.filter_chip_group).setBorderWidth(0f);
        findViewById<TagContainerLayout>(R.id.filter_chip_group).setBorderColor(resources.getColor(R.color.text_grey_F5F5F5));
        val typeface: Typeface? = ResourcesCompat.getFont(this, R.font.montserrat_bold)
        findViewById<TagContainerLayout>(R.id.filter_chip_group).setTagTypeface(typeface)
        summryChassis=""
        summryKey=""
        // Chip index 0 always holds the vehicle choice and index 1 the duration. The filter
        // callbacks replace a chip by removing and adding at these same indexes.
        addChipToGroup("All Vehicles",0)
        addChipToGroup("Yesterday",1)
        filterDataDash.putString("savedKey", "")
        filterDataDash.putString("savedValue", "")
        filterDataDash.putString("savedDuration", "Yesterday")
        filterDataDash.putString("savedVehTxt", "All Vehicles")
        filterDataDash.putString("startDate", startDateValue)
        filterDataDash.putString("endDate", endDateValue)
        filterDataDash.putInt("selectType", 1)
    }
    /**
     * Marks the services entry as current in the shared bottom bar and shows the variant of the
     * bar that has a home entry.
     */
    override fun setBottomView() {
        findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homegrey)
        findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.darkblue))
        findViewById<RelativeLayout>(R.id.rlbottomViewWithHome).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.rlbottomViewWithoutHome).visibility = View.GONE
        findViewById<ImageView>(R.id.ivOurServices).setColorFilter(
            ContextCompat.getColor(this, R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN
        )
        findViewById<AppCompatTextView>(R.id.tvOurServices).setTextColor(resources.getColor(R.color.colorPrimaryDark))
    }
    /**
     * Loads stored credentials and sets up whichever tab the access flags allow, then attaches the
     * search watcher and the scroll paging listener.
     */
    private fun iniT() {
        mPref = SharedPreferenceUtils(this)
        count = MyConstants.notiCount
        findViewById<AppCompatTextView>(R.id.tvHeader).setText(resources.getString(R.string.vehicimmbolizer))
        findViewById<TextView>(R.id.txt_noti_count).setText(count)
        if (intent.hasExtra("countvalue")) {
            countvalue = intent.getIntExtra("countvalue", 0)
        }
        // The customer id and device id are stored encrypted and decrypted through
        // OurServicesActivity.CryptoAES, while the token is read as stored. deviceId and token go
        // into every request this class makes.
        customerId = OurServicesActivity.CryptoAES.decrypt(
            getVECVSharedPrefManager().getString("custId", "")
        )
        token = SharedPreferenceUtils(this).getString("token", "")
        deviceId = OurServicesActivity.CryptoAES.decrypt(mPref!!.getString("deviceid", ""))
        // When both flags are true, only this branch loads: the summary branch below runs only
        // without mobilize access. In that case the summary radio keeps its layout visibility and
        // is loaded only when the user taps it.
        if (mobilizeAccess){
            VehicleUsageTrackerAPI("2201020")
            findViewById<RadioButton>(R.id.rbVehicleImmoblize).visibility =View.VISIBLE
            findViewById<RadioButton>(R.id.rbVehicleImmoblize).isChecked = true
            tabClick = 0
            isApiCallFirstTime_Main = true
            findViewById<AppCompatEditText>(R.id.etAmcSearch).setText("")
            filterDataDash.clear()
            findViewById<TagContainerLayout>(R.id.filter_chip_group).removeAllTags()
            workForImmobilizeVeh()
            findViewById<RecyclerView>(R.id.rvVehicleImmoblize).visibility=View.VISIBLE
            findViewById<RecyclerView>(R.id.rvVehicleSummary).visibility=View.GONE
            apiFormobilizeVehicle()
        }
        else{
            findViewById<RadioButton>(R.id.rbVehicleImmoblize).visibility =View.GONE
            findViewById<RecyclerView>(R.id.rvVehicleImmoblize).visibility=View.GONE
        }
        if (summaryAccess) {
            if (!mobilizeAccess) {
                findViewById<RadioButton>(R.id.rbVehicleImmoblize).visibility = View.GONE
                findViewById<RadioButton>(R.id.rbVehicleSummary).visibility = View.VISIBLE
                findViewById<RadioButton>(R.id.rbVehicleSummary).isChecked = true
                findViewById<RecyclerView>(R.id.rvVehicleImmoblize).visibility = View.GONE
                findViewById<RecyclerView>(R.id.rvVehicleSummary).visibility = View.VISIBLE
                VehicleUsageTrackerAPI("2201010")
                tabClick = 1
                isApiCallFirstTime_Main = true
                findViewById<AppCompatEditText>(R.id.etAmcSearch).setText("")
                filterDataDash.clear()
                findViewById<TagContainerLayout>(R.id.filter_chip_group).removeAllTags()
                dynamicPageNumber = 0
                workForVehicleSummary()
                apiForSummryVehicle()
            }
        } else {
            findViewById<RadioButton>(R.id.rbVehicleSummary).visibility = View.GONE
            findViewById<RecyclerView>(R.id.rvVehicleSummary).visibility = View.GONE
        }
        try {
            findViewById<AppCompatEditText>(R.id.etAmcSearch).addTextChangedListener(object :
                TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    // The query is trimmed and lowercased. Matching in the filter helpers also
                    // ignores case, so typing "ka01" finds "KA01".
                    val sFilter = findViewById<AppCompatEditText>(R.id.etAmcSearch).text.toString().trim().lowercase(Locale.getDefault())
                    if(tabClick==0) {
                        // An empty query still goes through seachFilter. Because every string
                        // contains the empty string, each row with a non-null number matches,
                        // which restores the full list after the text is cleared.
                        if (sFilter.isEmpty()) {
                            if (vehicleList.size > 0) {
                                seachFilter(sFilter)
                            }
                        } else if (vehicleAdapter != null && sFilter?.isNotEmpty()!!) {
                            if (vehicleList.size > 0) {
                                seachFilter(sFilter)
                            }
                        } else {
                            vehicleAdapter?.refreshData(vehicleList)
                        }
                    }
                    else{
                        if (sFilter.isEmpty()) {
                            if (vehicleListSummry.size > 0) {
                                seachFilterSummery(sFilter)
                            }
                        } else if (summaryAdapter != null && sFilter?.isNotEmpty()!!) {
                            if (vehicleListSummry.size > 0) {
                                seachFilterSummery(sFilter)
                            }
                        } else {
                            summaryAdapter?.refreshData(vehicleListSummry)
                        }
                    }
                }
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            })
        } catch (e: Exception) {
        }

        // The listener checks for the exact bottom: scrollY equals the child's height minus the
        // viewport height. For example, content 2400 tall in a 1600 viewport triggers at scrollY
        // 800.
        if(findViewById<NestedScrollView>(R.id.nestedScrollViewListner) != null){
            findViewById<NestedScrollView>(R.id.nestedScrollViewListner).setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
                override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                    if (scrollY == v.getChildAt(0).measuredHeight - v.measuredHeight) {
                        // Only the summary tab pages. The immobilize list is loaded whole in one
                        // request.
                        if(tabClick == 0 && lastLoadedObjCount_Main > 9){
                            // the immobilize list is not paged
                        }else if(lastLoadedObjCount_Main > 9) {
                            dynamicPageNumber++
                            apiForSummryVehicle()
                        }
                    }   }}) }
    }
    /**
     * Filters into a new list so that vehicleList keeps every row. A row matches when its regNo or
     * its chassisNo contains the query, ignoring case, and a null field never matches.
     */
    private fun seachFilter(sFilter: String) {
        val myFilteredSubModels = vehicleList.filterTo(ArrayList<VehicleImmobilizeStatu>()) {
            it.regNo?.contains(sFilter,true) ?: false || it.chassisNo?.contains(sFilter,true) ?: false
        }
        vehicleAdapter?.refreshData(myFilteredSubModels)
    }
    private fun seachFilterSummery(sFilter: String) {
        val myFilteredSubModels = vehicleListSummry.filterTo(ArrayList<VehicleImmobilizerResponse>()) {
            it.regNo?.contains(sFilter,true) ?: false || it.chassisNo?.contains(sFilter,true) ?: false
        }
        summaryAdapter?.refreshData(myFilteredSubModels)
    }
    /**
     * Sets up the immobilize tab's chip row with a single vehicle chip and no duration chip or
     * dates. Because of that, the summary-only callbacks touch chip 1 only when tabClick is 1.
     */
    private fun workForImmobilizeVeh() {
        findViewById<TagContainerLayout>(R.id.filter_chip_group).removeAllTags();
        findViewById<TagContainerLayout>(R.id.filter_chip_group).setTheme(-1);
        findViewById<TagContainerLayout>(R.id.filter_chip_group).setTagBackgroundResource(R.drawable.bg_gray_ractangle);
        findViewById<TagContainerLayout>(R.id.filter_chip_group).setBorderWidth(0f);
        findViewById<TagContainerLayout>(R.id.filter_chip_group).setBorderColor(resources.getColor(R.color.white_color));
        val typeface: Typeface? = ResourcesCompat.getFont(this, R.font.montserrat_bold)
        findViewById<TagContainerLayout>(R.id.filter_chip_group).setTagTypeface(typeface)
        findViewById<TagContainerLayout>(R.id.filter_chip_group).removeAllTags()
        summryChassis=""
        summryKey=""
        addChipToGroup("All Vehicles",0)
        filterDataDash.putString("savedKey", "")
        filterDataDash.putString("savedValue", "")
        filterDataDash.putString("savedVehTxt", "All Vehicles")
        filterDataDash.putInt("selectType", 1)
    }

    /**
     * Inserts the chip text at the given index of the shared chip row.
     */
    private fun addChipToGroup(value: String, pos: Int) {
        findViewById<TagContainerLayout>(R.id.filter_chip_group).addTag(value,pos);
    }

    /**
     * Called by the adapter when a row's action is tapped. It passes along the adapter's own list,
     * and the later update edits that list in place.
     */
    override fun onPositionClicked(
        position: Int, status: String, chassis: String,
        statusList: ArrayList<VehicleImmobilizeStatu>?
    ) {
        vehicleDeImmobilizePopup(position, status, chassis,statusList)
    }
    /**
     * Full-screen, non-cancelable confirmation dialog, so only Yes or No closes it. The vehicle is
     * named by regNo, falling back to chassisNo when regNo is null or empty.
     */
    private fun vehicleDeImmobilizePopup(position: Int, status: String, chassis: String, statusList: ArrayList<VehicleImmobilizeStatu>?) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_immobilize_vehicle)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        dialog.findViewById<AppCompatTextView>(R.id.txtHeaderr).setText("$status VEHICLE")
        var chassiss=statusList!![position].regNo
        if(chassiss.isNullOrEmpty()){
            chassiss=statusList[position].chassisNo
        }
        // Only the exact status "IMMOBILIZE" gets the immobilize wording. Any other status is
        // described as de-immobilize, matching how apiForImmobilzeDeMoblizeVehicle maps the
        // command.
        dialog.findViewById<AppCompatTextView>(R.id.txtDesc).setText(if (status == "IMMOBILIZE") "This action will Immobilize vehicle " + chassiss + " and driver will not be able to start the vehicle once ignition is off. Do you want to continue?" else "This action will De\u2013Immobilize vehicle " + chassiss + " and driver will be able to start the vehicle once ignition is on. Do you want to continue?")
        // The dialog is dismissed before the request, so the progress dialog shown by the API call
        // is the only thing on screen.
        dialog.findViewById<AppCompatTextView>(R.id.tvYes).setOnClickListener {
            dialog.dismiss()
            apiForImmobilzeDeMoblizeVehicle(statusList,status,position)
        }
        dialog.findViewById<AppCompatTextView>(R.id.tvNo).setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }
    /**
     * Moves the current time back one calendar day and formats it as yyyy-MM-dd. It then parses
     * that text and reformats it as yyyyMMdd, the eight-digit form the summary request adds times
     * to. Both bounds get the same day.
     */
    fun getYesterdayDate() {
        val cal: Calendar = Calendar.getInstance()
        cal.add(Calendar.DATE, -1)
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val yesterday: String = dateFormat.format(cal.time)
        val simmpleDate = SimpleDateFormat("yyyyMMdd", Locale.US)
        val date: Date? = dateFormat.parse(yesterday)
        val yesterdayDate: String = simmpleDate.format(date!!)
        startDateValue = yesterdayDate
        endDateValue = yesterdayDate
        val datesFinal = "$startDateValue- $endDateValue"
        Log.d("datesfinal-", datesFinal!!);
    }
    /**
     * searchValue and vehicleType are set by both filter callbacks from the chosen key.
     */
    var searchValue = ""
    var vehicleType = "All"
    /**
     * Saves this sheet's whole selection in filterDataVehicle and copies only selectType into
     * filterDataDash. It then replaces both chips. No request is started here; the lists load
     * again only through another callback, a tab switch or onResume.
     */
    override fun onApply(
        vehicleTxt: String,
        durationTxt: String,
        key: String,
        value: String,
        startDate: String,
        endDate: String,
        vehicleCount: Int,
        filterFinalS : Int
    ) {
        startDateValue = startDate
        endDateValue =  endDate
        filterDataVehicle.clear()
        filterDataVehicle.putString("savedVehTxt", vehicleTxt)
        filterDataVehicle.putString("savedDuration", durationTxt)
        filterDataVehicle.putString("savedKey", key)
        filterDataVehicle.putString("savedValue", value)
        filterDataVehicle.putString("startDate", startDate)
        filterDataVehicle.putString("endDate", endDate)
        filterDataVehicle.putInt("vehicleCount", vehicleCount)
        filterDataVehicle.putInt("filterFinalS", filterFinalS)
        filterDataDash.putInt("selectType", filterFinalS)

        // An empty key sets type "All" and leaves searchValue as it was. "SubGroup" and "Group"
        // both map to "5" with value, "Model" maps to "3" with vehicleTxt as the search text, and
        // "Vehicle" maps to "2" with value. An unrecognised key changes neither field.
        if (key == "") {
            vehicleType = "All"
        } else {
            when (key) {
                "SubGroup" -> {
                    vehicleType = "5"
                    searchValue = value
                }

                "Group" -> {
                    vehicleType = "5"
                    searchValue = value
                }

                "Model" -> {
                    vehicleType = "3"
                    searchValue = vehicleTxt
                }

                "Vehicle" -> {
                    vehicleType = "2"
                    searchValue = value
                }

            }
        }
        // Replaces chip 0 and chip 1 in place by removing at each index and inserting the new text
        // at that same index.
        findViewById<TagContainerLayout>(R.id.filter_chip_group).removeTag(0);
        addChipToGroup(vehicleTxt,0)
        findViewById<TagContainerLayout>(R.id.filter_chip_group).removeTag(1);
        addChipToGroup(durationTxt,1)
    }

    /**
     * Handles the immobilize-tab filter by replacing filterDataDash wholly and updating chip 0
     * only. It then resets search, list, page and first-load flag and reloads. summryKey and
     * summryChassis are not changed here, so the request reuses their current values.
     */
    override fun onApplyDash(
        vehicleTxt: String,
        key: String,
        value: String,
        vehicleCount: Int,
        filterFinalS : Int
    ) {
        filterDataDash.clear()
        filterDataDash.putString("savedVehTxt", vehicleTxt)
        filterDataDash.putString("savedKey", key)
        filterDataDash.putString("savedValue", value)
        filterDataDash.putInt("vehicleCount", vehicleCount)
        filterDataDash.putInt("filterFinalS", filterFinalS)
        filterDataDash.putInt("selectType", filterFinalS)
        if (key == "") {
            vehicleType = "All"
        } else {
            when (key) {
                "SubGroup" -> {
                    vehicleType = "5"
                    searchValue = value
                }

                "Group" -> {
                    vehicleType = "5"
                    searchValue = value
                }

                "Model" -> {
                    vehicleType = "3"
                    searchValue = vehicleTxt
                }

                "Vehicle" -> {
                    vehicleType = "2"
                    searchValue = value
                }

            }
        }
        findViewById<TagContainerLayout>(R.id.filter_chip_group).removeTag(0);
        addChipToGroup(vehicleTxt,0)



        findViewById<AppCompatEditText>(R.id.etAmcSearch).setText("")
        vehicleList.clear()
        vehicleAdapter?.refreshData(vehicleList)
        dynamicPageNumber=0
        isApiCallFirstTime_Main =true
        apiFormobilizeVehicle()
    }

    /**
     * Handles the summary-sheet filter. The numeric selectType becomes the search key text, for
     * example 3 becomes "3". The chassis comes from the value, and both tabs reload from this
     * callback depending on tabClick.
     */
    override fun onApply(
        vehicleTxt: String,
        durationTxt: String,
        key: String,
        value: String,
        startDate: String,
        endDate: String,
        selectType: Int
    ) {
     summryKey=selectType.toString()
        // A value such as "ABC-123" gives the chassis "123": the text after the last dash, so a
        // name that holds a dash keeps its id.
        if(value.contains("-")){
            val sepration=listOf(value.substringBeforeLast("-"), value.substringAfterLast("-"))
            summryChassis=sepration[1]
        }
        else{
            summryChassis=value
        }
        // An empty start date keeps the previous range, so applying a vehicle-only filter does not
        // wipe the dates.
        if(startDate.isNotEmpty()) {
            startDateValue = startDate
            endDateValue = endDate
        }
        // The bundle is replaced rather than merged, so keys from the tab defaults, such as
        // vehicleCount, disappear after this call.
        filterDataDash.clear()
        filterDataDash.putString("savedKey", key)
        filterDataDash.putString("savedValue", value)
        filterDataDash.putString("savedVehTxt", vehicleTxt)
        filterDataDash.putString("savedDuration", durationTxt)
        filterDataDash.putString("startDate", startDate)
        filterDataDash.putString("endDate", endDate)
        filterDataDash.putInt("selectType", selectType)
        findViewById<AppCompatEditText>(R.id.etAmcSearch).setText("")
        val obj= JSONObject()
        obj.put("startDate",startDate+"000000")
        obj.put("endDate",endDate+"235959")
        obj.put("searchKey",key)

        // With a dash, the chip shows only the part before the last dash and the request uses the
        // part after it. For example, "Fleet-A-77" shows "Fleet-A" and searches "77". Without a
        // dash, the chip shows vehicleTxt instead.
        if(value.contains("-",true)){
            val sepration=listOf(value.substringBeforeLast("-"), value.substringAfterLast("-"))
            obj.put("searchValue",sepration[1])
            findViewById<TagContainerLayout>(R.id.filter_chip_group).removeTag(0);
            addChipToGroup(sepration[0],0)
            this.value=sepration[1]
        }
        else{
            findViewById<TagContainerLayout>(R.id.filter_chip_group).removeTag(0);
            addChipToGroup(vehicleTxt,0)
            obj.put("searchValue",value)
            this.value=value
        }
        // Only the summary tab has a duration chip at index 1; touching index 1 on the immobilize
        // tab would act on a chip that was never added.
        if(tabClick==1) {
            findViewById<TagContainerLayout>(R.id.filter_chip_group).removeTag(1);
            addChipToGroup(durationTxt,1)
        }


        findViewById<AppCompatEditText>(R.id.etAmcSearch).setText("")
        isApiCallFirstTime_Main =true
        dynamicPageNumber=0
        // The list and its adapter are emptied before the request so the first-load branch can
        // attach a fresh adapter to the response.
        if(tabClick==0){
            vehicleList.clear()
            vehicleAdapter?.refreshData(vehicleList)
            apiFormobilizeVehicle()
        }else {
            vehicleListSummry.clear()
            summaryAdapter?.refreshData(vehicleListSummry)
            apiForSummryVehicle()
        }
    }
    /**
     * Requests the whole immobilize list for the current chassis and key. The progress dialog
     * opened here is hidden in both callbacks.
     */
    private fun apiFormobilizeVehicle(){
        ProgressDialogUtils.getInstance().showProgress(this, false)
        // An empty key, or an empty chassis, makes the key "1". For example, key "2" with chassis
        // "" is sent as key "1".
        if(summryKey==""){
            summryKey="1"
        }
        if(summryChassis==""){
            summryKey="1"
        }
        val requestData = ImobilizeVehiclesRequestModel.Request.RequestData(summryChassis,summryKey)
        val model = ImobilizeVehiclesRequestModel(ImobilizeVehiclesRequestModel.Request(requestData))
        vehiclePojo = ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java).getImmobilizeVehiclesList(deviceId, token, secretkey, model)
        vehiclePojo!!.enqueue(object : Callback<ImobilizeVehiRes> {
            // Retrofit on Android delivers this callback on the main thread, so the views and
            // lists can be changed here directly.
            override fun onResponse(call: Call<ImobilizeVehiRes>, response: Response<ImobilizeVehiRes>) {
                ProgressDialogUtils.getInstance().hideProgress()
                if (response.isSuccessful) {
                    val responseBody = response.body()
                    // Success is judged by the body's statusCode text "200", separately from the
                    // HTTP status. A successful response with a null body would throw at the !!
                    // here.
                    if (responseBody!!.statusCode == "200") {
                        if (response.body()!!.responseObject != null) {
                                // On the first page, the list reference is replaced and a new
                                // adapter is attached. Any other response appends to the list. The
                                // non-null assertion on vehicleImmobilizeStatus throws if a first
                                // response has a null list.
                                if(isApiCallFirstTime_Main) {
                                    isApiCallFirstTime_Main = false
                                    vehicleList =response.body()!!.responseObject!!.vehicleImmobilizeStatus!!
                                    lastLoadedObjCount_Main = vehicleList.size
                                    val isListEmpty = (response.body()!!.responseObject!!.vehicleImmobilizeStatus?.isEmpty())
                                    vehicleAdapter  = AdapterVehicleImmoblize(this@VehicleImMobilizerActivity, vehicleList,this@VehicleImMobilizerActivity)
                                    findViewById<RecyclerView>(R.id.rvVehicleImmoblize).adapter = vehicleAdapter
                                }else{
                                    // If the response has no list, the previous count is kept.
                                    // Otherwise the count becomes this response's size.
                                    lastLoadedObjCount_Main = (response.body()!!.responseObject?.vehicleImmobilizeStatus)?.size ?: lastLoadedObjCount_Main
                                    response.body()!!.responseObject?.vehicleImmobilizeStatus?.let { vehicleList.addAll(it) }
                                    vehicleAdapter?.refreshData(vehicleList)
                                }

                            }
                            else{
                            // A null responseObject sets the count to 0, which blocks paging until
                            // the next fresh query.
                            lastLoadedObjCount_Main = 0
                            }
                        }
                    else{
                        lastLoadedObjCount_Main = 0
                       // A non-"200" body shows the server's message in the popup. The !! throws
                       // if that message is null.
                       openToastMessagePopup(response.body()?.message!!)
                            }

                        } else {
                    // HTTP 401 opens the shared session-expired dialog from CommonMethods. Other
                    // HTTP errors clear the list only when it was a first load, so appended pages
                    // stay.
                    if (response.code() == 401) {
                        CommonMethods.dialogtokenPopup(
                            this@VehicleImMobilizerActivity,
                            mPref!!,
                            getString(R.string.invalid_session_expired_people_login_again)
                        )
                    }
                    else {
                        if(isApiCallFirstTime_Main) {
                            vehicleList.clear()
                            vehicleAdapter?.refreshData(vehicleList)
                        }
                        openToastMessagePopup(
                            resources.getString(R.string.something_wrong_with_response)
                        )
                    }
                }
            }

            // A network failure leaves the list and the first-load flag as they were, so the next
            // query or reload still rebuilds the adapter.
            override fun onFailure(call: Call<ImobilizeVehiRes>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                Toast.makeText(this@VehicleImMobilizerActivity, t.message, Toast.LENGTH_SHORT).show()

            }
        })
    }
    /**
     * Requests one page of 10 summary rows for the current chassis, key and date range. Both dates
     * are eight-digit yyyyMMdd text with a time appended: "000001" for the start and "235959" for
     * the end.
     */
    private fun apiForSummryVehicle(){
        ProgressDialogUtils.getInstance().showProgress(this, false)
        if(summryKey==""){
            summryKey="1"
        }
        if(summryChassis==""){
            summryKey="1"
        }
        val startDate = startDateValue+"000001"
        val endDate = endDateValue+"235959"
        val requestData = ImobilizeSummryRequestModel.Request.RequestData(summryChassis,summryKey,dynamicPageNumber,10,startDate,endDate)
        val model = ImobilizeSummryRequestModel(ImobilizeSummryRequestModel.Request(requestData))
        vehicleSummryPojo = ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java).getImmobilizeVehiclesSummry(deviceId, token, secretkey, model)
        vehicleSummryPojo!!.enqueue(object : Callback<SummaryRes> {
            override fun onResponse(call: Call<SummaryRes>, response: Response<SummaryRes>) {
                ProgressDialogUtils.getInstance().hideProgress()
                if (response.isSuccessful) {
                    val responseBody = response.body()
                    if (responseBody!!.statusCode == "200") {
                        if (response.body()!!.responseObject != null) {
                            // The same replace-then-append scheme as the immobilize list. Each
                            // bottom scroll adds the next page to vehicleListSummry and redraws
                            // the whole list.
                            if(isApiCallFirstTime_Main) {
                            isApiCallFirstTime_Main = false
                            vehicleListSummry=response.body()!!.responseObject!!.vehicleImmobilizerResponse!!
                            lastLoadedObjCount_Main = vehicleListSummry.size
                            val isListEmpty = (response.body()!!.responseObject!!.vehicleImmobilizerResponse?.isEmpty())
                            summaryAdapter  = AdapterVehicleSummary(this@VehicleImMobilizerActivity, vehicleListSummry)
                            findViewById<RecyclerView>(R.id.rvVehicleSummary).adapter = summaryAdapter
                            }else{
                                lastLoadedObjCount_Main = (response.body()!!.responseObject?.vehicleImmobilizerResponse)?.size ?: lastLoadedObjCount_Main
                                response.body()!!.responseObject?.vehicleImmobilizerResponse?.let { vehicleListSummry.addAll(it) }
                                summaryAdapter?.refreshData(vehicleListSummry)
                            }
                        }else{
                            lastLoadedObjCount_Main = 0
                        }

                    }
                    else{
                        lastLoadedObjCount_Main = 0
                        // The server message is shown only for page 0, so an error while scrolling
                        // through later pages does not interrupt with a popup.
                        if(dynamicPageNumber ==0)
                        openToastMessagePopup(
                            response.body()?.message!!
                        )
                    }
                } else {
                    if (response.code() == 401) {
                        CommonMethods.dialogtokenPopup(
                            this@VehicleImMobilizerActivity,
                            mPref!!,
                            getString(R.string.invalid_session_expired_people_login_again)
                        )
                    } else {
                        // Setting the count to 0 stops scroll paging after an HTTP error.
                        lastLoadedObjCount_Main = 0
                        if(isApiCallFirstTime_Main) {
                            vehicleListSummry.clear()
                            summaryAdapter?.refreshData(vehicleListSummry)
                        }
                        openToastMessagePopup(
                            resources.getString(R.string.something_wrong_with_response)
                        )
                    }
                }
            }

            // Steps the page back so the next bottom scroll asks for the same page again. For
            // example, a failed page 3 returns the index to 2, and the next scroll requests 3.
            override fun onFailure(call: Call<SummaryRes>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                if (dynamicPageNumber > 0) {
                    dynamicPageNumber--
                }
                Toast.makeText(this@VehicleImMobilizerActivity, t.message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Callbacks can arrive after the activity is closing, so the dialog is built only while it is
     * neither finishing nor destroyed. The same layout serves every message, with txt1 hidden.
     */
    fun openToastMessagePopup(message: String) {
        if(!isFinishing && !isDestroyed) {
            val dialog = Dialog(this)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.dialogdate)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window!!.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
            dialog.findViewById<AppCompatTextView>(R.id.txt1).visibility = View.GONE
            dialog.findViewById<AppCompatTextView>(R.id.txt).setText(message)
            dialog.findViewById<AppCompatTextView>(R.id.txt_go_back).setOnClickListener(View.OnClickListener {
                dialog!!.dismiss()
            })
            dialog.show()
        }
    }
    /**
     * Sends the immobilize or de-immobilize command for one row. The row's chassis number, device
     * id (empty when null), lat and lng go into the request. Any status other than "IMMOBILIZE" is
     * sent as "DEIMMOBILIZE".
     */
    private fun apiForImmobilzeDeMoblizeVehicle(statusList: ArrayList<VehicleImmobilizeStatu>?,status:String,pos:Int) {
        ProgressDialogUtils.getInstance().showProgress(this, false)
        var statusIM=if(status=="IMMOBILIZE"){
            "IMMOBILIZE"
        }else{
            "DEIMMOBILIZE"
        }
     var deviceChassis=""
        if(statusList!![pos].deviceId.isNullOrEmpty()){
            deviceChassis=""
        }else{
            deviceChassis=statusList[pos].deviceId
        }
        val requestData = ImmobilzeDeMobilzeRequestModel.Request.RequestData(statusList[pos].chassisNo,deviceChassis,statusList[pos].lat,statusList[pos].lng,statusIM)
        val model = ImmobilzeDeMobilzeRequestModel(ImmobilzeDeMobilzeRequestModel.Request(requestData))
        Log.e("FinalReqOfMobilze",Gson().toJson(model))
        vehicleImmobilzePojo = ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java).getImmobilizeResponse(deviceId, token, secretkey, model)
        vehicleImmobilzePojo!!.enqueue(object : Callback<ImmoDemobRes> {
            override fun onResponse(call: Call<ImmoDemobRes>, response: Response<ImmoDemobRes>) {
                Log.e("FinalReqOfMobilze",Gson().toJson(response.body()))
                ProgressDialogUtils.getInstance().hideProgress()
                if (response.isSuccessful) {
                    val responseBody = response.body()!!
                    // A successful call with status true flips the row's imobilizeCommandTrigger:
                    // 0 becomes 1, and any other value becomes 0. The other fields are assigned
                    // their own values, so they stay unchanged, and the adapter is refreshed with
                    // the same list.
                    if (responseBody.status) {
                        val valueFinal=if(statusList[pos].imobilizeCommandTrigger==0){
                            1
                        }
                        else{
                            0
                        }
                            statusList[pos].chassisNo=statusList[pos].chassisNo
                            statusList[pos].igintion=statusList[pos].igintion
                            statusList[pos].immobilizeStatus=statusList[pos].immobilizeStatus
                            statusList[pos].imobilizationValue=statusList[pos].imobilizationValue
                            statusList[pos].imobilizeCommandTrigger=valueFinal
                            statusList[pos].lastUpdated=statusList[pos].lastUpdated
                            statusList[pos].lat=statusList[pos].lat
                            statusList[pos].lng=statusList[pos].lng
                            statusList[pos].odometer=statusList[pos].odometer
                            statusList[pos].regNo=statusList[pos].regNo
                        vehicleAdapter?.refreshData(statusList)
                    }

                } else {
                    if (response.code() == 401) {
                        CommonMethods.dialogtokenPopup(
                            this@VehicleImMobilizerActivity,
                            mPref!!,
                            getString(R.string.invalid_session_expired_people_login_again)
                        )
                    } else {
                        openToastMessagePopup(
                            resources.getString(R.string.something_wrong_with_response)
                        )
                    }
                }
            }

            // A failed command only hides the progress dialog. The row keeps its previous trigger
            // value.
            override fun onFailure(call: Call<ImmoDemobRes>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
            }
        })
    }

    /**
     * Runs on every resume, including the one right after onCreate. A reload happens only when the
     * preference flag reads "YES", and the flag is cleared first so each flagged change triggers
     * exactly one reload.
     */
    override fun onResume() {
        super.onResume()
        VehicleUsageTrackerAPI("22010")
        if(mPref?.getString("ISANYVEHICLE_MOBBILZE_CHANGE","")=="YES"){
            mPref?.putString("ISANYVEHICLE_MOBBILZE_CHANGE","")
            findViewById<AppCompatEditText>(R.id.etAmcSearch).setText("")
            isApiCallFirstTime_Main =true
            dynamicPageNumber=0
            // The current tab's defaults are rebuilt before its request, so the chips and saved
            // filter go back to "All Vehicles" (and yesterday on the summary tab).
            if(tabClick==0){
                vehicleList.clear()
                vehicleAdapter?.refreshData(vehicleList)
                workForImmobilizeVeh()
                apiFormobilizeVehicle()
            }else {
                vehicleListSummry.clear()
                summaryAdapter?.refreshData(vehicleListSummry)
                workForVehicleSummary()
                apiForSummryVehicle()
            }
        }


    }

    override fun onClick(view: View?) {

    }
}
