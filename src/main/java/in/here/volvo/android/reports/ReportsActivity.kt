/*
 * Runs the reports screen. A row of radio buttons picks one of six report fragments, shown one at
 * a time in ReportContainer, and a bottom sheet filter returns its choice through onApply. Each
 * tab is known by a number held in selectedFragment and saved under SELECTED_FRAGMENT_TAB: 1
 * lifetime, 2 vehicle summary, 3 day wise, 4 custom parameter, 5 email scheduler, 6 telematics.
 * onCreate shows only the tabs that the MyConstants access flags allow and opens the first allowed
 * one. iniTControl may then switch to the email scheduler, and only after that does it register
 * the tab listener, so the checks made earlier never run it. The filterData bundle and two chips
 * hold the current filter: the vehicle chip at index 0 and the duration chip at index 1; tab
 * switches reset them, showFragment hands them to the sheet, and onApply stores the result and
 * passes it to the open report.
 */
package `in`.here.volvo.android.reports

import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import co.lujun.androidtagview.ColorFactory
import co.lujun.androidtagview.TagContainerLayout

import com.google.gson.Gson

import `in`.here.volvo.android.R
import `in`.here.volvo.android.bottom_filter.extra.AppFilterHelperMethod
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.reports.filter.ReportBottomFilterFragment
import `in`.here.volvo.android.reports.fragment.CustomParameterFragment
import `in`.here.volvo.android.reports.fragment.DayEmailSchedulerFragment
import `in`.here.volvo.android.reports.fragment.DayWiseReportFragment
import `in`.here.volvo.android.reports.fragment.LifeTimeReportFragment
import `in`.here.volvo.android.reports.fragment.TelematicsReportFragmentNew
import `in`.here.volvo.android.reports.fragment.VehicleSummeryFragment
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.SharedPreferenceUtils

import org.json.JSONObject

/**
 * Implements ReportBottomFilterFragment.BottomFilter so the filter sheet can deliver its result to
 * onApply; the base class supplies setupActionBar, setupBottomNavigationControls and the
 * setBottomView hook overridden below.
 */
class ReportsActivity : VECVBaseLocaleActivity(), ReportBottomFilterFragment.BottomFilter {
    /**
     * One instance of each report fragment is made in onCreate and reused, so opening a tab again
     * puts the same object back into the container.
     */
    lateinit var lifeTimeReportFragment: LifeTimeReportFragment
    lateinit var vehicleSummeryFragment: VehicleSummeryFragment
    lateinit var dayWiseReportFragment: DayWiseReportFragment
    lateinit var customParameterFragment: CustomParameterFragment
    lateinit var dayEmailSchedulerFragment: DayEmailSchedulerFragment
    lateinit var telematicsReportFragment: TelematicsReportFragmentNew

    var count = ""
    var enroll = false
    /**
     * Number of the open tab, from 1 to 6 as listed above; it picks which fragment gets onApply's
     * data and becomes currentTab as selectedFragment - 1.
     */
    var selectedFragment = 1
    /**
     * Set to the open tab each time the filter button is pressed, just before the sheet opens.
     */
    var previousFragment = 1
    /**
     * Tab on which the last filter was applied; onApply writes it to SELECTED_FILTER, which each
     * tab compares with its own number to decide whether to clear its KPI list.
     */
    var filterFragment = 1
    /**
     * Becomes "all" when the last applied KPI list was empty and empty text otherwise.
     */
    var allKpies = "all"
    /**
     * Filter state for the sheet: savedVehTxt, savedKey, savedValue and savedDuration, plus
     * currentTab, startDate and endDate. Tab switches overwrite only the four saved keys, so
     * startDate and endDate from the last apply stay in the bundle until onApply clears it.
     */
    val filterData = bundleOf()
    /**
     * KPI lists by tab: kpiParamList for 1, kpiParamListFuel for 2 and 6, kpiParamListSafety for
     * 3, kpiParamListDrivingBehav for 4 and 5. A list is cleared when its tab opens and the last
     * filter was applied on a different tab.
     */
    var kpiParamList = ArrayList<String>()
    var kpiParamListFuel = ArrayList<String>()
    var kpiParamListSafety = ArrayList<String>()
    var kpiParamListDrivingBehav = ArrayList<String>()
    var groupId = 0
    var subGroupId = 0
    var customerId = ""
    /**
     * Vehicle type that AppFilterHelperMethod.getVehicleType returns for the last applied key.
     */
    var selectType = 1
    /**
     * Search value from the last apply; for a value with a dash it holds the part after the first
     * dash.
     */
    var value = ""
    /**
     * Dates from the last apply as received, without the time suffix added for the JSON in
     * onApply.
     */
    var startDateValue = ""
    var enddateValue = ""
    var countvalue = 0
    lateinit var mPref: SharedPreferenceUtils
    /**
     * Copied from MyConstants in onCreate. Each flag decides whether its tab is shown. Together
     * they pick the starting tab in the order lifetime, vehicle summary, telematics, day wise,
     * custom parameter, email scheduler.
     */
    var lifetimeAccess = false
    var vehSummaryAccess = false
    var telematicsAccess = false
    var dayWiseAccess = false
    var customParamAccess = false
    var emailSchAccess = false
    /**
     * Holds the callEmailScheduleFragment extra as text; iniTControl explains how an absent extra
     * turns into "null".
     */
    var iscomeFromReportEmailshedule=""
    var isMultiVehicle = true



    /**
     * Builds the screen, makes the six fragments, then opens the first tab the user may see. Each
     * branch below also needs every earlier flag to be false, so the branches exclude each other
     * and at most one fragment loads here. With no access flag set, no report loads and
     * selectedFragment stays 1.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reports)
        setupBottomNavigationControls(findViewById<View>(R.id.bottomView), this, intent)
        mPref = SharedPreferenceUtils(this@ReportsActivity)
        lifeTimeReportFragment = LifeTimeReportFragment()
        vehicleSummeryFragment = VehicleSummeryFragment()
        dayWiseReportFragment = DayWiseReportFragment()
        customParameterFragment = CustomParameterFragment()
        dayEmailSchedulerFragment = DayEmailSchedulerFragment()
        telematicsReportFragment = TelematicsReportFragmentNew()
        // Applies the bottom bar look from the override further down.
        setBottomView()
        setupActionBar(findViewById(R.id.headerLayout), intent)
        findViewById<AppCompatTextView>(R.id.tvHeader).text = "Reports"

        // The customer id is kept encrypted under custId and is decrypted here with the CryptoAES
        // helper nested in OurServicesActivity.
        customerId = OurServicesActivity.CryptoAES.decrypt(
            SharedPreferenceUtils(this@ReportsActivity).getString(
                "custId", ""
            )
        )
        iscomeFromReportEmailshedule = intent.getStringExtra("callEmailScheduleFragment").toString()

        // SELECTED_FILTER is reset to 0, which matches no tab number from 1 to 6, and the starting
        // tab is saved; a branch below saves again if it picks another tab.
        mPref.putInt("SELECTED_FILTER", 0)
        mPref.putInt("SELECTED_FRAGMENT_TAB", selectedFragment)

        // The chip row gets no library colour theme, its own background drawable, no border and a
        // bold font.
        findViewById<TagContainerLayout>(R.id.filter_chip_group).setTheme(ColorFactory.NONE)
        findViewById<TagContainerLayout>(R.id.filter_chip_group).setTagBackgroundResource(R.drawable.bg_filter_view_ractangle)
        findViewById<TagContainerLayout>(R.id.filter_chip_group).setBorderWidth(0f)
        findViewById<TagContainerLayout>(R.id.filter_chip_group).setBorderColor(
            resources
                .getColor(R.color.white_color)
        )

        val font: Typeface? = ResourcesCompat.getFont(this, R.font.montserrat_bold)
        findViewById<TagContainerLayout>(R.id.filter_chip_group).setTagTypeface(font)

        lifetimeAccess = MyConstants.lifetimeAccess
        vehSummaryAccess = MyConstants.vehSummaryAccess
        telematicsAccess = MyConstants.telematicsAccess
        dayWiseAccess = MyConstants.daywiseAccess
        customParamAccess = MyConstants.customParamAccess
        emailSchAccess = MyConstants.emailSchAccess

        // Lifetime comes first: when allowed, it is checked, scrolled to the left edge and loaded
        // with the chips All Vehicles and LifeTime Period. Checking the button here does not reach
        // the tab listener, because iniTControl registers it later.
        if (lifetimeAccess) {
            findViewById<RadioButton>(R.id.radiolifeTimeReport).visibility = LinearLayout.VISIBLE
            findViewById<RadioButton>(R.id.radiolifeTimeReport).isChecked = true
            findViewById<LinearLayout>(R.id.linerFilter).visibility = LinearLayout.VISIBLE
            findViewById<HorizontalScrollView>(R.id.hrScrollView).fullScroll(View.FOCUS_LEFT)
            // kpiParamList is kept only when the last filter was applied on this tab, number 1.
            if (SharedPreferenceUtils(this@ReportsActivity).getInt("SELECTED_FILTER", 1) != 1) {
                kpiParamList.clear()
            }
            selectedFragment = 1
            mPref.putInt("SELECTED_FRAGMENT_TAB", selectedFragment)
            // Chips are only added here, with no removal first as in the listener branches, since
            // onCreate adds them at most once.
            addChipToGroup("All Vehicles", 0)
            if (selectedFragment == 1) addChipToGroup("LifeTime Period", 1)

            // Defaults the sheet starts from until a filter is applied.
            filterData.putString("savedVehTxt", "All Vehicles")
            filterData.putString("savedKey", "")
            filterData.putString("savedValue", "")
            filterData.putString("savedDuration", "LifeTime Period")
            loadFragment(lifeTimeReportFragment, "frag1")
        } else {
            findViewById<RadioButton>(R.id.radiolifeTimeReport).visibility = LinearLayout.GONE
        }

        // Vehicle summary opens only when lifetime is not allowed; otherwise its button is just
        // made visible. It scrolls the button row to x = 200 px and defaults to Today.
        if (vehSummaryAccess) {
            if (!lifetimeAccess) {
                findViewById<RadioButton>(R.id.radioVehicleSummery).isChecked = true
                findViewById<RadioButton>(R.id.radioVehicleSummery).visibility =
                    LinearLayout.VISIBLE
                findViewById<LinearLayout>(R.id.linerFilter).visibility = LinearLayout.VISIBLE
                findViewById<HorizontalScrollView>(R.id.hrScrollView).smoothScrollTo(200, 0);
                if (SharedPreferenceUtils(this@ReportsActivity).getInt("SELECTED_FILTER", 1) != 2) {
                    kpiParamListFuel.clear()
                }
                selectedFragment = 2
                mPref.putInt("SELECTED_FRAGMENT_TAB", selectedFragment)
                addChipToGroup("All Vehicles", 0)
                if (selectedFragment == 2) addChipToGroup("Today", 1)

                filterData.putString("savedVehTxt", "All Vehicles")
                filterData.putString("savedKey", "")
                filterData.putString("savedValue", "")
                filterData.putString("savedDuration", "Today")
                loadFragment(vehicleSummeryFragment, "frag2")
            } else {
                findViewById<RadioButton>(R.id.radioVehicleSummery).visibility = LinearLayout.VISIBLE
            }
        } else {
            findViewById<RadioButton>(R.id.radioVehicleSummery).visibility = LinearLayout.GONE
        }

        // Telematics opens when neither lifetime nor vehicle summary is allowed, and scrolls the
        // row to x = 400 px.
        if (telematicsAccess) {
            findViewById<RadioButton>(R.id.radioTelematicsReport).visibility = LinearLayout.VISIBLE
            if (!lifetimeAccess && !vehSummaryAccess) {
                findViewById<RadioButton>(R.id.radioTelematicsReport).isChecked = true
                findViewById<HorizontalScrollView>(R.id.hrScrollView).smoothScrollTo(400, 0);
                findViewById<LinearLayout>(R.id.linerFilter).visibility = LinearLayout.VISIBLE
                // Telematics uses the fuel list and tests against its own filter number 6, which
                // onApply stores for this tab.
                if (SharedPreferenceUtils(this@ReportsActivity).getInt("SELECTED_FILTER", 1) != 6) {
                    kpiParamListFuel.clear()
                }
                selectedFragment = 6
                mPref.putInt("SELECTED_FRAGMENT_TAB", selectedFragment)
                addChipToGroup("All Vehicles", 0)
                if (selectedFragment == 6) addChipToGroup("Today", 1)

                filterData.putString("savedVehTxt", "All Vehicles")
                filterData.putString("savedKey", "")
                filterData.putString("savedValue", "")
                filterData.putString("savedDuration", "Today")
                loadFragment(telematicsReportFragment, "frag6")
            }
        } else {
            findViewById<RadioButton>(R.id.radioTelematicsReport).visibility = LinearLayout.GONE
        }

        // Day wise opens when none of the three tabs before it is allowed. The row's scroll to its
        // right end is posted to the scroll view and runs 100 ms later instead of at once.
        if (dayWiseAccess) {
            findViewById<RadioButton>(R.id.radioDayWiseReport).visibility = LinearLayout.VISIBLE
            if (!lifetimeAccess && !vehSummaryAccess && !telematicsAccess) {
                findViewById<RadioButton>(R.id.radioDayWiseReport).isChecked = true
                findViewById<LinearLayout>(R.id.linerFilter).visibility = LinearLayout.VISIBLE
                findViewById<HorizontalScrollView>(R.id.hrScrollView).postDelayed({
                    findViewById<HorizontalScrollView>(R.id.hrScrollView).fullScroll(View.FOCUS_RIGHT)
                }, 100)

                if (SharedPreferenceUtils(this@ReportsActivity).getInt("SELECTED_FILTER", 1) != 3) {
                    kpiParamListSafety.clear()
                }
                selectedFragment = 3
                mPref.putInt("SELECTED_FRAGMENT_TAB", selectedFragment)
                addChipToGroup("All Vehicles", 0)
                if (selectedFragment == 3) addChipToGroup("Last 7 Days", 1)

                filterData.putString("savedVehTxt", "All Vehicles")
                filterData.putString("savedKey", "")
                filterData.putString("savedValue", "")
                filterData.putString("savedDuration", "Last 7 days")
                loadFragment(dayWiseReportFragment, "frag3")
            }
        } else {
            findViewById<RadioButton>(R.id.radioDayWiseReport).visibility = LinearLayout.GONE
        }
        // Custom parameter opens when none of the four earlier tabs is allowed, and defaults to
        // Yesterday.
        if (customParamAccess) {
            findViewById<RadioButton>(R.id.radioCustomParameter).visibility = LinearLayout.VISIBLE
            if (!lifetimeAccess && !vehSummaryAccess && !telematicsAccess && !dayWiseAccess) {
                findViewById<RadioButton>(R.id.radioCustomParameter).isChecked = true
                findViewById<LinearLayout>(R.id.linerFilter).visibility = LinearLayout.VISIBLE
                findViewById<HorizontalScrollView>(R.id.hrScrollView).postDelayed({
                    findViewById<HorizontalScrollView>(R.id.hrScrollView).fullScroll(View.FOCUS_RIGHT)
                }, 100)
                if (SharedPreferenceUtils(this@ReportsActivity).getInt("SELECTED_FILTER", 1) != 4) {
                    kpiParamListDrivingBehav.clear()
                }
                selectedFragment = 4
                mPref.putInt("SELECTED_FRAGMENT_TAB", selectedFragment)
                addChipToGroup("All Vehicles", 0)
                if (selectedFragment == 4) addChipToGroup("Yesterday", 1)

                filterData.putString("savedVehTxt", "All Vehicles")
                filterData.putString("savedKey", "")
                filterData.putString("savedValue", "")
                filterData.putString("savedDuration", "Yesterday")
                loadFragment(customParameterFragment, "frag4")
            }
        } else {
            findViewById<RadioButton>(R.id.radioCustomParameter).visibility = LinearLayout.GONE
        }

        // The email scheduler opens here only when it is the sole allowed tab. It hides the filter
        // bar, adds no chips and leaves filterData unset.
        if (emailSchAccess) {
            findViewById<RadioButton>(R.id.radioDayEmailScheduler).visibility = LinearLayout.VISIBLE
            if (!lifetimeAccess && !vehSummaryAccess && !telematicsAccess && !dayWiseAccess && !customParamAccess) {
                findViewById<RadioButton>(R.id.radioDayEmailScheduler).isChecked = true
                findViewById<LinearLayout>(R.id.linerFilter).visibility = LinearLayout.GONE
                findViewById<HorizontalScrollView>(R.id.hrScrollView).postDelayed({
                    findViewById<HorizontalScrollView>(R.id.hrScrollView).fullScroll(View.FOCUS_RIGHT)
                }, 100)

                // Tab 5 shares kpiParamListDrivingBehav with tab 4 but tests its own number, 5, so
                // applying a filter on one of them clears the list when the other opens.
                if (SharedPreferenceUtils(this@ReportsActivity).getInt("SELECTED_FILTER", 1) != 5) {
                    kpiParamListDrivingBehav.clear()
                }
                selectedFragment = 5
                mPref.putInt("SELECTED_FRAGMENT_TAB", selectedFragment)
                loadFragment(dayEmailSchedulerFragment, "frag5")
            }
        } else {
            findViewById<RadioButton>(R.id.radioDayEmailScheduler).visibility = LinearLayout.GONE
        }

        // Runs after the starting tab is chosen, so an email scheduler request can replace it, and
        // so that no listener exists during the checks above.
        iniTControl()
    }

    /**
     * Handles the email scheduler request from the intent, then wires the tab listener and the
     * filter button.
     */
    private fun iniTControl() {

        // getStringExtra gives null when the extra is absent, and toString() turns that into the
        // text "null". So any value that is present, even an empty one, opens the email scheduler
        // tab for a user with access to it.
        if (iscomeFromReportEmailshedule!="null" && emailSchAccess) {
            // When the request applies, the email scheduler button is checked before the listener
            // exists and its fragment is loaded directly, replacing any report loaded in onCreate.
            // selectedFragment is not changed here, so it keeps the number of the tab onCreate
            // picked.
            findViewById<RadioButton>(R.id.radioDayEmailScheduler).isChecked = true
            findViewById<LinearLayout>(R.id.linerFilter).visibility = LinearLayout.GONE
            // A delay of 0 still posts the scroll to the view's queue instead of running it now.
            findViewById<HorizontalScrollView>(R.id.hrScrollView).postDelayed({
                findViewById<HorizontalScrollView>(R.id.hrScrollView).fullScroll(View.FOCUS_RIGHT)
            }, 0)
            if(emailSchAccess){ loadFragment(dayEmailSchedulerFragment, "frag1") }
            else{
                findViewById<RadioButton>(R.id.radioDayEmailScheduler).visibility =
                    LinearLayout.GONE
            }
        }

        // Fires on each change of the checked button from here on. Every report branch shows the
        // filter bar and replaces both chips with All Vehicles and that tab's default duration. It
        // also resets the four saved keys, so a filter applied on one tab does not carry over to
        // the next.
        findViewById<RadioGroup>(R.id.radioGroupHeader).setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {

                R.id.radiolifeTimeReport -> {
                    findViewById<LinearLayout>(R.id.linerFilter).visibility = LinearLayout.VISIBLE
                    findViewById<HorizontalScrollView>(R.id.hrScrollView).fullScroll(View.FOCUS_LEFT)

                    if (SharedPreferenceUtils(this@ReportsActivity).getInt(
                            "SELECTED_FILTER",
                            1
                        ) != 1
                    ) {
                        kpiParamList.clear()
                    }
                    selectedFragment = 1
                    mPref.putInt("SELECTED_FRAGMENT_TAB", selectedFragment)
                    // Each chip is removed before its replacement is added at the same index,
                    // index 0 for the vehicle and 1 for the duration.
                    findViewById<TagContainerLayout>(R.id.filter_chip_group).removeTag(0)
                    addChipToGroup("All Vehicles", 0)
                    findViewById<TagContainerLayout>(R.id.filter_chip_group).removeTag(1)
                    if (selectedFragment == 1) addChipToGroup("LifeTime Period", 1)

                    filterData.putString("savedVehTxt", "All Vehicles")
                    filterData.putString("savedKey", "")
                    filterData.putString("savedValue", "")
                    filterData.putString("savedDuration", "LifeTime Period")
                    loadFragment(lifeTimeReportFragment, "frag1")
                }

                R.id.radioVehicleSummery -> {
                    findViewById<LinearLayout>(R.id.linerFilter).visibility = LinearLayout.VISIBLE
                    findViewById<HorizontalScrollView>(R.id.hrScrollView).smoothScrollTo(200, 0);
                    if (SharedPreferenceUtils(this@ReportsActivity).getInt(
                            "SELECTED_FILTER",
                            1
                        ) != 2
                    ) {
                        kpiParamListFuel.clear()
                    }
                    selectedFragment = 2
                    mPref.putInt("SELECTED_FRAGMENT_TAB", selectedFragment)
                    findViewById<TagContainerLayout>(R.id.filter_chip_group).removeTag(0)
                    addChipToGroup("All Vehicles", 0)
                    findViewById<TagContainerLayout>(R.id.filter_chip_group).removeTag(1)
                    if (selectedFragment == 2) addChipToGroup("Today", 1)

                    filterData.putString("savedVehTxt", "All Vehicles")
                    filterData.putString("savedKey", "")
                    filterData.putString("savedValue", "")
                    filterData.putString("savedDuration", "Today")
                    loadFragment(vehicleSummeryFragment, "frag2")
                }

                // Same steps as vehicle summary, but with number 6 and scroll offset 400 px.
                R.id.radioTelematicsReport -> {
                    findViewById<HorizontalScrollView>(R.id.hrScrollView).smoothScrollTo(400, 0);
                    findViewById<LinearLayout>(R.id.linerFilter).visibility = LinearLayout.VISIBLE
                    if (SharedPreferenceUtils(this@ReportsActivity).getInt(
                            "SELECTED_FILTER",
                            1
                        ) != 6
                    ) {
                        kpiParamListFuel.clear()
                    }
                    selectedFragment = 6
                    mPref.putInt("SELECTED_FRAGMENT_TAB", selectedFragment)
                    findViewById<TagContainerLayout>(R.id.filter_chip_group).removeTag(0)
                    addChipToGroup("All Vehicles", 0)
                    findViewById<TagContainerLayout>(R.id.filter_chip_group).removeTag(1)
                    if (selectedFragment == 6) addChipToGroup("Today", 1)

                    filterData.putString("savedVehTxt", "All Vehicles")
                    filterData.putString("savedKey", "")
                    filterData.putString("savedValue", "")
                    filterData.putString("savedDuration", "Today")
                    loadFragment(telematicsReportFragment, "frag6")
                }

                R.id.radioDayWiseReport -> {
                    findViewById<LinearLayout>(R.id.linerFilter).visibility = LinearLayout.VISIBLE
                    findViewById<HorizontalScrollView>(R.id.hrScrollView).postDelayed({
                        findViewById<HorizontalScrollView>(R.id.hrScrollView).fullScroll(View.FOCUS_RIGHT)
                    }, 100)

                    if (SharedPreferenceUtils(this@ReportsActivity).getInt(
                            "SELECTED_FILTER",
                            1
                        ) != 3
                    ) {
                        kpiParamListSafety.clear()
                    }
                    selectedFragment = 3
                    mPref.putInt("SELECTED_FRAGMENT_TAB", selectedFragment)
                    findViewById<TagContainerLayout>(R.id.filter_chip_group).removeTag(0)
                    addChipToGroup("All Vehicles", 0)
                    findViewById<TagContainerLayout>(R.id.filter_chip_group).removeTag(1)
                    if (selectedFragment == 3) addChipToGroup("Last 7 Days", 1)

                    filterData.putString("savedVehTxt", "All Vehicles")
                    filterData.putString("savedKey", "")
                    filterData.putString("savedValue", "")
                    filterData.putString("savedDuration", "Last 7 days")
                    loadFragment(dayWiseReportFragment, "frag3")
                }

                R.id.radioCustomParameter -> {
                    findViewById<LinearLayout>(R.id.linerFilter).visibility = LinearLayout.VISIBLE
                    findViewById<HorizontalScrollView>(R.id.hrScrollView).postDelayed({
                        findViewById<HorizontalScrollView>(R.id.hrScrollView).fullScroll(View.FOCUS_RIGHT)
                    }, 100)

                    if (SharedPreferenceUtils(this@ReportsActivity).getInt(
                            "SELECTED_FILTER",
                            1
                        ) != 4
                    ) {
                        kpiParamListDrivingBehav.clear()
                    }
                    selectedFragment = 4
                    mPref.putInt("SELECTED_FRAGMENT_TAB", selectedFragment)
                    findViewById<TagContainerLayout>(R.id.filter_chip_group).removeTag(0)
                    addChipToGroup("All Vehicles", 0)
                    findViewById<TagContainerLayout>(R.id.filter_chip_group).removeTag(1)
                    if (selectedFragment == 4) addChipToGroup("Yesterday", 1)

                    filterData.putString("savedVehTxt", "All Vehicles")
                    filterData.putString("savedKey", "")
                    filterData.putString("savedValue", "")
                    filterData.putString("savedDuration", "Yesterday")
                    loadFragment(customParameterFragment, "frag4")
                }

                // The email scheduler hides the filter bar and leaves the chips and filterData as
                // they were.
                R.id.radioDayEmailScheduler -> {
                    findViewById<LinearLayout>(R.id.linerFilter).visibility = LinearLayout.GONE
                    findViewById<HorizontalScrollView>(R.id.hrScrollView).postDelayed({
                        findViewById<HorizontalScrollView>(R.id.hrScrollView).fullScroll(View.FOCUS_RIGHT)
                    }, 100)

                    if (SharedPreferenceUtils(this@ReportsActivity).getInt(
                            "SELECTED_FILTER",
                            1
                        ) != 5
                    ) {
                        kpiParamListDrivingBehav.clear()
                    }
                    selectedFragment = 5
                    mPref.putInt("SELECTED_FRAGMENT_TAB", selectedFragment)
                    loadFragment(dayEmailSchedulerFragment, "frag5")
                }
            }
        }

        // Records the open tab and opens the filter sheet for it.
        findViewById<AppCompatImageView>(R.id.btnFilter).setOnClickListener {
            previousFragment = selectedFragment
            showFragment()
        }
    }

    /**
     * Inserts a chip at pos; callers use 0 for the vehicle chip and 1 for the duration chip.
     */
    private fun addChipToGroup(txt: String, pos: Int) {
        findViewById<TagContainerLayout>(R.id.filter_chip_group).addTag(txt, pos)
    }

    /**
     * Passes the tab as a zero based index, so lifetime (1) goes as 0 and telematics (6) as 5. It
     * then shows the sheet with the whole bundle.
     */
    fun showFragment() {
        filterData.putInt("currentTab", selectedFragment - 1)
        ReportBottomFilterFragment.newInstance(filterData)
            .show(supportFragmentManager, "ReportBottomFilterFragment")
    }

    /**
     * Replaces whatever is in ReportContainer with the given fragment and commits with no back
     * stack entry, so Back does not step through earlier reports.
     */
    private fun loadFragment(fragment: Fragment, tag: String) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.ReportContainer, fragment, "fragmentTag").disallowAddToBackStack()
            .commit()
    }

    /**
     * Shows the bottom bar variant that has a home item, sets the home icon to homegrey and its
     * label to darkblue, and tints the our services icon and label with colorPrimaryDark.
     */
    override fun setBottomView() {
        findViewById<RelativeLayout>(R.id.rlbottomViewWithHome).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.rlbottomViewWithoutHome).visibility =
            View.GONE
        findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homegrey)
        findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.darkblue))
        findViewById<RelativeLayout>(R.id.rlbottomViewWithHome).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.rlbottomViewWithoutHome).visibility = View.GONE
        findViewById<ImageView>(R.id.ivOurServices).setColorFilter(
            ContextCompat.getColor(
                this,
                R.color.colorPrimaryDark
            ), android.graphics.PorterDuff.Mode.SRC_IN
        )
        findViewById<AppCompatTextView>(R.id.tvOurServices).setTextColor(
            resources.getColor(
                R.color.colorPrimaryDark
            )
        )
    }


    // tab  1  life-time      filter 0
    // tab  2  vehicle summary        filter 1
    // tab  3  daywise      filter  2
    // tab 4 custom          filter 3

    override fun onApply(
        vehicleTxt: String,
        durationTxt: String,
        key: String,
        value: String,
        startDate: String,
        endDate: String,
        kpiList: ArrayList<String>,
        maxKpiSize: Int,
        baseParamValue: String,
        legendList: MutableList<String>
    ) {
        // Takes the sheet's choices. An empty KPI list sets allKpies to "all"; any other list sets
        // it to empty text.
        allKpies = if (kpiList.isEmpty()) {
            "all"
        } else { ""
        }
        // Saving the open tab as SELECTED_FILTER lets that tab keep its KPI list when it opens
        // again, while tabs with a different number clear theirs.
        filterFragment = selectedFragment
        mPref.putInt("SELECTED_FILTER", filterFragment)
        // Only the duration chip is replaced here; the vehicle chip is replaced further down,
        // depending on the value.
        findViewById<TagContainerLayout>(R.id.filter_chip_group).removeTag(1)
        addChipToGroup(durationTxt, 1)
        this.startDateValue = startDate
        this.enddateValue = endDate

        // The bundle is rebuilt from the sheet's result; showFragment overwrites currentTab 0 with
        // the open tab before the sheet opens again.
        filterData.clear()
        filterData.putInt("currentTab", 0)
        filterData.putString("savedKey", key)
        filterData.putString("savedValue", value)
        filterData.putString("savedVehTxt", vehicleTxt)
        filterData.putString("savedDuration", durationTxt)
        filterData.putString("startDate", startDate)
        filterData.putString("endDate", endDate)

        // Type 2 from getVehicleType makes isMultiVehicle false; any other type makes it true.
        selectType = AppFilterHelperMethod.getVehicleType(key)
        isMultiVehicle = selectType != 2
        // A six digit suffix is added, 000000 to the start and 235959 to the end, so a date string
        // D spans D000000 to D235959. Read as HHmmss, these are the first and last second of the
        // day.
        val json = JSONObject()
        json.put("startDate",startDate.plus("000000") )
        json.put("endDate", endDate.plus("235959"))

        json.put("searchKey", key)

        // A value with a dash is split at every dash. The chip shows the part before the first
        // dash and the search uses the part after it, so "AB-12" gives chip AB and value 12, and
        // "A-B-C" gives chip A and value B. A trailing dash gives an empty search value. Without a
        // dash, the chip shows vehicleTxt and the whole value is used.
        if (value.contains("-", true)) {
            val ls = value.split("-")
            json.put("searchValue", ls[1])

            findViewById<TagContainerLayout>(R.id.filter_chip_group).removeTag(
                0
            )
            addChipToGroup(ls[0], 0)
            this.value = (ls[1])
        } else {
            findViewById<TagContainerLayout>(R.id.filter_chip_group).removeTag(
                0
            )
            addChipToGroup(vehicleTxt, 0)
            json.put("searchValue", value)
            this.value = (value)
        }

        // Only the open report fragment gets the new filter; tab 5 has no case, so nothing
        // receives a filter applied while it is open.
        when (selectedFragment) {
            1 -> lifeTimeReportFragment.getFilterData(filterData)
            2 -> vehicleSummeryFragment.getFilterData(filterData)
            3 -> dayWiseReportFragment.getFilterData(filterData)
            4 -> customParameterFragment.getFilterData(filterData)
            6 -> telematicsReportFragment.getFilterData(filterData)
        }

        // Logs the whole bundle as JSON at error level under the tag BottomFilterResponseAct.
        Log.e("BottomFilterResponseAct", "telematics->2" + Gson().toJson(filterData))



    }

}
