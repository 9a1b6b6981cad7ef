/*
 * Shows an engagement screen. It fetches usage data for one usage type and date range, fills two
 * ranked lists and two bar charts, and lets the user page, sort and filter the results. Control
 * runs from onCreate to initVi, which wires the widgets and calls refreshPage. refreshPage clears
 * the view and calls _getUsesApi, whose callback stores lists and bar entries in fields and draws
 * both charts. Radio choices change usesTypeSelection and onApply changes startDate and endDate,
 * and both then call refreshPage again. The score chart shows seven days per page, tracked by
 * pageVcount and totalPage, which the page buttons and setBarChartDataScore share.
 */
package `in`.here.volvo.android.customerIngagement

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.AppCompatToggleButton
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import co.lujun.androidtagview.ColorFactory
import co.lujun.androidtagview.TagContainerLayout
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.model.GradientColor
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler
import com.google.gson.Gson
import com.skydoves.powerspinner.PowerSpinnerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.adapter.AdapterEngMentFeature
import `in`.here.volvo.android.adapter.AdapterEngMentService
import `in`.here.volvo.android.bell_Icon.bottom_filter_bell_icon.BottomFilterFragmentBellIcon
import `in`.here.volvo.android.customerIngagement.modelRes.EngegementScoreRes
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.modelServer.RequestUsesEngement
import `in`.here.volvo.android.ui_ux.EventDescriptions
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.ShareUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.chart.DefaultValueFormatter2
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Locale

/**
 * Registers itself as the services/features toggle listener through onCheckedChanged, and receives
 * filter choices from BottomFilterFragmentBellIcon through onApply.
 */
class CustomerEngagementActivity : VECVBaseLocaleActivity(), CompoundButton.OnCheckedChangeListener,
    BottomFilterFragmentBellIcon.BottomFilter {
    /**
     * Both adapters are replaced rather than updated: a new one is built after each response and
     * after each sort choice, and then set on its RecyclerView.
     */
    private var adapterEngMentFeature: AdapterEngMentFeature? = null
    private var adapterEngMentService: AdapterEngMentService? = null
    private var antTouchEnable: Int = 0
    /**
     * Date keys of the score graph in bar order, so index i labels bar i. It stays null until a
     * response carries a score graph, and until then the page buttons skip their redraw.
     */
    var arrXAxisScoreGrpah: Array<String>? = null

    var mPref: SharedPreferenceUtils? = null
    /**
     * Session token read from preferences and sent with each usage request; it is an empty string
     * when nothing is stored.
     */
    private var token: String = ""
    private var secretkey: String = "YOUR_SECRET_KEY"
    /**
     * Filled in onCreate by passing the stored device id through CryptoAES.decrypt; it goes out
     * with each usage request next to the token.
     */
    private var deviceId = ""
    /**
     * startDate holds the later day of the range and endDate the earlier one, both as yyyyMMdd.
     * _getUsesApi sends endDate first with 000000 and startDate second with 235959, so the request
     * spans both whole days.
     */
    private var startDate: String = ""
    private var endDate: String = ""
    /**
     * 1-based page of the score chart: page n shows entries (n-1)*7 to n*7-1 of
     * grapgFeaturedEntry. Each usage-type change and each applied filter resets it to 1.
     */
    private var pageVcount = 1
    /**
     * Page count worked out from the number of score-graph entries after each response. The next
     * button stops at this value.
     */
    private var totalPage = 1
    /**
     * Sent as the usage type in each request. The radio choices set it to All, Portal or Mobile.
     */
    private var usesTypeSelection: String = "All"
    /**
     * Current sort label. It must match one of the sortByOption strings exactly, because the
     * spinner listener compares against those literals.
     */
    private var spnrSortByText: String = "All"
    /**
     * Label of the active filter. It is handed to the filter sheet so the sheet can show the
     * current choice. onApply replaces it, and refreshPage with istabChange false resets it.
     */
    var filterSeletectedValue = "Past 15 Days"
    /**
     * Day-only pattern. Appending six time digits in _getUsesApi turns it into a 14-digit
     * yyyyMMddHHmmss value.
     */
    private var dateFormat = SimpleDateFormat("yyyyMMdd")
    /**
     * One shared Bundle reused each time the filter sheet opens, so its keys are overwritten
     * rather than added again.
     */
    val filterData: Bundle = bundleOf()

    /**
     * Bars of the summary chart, at x = 0, 1, 2 … in the order of the engagementScore entries.
     */
    var grapgScoreEntry: ArrayList<BarEntry>? = ArrayList()
    /**
     * All days of the score graph for the whole range, not only the visible page.
     * setBarChartDataScore cuts the current seven-day page out of it.
     */
    var grapgFeaturedEntry: ArrayList<BarEntry>? = ArrayList()
    /**
     * Feature and service usage as key/count entries. Both lists are replaced on each successful
     * response and reordered by the sort spinner.
     */
    var listForFeatured: List<Map.Entry<String, Int>>? = ArrayList()
    var listForService: List<Map.Entry<String, Int>>? = ArrayList()
    /**
     * Filled in initVi. Index 0 is "A - Z", which several methods select as the reset choice, so
     * the order of these items matters.
     */
    var sortByOption = ArrayList<String>()
    /**
     * Reads the token and device id before initVi, because initVi starts the first request and
     * that request sends both.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_engagement)
        mPref = SharedPreferenceUtils(this)
        token = SharedPreferenceUtils(this).getString(
            MyConstants.TOKEN,
            ""
        )


        deviceId = OurServicesActivity.CryptoAES.decrypt(
            SharedPreferenceUtils(this).getString(
                MyConstants.DEVICEID,
                ""
            )
        )
        setupBottomNavigationControls(findViewById(R.id.bottomViewScor), this, intent)

        val notiCount = MyConstants.notiCount
        findViewById<AppCompatTextView>(R.id.tvHeader).text = "ENGAGEMENT SCORE"
        findViewById<TextView>(R.id.txt_noti_count).text = notiCount
        // Styles the filter chip row and seeds it with the default "Past 15 Days" label. Any error
        // here is swallowed, so the screen still opens without the styled chip.
        try {
            findViewById<TagContainerLayout>(R.id.filter_chip_group_eng).theme = ColorFactory.NONE
            findViewById<TagContainerLayout>(R.id.filter_chip_group_eng).tagBackgroundResource =
                R.drawable.bg_gray_ractangle
            findViewById<TagContainerLayout>(R.id.filter_chip_group_eng).borderWidth = 0f
            findViewById<TagContainerLayout>(R.id.filter_chip_group_eng).borderColor =
                resources.getColor(R.color.white_color)

            var typeface =
                ResourcesCompat.getFont(
                    this@CustomerEngagementActivity,

                    R.font.montserrat_bold
                )
            findViewById<TagContainerLayout>(R.id.filter_chip_group_eng).tagTypeface = typeface
            findViewById<TagContainerLayout>(R.id.filter_chip_group_eng)
                .addTag("Past 15 Days", 0)

        } catch (ex: Exception) {
        }

        initVi()
    }

    /**
     * Only the services/features toggle registers this listener, hence the id check. Checked shows
     * the services list and hides the features list and tvLevel2, and unchecked does the reverse.
     * The tvUsesType text set here is what the sort listener reads to choose which list to sort,
     * so these strings must stay equal to the ones compared there.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (buttonView?.id == R.id.toggleWR_EOSR_eng) {
            if (findViewById<AppCompatToggleButton>(R.id.toggleWR_EOSR_eng).isChecked) {
                findViewById<RecyclerView>(R.id.rvUsesAllFeature).visibility = View.GONE
                findViewById<RecyclerView>(R.id.rvUsesAll).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvLevel2).visibility = View.GONE
                findViewById<TextView>(R.id.tvUsesType).text = "SERVICES USED"
            } else {
                findViewById<RecyclerView>(R.id.rvUsesAllFeature).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.rvUsesAll).visibility = View.GONE
                findViewById<TextView>(R.id.tvLevel2).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvUsesType).text = "FEATURES USED"
            }
            // Each switch between the lists resets the sort to the first option, "A - Z", in both
            // the field and the spinner.
            spnrSortByText = sortByOption.get(0)
            findViewById<PowerSpinnerView>(R.id.spnrSortBy).selectItemByIndex(0)
        }
    }

    /**
     * Wires every control and starts the first load. The order matters: sort items come before
     * refreshPage, which selects index 0. The toggle and radio-group listeners are attached only
     * after the first programmatic changes, so those changes do not run the handlers. All errors
     * are caught and logged, which leaves the screen partly wired if one step throws.
     */
    private fun initVi() {
        try {
            sortByOption.add("A - Z")
            sortByOption.add("Z - A")
            sortByOption.add("Highest")
            sortByOption.add("Lowest")
            findViewById<PowerSpinnerView>(R.id.spnrSortBy).setItems(sortByOption)
            spnrSortByText = sortByOption.get(0)
            findViewById<PowerSpinnerView>(R.id.spnrSortBy).selectItemByIndex(0)

            // startDate becomes yesterday, and endDate 14 days before that, so the default range
            // is 15 days ending yesterday.
            val currentDate = Calendar.getInstance()
            currentDate.add(Calendar.DATE, -1)
            startDate = dateFormat.format(currentDate.time)

            currentDate.add(Calendar.DATE, -14)
            endDate = dateFormat.format(currentDate.time)
            // Attaches the sort listener before the first refresh, so a later selectItemByIndex(0)
            // finds both the items and the listener in place.
            spnrSortByCall()
            // First load: istabChange false resets the filter label to "Past 15 Days", and
            // isFrstCall true skips the delayed scroll to the top.
            refreshPage(false, true)
            // Checked before the radio-group listener is attached further down, so this by itself
            // starts no request.
            findViewById<RadioButton>(R.id.rbAllUsee).isChecked = true
            // Attached after refreshPage has already set the toggle to checked, so that first
            // setting does not run onCheckedChanged.
            findViewById<AppCompatToggleButton>(R.id.toggleWR_EOSR_eng).setOnCheckedChangeListener(
                this
            )
            findViewById<ImageView>(R.id.ivBack).setOnClickListener {
                onBackPressed()
            }

            // Steps back one page and redraws from grapgFeaturedEntry. On page 1 it does nothing.
            // clear() drops the chart's data, so setBarChartDataScore builds a fresh data set, and
            // isRefresh true makes it invalidate so the page shows at once.
            findViewById<Button>(R.id.backBtnChart).setOnClickListener {
                if (pageVcount > 1) {
                    pageVcount--
                    findViewById<BarChart>(R.id.scoreScoreGraph).clear()
                    findViewById<BarChart>(R.id.scoreScoreGraph).invalidate()
                    arrXAxisScoreGrpah?.let { it1 ->
                        setBarChartDataScore(
                            findViewById<BarChart>(R.id.scoreScoreGraph),
                            grapgFeaturedEntry, 1, true, it1
                        )
                    }
                }

            }

            // Moves forward while pageVcount is below totalPage. With 15 entries totalPage is 3,
            // so pages 1 to 3 can be reached and the third page holds one day.
            findViewById<Button>(R.id.nextBtnChart).setOnClickListener {
                if (totalPage > pageVcount) {
                    pageVcount++
                    findViewById<BarChart>(R.id.scoreScoreGraph).clear()
                    findViewById<BarChart>(R.id.scoreScoreGraph).invalidate()
                    setConditionForBarChartScore(findViewById<BarChart>(R.id.scoreScoreGraph))

                    Log.e("pageVcount", pageVcount.toString())
                    Log.e("pageVcount", arrXAxisScoreGrpah?.size.toString())

                    arrXAxisScoreGrpah?.let { it1 ->
                        setBarChartDataScore(
                            findViewById<BarChart>(R.id.scoreScoreGraph),
                            grapgFeaturedEntry, 1, true, it1
                        )
                    }
                }

            }

            // Axis styling for both charts is set here once. The data methods later set only
            // labels, formatters, guide lines and data.
            setConditionForBarChart(findViewById<BarChart>(R.id.scoreSummryGraph))
            setConditionForBarChartScore(findViewById<BarChart>(R.id.scoreScoreGraph))

            findViewById<AppCompatImageView>(R.id.btnFilterScore).setOnClickListener {

                showFragment()
            }
            // The three MyConstants flags decide which usage types can be picked. The first true
            // flag, checked in the order All, Portal, Mobile, becomes the checked choice and
            // starts a request for that type, and each false flag hides its radio button. If no
            // flag is true, no branch runs and the first-load request made with All stands.
            var isAll = MyConstants.custEngageAll
            var isPortal = MyConstants.custEngagePortal
            var isMobile = MyConstants.custEngageApp

            if (isAll) {
                if (isPortal) {
                    findViewById<RadioButton>(R.id.rbPortalUsee).visibility = View.VISIBLE
                } else {
                    findViewById<RadioButton>(R.id.rbPortalUsee).visibility = View.GONE
                }
                if (isMobile) {
                    findViewById<RadioButton>(R.id.rbMobileUsee).visibility = View.VISIBLE

                } else {
                    findViewById<RadioButton>(R.id.rbMobileUsee).visibility = View.GONE
                }
                findViewById<RadioButton>(R.id.rbAllUsee).visibility = View.VISIBLE
                findViewById<RadioButton>(R.id.rbAllUsee).isChecked = true
                findViewById<RadioButton>(R.id.rbPortalUsee).isChecked = false
                findViewById<RadioButton>(R.id.rbMobileUsee).isChecked = false
                antTouchEnable = antTouchEnable + 1
                usesTypeSelection = "All"
                pageVcount = 1

                // Logs the chosen type as an event and sends its tracker code. The same code is
                // used by the matching radio choice below.
                ShareUtils(this).bindEvent(
                    EventDescriptions.Customer_Ingagemnt_Graph.des,
                    "All", mPref
                )

                hitTrackerApi("2301010")
                // Requests data for the chosen type. istabChange true keeps filterSeletectedValue,
                // and isFrstCall false scrolls the page back to the top.
                refreshPage(true, false)
            } else if (isPortal) {
                findViewById<RadioButton>(R.id.rbPortalUsee).visibility = View.VISIBLE
                findViewById<RadioButton>(R.id.rbAllUsee).isChecked = false
                findViewById<RadioButton>(R.id.rbPortalUsee).isChecked = true
                findViewById<RadioButton>(R.id.rbMobileUsee).isChecked = false
                if (isAll) {
                    findViewById<RadioButton>(R.id.rbAllUsee).visibility = View.VISIBLE
                } else {
                    findViewById<RadioButton>(R.id.rbAllUsee).visibility = View.GONE
                }
                if (isMobile) {
                    findViewById<RadioButton>(R.id.rbMobileUsee).visibility = View.VISIBLE
                } else {
                    findViewById<RadioButton>(R.id.rbMobileUsee).visibility = View.GONE
                }
                antTouchEnable = antTouchEnable + 1
                usesTypeSelection = "Portal"
                pageVcount = 1
                ShareUtils(this).bindEvent(
                    EventDescriptions.Customer_Ingagemnt_Graph.des,
                    "Portal", mPref
                )

                hitTrackerApi("2301020")
                refreshPage(true, false)
            } else if (isMobile) {
                // Only reached when neither All nor Portal is allowed, so both of those buttons
                // end up hidden by the checks below.
                findViewById<RadioButton>(R.id.rbMobileUsee).visibility = View.VISIBLE
                findViewById<RadioButton>(R.id.rbAllUsee).isChecked = false
                findViewById<RadioButton>(R.id.rbPortalUsee).isChecked = false
                findViewById<RadioButton>(R.id.rbMobileUsee).isChecked = true
                if (isAll) {
                    findViewById<RadioButton>(R.id.rbAllUsee).visibility = View.VISIBLE
                } else {
                    findViewById<RadioButton>(R.id.rbAllUsee).visibility = View.GONE
                }
                if (isPortal) {
                    findViewById<RadioButton>(R.id.rbPortalUsee).visibility = View.VISIBLE
                } else {
                    findViewById<RadioButton>(R.id.rbPortalUsee).visibility = View.GONE
                }

                antTouchEnable = antTouchEnable + 1
                ShareUtils(this).bindEvent(
                    EventDescriptions.Customer_Ingagemnt_Graph.des,
                    "App", mPref
                )
                hitTrackerApi("2301030")
                usesTypeSelection = "Mobile"
                pageVcount = 1
                refreshPage(true, false)
            }

            // Each choice resets paging to 1 before refreshPage, so the new data opens on its
            // first seven days. The Mobile choice sends "Mobile" as the request type but logs its
            // event as "App".
            findViewById<RadioGroup>(R.id.radioGroup).setOnCheckedChangeListener { group, checkedId ->

                when (checkedId) {
                    R.id.rbAllUsee -> {
                        antTouchEnable = antTouchEnable + 1
                        usesTypeSelection = "All"
                        pageVcount = 1
                        ShareUtils(this).bindEvent(
                            EventDescriptions.Customer_Ingagemnt_Graph.des,
                            "All", mPref
                        )
                        hitTrackerApi("2301010")
                        refreshPage(true, false)
                    }
                    R.id.rbPortalUsee -> {
                        antTouchEnable = antTouchEnable + 1
                        usesTypeSelection = "Portal"
                        pageVcount = 1
                        ShareUtils(this).bindEvent(
                            EventDescriptions.Customer_Ingagemnt_Graph.des,
                            "Portal", mPref
                        )
                        hitTrackerApi("2301020")
                        refreshPage(true, false)
                    }

                    R.id.rbMobileUsee -> {
                        antTouchEnable = antTouchEnable + 1
                        ShareUtils(this).bindEvent(
                            EventDescriptions.Customer_Ingagemnt_Graph.des,
                            "App", mPref
                        )
                        hitTrackerApi("2301030")

                        usesTypeSelection = "Mobile"
                        pageVcount = 1
                        refreshPage(true, false)
                    }
                }
            }
        } catch (ex: Exception) {

            Log.d("exception", "Fuel efficiency data")
        }
    }

    /**
     * Attaches the sort listener. It reorders whichever list is visible and gives that
     * RecyclerView a new adapter. Before any response both lists are empty, so a sort then only
     * sets an empty adapter.
     */
    private fun spnrSortByCall() {
        if (findViewById<PowerSpinnerView>(R.id.spnrSortBy) != null) {
            // Ties the spinner popup to this activity's lifecycle.
            findViewById<PowerSpinnerView>(R.id.spnrSortBy).lifecycleOwner = this
            findViewById<PowerSpinnerView>(R.id.spnrSortBy)
                .setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
                    spnrSortByText = sortByOption.get(newIndex)

                    // The visible list is identified only by the tvUsesType text that
                    // onCheckedChanged writes. Any other text falls through to the features
                    // branch.
                    if (findViewById<TextView>(R.id.tvUsesType).getText()
                            .toString() == "SERVICES USED"
                    ) {
                        // Services are shown as sorted copies: ascending key for A - Z, descending
                        // key for Z - A, descending count for Highest and ascending count for
                        // Lowest. Example: a=3 and b=5 show b then a under Highest, and a then b
                        // under Lowest.
                        if (spnrSortByText == "A - Z") {
                            // Also reorders listForService itself in place by each entry's
                            // toString text. The adapter below is given the sorted copy, not this
                            // list.
                            Collections.sort(listForService!!) { o1: Any, o2: Any ->
                                o1.toString().compareTo(o2.toString())
                            }


                            val sorted = listForService?.sortedBy { it.key }

                            adapterEngMentService =
                                sorted?.let {
                                    AdapterEngMentService(
                                        this@CustomerEngagementActivity,
                                        it
                                    )
                                }
                            findViewById<RecyclerView>(R.id.rvUsesAll).adapter =
                                adapterEngMentService

                        } else if (spnrSortByText == "Z - A") {
                            val sortedByDescending =
                                listForService?.sortedByDescending { it.key }


                            Collections.sort(listForService!!) { o2: Any, o1: Any ->
                                o1.toString().compareTo(o2.toString())
                            }


                            adapterEngMentService =
                                sortedByDescending?.let {
                                    AdapterEngMentService(
                                        this@CustomerEngagementActivity,
                                        it
                                    )
                                }
                            findViewById<RecyclerView>(R.id.rvUsesAll).adapter =
                                adapterEngMentService
                        } else if (spnrSortByText == "Highest") {
                            var sortedByDescendingLowest =
                                listForService?.sortedByDescending { it.value }


                            Collections.sort(listForService!!) { o2: Any, o1: Any ->
                                o1.toString().compareTo(o2.toString())
                            }


                            adapterEngMentService =
                                sortedByDescendingLowest?.let {
                                    AdapterEngMentService(
                                        this@CustomerEngagementActivity,
                                        it
                                    )
                                }
                            findViewById<RecyclerView>(R.id.rvUsesAll).adapter =
                                adapterEngMentService
                        } else if (spnrSortByText == "Lowest") {
                            var sortedByDescendingLowest =
                                listForService?.sortedBy { it.value }


                            Collections.sort(listForService!!) { o1: Any, o2: Any ->
                                o1.toString().compareTo(o2.toString())
                            }


                            adapterEngMentService =
                                sortedByDescendingLowest?.let {
                                    AdapterEngMentService(
                                        this@CustomerEngagementActivity,
                                        it
                                    )
                                }
                            findViewById<RecyclerView>(R.id.rvUsesAll).adapter =
                                adapterEngMentService
                        }
                    } else {

                        // Features are handled differently. A - Z and Z - A sort listForFeatured
                        // in place by each entry's toString text and pass that same list to the
                        // adapter. Highest and Lowest pass sorted copies by count, and still
                        // reorder the field in place afterwards. Example: entries a=4 and b=9
                        // compare as the texts "a=4" and "b=9", so A - Z puts a first.
                        if (spnrSortByText == "A - Z") {
                            Collections.sort(listForFeatured!!) { o1: Any, o2: Any ->
                                o1.toString().compareTo(o2.toString())
                            }


                            adapterEngMentFeature = AdapterEngMentFeature(this, listForFeatured!!)
                            findViewById<RecyclerView>(R.id.rvUsesAllFeature).adapter =
                                adapterEngMentFeature

                        } else if (spnrSortByText == "Z - A") {
                            Collections.sort(
                                listForFeatured!!
                            ) { o1, o2 ->
                                o2.toString().compareTo(
                                    o1.toString()
                                )
                            }


                            adapterEngMentFeature = AdapterEngMentFeature(this, listForFeatured!!)
                            findViewById<RecyclerView>(R.id.rvUsesAllFeature).adapter =
                                adapterEngMentFeature

                        } else if (spnrSortByText == "Highest") {

                            val sortedByDescending =
                                listForFeatured?.sortedByDescending { it.value }



                            Collections.sort(
                                listForFeatured!!
                            ) { o1, o2 ->
                                o2.toString().compareTo(
                                    o1.toString()
                                )
                            }


                            adapterEngMentFeature = sortedByDescending?.let {
                                AdapterEngMentFeature(
                                    this@CustomerEngagementActivity,
                                    it
                                )
                            }
                            findViewById<RecyclerView>(R.id.rvUsesAllFeature).adapter =
                                adapterEngMentFeature

                        } else if (spnrSortByText == "Lowest") {
                            val sortedBy =
                                listForFeatured?.sortedBy { it.value }


                            Collections.sort(
                                listForFeatured!!
                            ) { o1, o2 ->
                                o1.toString().compareTo(
                                    o2.toString()
                                )
                            }


                            adapterEngMentFeature = sortedBy?.let {
                                AdapterEngMentFeature(
                                    this@CustomerEngagementActivity,
                                    it
                                )
                            }
                            findViewById<RecyclerView>(R.id.rvUsesAllFeature).adapter =
                                adapterEngMentFeature
                        }
                    }
                }

            // Starts on "A - Z". spnrSortByText was already set to match that choice in initVi.
            findViewById<PowerSpinnerView>(R.id.spnrSortBy).selectItemByIndex(0)
            // A touch outside the open popup closes it.
            findViewById<PowerSpinnerView>(R.id.spnrSortBy).setOnSpinnerOutsideTouchListener { _, _ ->
                findViewById<PowerSpinnerView>(R.id.spnrSortBy).dismiss()
            }

        }

    }


    /**
     * Opens the bottom filter sheet with tab id 121 and the current filter label. The user's
     * choice comes back through onApply.
     */
    fun showFragment() {

        filterData.putInt("currentTab", 121)
        filterData.putString("filterSeletectedValue", filterSeletectedValue)

        BottomFilterFragmentBellIcon.newInstance(
            filterData
        ).show(
            supportFragmentManager,
            "BootomFilterFragment"
        )
    }

    /**
     * Posts the usage type and date range and fills the screen from the reply. With the default
     * range the request runs from midnight 15 days before today to 23:59:59 yesterday. The
     * callback updates the lists first and then the charts, so a chart error does not undo the
     * lists.
     */
    fun _getUsesApi() {
        var request = RequestUsesEngement(
            RequestUsesEngement.Request(
                RequestUsesEngement.Request.RequestData(
                    usesTypeSelection,
                    endDate + "000000",
                    startDate + "235959"
                )
            )
        )
        // If the secure client cannot be built, apiClient and call3 are null, nothing is sent, and
        // the callback never runs.
        val apiClient =
            ApiClient.getApiClientSecure()?.create(ApiInterface::class.java)

        val call3: Call<EngegementScoreRes>? =
            apiClient?.getUsesEnggagment(token, secretkey, deviceId, request)
        call3?.enqueue(object : Callback<EngegementScoreRes> {
            // A network failure only hides the progress dialog. The totals and charts stay as
            // refreshPage cleared them.
            override fun onFailure(call: Call<EngegementScoreRes>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
            }

            override fun onResponse(
                call: Call<EngegementScoreRes>,
                response: Response<EngegementScoreRes>
            ) {
                ProgressDialogUtils.getInstance().hideProgress()
                // Only a successful reply with a body, a statusCode of "200" and a responseObject
                // updates the screen. Any other status code leaves the cleared view unchanged.
                if (response.isSuccessful && response.body() != null) {
                    // Logs the whole reply as JSON at debug level.
                    Log.d("asaSAsaSAsaS", Gson().toJson(response.body()))
                    if (response.body()?.statusCode == "200") {
                        if (response.body()?.responseObject != null) {

                            var featureUsed: Map<String, Int>? =
                                response.body()?.responseObject?.featureUsed
                            var serviceUsed: Map<String, Int>? =
                                response.body()?.responseObject?.serviceUsed

                            var engagementScore =
                                response.body()?.responseObject?.engagementScore
                            var scoreGraph =
                                response.body()?.responseObject?.scoreGraph

                            // Null maps become empty lists, so the sorts and adapters below run on
                            // empty input instead of null.
                            listForFeatured = featureUsed?.entries?.toList().orEmpty()
                            listForService = serviceUsed?.entries?.toList().orEmpty()

                            val entryList: List<Map.Entry<String, Int>>? =
                                engagementScore?.entries?.toList()
                            val entryListForScoreGraph: List<Map.Entry<String, Int>>? =
                                scoreGraph?.entries?.toList()
                            // Both entry lists are fields filled by the previous response.
                            // Clearing them keeps bars from the last range out of the charts and
                            // out of the page count.
                            grapgScoreEntry?.clear()
                            grapgFeaturedEntry?.clear()
                            // One decimal place in the device's default locale, for example 3.46
                            // shows as 3.5.
                            findViewById<TextView>(R.id.tv_totalengDes).text = String.format(
                                "%.1f",
                                (response.body()?.responseObject?.averageEngagementScore)
                            )
                            findViewById<TextView>(R.id.tv_totalCountDayDes).text =
                                response.body()?.responseObject?.daysUsed.toString()

                            // Counts the score-graph keys, so 15 keys give "Days Used in 15 Days".
                            // A null graph prints "null".
                            findViewById<TextView>(R.id.scoreScoreGraphDays).text =
                                "Days Used in " + scoreGraph?.size + " Days"

                            // Sets the starting order of both lists by each entry's toString text,
                            // which fits the "A - Z" choice that refreshPage selected.
                            Collections.sort(
                                listForService!!
                            ) { o1, o2 -> o1.toString().compareTo(o2.toString()) }
                            Collections.sort(
                                listForFeatured!!
                            ) { o1, o2 -> o1.toString().compareTo(o2.toString()) }
                            // Both adapters are set at once, and the toggle decides which
                            // RecyclerView is visible.
                            adapterEngMentService =
                                listForService?.let {
                                    AdapterEngMentService(
                                        this@CustomerEngagementActivity,
                                        it
                                    )
                                }

                            findViewById<RecyclerView>(R.id.rvUsesAll).adapter =
                                adapterEngMentService
                            adapterEngMentFeature =
                                listForFeatured?.let {
                                    AdapterEngMentFeature(
                                        this@CustomerEngagementActivity,
                                        it
                                    )
                                }

                            findViewById<RecyclerView>(R.id.rvUsesAllFeature).adapter =
                                adapterEngMentFeature

                            // Any error while building the charts is logged and skipped. The
                            // totals and lists set above stay in place.
                            try {
                                //***SummaryGraph***/
                                entryList!!.indices.forEach { i ->
                                    grapgScoreEntry?.add(
                                        BarEntry(
                                            i.toFloat(),
                                            entryList[i].value.toFloat()
                                        )
                                    )

                                }

                                // The summary chart has five fixed labels, "1" to "5".
                                // IndexAxisValueFormatter gives bar i the label i+1, and bars past
                                // the fifth get no label.
                                var xLabelsGraphScore: Array<String> = Array(5) { "" }
                                xLabelsGraphScore = arrayOf("1", "2", "3", "4", "5")

                                setBarChartData(
                                    findViewById<BarChart>(R.id.scoreSummryGraph),
                                    grapgScoreEntry,
                                    1, xLabelsGraphScore
                                )
                                //***ScoreGraph***/

                                if (entryListForScoreGraph != null) {


                                    // One label slot per score-graph key, filled in the loop
                                    // below.
                                    arrXAxisScoreGrpah = Array(entryListForScoreGraph.size) { "" }
                                    // Entries are walked from the last day back while bar x positions count up
                                    var xIndex = 0
                                    for (i in entryListForScoreGraph.indices.reversed()) {

                                        // Each key is written at its own index i, so when the loop
                                        // ends the array is still in map order.
                                        arrXAxisScoreGrpah?.let {
                                            it[i] = entryListForScoreGraph[i].key.toString()

                                        }
                                        grapgFeaturedEntry?.add(
                                            BarEntry(
                                                xIndex.toFloat(),
                                                entryListForScoreGraph[i].value.toFloat()
                                            )
                                        )
                                        xIndex++
                                    }

                                    // Reversing lines the labels up with the bars. For keys [a, b,
                                    // c] the bars are x0=c, x1=b, x2=a, and the reversed array is
                                    // [c, b, a], so label 0 names bar 0.
                                    arrXAxisScoreGrpah?.reverse()
                                    arrXAxisScoreGrpah?.let {
                                        setBarChartDataScore(
                                            findViewById<BarChart>(R.id.scoreScoreGraph),
                                            grapgFeaturedEntry,
                                            1, false, it
                                        )
                                    }

                                }
                                //*** Pagination***/

                                var digit = grapgFeaturedEntry!!.size % 7
                                // Any remainder adds exactly one page, so totalPage is size/7 plus
                                // one when entries are left over. Examples: 14 entries give 2
                                // pages, 15 give 2 + 1 = 3, and 20 give 3.
                                if (digit > 1) {
                                    digit = 1

                                }

                                totalPage = digit + (grapgFeaturedEntry!!.size / 7)

                            } catch (ex: Exception) {
                                Log.d("exception", "Fuel efficiency data")
                            }
                        } else {
                            response.code()
                        }
                    }

                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                    // A 401 that was not successful shows the session-expired popup, which needs
                    // mPref. Other errors only hide the progress dialog.
                    if (response.code() == 401) {
                        mPref?.let {
                            CommonMethods.Companion.dialogtokenPopup(
                                this@CustomerEngagementActivity,
                                it,
                                getString(R.string.invalid_session_expired_people_login_again)
                            )
                        }
                    }


                }
            }
        })

    }


    /**
     * Styles the summary chart: no touch, zoom, highlight or legend, a labelled left axis starting
     * at 0, and x labels along the bottom. setDrawLabels on the left axis is called with false and
     * later with true, and the later call wins.
     */
    private fun setConditionForBarChart(barChart: BarChart) {
        barChart.description.isEnabled = false
        barChart.setPinchZoom(false)
        barChart.setDrawGridBackground(false)
        barChart.setScaleEnabled(false)
        barChart.setHighlightFullBarEnabled(false)
        barChart.legend.isEnabled = false
        barChart.axisLeft.setDrawGridLines(false)
        barChart.axisLeft.setDrawLabels(false)
        barChart.isEnabled = false
        barChart.axisLeft.setDrawAxisLine(true)
        barChart.axisRight.setDrawGridLines(false)
        barChart.axisRight.setDrawLabels(false)
        barChart.axisLeft.setDrawLabels(true)
        barChart.axisRight.setDrawAxisLine(false)
        barChart.axisLeft.textColor = resources.getColor(R.color.charge_grey_color)
        //Set the size of the left axis labels
        barChart.axisLeft.textSize = 11f
        barChart.xAxis.setDrawGridLines(false)
        barChart.xAxis.setDrawLabels(true)
        barChart.xAxis.setDrawAxisLine(true)
        barChart.xAxis.textColor = resources.getColor(R.color.charge_grey_color)
        barChart.xAxis.textSize = 11f
        barChart.setExtraBottomOffset(1f)
        barChart.xAxis.position = XAxis.XAxisPosition.BOTTOM

        // Bars start at 0 because both value axes have a minimum of 0.
        barChart.axisLeft.axisMinimum = 0f
        barChart.axisRight.axisMinimum = 0f

        barChart.xAxis.axisLineWidth = 2f
        barChart.xAxis.axisLineColor = ContextCompat.getColor(this, R.color.divider_color)

        barChart.axisLeft.axisLineWidth = 2f
        barChart.axisLeft.axisLineColor = ContextCompat.getColor(this, R.color.divider_color)
        barChart.setHighlightPerTapEnabled(false)
        barChart.setTouchEnabled(false)
        barChart.setHighlightPerTapEnabled(false)
        barChart.setHighlightPerDragEnabled(false)
        barChart.axisLeft.setDrawLimitLinesBehindData(true)
        barChart.invalidate()
        barChart.refreshDrawableState()
    }

    /**
     * Styles the score chart. The left axis is fixed from 0 to 6 in steps of 1, with a dashed grey
     * line at each whole value from 1 to 6. Axis x labels are turned off, so the visible dates
     * come from the tv_tabel rows that setBarChartDataScore fills.
     */
    private fun setConditionForBarChartScore(barChart: BarChart) {
        barChart.description.isEnabled = false
        barChart.setPinchZoom(false)
        barChart.setScaleEnabled(false)
        barChart.setDrawGridBackground(false)
        barChart.setHighlightFullBarEnabled(false)

        barChart.legend.isEnabled = false
        barChart.axisLeft.setDrawGridLines(false)
        barChart.axisLeft.setDrawLabels(false)
        barChart.axisLeft.setDrawAxisLine(true)

        barChart.axisRight.setDrawGridLines(false)
        barChart.axisRight.setDrawLabels(false)
        barChart.axisLeft.setDrawLabels(true)
        barChart.axisRight.setDrawAxisLine(false)
        barChart.axisLeft.textColor = resources.getColor(R.color.charge_grey_color)
        //Set the size of the left axis labels
        barChart.axisLeft.textSize = 11f

        barChart.axisLeft.axisMinimum = 0f
        // Scores are drawn on a fixed 0 to 6 scale whatever the data holds.
        barChart.axisLeft.axisMaximum = 6f
        barChart.axisLeft.granularity = 1f

        barChart.xAxis.setDrawGridLines(false)
        barChart.xAxis.setDrawLabels(false)
        barChart.xAxis.setDrawAxisLine(true)
        barChart.xAxis.textColor = resources.getColor(R.color.charge_grey_color)
        barChart.xAxis.textSize = 11f
        barChart.setExtraBottomOffset(1f)
        barChart.xAxis.granularity = (1).toFloat()
        barChart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        barChart.xAxis.axisLineWidth = 2f
        barChart.xAxis.axisLineColor = ContextCompat.getColor(this, R.color.divider_color)


        barChart.axisLeft.axisLineWidth = 2f
        barChart.axisLeft.axisLineColor = ContextCompat.getColor(this, R.color.divider_color)
        barChart.setTouchEnabled(false)
        barChart.setHighlightPerTapEnabled(false)
        barChart.setHighlightPerDragEnabled(false)

        barChart.xAxis.isEnabled = true

        // Six lines with the same style, one at each whole value from 1 to 6, with dashes and gaps
        // both 4 long.
        var maxLimitLine1 = LimitLine(1f, "")
        maxLimitLine1.lineColor = Color.LTGRAY
        maxLimitLine1.lineWidth = 1f
        maxLimitLine1.enableDashedLine(4f, 4f, 0f)


        barChart.xAxis.isEnabled = true

        var maxLimitLine2 = LimitLine(2f, "")
        maxLimitLine2.lineColor = Color.LTGRAY
        maxLimitLine2.lineWidth = 1f
        maxLimitLine2.enableDashedLine(4f, 4f, 0f)


        var maxLimitLine3 = LimitLine(3f, "")
        maxLimitLine3.lineColor = Color.LTGRAY
        maxLimitLine3.lineWidth = 1f
        maxLimitLine3.enableDashedLine(4f, 4f, 0f)


        var maxLimitLine4 = LimitLine(4f, "")
        maxLimitLine4.lineColor = Color.LTGRAY
        maxLimitLine4.lineWidth = 1f
        maxLimitLine4.enableDashedLine(4f, 4f, 0f)


        var maxLimitLine5 = LimitLine(5f, "")
        maxLimitLine5.lineColor = Color.LTGRAY
        maxLimitLine5.lineWidth = 1f
        maxLimitLine5.enableDashedLine(4f, 4f, 0f)

        var maxLimitLine6 = LimitLine(6f, "")
        maxLimitLine6.lineColor = Color.LTGRAY
        maxLimitLine6.lineWidth = 1f
        maxLimitLine6.enableDashedLine(4f, 4f, 0f)
        // The lines are added to the left (value) axis and drawn behind the bars.
        val xAxis = barChart.axisLeft

        xAxis.addLimitLine(maxLimitLine1)
        xAxis.addLimitLine(maxLimitLine2)
        xAxis.addLimitLine(maxLimitLine3)
        xAxis.addLimitLine(maxLimitLine4)
        xAxis.addLimitLine(maxLimitLine5)
        xAxis.addLimitLine(maxLimitLine6)
        barChart.axisLeft.setDrawLimitLinesBehindData(true)
        barChart.setHighlightPerTapEnabled(false)
        barChart.invalidate()
        barChart.refreshDrawableState()
    }


    /**
     * Draws the summary chart from yVals, with four dashed guide lines placed between the smallest
     * and largest bar value.
     */
    private fun setBarChartData(
        barChart: BarChart,
        yVals: ArrayList<BarEntry>?, digit: Int, arrAXIS: Array<String>
    ) {

        barChart.setVisibility(View.GONE);
        barChart.setVisibility(View.VISIBLE);
        val intArray = intArrayOf(
            Color.parseColor("#3387FF"),
        )

        // Room for five x labels, which matches the five names in arrAXIS.
        barChart.xAxis.labelCount = 5
        barChart.xAxis.valueFormatter = IndexAxisValueFormatter(arrAXIS)
        // Removes guide lines from an earlier response so they do not pile up on the axis.
        barChart.axisLeft.removeAllLimitLines()
        var maxVal: BarEntry? = null
        var minVal: BarEntry? = null



        // Iterate through the ArrayList of BarEntries to find the maximum value
        for (entry in yVals.orEmpty()) {
            val maxValue = entry.y
            if (maxVal == null || maxVal!!.y < maxValue) {
                maxVal = entry
            }
        }
        for (entry in yVals.orEmpty()) {
            val minValue = entry.y
            if (minVal == null || minVal!!.y > minValue) {
                minVal = entry
            }
        }
        // Both values stay null only when yVals is null or empty, and then no guide lines are
        // drawn.
        if (maxVal != null && minVal != null) {

            val maxValue = maxVal!!.y

            val minValue = minVal!!.y

            // Split the range between minimum and maximum into four steps
            val diffValue = (maxValue - minValue) / 4
            // Example: min 2 and max 10 give a step of 2, with lines at 4, 6, 8 and 10, so the top
            // line sits on the tallest bar. When min equals max, all four lines sit at that value.
            val y1 = minValue + diffValue
            val y2 = y1 + diffValue
            val y3 = y2 + diffValue
            val y4 = y3 + diffValue


            // Create a list of LimitLine objects
            val lineCount = 4
            val limitLines = arrayOf(
                LimitLine(y1, ""),
                LimitLine(y2, ""),
                LimitLine(y3, ""),
                LimitLine(y4, "")

            )


            limitLines.forEach {
                it.lineColor = Color.LTGRAY
                it.lineWidth = 1f
                it.enableDashedLine(4f, 5f, 0f)

            }


            val axisLeft = barChart.axisLeft

            axisLeft.removeAllLimitLines()

            for (limitLine in limitLines) {

                axisLeft.addLimitLine(limitLine)


            }
            // Add every line except the first one a second time
            var idx = 0
            for (limitLine in limitLines) {
                if (idx != 0) {
                    axisLeft.addLimitLine(limitLine)
                }
                idx++

            }

        }


        // If the chart still holds data, only the first set's values are replaced and the chart is
        // told about the change. Otherwise a new set is built. refreshPage calls clear(), which
        // leaves the chart without data, so after a refresh the build branch runs.
        var set1: BarDataSet? = null

        if (barChart.getData() != null &&
            barChart.getData().getDataSetCount() > 0
        ) {

            set1 = barChart.getData().getDataSetByIndex(0) as? BarDataSet
            if (set1 != null) {
                set1!!.setValues(yVals)
            }
            barChart.getData().notifyDataChanged()
            barChart.notifyDataSetChanged()
        } else {
            try {
                set1 = BarDataSet(yVals, "")
                set1.setDrawIcons(false)
                set1.setDrawValues(true);

                val color1 = intArray[0]

                // Five identical gradient entries give the bars one solid blue, because the
                // library cycles this list over the bars.
                val gradientFillList = ArrayList<GradientColor>()
                gradientFillList.add(GradientColor(color1, color1))
                gradientFillList.add(GradientColor(color1, color1))
                gradientFillList.add(GradientColor(color1, color1))
                gradientFillList.add(GradientColor(color1, color1))
                gradientFillList.add(GradientColor(color1, color1))

                set1.gradientColors = gradientFillList
                val dataSets = ArrayList<IBarDataSet>()
                dataSets.clear()
                dataSets.add(set1)
                val data = BarData(dataSets)
                data.setValueFormatter(DefaultValueFormatter2(0))
                data.setValueTextSize(10f);
                data.setValueTextColor(resources.getColor(R.color.dark_blue));
                data.setValueTypeface(Typeface.DEFAULT_BOLD);

                // Each bar takes 0.4 of an x unit, which leaves gaps between neighbouring bars.
                data.setBarWidth(0.4f)
                barChart.setData(data)

            } catch (ex: Exception) {
                Log.d("exception", "Fuel efficiency data")
            }


        }


    }


    /**
     * Draws an x label as two lines. The text before the first newline goes at the given point,
     * and the text after it goes one text size lower and one text size to the right. A label needs
     * at least one newline for the second line to exist.
     */
    class CustomXAxisRenderer(
        viewPortHandler: ViewPortHandler,
        xAxis: XAxis,
        trans: Transformer
    ) : XAxisRenderer(viewPortHandler, xAxis, trans) {

        override fun drawLabel(
            c: Canvas?,
            formattedLabel: String,
            x: Float,
            y: Float,
            anchor: MPPointF?,
            angleDegrees: Float
        ) {
            val lines = formattedLabel.split("\n").toTypedArray()

            val firstLineX = x
            Utils.drawXAxisValue(c, lines[0], firstLineX, y, mAxisLabelPaint, anchor, angleDegrees)

            // Calculate the x-coordinate offset for the second line
            val secondLineX = x + mAxisLabelPaint.textSize
            Utils.drawXAxisValue(
                c,
                lines[1],
                secondLineX,
                y + mAxisLabelPaint.textSize,
                mAxisLabelPaint,
                anchor,
                angleDegrees
            )
        }
    }

    /**
     * Draws one seven-day page of the score chart. It copies the page's entries from yVals,
     * formats their date keys from arr into short and full labels, writes the range text and the
     * tv_tabel rows, pads the page to seven bars, and then sets the chart data. Its argument digit
     * is hidden by a local of value 7, which fixes the page size.
     */
    private fun setBarChartDataScore(
        barChart: BarChart,
        yVals: ArrayList<BarEntry>?, digit: Int, isRefresh: Boolean, arr: Array<String>
    ) {


        barChart.setVisibility(View.GONE);
        barChart.setVisibility(View.VISIBLE);

        var yVals1: ArrayList<BarEntry> = ArrayList()
        yVals1.clear()

        var digit: Int = 7

        var arrDays: Array<String> = Array(digit) { "" }
        var arrDaysFully: Array<String> = Array(digit) { "" }
        // Page n covers indexes (n-1)*7 to n*7-1, so page 2 is 7 to 13. Indexes past the end of
        // yVals are skipped, so the last page can hold fewer than seven entries.
        val toIndex = (pageVcount * 7)
        for (i in toIndex - 7 until toIndex) {

            if (yVals != null && i < yVals.size) {
                yVals1.add(yVals[i])
            }

            val indexToAccess = i

            // Check if the index is within the valid range
            if (arr.size > indexToAccess) {

                // Locale.US keeps the month names in English on every device. The parse pattern
                // expects keys like 2020-01-31. The chart label breaks onto two lines ("31",
                // "Jan"), while the range text stays on one ("31 Jan 2020").
                val originalDateFormat =
                    SimpleDateFormat("dd\nMMM", Locale.US)
                val originalDateFormatFully =
                    SimpleDateFormat("dd MMM yyyy", Locale.US)
                val inputDateString: DateFormat = SimpleDateFormat(
                    "yyyy-MM-dd",
                    Locale.US
                )

                // A key that does not parse as yyyy-MM-dd is logged, and its two label slots stay
                // empty.
                try {

                    // Each branch maps the overall index to a slot from 0 to 6 on the page. Past
                    // 13 it subtracts (pageVcount-1)*7, from 7 to 13 it subtracts 7, and below 7
                    // the index is used as is. Example: page 3 with i = 16 gives slot 2.
                    if (indexToAccess > 13) {
                        var indexToAccess = indexToAccess - ((pageVcount - 1) * 7)
                        var inputDate = inputDateString.parse(arr[i].toString())

                        var outputDateStr = originalDateFormat.format(inputDate)
                        arrDays[indexToAccess] = outputDateStr.toString()

                        var outputDateStrFully = originalDateFormatFully.format(inputDate)
                        arrDaysFully[indexToAccess] = outputDateStrFully.toString()
                    } else if (indexToAccess > 6) {
                        var indexToAccess = indexToAccess - 7
                        var inputDate = inputDateString.parse(arr[i].toString())

                        var outputDateStr = originalDateFormat.format(inputDate)
                        arrDays[indexToAccess] = outputDateStr.toString()
                        var outputDateStrFully = originalDateFormatFully.format(inputDate)
                        arrDaysFully[indexToAccess] = outputDateStrFully.toString()

                    } else {


                        var inputDate = inputDateString.parse(arr[i].toString())

                        var outputDateStr = originalDateFormat.format(inputDate)
                        arrDays[indexToAccess] = outputDateStr.toString()
                        var outputDateStrFully = originalDateFormatFully.format(inputDate)
                        arrDaysFully[indexToAccess] = outputDateStrFully.toString()

                    }


                } catch (ex: Exception) {
                    Log.d("exception", "Fuel efficiency data")
                    ex.printStackTrace()

                    Log.d("textetexttext", Unit.toString())
                }
            }
        }

        // The range text starts at the first slot, or is empty when that slot has no date.
        val StartDateViewFully = arrDaysFully.getOrNull(0) ?: ""

        // lastIndex is taken before the padding below, so it points at the last real day of the
        // page. With one entry the start and end show the same day. With no entries lastIndex is
        // -1 and the end text is empty.
        val lastIndex = yVals1.size - 1
        val EndDateViewFully = arrDaysFully.getOrNull(lastIndex) ?: ""

        findViewById<TextView>(R.id.tvDateChart).text =
            "$StartDateViewFully - $EndDateViewFully"
        // All seven short labels are written first. The size branches further down may overwrite
        // some of them.
        findViewById<TextView>(R.id.tv_tabel1).text = (arrDays[0])

        findViewById<TextView>(R.id.tv_tabel2).text = (arrDays[1])

        findViewById<TextView>(R.id.tv_tabel3).text = (arrDays[2])

        findViewById<TextView>(R.id.tv_tabel4).text = (arrDays[3])

        findViewById<TextView>(R.id.tv_tabel5).text = (arrDays[4])

        findViewById<TextView>(R.id.tv_tabel6).text = (arrDays[5])

        findViewById<TextView>(R.id.tv_tabel7).text = (arrDays[6])

        // Renumber the page's bars from 0 and pad the page to seven bars with hidden entries
        if (yVals1.size == 6) {
            try {
                yVals1.set(0, BarEntry(0f, yVals1.get(0).y))
                yVals1.set(1, BarEntry(1f, yVals1.get(1).y))
                yVals1.set(2, BarEntry(2f, yVals1.get(2).y))
                yVals1.set(3, BarEntry(3f, yVals1.get(3).y))
                yVals1.set(4, BarEntry(4f, yVals1.get(4).y))
                yVals1.set(5, BarEntry(5f, yVals1.get(5).y))
                // Padding bars carry y = -1, below the axis minimum of 0, so they fill slots
                // without a bar rising above the axis.
                yVals1.add(BarEntry(6f, -1f))
            } catch (ex: Exception) {
            }
        } else if (yVals1.size == 5) {
            try {
                yVals1.set(0, BarEntry(0f, yVals1.get(0).y))
                yVals1.set(1, BarEntry(1f, yVals1.get(1).y))
                yVals1.set(2, BarEntry(2f, yVals1.get(2).y))
                yVals1.set(3, BarEntry(3f, yVals1.get(3).y))
                yVals1.set(4, BarEntry(4f, yVals1.get(4).y))
                yVals1.add(BarEntry(6f, -1f))
                yVals1.add(BarEntry(6f, -1f))
            } catch (ex: Exception) {
            }
        } else if (yVals1.size == 4) {
            try {
                yVals1.set(0, BarEntry(0f, yVals1.get(0).y))
                yVals1.set(1, BarEntry(1f, yVals1.get(1).y))
                yVals1.set(2, BarEntry(2f, yVals1.get(2).y))
                yVals1.set(3, BarEntry(3f, yVals1.get(3).y))
                yVals1.add(BarEntry(6f, -1f))
                yVals1.add(BarEntry(6f, -1f))
                yVals1.add(BarEntry(6f, -1f))
            } catch (ex: Exception) {
            }
        } else if (yVals1.size == 3) {
            try {
                yVals1.set(0, BarEntry(0f, yVals1.get(0).y))
                yVals1.set(1, BarEntry(1f, yVals1.get(1).y))
                yVals1.set(2, BarEntry(2f, yVals1.get(2).y))
                yVals1.add(BarEntry(6f, -1f))
                yVals1.add(BarEntry(6f, -1f))
                yVals1.add(BarEntry(6f, -1f))
                yVals1.add(BarEntry(6f, -1f))
            } catch (ex: Exception) {
            }
        } else if (yVals1.size == 2) {
            try {
                yVals1.set(0, BarEntry(0f, yVals1.get(0).y))
                yVals1.set(1, BarEntry(1f, yVals1.get(1).y))
                yVals1.add(BarEntry(6f, -1f))
                yVals1.add(BarEntry(6f, -1f))
                yVals1.add(BarEntry(6f, -1f))
                yVals1.add(BarEntry(6f, -1f))
                yVals1.add(BarEntry(6f, -1f))
            } catch (ex: Exception) {
            }
        } else if (yVals1.size == 1) {
            try {
                // With a single entry, the padding bars take x positions 1 to 6, so all seven
                // slots are used.
                yVals1.set(0, BarEntry(0f, yVals1.get(0).y))
                yVals1.add(BarEntry(1f, -1f))
                yVals1.add(BarEntry(2f, -1f))
                yVals1.add(BarEntry(3f, -1f))
                yVals1.add(BarEntry(4f, -1f))
                yVals1.add(BarEntry(5f, -1f))
                yVals1.add(BarEntry(6f, -1f))
            } catch (ex: Exception) {
            }
        }


        // Picks the label row laid out for the size after padding, shows it, and hides the other
        // rows.
        when (yVals1.size) {
            7 -> {
                findViewById<LinearLayout>(R.id.barLayout4Label).visibility = View.GONE
                findViewById<LinearLayout>(R.id.barLayoutAllLabel).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.barLayout5Label).visibility = View.GONE
                findViewById<LinearLayout>(R.id.barLayout3Label).visibility = View.GONE
                findViewById<LinearLayout>(R.id.barLayout6Label).visibility = View.GONE
                findViewById<LinearLayout>(R.id.barLayout2Label).visibility = View.GONE
            }
            1 -> {
                findViewById<LinearLayout>(R.id.barLayout4Label).visibility = View.GONE
                findViewById<LinearLayout>(R.id.barLayoutAllLabel).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.barLayout5Label).visibility = View.GONE
                findViewById<LinearLayout>(R.id.barLayout3Label).visibility = View.GONE
                findViewById<LinearLayout>(R.id.barLayout6Label).visibility = View.GONE
                findViewById<LinearLayout>(R.id.barLayout2Label).visibility = View.GONE

                // The single day's label moves to the fourth of seven slots, and the other six are
                // blanked.
                findViewById<TextView>(R.id.tv_tabel4).text = (arrDays[0])

                findViewById<TextView>(R.id.tv_tabel1).text = ("")

                findViewById<TextView>(R.id.tv_tabel2).text = ("")

                findViewById<TextView>(R.id.tv_tabel3).text = ("")

                findViewById<TextView>(R.id.tv_tabel7).text = ("")

                findViewById<TextView>(R.id.tv_tabel6).text = ("")

                findViewById<TextView>(R.id.tv_tabel5).text = ("")

            }
            2 -> {
                try {
                    findViewById<LinearLayout>(R.id.barLayout4Label).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.barLayoutAllLabel).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.barLayout5Label).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.barLayout3Label).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.barLayout6Label).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.barLayout2Label).visibility = View.VISIBLE

                    findViewById<TextView>(R.id.tv_tabel21).text = (arrDays[0])

                    findViewById<TextView>(R.id.tv_tabe22).text = (arrDays[1])


                } catch (ex: Exception) {
                    Log.d("exception", "Fuel efficiency data")

                }
            }
            3 -> {
                try {

                    findViewById<LinearLayout>(R.id.barLayout4Label).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.barLayoutAllLabel).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.barLayout5Label).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.barLayout3Label).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.barLayout2Label).visibility = View.GONE

                    findViewById<TextView>(R.id.tv_tabel31).text = (arrDays[0])

                    findViewById<TextView>(R.id.tv_tabe32).text = (arrDays[1])

                    findViewById<TextView>(R.id.tv_tabel33).text = (arrDays[2])

                } catch (ex: Exception) {
                    Log.d("exception", "Fuel efficiency data")

                }
            }
            4 -> {
                try {
                    findViewById<LinearLayout>(R.id.barLayout4Label).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.barLayoutAllLabel).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.barLayout5Label).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.barLayout3Label).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.barLayout2Label).visibility = View.GONE

                    findViewById<TextView>(R.id.tv_tabel14).text = (arrDays[0])

                    findViewById<TextView>(R.id.tv_tabe24).text = (arrDays[1])

                    findViewById<TextView>(R.id.tv_tabel34).text = (arrDays[2])

                    findViewById<TextView>(R.id.tv_tabel44).text = (arrDays[3])

                } catch (ex: Exception) {
                }
            }
            5 -> {
                try {
                    findViewById<LinearLayout>(R.id.barLayout4Label).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.barLayoutAllLabel).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.barLayout5Label).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.barLayout3Label).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.barLayout2Label).visibility = View.GONE

                    findViewById<TextView>(R.id.tv_tabel15).text = (arrDays[0])

                    findViewById<TextView>(R.id.tv_tabe25).text = (arrDays[1])

                    findViewById<TextView>(R.id.tv_tabel35).text = (arrDays[2])

                    findViewById<TextView>(R.id.tv_tabel45).text = (arrDays[3])

                    findViewById<TextView>(R.id.tv_tabel55).text = (arrDays[4])

                } catch (ex: Exception) {
                    Log.d("exception", "Fuel efficiency data")

                }
            }
            6 -> {
                try {
                    findViewById<LinearLayout>(R.id.barLayout4Label).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.barLayoutAllLabel).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.barLayout5Label).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.barLayout6Label).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.barLayout3Label).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.barLayout2Label).visibility = View.GONE

                    findViewById<TextView>(R.id.tv_tabel61).text = (arrDays[0])

                    findViewById<TextView>(R.id.tv_tabe62).text = (arrDays[1])

                    findViewById<TextView>(R.id.tv_tabel63).text = (arrDays[2])

                    findViewById<TextView>(R.id.tv_tabel64).text = (arrDays[3])

                    findViewById<TextView>(R.id.tv_tabel65).text = (arrDays[4])

                    findViewById<TextView>(R.id.tv_tabel66).text = (arrDays[5])

                } catch (ex: Exception) {
                }
            }
        }

        // Seven x positions are labelled from arrDays through CustomXAxisValueFormatter, rotated
        // -45 degrees. Drawing of these labels stays switched off by setConditionForBarChartScore.
        barChart.xAxis.labelCount = 7
        barChart.xAxis.valueFormatter =
            CustomXAxisValueFormatter(arrDays)
        barChart.xAxis.labelRotationAngle = -45F
        var set1: BarDataSet? = null

        val intArray = intArrayOf(
            Color.parseColor("#3387FF"),
        )
        if (barChart.getData() != null &&
            barChart.getData().getDataSetCount() > 0
        ) {

            // Replaces only the first set's values. This path is taken when the chart was not
            // cleared since its last data.
            set1 = barChart.getData().getDataSetByIndex(0) as? BarDataSet
            if (set1 != null) {
                set1!!.setValues(yVals1)
            }
            barChart.getData().notifyDataChanged()
            barChart.notifyDataSetChanged()
        } else {
            try {


                set1 = BarDataSet(yVals1, "")
                set1.setDrawIcons(false)
                set1.setDrawValues(true);
                val color1 = intArray[0]

                val gradientFillList = ArrayList<GradientColor>()
                gradientFillList.add(GradientColor(color1, color1))
                gradientFillList.add(GradientColor(color1, color1))
                gradientFillList.add(GradientColor(color1, color1))
                gradientFillList.add(GradientColor(color1, color1))
                gradientFillList.add(GradientColor(color1, color1))

                set1.gradientColors = gradientFillList
                val dataSets = ArrayList<IBarDataSet>()
                dataSets.clear()
                dataSets.add(set1)
                val data = BarData(dataSets)
                // y axis value
                data.setValueFormatter(DefaultValueFormatter2(0))
                data.setValueTextSize(10f);
                data.setValueTextColor(resources.getColor(R.color.dark_blue));
                data.setValueTypeface(Typeface.DEFAULT_BOLD);

                data.setBarWidth(0.4f)
                barChart.setData(data)
                // The page buttons pass true, so the new page draws at once. The response callback
                // passes false.
                if (isRefresh) {
                    barChart.invalidate()

                }

            } catch (ex: Exception) {
                Log.d("exception", "Fuel efficiency data")

            }
        }
    }

    /**
     * Turns an x value into an index by truncation, so 2.9 gives 2. Indexes outside the array,
     * such as -1 or 7 with seven labels, give an empty label.
     */
    private class CustomXAxisValueFormatter(private val labels: Array<String>) :
        ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            val index = value.toInt()
            return if (index >= 0 && index < labels.size) {
                labels[index]
            } else {
                ""
            }
        }
    }


    /**
     * Passes the tracker code unchanged to VehicleUsageTrackerAPI.
     */
    fun hitTrackerApi(value: String) {

        VehicleUsageTrackerAPI(value)


    }

    /**
     * Clears the screen and starts a new request. It needs sortByOption filled first, because it
     * selects index 0. istabChange false also resets filterSeletectedValue to "Past 15 Days", and
     * isFrstCall true skips the scroll to the top. Any error is swallowed, which can leave the
     * request unsent.
     */
    fun refreshPage(istabChange: Boolean, isFrstCall: Boolean) {

        try {

            findViewById<TextView>(R.id.tv_totalengDes).text = ""
            findViewById<TextView>(R.id.tv_totalCountDayDes).text = ""

            findViewById<BarChart>(R.id.scoreSummryGraph).clear()
            findViewById<BarChart>(R.id.scoreScoreGraph).clear()
            // Empty no-data text keeps both cleared charts blank while the request runs.
            findViewById<BarChart>(R.id.scoreSummryGraph).setNoDataText("")
            findViewById<BarChart>(R.id.scoreScoreGraph).setNoDataText("")
            // Checking the toggle shows the services list. When the state really changes and the
            // listener is attached, onCheckedChanged runs too.
            findViewById<AppCompatToggleButton>(R.id.toggleWR_EOSR_eng).isChecked = true
            spnrSortByText = sortByOption.get(0)
            findViewById<PowerSpinnerView>(R.id.spnrSortBy).selectItemByIndex(0)
            if (!istabChange) {
                filterSeletectedValue = "Past 15 Days"

            }

            _getUsesApi()
            if (!isFrstCall) {
                // After 100 ms on the main thread, both scroll calls move the scroll view back to
                // its top.
                Handler().postDelayed(
                    {

                        findViewById<NestedScrollView>(R.id.nestedScrollViewListnerScore).fullScroll(
                            View.FOCUS_UP
                        )
                        findViewById<NestedScrollView>(R.id.nestedScrollViewListnerScore).smoothScrollTo(
                            0,
                            0
                        );

                    },
                    100
                )
            }


        } catch (ex: Exception) {

        }

    }

    /**
     * Applies the filter sheet's choice. It sets the date range from value, replaces the chip with
     * one label, stores the label for the next sheet and refreshes. Matching is by substring and
     * tested in order, so "15 Days" is checked before "30 Days" and then any value holding "90".
     */
    override fun onApply(
        vehicleTxt: String,
        durationTxt: String,
        value: String,
        isDate: Boolean,
        std: String,
        end: String
    ) {


        pageVcount = 1
        // Same range as the default: yesterday back 14 more days, 15 days in all.
        if (value.contains("15 Days")) {
            val currentDate = Calendar.getInstance()
            currentDate.add(Calendar.DATE, -1)
            startDate = dateFormat.format(currentDate.time)

            currentDate.add(Calendar.DATE, -14)
            endDate = dateFormat.format(currentDate.time)
            findViewById<TagContainerLayout>(R.id.filter_chip_group_eng).removeAllTags()

            findViewById<TagContainerLayout>(R.id.filter_chip_group_eng)
                .addTag("Past 15 Days", 0)

        } else if (value.contains("30 Days")) {
            // Yesterday and 29 days before it, so 30 days ending yesterday.
            val currentDate = Calendar.getInstance()
            currentDate.add(Calendar.DATE, -1)
            startDate = dateFormat.format(currentDate.time)

            currentDate.add(Calendar.DATE, -29)
            endDate = dateFormat.format(currentDate.time)
            findViewById<TagContainerLayout>(R.id.filter_chip_group_eng).removeAllTags()

            findViewById<TagContainerLayout>(R.id.filter_chip_group_eng)
                .addTag("Past 30 Days", 0)
        } else if (value.contains("90")) {
            // Unlike the other presets, this range ends today: today and 89 days back, 90 days
            // including today.
            val currentDate = Calendar.getInstance()
            currentDate.add(Calendar.DATE, 0)
            startDate = dateFormat.format(currentDate.time)

            currentDate.add(Calendar.DATE, -89)
            endDate = dateFormat.format(currentDate.time)
            findViewById<TagContainerLayout>(R.id.filter_chip_group_eng).removeAllTags()

            findViewById<TagContainerLayout>(R.id.filter_chip_group_eng)
                .addTag("Past 90 Days", 0)
        } else {
            // A custom range stores end as the later bound, startDate, and std as the earlier
            // bound, endDate. The chip shows value as it came in.
            if (isDate) {
                startDate = end
                endDate = std
                findViewById<TagContainerLayout>(R.id.filter_chip_group_eng).removeAllTags()

                findViewById<TagContainerLayout>(R.id.filter_chip_group_eng)
                    .addTag(value, 0)
            } else {
                // Any other preset value falls back to the default 15 days ending yesterday.
                val currentDate = Calendar.getInstance()
                currentDate.add(Calendar.DATE, -1)
                startDate = dateFormat.format(currentDate.time)

                currentDate.add(Calendar.DATE, -14)
                endDate = dateFormat.format(currentDate.time)
                findViewById<TagContainerLayout>(R.id.filter_chip_group_eng).removeAllTags()

                findViewById<TagContainerLayout>(R.id.filter_chip_group_eng)
                    .addTag("Past 15 Days", 0)
            }

        }

        // An empty value stores the default label, so the next sheet opens on "Past 15 Days".
        if (value.length == 0) {
            filterSeletectedValue = "Past 15 Days"

        } else {
            filterSeletectedValue = value
        }
        antTouchEnable = antTouchEnable + 3
        // istabChange true keeps the label stored just above. isFrstCall false scrolls the page to
        // the top.
        refreshPage(true, false)

    }

    override fun setBottomView() {

    }

    /**
     * Formats axis values as whole numbers in the default locale, for example 2.6 shows as 3. Zero
     * returns the text "0" built through a SpannableString.
     */
    class CustomValueFormatter : ValueFormatter() {
        override fun getFormattedValue(value: Float, axis: AxisBase?): String {
            // Set the background color for the label
            if (value == 0f) {
                val spannable = SpannableString("0")
                spannable.setSpan(
                    BackgroundColorSpan(Color.BLACK),
                    0, spannable.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                return spannable.toString()
            } else {

                return String.format("%.0f", value)
            }

        }

    }


}
