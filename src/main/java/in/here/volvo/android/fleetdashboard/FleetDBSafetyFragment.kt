/*
 * Shows safety KPIs for the fleet dashboard: over-speeding and neutral-driving percentages on
 * three circular rings each, and harsh acceleration, harsh braking, over-revving and average speed
 * on three-bar charts, with day3 in the first slot and day1 in the last. The fragment registers
 * itself with FleetDBActivity as both filter callback and data callback. getFleetDbChartData fills
 * the rings and charts, and filterKpiSafety decides which KPI sections stay visible. Flipping a
 * KPI toggle resets paging, forces the other toggles back on and requests that KPI's vehicle list.
 * That list returns sorted highest first and is shown three rows per page, using paging fields
 * shared by all six lists.
 */
package `in`.here.volvo.android.fleetdashboard

import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import android.widget.ToggleButton

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.model.GradientColor
import com.google.gson.Gson
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import java.util.Locale

import `in`.here.volvo.android.R
import `in`.here.volvo.android.fleetdashboard.interfaces.FilterInterface
import `in`.here.volvo.android.fleetdashboard.interfaces.FleetDbInterface
import `in`.here.volvo.android.fleetdashboard.model.fleetdb.FleetResponse
import `in`.here.volvo.android.fleetdashboard.model.fleetdb.Performances
import `in`.here.volvo.android.fleetdashboard.model.fleetdb.ViewPilotPerformance
import `in`.here.volvo.android.productivityservices.utils.AppHelperMethod
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.VECVNumberUtils
import `in`.here.volvo.android.utils.chart.DefaultValueFormatter2

/**
 * The fragment is its own listener for every toggle and arrow click, and its own FilterInterface
 * and FleetDbInterface. The activity therefore reaches back into this same instance for chart
 * data, vehicle lists and filter changes. Chart type codes used throughout are 1 over-speed, 2
 * harsh acceleration, 3 harsh braking, 6 over-revving, 7 neutral driving and 8 average speed. The
 * numbered view ids (previous1, rvCountList6, paginationLayout8 and so on) follow the same codes.
 */
class FleetDBSafetyFragment : Fragment(), FilterInterface, View.OnClickListener,
    FleetDbInterface, CompoundButton.OnCheckedChangeListener {
    /**
     * Code of the KPI whose vehicle list arrived last, stored by getViewPilotPerformanceData. The
     * previous and next handlers pass it on, so a page change refills that KPI's list whichever
     * arrow pair was tapped.
     */
    var chartType = 0
    /**
     * Zero-based index of the current page, kept one below page by the arrow handlers. It is
     * shared by all six lists, so paging one KPI and then opening another would carry the index
     * over; onCheckedChanged calls resetValue first for that reason.
     */
    var count = 0

    /**
     * Exclusive end of the current page window in pilotPerformanceData, paired with startIndex.
     * With capSize 3 and page 2 the window is 3 until 6.
     */
    var endIndex: Int = 0
    /**
     * Set only in onAttach and only when the host is a FleetDBActivity. It is lateinit, so any
     * access before that throws, and the surrounding try blocks absorb the throw.
     */
    lateinit var fleetDBActivity: FleetDBActivity

    /**
     * Both callbacks point at this fragment once onActivityCreated runs, and are handed to the
     * activity so its results come back here.
     */
    lateinit var filterInterface: FilterInterface
    lateinit var fleetDbInterface: FleetDbInterface
    /**
     * True once setValueInpagination has split a list into pages, false for lists of capSize rows
     * or fewer and after resetValue. It is passed to ViewPoorPerformerAdapter with each page.
     */
    var isPaginationApplied = false
    /**
     * Full vehicle list for the current KPI, sorted by value descending. Every page is a subList
     * window of it, and setViewPilotPerformanceData reads its size to decide whether the
     * pagination bar shows.
     */
    lateinit var pilotPerformanceData: List<ViewPilotPerformance>
    var startIndex: Int = 0
    /**
     * Three solid colours used as the bar fills in setBarChartData, where each GradientColor gets
     * the same start and end colour. MPAndroidChart picks them by entry index, so the first,
     * second and third bars take these in order.
     */
    val dataColor = intArrayOf(
        Color.parseColor("#FF8091"),
        Color.parseColor("#FFBD5A"),
        Color.parseColor("#3387FF")
    )
    /**
     * Remembered KPI selection from the filter. When a chart refresh arrives with an empty KPI
     * list, getFleetDbChartData copies this back into showKPIsList, so the selection survives data
     * reloads.
     */
    var showKPIsListForFilterSafty = arrayListOf<String>()
    /**
     * Page numbers 1 to totalPageCount, given to CountAdapter whenever the arrows move so the page
     * strip is rebuilt with the current index.
     */
    var countList: ArrayList<Int> = arrayListOf()
    /**
     * Rows per page; resetValue puts it back to 3. A list of more than capSize rows is paginated
     * and a list of capSize or fewer is shown whole.
     */
    var capSize: Int = 3
    /**
     * One-based page number; the window bounds are derived from it as page * capSize.
     */
    var page: Int = 1
    /**
     * Number of pages from the ceiling division in setValueInpagination. The next arrow stops when
     * count + 1 reaches it.
     */
    var totalPageCount: Int = 1
    /**
     * Passed to every ViewPoorPerformerAdapter; this class only ever assigns it true.
     */
    var isMore: Boolean = true
    /**
     * day1 total engine hours formatted with one decimal, handed to the list adapter with each
     * page.
     */
    var totalEngineHours: String = ""

    /**
     * KPI names currently allowed on screen. When it is non-empty, setEligibleVehicle sets each
     * section's visibility from whether the section's title string is in this list.
     */
    val showKPIsList = arrayListOf<String>()
    /**
     * Bar entries for the four bar charts, x positions 0, 1 and 2 for day3, day2 and day1. They
     * are cleared and refilled on every chart refresh.
     */
    var harshUsage = ArrayList<BarEntry>()
    var harshUsageBraking = ArrayList<BarEntry>()
    var overRevving = ArrayList<BarEntry>()
    var averageSpeed = ArrayList<BarEntry>()

    /**
     * Inflates the safety layout without attaching it, since the fragment manager adds the
     * returned view to the container itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fleet_dashboard_safety, container, false)
    }

    /**
     * Wiring happens here rather than in onCreateView because viewInitialization uses requireView
     * and the activity reference set in onAttach. Any exception is only printed.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        try {
            super.onActivityCreated(savedInstanceState)

            // Both callbacks must be assigned before viewInitialization, which passes them to the
            // activity; using a lateinit field before assignment would throw.
            fleetDbInterface = this
            filterInterface = this

            viewInitialization()
        } catch (e: Exception) {
            println(e.message)
        }

    }

    /**
     * Registers the filter callback, attaches listeners to the six toggles and twelve arrows,
     * styles the four bar charts and then asks the activity for graph data. Chart styling comes
     * before the data request so that data delivered in response lands on configured charts.
     */
    private fun viewInitialization() {
        try {
            // Hands this fragment to the activity as its FilterInterface, so safety filter changes
            // arrive in filterKpiSafety.
            if (filterInterface != null) {
                fleetDBActivity.initFilterInterface(filterInterface)
            }
            // All six toggles report to onCheckedChanged, which tells them apart by view id.
            requireView().findViewById<ToggleButton>(R.id.toggleOS)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<ToggleButton>(R.id.toggleND)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<ToggleButton>(R.id.toggleHA)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<ToggleButton>(R.id.toggleHB)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<ToggleButton>(R.id.toggleOR)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<ToggleButton>(R.id.toggleAS)
                .setOnCheckedChangeListener(this)
            // Arrow ids carry the KPI codes 1, 2, 3, 6, 8 and 7, so onClick can find the matching
            // page strip by the same number.
            requireView().findViewById<TextView>(R.id.previous1).setOnClickListener(this)
            requireView().findViewById<TextView>(R.id.previous2).setOnClickListener(this)
            requireView().findViewById<TextView>(R.id.previous3).setOnClickListener(this)
            requireView().findViewById<TextView>(R.id.previous6).setOnClickListener(this)
            requireView().findViewById<TextView>(R.id.previous8).setOnClickListener(this)
            requireView().findViewById<TextView>(R.id.previous7).setOnClickListener(this)

            requireView().findViewById<TextView>(R.id.next1).setOnClickListener(this)
            requireView().findViewById<TextView>(R.id.next2).setOnClickListener(this)
            requireView().findViewById<TextView>(R.id.next3).setOnClickListener(this)
            requireView().findViewById<TextView>(R.id.next6).setOnClickListener(this)
            requireView().findViewById<TextView>(R.id.next8).setOnClickListener(this)
            requireView().findViewById<TextView>(R.id.next7).setOnClickListener(this)

            // Blank no-data text keeps the charts empty instead of showing MPAndroidChart's
            // default message before data arrives or after clear().
            requireView().findViewById<BarChart>(R.id.harshUsageBarChart).setNoDataText("")
            requireView().findViewById<BarChart>(R.id.harshUsageBrakingBarChart).setNoDataText("")
            requireView().findViewById<BarChart>(R.id.overRevvingBarChart).setNoDataText("")
            requireView().findViewById<BarChart>(R.id.averageSpeedBarChart).setNoDataText("")

            // Each chart gets the same non-interactive styling; setBarChartData later only
            // supplies entries and x-axis labels.
            val chartHarshUsage = requireView().findViewById<BarChart>(R.id.harshUsageBarChart)
            setConditionForBarChart(chartHarshUsage)
            val chartHarshUsageBraking =
                requireView().findViewById<BarChart>(R.id.harshUsageBrakingBarChart)
            setConditionForBarChart(chartHarshUsageBraking)
            val chartOverRevving =
                requireView().findViewById<BarChart>(R.id.overRevvingBarChart)
            setConditionForBarChart(chartOverRevving)
            val chartAverageSpeed =
                requireView().findViewById<BarChart>(R.id.averageSpeedBarChart)
            setConditionForBarChart(chartAverageSpeed)
            // Passes this fragment as the FleetDbInterface to the activity's graph data request;
            // getFleetDbChartData is the override that fills the rings and charts.
            fleetDBActivity.getGraphData(fleetDbInterface)
            // Shows eligible-vehicle counts and section visibility from whatever the activity
            // already holds, before any chart data is delivered.
            setEligibleVehicle()
        } catch (e: java.lang.Exception) {
            println(e.message)
        }
    }

    /**
     * Runs two passes over the six KPI sections. First each eligible-vehicle count text is set and
     * the section is shown or hidden from that count through AppHelperMethod. Then, only if
     * showKPIsList has entries, each section's visibility is set again from list membership, so
     * the filter pass wins. It is called after every chart refresh and filter change.
     */
    private fun setEligibleVehicle() {
        try {
            // The cast throws if the host is not a FleetDBActivity, and the catch below absorbs
            // it. eligibleVehicle may be null, and the safe calls then pass null counts to the
            // helpers.
            val eligibleVehicle = (activity as FleetDBActivity).eligibleVehicle
            requireView().findViewById<TextView>(R.id.tvOSTotalElgVeh)
                .setText(
                    AppHelperMethod.setEligibleVehicleCount(eligibleVehicle?.sizeOfOverSpeed)
                )
            requireView().findViewById<TextView>(R.id.tvNDTotalElgVeh)
                .setText(
                    AppHelperMethod.setEligibleVehicleCount(eligibleVehicle?.sizeOfNeutralDrivingPercent)
                )
            requireView().findViewById<TextView>(R.id.tvHATotalElgVeh)
                .setText(
                    AppHelperMethod.setEligibleVehicleCount(eligibleVehicle?.sizeOfHarshAcceleration)
                )
            requireView().findViewById<TextView>(R.id.tvHBTotalElgVeh)
                .setText(
                    AppHelperMethod.setEligibleVehicleCount(eligibleVehicle?.sizeOfHarshBraking)
                )
            requireView().findViewById<TextView>(R.id.tvORTotalElgVeh)
                .setText(
                    AppHelperMethod.setEligibleVehicleCount(eligibleVehicle?.sizeOfOverRevving)
                )
            requireView().findViewById<TextView>(R.id.tvASTotalElgVeh)
                .setText(
                    AppHelperMethod.setEligibleVehicleCount(eligibleVehicle?.sizeOfAverageSpeed)
                )

            // Count-based visibility for each section; with an empty showKPIsList these settings
            // are final.
            requireView().findViewById<LinearLayout>(R.id.llOSMain)
                .setVisibility(
                    AppHelperMethod.showHideViewOnInt(
                        eligibleVehicle?.sizeOfOverSpeed
                    )
                )
            requireView().findViewById<LinearLayout>(R.id.llNDMain)
                .setVisibility(
                    AppHelperMethod.showHideViewOnInt(
                        eligibleVehicle?.sizeOfNeutralDrivingPercent
                    )
                )
            requireView().findViewById<LinearLayout>(R.id.llHAMain)
                .setVisibility(
                    AppHelperMethod.showHideViewOnInt(
                        eligibleVehicle?.sizeOfHarshAcceleration
                    )
                )
            requireView().findViewById<LinearLayout>(R.id.llHBMain)
                .setVisibility(
                    AppHelperMethod.showHideViewOnInt(
                        eligibleVehicle?.sizeOfHarshBraking
                    )
                )
            requireView().findViewById<LinearLayout>(R.id.llASMain)
                .setVisibility(
                    AppHelperMethod.showHideViewOnInt(
                        eligibleVehicle?.sizeOfAverageSpeed
                    )
                )
            requireView().findViewById<LinearLayout>(R.id.llORMain)
                .setVisibility(
                    AppHelperMethod.showHideViewOnInt(
                        eligibleVehicle?.sizeOfOverRevving
                    )
                )

            // Filter pass. Matching uses the localized string resource text, so names in
            // showKPIsList must equal these strings exactly for their sections to be chosen.
            if (showKPIsList.size > 0) {
                requireView().findViewById<LinearLayout>(R.id.llOSMain)
                    .setVisibility(
                        AppHelperMethod.showHideViewOnList(
                            showKPIsList,
                            requireContext().resources.getString(R.string.over_speed_at_60)
                        )
                    )
                requireView().findViewById<LinearLayout>(R.id.llNDMain)
                    .setVisibility(
                        AppHelperMethod.showHideViewOnList(
                            showKPIsList,
                            requireContext().resources.getString(R.string.neutral_driving_kpi)
                        )
                    )
                requireView().findViewById<LinearLayout>(R.id.llHAMain)
                    .setVisibility(
                        AppHelperMethod.showHideViewOnList(
                            showKPIsList,
                            requireContext().resources.getString(R.string.harsh_acc)
                        )
                    )
                requireView().findViewById<LinearLayout>(R.id.llHBMain)
                    .setVisibility(
                        AppHelperMethod.showHideViewOnList(
                            showKPIsList,
                            requireContext().resources.getString(R.string.harsh_braking)
                        )
                    )
                requireView().findViewById<LinearLayout>(R.id.llASMain)
                    .setVisibility(
                        AppHelperMethod.showHideViewOnList(
                            showKPIsList,
                            requireContext().resources.getString(R.string.average_speed)
                        )
                    )
                requireView().findViewById<LinearLayout>(R.id.llORMain)
                    .setVisibility(
                        AppHelperMethod.showHideViewOnList(
                            showKPIsList,
                            requireContext().resources.getString(R.string.over_revving)
                        )
                    )
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * When the fragment stops, every toggle is put back to checked. Any toggle that was unchecked
     * changes state here and fires onCheckedChanged, which resets paging and requests that KPI's
     * list again.
     */
    override fun onStop() {
        try {
            super.onStop()

            requireView().findViewById<ToggleButton>(R.id.toggleOS).setChecked(true)
            requireView().findViewById<ToggleButton>(R.id.toggleND).setChecked(true)
            requireView().findViewById<ToggleButton>(R.id.toggleHA).setChecked(true)
            requireView().findViewById<ToggleButton>(R.id.toggleHB).setChecked(true)
            requireView().findViewById<ToggleButton>(R.id.toggleOR).setChecked(true)
            requireView().findViewById<ToggleButton>(R.id.toggleAS).setChecked(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Routes each arrow to the paging helper with its partner arrow and the page-number
     * RecyclerView of the same code. The previous handler greys the previous arrow at page one,
     * and the next handler greys the next arrow at the last page.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.previous1 -> {
                var previous = requireView().findViewById<TextView>(R.id.previous1)
                var next = requireView().findViewById<TextView>(R.id.next1)
                var recyclerView = requireView().findViewById<RecyclerView>(R.id.rvCountList1)
                onClickOfPrevious(previous, next, recyclerView)
            }
            R.id.previous2 -> {
                var previous = requireView().findViewById<TextView>(R.id.previous2)
                var next = requireView().findViewById<TextView>(R.id.next2)
                var recyclerView = requireView().findViewById<RecyclerView>(R.id.rvCountList2)
                onClickOfPrevious(previous, next, recyclerView)

            }
            R.id.previous3 -> {
                var previous = requireView().findViewById<TextView>(R.id.previous3)
                var next = requireView().findViewById<TextView>(R.id.next3)
                var recyclerView = requireView().findViewById<RecyclerView>(R.id.rvCountList3)
                onClickOfPrevious(previous, next, recyclerView)

            }
            R.id.previous6 -> {
                var previous = requireView().findViewById<TextView>(R.id.previous6)
                var next = requireView().findViewById<TextView>(R.id.next6)
                var recyclerView = requireView().findViewById<RecyclerView>(R.id.rvCountList6)
                onClickOfPrevious(previous, next, recyclerView)

            }

            R.id.previous8 -> {
                var previous = requireView().findViewById<TextView>(R.id.previous8)
                var next = requireView().findViewById<TextView>(R.id.next8)
                var recyclerView = requireView().findViewById<RecyclerView>(R.id.rvCountList8)
                onClickOfPrevious(previous, next, recyclerView)
            }

            R.id.previous7 -> {
                var previous = requireView().findViewById<TextView>(R.id.previous7)
                var next = requireView().findViewById<TextView>(R.id.next7)
                var recyclerView = requireView().findViewById<RecyclerView>(R.id.rvCountList7)
                onClickOfPrevious(previous, next, recyclerView)
            }



            R.id.next1 -> {
                var next = requireView().findViewById<TextView>(R.id.next1)
                var previous = requireView().findViewById<TextView>(R.id.previous1)
                var recyclerView = requireView().findViewById<RecyclerView>(R.id.rvCountList1)
                onClickOfNext(next, previous, recyclerView)

            }
            R.id.next2 -> {
                var next = requireView().findViewById<TextView>(R.id.next2)
                var previous = requireView().findViewById<TextView>(R.id.previous2)
                var recyclerView = requireView().findViewById<RecyclerView>(R.id.rvCountList2)
                onClickOfNext(next, previous, recyclerView)

            }
            R.id.next3 -> {
                var next = requireView().findViewById<TextView>(R.id.next3)
                var previous = requireView().findViewById<TextView>(R.id.previous3)
                var recyclerView = requireView().findViewById<RecyclerView>(R.id.rvCountList3)
                onClickOfNext(next, previous, recyclerView)

            }
            R.id.next6 -> {
                var next = requireView().findViewById<TextView>(R.id.next6)
                var previous = requireView().findViewById<TextView>(R.id.previous6)
                var recyclerView = requireView().findViewById<RecyclerView>(R.id.rvCountList6)
                onClickOfNext(next, previous, recyclerView)

            }

            R.id.next8 -> {
                var next = requireView().findViewById<TextView>(R.id.next8)
                var previous = requireView().findViewById<TextView>(R.id.previous8)
                var recyclerView = requireView().findViewById<RecyclerView>(R.id.rvCountList8)
                onClickOfNext(next, previous, recyclerView)
            }

            R.id.next7 -> {
                var next = requireView().findViewById<TextView>(R.id.next7)
                var previous = requireView().findViewById<TextView>(R.id.previous7)
                var recyclerView = requireView().findViewById<RecyclerView>(R.id.rvCountList7)
                onClickOfNext(next, previous, recyclerView)
            }
        }
    }

    /**
     * Moves one page back when count is above zero. It recolours both arrows, rebuilds the page
     * strip with the new index and refills the list for chartType. For example, with capSize 3 on
     * page 3 (count 2), count becomes 1 and page 2, previous stays dark blue, next turns dark
     * blue, and rows 3 until 6 are shown. Exceptions are swallowed, leaving the page unchanged on
     * screen.
     */
    private fun onClickOfPrevious(
        previous: TextView,
        next: TextView,
        recyclerView: RecyclerView
    ) {
        try {
            // Local copy so the guard can test before the field is updated.
            var count = count
            // At count 0 the method does nothing, leaving arrows and list untouched.
            if (count - 1 >= 0) {
                count--
                this.count = count
                page--
                if (this.count - 1 >= 0) {
                    previous.setTextColor(
                        ContextCompat.getColor(
                            fleetDBActivity,
                            R.color.dark_blue
                        )
                    )
                    previous.setAlpha(1f)
                } else {
                    previous.setTextColor(
                        ContextCompat.getColor(
                            fleetDBActivity,
                            R.color.blue_grey
                        )
                    )
                    previous.setAlpha(.5f)
                }
                // The next arrow is re-enabled only if a page follows. It is never greyed here,
                // since moving back always leaves a later page.
                if (this.count + 1 < totalPageCount) {
                    next.setTextColor(ContextCompat.getColor(fleetDBActivity, R.color.dark_blue))
                    next.setAlpha(1f)
                }
                // A new CountAdapter is built with the current index rather than updating the old
                // one, so the highlighted page number follows count.
                recyclerView.setAdapter(
                    CountAdapter(
                        fleetDBActivity, countList, this.count
                    )
                )
                // Scrolls the strip so the current page number stays in view when there are many
                // pages.
                recyclerView.smoothScrollToPosition(this.count)
                // A full page window: page 2 with capSize 3 gives 3 until 6. Moving back never
                // lands on the partial last page, so the full-size window fits.
                endIndex = page * capSize
                startIndex = (page * capSize) - capSize
                val currentList = ArrayList(pilotPerformanceData.subList(startIndex, endIndex))
                setDataInViewPilotPerformerRecyclerViews(chartType, currentList)
            }

        } catch (_: Exception) {

        }
    }

    /**
     * Moves one page forward while another page exists, mirroring onClickOfPrevious. Trace with 8
     * rows and capSize 3 (3 pages): from count 0, next gives count 1 and page 2, window 3 until 6,
     * and next stays active since 2 < 3. Another tap gives count 2 and page 3, window 6 until 8,
     * and the next arrow is greyed because 3 < 3 is false.
     */
    private fun onClickOfNext(
        next: TextView,
        previous: TextView,
        recyclerView: RecyclerView
    ) {
        try {
            var count = count
            // At the last page the tap is ignored.
            if (count + 1 < totalPageCount) {
                count++
                this.count = count
                page++
                if (this.count + 1 < totalPageCount) {
                    next.setTextColor(
                        ContextCompat.getColor(
                            fleetDBActivity,
                            R.color.dark_blue
                        )
                    )
                    next.setAlpha(1f)
                } else {
                    next.setTextColor(
                        ContextCompat.getColor(
                            fleetDBActivity,
                            R.color.blue_grey
                        )
                    )
                    next.setAlpha(.5f)
                }
                // Any forward move leaves a page behind, so this always re-enables the previous
                // arrow.
                if (this.count - 1 >= 0) {
                    previous.setTextColor(
                        ContextCompat.getColor(
                            fleetDBActivity,
                            R.color.dark_blue
                        )
                    )
                    previous.setAlpha(1f)
                }
                recyclerView.setAdapter(
                    CountAdapter(
                        fleetDBActivity, countList, this.count
                    )
                )
                // Jumps straight to the new page number without animation, unlike the smooth
                // scroll used when going back.
                recyclerView.scrollToPosition(this.count)

                // The last page may be partial, so its window ends at the list size. Its start
                // reuses the endIndex of the page before, which holds only when pages are reached
                // one by one from the first. With 8 rows the previous window ended at 6, giving 6
                // until 8.
                if (page == totalPageCount) {
                    startIndex = endIndex
                    endIndex = pilotPerformanceData.size
                } else {
                    endIndex = page * capSize
                    startIndex = (page * capSize) - capSize
                }
                val currentList = ArrayList(pilotPerformanceData.subList(startIndex, endIndex))

                setDataInViewPilotPerformerRecyclerViews(chartType, currentList)
            }
        } catch (_: Exception) {

        }
    }

    /**
     * Puts every paging field back to its first-page state; pilotPerformanceData and the KPI lists
     * are left alone. It runs at the start of each toggle change, so a newly opened list starts on
     * page one.
     */
    fun resetValue() {
        try {
            countList.clear()
            startIndex = 0
            endIndex = 0
            capSize = 3
            count = 0
            page = 1
            totalPageCount = 1
            isMore = true
            isPaginationApplied = false
        } catch (e: Exception) {
        }
    }

    /**
     * Entry point for fresh chart data. Toggles are set checked first, and any toggle that was off
     * fires onCheckedChanged with its list request. Then the four bar charts are cleared so
     * setBarChartData builds new data sets, rings and charts are refilled, the visible-KPI list is
     * chosen and section visibility is reapplied.
     */
    override fun getFleetDbChartData(
        chartData: FleetResponse?,
        kpiViewList: java.util.ArrayList<String>,
        allKpies: String
    ) {
        try {
            // Proceeds only when all six toggles exist in the inflated view; otherwise nothing on
            // screen changes.
            if (requireView().findViewById<ToggleButton>(R.id.toggleOS) != null && requireView().findViewById<ToggleButton>(
                    R.id.toggleHA
                ) != null && requireView().findViewById<ToggleButton>(R.id.toggleHB) != null && requireView().findViewById<ToggleButton>(
                    R.id.toggleOR
                ) != null && requireView().findViewById<ToggleButton>(R.id.toggleAS) != null && requireView().findViewById<ToggleButton>(
                    R.id.toggleND
                ) != null
            ) {
                requireView().findViewById<ToggleButton>(R.id.toggleOS).setChecked(true)
                requireView().findViewById<ToggleButton>(R.id.toggleHA).setChecked(true)
                requireView().findViewById<ToggleButton>(R.id.toggleHB).setChecked(true)
                requireView().findViewById<ToggleButton>(R.id.toggleOR).setChecked(true)
                requireView().findViewById<ToggleButton>(R.id.toggleAS).setChecked(true)
                requireView().findViewById<ToggleButton>(R.id.toggleND).setChecked(true)

                // clear() drops each chart's data object, which makes setBarChartData take its
                // build-new-data branch rather than reuse old styling and entries.
                requireView().findViewById<BarChart>(R.id.harshUsageBarChart).clear()
                requireView().findViewById<BarChart>(R.id.harshUsageBrakingBarChart).clear()
                requireView().findViewById<BarChart>(R.id.overRevvingBarChart).clear()
                requireView().findViewById<BarChart>(R.id.averageSpeedBarChart).clear()
                resetViewPerformerValues()
                // With null chart data the rings and charts are not refilled, and the bar charts
                // stay cleared.
                chartData?.let { setChartValuesInList(it) }
                // Reads the stored filter choice, default 1. For any value but 3 all KPI
                // selections are dropped, including the caller's own kpiViewList, which is cleared
                // in place, so every section falls back to count-based visibility.
                if (SharedPreferenceUtils(requireContext()).getInt("SELECTED_FILTER", 1) != 3) {
                    kpiViewList.clear()
                    showKPIsList.clear()
                    showKPIsListForFilterSafty.clear()
                }

                // Three cases. A non-empty incoming list replaces both lists. Otherwise a
                // remembered selection is copied back into showKPIsList. Otherwise both stay
                // empty, since adding an empty list adds nothing.
                if (kpiViewList.size > 0) {
                    showKPIsListForFilterSafty.clear()
                    showKPIsList.clear()
                    showKPIsListForFilterSafty.addAll(kpiViewList)
                    showKPIsList.addAll(kpiViewList)

                } else if (showKPIsListForFilterSafty.size > 0) {
                    showKPIsList.clear()
                    showKPIsList.addAll(showKPIsListForFilterSafty)

                } else {
                    showKPIsList.clear()
                    showKPIsList.addAll(kpiViewList)
                    showKPIsListForFilterSafty.addAll(kpiViewList)
                }



                // Reapplies counts and visibility now that showKPIsList is settled.
                setEligibleVehicle()


            }
        } catch (e: Exception) {
        }
    }

    /**
     * Fills the two ring groups and the four bar charts from day1 to day3 of the response. Each
     * KPI is in its own try block, so a failure while formatting one KPI leaves the others filled.
     * In every block day3 goes to the first slot and day1 to the third.
     */
    private fun setChartValuesInList(allLists: FleetResponse?) {
        try {
            // Formatted with the default locale and one decimal for the list adapter. A failure
            // leaves the previous value in place.
            totalEngineHours = String.format("%.1f", allLists?.day1?.totalEngineHours).toString()
        } catch (e: Exception) {
        }
        // Cleared before refilling so repeated refreshes do not stack extra bars onto the entry
        // lists.
        harshUsage.clear()
        harshUsageBraking.clear()
        overRevving.clear()
        averageSpeed.clear()
        try {
            // Rings are zeroed first, so if formatting below throws they show 0 rather than the
            // previous refresh's value.
            requireView().findViewById<CircularProgressBar>(R.id.overSpeedingCircularProgressBar1)
                .progress = 0f
            requireView().findViewById<CircularProgressBar>(R.id.overSpeedingCircularProgressBar2)
                .progress = 0f
            requireView().findViewById<CircularProgressBar>(R.id.overSpeedingCircularProgressBar3)
                .progress = 0f

            // Locale.US keeps the decimal point a dot so toFloat can parse the text; for example
            // 12.34 becomes "12.3" and then 12.3f. A null percentage formats as "null", toFloat
            // throws, and the rest of this block is skipped with the rings still at 0.
            requireView().findViewById<CircularProgressBar>(R.id.overSpeedingCircularProgressBar1)
                .progress = String.format(
                        Locale.US,
                        "%.1f",
                        allLists?.day3?.percentageTimeSpentOverSpeeding
                    ).toFloat()
            requireView().findViewById<CircularProgressBar>(R.id.overSpeedingCircularProgressBar2)
                .progress = String.format(
                        Locale.US,
                        "%.1f",
                        allLists?.day2?.percentageTimeSpentOverSpeeding
                    ).toFloat()
            requireView().findViewById<CircularProgressBar>(R.id.overSpeedingCircularProgressBar3)
                .progress = String.format(
                        Locale.US,
                        "%.1f",
                        allLists?.day1?.percentageTimeSpentOverSpeeding
                    ).toFloat()
            // A text is written only for a value above zero, with one decimal and a percent sign,
            // so 7.25 shows as "7.3%". Null, zero or negative values show "0%".
            if (allLists?.day3?.percentageTimeSpentOverSpeeding != null && (allLists?.day3?.percentageTimeSpentOverSpeeding!! > 0.0)) {
                requireView().findViewById<AppCompatTextView>(R.id.overSpeedingPercentValue1)
                    .setText(
                        String.format(
                            "%.1f",
                            allLists?.day3?.percentageTimeSpentOverSpeeding
                        ) + "%"
                    )
            } else {
                requireView().findViewById<AppCompatTextView>(R.id.overSpeedingPercentValue1)
                    .setText("0%")
            }
            if (allLists?.day2?.percentageTimeSpentOverSpeeding != null && (allLists?.day2?.percentageTimeSpentOverSpeeding!! > 0.0)) {
                requireView().findViewById<AppCompatTextView>(R.id.overSpeedingPercentValue2)
                    .setText(
                        String.format(
                            "%.1f",
                            allLists?.day2?.percentageTimeSpentOverSpeeding
                        ) + "%"
                    )
            } else {
                requireView().findViewById<AppCompatTextView>(R.id.overSpeedingPercentValue2)
                    .setText("0%")
            }
            if (allLists?.day1?.percentageTimeSpentOverSpeeding != null && (allLists?.day1?.percentageTimeSpentOverSpeeding!! > 0.0)) {
                requireView().findViewById<AppCompatTextView>(R.id.overSpeedingPercentValue3)
                    .setText(
                        String.format(
                            "%.1f",
                            allLists?.day1?.percentageTimeSpentOverSpeeding
                        ) + "%"
                    )
            } else {
                requireView().findViewById<AppCompatTextView>(R.id.overSpeedingPercentValue3)
                    .setText("0%")
            }


            // Index 0 holds day3 and index 2 holds day1, matching the ring order. Concatenating a
            // null size gives the text "null".
            val arrXOverSpeed = Array(3) { "" }
            arrXOverSpeed[2] = "" + allLists?.day1?.sizeOfPercentageTimeSpentOverSpeeding
            arrXOverSpeed[1] = "" + allLists?.day2?.sizeOfPercentageTimeSpentOverSpeeding
            arrXOverSpeed[0] = "" + allLists?.day3?.sizeOfPercentageTimeSpentOverSpeeding

            Log.e("dsfndskjffnkdsfdsfdsf", Gson().toJson(arrXOverSpeed) + "111")
            // Size values are written as they arrive, unlike the neutral-driving sizes below,
            // which are rounded.
            requireView().findViewById<TextView>(R.id.tvOSProgress1).setText(arrXOverSpeed[0])
            requireView().findViewById<TextView>(R.id.tvOSProgress2).setText(arrXOverSpeed[1])
            requireView().findViewById<TextView>(R.id.tvOSProgress3).setText(arrXOverSpeed[2])

        } catch (e: Exception) {
        }
        try {
            requireView().findViewById<CircularProgressBar>(R.id.neutralDrivingCircularProgressBar1)
                .progress = 0f
            requireView().findViewById<CircularProgressBar>(R.id.neutralDrivingCircularProgressBar2)
                .progress = 0f
            requireView().findViewById<CircularProgressBar>(R.id.neutralDrivingCircularProgressBar3)
                .progress = 0f

            // Same ring handling as over-speeding, with the same zero-first reset and US-locale
            // parsing.
            requireView().findViewById<CircularProgressBar>(R.id.neutralDrivingCircularProgressBar1)
                .progress = String.format(
                        Locale.US,
                        "%.1f",
                        allLists?.day3?.neutralDrivingPercent
                    ).toFloat()
            requireView().findViewById<CircularProgressBar>(R.id.neutralDrivingCircularProgressBar2)
                .progress = String.format(
                        Locale.US,
                        "%.1f",
                        allLists?.day2?.neutralDrivingPercent
                    ).toFloat()
            requireView().findViewById<CircularProgressBar>(R.id.neutralDrivingCircularProgressBar3)
                .progress = String.format(
                        Locale.US,
                        "%.1f",
                        allLists?.day1?.neutralDrivingPercent
                    ).toFloat()
            // Same above-zero test: for example 0.0 shows "0%" and 3.14 shows "3.1%".
            if (allLists?.day3?.neutralDrivingPercent != null && (allLists?.day3?.neutralDrivingPercent!! > 0.0)) {
                requireView().findViewById<AppCompatTextView>(R.id.neutralDrivingPercentValue1)
                    .setText(
                        String.format(
                            "%.1f",
                            allLists?.day3?.neutralDrivingPercent
                        ) + "%"
                    )
            } else {
                requireView().findViewById<AppCompatTextView>(R.id.neutralDrivingPercentValue1)
                    .setText("0%")
            }
            if (allLists?.day2?.neutralDrivingPercent != null && (allLists?.day2?.neutralDrivingPercent!! > 0.0)) {
                requireView().findViewById<AppCompatTextView>(R.id.neutralDrivingPercentValue2)
                    .setText(
                        String.format(
                            "%.1f",
                            allLists?.day2?.neutralDrivingPercent
                        ) + "%"
                    )
            } else {
                requireView().findViewById<AppCompatTextView>(R.id.neutralDrivingPercentValue2)
                    .setText("0%")
            }
            if (allLists?.day1?.neutralDrivingPercent != null && (allLists?.day1?.neutralDrivingPercent!! > 0.0)) {
                requireView().findViewById<AppCompatTextView>(R.id.neutralDrivingPercentValue3)
                    .setText(
                        String.format(
                            "%.1f",
                            allLists?.day1?.neutralDrivingPercent
                        ) + "%"
                    )
            } else {
                requireView().findViewById<AppCompatTextView>(R.id.neutralDrivingPercentValue3)
                    .setText("0%")
            }
            val arrXNeutral = Array(3) { "" }
            arrXNeutral[2] = "" + allLists?.day1?.sizeOfNeutralDrivingPercent
            arrXNeutral[1] = "" + allLists?.day2?.sizeOfNeutralDrivingPercent
            arrXNeutral[0] = "" + allLists?.day3?.sizeOfNeutralDrivingPercent

            Log.e("dsfndskjffnkdsfdsfdsf", Gson().toJson(arrXNeutral) + "111")
            // The size text is parsed as a double and handed to VECVNumberUtils.roundToInt, whose
            // result is displayed.
            requireView().findViewById<TextView>(R.id.tvNDProgress1)
                .setText(VECVNumberUtils.roundToInt(arrXNeutral[0].toDouble()))
            requireView().findViewById<TextView>(R.id.tvNDProgress2)
                .setText(VECVNumberUtils.roundToInt(arrXNeutral[1].toDouble()))
            requireView().findViewById<TextView>(R.id.tvNDProgress3)
                .setText(VECVNumberUtils.roundToInt(arrXNeutral[2].toDouble()))
        } catch (e: Exception) {
        }
        try {
            // "%.0f" rounds the count to a whole number before it becomes the bar height, so 4.6
            // gives a bar of 5. x positions 0, 1 and 2 hold day3, day2 and day1.
            harshUsage.add(
                BarEntry(
                    0f,
                    String.format("%.0f", allLists?.day3?.harshAccelerationCount).toFloat()
                )
            )
            harshUsage.add(
                BarEntry(
                    1f,
                    String.format("%.0f", allLists?.day2?.harshAccelerationCount).toFloat()
                )
            )
            harshUsage.add(
                BarEntry(
                    2f,
                    String.format("%.0f", allLists?.day1?.harshAccelerationCount).toFloat()
                )
            )


            // Per-day size values become the x-axis labels under the bars, indexed like the
            // entries.
            val arrXHarshAcceleration = Array(3) { "" }
            arrXHarshAcceleration[2] = "" + allLists?.day1?.sizeOfHarshAccelerationCount
            arrXHarshAcceleration[1] = "" + allLists?.day2?.sizeOfHarshAccelerationCount
            arrXHarshAcceleration[0] = "" + allLists?.day3?.sizeOfHarshAccelerationCount
            val harshAccelerationChart =
                requireView().findViewById<BarChart>(R.id.harshUsageBarChart)
            // Digit 0 is passed to DefaultValueFormatter2 for the value labels drawn above the
            // bars.
            setBarChartData(
                harshAccelerationChart,
                harshUsage,
                0,
                arrXHarshAcceleration
            )
        } catch (e: Exception) {
        }
        try {
            // Same three-bar pattern as harsh acceleration: day3 at x 0 and day1 at x 2, each
            // rounded to a whole number.
            harshUsageBraking.add(
                BarEntry(
                    0f,
                    String.format("%.0f", allLists?.day3?.harshBrakingCount).toFloat()
                )
            )
            harshUsageBraking.add(
                BarEntry(
                    1f,
                    String.format("%.0f", allLists?.day2?.harshBrakingCount).toFloat()
                )
            )
            harshUsageBraking.add(
                BarEntry(
                    2f,
                    String.format("%.0f", allLists?.day1?.harshBrakingCount).toFloat()
                )
            )

            // Labels for the braking chart come from the per-day size fields in the same reversed
            // order.
            val arrXHarshBraking = Array(3) { "" }
            arrXHarshBraking[2] = "" + allLists?.day1?.sizeOfHarshBrakingCount
            arrXHarshBraking[1] = "" + allLists?.day2?.sizeOfHarshBrakingCount
            arrXHarshBraking[0] = "" + allLists?.day3?.sizeOfHarshBrakingCount
            val harshBrakingChart =
                requireView().findViewById<BarChart>(R.id.harshUsageBrakingBarChart)
            setBarChartData(
                harshBrakingChart,
                harshUsageBraking,
                0,
                arrXHarshBraking
            )
        } catch (e: Exception) {
        }
        try {
            // Over-revving counts follow the same rounding and ordering.
            overRevving.add(
                BarEntry(
                    0f,
                    String.format("%.0f", allLists?.day3?.overRevvingCount).toFloat()
                )
            )
            overRevving.add(
                BarEntry(
                    1f,
                    String.format("%.0f", allLists?.day2?.overRevvingCount).toFloat()
                )
            )
            overRevving.add(
                BarEntry(
                    2f,
                    String.format("%.0f", allLists?.day1?.overRevvingCount).toFloat()
                )
            )

            // Over-revving axis labels, index 0 from day3.
            val arrOverRevving = Array(3) { "" }
            arrOverRevving[2] = "" + allLists?.day1?.sizeOfOverRevvingCount
            arrOverRevving[1] = "" + allLists?.day2?.sizeOfOverRevvingCount
            arrOverRevving[0] = "" + allLists?.day3?.sizeOfOverRevvingCount
            val overRevvingChart = requireView().findViewById<BarChart>(R.id.overRevvingBarChart)
            setBarChartData(
                overRevvingChart,
                overRevving,
                0,
                arrOverRevving
            )
        } catch (e: Exception) {
        }
        try {
            // Average speed is also rounded to a whole number for the bar height, so 42.5 gives 42
            // because HALF_UP rounds the exact binary value; 42.51 gives 43.
            averageSpeed.add(
                BarEntry(
                    0f,
                    String.format("%.0f", allLists?.day3?.averageSpeed).toFloat()
                )
            )
            averageSpeed.add(
                BarEntry(
                    1f,
                    String.format("%.0f", allLists?.day2?.averageSpeed).toFloat()
                )
            )
            averageSpeed.add(
                BarEntry(
                    2f,
                    String.format("%.0f", allLists?.day1?.averageSpeed).toFloat()
                )
            )

            // Average-speed axis labels from the per-day size fields.
            val arrAverageSpeed = Array(3) { "" }
            arrAverageSpeed[2] = "" + allLists?.day1?.sizeOfAverageSpeed
            arrAverageSpeed[1] = "" + allLists?.day2?.sizeOfAverageSpeed
            arrAverageSpeed[0] = "" + allLists?.day3?.sizeOfAverageSpeed
            val averageSpeedChart = requireView().findViewById<BarChart>(R.id.averageSpeedBarChart)
            setBarChartData(
                averageSpeedChart,
                averageSpeed,
                0,
                arrAverageSpeed
            )
        } catch (e: Exception) {
        }
    }

    /**
     * Receives the per-KPI vehicle lists and picks the one for chartType. The codes are 1
     * over-speed, 2 harsh acceleration, 3 harsh braking, 6 over-revving, 7 neutral driving and 8
     * average speed. A non-empty pick goes to the activity for filtering. A null response, an
     * empty list or an unknown code forwards nothing and leaves the previous list on screen.
     */
    override fun getViewPilotPerformanceData(
        chartType: Int,
        pilotPerformanceList: Performances?
    ) {
        try {
            val poorPerformer = ArrayList<ViewPilotPerformance>()
            poorPerformer.clear()
            // Stored before forwarding because the paging handlers and setViewPilotPerformanceData
            // read the field rather than a parameter.
            this.chartType = chartType
            pilotPerformanceList?.let {
                when (chartType) {
                    1 -> {
                        // Null and empty lists are both skipped, so the !! after the null test
                        // cannot fail on a null list.
                        if (it.overSpeed != null && it.overSpeed?.size!! > 0) {
                            poorPerformer.addAll(it.overSpeed!!)
                        }
                    }
                    2 -> {
                        if (it.harshAccelerationCount != null && it.harshAccelerationCount?.size!! > 0) {
                            poorPerformer.addAll(it.harshAccelerationCount!!)
                        }
                    }
                    3 -> {
                        if (it.harshBrakingCount != null && it.harshBrakingCount?.size!! > 0) {
                            poorPerformer.addAll(it.harshBrakingCount!!)
                        }
                    }
                    6 -> {
                        if (it.overRevvingCount != null && it.overRevvingCount?.size!! > 0) {
                            poorPerformer.addAll(it.overRevvingCount!!)
                        }
                    }
                    7 -> {
                        if (it.neutralDrivingPercent != null && it.neutralDrivingPercent?.size!! > 0) {
                            poorPerformer.addAll(it.neutralDrivingPercent!!)
                        }
                    }
                    8 -> {
                        if (it.averageSpeed != null && it.averageSpeed?.size!! > 0) {
                            poorPerformer.addAll(it.averageSpeed!!)
                        }
                    }
                }

            }

            // The picked list goes to the activity's getFilteredPilotPerformanceData. This
            // fragment's override of that name is where a filtered list is received.
            if (poorPerformer.size > 0) {
                fleetDBActivity.getFilteredPilotPerformanceData(
                    chartType,
                    poorPerformer
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Keeps the filtered list sorted by value, highest first. Equal values keep their incoming
     * order because sortedByDescending is stable. A copy is then paginated, so pages are windows
     * onto the stored sorted list.
     */
    override fun getFilteredPilotPerformanceData(
        chartType: Int,
        pilotPerformance: ArrayList<ViewPilotPerformance>
    ) {
        try {

            this.pilotPerformanceData = pilotPerformance.sortedByDescending { it.value }
            var performanceData = arrayListOf<ViewPilotPerformance>()
            performanceData.addAll(this.pilotPerformanceData)
            applyPagination(chartType, performanceData)
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    /**
     * Splits on capSize. With capSize 3, a list of 3 rows is shown whole without pagination, while
     * 4 rows go to setValueInpagination and become two pages. A null list does nothing.
     */
    private fun applyPagination(
        chartType: Int,
        pilotPerformanceData: ArrayList<ViewPilotPerformance>?
    ) {
        try {
            if (pilotPerformanceData != null) {
                if (pilotPerformanceData.size <= capSize) {
                    isPaginationApplied = false
                    setDataInViewPilotPerformerRecyclerViews(chartType, pilotPerformanceData)
                }
            }
            if (pilotPerformanceData != null) {
                if (pilotPerformanceData.size > capSize) {
                    setValueInpagination(chartType, pilotPerformanceData)
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the page strip for chartType and shows the window for the current page. For 8 rows,
     * (8 + 3 - 1) / 3 = 3 pages, so countList becomes 1, 2, 3. With page 1 after resetValue the
     * window is 0 until 3.
     */
    private fun setValueInpagination(
        chartType: Int,
        pilotPerformanceData: ArrayList<ViewPilotPerformance>?
    ) {
        try {
            isPaginationApplied = true
            val totalPage =
                ((pilotPerformanceData?.size ?: 0) + capSize - 1) / capSize // round up

            // Page numbers are one-based to match what the strip displays.
            val pageNumbers = ArrayList<Int>()
            for (pageNumber in 1..totalPage) {
                pageNumbers.add(pageNumber)
            }
            countList.clear()
            countList.addAll(pageNumbers)
            totalPageCount = totalPage

            // The strip is created with the current zero-based index so the right page number is
            // marked.
            val countAdapter = CountAdapter(fleetDBActivity, pageNumbers, count)

            // Only the strip of the requested KPI gets the adapter; the other five keep whatever
            // they had.
            when (chartType) {
                1 -> {
                    val oversPilotPerformanceRv =
                        requireView().findViewById<RecyclerView>(R.id.rvCountList1)
                    oversPilotPerformanceRv.setAdapter(countAdapter)
                }
                2 -> {
                    val harshAcceleratonPilotPerformanceRv =
                        requireView().findViewById<RecyclerView>(R.id.rvCountList2)
                    harshAcceleratonPilotPerformanceRv.setAdapter(countAdapter)
                }
                3 -> {
                    val oversPilotPerformanceRv =
                        requireView().findViewById<RecyclerView>(R.id.rvCountList3)
                    oversPilotPerformanceRv.setAdapter(countAdapter)
                }
                6 -> {
                    val oversPilotPerformanceRv =
                        requireView().findViewById<RecyclerView>(R.id.rvCountList6)
                    oversPilotPerformanceRv.setAdapter(countAdapter)
                }
                7 -> {
                    val oversPilotPerformanceRv =
                        requireView().findViewById<RecyclerView>(R.id.rvCountList7)
                    oversPilotPerformanceRv.setAdapter(countAdapter)
                }
                8 -> {
                    val oversPilotPerformanceRv =
                        requireView().findViewById<RecyclerView>(R.id.rvCountList8)
                    oversPilotPerformanceRv.setAdapter(countAdapter)
                }
            }

            // The window comes from the shared page field, which resetValue set to 1 at the toggle
            // change, so a new list opens on its first page.
            endIndex = page * capSize
            startIndex = (page * capSize) - capSize
            // Arrow colours are reset to the first-page look on all six KPIs at once.
            setPreviousAndNextBtnColor()


            // A copy of the window is made because the adapter receives an ArrayList. A window
            // beyond the list size throws, and the catch below only prints it.
            val currentPilotPerformanceList = pilotPerformanceData?.subList(
                startIndex, endIndex
            )?.let { ArrayList(it) }
            if (currentPilotPerformanceList != null) {
                setDataInViewPilotPerformerRecyclerViews(chartType, currentPilotPerformanceList)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Greys every previous arrow (blue_grey, half alpha) and makes every next arrow dark blue at
     * full alpha, for all six KPIs. This matches a first page of a list with more than one page.
     */
    private fun setPreviousAndNextBtnColor() {
        try {
            requireView().findViewById<TextView>(R.id.previous1).setTextColor(
                ContextCompat.getColor(
                    fleetDBActivity,
                    R.color.blue_grey
                )
            )

            requireView().findViewById<TextView>(R.id.previous1).setAlpha(.5f)
            requireView().findViewById<TextView>(R.id.previous2).setTextColor(
                ContextCompat.getColor(
                    fleetDBActivity,
                    R.color.blue_grey
                )
            )

            requireView().findViewById<TextView>(R.id.previous2).setAlpha(.5f)
            requireView().findViewById<TextView>(R.id.previous3).setTextColor(
                ContextCompat.getColor(
                    fleetDBActivity,
                    R.color.blue_grey
                )
            )

            requireView().findViewById<TextView>(R.id.previous3).setAlpha(.5f)
            requireView().findViewById<TextView>(R.id.previous6).setTextColor(
                ContextCompat.getColor(
                    fleetDBActivity,
                    R.color.blue_grey
                )
            )

            requireView().findViewById<TextView>(R.id.previous6).setAlpha(.5f)
            requireView().findViewById<TextView>(R.id.previous8).setTextColor(
                ContextCompat.getColor(
                    fleetDBActivity,
                    R.color.blue_grey
                )
            )

            requireView().findViewById<TextView>(R.id.previous8).setAlpha(.5f)
            requireView().findViewById<TextView>(R.id.previous7).setTextColor(
                ContextCompat.getColor(
                    fleetDBActivity,
                    R.color.blue_grey
                )
            )

            requireView().findViewById<TextView>(R.id.previous7).setAlpha(.5f)

            requireView().findViewById<TextView>(R.id.next1).setTextColor(
                ContextCompat.getColor(
                    fleetDBActivity,
                    R.color.dark_blue
                )
            )
            requireView().findViewById<TextView>(R.id.next2).setTextColor(
                ContextCompat.getColor(
                    fleetDBActivity,
                    R.color.dark_blue
                )
            )
            requireView().findViewById<TextView>(R.id.next3).setTextColor(
                ContextCompat.getColor(
                    fleetDBActivity,
                    R.color.dark_blue
                )
            )
            requireView().findViewById<TextView>(R.id.next6).setTextColor(
                ContextCompat.getColor(
                    fleetDBActivity,
                    R.color.dark_blue
                )
            )
            requireView().findViewById<TextView>(R.id.next8).setTextColor(
                ContextCompat.getColor(
                    fleetDBActivity,
                    R.color.dark_blue
                )
            )
            requireView().findViewById<TextView>(R.id.next7).setTextColor(
                ContextCompat.getColor(
                    fleetDBActivity,
                    R.color.dark_blue
                )
            )
            requireView().findViewById<TextView>(R.id.next1).setAlpha(1f)
            requireView().findViewById<TextView>(R.id.next2).setAlpha(1f)
            requireView().findViewById<TextView>(R.id.next3).setAlpha(1f)
            requireView().findViewById<TextView>(R.id.next6).setAlpha(1f)
            requireView().findViewById<TextView>(R.id.next8).setAlpha(1f)
            requireView().findViewById<TextView>(R.id.next7).setAlpha(1f)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Routes a page of rows to the list view and pagination bar of chartType, with display
     * settings per KPI. Codes 1 and 7 use "%" with decimals, 2, 3 and 6 use no unit without
     * decimals, and 8 uses "Km/Hr". Code 8 passes 3 as the digit argument and the others pass 2. A
     * null or empty page does nothing; any exception shows a short toast.
     */
    private fun setDataInViewPilotPerformerRecyclerViews(
        chartType: Int,
        pilotPerformanceData: ArrayList<ViewPilotPerformance>?
    ) {
        try {
            if (pilotPerformanceData != null) {
                if (pilotPerformanceData.isNotEmpty()) {
                    if (chartType == 1) {
                        val paginationLayout =
                            requireView().findViewById<RelativeLayout>(R.id.paginationLayout1)
                        val oversPilotPerformanceRv =
                            requireView().findViewById<RecyclerView>(R.id.overSpeedingPoorPerformerRecyclerView)
                        setViewPilotPerformanceData(
                            paginationLayout,
                            oversPilotPerformanceRv,
                            "%",
                            true,
                            pilotPerformanceData,
                            2
                        )
                    }
                    if (chartType == 2) {
                        val paginationLayout =
                            requireView().findViewById<RelativeLayout>(R.id.paginationLayout2)
                        val harshAcceleratonPilotPerformanceRv =
                            requireView().findViewById<RecyclerView>(R.id.harshUsagePoorPerformerRecyclerView)
                        setViewPilotPerformanceData(
                            paginationLayout,
                            harshAcceleratonPilotPerformanceRv,
                            "",
                            false,
                            pilotPerformanceData,
                            2
                        )
                    }
                    if (chartType == 3) {
                        val paginationLayout =
                            requireView().findViewById<RelativeLayout>(R.id.paginationLayout3)
                        val harshBrakingPilotPerformanceRv =
                            requireView().findViewById<RecyclerView>(R.id.harshUsageBrakingPerformerRecyclerView)
                        setViewPilotPerformanceData(
                            paginationLayout,
                            harshBrakingPilotPerformanceRv,
                            "",
                            false,
                            pilotPerformanceData,
                            2
                        )
                    }
                    if (chartType == 6) {
                        val paginationLayout =
                            requireView().findViewById<RelativeLayout>(R.id.paginationLayout6)
                        val overRevvingCountPilotPerformanceRv =
                            requireView().findViewById<RecyclerView>(R.id.overRevvingPerformerRecyclerView)
                        setViewPilotPerformanceData(
                            paginationLayout,
                            overRevvingCountPilotPerformanceRv,
                            "",
                            false,
                            pilotPerformanceData,
                            2
                        )
                    }
                    if (chartType == 8) {
                        val paginationLayout =
                            requireView().findViewById<RelativeLayout>(R.id.paginationLayout8)
                        val averageSpeedPilotPerformanceRv =
                            requireView().findViewById<RecyclerView>(R.id.averageSpeedPerformerRecyclerView)
                        setViewPilotPerformanceData(
                            paginationLayout,
                            averageSpeedPilotPerformanceRv,
                            "Km/Hr",
                            false,
                            pilotPerformanceData,
                            3
                        )
                    }
                    if (chartType == 7) {
                        val paginationLayout =
                            requireView().findViewById<RelativeLayout>(R.id.paginationLayout7)
                        val neutralDrivingPercentPilotPerformanceRv =
                            requireView().findViewById<RecyclerView>(R.id.neutralDrivingPoorPerformerRecyclerView)
                        setViewPilotPerformanceData(
                            paginationLayout,
                            neutralDrivingPercentPilotPerformanceRv,
                            "%",
                            true,
                            pilotPerformanceData,
                            2
                        )
                    }
                }
            }

        } catch (e: Exception) {
            Toast.makeText(
                context,
                "${getString(R.string.view_vehicle_performance)}",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Shows the list area of the current KPI and sets the pagination bar visibility. It then gives
     * the page rows to a new ViewPoorPerformerAdapter along with the shared paging flags, engine
     * hours and a row-click callback.
     */
    private fun setViewPilotPerformanceData(
        paginationLayout: RelativeLayout,
        viewPerformerRv: RecyclerView,
        unit: String,
        isDecimal: Boolean,
        poorPerformers: ArrayList<ViewPilotPerformance>,
        digit: Int
    ) {
        try {
            if (poorPerformers.isNotEmpty()) {
                // Uses the chartType field, not a parameter, so the layout switched is that of the
                // KPI whose list arrived last.
                showListLayout(chartType)
                // Visibility depends on the full sorted list, not on this page; a last page of 2
                // rows from 8 still shows the bar.
                paginationLayout.visibility =
                    if (pilotPerformanceData.size > capSize) View.VISIBLE else View.GONE
                val oversViewPilotPerformerRecyclerViewAdapter =
                    ViewPoorPerformerAdapter(fleetDBActivity,
                        poorPerformers,
                        unit,
                        isDecimal,
                        isMore,
                        isPaginationApplied,
                        digit,
                        (activity as FleetDBActivity).isMultiVehicle ?: false,
                        totalEngineHours,
                        object : ViewPoorPerformerAdapter.ClickedPositionInterface {
                            // Tapping a row asks the host activity to show that vehicle by
                            // registration and chassis number.
                            override fun onPositionClicked(regNo: String, chassiNo: String) {
                                (activity as FleetDBActivity).showSpecificVehicle(regNo, chassiNo)
                            }

                        })
                // The list view is made visible only after the adapter is set, so it never appears
                // empty mid-update.
                viewPerformerRv.adapter = oversViewPilotPerformerRecyclerViewAdapter
                viewPerformerRv.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            Toast.makeText(
                context,
                "${getString(R.string.view_vehicle_performance)}",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Stores the host only when it is a FleetDBActivity; otherwise fleetDBActivity stays
     * uninitialised and later uses throw into their catch blocks.
     */
    override fun onAttach(activity: Activity) {
        try {
            super.onAttach(activity)

            if (activity is FleetDBActivity) {
                this.fleetDBActivity = activity
            }

        } catch (e: Exception) {
        }
    }

    /**
     * Each time the fragment resumes, the host's VehicleUsageTrackerAPI is called with the fixed
     * id "10030". The cast throws, and is caught, for other hosts.
     */
    override fun onResume() {
        try {
            super.onResume()
            (activity as FleetDBActivity).VehicleUsageTrackerAPI("10030")
        } catch (exception: Exception) {
        }
    }


    /**
     * Applies one static look to a bar chart. Touch, legend, description and grid are off, both y
     * axes hide labels and start at 0, only the left y axis line is drawn, and x labels are bold
     * 13sp under the bars. Data is applied later by setBarChartData.
     */
    private fun setConditionForBarChart(chart: BarChart) {
        try {

            chart.setDrawBarShadow(false)
            // Values are drawn above each bar, and the value text styling set in setBarChartData
            // applies to them.
            chart.setDrawValueAboveBar(true)
            // With touch disabled, bars cannot be highlighted or dragged, so the charts act as
            // static images.
            chart.setTouchEnabled(false)

            chart.getDescription().setEnabled(false)

            // MPAndroidChart draws value labels only while the visible entry count stays below
            // this limit; three bars are well under it.
            chart.setMaxVisibleValueCount(100)

            // scaling can now only be done on x- and y-axis separately
            chart.setPinchZoom(false)
            chart.setDrawGridBackground(false)


            chart.setHighlightFullBarEnabled(false)
            chart.getLegend().setEnabled(false)
            val leftAxis = chart.getAxisLeft()
            leftAxis.setDrawGridLines(false)
            leftAxis.setDrawLabels(false)
            leftAxis.setDrawGridLines(false)
            leftAxis.setDrawAxisLine(true)
            // A fixed minimum of 0 keeps zero-count days on the baseline instead of letting the
            // axis scale below zero.
            leftAxis.axisMinimum = 0f
            // Reserves a minimum width for the left axis area even though its labels are hidden,
            // keeping the plot area consistent across the four charts.
            leftAxis.minWidth = 100f
            leftAxis.axisLineWidth = 2f
            leftAxis.axisLineColor = ContextCompat.getColor(
                fleetDBActivity,
                R.color.divider_color
            )

            val rightAxis = chart.getAxisRight()
            rightAxis.setDrawGridLines(false)
            rightAxis.setDrawLabels(false)
            rightAxis.setDrawGridLines(false)
            rightAxis.setDrawAxisLine(false)
            // The right axis is hidden but still given a 0 minimum so both axes agree on the
            // scale.
            rightAxis.axisMinimum = 0f

            val xAxis = chart.getXAxis()
            xAxis.setDrawGridLines(false)
            xAxis.setDrawLabels(true)
            xAxis.setDrawGridLines(false)
            xAxis.setDrawAxisLine(true)
            // Resources.getColor without a theme is used here, unlike the ContextCompat calls for
            // the axis lines.
            xAxis.setTextColor(
                requireActivity().resources.getColor(R.color.colorArrowGreen)
            )
            xAxis.textSize = 13f
            xAxis.typeface = Typeface.DEFAULT_BOLD
            // x labels (the per-day size values) sit below the bars.
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.axisLineWidth = 2f
            xAxis.axisLineColor = ContextCompat.getColor(
                fleetDBActivity,
                R.color.divider_color
            )
            // Small extra bottom space so the bold x labels are not clipped.
            chart.extraBottomOffset = 1f

        } catch (e: Exception) {
        }
    }

    /**
     * Puts the entries and x labels on one chart. If the chart already holds a data set, only its
     * entries are swapped and the chart is notified. Otherwise a new bar data set is built with
     * the three colours, value formatting and a 0.2 bar width. On the path here charts are cleared
     * just before, so the building branch is the one taken.
     */
    private fun setBarChartData(
        chart: BarChart,
        values: java.util.ArrayList<BarEntry>,
        digit: Int,
        arrXAxis: Array<String>
    ) {
        try {
            // Three labels to match the three bars at x 0, 1 and 2; IndexAxisValueFormatter maps
            // each x index to arrXAxis at that index.
            chart.getXAxis().setLabelCount(3)
            chart.getXAxis().setValueFormatter(
                IndexAxisValueFormatter(arrXAxis)
            )
        } catch (e: Exception) {
            Log.e("Exception", "setBarChartData", e)
            // Without labels the data is not set at all, leaving the chart blank.
            return
        }
        try {
            val set1: BarDataSet

            // Reuse branch: keeps the existing colours and formatter. notifyDataChanged recomputes
            // data bounds and notifyDataSetChanged recomputes axes before the next draw.
            if (chart.getData() != null &&
                chart.getData().getDataSetCount() > 0
            ) {
                set1 = chart.getData().getDataSetByIndex(0) as BarDataSet
                set1.setValues(values)
                chart.getData().notifyDataChanged()
                chart.notifyDataSetChanged()
                Log.d("condition", "if")
            } else {
                Log.d("condition", "else")
                // An empty label is enough because the legend is disabled in
                // setConditionForBarChart.
                set1 = BarDataSet(values, "")
                set1.setDrawIcons(false)
                set1.setDrawValues(true)
                val startColor1 = dataColor[0]
                val startColor2 = dataColor[1]
                val startColor3 = dataColor[2]

                // Start and end colours are equal, so each bar is a solid fill; MPAndroidChart
                // assigns them by bar index.
                val gradientColors: MutableList<GradientColor> = ArrayList()
                gradientColors.add(GradientColor(startColor1, startColor1))
                gradientColors.add(GradientColor(startColor2, startColor2))
                gradientColors.add(GradientColor(startColor3, startColor3))
                set1.setGradientColors(gradientColors)
                val dataSets: ArrayList<IBarDataSet> = ArrayList()
                dataSets.add(set1)
                val data = BarData(dataSets)
                // DefaultValueFormatter2 receives the digit argument, which is 0 for every chart
                // in this file.
                data.setValueFormatter(DefaultValueFormatter2(digit))
                data.setValueTextSize(10f)
                data.setValueTextColor(requireContext().resources.getColor(R.color.darkblue))
                data.setValueTypeface(Typeface.DEFAULT_BOLD)
                // Bar width is in x-axis units, so bars at 0, 1 and 2 fill a fifth of each slot
                // and leave wide gaps.
                data.setBarWidth(0.2f)

                chart.setData(data)

            }

        } catch (e: Exception) {
            Log.e("Exception", "setBarChartData", e)
        }
    }


    /**
     * Handles any KPI toggle flip. It first resets paging, then shows the chart when checked or
     * the no-data frame when unchecked, with the list part hidden either way. A resetCheck helper
     * forces every other toggle back to checked, and finally the KPI's vehicle list is requested.
     * So at most the toggle just flipped stays off, and the list appears later through
     * showListLayout when data arrives.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        try {
            // Paging must reset before any request goes out, since the arriving list is windowed
            // from page 1.
            resetValue()
            println("### onCheckedChanged")
            when (buttonView?.id) {
                R.id.toggleOS -> {
                    if (requireView().findViewById<ToggleButton>(R.id.toggleOS).isChecked) {
                        requireView().findViewById<LinearLayout>(R.id.llOS1).visibility =
                            View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.llOS2).visibility = View.GONE
                        requireView().findViewById<FrameLayout>(R.id.llOSNoData).visibility =
                            View.GONE
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.llOS1).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.llOS2).visibility = View.GONE
                        requireView().findViewById<FrameLayout>(R.id.llOSNoData).visibility =
                            View.VISIBLE
                    }
                    // Forces the other toggles to checked with their listeners detached. Otherwise
                    // each forced change would re-enter this method and send its own list request.
                    resetCheck1()
                }
                R.id.toggleHA -> {
                    if (requireView().findViewById<ToggleButton>(R.id.toggleHA).isChecked) {
                        requireView().findViewById<ConstraintLayout>(R.id.llHA1).visibility =
                            View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.llHA2).visibility = View.GONE
                        requireView().findViewById<FrameLayout>(R.id.llHANoData).visibility =
                            View.GONE
                    } else {
                        requireView().findViewById<ConstraintLayout>(R.id.llHA1).visibility =
                            View.GONE
                        requireView().findViewById<LinearLayout>(R.id.llHA2).visibility = View.GONE
                        requireView().findViewById<FrameLayout>(R.id.llHANoData).visibility =
                            View.VISIBLE
                    }
                    resetCheck2()
                }
                R.id.toggleHB -> {
                    if (requireView().findViewById<ToggleButton>(R.id.toggleHB).isChecked) {
                        requireView().findViewById<ConstraintLayout>(R.id.llHB1).visibility =
                            View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.llHB2).visibility = View.GONE
                        requireView().findViewById<FrameLayout>(R.id.llHBNoData).visibility =
                            View.GONE
                    } else {
                        requireView().findViewById<ConstraintLayout>(R.id.llHB1).visibility =
                            View.GONE
                        requireView().findViewById<LinearLayout>(R.id.llHB2).visibility = View.GONE
                        requireView().findViewById<FrameLayout>(R.id.llHBNoData).visibility =
                            View.VISIBLE
                    }
                    resetCheck3()
                }
                R.id.toggleOR -> {
                    if (requireView().findViewById<ToggleButton>(R.id.toggleOR).isChecked) {
                        requireView().findViewById<ConstraintLayout>(R.id.llOR1).visibility =
                            View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.llOR2).visibility = View.GONE
                        requireView().findViewById<FrameLayout>(R.id.llORNoData).visibility =
                            View.GONE
                    } else {
                        requireView().findViewById<ConstraintLayout>(R.id.llOR1).visibility =
                            View.GONE
                        requireView().findViewById<LinearLayout>(R.id.llOR2).visibility = View.GONE
                        requireView().findViewById<FrameLayout>(R.id.llORNoData).visibility =
                            View.VISIBLE
                    }
                    resetCheck4()
                }
                R.id.toggleAS -> {
                    if (requireView().findViewById<ToggleButton>(R.id.toggleAS).isChecked) {
                        requireView().findViewById<ConstraintLayout>(R.id.llAS1).visibility =
                            View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.llAS2).visibility = View.GONE
                        requireView().findViewById<FrameLayout>(R.id.llASNoData).visibility =
                            View.GONE
                    } else {
                        requireView().findViewById<ConstraintLayout>(R.id.llAS1).visibility =
                            View.GONE
                        requireView().findViewById<LinearLayout>(R.id.llAS2).visibility = View.GONE
                        requireView().findViewById<FrameLayout>(R.id.llASNoData).visibility =
                            View.VISIBLE
                    }
                    resetCheck5()
                }
                R.id.toggleND -> {
                    if (requireView().findViewById<ToggleButton>(R.id.toggleND).isChecked) {
                        requireView().findViewById<LinearLayout>(R.id.llND1).visibility =
                            View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.llND2).visibility = View.GONE
                        requireView().findViewById<FrameLayout>(R.id.llNDNoData).visibility =
                            View.GONE
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.llND1).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.llND2).visibility = View.GONE
                        requireView().findViewById<FrameLayout>(R.id.llNDNoData).visibility =
                            View.VISIBLE
                    }
                    resetCheck6()
                }
            }
            // Runs for both directions of the flip, so checking a toggle back on also requests
            // that KPI's list.
            expandList(buttonView?.id)
        } catch (e: Exception) {
            Log.e("Exception", "onCheckedChanged", e)

        }
    }

    /**
     * Maps a toggle id to its KPI code and asks the activity for that list, passing
     * fleetDbInterface so the result reaches getViewPilotPerformanceData. An unknown or null id
     * requests nothing, and failures are swallowed.
     */
    private fun expandList(id: Int?) {
        try {
            when (id) {
                R.id.toggleOS -> {
                    fleetDBActivity.getPilotPerformanceData(
                        1,
                        fleetDbInterface
                    )
                }

                R.id.toggleHA -> {
                    fleetDBActivity.getPilotPerformanceData(
                        2,
                        fleetDbInterface
                    )
                }

                R.id.toggleHB -> {
                    fleetDBActivity.getPilotPerformanceData(
                        3,
                        fleetDbInterface
                    )
                }

                R.id.toggleOR -> {
                    fleetDBActivity.getPilotPerformanceData(
                        6,
                        fleetDbInterface
                    )
                }
                R.id.toggleAS -> {
                    fleetDBActivity.getPilotPerformanceData(
                        8,
                        fleetDbInterface
                    )
                }
                R.id.toggleND -> {
                    fleetDBActivity.getPilotPerformanceData(
                        7,
                        fleetDbInterface
                    )
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Called when list rows arrive. It first hides all six no-data frames, then for the given KPI
     * shows the chart if its toggle is checked or the list if not. Showing a list scrolls the main
     * ScrollView to the top for every code except 1, which does not scroll.
     */
    private fun showListLayout(chartType: Int) {
        try {
            println("### Chart Type: $chartType")
            // Clearing every no-data frame means a placeholder from a previous toggle never
            // lingers once any list has loaded.
            requireView().findViewById<FrameLayout>(R.id.llOSNoData).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llHANoData).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llHBNoData).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llORNoData).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llASNoData).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llNDNoData).visibility = View.GONE
            when (chartType) {
                1 -> {
                    if (requireView().findViewById<ToggleButton>(R.id.toggleOS).isChecked) {
                        requireView().findViewById<LinearLayout>(R.id.llOS1).visibility =
                            View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.llOS2).visibility = View.GONE
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.llOS1).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.llOS2).visibility =
                            View.VISIBLE
                    }
                }
                2 -> {
                    if (requireView().findViewById<ToggleButton>(R.id.toggleHA).isChecked) {
                        requireView().findViewById<ConstraintLayout>(R.id.llHA1).visibility =
                            View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.llHA2).visibility = View.GONE
                    } else {
                        requireView().findViewById<ConstraintLayout>(R.id.llHA1).visibility =
                            View.GONE
                        requireView().findViewById<LinearLayout>(R.id.llHA2).visibility =
                            View.VISIBLE
                        requireView().findViewById<ScrollView>(R.id.mainsl).fullScroll(View.FOCUS_UP)
                    }

                }
                3 -> {

                    if (requireView().findViewById<ToggleButton>(R.id.toggleHB).isChecked) {
                        requireView().findViewById<ConstraintLayout>(R.id.llHB1).visibility =
                            View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.llHB2).visibility = View.GONE
                    } else {
                        requireView().findViewById<ConstraintLayout>(R.id.llHB1).visibility =
                            View.GONE
                        requireView().findViewById<LinearLayout>(R.id.llHB2).visibility =
                            View.VISIBLE
                        requireView().findViewById<ScrollView>(R.id.mainsl).fullScroll(View.FOCUS_UP)
                    }

                }
                6 -> {
                    if (requireView().findViewById<ToggleButton>(R.id.toggleOR).isChecked) {
                        requireView().findViewById<ConstraintLayout>(R.id.llOR1).visibility =
                            View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.llOR2).visibility = View.GONE
                    } else {
                        requireView().findViewById<ConstraintLayout>(R.id.llOR1).visibility =
                            View.GONE
                        requireView().findViewById<LinearLayout>(R.id.llOR2).visibility =
                            View.VISIBLE
                        requireView().findViewById<ScrollView>(R.id.mainsl).fullScroll(View.FOCUS_UP)
                    }
                }
                7 -> {
                    if (requireView().findViewById<ToggleButton>(R.id.toggleND).isChecked) {
                        requireView().findViewById<LinearLayout>(R.id.llND1).visibility =
                            View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.llND2).visibility = View.GONE
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.llND1).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.llND2).visibility =
                            View.VISIBLE
                        requireView().findViewById<ScrollView>(R.id.mainsl).fullScroll(View.FOCUS_UP)
                    }
                }

                8 -> {
                    if (requireView().findViewById<ToggleButton>(R.id.toggleAS).isChecked) {
                        requireView().findViewById<ConstraintLayout>(R.id.llAS1).visibility =
                            View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.llAS2).visibility = View.GONE
                    } else {
                        requireView().findViewById<ConstraintLayout>(R.id.llAS1).visibility =
                            View.GONE
                        requireView().findViewById<LinearLayout>(R.id.llAS2).visibility =
                            View.VISIBLE
                        requireView().findViewById<ScrollView>(R.id.mainsl).fullScroll(View.FOCUS_UP)
                    }
                }
            }

        } catch (e: Exception) {
        }
    }

    /**
     * Restores every toggle except over-speed to checked with chart views visible, after neutral
     * driving is restored first. Listeners are detached so the forced setChecked calls do not
     * reach onCheckedChanged, and reattached at the end. For example, if harsh braking was showing
     * its list when over-speed is flipped, it returns to its chart without a new request.
     */
    private fun resetCheck1() {
        try {
            resetCheckND()
            // The over-speed toggle is detached too, although it is not changed here; it is
            // reattached last.
            requireView().findViewById<ToggleButton>(R.id.toggleOS).setOnCheckedChangeListener(null)
            requireView().findViewById<ToggleButton>(R.id.toggleHA).setOnCheckedChangeListener(null)
            requireView().findViewById<ToggleButton>(R.id.toggleHB).setOnCheckedChangeListener(null)
            requireView().findViewById<ToggleButton>(R.id.toggleOR).setOnCheckedChangeListener(null)
            requireView().findViewById<ToggleButton>(R.id.toggleAS).setOnCheckedChangeListener(null)

            if (!requireView().findViewById<ToggleButton>(R.id.toggleHA).isChecked) {
                requireView().findViewById<ToggleButton>(R.id.toggleHA).setChecked(true)
            }
            if (!requireView().findViewById<ToggleButton>(R.id.toggleHB).isChecked) {
                requireView().findViewById<ToggleButton>(R.id.toggleHB).setChecked(true)
            }
            if (!requireView().findViewById<ToggleButton>(R.id.toggleOR).isChecked) {
                requireView().findViewById<ToggleButton>(R.id.toggleOR).setChecked(true)
            }
            if (!requireView().findViewById<ToggleButton>(R.id.toggleAS).isChecked) {
                requireView().findViewById<ToggleButton>(R.id.toggleAS).setChecked(true)
            }
            // Visibility is set directly because onCheckedChanged, which normally does it, is
            // detached for these changes.
            requireView().findViewById<ConstraintLayout>(R.id.llHA1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llHA2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llHANoData).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llHB1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llHB2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llHBNoData).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llOR1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llOR2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llORNoData).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llAS1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llAS2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llASNoData).visibility = View.GONE
            requireView().findViewById<ToggleButton>(R.id.toggleHA)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<ToggleButton>(R.id.toggleHB)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<ToggleButton>(R.id.toggleOR)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<ToggleButton>(R.id.toggleAS)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<ToggleButton>(R.id.toggleOS)
                .setOnCheckedChangeListener(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same restore as resetCheck1 for a harsh-acceleration flip: neutral driving first, then
     * over-speed, harsh braking, over-revving and average speed back to checked with their charts
     * shown. The harsh-acceleration toggle keeps its listener throughout.
     */
    private fun resetCheck2() {
        try {
            resetCheckND()
            requireView().findViewById<ToggleButton>(R.id.toggleOS).setOnCheckedChangeListener(null)
            requireView().findViewById<ToggleButton>(R.id.toggleHB).setOnCheckedChangeListener(null)
            requireView().findViewById<ToggleButton>(R.id.toggleOR).setOnCheckedChangeListener(null)
            requireView().findViewById<ToggleButton>(R.id.toggleAS).setOnCheckedChangeListener(null)

            if (!requireView().findViewById<ToggleButton>(R.id.toggleOS).isChecked) {
                requireView().findViewById<ToggleButton>(R.id.toggleOS).setChecked(true)
            }
            if (!requireView().findViewById<ToggleButton>(R.id.toggleHB).isChecked) {
                requireView().findViewById<ToggleButton>(R.id.toggleHB).setChecked(true)
            }
            if (!requireView().findViewById<ToggleButton>(R.id.toggleOR).isChecked) {
                requireView().findViewById<ToggleButton>(R.id.toggleOR).setChecked(true)
            }
            if (!requireView().findViewById<ToggleButton>(R.id.toggleAS).isChecked) {
                requireView().findViewById<ToggleButton>(R.id.toggleAS).setChecked(true)
            }
            requireView().findViewById<LinearLayout>(R.id.llOS1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llOS2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llOSNoData).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llHB1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llHB2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llHBNoData).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llOR1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llOR2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llORNoData).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llAS1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llAS2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llASNoData).visibility = View.GONE
            requireView().findViewById<ToggleButton>(R.id.toggleOS)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<ToggleButton>(R.id.toggleHB)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<ToggleButton>(R.id.toggleOR)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<ToggleButton>(R.id.toggleAS)
                .setOnCheckedChangeListener(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Restore after a harsh-braking flip: every other toggle forced checked with listeners
     * detached, charts shown and no-data frames hidden.
     */
    private fun resetCheck3() {
        try {
            resetCheckND()
            requireView().findViewById<ToggleButton>(R.id.toggleOS).setOnCheckedChangeListener(null)
            requireView().findViewById<ToggleButton>(R.id.toggleHA).setOnCheckedChangeListener(null)
            requireView().findViewById<ToggleButton>(R.id.toggleOR).setOnCheckedChangeListener(null)
            requireView().findViewById<ToggleButton>(R.id.toggleAS).setOnCheckedChangeListener(null)

            if (!requireView().findViewById<ToggleButton>(R.id.toggleOS).isChecked) {
                requireView().findViewById<ToggleButton>(R.id.toggleOS).setChecked(true)
            }
            if (!requireView().findViewById<ToggleButton>(R.id.toggleHA).isChecked) {
                requireView().findViewById<ToggleButton>(R.id.toggleHA).setChecked(true)
            }
            if (!requireView().findViewById<ToggleButton>(R.id.toggleOR).isChecked) {
                requireView().findViewById<ToggleButton>(R.id.toggleOR).setChecked(true)
            }
            if (!requireView().findViewById<ToggleButton>(R.id.toggleAS).isChecked) {
                requireView().findViewById<ToggleButton>(R.id.toggleAS).setChecked(true)
            }
            requireView().findViewById<LinearLayout>(R.id.llOS1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llOS2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llOSNoData).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llHA1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llHA2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llHANoData).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llOR1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llOR2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llORNoData).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llAS1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llAS2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llASNoData).visibility = View.GONE
            requireView().findViewById<ToggleButton>(R.id.toggleOS)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<ToggleButton>(R.id.toggleHA)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<ToggleButton>(R.id.toggleOR)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<ToggleButton>(R.id.toggleAS)
                .setOnCheckedChangeListener(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Restore after an over-revving flip, leaving the over-revving toggle as the user set it.
     */
    private fun resetCheck4() {
        try {
            resetCheckND()
            requireView().findViewById<ToggleButton>(R.id.toggleOS).setOnCheckedChangeListener(null)
            requireView().findViewById<ToggleButton>(R.id.toggleHA).setOnCheckedChangeListener(null)
            requireView().findViewById<ToggleButton>(R.id.toggleHB).setOnCheckedChangeListener(null)
            requireView().findViewById<ToggleButton>(R.id.toggleAS).setOnCheckedChangeListener(null)

            if (!requireView().findViewById<ToggleButton>(R.id.toggleOS).isChecked) {
                requireView().findViewById<ToggleButton>(R.id.toggleOS).setChecked(true)
            }
            if (!requireView().findViewById<ToggleButton>(R.id.toggleHA).isChecked) {
                requireView().findViewById<ToggleButton>(R.id.toggleHA).setChecked(true)
            }
            if (!requireView().findViewById<ToggleButton>(R.id.toggleHB).isChecked) {
                requireView().findViewById<ToggleButton>(R.id.toggleHB).setChecked(true)
            }
            if (!requireView().findViewById<ToggleButton>(R.id.toggleAS).isChecked) {
                requireView().findViewById<ToggleButton>(R.id.toggleAS).setChecked(true)
            }
            requireView().findViewById<LinearLayout>(R.id.llOS1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llOS2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llOSNoData).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llHA1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llHA2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llHANoData).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llHB1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llHB2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llHBNoData).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llAS1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llAS2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llASNoData).visibility = View.GONE
            requireView().findViewById<ToggleButton>(R.id.toggleOS)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<ToggleButton>(R.id.toggleHA)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<ToggleButton>(R.id.toggleHB)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<ToggleButton>(R.id.toggleAS)
                .setOnCheckedChangeListener(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Restore after an average-speed flip. Exceptions here are dropped without printing, unlike
     * the other restores.
     */
    private fun resetCheck5() {
        try {
            resetCheckND()
            requireView().findViewById<ToggleButton>(R.id.toggleOS).setOnCheckedChangeListener(null)
            requireView().findViewById<ToggleButton>(R.id.toggleHA).setOnCheckedChangeListener(null)
            requireView().findViewById<ToggleButton>(R.id.toggleHB).setOnCheckedChangeListener(null)
            requireView().findViewById<ToggleButton>(R.id.toggleOR).setOnCheckedChangeListener(null)

            if (!requireView().findViewById<ToggleButton>(R.id.toggleOS).isChecked) {
                requireView().findViewById<ToggleButton>(R.id.toggleOS).setChecked(true)
            }
            if (!requireView().findViewById<ToggleButton>(R.id.toggleHA).isChecked) {
                requireView().findViewById<ToggleButton>(R.id.toggleHA).setChecked(true)
            }
            if (!requireView().findViewById<ToggleButton>(R.id.toggleHB).isChecked) {
                requireView().findViewById<ToggleButton>(R.id.toggleHB).setChecked(true)
            }
            if (!requireView().findViewById<ToggleButton>(R.id.toggleOR).isChecked) {
                requireView().findViewById<ToggleButton>(R.id.toggleOR).setChecked(true)
            }
            requireView().findViewById<LinearLayout>(R.id.llOS1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llOS2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llOSNoData).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llHA1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llHA2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llHANoData).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llHB1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llHB2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llHBNoData).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llOR1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llOR2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llORNoData).visibility = View.GONE
            requireView().findViewById<ToggleButton>(R.id.toggleOS)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<ToggleButton>(R.id.toggleHA)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<ToggleButton>(R.id.toggleHB)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<ToggleButton>(R.id.toggleOR)
                .setOnCheckedChangeListener(this)
        } catch (ex: Exception) {
        }
    }

    /**
     * Restore after a neutral-driving flip. It does not call resetCheckND, since neutral driving
     * is the toggle just flipped, and resets the other five directly. At the end it reattaches
     * every toggle, including neutral driving, which was never detached here.
     */
    private fun resetCheck6() {
        try {
            requireView().findViewById<ToggleButton>(R.id.toggleOS).setOnCheckedChangeListener(null)
            requireView().findViewById<ToggleButton>(R.id.toggleHA).setOnCheckedChangeListener(null)
            requireView().findViewById<ToggleButton>(R.id.toggleHB).setOnCheckedChangeListener(null)
            requireView().findViewById<ToggleButton>(R.id.toggleOR).setOnCheckedChangeListener(null)
            requireView().findViewById<ToggleButton>(R.id.toggleAS).setOnCheckedChangeListener(null)

            if (!requireView().findViewById<ToggleButton>(R.id.toggleOS).isChecked) {
                requireView().findViewById<ToggleButton>(R.id.toggleOS).setChecked(true)
            }
            if (!requireView().findViewById<ToggleButton>(R.id.toggleHA).isChecked) {
                requireView().findViewById<ToggleButton>(R.id.toggleHA).setChecked(true)
            }
            if (!requireView().findViewById<ToggleButton>(R.id.toggleHB).isChecked) {
                requireView().findViewById<ToggleButton>(R.id.toggleHB).setChecked(true)
            }
            if (!requireView().findViewById<ToggleButton>(R.id.toggleOR).isChecked) {
                requireView().findViewById<ToggleButton>(R.id.toggleOR).setChecked(true)
            }
            if (!requireView().findViewById<ToggleButton>(R.id.toggleAS).isChecked) {
                requireView().findViewById<ToggleButton>(R.id.toggleAS).setChecked(true)
            }
            requireView().findViewById<LinearLayout>(R.id.llOS1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llOS2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llOSNoData).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llHA1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llHA2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llHANoData).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llHB1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llHB2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llHBNoData).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llOR1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llOR2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llORNoData).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llAS1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llAS2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llASNoData).visibility = View.GONE
            requireView().findViewById<ToggleButton>(R.id.toggleOS)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<ToggleButton>(R.id.toggleHA)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<ToggleButton>(R.id.toggleHB)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<ToggleButton>(R.id.toggleOR)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<ToggleButton>(R.id.toggleAS)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<ToggleButton>(R.id.toggleND)
                .setOnCheckedChangeListener(this)
        } catch (e: Exception) {
        }
    }


    /**
     * Puts neutral driving back to checked with its chart shown, with the listener detached during
     * the change. It has no try block of its own, so a missing view throws into the caller's catch
     * before the caller restores any other toggle.
     */
    private fun resetCheckND() {
        val toggleND = requireView().findViewById<ToggleButton>(R.id.toggleND)
        toggleND.setOnCheckedChangeListener(null)
        if (!toggleND.isChecked) {
            toggleND.setChecked(true)
        }
        requireView().findViewById<LinearLayout>(R.id.llND1).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.llND2).visibility = View.GONE
        requireView().findViewById<FrameLayout>(R.id.llNDNoData).visibility = View.GONE
        toggleND.setOnCheckedChangeListener(this)
    }

    /**
     * Receives a safety KPI selection from the filter. For any stored filter but 3 everything is
     * cleared, including the caller's list. A non-empty selection replaces both lists, while an
     * empty one clears only showKPIsList and keeps the remembered selection. Unlike
     * getFleetDbChartData, the remembered selection is not restored here, so an empty selection
     * shows sections by count until the next chart refresh.
     */
    override fun filterKpiSafety(kpiViewList: ArrayList<String>) {
        try {

            if (SharedPreferenceUtils(requireContext()).getInt("SELECTED_FILTER", 1) != 3 ) {
                kpiViewList.clear()
                showKPIsList.clear()
                showKPIsListForFilterSafty.clear()
            }


            if (kpiViewList.isNotEmpty()) {
                showKPIsListForFilterSafty.clear()
                showKPIsList.clear()
                showKPIsListForFilterSafty.addAll(kpiViewList)
                showKPIsList.addAll(kpiViewList)
            } else {
                showKPIsList.clear()
            }


            setEligibleVehicle()
        }catch (e:Exception){
        }
    }

    /**
     * Only the safety filter affects this fragment; the fuel, driver-behaviour and general filter
     * callbacks are accepted and ignored.
     */
    override fun filterKpi(kpiViewList: java.util.ArrayList<String>) {
    }

    override fun filterKpiFuel(kpiViewList: java.util.ArrayList<String>) {
    }

    override fun filterKpiDriverBehav(kpiViewList: java.util.ArrayList<String>) {
    }

    override fun filterKpiEV(kpiViewList: java.util.ArrayList<String>) {
        TODO("Not yet implemented")
    }

    /**
     * The three dates from the activity are ignored here, and the rings and charts carry no date
     * labels of their own.
     */
    override fun setDates(lastDay: String, lastDay1: String, lastDay2: String) {

    }

    private fun resetViewPerformerValues() {

    }
}
