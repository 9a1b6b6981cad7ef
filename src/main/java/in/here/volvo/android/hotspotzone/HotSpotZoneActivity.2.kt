package `in`.here.volvo.android.hotspotzone

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import co.lujun.androidtagview.TagContainerLayout
import `in`.here.volvo.android.R
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.bottom_filter_my_dashboard.BottomFilterFragmentForHotspot
import `in`.here.volvo.android.fleetdashboard.interfaces.DayRangeInterface
import `in`.here.volvo.android.fuelmanagement.graph.VehicalListInterface
import `in`.here.volvo.android.home.QuickTags
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.trackfleet.customDatePicker.DayRangeWithTimeInterface
import `in`.here.volvo.android.ui_ux.EventDescriptions
import `in`.here.volvo.android.ui_ux.EventModals
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.ShareUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.matomo.MatomoHelperMethod
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.matomo.sdk.extra.MatomoApplication

class HotSpotZoneActivity : VECVBaseLocaleActivity(), View.OnClickListener,
    DayRangeWithTimeInterface, DayRangeInterface, VehicalListInterface,
    BottomFilterFragmentForHotspot.BottomFilter {

    private var enroll: Boolean = false
    private var stoppageAccess: Boolean = false
    private var idlingAccess: Boolean = false
    private lateinit var mPref: SharedPreferenceUtils
    private var param1: String = ""
    private var durationSelect = ""
    private var durationSelectLast = ""
    private lateinit var durationSelected: EnumHotspotFilterDuration

    lateinit var dialogVehicalText: TextView
    lateinit var dialogdurationText: TextView
    lateinit var dialogparameter1Text: TextView

    private var value = ""
    private var startDateValue = ""
    private var enddateValue = ""
    private var token = ""
    private var deviceId = ""
    private var customerId = ""
    private var count = ""
    private var countvalue = 0
    private val filterData = bundleOf()

    private var selectFrag = 1


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hot_spot_zone)

        // Access flags are copied once at creation; later changes to MyConstants are not seen by
        // this screen.
        idlingAccess = MyConstants.idlingAccess
        stoppageAccess = MyConstants.stoppageAccess

        token = SharedPreferenceUtils(this).getString("token", "")
        // Device and customer ids are kept encrypted in preferences and decrypted here; the token
        // is read as stored.
        deviceId = OurServicesActivity.CryptoAES.decrypt(SharedPreferenceUtils(this).getString("deviceid", ""))
        customerId = OurServicesActivity.CryptoAES.decrypt(SharedPreferenceUtils(this).getString("custId", ""))

        count = MyConstants.notiCount
        val tvHeader: AppCompatTextView = findViewById(R.id.tvHeader)
        // Uppercased with the device locale, so the casing rules of the user's language apply.
        tvHeader.text = resources.getString(R.string.hotspot_zone).uppercase(Locale.getDefault())
        findViewById<TextView>(R.id.txt_noti_count).text = count
        enroll = SharedPreferenceUtils(this).getBoolean(MyConstants.ENROLLSTATUS, false)
        // Defaults to 0 when absent; the value is passed on unchanged to the bell icon screen.
        if (intent.hasExtra("countvalue"))
        {
            countvalue = intent.getIntExtra("countvalue",0)
        }

        dayRangeInterface = this

        findViewById<TagContainerLayout>(R.id.filter_chip_group_vlaHot).theme = -1
        findViewById<TagContainerLayout>(R.id.filter_chip_group_vlaHot).setTagBackgroundResource(R.drawable.bg_gray_ractangle)
        findViewById<TagContainerLayout>(R.id.filter_chip_group_vlaHot).setBorderWidth(0f)
        findViewById<TagContainerLayout>(R.id.filter_chip_group_vlaHot).setBorderColor(resources.getColor(R.color.white_color))
        val fontBold = ResourcesCompat.getFont(this, R.font.montserrat_bold)
        findViewById<TagContainerLayout>(R.id.filter_chip_group_vlaHot).tagTypeface = fontBold
        setupBottomNavigationControls(findViewById(R.id.bottomView),this,intent)
        setBottomView()

        // These defaults must stay in step with the ones restored in resetDataOnTapOfTabs, since
        // both feed the bottom filter sheet.
        setFilterRecycler("All Vehicles","Last 7 Days","Threshold")
        filterData.putString("savedVehTxt","All Vehicles")
        filterData.putString("savedKey","")
        filterData.putString("savedValue","")
        filterData.putString("savedDuration","Last 7 Days")
        filterData.putString("threshold","Threshold")
        filterData.putInt("typo",1)

        callForPermission()

        findViewById<ImageView>(R.id.ivNoti1).setOnClickListener {
            startActivity(
                Intent(
                    this,
                    BellIconInitActivity::class.java
                ).putExtra("countvalue",countvalue)
            )
        }

        findViewById<ImageView>(R.id.ivFilterHotspot).setOnClickListener {
                showFragment()
            }
    }

    fun showFragment() {

            // The sheet gets the current filter values and selectFrag, which is 1 after the
            // stoppage tab is chosen and 2 after the idling tab.
            val fragmentBottomFilter: BottomFilterFragmentForHotspot = BottomFilterFragmentForHotspot.newInstance(filterData,selectFrag)
            fragmentBottomFilter.show(supportFragmentManager, "BootomFilterFragment")

    }


    /**
     * setDataForDropDown must run first because viewInit reads selectTypeList[0] and
     * durationList[0].
     */
    private fun callForPermission() {
        setDataForDropDown()
        viewInit()
    }

    private lateinit var dateFormat: SimpleDateFormat
    private var selectType = 1
    private var selectVehicale = ""
    private var selectVehicaleChassis = ""

    /**
     * The format is built at construction, before onCreate, so viewInit can use it; with no locale
     * given it uses the device default.
     */
    init {
        dateFormat = SimpleDateFormat("yyyyMMdd")
    }

    /**
     * Insertion order is display order; index 0 of each list is what viewInit and
     * resetDataOnTapOfTabs show as the default label.
     */
    private fun setDataForDropDown() {
        selectTypeList = ArrayList()
        selectTypeList.add(resources.getString(R.string.txt_all_veh))
        selectTypeList.add(resources.getString(R.string.view_by_pilot))
        selectTypeList.add(resources.getString(R.string.view_by_group))
        selectTypeList.add(resources.getString(R.string.view_by_model))
        selectTypeList.add(resources.getString(R.string.view_by_vehicle))

        durationList = ArrayList()
        durationList.add(resources.getString(R.string.yesterday))
        durationList.add(resources.getString(R.string.last_7days))
        durationList.add(resources.getString(R.string.last_10days))
        durationList.add(resources.getString(R.string.specific_date))
        durationList.add(resources.getString(R.string.date_range))
    }

    fun viewInit() {

        selectType = 1
        value = ""
        findViewById<TextView>(R.id.filterByTextView).text =  selectTypeList[0]
        findViewById<TextView>(R.id.durationTextView).text = durationList[0]

        // The end date is today and the start is six days earlier, so both ends count: 7 calendar
        // days in all, formatted as yyyyMMdd.
        val cal = Calendar.getInstance()
        cal.add(Calendar.DATE, -0)
        enddateValue = dateFormat.format(cal.time)
        Log.d("Duration","enddateValue=$enddateValue")
        cal.add(Calendar.DATE,-6)
        startDateValue = dateFormat.format(cal.time)
        mPref = SharedPreferenceUtils(this)
        getLastOneDayValue(true, enddateValue)

        // A "tag" extra picks the tab by case-insensitive match; a value matching neither quick
        // tag leaves both buttons unchecked.
        if (intent.hasExtra("tag")) {
            if (intent.getStringExtra("tag").equals(
                    QuickTags.HOTSPOT_STOPPAGE.value,
                    true
                )
            ) {
                // The radio group's change listener is only attached further down, so checking a
                // button here does not fire it and loads no fragment or analytics event.
                findViewById<RadioButton>(R.id.stoppageRadioBtn).isChecked = true
            } else if (intent.getStringExtra("tag").equals(
                    QuickTags.HOTSPOT_IDLING.value,
                    true
                )
            ) {
                findViewById<RadioButton>(R.id.idlingRadioBtn).isChecked = true
            }
        } else {
            // Stoppage wins when both accesses are granted; the idling button is shown beside it
            // only with idling access.
            if (stoppageAccess) {
                findViewById<LinearLayout>(R.id.scrollView).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.cardviewNoAccessPersona).visibility = View.GONE
                findViewById<RadioButton>(R.id.stoppageRadioBtn).visibility = View.VISIBLE
                findViewById<RadioButton>(R.id.stoppageRadioBtn).isChecked = true
               MatomoHelperMethod.sendDataToMatomo(
                   application as MatomoApplication,
                   this,
                   "706010",
                   "Fleet Monitoring-Hotspot Zone",
                   "Stoppage"
               )
                if (idlingAccess) findViewById<RadioButton>(R.id.idlingRadioBtn).visibility =
                    View.VISIBLE
                else findViewById<RadioButton>(R.id.idlingRadioBtn).visibility = View.GONE

            } else if (idlingAccess) {
                findViewById<LinearLayout>(R.id.scrollView).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.cardviewNoAccessPersona).visibility = View.GONE
                findViewById<RadioButton>(R.id.stoppageRadioBtn).visibility = View.GONE
                findViewById<RadioButton>(R.id.idlingRadioBtn).visibility = View.VISIBLE
                findViewById<RadioButton>(R.id.idlingRadioBtn).isChecked = true
                // Set before the fragment loads so a filter sheet opened from this tab is told it
                // is on idling.
                selectFrag = 2
                setFilterRecycler("All Vehicles","Last 7 Days","Threshold")
                resetDataOnTapOfTabs()
                loadFragment(frag2)
                ShareUtils(this).bindEvent(EventDescriptions.Fleet_Monitoring_Hotspot_Zone.getDes(), EventModals.Idling.getModal(), mPref)
                MatomoHelperMethod.sendDataToMatomo(
                    application as MatomoApplication,
                    this,
                    "706020",
                    "Fleet Monitoring-Hotspot Zone",
                    "Idling"
                )
            } else {
                findViewById<RadioButton>(R.id.stoppageRadioBtn).visibility = View.GONE
                findViewById<RadioButton>(R.id.idlingRadioBtn).visibility = View.GONE
                findViewById<LinearLayout>(R.id.scrollView).visibility = View.GONE
                findViewById<LinearLayout>(R.id.cardviewNoAccessPersona).visibility = View.VISIBLE
            }
        }
        // Each tab change restores the default filter before swapping fragments, so a filter
        // chosen on one tab never carries into another.
        findViewById<RadioGroup>(R.id.radioGroup).setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.stoppageRadioBtn -> {
                    selectFrag = 1
                    resetDataOnTapOfTabs()
                    setFilterRecycler("All Vehicles","Last 7 Days","Threshold")
                    loadFragment(frag1)
                    ShareUtils(this).bindEvent(
                        EventDescriptions.Fleet_Monitoring_Hotspot_Zone.getDes(),
                        EventModals.Stoppage.getModal(),
                        mPref
                    )
                    MatomoHelperMethod.sendDataToMatomo(
                        application as MatomoApplication,
                        this,
                        "706010",
                        "Fleet Monitoring-Hotspot Zone",
                        "Stoppage"
                    )
                }
                R.id.idlingRadioBtn -> {
                    selectFrag = 2
                    setFilterRecycler("All Vehicles","Last 7 Days","Threshold")
                    resetDataOnTapOfTabs()
                    loadFragment(frag2)
                    ShareUtils(this).bindEvent(
                        EventDescriptions.Fleet_Monitoring_Hotspot_Zone.getDes(),
                        EventModals.Idling.getModal(), mPref
                    )
                    MatomoHelperMethod.sendDataToMatomo(
                        application as MatomoApplication,
                        this,
                        "706020",
                        "Fleet Monitoring-Hotspot Zone",
                        "Idling"
                    )
                }
                R.id.fuelFillRadioBtn -> {
                    resetDataOnTapOfTabs()
                    loadFragment(frag3)
                    ShareUtils(this).bindEvent(
                        EventDescriptions.Fleet_Monitoring_Hotspot_Zone.getDes(),
                        EventModals.Fuel_Fill.getModal(), mPref
                    )
                }
            }
        }

        setDropdownData()

        findViewById<TextView>(R.id.filterByTextView).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.SubGroupLayout).setOnClickListener(this)

        findViewById<ConstraintLayout>(R.id.durationLayout).setOnClickListener(this)
        setSortByListAdapter()
        setDurationData()
        findViewById<ConstraintLayout>(R.id.listAccordingToFilterLayout).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.crossLayout).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(this)

        frag1 = StoppageFragment()
        frag2 = IdlingFragment()
        frag3 = FuelFillFragment()
        ShareUtils(this).bindEvent(
            EventDescriptions.Fleet_Monitoring_Hotspot_Zone.getDes(),
            EventModals.Stoppage.getModal(),
            mPref
        )
        loadFragment(frag1)
        callApis()

    }

    // Restores the default filter (all vehicles, last 7 days) when the tab changes
    private fun resetDataOnTapOfTabs()
    {

        filterData.putString("savedVehTxt","All Vehicles")
        filterData.putString("savedKey","")
        filterData.putString("savedValue","")
        filterData.putString("savedDuration","Last 7 Days")
        filterData.putString("threshold","Threshold")
        filterData.putInt("typo",1)

        selectType = 1
        value = ""
        findViewById<TextView>(R.id.filterByTextView).text =  selectTypeList[0]
        findViewById<TextView>(R.id.durationTextView).text = durationList[0]
        selectVehicale = ""
        selectVehicaleChassis = ""
        // The dialog text views are lateinit and assigned only once the filter dialog has built
        // them; reading one before that throws UninitializedPropertyAccessException, hence each
        // guard.
        if (::dialogVehicalText.isInitialized) {
            dialogVehicalText.text =""
            dialogVehicalText.text ="All Vehicles"
        }

        if (::dialogdurationText.isInitialized) {
            dialogdurationText.text ="Last 7 Days"
        }

        if (::dialogparameter1Text.isInitialized) {
            dialogparameter1Text.text =""
        }
        // The last-used duration is cleared so the next selection is not compared against a choice
        // from the previous tab.
        durationSelect ="Last 7 Days"
        durationSelectLast =""
        // Picks by ordinal, so reordering EnumHotspotFilterDuration's constants changes which
        // duration becomes the default.
        durationSelected = EnumHotspotFilterDuration.values()[1]
        mAdapter.setSelectedItem(durationSelected)
        mAdapter.notifyDataSetChanged()
        val cal = Calendar.getInstance()
        cal.add(Calendar.DATE, -0)
        enddateValue = dateFormat.format(cal.time)
        cal.add(Calendar.DATE,-6)
        startDateValue = dateFormat.format(cal.time)
        // param1 mirrors the parameter field, so after clearing it becomes the empty string.
        if (::dialogparameter1Text.isInitialized) {
            dialogparameter1Text.text =""
            param1 = dialogparameter1Text.text.toString()
        }
        // Cleared data is pushed to both hotspot fragments so their toggles match the reset
        // filter.
        resetData()
        frag1.updateToggel()
        frag2.updateToggelIdling()
    }

    fun callApis() {
        ProgressDialogUtils.getInstance().showProgress(this, false)
        ApiToGetHotspotZoneDropdownData(2, "Vehicle", "")
    }

    /**
     * A null fragment is ignored and the container keeps what it had.
     */
    private fun loadFragment(fragment: Fragment?) {
        if (fragment != null) {
            val ft: FragmentTransaction = supportFragmentManager.beginTransaction()

            // Replacing under one tag keeps a single hotspot fragment in the container; with no
            // back stack, Back leaves the screen instead of returning to the previous tab.
            ft.replace(R.id.hotspotZoneContainer, fragment, "fragmentTag")
            ft.disallowAddToBackStack()
            // Committing on a destroyed FragmentManager throws IllegalStateException, so the built
            // transaction is dropped instead.
            if (!supportFragmentManager.isDestroyed) {
                ft.commit()
            }

        }
    }

    private fun setDropdownData() {


        // Tapping the search field closes any open dropdown and runs the filter with an empty
        // query.
        findViewById<EditText>(R.id.searchByVINEditText).setOnClickListener {
            closeOtherDropDown()
            filter("")
        }

        findViewById<EditText>(R.id.searchByVINEditText).addTextChangedListener(object : TextWatcher {

            // The clear cross appears on every edit, including one that empties the field.
            override fun afterTextChanged(s: Editable?) {
                closeOtherDropDown()

                if(s != null)
                {
                    findViewById<LinearLayout>(R.id.crossLayout).visibility = View.VISIBLE
                }
                if (s != null) {
                    filter(s.toString())
                }
                else
                {
                    filter("")
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }
}
