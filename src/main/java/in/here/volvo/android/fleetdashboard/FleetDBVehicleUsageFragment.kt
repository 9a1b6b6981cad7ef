/*
 * Shows a vehicle-usage tab with four MPAndroidChart bar charts (total distance, average daily
 * distance, engine hours, stoppage hours) and three night-driving progress rings, each covering
 * three days, plus a paged per-vehicle list for whichever KPI card is toggled into list mode. The
 * host FleetDBActivity drives it: the fragment registers itself as FleetDbInterface and
 * FilterInterface, asks the host for graph data, and receives results through getFleetDbChartData,
 * getViewPilotPerformanceData, getFilteredPilotPerformanceData and filterKpi. Toggling a card
 * resets the paging state, forces every other card back to chart mode and requests that card's
 * list, which is then sorted, sliced into pages of capSize rows and bound to the card's
 * RecyclerView. A single set of paging fields (count, page, totalPageCount, startIndex, endIndex,
 * countList) serves all five cards.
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
import `in`.here.volvo.android.R
import `in`.here.volvo.android.fleetdashboard.interfaces.FilterInterface
import `in`.here.volvo.android.fleetdashboard.interfaces.FleetDbInterface
import `in`.here.volvo.android.fleetdashboard.model.fleetdb.FleetResponse
import `in`.here.volvo.android.fleetdashboard.model.fleetdb.Performances
import `in`.here.volvo.android.fleetdashboard.model.fleetdb.ViewPilotPerformance
import `in`.here.volvo.android.productivityservices.utils.AppHelperMethod
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.chart.DefaultValueFormatter2
import java.util.Locale
import kotlin.math.roundToInt

/**
 * One instance is the click listener for the five previous and five next pager arrows, the
 * checked-change listener for the five KPI toggles, and both host callback interfaces, so every
 * listener and callback in this class lands on the same fields.
 */
class FleetDBVehicleUsageFragment : Fragment(), View.OnClickListener, FleetDbInterface, FilterInterface,
    CompoundButton.OnCheckedChangeListener {

    /**
     * Host activity, set in onAttach only when the host is a FleetDBActivity; color lookups and
     * every data request go through it, so using it before onAttach throws, and that exception
     * ends up in the surrounding catch blocks.
     */
    lateinit var fleetDBActivity: FleetDBActivity
    /**
     * KPI number, 1 to 5, of the list last received in getViewPilotPerformanceData; the previous
     * and next handlers reuse it so each new page is routed to the same card.
     */
    var chartType: Int = 0
    /**
     * Half-open slice bounds into pilotPerformanceData for the page on screen; with capSize 3 and
     * page 2 they are 3 and 6, so rows 3, 4 and 5 are shown.
     */
    var startIndex: Int = 0
    var endIndex: Int = 0
    /**
     * True once the current list was longer than capSize and was split into pages; passed to
     * ViewPoorPerformerAdapter and set back to false by resetValue.
     */
    var isPaginationApplied: Boolean = false
    /**
     * Full per-vehicle list for the active card, sorted by filterKPIValue from largest to
     * smallest; the pager handlers slice it, and setViewPilotPerformanceData compares its size
     * with capSize to decide whether the pager row is shown.
     */
    lateinit var pilotPerformanceData: List<ViewPilotPerformance>
    /**
     * KPI titles picked in the filter. When non-empty, setEligibleVehicle decides each card's
     * visibility by whether its title string is in this list; when empty, the cards follow their
     * eligible-vehicle counts.
     */
    var showKPIsList: ArrayList<String> = arrayListOf()
    /**
     * Last non-empty KPI selection, kept apart from showKPIsList so getFleetDbChartData can
     * restore the selection when a refresh arrives with an empty list and allKpies is not all.
     */
    var showKPIsListForFilter: ArrayList<String> = arrayListOf()
    /**
     * Both are set to this fragment in onActivityCreated and are the objects handed to the host as
     * callback targets.
     */
    lateinit var fleetDbInterface: FleetDbInterface
    lateinit var filterInterface: FilterInterface

    /**
     * Three bar colors; setBarChartData wraps each in a GradientColor whose start and end are
     * equal, so each of the three bars gets one flat color, in this order from left to right.
     */
    val dataColor = intArrayOf(
                Color.parseColor("#FF8091"),
                Color.parseColor("#FFBD5A"),
                Color.parseColor("#3387FF")
        )

    /**
     * Page numbers 1 to totalPageCount shown in the page strip; setValueInpagination appends to it
     * and only resetValue empties it.
     */
    var countList = arrayListOf<Int>()
    /**
     * Rows per page: a list of up to capSize rows is shown whole, a longer list is split into
     * pages of this size.
     */
    var capSize: Int = 3
    /**
     * Zero-based index of the current page, moved in step with page so that page is always count +
     * 1; it is also the highlighted position handed to CountAdapter.
     */
    var count: Int = 0
    /**
     * One-based current page from which the slice is computed: endIndex = page * capSize and
     * startIndex = endIndex - capSize.
     */
    var page: Int = 1
    /**
     * Number of pages, the list size divided by capSize rounded up; 1 means there is no next page.
     */
    var totalPageCount: Int = 1
    /**
     * Passed unchanged to ViewPoorPerformerAdapter; resetValue sets it back to true and no other
     * code in this class changes it.
     */
    var isMore: Boolean = true

    /**
     * Day1 total engine hours as text with one decimal, passed to every ViewPoorPerformerAdapter
     * built here.
     */
    var totalEngineHours = ""
    /**
     * These entry lists are reused on every refresh: each is cleared and refilled with BarEntry
     * objects at x 0, 1 and 2 before being handed to its chart.
     */
    var totalDistanceTravelled: ArrayList<BarEntry>? = ArrayList()
    var avgDistanceTravelledPerDayPerVehicle: ArrayList<BarEntry>? = ArrayList()
    var avgEngineHrsPerDayPerVehicle: ArrayList<BarEntry>? = ArrayList()
    var avgStoppageTimePerDayPerVehicle: ArrayList<BarEntry>? = ArrayList()

    /**
     * Inflates the layout holding all five KPI cards; every later view lookup goes through
     * requireView(), so it only works while this view exists.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fleet_dashboard_vehicle_usage_layout, container, false)
    }

    /**
     * Runs after onAttach, so fleetDBActivity is already set; the two interface fields are
     * assigned before viewInitialization because it passes them to the host.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        try {
            super.onActivityCreated(savedInstanceState)
            fleetDbInterface = this
            filterInterface = this
            viewInitialization()
        } catch (e: Exception) {
        }
    }

    /**
     * Puts every toggle back to checked, the chart mode, when the tab stops. A toggle that was
     * unchecked fires onCheckedChanged here, which resets paging, forces the other cards to chart
     * mode and requests that card's list again; toggles already checked fire nothing.
     */
    override fun onStop() {
        try {
            super.onStop()
            requireView().findViewById<ToggleButton>(R.id.toggleTDT).isChecked = true
            requireView().findViewById<ToggleButton>(R.id.toggleDDT).isChecked = true
            requireView().findViewById<ToggleButton>(R.id.toggleDEH).isChecked = true
            requireView().findViewById<ToggleButton>(R.id.toggleDSH).isChecked = true
            requireView().findViewById<ToggleButton>(R.id.toggleNightDriving).isChecked = true
        } catch (e: Exception) {
        }
    }

    /**
     * Wires the view once: hands this fragment to the host as its filter listener, attaches the
     * toggle and pager listeners, blanks and styles the four bar charts, then asks the host for
     * graph data and applies the eligible-vehicle counts.
     */
    private fun viewInitialization() {
        try {

            // Gives the host this fragment as its FilterInterface, the object whose filterKpi
            // updates showKPIsList.
            if (filterInterface != null) {
                fleetDBActivity.initFilterInterface(filterInterface)
            }

            // Each toggle and each pager arrow shares one handler; onCheckedChanged and onClick
            // tell them apart by view id.
            requireView().findViewById<ToggleButton>(R.id.toggleTDT).setOnCheckedChangeListener(this)
            requireView().findViewById<ToggleButton>(R.id.toggleDDT).setOnCheckedChangeListener(this)
            requireView().findViewById<ToggleButton>(R.id.toggleDEH).setOnCheckedChangeListener(this)
            requireView().findViewById<ToggleButton>(R.id.toggleDSH).setOnCheckedChangeListener(this)
            requireView().findViewById<ToggleButton>(R.id.toggleNightDriving).setOnCheckedChangeListener(this)
            requireView().findViewById<TextView>(R.id.previous1).setOnClickListener(this)
            requireView().findViewById<TextView>(R.id.previous2).setOnClickListener(this)
            requireView().findViewById<TextView>(R.id.previous3).setOnClickListener(this)
            requireView().findViewById<TextView>(R.id.previous4).setOnClickListener(this)
            requireView().findViewById<TextView>(R.id.previous5).setOnClickListener(this)
            requireView().findViewById<TextView>(R.id.next1).setOnClickListener(this)
            requireView().findViewById<TextView>(R.id.next2).setOnClickListener(this)
            requireView().findViewById<TextView>(R.id.next3).setOnClickListener(this)
            requireView().findViewById<TextView>(R.id.next4).setOnClickListener(this)
            requireView().findViewById<TextView>(R.id.next5).setOnClickListener(this)

            // An empty no-data text keeps a chart blank instead of showing a message while it
            // holds no data, for example right after getFleetDbChartData clears it.
            requireView().findViewById<BarChart>(R.id.totalDistanceTravelledBarChart).setNoDataText(
                "",
            )

            requireView().findViewById<BarChart>(R.id.distanceTravelledBarChart).setNoDataText(
                "",
            )

            requireView().findViewById<BarChart>(R.id.engineBarChart).setNoDataText(
                "",
            )

            requireView().findViewById<BarChart>(R.id.stoppageBarChart).setNoDataText(
                "",
            )

            // Axis, legend and touch styling are set once here; setBarChartData later only
            // replaces entries, labels and value formatting.
            requireView().findViewById<BarChart>(R.id.totalDistanceTravelledBarChart).apply {
                setConditionForBarChart(this)
            }

            requireView().findViewById<BarChart>(R.id.distanceTravelledBarChart).apply {
                setConditionForBarChart(this)
            }

            requireView().findViewById<BarChart>(R.id.engineBarChart).apply {
                setConditionForBarChart(this)
            }

            requireView().findViewById<BarChart>(R.id.stoppageBarChart).apply {
                setConditionForBarChart(this)
            }


            // Passes this fragment as the FleetDbInterface target; getFleetDbChartData in this
            // class is the override that renders chart data.
            fleetDBActivity.getGraphData(fleetDbInterface)
            setEligibleVehicle()
        } catch (e: Exception) {
        }
    }

    /**
     * Sets each card's eligible-vehicle count text and visibility. Visibility is first taken from
     * the count through showHideViewOnInt, then, when a KPI selection is active, overwritten by
     * whether the card's title is in showKPIsList, so the selection takes precedence over the
     * count.
     */
    private fun setEligibleVehicle() {
        try {
            // Read from the host on every call so it reflects the latest counts; when it is null,
            // each safe call passes null on to AppHelperMethod.
            val eligibVeh = (activity as FleetDBActivity).eligibleVehicle
            if (requireView().findViewById<TextView>(R.id.tvTDTTotalElgVeh) != null &&
                requireView().findViewById<TextView>(R.id.tvDDTTotalElgVeh) != null &&
                requireView().findViewById<TextView>(R.id.tvDEHTotalElgVeh) != null &&
                requireView().findViewById<TextView>(R.id.tvDSHTotalElgVeh) != null &&
                requireView().findViewById<TextView>(R.id.tvNightDrivingTotalEligVeh) != null
            ) {
                // Each text uses the count of the matching metric; the night-driving card reads
                // sizeOfTotalDistanceTravelledInNight.
                requireView().findViewById<TextView>(R.id.tvTDTTotalElgVeh).text =
                    AppHelperMethod.setEligibleVehicleCount(eligibVeh?.sizeOfTotalDistanceTravelled)
                requireView().findViewById<TextView>(R.id.tvDDTTotalElgVeh).text =
                    AppHelperMethod.setEligibleVehicleCount(eligibVeh?.sizeOfAverageTotalDistanceTravelled)
                requireView().findViewById<TextView>(R.id.tvDEHTotalElgVeh).text =
                    AppHelperMethod.setEligibleVehicleCount(eligibVeh?.sizeOfEngineHrs)
                requireView().findViewById<TextView>(R.id.tvDSHTotalElgVeh).text =
                    AppHelperMethod.setEligibleVehicleCount(eligibVeh?.sizeOfStoppageHrs)
                requireView().findViewById<TextView>(R.id.tvNightDrivingTotalEligVeh).text =
                    AppHelperMethod.setEligibleVehicleCount(eligibVeh?.sizeOfTotalDistanceTravelledInNight)
            }

            // Count-based visibility, applied to all five cards whether or not a KPI selection
            // exists.
            requireView().findViewById<LinearLayout>(R.id.llTDTMain).visibility =
                AppHelperMethod.showHideViewOnInt(eligibVeh?.sizeOfTotalDistanceTravelled)
            requireView().findViewById<LinearLayout>(R.id.llDDTMain).visibility =
                AppHelperMethod.showHideViewOnInt(eligibVeh?.sizeOfAverageTotalDistanceTravelled)
            requireView().findViewById<LinearLayout>(R.id.llDEHMain).visibility =
                AppHelperMethod.showHideViewOnInt(eligibVeh?.sizeOfEngineHrs)
            requireView().findViewById<LinearLayout>(R.id.llDSHMain).visibility =
                AppHelperMethod.showHideViewOnInt(eligibVeh?.sizeOfStoppageHrs)
            requireView().findViewById<LinearLayout>(R.id.llNightDrivingMain).visibility =
                AppHelperMethod.showHideViewOnInt(eligibVeh?.sizeOfTotalDistanceTravelledInNight)

            println("### showKPIsList: ${Gson().toJson(showKPIsList)}")

            // Runs only with an active selection; with an empty showKPIsList the count-based
            // visibility set above stays as it is.
            if (showKPIsList.size > 0) {
                requireView().findViewById<LinearLayout>(R.id.llTDTMain).visibility =
                    AppHelperMethod.showHideViewOnList(
                        showKPIsList,
                        requireContext().resources.getString(R.string.total_distance_travelled)
                    )
                requireView().findViewById<LinearLayout>(R.id.llDDTMain).visibility =
                    AppHelperMethod.showHideViewOnList(
                        showKPIsList,
                        requireContext().resources.getString(R.string.tvAvgDistance)
                    )
                requireView().findViewById<LinearLayout>(R.id.llDEHMain).visibility =
                    AppHelperMethod.showHideViewOnList(
                        showKPIsList,
                        requireContext().resources.getString(R.string.daily_engine_hours_per_vehicle)
                    )
                requireView().findViewById<LinearLayout>(R.id.llDSHMain).visibility =
                    AppHelperMethod.showHideViewOnList(
                        showKPIsList,
                        requireContext().resources.getString(R.string.daily_stoppage_hours_per_vehicle)
                    )
                requireView().findViewById<LinearLayout>(R.id.llNightDrivingMain).visibility =
                    AppHelperMethod.showHideViewOnList(
                        showKPIsList,
                        requireContext().resources.getString(R.string.nightDriving)
                    )
            }

        } catch (e: Exception) {
        }
    }

    /**
     * Routes each pager arrow to the shared handlers with that card's own arrows and page strip.
     * The handlers move the one shared count and page, and slice the one shared
     * pilotPerformanceData.
     */
    override fun onClick(v: View?) {
        try {
            when (v?.id) {
                R.id.previous1 -> {
                    onClickOfPrevious(
                        requireView().findViewById(R.id.previous1),
                        requireView().findViewById(R.id.next1),
                        requireView().findViewById(R.id.rvCountList1)
                    )
                }
                R.id.previous2 -> {
                    onClickOfPrevious(
                        requireView().findViewById(R.id.previous2),
                        requireView().findViewById(R.id.next2),
                        requireView().findViewById(R.id.rvCountList2)
                    )
                }
                R.id.previous3 -> {
                    onClickOfPrevious(
                        requireView().findViewById(R.id.previous3),
                        requireView().findViewById(R.id.next3),
                        requireView().findViewById(R.id.rvCountList3)
                    )
                }
                R.id.previous4 -> {
                    onClickOfPrevious(
                        requireView().findViewById(R.id.previous4),
                        requireView().findViewById(R.id.next4),
                        requireView().findViewById(R.id.rvCountList4)
                    )
                }
                R.id.previous5 -> {
                    onClickOfPrevious(
                        requireView().findViewById(R.id.previous5),
                        requireView().findViewById(R.id.next5),
                        requireView().findViewById(R.id.rvCountList5)
                    )
                }
                R.id.next1 -> {
                    onClickOfNext(
                        requireView().findViewById(R.id.next1),
                        requireView().findViewById(R.id.previous1),
                        requireView().findViewById(R.id.rvCountList1)
                    )
                }
                R.id.next2 -> {
                    onClickOfNext(
                        requireView().findViewById(R.id.next2),
                        requireView().findViewById(R.id.previous2),
                        requireView().findViewById(R.id.rvCountList2)
                    )
                }
                R.id.next3 -> {
                    onClickOfNext(
                        requireView().findViewById(R.id.next3),
                        requireView().findViewById(R.id.previous3),
                        requireView().findViewById(R.id.rvCountList3)
                    )
                }
                R.id.next4 -> {
                    onClickOfNext(
                        requireView().findViewById(R.id.next4),
                        requireView().findViewById(R.id.previous4),
                        requireView().findViewById(R.id.rvCountList4)
                    )
                }
                R.id.next5 -> {
                    onClickOfNext(
                        requireView().findViewById(R.id.next5),
                        requireView().findViewById(R.id.previous5),
                        requireView().findViewById(R.id.rvCountList5)
                    )
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Steps back one page when count is above 0, otherwise does nothing. Worked: capSize 3 on page
     * 3 becomes page 2 with endIndex 6 and startIndex 3, showing rows 3 to 5. The previous arrow
     * is greyed once count reaches 0, and next is lit whenever a page follows the new one.
     */
    private fun onClickOfPrevious(previous: TextView, next: TextView, rvCountList: RecyclerView) {
        try {
            if (count - 1 >= 0) {
                count--
                page--
                if (count - 1 >= 0) {
                    previous.setTextColor(ContextCompat.getColor(fleetDBActivity, R.color.dark_blue))
                    previous.alpha = 1F
                } else {
                    previous.setTextColor(ContextCompat.getColor(fleetDBActivity, R.color.blue_grey))
                    previous.alpha = 0.5F
                }

                // Only lights next; it is never greyed here, since stepping back always leaves at
                // least one page after the current one.
                if (count + 1 < totalPageCount) {
                    next.setTextColor(ContextCompat.getColor(fleetDBActivity, R.color.dark_blue))
                    next.alpha = 1F
                }
                // A new CountAdapter built with the new count moves the highlighted page number,
                // and the strip scrolls so that number stays in view.
                rvCountList.adapter = CountAdapter(fleetDBActivity, countList, count)
                rvCountList.scrollToPosition(count)
                // Going back never lands on the last page, so the target page is full and page *
                // capSize stays within the list: with 7 rows and 3 pages, page 2 ends at 6.
                endIndex = page * capSize
                startIndex = (page * capSize) - capSize
                val poorList = pilotPerformanceData.subList(startIndex, endIndex)
                setDataInViewPilotPerformerRecyclerViews(
                    chartType,
                    poorList.toCollection(ArrayList())
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Advances one page while count + 1 < totalPageCount, otherwise does nothing. The next arrow
     * is greyed when the new page is the last one, and previous is lit because count is then at
     * least 1.
     */
    private fun onClickOfNext(next: TextView, previous: TextView, rvCountList: RecyclerView) {
        try {
            if (count + 1 < totalPageCount) {
                count++
                page++
                if (count + 1 < totalPageCount) {
                    next.setTextColor(ContextCompat.getColor(fleetDBActivity, R.color.dark_blue))
                    next.alpha = 1F
                } else {
                    next.setTextColor(ContextCompat.getColor(fleetDBActivity, R.color.blue_grey))
                    next.alpha = 0.5F
                }
                if (count - 1 >= 0) {
                    previous.setTextColor(ContextCompat.getColor(fleetDBActivity, R.color.dark_blue))
                    previous.alpha = 1F
                }
                // Same strip refresh as in onClickOfPrevious: rebuilt adapter with the new count,
                // then scrolled to it.
                rvCountList.adapter = CountAdapter(fleetDBActivity, countList, count)
                rvCountList.scrollToPosition(count)
                // The last page may hold fewer items than capSize.
                if (page == totalPageCount) {
                    // Worked: 7 rows, capSize 3, totalPageCount 3; moving from page 2 (endIndex 6)
                    // to page 3 gives startIndex 6 and endIndex 7, a one-row page. This branch
                    // relies on endIndex still holding the previous page's end.
                    startIndex = endIndex
                    endIndex = pilotPerformanceData.size
                } else {
                    endIndex = page * capSize
                    startIndex = (page * capSize) - capSize
                }
                // subList is a view of pilotPerformanceData; it is copied into a new ArrayList
                // before being handed on.
                val poorList = pilotPerformanceData.subList(startIndex, endIndex)
                setDataInViewPilotPerformerRecyclerViews(
                    chartType,
                    poorList.toCollection(ArrayList())
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns paging to its first state: page 1, count 0, one page, empty slice, empty countList,
     * pagination off. onCheckedChanged calls it before every toggle change, so each newly
     * requested list starts at page 1.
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
     * Receives the three-day chart data and the current KPI selection. It forces every toggle to
     * checked, clears the four bar charts, renders the new values, then settles showKPIsList and
     * showKPIsListForFilter and re-applies card visibility.
     */
    override fun getFleetDbChartData(
        chartData: FleetResponse?, kpiViewList: ArrayList<String>,
        allKpies: String
    ) {
        try {
            // The whole body is skipped unless all five toggles are found in the view.
            if (requireView().findViewById<ToggleButton>(R.id.toggleTDT) != null &&
                requireView().findViewById<ToggleButton>(R.id.toggleDDT) != null &&
                requireView().findViewById<ToggleButton>(R.id.toggleDEH) != null &&
                requireView().findViewById<ToggleButton>(R.id.toggleDSH) != null &&
                requireView().findViewById<ToggleButton>(R.id.toggleNightDriving) != null
            ) {
                // Setting a toggle that is already checked does not fire its listener; one that
                // was unchecked fires onCheckedChanged, which requests that card's list again.
                requireView().findViewById<ToggleButton>(R.id.toggleTDT).isChecked = true
                requireView().findViewById<ToggleButton>(R.id.toggleDDT).isChecked = true
                requireView().findViewById<ToggleButton>(R.id.toggleDEH).isChecked = true
                requireView().findViewById<ToggleButton>(R.id.toggleDSH).isChecked = true
                requireView().findViewById<ToggleButton>(R.id.toggleNightDriving).isChecked = true

                // clear() removes each chart's data, so setBarChartData below takes its branch
                // that builds a new data set.
                requireView().findViewById<BarChart>(R.id.totalDistanceTravelledBarChart).clear()
                requireView().findViewById<BarChart>(R.id.distanceTravelledBarChart).clear()
                requireView().findViewById<BarChart>(R.id.engineBarChart).clear()
                requireView().findViewById<BarChart>(R.id.stoppageBarChart).clear()

                // With a null response the four charts stay cleared and the night-driving views
                // keep their earlier values.
                chartData?.let {
                    setChartValuesInList(it)
                }

                // A stored SELECTED_FILTER other than the default 1 discards every selection,
                // including the caller's kpiViewList, which is cleared in place.
                if (SharedPreferenceUtils(requireContext()).getInt("SELECTED_FILTER", 1) != 1) {
                    kpiViewList.clear()
                    showKPIsList.clear()
                    showKPIsListForFilter.clear()
                }

                // Cases: a non-empty kpiViewList becomes both lists; allKpies equal to all empties
                // both, so no card is filtered; otherwise a remembered showKPIsListForFilter is
                // copied into showKPIsList; otherwise both take the empty kpiViewList. Example:
                // empty kpiViewList, allKpies not all, remembered [A] gives showKPIsList [A].
                if (kpiViewList.size > 0) {
                    showKPIsListForFilter.clear()
                    showKPIsList.clear()
                    showKPIsListForFilter.addAll(kpiViewList)
                    showKPIsList.addAll(kpiViewList)
                } else if (allKpies == "all") {
                    showKPIsListForFilter.clear()
                    showKPIsList.clear()
                } else if (showKPIsListForFilter.size > 0) {
                    showKPIsList.clear()
                    showKPIsList.addAll(showKPIsListForFilter)
                } else {
                    showKPIsList.clear()
                    showKPIsList.addAll(kpiViewList)
                    showKPIsListForFilter.addAll(kpiViewList)
                }

                Log.e(
                    "NeedTOCheck",
                    Gson().toJson(showKPIsList) + Gson().toJson(kpiViewList)
                )

                // Re-applies visibility after the selection settles, since setEligibleVehicle
                // reads showKPIsList.
                setEligibleVehicle()
            }
        } catch (e: Exception) {
        }
    }

    // Bars run from the oldest day (day3, x = 0) to the latest day (day1, x = 2).
    private fun setChartValuesInList(
        allLists: FleetResponse?
    ) {

        // Each metric below sits in its own try, so a failure in one chart's values leaves the
        // other charts to render.
        try {
            // When day1 or its totalEngineHours is null, let yields null and toString() turns it
            // into the text null. No Locale is given, so the decimal separator follows the device
            // locale.
            totalEngineHours = allLists?.day1?.totalEngineHours?.let {
                "%.1f".format(
                    it
                )
            }.toString()
        } catch (e: Exception) {
        }

        try {
            // Formatting with %.0f under Locale.US and parsing back rounds to a whole number with
            // a dot that toFloat can read: 1234.6 becomes 1235 and then 1235f. A null value
            // formats as the text null, and toFloat then throws.
            totalDistanceTravelled?.clear()
            // Only the day3 entry has its own try: if it throws, the day2 and day1 bars are still
            // added, leaving two entries at x 1 and 2.
            try {
                totalDistanceTravelled?.add(
                    BarEntry(0f, "%.0f".format(Locale.US, allLists?.day3?.totalDistanceTravelled).toFloat())
                )
            } catch (e: Exception) {
                Log.e("exception error >> ", e.toString())
            }
            totalDistanceTravelled?.add(
                BarEntry(1f, "%.0f".format(Locale.US, allLists?.day2?.totalDistanceTravelled).toFloat())
            )
            totalDistanceTravelled?.add(
                BarEntry(2f, "%.0f".format(Locale.US, allLists?.day1?.totalDistanceTravelled).toFloat())
            )

            // X-axis labels are the per-day vehicle counts from the sizeOf fields; label i sits
            // under the bar at x = i, so day3's count is under the leftmost bar. A null count
            // shows as the text null.
            val labels = arrayOf("", "", "")
            labels[2] = "${allLists?.day1?.sizeOfTotalDistanceTravelled}"
            labels[1] = "${allLists?.day2?.sizeOfTotalDistanceTravelled}"
            labels[0] = "${allLists?.day3?.sizeOfTotalDistanceTravelled}"

            // digit 0 matches the whole-number rounding of these entries.
            requireView().findViewById<BarChart>(R.id.totalDistanceTravelledBarChart).apply {
                setBarChartData(this, totalDistanceTravelled ?: ArrayList(), 0, labels)
            }

        } catch (e: Exception) {
            Log.d("exception", "total distance travelled data")
        }

        try {
            // Same layout for average daily distance, but here a null on any day throws before the
            // chart is given data, leaving this chart as cleared.
            avgDistanceTravelledPerDayPerVehicle?.clear()
            avgDistanceTravelledPerDayPerVehicle?.add(
                BarEntry(0f, "%.0f".format(Locale.US, allLists?.day3?.averageDailyDistanceTravelledPerVehicle).toFloat())
            )
            avgDistanceTravelledPerDayPerVehicle?.add(
                BarEntry(1f, "%.0f".format(Locale.US, allLists?.day2?.averageDailyDistanceTravelledPerVehicle).toFloat())
            )
            avgDistanceTravelledPerDayPerVehicle?.add(
                BarEntry(2f, "%.0f".format(Locale.US, allLists?.day1?.averageDailyDistanceTravelledPerVehicle).toFloat())
            )

            val labels = arrayOf("", "", "")
            // Labels use the counts of the average-daily-distance metric itself.
            labels[2] = "${allLists?.day1?.sizeOfAverageDailyDistanceTravelledPerVehicle}"
            labels[1] = "${allLists?.day2?.sizeOfAverageDailyDistanceTravelledPerVehicle}"
            labels[0] = "${allLists?.day3?.sizeOfAverageDailyDistanceTravelledPerVehicle}"

            requireView().findViewById<BarChart>(R.id.distanceTravelledBarChart).apply {
                setBarChartData(this, avgDistanceTravelledPerDayPerVehicle ?: ArrayList(), 0, labels)
            }

        } catch (e: Exception) {
        }

        try {
            // Engine hours are rounded to one decimal, so 7.46 becomes 7.5, and digit 1 is passed
            // to match.
            avgEngineHrsPerDayPerVehicle?.clear()
            avgEngineHrsPerDayPerVehicle?.add(
                BarEntry(0f, "%.1f".format(Locale.US, allLists?.day3?.averageDailyEngineHoursPerVehicle).toFloat())
            )
            avgEngineHrsPerDayPerVehicle?.add(
                BarEntry(1f, "%.1f".format(Locale.US, allLists?.day2?.averageDailyEngineHoursPerVehicle).toFloat())
            )
            avgEngineHrsPerDayPerVehicle?.add(
                BarEntry(2f, "%.1f".format(Locale.US, allLists?.day1?.averageDailyEngineHoursPerVehicle).toFloat())
            )

            val labels = arrayOf("", "", "")
            // Labels for this chart come from sizeOfTotalEngineHours.
            labels[2] = "${allLists?.day1?.sizeOfTotalEngineHours}"
            labels[1] = "${allLists?.day2?.sizeOfTotalEngineHours}"
            labels[0] = "${allLists?.day3?.sizeOfTotalEngineHours}"

            requireView().findViewById<BarChart>(R.id.engineBarChart).apply {
                setBarChartData(this, avgEngineHrsPerDayPerVehicle ?: ArrayList(), 1, labels)
            }

        } catch (e: Exception) {
        }

        try {
            // Stoppage hours follow the engine-hours scheme: one decimal, digit 1, and a thrown
            // exception logs a debug line and leaves this chart cleared.
            avgStoppageTimePerDayPerVehicle?.clear()
            avgStoppageTimePerDayPerVehicle?.add(
                BarEntry(0f, "%.1f".format(Locale.US, allLists?.day3?.averageDailyStoppagePerVehicle).toFloat())
            )
            avgStoppageTimePerDayPerVehicle?.add(
                BarEntry(1f, "%.1f".format(Locale.US, allLists?.day2?.averageDailyStoppagePerVehicle).toFloat())
            )
            avgStoppageTimePerDayPerVehicle?.add(
                BarEntry(2f, "%.1f".format(Locale.US, allLists?.day1?.averageDailyStoppagePerVehicle).toFloat())
            )

            val labels = arrayOf("", "", "")
            labels[2] = "${allLists?.day1?.sizeOfAverageDailyStoppagePerVehicle}"
            labels[1] = "${allLists?.day2?.sizeOfAverageDailyStoppagePerVehicle}"
            labels[0] = "${allLists?.day3?.sizeOfAverageDailyStoppagePerVehicle}"

            requireView().findViewById<BarChart>(R.id.stoppageBarChart).apply {
                setBarChartData(this, avgStoppageTimePerDayPerVehicle ?: ArrayList(), 1, labels)
            }

        } catch (e: Exception) {
            Log.d("exception", "Avg Stoppage data")
        }

        try {
            // Night driving uses three ring-and-text groups instead of a bar chart; group 1 shows
            // day3 and group 3 shows day1, the same oldest-to-latest order as the bars. Count
            // labels go through roundToInt, so 12.5 shows as 13.
            val labels = arrayOf("", "", "")
            labels[2] = "${allLists?.day1?.sizeOfNightDrivingPercent?.roundToInt()}"
            labels[1] = "${allLists?.day2?.sizeOfNightDrivingPercent?.roundToInt()}"
            labels[0] = "${allLists?.day3?.sizeOfNightDrivingPercent?.roundToInt()}"

            Log.e("dsfndskjffnkdsfdsfdsf", Gson().toJson(allLists))

            requireView().findViewById<TextView>(R.id.tvNightDTProgress1).text = labels[0]
            requireView().findViewById<TextView>(R.id.tvNightDrivingProgress2).text = labels[1]
            requireView().findViewById<TextView>(R.id.tvNightDrivingProgress3).text = labels[2]

            // Each ring is set to 0 before its new value. If a later format throws on a null
            // percent, that ring and the ones after it stay at 0, and the percent texts below are
            // not updated.
            requireView().findViewById<CircularProgressBar>(R.id.nightDrivingCircularProgressBar1).progress =
                0F
            requireView().findViewById<CircularProgressBar>(R.id.nightDrivingCircularProgressBar2).progress =
                0F
            requireView().findViewById<CircularProgressBar>(R.id.nightDrivingCircularProgressBar3).progress =
                0F


            // Same %.1f and Locale.US round trip as the bar values, giving percent values with one
            // decimal such as 37.3f.
            requireView().findViewById<CircularProgressBar>(R.id.nightDrivingCircularProgressBar1).progress =
                "%.1f".format(Locale.US, allLists?.day3?.nightDrivingPercent).toFloat()
            requireView().findViewById<CircularProgressBar>(R.id.nightDrivingCircularProgressBar2).progress =
                "%.1f".format(Locale.US, allLists?.day2?.nightDrivingPercent).toFloat()
            requireView().findViewById<CircularProgressBar>(R.id.nightDrivingCircularProgressBar3).progress =
                "%.1f".format(Locale.US, allLists?.day1?.nightDrivingPercent).toFloat()

            // Percent text: a positive value is rounded by AppHelperMethod.checkNullAndRoundedIt
            // and followed by %, while zero, a negative value or a missing value shows 0%.
            allLists?.day3?.nightDrivingPercent?.let {
                if (it > 0.0) {
                    requireView().findViewById<AppCompatTextView>(R.id.nightDrivingPercentValue1).text =
                        "" + AppHelperMethod.checkNullAndRoundedIt(it) + '%'
                } else {
                    requireView().findViewById<AppCompatTextView>(R.id.nightDrivingPercentValue1).text = "0%"
                }
            } ?: run {
                requireView().findViewById<AppCompatTextView>(R.id.nightDrivingPercentValue1).text = "0%"
            }

            allLists?.day2?.nightDrivingPercent?.let {
                if (it > 0.0) {
                    requireView().findViewById<AppCompatTextView>(R.id.nightDrivingPercentValue2).text =
                        "" + AppHelperMethod.checkNullAndRoundedIt(it) + '%'
                } else {
                    requireView().findViewById<AppCompatTextView>(R.id.nightDrivingPercentValue2).text = "0%"
                }
            } ?: run {
                requireView().findViewById<AppCompatTextView>(R.id.nightDrivingPercentValue2).text = "0%"
            }

            allLists?.day1?.nightDrivingPercent?.let {
                if (it > 0.0) {
                    requireView().findViewById<AppCompatTextView>(R.id.nightDrivingPercentValue3).text =
                        "" + AppHelperMethod.checkNullAndRoundedIt(it) + '%'
                } else {
                    requireView().findViewById<AppCompatTextView>(R.id.nightDrivingPercentValue3).text = "0%"
                }
            } ?: run {
                requireView().findViewById<AppCompatTextView>(R.id.nightDrivingPercentValue3).text = "0%"
            }

        } catch (e: Exception) {
        }
    }

    /**
     * Picks the per-vehicle list for chartType 1 to 5 (total distance, average distance, engine
     * hours, stoppage hours, night driving) and, when it is non-empty, passes it to the host's
     * getFilteredPilotPerformanceData. chartType is stored first so later pager clicks target the
     * same card. Any other chartType, a null Performances or an empty list passes nothing on.
     */
    override fun getViewPilotPerformanceData(chartType: Int, pilotPerformanceList: Performances?) {
        try {
            pilotPerformanceList?.let { performers ->
                val performList = arrayListOf<ViewPilotPerformance>()
                performList.clear()
                this.chartType = chartType
                if (chartType == 1) {
                    if (performers.distanceTravelled != null && performers.distanceTravelled.size > 0) {
                        performList.addAll(performers.distanceTravelled)
                    }
                } else if (chartType == 2) {
                    if (performers.averageDistanceTravelled != null && performers.averageDistanceTravelled.size > 0) {
                        performList.addAll(performers.averageDistanceTravelled)
                    }
                } else if (chartType == 3) {
                    if (performers.engineHrs != null && performers.engineHrs.size > 0) {
                        performList.addAll(performers.engineHrs)
                    }
                } else if (chartType == 4) {
                    if (performers.stoppageHrs != null && performers.stoppageHrs.size > 0) {
                        performList.addAll(performers.stoppageHrs)
                    }
                } else if (chartType == 5) {
                    if (performers.nightDrivingPercent != null && performers.nightDrivingPercent.size > 0) {
                        performList.addAll(performers.nightDrivingPercent)
                    }
                }

                // An empty result is not passed on, so the card keeps whatever its list showed
                // before.
                if (performList.size > 0) {
                    fleetDBActivity.getFilteredPilotPerformanceData(chartType, performList)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Receives a filtered list: sorts it by filterKPIValue from largest to smallest, keeps that as
     * pilotPerformanceData for the pagers, and pages a copy. Example: values 5, 9 and 2 become 9,
     * 5, 2, so the first page starts with the highest value.
     */
    override fun getFilteredPilotPerformanceData(
        chartType: Int,
        pilotPerformance: ArrayList<ViewPilotPerformance>
    ) {
        try {
            pilotPerformanceData =
                pilotPerformance.sortedWith(compareByDescending { it.filterKPIValue })

            // The copy is handed on in its own ArrayList, apart from the pilotPerformanceData list
            // the pagers slice.
            val performList = arrayListOf<ViewPilotPerformance>()
            performList.addAll(pilotPerformanceData)
            applyPagination(chartType, performList)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Lists of up to capSize rows are shown whole with pagination off; longer ones go to
     * setValueInpagination. With capSize 3, three rows show at once and four rows become two
     * pages.
     */
    fun applyPagination(
        chartType: Int,
        pilotPerformance: ArrayList<ViewPilotPerformance>?
    ) {
        try {
            // A null list only turns pagination off; nothing is bound.
            if (pilotPerformance == null || pilotPerformance.size <= capSize) {
                isPaginationApplied = false
                Log.e("FinalView", "1")
                pilotPerformance?.let {
                    setDataInViewPilotPerformerRecyclerViews(chartType, it)
                }
            }

            if (pilotPerformance != null && pilotPerformance.size > capSize) {
                Log.e("chartTypechartType", "" + chartType)
                setValueInpagination(chartType, pilotPerformance)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Turns pagination on, fills the page strip of the card named by chartType and shows the page
     * held in page. Worked: 7 rows with capSize 3 give totalPageCount (7 + 2) / 3 = 3, countList
     * gains 1, 2 and 3, and page 1 shows rows 0 to 2.
     */
    private fun setValueInpagination(
        chartType: Int,
        pilotPerformance: ArrayList<ViewPilotPerformance>?
    ) {
        try {
            isPaginationApplied = true
            if (pilotPerformance == null) {
                throw NullPointerException("pilotPerformance cannot be null")
            }
            // Number of pages, rounded up.
            totalPageCount = (pilotPerformance.size + capSize - 1) / capSize
            // Page numbers are appended to countList; resetValue, run at the start of every toggle
            // change, is what empties it.
            for (i in 1..totalPageCount) {
                countList.add(i)
            }

            // count is the highlighted page; after resetValue it is 0, the first page.
            val countAdapter = CountAdapter(fleetDBActivity, countList, count)

            // Only the strip of the card matching chartType gets the adapter; the other strips are
            // left as they are.
            if (chartType == 1) {
                requireView().findViewById<RecyclerView>(R.id.rvCountList1).adapter = countAdapter
            } else if (chartType == 2) {
                requireView().findViewById<RecyclerView>(R.id.rvCountList2).adapter = countAdapter
            } else if (chartType == 3) {
                requireView().findViewById<RecyclerView>(R.id.rvCountList3).adapter = countAdapter
            } else if (chartType == 4) {
                requireView().findViewById<RecyclerView>(R.id.rvCountList4).adapter = countAdapter
            } else if (chartType == 5) {
                requireView().findViewById<RecyclerView>(R.id.rvCountList5).adapter = countAdapter
            }

            // With page 1 the slice runs from 0 to capSize, which fits because this method is only
            // reached with a list longer than capSize.
            endIndex = page * capSize
            startIndex = (page * capSize) - capSize
            // Every card's arrows are set to the first-page look before the slice is shown.
            setPreviousAndNextBtnColor()
            setDataInViewPilotPerformerRecyclerViews(
                chartType,
                pilotPerformance.subList(startIndex, endIndex).toCollection(ArrayList())
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Puts every card's pager in its first-page look: each previous arrow grey at half alpha, each
     * next arrow in the active color.
     */
    private fun setPreviousAndNextBtnColor() {
        try {
            requireView().findViewById<TextView>(R.id.previous1)
                .setTextColor(ContextCompat.getColor(fleetDBActivity, R.color.blue_grey))
            requireView().findViewById<TextView>(R.id.previous1).alpha = 0.5F

            requireView().findViewById<TextView>(R.id.previous2)
                .setTextColor(ContextCompat.getColor(fleetDBActivity, R.color.blue_grey))
            requireView().findViewById<TextView>(R.id.previous2).alpha = 0.5F

            requireView().findViewById<TextView>(R.id.previous3)
                .setTextColor(ContextCompat.getColor(fleetDBActivity, R.color.blue_grey))
            requireView().findViewById<TextView>(R.id.previous3).alpha = 0.5F

            requireView().findViewById<TextView>(R.id.previous4)
                .setTextColor(ContextCompat.getColor(fleetDBActivity, R.color.blue_grey))
            requireView().findViewById<TextView>(R.id.previous4).alpha = 0.5F

            requireView().findViewById<TextView>(R.id.previous5)
                .setTextColor(ContextCompat.getColor(fleetDBActivity, R.color.blue_grey))
            requireView().findViewById<TextView>(R.id.previous5).alpha = 0.5F

            requireView().findViewById<TextView>(R.id.next1)
                .setTextColor(ContextCompat.getColor(fleetDBActivity, R.color.dark_blue))

            requireView().findViewById<TextView>(R.id.next2)
                .setTextColor(ContextCompat.getColor(fleetDBActivity, R.color.dark_blue))

            requireView().findViewById<TextView>(R.id.next3)
                .setTextColor(ContextCompat.getColor(fleetDBActivity, R.color.dark_blue))

            requireView().findViewById<TextView>(R.id.next4)
                .setTextColor(ContextCompat.getColor(fleetDBActivity, R.color.dark_blue))

            requireView().findViewById<TextView>(R.id.next5)
                .setTextColor(ContextCompat.getColor(fleetDBActivity, R.color.dark_blue))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends a page of rows to the card matching chartType, with that card's pager row, list, unit
     * string and isDecimal flag: true for the two hours cards, false for distance and night
     * driving. The stoppage card passes 2 as the sixth argument, the others pass 1. Any exception
     * shows a short toast.
     */
    private fun setDataInViewPilotPerformerRecyclerViews(
        chartType: Int,
        poorPerformers: ArrayList<ViewPilotPerformance>?
    ) {
        try {
            // A null or empty page changes nothing on screen.
            if (!poorPerformers.isNullOrEmpty()) {
                Log.e("poorPerformers", "" + chartType)
                if (poorPerformers.size > 0 && chartType == 1) {
                    setViewPilotPerformanceData(
                        requireView().findViewById(R.id.paginationLayout1),
                        requireView().findViewById(R.id.totalDistanceTravelledRecyclerView),
                        getString(R.string.txt_km), false, poorPerformers, 1, chartType
                    )
                }
                if (poorPerformers.size > 0 && chartType == 2) {
                    setViewPilotPerformanceData(
                        requireView().findViewById(R.id.paginationLayout2),
                        requireView().findViewById(R.id.avgDistanceTravelledRecyclerView),
                        getString(R.string.txt_km), false, poorPerformers, 1, chartType
                    )
                }
                if (poorPerformers.size > 0 && chartType == 3) {
                    setViewPilotPerformanceData(
                        requireView().findViewById(R.id.paginationLayout3),
                        requireView().findViewById(R.id.avgEnginePerHourPerDayRecyclerView),
                        getString(R.string.txt_hrs_2), true, poorPerformers, 1, chartType
                    )
                }
                if (poorPerformers.size > 0 && chartType == 4) {
                    setViewPilotPerformanceData(
                        requireView().findViewById(R.id.paginationLayout4),
                        requireView().findViewById(R.id.avgStoppageTimePerDayPerVehicleRecyclerView),
                        getString(R.string.txt_hrs_2), true, poorPerformers, 2, chartType
                    )
                }

                if (poorPerformers.size > 0 && chartType == 5) {
                    setViewPilotPerformanceData(
                        requireView().findViewById(R.id.paginationLayoutNightDriving5),
                        requireView().findViewById(R.id.nightDrivingPoorPerformerRecyclerView),
                        getString(R.string.txt_percent), false, poorPerformers, 1, chartType
                    )
                }
            }
        } catch (e: Exception) {
            Toast.makeText(
                context, getString(R.string.view_vehicle_performance), Toast
                    .LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Switches the card into its list layout through showListLayout, shows the pager row only when
     * the whole sorted list is longer than capSize, and binds a new ViewPoorPerformerAdapter for
     * the page. Tapping a row passes its regNo and chassiNo to the host's showSpecificVehicle.
     */
    private fun setViewPilotPerformanceData(
            paginationLayout: RelativeLayout,
            viewPerformerRv: RecyclerView,
            unit: String,
            isDecimal: Boolean,
            poorPerformers: ArrayList<ViewPilotPerformance>,
            i: Int,
            chartType: Int,
    ) {
        try {
            if (poorPerformers.size > 0) {
                showListLayout(chartType)
            }

            // Compares pilotPerformanceData, the full list, not the page in poorPerformers, so the
            // pager row stays visible on a short last page.
            if (pilotPerformanceData.size > capSize) {
                paginationLayout.visibility = View.VISIBLE
            } else {
                paginationLayout.visibility = View.GONE
            }

            // isMultiVehicle is read from the host on every bind and counts as false when the host
            // holds null.
            viewPerformerRv.adapter = ViewPoorPerformerAdapter(fleetDBActivity, poorPerformers,
                unit, isDecimal, isMore, isPaginationApplied, i, (activity as FleetDBActivity).isMultiVehicle ?: false,
                    totalEngineHours, object : ViewPoorPerformerAdapter.ClickedPositionInterface {
                    override fun onPositionClicked(regNo: String, chassiNo: String) {
                        (activity as FleetDBActivity).showSpecificVehicle(regNo, chassiNo)
                    }
                })
            viewPerformerRv.visibility = View.VISIBLE
        } catch (e: Exception) {
        }
    }

    /**
     * Uses the Activity overload of onAttach; a host that is not a FleetDBActivity leaves
     * fleetDBActivity unset, and later uses of it throw into the surrounding catch blocks.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        try {
            if (activity is FleetDBActivity) {
                fleetDBActivity = activity
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each time the tab resumes, calls the host's VehicleUsageTrackerAPI with a fixed code string.
     */
    override fun onResume() {
        super.onResume()
        try {
            (activity as FleetDBActivity).VehicleUsageTrackerAPI("10010")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fixed chart styling: touch and pinch zoom off; description, legend, grid and bar shadow
     * hidden; values drawn above the bars; left axis line kept without labels; right axis hidden;
     * bold x-axis labels at the bottom.
     */
    private fun setConditionForBarChart(chart: BarChart) {

        try {
            chart.setDrawBarShadow(false)
            chart.setDrawValueAboveBar(true)
            chart.setTouchEnabled(false)

            chart.description.isEnabled = false
            chart.setMaxVisibleValueCount(100)
            chart.setPinchZoom(false)

            chart.setDrawGridBackground(false)

            chart.isHighlightFullBarEnabled = false

            chart.legend.isEnabled = false

            // The left axis shows only its line, so bar heights are read from the value text above
            // each bar rather than from an axis scale.
            val leftAxis = chart.axisLeft
            leftAxis.setDrawGridLines(false)
            leftAxis.setDrawLabels(false)
            leftAxis.setDrawGridLines(false)
            leftAxis.setDrawAxisLine(true)

            val rightAxis = chart.axisRight
            rightAxis.setDrawGridLines(false)
            rightAxis.setDrawLabels(false)
            rightAxis.setDrawGridLines(false)
            rightAxis.setDrawAxisLine(false)


            val xAxis = chart.xAxis
            xAxis.setDrawGridLines(false)
            xAxis.setDrawLabels(true)
            xAxis.setDrawGridLines(false)
            xAxis.setDrawAxisLine(true)
            // x-axis label color is read from the activity's resources at styling time.
            xAxis.textColor = requireActivity().getResources().getColor(R.color.colorArrowGreen)
            xAxis.textSize = 13f
            xAxis.typeface = Typeface.DEFAULT_BOLD
            chart.extraBottomOffset = 1F

            chart.xAxis.position = XAxis.XAxisPosition.BOTTOM

            // Both y-axes start at 0 so bars of different days are compared from a common base;
            // minWidth keeps room on the left even though the labels there are hidden.
            chart.axisLeft.axisMinimum = 0f
            chart.axisRight.axisMinimum = 0f
            chart.axisLeft.minWidth = 100f


            chart.xAxis.axisLineWidth = 2f
            chart.xAxis.axisLineColor = ContextCompat.getColor(fleetDBActivity, R.color.divider_color)

            chart.axisLeft.axisLineWidth = 2f
            chart.axisLeft.axisLineColor = ContextCompat.getColor(fleetDBActivity, R.color.divider_color)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Puts three entries and their labels on a chart. If the chart still holds a data set, only
     * its entries are replaced and data and chart are notified; otherwise a new BarDataSet is
     * built with per-bar colors, DefaultValueFormatter2(digit) for value text, and a bar width of
     * 0.2.
     */
    private fun setBarChartData(
        chart: BarChart, values: ArrayList<BarEntry>,
        digit: Int, arrXAxis: Array<String>
    ) {
        try {

            // labelCount 3 matches the three bars; IndexAxisValueFormatter shows arrXAxis[i] under
            // x = i.
            chart.xAxis.labelCount = 3
            chart.xAxis.valueFormatter = IndexAxisValueFormatter(arrXAxis)

            // The update branch keeps the formatter, colors and text settings made when the data
            // set was built; only the entries change.
            if (chart.data != null &&
                    (chart.data as BarData).dataSetCount > 0) {
                val dataSet = (chart.data as BarData).getDataSetByIndex(0)
                if (dataSet is BarDataSet) {
                    dataSet.values = values
                    (chart.data as BarData).notifyDataChanged()
                    chart.notifyDataSetChanged()
                    Log.d("condition", "if")
                }
            } else {
                val set1: BarDataSet
                set1 = BarDataSet(values, "")
                set1.setDrawIcons(false)

                set1.setDrawValues(true)

                val startColor1 = dataColor[0]
                val startColor2 = dataColor[1]
                val endColor1 = dataColor[2]
                // Each GradientColor has equal start and end, so bars are solid; bar i takes entry
                // i of this list, giving the three days three different colors.
                val gradientFills: MutableList<GradientColor> = java.util.ArrayList()
                gradientFills.add(GradientColor(startColor1, startColor1))
                gradientFills.add(GradientColor(startColor2, startColor2))
                gradientFills.add(GradientColor(endColor1, endColor1))

                set1.gradientColors = gradientFills
                val dataSets: ArrayList<IBarDataSet?> = java.util.ArrayList()
                dataSets.add(set1)
                val data = BarData(dataSets)
                data.setValueFormatter(DefaultValueFormatter2(digit))
                data.setValueTextSize(10f)
                data.setValueTextColor(requireContext().resources.getColor(R.color.darkblue))
                data.setValueTypeface(Typeface.DEFAULT_BOLD)
                // Bar width is in x units, so each bar covers a fifth of the gap between
                // neighbouring x values.
                data.barWidth = 0.2f
                chart.setData(data)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Handles a KPI card toggle. Paging is reset first. Checked shows the card's chart section;
     * unchecked hides both chart and list sections and shows the no-data frame until
     * showListLayout swaps in the list. The matching resetCheck then forces every other card back
     * to checked without firing this listener, and expandList requests the card's list in either
     * state.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        try {
            resetValue()
            when (buttonView?.id) {
                R.id.toggleTDT -> {
                    if (requireView().findViewById<ToggleButton>(R.id.toggleTDT).isChecked) {
                        requireView().findViewById<ConstraintLayout>(R.id.llTDT1).visibility = View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.llTDT2).visibility = View.GONE
                        requireView().findViewById<FrameLayout>(R.id.llTDTNoData).visibility = View.GONE
                    } else {
                        requireView().findViewById<ConstraintLayout>(R.id.llTDT1).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.llTDT2).visibility = View.GONE
                        requireView().findViewById<FrameLayout>(R.id.llTDTNoData).visibility = View.VISIBLE
                    }
                    // Keeps at most one card out of chart mode: the other four are forced back to
                    // checked.
                    resetCheck1()
                }
                R.id.toggleDDT -> {
                    if (requireView().findViewById<ToggleButton>(R.id.toggleDDT).isChecked) {
                        requireView().findViewById<ConstraintLayout>(R.id.llDDT1).visibility = View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.llDDT2).visibility = View.GONE
                        requireView().findViewById<FrameLayout>(R.id.llDDTNoData).visibility = View.GONE
                    } else {
                        requireView().findViewById<ConstraintLayout>(R.id.llDDT1).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.llDDT2).visibility = View.GONE
                        requireView().findViewById<FrameLayout>(R.id.llDDTNoData).visibility = View.VISIBLE
                    }
                    resetCheck2()
                }
                R.id.toggleDEH -> {
                    if (requireView().findViewById<ToggleButton>(R.id.toggleDEH).isChecked) {
                        requireView().findViewById<ConstraintLayout>(R.id.llDEH1).visibility = View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.llDEH2).visibility = View.GONE
                        requireView().findViewById<FrameLayout>(R.id.llDEHNoData).visibility = View.GONE
                    } else {
                        requireView().findViewById<ConstraintLayout>(R.id.llDEH1).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.llDEH2).visibility = View.GONE
                        requireView().findViewById<FrameLayout>(R.id.llDEHNoData).visibility = View.VISIBLE
                    }
                    resetCheck3()
                }
                R.id.toggleDSH -> {
                    if (requireView().findViewById<ToggleButton>(R.id.toggleDSH).isChecked) {
                        requireView().findViewById<ConstraintLayout>(R.id.llDSH1).visibility = View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.llDSH2).visibility = View.GONE
                        requireView().findViewById<FrameLayout>(R.id.llDSHNoData).visibility = View.GONE
                    } else {
                        requireView().findViewById<ConstraintLayout>(R.id.llDSH1).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.llDSH2).visibility = View.GONE
                        requireView().findViewById<FrameLayout>(R.id.llDSHNoData).visibility = View.VISIBLE
                    }
                    resetCheck4()
                }
                // The night-driving card uses LinearLayout sections where the other cards use a
                // ConstraintLayout chart section.
                R.id.toggleNightDriving -> {
                    if (requireView().findViewById<ToggleButton>(R.id.toggleNightDriving).isChecked) {
                        requireView().findViewById<LinearLayout>(R.id.llNightDrDT1).visibility =
                            View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.llNightDrivingDT2)
                            .visibility = View.GONE
                        requireView().findViewById<FrameLayout>(R.id.llNightDrivingDTNoData)
                            .visibility = View.GONE
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.llNightDrDT1).visibility =
                            View.GONE
                        requireView().findViewById<LinearLayout>(R.id.llNightDrivingDT2)
                            .visibility = View.GONE
                        requireView().findViewById<FrameLayout>(R.id.llNightDrivingDTNoData)
                            .visibility = View.VISIBLE
                    }
                    resetCheck5()
                }
            }
            // Runs for both checked and unchecked, so a card returning to chart mode also triggers
            // a new data request.
            expandList(buttonView?.id)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Maps a toggle id to KPI number 1 to 5 and asks the host for that card's per-vehicle data
     * with this fragment as the callback target; any other id, including null, does nothing.
     */
    private fun expandList(integer: Int?) {

        try {
            when (integer) {
                R.id.toggleTDT -> {
                    fleetDBActivity.getPilotPerformanceData(1, fleetDbInterface)
                }
                R.id.toggleDDT -> {
                    fleetDBActivity.getPilotPerformanceData(2, fleetDbInterface)
                }
                R.id.toggleDEH -> {
                    fleetDBActivity.getPilotPerformanceData(3, fleetDbInterface)
                }
                R.id.toggleDSH -> {
                    fleetDBActivity.getPilotPerformanceData(4, fleetDbInterface)
                }

                R.id.toggleNightDriving -> {
                    fleetDBActivity.getPilotPerformanceData(5, fleetDbInterface)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Called when rows arrive for chartType: hides all five no-data frames, then for that card
     * shows the chart section if its toggle is checked, or shows the list section and scrolls the
     * main ScrollView to the top if it is not.
     */
    private fun showListLayout(chartType: Int) {
        try {

            println("### Chart Type: $chartType")

            // Every card's no-data frame is hidden, not only the one for chartType.
            requireView().findViewById<FrameLayout>(R.id.llTDTNoData).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llDDTNoData).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llDEHNoData).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llDSHNoData).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llNightDrivingDTNoData).visibility =
                View.GONE

            if (chartType == 1) {
                if (requireView().findViewById<ToggleButton>(R.id.toggleTDT).isChecked) {
                    requireView().findViewById<ConstraintLayout>(R.id.llTDT1).visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.llTDT2).visibility = View.GONE
                } else {
                    requireView().findViewById<ConstraintLayout>(R.id.llTDT1).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.llTDT2).visibility = View.VISIBLE
                    // Scrolling to the top brings the newly shown list into view from the start of
                    // the page.
                    requireView().findViewById<ScrollView>(R.id.mainsl)
                        .fullScroll(ScrollView.FOCUS_UP)
                }
            } else if (chartType == 2) {
                if (requireView().findViewById<ToggleButton>(R.id.toggleDDT).isChecked) {
                    requireView().findViewById<ConstraintLayout>(R.id.llDDT1).visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.llDDT2).visibility = View.GONE
                } else {
                    requireView().findViewById<ConstraintLayout>(R.id.llDDT1).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.llDDT2).visibility = View.VISIBLE
                    requireView().findViewById<ScrollView>(R.id.mainsl)
                        .fullScroll(ScrollView.FOCUS_UP)
                }
            } else if (chartType == 3) {
                if (requireView().findViewById<ToggleButton>(R.id.toggleDEH).isChecked) {
                    requireView().findViewById<ConstraintLayout>(R.id.llDEH1).visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.llDEH2).visibility = View.GONE
                } else {
                    requireView().findViewById<ConstraintLayout>(R.id.llDEH1).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.llDEH2).visibility = View.VISIBLE
                    requireView().findViewById<ScrollView>(R.id.mainsl)
                        .fullScroll(ScrollView.FOCUS_UP)
                }
            } else if (chartType == 4) {
                if (requireView().findViewById<ToggleButton>(R.id.toggleDSH).isChecked) {
                    requireView().findViewById<ConstraintLayout>(R.id.llDSH1).visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.llDSH2).visibility = View.GONE
                } else {
                    requireView().findViewById<ConstraintLayout>(R.id.llDSH1).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.llDSH2).visibility = View.VISIBLE
                    requireView().findViewById<ScrollView>(R.id.mainsl)
                        .fullScroll(ScrollView.FOCUS_UP)
                }
            } else if (chartType == 5) {
                if (requireView().findViewById<ToggleButton>(R.id.toggleNightDriving).isChecked) {
                    requireView().findViewById<LinearLayout>(R.id.llNightDrDT1).visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.llNightDrivingDT2).visibility =
                        View.GONE
                } else {
                    requireView().findViewById<LinearLayout>(R.id.llNightDrDT1).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.llNightDrivingDT2).visibility =
                        View.VISIBLE
                    requireView().findViewById<ScrollView>(R.id.mainsl)
                        .fullScroll(ScrollView.FOCUS_UP)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs after the total-distance toggle changes. The other four toggles lose their listener
     * first, so checking them here does not re-enter onCheckedChanged, which would reset paging
     * and request their lists again; they are forced to checked with their chart sections shown,
     * then the listener is attached again. Example: with average distance in list mode, unchecking
     * total distance returns average distance to chart mode.
     */
    private fun resetCheck1() {
        try {
            requireView().findViewById<ToggleButton>(R.id.toggleDDT)
                .setOnCheckedChangeListener(null)
            requireView().findViewById<ToggleButton>(R.id.toggleDEH)
                .setOnCheckedChangeListener(null)
            requireView().findViewById<ToggleButton>(R.id.toggleDSH)
                .setOnCheckedChangeListener(null)
            requireView().findViewById<ToggleButton>(R.id.toggleNightDriving)
                .setOnCheckedChangeListener(null)

            if (!requireView().findViewById<ToggleButton>(R.id.toggleDDT).isChecked) {
                requireView().findViewById<ToggleButton>(R.id.toggleDDT).isChecked = true
            }

            if (!requireView().findViewById<ToggleButton>(R.id.toggleDEH).isChecked) {
                requireView().findViewById<ToggleButton>(R.id.toggleDEH).isChecked = true
            }

            if (!requireView().findViewById<ToggleButton>(R.id.toggleDSH).isChecked) {
                requireView().findViewById<ToggleButton>(R.id.toggleDSH).isChecked = true
            }

            if (!requireView().findViewById<ToggleButton>(R.id.toggleNightDriving).isChecked) {
                requireView().findViewById<ToggleButton>(R.id.toggleNightDriving).isChecked = true
            }

            // Chart section shown, list section and no-data frame hidden: the same state a checked
            // toggle gets in onCheckedChanged.
            requireView().findViewById<ConstraintLayout>(R.id.llDDT1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llDDT2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llDDTNoData).visibility = View.GONE

            requireView().findViewById<ConstraintLayout>(R.id.llDEH1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llDEH2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llDEHNoData).visibility = View.GONE

            requireView().findViewById<ConstraintLayout>(R.id.llDSH1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llDSH2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llDSHNoData).visibility = View.GONE

            requireView().findViewById<LinearLayout>(R.id.llNightDrDT1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llNightDrivingDT2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llNightDrivingDTNoData).visibility =
                View.GONE

            // Listeners go back only after all forced changes, so none of them fired a callback.
            requireView().findViewById<ToggleButton>(R.id.toggleDDT)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<ToggleButton>(R.id.toggleDEH)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<ToggleButton>(R.id.toggleDSH)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<ToggleButton>(R.id.toggleNightDriving)
                .setOnCheckedChangeListener(this)

        } catch (e: Exception) {
        }
    }

    /**
     * Same as resetCheck1 for the average-distance toggle: detaches the other four toggles, forces
     * them checked with chart sections shown, then reattaches this fragment as their listener.
     */
    private fun resetCheck2() {
        try {
            requireView().findViewById<ToggleButton>(R.id.toggleTDT).setOnCheckedChangeListener(null)
            requireView().findViewById<ToggleButton>(R.id.toggleDEH).setOnCheckedChangeListener(null)
            requireView().findViewById<ToggleButton>(R.id.toggleDSH).setOnCheckedChangeListener(null)
            requireView().findViewById<ToggleButton>(R.id.toggleNightDriving).setOnCheckedChangeListener(null)

            if (!requireView().findViewById<ToggleButton>(R.id.toggleTDT).isChecked) {
                requireView().findViewById<ToggleButton>(R.id.toggleTDT).isChecked = true
            }

            if (!requireView().findViewById<ToggleButton>(R.id.toggleDEH).isChecked) {
                requireView().findViewById<ToggleButton>(R.id.toggleDEH).isChecked = true
            }

            if (!requireView().findViewById<ToggleButton>(R.id.toggleDSH).isChecked) {
                requireView().findViewById<ToggleButton>(R.id.toggleDSH).isChecked = true
            }

            if (!requireView().findViewById<ToggleButton>(R.id.toggleNightDriving).isChecked) {
                requireView().findViewById<ToggleButton>(R.id.toggleNightDriving).isChecked = true
            }

            requireView().findViewById<ConstraintLayout>(R.id.llTDT1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llTDT2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llTDTNoData).visibility = View.GONE

            requireView().findViewById<ConstraintLayout>(R.id.llDEH1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llDEH2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llDEHNoData).visibility = View.GONE

            requireView().findViewById<ConstraintLayout>(R.id.llDSH1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llDSH2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llDSHNoData).visibility = View.GONE

            requireView().findViewById<LinearLayout>(R.id.llNightDrDT1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llNightDrivingDT2).visibility =
                View.GONE
            requireView().findViewById<FrameLayout>(R.id.llNightDrivingDTNoData).visibility =
                View.GONE

            requireView().findViewById<ToggleButton>(R.id.toggleTDT)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<ToggleButton>(R.id.toggleDEH)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<ToggleButton>(R.id.toggleDSH)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<ToggleButton>(R.id.toggleNightDriving)
                .setOnCheckedChangeListener(this)

        } catch (e: Exception) {
        }
    }

    /**
     * Same pattern for the engine-hours toggle, acting on total distance, average distance,
     * stoppage and night driving.
     */
    private fun resetCheck3() {
        try {
            requireView().findViewById<ToggleButton>(R.id.toggleTDT).setOnCheckedChangeListener(null)
            requireView().findViewById<ToggleButton>(R.id.toggleDDT).setOnCheckedChangeListener(null)
            requireView().findViewById<ToggleButton>(R.id.toggleDSH).setOnCheckedChangeListener(null)
            requireView().findViewById<ToggleButton>(R.id.toggleNightDriving).setOnCheckedChangeListener(null)

            if (!requireView().findViewById<ToggleButton>(R.id.toggleTDT).isChecked) {
                requireView().findViewById<ToggleButton>(R.id.toggleTDT).isChecked = true
            }

            if (!requireView().findViewById<ToggleButton>(R.id.toggleDDT).isChecked) {
                requireView().findViewById<ToggleButton>(R.id.toggleDDT).isChecked = true
            }

            if (!requireView().findViewById<ToggleButton>(R.id.toggleDSH).isChecked) {
                requireView().findViewById<ToggleButton>(R.id.toggleDSH).isChecked = true
            }

            if (!requireView().findViewById<ToggleButton>(R.id.toggleNightDriving).isChecked) {
                requireView().findViewById<ToggleButton>(R.id.toggleNightDriving).isChecked = true
            }

            requireView().findViewById<ConstraintLayout>(R.id.llTDT1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llTDT2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llTDTNoData).visibility = View.GONE

            requireView().findViewById<ConstraintLayout>(R.id.llDDT1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llDDT2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llDDTNoData).visibility = View.GONE

            requireView().findViewById<ConstraintLayout>(R.id.llDSH1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llDSH2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llDSHNoData).visibility = View.GONE

            requireView().findViewById<LinearLayout>(R.id.llNightDrDT1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llNightDrivingDT2).visibility =
                View.GONE
            requireView().findViewById<FrameLayout>(R.id.llNightDrivingDTNoData).visibility =
                View.GONE

            requireView().findViewById<ToggleButton>(R.id.toggleTDT)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<ToggleButton>(R.id.toggleDDT)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<ToggleButton>(R.id.toggleDSH)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<ToggleButton>(R.id.toggleNightDriving)
                .setOnCheckedChangeListener(this)

        } catch (e: Exception) {
        }
    }

    /**
     * Same pattern for the stoppage toggle, acting on total distance, average distance, engine
     * hours and night driving.
     */
    private fun resetCheck4() {
        try {
            requireView().findViewById<ToggleButton>(R.id.toggleTDT).setOnCheckedChangeListener(null)
            requireView().findViewById<ToggleButton>(R.id.toggleDDT).setOnCheckedChangeListener(null)
            requireView().findViewById<ToggleButton>(R.id.toggleDEH).setOnCheckedChangeListener(null)
            requireView().findViewById<ToggleButton>(R.id.toggleNightDriving).setOnCheckedChangeListener(null)

            if (!requireView().findViewById<ToggleButton>(R.id.toggleTDT).isChecked) {
                requireView().findViewById<ToggleButton>(R.id.toggleTDT).isChecked = true
            }

            if (!requireView().findViewById<ToggleButton>(R.id.toggleDDT).isChecked) {
                requireView().findViewById<ToggleButton>(R.id.toggleDDT).isChecked = true
            }

            if (!requireView().findViewById<ToggleButton>(R.id.toggleDEH).isChecked) {
                requireView().findViewById<ToggleButton>(R.id.toggleDEH).isChecked = true
            }

            if (!requireView().findViewById<ToggleButton>(R.id.toggleNightDriving).isChecked) {
                requireView().findViewById<ToggleButton>(R.id.toggleNightDriving).isChecked = true
            }

            requireView().findViewById<ConstraintLayout>(R.id.llTDT1).visibility = View.VISIBLE

            requireView().findViewById<LinearLayout>(R.id.llTDT2).visibility = View.GONE

            requireView().findViewById<FrameLayout>(R.id.llTDTNoData).visibility = View.GONE

            requireView().findViewById<ConstraintLayout>(R.id.llDDT1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llDDT2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llDDTNoData).visibility = View.GONE

            requireView().findViewById<ConstraintLayout>(R.id.llDEH1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llDEH2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llDEHNoData).visibility = View.GONE

            requireView().findViewById<LinearLayout>(R.id.llNightDrDT1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llNightDrivingDT2).visibility =
                View.GONE
            requireView().findViewById<FrameLayout>(R.id.llNightDrivingDTNoData).visibility =
                View.GONE

            requireView().findViewById<ToggleButton>(R.id.toggleTDT)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<ToggleButton>(R.id.toggleDDT)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<ToggleButton>(R.id.toggleDEH)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<ToggleButton>(R.id.toggleNightDriving)
                .setOnCheckedChangeListener(this)

        } catch (e: Exception) {
        }
    }

    /**
     * Same pattern for the night-driving toggle, acting on the four bar-chart cards; its own
     * section was already set by onCheckedChanged.
     */
    private fun resetCheck5() {
        try {
            requireView().findViewById<ToggleButton>(R.id.toggleTDT).setOnCheckedChangeListener(null)
            requireView().findViewById<ToggleButton>(R.id.toggleDDT).setOnCheckedChangeListener(null)
            requireView().findViewById<ToggleButton>(R.id.toggleDEH).setOnCheckedChangeListener(null)
            requireView().findViewById<ToggleButton>(R.id.toggleDSH).setOnCheckedChangeListener(null)

            if (!requireView().findViewById<ToggleButton>(R.id.toggleTDT).isChecked) {
                requireView().findViewById<ToggleButton>(R.id.toggleTDT).isChecked = true
            }

            if (!requireView().findViewById<ToggleButton>(R.id.toggleDDT).isChecked) {
                requireView().findViewById<ToggleButton>(R.id.toggleDDT).isChecked = true
            }

            if (!requireView().findViewById<ToggleButton>(R.id.toggleDEH).isChecked) {
                requireView().findViewById<ToggleButton>(R.id.toggleDEH).isChecked = true
            }

            if (!requireView().findViewById<ToggleButton>(R.id.toggleDSH).isChecked) {
                requireView().findViewById<ToggleButton>(R.id.toggleDSH).isChecked = true
            }

            requireView().findViewById<ConstraintLayout>(R.id.llTDT1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llTDT2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llTDTNoData).visibility = View.GONE

            requireView().findViewById<ConstraintLayout>(R.id.llDDT1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llDDT2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llDDTNoData).visibility = View.GONE

            requireView().findViewById<ConstraintLayout>(R.id.llDEH1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llDEH2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llDEHNoData).visibility = View.GONE

            requireView().findViewById<ConstraintLayout>(R.id.llDSH1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llDSH2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llDSHNoData).visibility = View.GONE

            requireView().findViewById<ToggleButton>(R.id.toggleTDT)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<ToggleButton>(R.id.toggleDDT)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<ToggleButton>(R.id.toggleDEH)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<ToggleButton>(R.id.toggleDSH)
                .setOnCheckedChangeListener(this)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * FilterInterface callback for this tab's KPI selection. A stored SELECTED_FILTER other than 1
     * discards the selection and clears the caller's list in place. A non-empty list becomes both
     * showKPIsList and the remembered showKPIsListForFilter; an empty one clears only
     * showKPIsList, so every card falls back to its eligible-vehicle count while the remembered
     * selection is kept.
     */
    override fun filterKpi(kpiViewList: ArrayList<String>) {
        try {
            // Without a context the stored filter is not checked and the given list is used as it
            // is.
            context?.let {
                if (SharedPreferenceUtils(it).getInt("SELECTED_FILTER", 1) != 1) {
                    kpiViewList.clear()
                    showKPIsList.clear()
                    showKPIsListForFilter.clear()
                }
            }
            if (kpiViewList.size > 0) {
                showKPIsListForFilter.clear()
                showKPIsList.clear()
                showKPIsListForFilter.addAll(kpiViewList)
                showKPIsList.addAll(kpiViewList)
            } else {
                showKPIsList.clear()
            }
            // Card visibility is re-applied at once from the new showKPIsList.
            setEligibleVehicle()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * These FilterInterface callbacks, and setDates below, have empty bodies here; among the
     * filter callbacks only filterKpi changes this tab.
     */
    override fun filterKpiDriverBehav(kpiViewList: ArrayList<String>) {
    }

    override fun filterKpiEV(kpiViewList: ArrayList<String>) {
    }

    override fun filterKpiFuel(kpiViewList: ArrayList<String>) {
    }

    override fun filterKpiSafety(kpiViewList: ArrayList<String>) {
    }

    override fun setDates(lastDay: String, lastDay1: String, lastDay2: String) {
    }

}
