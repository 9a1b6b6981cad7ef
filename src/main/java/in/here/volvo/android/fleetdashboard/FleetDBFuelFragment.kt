/*
 * Drives a dashboard tab of fuel and DEF figures. Each metric gets a three-bar chart, and
 * sweet-spot score, cruise and coasting get three circular gauges each; every section also has a
 * ranking list of vehicles that can be paged. New figures reach getFleetDbChartData, which
 * rebuilds every chart and gauge from the day1..day3 entries of a FleetResponse and then decides,
 * through setEligibleVehicle, which KPI rows stay visible. Flipping a section's toggle clears the
 * shared paging fields, switches that section's panels and re-checks every other toggle through
 * the matching resetCheck method. It then asks the hosting FleetDBActivity for the section's rows.
 * Those rows pass through getViewPilotPerformanceData and getFilteredPilotPerformanceData, are
 * sorted, are cut into pages of capSize and end up in a ViewPoorPerformerAdapter. One set of
 * paging fields serves all ten sections, and most calls go through fleetDBActivity, which onAttach
 * must have set first.
 */
package `in`.here.volvo.android.fleetdashboard

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.data.BarEntry
import `in`.here.volvo.android.R
import `in`.here.volvo.android.fleetdashboard.interfaces.FilterInterface
import `in`.here.volvo.android.fleetdashboard.interfaces.FleetDbInterface
import `in`.here.volvo.android.fleetdashboard.model.fleetdb.ViewPilotPerformance
import kotlinx.android.synthetic.main.fleet_dashboard_fuel_layout.*

import android.annotation.SuppressLint
import android.widget.LinearLayout
import android.widget.TextView
import `in`.here.volvo.android.productivityservices.utils.AppHelperMethod
import androidx.appcompat.widget.AppCompatToggleButton
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.BarChart
import `in`.here.volvo.android.fleetdashboard.model.fleetdb.FleetResponse
import `in`.here.volvo.android.utils.SharedPreferenceUtils

import android.util.Log
import androidx.appcompat.widget.AppCompatTextView
import com.mikhaellopez.circularprogressbar.CircularProgressBar

import android.app.Activity
import android.widget.RelativeLayout
import android.widget.Toast
import `in`.here.volvo.android.fleetdashboard.model.fleetdb.Performances
import android.graphics.Typeface
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.model.GradientColor
import `in`.here.volvo.android.utils.chart.DefaultValueFormatter2
import android.widget.ScrollView
import java.util.Locale

/**
 * The fragment is its own FilterInterface, FleetDbInterface, click listener for the ten
 * previous/next pairs and checked-change listener for the ten section toggles. Every callback
 * therefore lands in this one instance and reads and writes the same fields, which is why one
 * section's actions can change what another section's controls do.
 */
class FleetDBFuelFragment : Fragment(), FilterInterface, View.OnClickListener,
    FleetDbInterface, CompoundButton.OnCheckedChangeListener {
    /**
     * Full ranking list for the section most recently loaded, already sorted.
     * getFilteredPilotPerformanceData sets it, and onClickOfNext and onClickOfPrevious slice it
     * page by page. Reading it before the first assignment throws
     * UninitializedPropertyAccessException, which the surrounding try blocks absorb.
     */
    lateinit var pilotPerformanceData: List<ViewPilotPerformance>
    /**
     * Chart type of the last ranking reply handled (1 to 7, 14, 15 or 17, the numbers chosen in
     * expandList). Paging clicks pass it on to pick the section's list, and
     * setViewPilotPerformanceData hands it to showListLayout to choose which panel to switch.
     */
    var chartType = 0
    /**
     * Hosting activity, assigned in onAttach only when the host is a FleetDBActivity. Until then
     * any access throws UninitializedPropertyAccessException; most methods here catch it, so the
     * failure shows only as an action that has no effect.
     */
    lateinit var fleetDBActivity: FleetDBActivity
    /**
     * The explicit getter gets a different JVM name because the property above already generates a
     * getFleetDBActivity() method, and two methods with that signature would clash at compile
     * time.
     */
    @JvmName("fleetDBActivityFn") fun getFleetDBActivity() = fleetDBActivity
    /**
     * Half-open bounds [startIndex, endIndex) of the current page inside pilotPerformanceData.
     * onClickOfNext reads the old endIndex to find where the last page begins, so both values must
     * stay in step with page.
     */
    var startIndex: Int = 0
    var endIndex: Int = 0
    /**
     * Set to this fragment in onActivityCreated. It is the callback object handed to the activity
     * in getGraphData and getPilotPerformanceData.
     */
    lateinit var fleetDbInterface: FleetDbInterface
    /**
     * Renamed on the JVM for the same reason as getFleetDBActivity: the property's generated
     * getter has the same signature.
     */
    @JvmName("fleetDbInterfaceFn") fun getFleetDbInterface() = fleetDbInterface
    /**
     * Also this fragment. viewInitialization passes it to the activity's initFilterInterface,
     * which makes the filter callbacks below reachable.
     */
    lateinit var filterInterface: FilterInterface
    /**
     * Remembers the last KPI selection made while SELECTED_FILTER is 2. getFleetDbChartData uses
     * it to restore showKPIsList when a later refresh arrives with an empty list.
     */
    var showKPIsListForFilterFuel = arrayListOf<String>()
    /**
     * Three fixed bar fills. setBarChartData turns each into a flat gradient, and the chart
     * library assigns them to the bars in x order, so the bar at x 0 always gets the first colour.
     */
    val dataColor = intArrayOf(
        Color.parseColor("#FF8091"),
        Color.parseColor("#FFBD5A"),
        Color.parseColor("#3387FF")
    )
    /**
     * True while the current ranking list is split into pages. It is passed to every
     * ViewPoorPerformerAdapter, and resetValue clears it.
     */
    var isPaginationApplied: Boolean = false
    /**
     * Page numbers 1..totalPageCount shown by CountAdapter. setValueInpagination appends to it, so
     * it depends on resetValue having emptied it before each new section load.
     */
    var countList = arrayListOf<Int>()
    /**
     * Zero-based index of the page on screen. page is always kept one higher, for example count 2
     * with page 3, and both move together in the click handlers.
     */
    var count = 0
    /**
     * Rows per page. A list of this many rows or fewer is shown whole, without paging controls.
     */
    var capSize = 3
    var page = 1
    /**
     * Number of pages, rounded up: 8 rows at 3 per page give 3 pages. The click handlers compare
     * count + 1 with it to know whether a next page exists.
     */
    var totalPageCount = 1
    /**
     * Passed to ViewPoorPerformerAdapter unchanged. resetValue sets it back to true.
     */
    var isMore = true
    /**
     * Day1 engine hours formatted to one decimal place in setChartValuesInList. It is handed to
     * each ViewPoorPerformerAdapter built afterwards.
     */
    var totalEngineHours = ""
    /**
     * KPI names whose rows setEligibleVehicle keeps visible. While it is empty, the
     * eligible-vehicle counts alone decide which rows are shown.
     */
    val showKPIsList = arrayListOf<String>()
    /**
     * Three-entry bar series, one per metric chart. setChartValuesInList clears and refills them
     * on every refresh, in the order day3, day2, day1.
     */
    private var fuelEfficiency = arrayListOf<BarEntry>()
    private var fuelEfficiencyLtrPerHr = arrayListOf<BarEntry>()
    private var totalFuelConsumed = arrayListOf<BarEntry>()
    private var fuelConsumedInIdling = arrayListOf<BarEntry>()
    private var timeSpentInIdling = arrayListOf<BarEntry>()
    private var defConsumption = arrayListOf<BarEntry>()
    private var defEfficiency = arrayListOf<BarEntry>()

    /**
     * Inflates the tab layout without attaching it to container; the fragment manager adds the
     * returned view itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fleet_dashboard_fuel_layout, container, false)
    }

    /**
     * Wires callbacks and views once both the fragment view and the activity exist. Any exception,
     * including an unset fleetDBActivity or a missing view, is swallowed without a trace, and the
     * tab is then left without listeners or data.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        try {
            super.onActivityCreated(savedInstanceState)
            // Both interface fields have to be set before viewInitialization, because it passes
            // them straight to the activity.
            fleetDbInterface = this
            filterInterface = this
            viewInitialization()
        } catch (e: Exception) {
        }
    }

    /**
     * Registers the callbacks, styles the seven bar charts and then asks the activity for chart
     * data. Listeners and chart styling are set up before getGraphData is called, and
     * setEligibleVehicle runs last so the rows reflect the counts and filter held at that point.
     * An exception at any step silently stops the rest.
     */
    private fun viewInitialization() {
        try {
            if (filterInterface != null) {
                fleetDBActivity.initFilterInterface(filterInterface)
            }

            // The references toggleFEKM and the others resolve through the Kotlin synthetic import
            // of fleet_dashboard_fuel_layout. All ten toggles report to onCheckedChanged in this
            // fragment.
            toggleFEKM.setOnCheckedChangeListener(this)
            toggleFEHR.setOnCheckedChangeListener(this)
            toggleTFC.setOnCheckedChangeListener(this)
            toggleFCI.setOnCheckedChangeListener(this)
            toggleTSI.setOnCheckedChangeListener(this)
            toggleDEFC.setOnCheckedChangeListener(this)
            toggleDEFE.setOnCheckedChangeListener(this)
            toggleSSS.setOnCheckedChangeListener(this)
            toggleCDT.setOnCheckedChangeListener(this)
            toggleCoDT.setOnCheckedChangeListener(this)

            // Every previous and next control reports to onClick, which looks up the matching
            // page-number list by ID before moving the shared page.
            previous1.setOnClickListener(this)
            previous2.setOnClickListener(this)
            previous3.setOnClickListener(this)
            previous4.setOnClickListener(this)
            previous5.setOnClickListener(this)
            previous6.setOnClickListener(this)
            previous7.setOnClickListener(this)
            previous17.setOnClickListener(this)
            previous14.setOnClickListener(this)
            previous15.setOnClickListener(this)

            next1.setOnClickListener(this)
            next2.setOnClickListener(this)
            next3.setOnClickListener(this)
            next4.setOnClickListener(this)
            next5.setOnClickListener(this)
            next6.setOnClickListener(this)
            next7.setOnClickListener(this)
            next17.setOnClickListener(this)
            next14.setOnClickListener(this)
            next15.setOnClickListener(this)

            // An empty no-data text keeps each chart blank, instead of showing the library's
            // placeholder message, until setBarChartData gives it entries.
            fuelEfficiencyBarChart.setNoDataText("")
            fuelEfficiencyLtrPerHrBarChart.setNoDataText("")
            totalFuelConsumedBarChart.setNoDataText("")
            fuelConsumedInIdlingBarChart.setNoDataText("")
            timeSpentInIdlingBarChart.setNoDataText("")
            defConsumptionBarChart.setNoDataText("")
            defEfficiencyBarChart.setNoDataText("")

            // The same fixed styling goes to all seven bar charts, so they look alike and ignore
            // touch.
            setConditionForBarChart(fuelEfficiencyBarChart)
            setConditionForBarChart(fuelEfficiencyLtrPerHrBarChart)
            setConditionForBarChart(totalFuelConsumedBarChart)
            setConditionForBarChart(fuelConsumedInIdlingBarChart)
            setConditionForBarChart(timeSpentInIdlingBarChart)
            setConditionForBarChart(defConsumptionBarChart)
            setConditionForBarChart(defEfficiencyBarChart)

            // A one-column grid layout manager that refuses to scroll vertically, so this ranking
            // list does not scroll by itself inside the page. It is the only ranking list that
            // gets a layout manager in this method.
            fuelEfficiencyLtrPerHrRecyclerView.layoutManager =
                object : GridLayoutManager(context, 1, RecyclerView.VERTICAL, false) {
                    override fun canScrollVertically(): Boolean {
                        return false
                    }
                }
            // Passes this fragment as the FleetDbInterface. getFleetDbChartData is the method in
            // this class that takes chart data in a FleetResponse.
            fleetDBActivity.getGraphData(fleetDbInterface)
            // Fills the eligible-vehicle counts at once from what the activity currently holds,
            // before any new chart data has been handled here.
            setEligibleVehicle()
        } catch (e: Exception) {
        }
    }

    /**
     * Returns every toggle to checked so the tab comes back with each section in its first-panel
     * state. The listeners stay attached, so each toggle that was unchecked fires onCheckedChanged
     * here. That call resets paging, re-checks the other toggles and sends one more ranking
     * request for that section.
     */
    override fun onStop() {
        try {
            super.onStop()
            toggleFEKM.isChecked = true
            toggleFEHR.isChecked = true
            toggleTFC.isChecked = true
            toggleFCI.isChecked = true
            toggleTSI.isChecked = true
            toggleDEFC.isChecked = true
            toggleDEFE.isChecked = true
            toggleSSS.isChecked = true
            toggleCDT.isChecked = true
            toggleCoDT.isChecked = true
        } catch (e: Exception) {
        }
    }


    /**
     * Fills in the fuel-related eligible vehicle counts and shows or hides the fuel KPI rows.
     * When a KPI list is set, only the rows named in it stay visible.
     */
    @SuppressLint("SetTextI18n")
    fun setEligibleVehicle() {
        // Casts the activity directly instead of using fleetDBActivity. A host of another type
        // throws ClassCastException before any view is touched, and the catch leaves every row
        // unchanged.
        try {
            val eligibleVehicle = (activity as FleetDBActivity).getEligibleVehicle()

            // Each count comes from a size field of the activity's eligible-vehicle object. When
            // that object is null, every row passes null to
            // AppHelperMethod.setEligibleVehicleCount.
            requireView().findViewById<TextView>(R.id.tvFETotalElgVeh).text =
                AppHelperMethod.setEligibleVehicleCount(eligibleVehicle?.sizeOfFuelEfficiency)
            requireView().findViewById<TextView>(R.id.tvFELHTotalElgVeh).text =
                AppHelperMethod.setEligibleVehicleCount(eligibleVehicle?.sizeOfFuelEfficiencyInLitre)
            requireView().findViewById<TextView>(R.id.tvTFCTotalElgVeh).text =
                AppHelperMethod.setEligibleVehicleCount(eligibleVehicle?.sizeOfFuelConsumed)
            requireView().findViewById<TextView>(R.id.tvFCITotalElgVeh).text =
                AppHelperMethod.setEligibleVehicleCount(eligibleVehicle?.sizeOfFuelConsumedInIdling)
            requireView().findViewById<TextView>(R.id.tvTSITotalElgVeh).text =
                AppHelperMethod.setEligibleVehicleCount(eligibleVehicle?.sizeOfTimeSpentInIdling)
            requireView().findViewById<TextView>(R.id.tvCDTTotalElgVeh).text =
                AppHelperMethod.setEligibleVehicleCount(eligibleVehicle?.sizeOfCruise)
            requireView().findViewById<TextView>(R.id.tvCoDTTotalElgVeh).text =
                AppHelperMethod.setEligibleVehicleCount(eligibleVehicle?.sizeOfCoasting)
            requireView().findViewById<TextView>(R.id.tvSSSTotalElgVeh).text =
                AppHelperMethod.setEligibleVehicleCount(eligibleVehicle?.sizeOfSweetSpotScore)
            requireView().findViewById<TextView>(R.id.tvDEFCTotalElgVeh).text =
                AppHelperMethod.setEligibleVehicleCount(eligibleVehicle?.sizeOfDefConsumption)
            requireView().findViewById<TextView>(R.id.tvDEFETotalElgVeh).text =
                AppHelperMethod.setEligibleVehicleCount(eligibleVehicle?.sizeOfDefEfficiency)

            // First pass: each row's visibility follows its own eligible-vehicle count through
            // showHideViewOnInt, using the same size field as its count label.
            requireView().findViewById<LinearLayout>(R.id.llFEKMMain).visibility =
                AppHelperMethod.showHideViewOnInt(eligibleVehicle?.sizeOfFuelEfficiency)
            requireView().findViewById<LinearLayout>(R.id.llFEHRMain).visibility =
                AppHelperMethod.showHideViewOnInt(eligibleVehicle?.sizeOfFuelEfficiencyInLitre)
            requireView().findViewById<LinearLayout>(R.id.llTFCMain).visibility =
                AppHelperMethod.showHideViewOnInt(eligibleVehicle?.sizeOfFuelConsumed)
            requireView().findViewById<LinearLayout>(R.id.llSSSMain).visibility =
                AppHelperMethod.showHideViewOnInt(eligibleVehicle?.sizeOfSweetSpotScore)
            requireView().findViewById<LinearLayout>(R.id.llCDTMain).visibility =
                AppHelperMethod.showHideViewOnInt(eligibleVehicle?.sizeOfCruise)
            requireView().findViewById<LinearLayout>(R.id.llCoDTMain).visibility =
                AppHelperMethod.showHideViewOnInt(eligibleVehicle?.sizeOfCoasting)
            requireView().findViewById<LinearLayout>(R.id.llFCIMain).visibility =
                AppHelperMethod.showHideViewOnInt(eligibleVehicle?.sizeOfFuelConsumedInIdling)
            requireView().findViewById<LinearLayout>(R.id.llTSIMain).visibility =
                AppHelperMethod.showHideViewOnInt(eligibleVehicle?.sizeOfTimeSpentInIdling)
            requireView().findViewById<LinearLayout>(R.id.llDEFCMain).visibility =
                AppHelperMethod.showHideViewOnInt(eligibleVehicle?.sizeOfDefConsumption)
            requireView().findViewById<LinearLayout>(R.id.llDEFEMain).visibility =
                AppHelperMethod.showHideViewOnInt(eligibleVehicle?.sizeOfDefEfficiency)

            // Second pass, only while a KPI filter is active. Each row's visibility is overwritten
            // by checking its label against showKPIsList, so the first pass's count-based result
            // no longer decides it. With an empty list the first pass stands.
            if (showKPIsList.size > 0) {
                // Each row is identified by the localized text of its string resource, and that
                // text, together with the list, is what showHideViewOnList receives.
                requireView().findViewById<LinearLayout>(R.id.llFEKMMain).visibility =
                    AppHelperMethod.showHideViewOnList(
                        showKPIsList,
                        requireContext().resources.getString(R.string.fuel_efficiency_kmperlitre)
                    )
                requireView().findViewById<LinearLayout>(R.id.llFEHRMain).visibility =
                    AppHelperMethod.showHideViewOnList(
                        showKPIsList,
                        requireContext().resources.getString(R.string.fuel_efficiency_ltrperhr)
                    )
                requireView().findViewById<LinearLayout>(R.id.llTFCMain).visibility =
                    AppHelperMethod.showHideViewOnList(
                        showKPIsList,
                        requireContext().resources.getString(R.string.total_fuel_consumed)
                    )
                requireView().findViewById<LinearLayout>(R.id.llSSSMain).visibility =
                    AppHelperMethod.showHideViewOnList(
                        showKPIsList,
                        requireContext().resources.getString(R.string.sweet_spot_score)
                    )
                requireView().findViewById<LinearLayout>(R.id.llCDTMain).visibility =
                    AppHelperMethod.showHideViewOnList(
                        showKPIsList,
                        requireContext().resources.getString(R.string.tvCruiseCtrlUsagePerc)
                    )
                requireView().findViewById<LinearLayout>(R.id.llCoDTMain).visibility =
                    AppHelperMethod.showHideViewOnList(
                        showKPIsList,
                        requireContext().resources.getString(R.string.txtCoastKmOprtd)
                    )
                requireView().findViewById<LinearLayout>(R.id.llFCIMain).visibility =
                    AppHelperMethod.showHideViewOnList(
                        showKPIsList,
                        requireContext().resources.getString(R.string.fuel_consumed_in_idling)
                    )
                requireView().findViewById<LinearLayout>(R.id.llTSIMain).visibility =
                    AppHelperMethod.showHideViewOnList(
                        showKPIsList,
                        requireContext().resources.getString(R.string.time_spent_in_idling)
                    )
                requireView().findViewById<LinearLayout>(R.id.llDEFCMain).visibility =
                    AppHelperMethod.showHideViewOnList(
                        showKPIsList,
                        requireContext().resources.getString(R.string.def_consumption)
                    )
                requireView().findViewById<LinearLayout>(R.id.llDEFEMain).visibility =
                    AppHelperMethod.showHideViewOnList(
                        showKPIsList,
                        requireContext().resources.getString(R.string.def_efficiency)
                    )
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Routes each of the ten previous/next controls to the shared paging logic, together with its
     * own page-number list. All pairs move the same count and page fields, so the IDs only decide
     * which three views get updated.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // Sections 1 to 7 use the same number suffix for their previous, next and rvCountList
            // views, and that number equals the chart type used in setValueInpagination.
            R.id.next1 -> {
                val next = requireView().findViewById<TextView>(R.id.next1)
                val previous = requireView().findViewById<TextView>(R.id.previous1)
                val rvCountList = requireView().findViewById<RecyclerView>(R.id.rvCountList1)
                onClickOfNext(next, previous, rvCountList)
            } R.id.previous1 -> {
                val previous = requireView().findViewById<TextView>(R.id.previous1)
                val next = requireView().findViewById<TextView>(R.id.next1)
                val rvCountList = requireView().findViewById<RecyclerView>(R.id.rvCountList1)
                onClickOfPrevious(previous, next, rvCountList)
            } R.id.next2 -> {
                val next = requireView().findViewById<TextView>(R.id.next2)
                val previous = requireView().findViewById<TextView>(R.id.previous2)
                val rvCountList = requireView().findViewById<RecyclerView>(R.id.rvCountList2)
                onClickOfNext(next, previous, rvCountList)
            } R.id.previous2 -> {
                val previous = requireView().findViewById<TextView>(R.id.previous2)
                val next = requireView().findViewById<TextView>(R.id.next2)
                val rvCountList = requireView().findViewById<RecyclerView>(R.id.rvCountList2)
                onClickOfPrevious(previous, next, rvCountList)
            } R.id.next3 -> {
                val next = requireView().findViewById<TextView>(R.id.next3)
                val previous = requireView().findViewById<TextView>(R.id.previous3)
                val rvCountList = requireView().findViewById<RecyclerView>(R.id.rvCountList3)
                onClickOfNext(next, previous, rvCountList)
            } R.id.previous3 -> {
                val previous = requireView().findViewById<TextView>(R.id.previous3)
                val next = requireView().findViewById<TextView>(R.id.next3)
                val rvCountList = requireView().findViewById<RecyclerView>(R.id.rvCountList3)
                onClickOfPrevious(previous, next, rvCountList)
            } R.id.next4 -> {
                val next = requireView().findViewById<TextView>(R.id.next4)
                val previous = requireView().findViewById<TextView>(R.id.previous4)
                val rvCountList = requireView().findViewById<RecyclerView>(R.id.rvCountList4)
                onClickOfNext(next, previous, rvCountList)
            } R.id.previous4 -> {
                val previous = requireView().findViewById<TextView>(R.id.previous4)
                val next = requireView().findViewById<TextView>(R.id.next4)
                val rvCountList = requireView().findViewById<RecyclerView>(R.id.rvCountList4)
                onClickOfPrevious(previous, next, rvCountList)
            } R.id.next5 -> {
                val next = requireView().findViewById<TextView>(R.id.next5)
                val previous = requireView().findViewById<TextView>(R.id.previous5)
                val rvCountList = requireView().findViewById<RecyclerView>(R.id.rvCountList5)
                onClickOfNext(next, previous, rvCountList)
            } R.id.previous5 -> {
                val previous = requireView().findViewById<TextView>(R.id.previous5)
                val next = requireView().findViewById<TextView>(R.id.next5)
                val rvCountList = requireView().findViewById<RecyclerView>(R.id.rvCountList5)
                onClickOfPrevious(previous, next, rvCountList)
            } R.id.next6 -> {
                val next = requireView().findViewById<TextView>(R.id.next6)
                val previous = requireView().findViewById<TextView>(R.id.previous6)
                val rvCountList = requireView().findViewById<RecyclerView>(R.id.rvCountList6)
                onClickOfNext(next, previous, rvCountList)
            } R.id.previous6 -> {
                val previous = requireView().findViewById<TextView>(R.id.previous6)
                val next = requireView().findViewById<TextView>(R.id.next6)
                val rvCountList = requireView().findViewById<RecyclerView>(R.id.rvCountList6)
                onClickOfPrevious(previous, next, rvCountList)
            } R.id.next7 -> {
                val next = requireView().findViewById<TextView>(R.id.next7)
                val previous = requireView().findViewById<TextView>(R.id.previous7)
                val rvCountList = requireView().findViewById<RecyclerView>(R.id.rvCountList7)
                onClickOfNext(next, previous, rvCountList)
            } R.id.previous7 -> {
                val previous = requireView().findViewById<TextView>(R.id.previous7)
                val next = requireView().findViewById<TextView>(R.id.next7)
                val rvCountList = requireView().findViewById<RecyclerView>(R.id.rvCountList7)
                onClickOfPrevious(previous, next, rvCountList)
            } R.id.next14 -> {
                val next = requireView().findViewById<TextView>(R.id.next14)
                val previous = requireView().findViewById<TextView>(R.id.previous14)
                val rvCountList = requireView().findViewById<RecyclerView>(R.id.rvCountList14)
                onClickOfNext(next, previous, rvCountList)
            } R.id.previous14 -> {
                val previous = requireView().findViewById<TextView>(R.id.previous14)
                val next = requireView().findViewById<TextView>(R.id.next14)
                val rvCountList = requireView().findViewById<RecyclerView>(R.id.rvCountList14)
                onClickOfPrevious(previous, next, rvCountList)
            } R.id.next15 -> {
                val next = requireView().findViewById<TextView>(R.id.next15)
                val previous = requireView().findViewById<TextView>(R.id.previous15)
                val rvCountList = requireView().findViewById<RecyclerView>(R.id.rvCountList15)
                onClickOfNext(next, previous, rvCountList)
            } R.id.previous15 -> {
                val previous = requireView().findViewById<TextView>(R.id.previous15)
                val next = requireView().findViewById<TextView>(R.id.next15)
                val rvCountList = requireView().findViewById<RecyclerView>(R.id.rvCountList15)
                onClickOfPrevious(previous, next, rvCountList)
            } R.id.next17 -> {
                val next = requireView().findViewById<TextView>(R.id.next17)
                val previous = requireView().findViewById<TextView>(R.id.previous17)
                val rvCountList = requireView().findViewById<RecyclerView>(R.id.rvCountList17)
                onClickOfNext(next, previous, rvCountList)
            } R.id.previous17 -> {
                val previous = requireView().findViewById<TextView>(R.id.previous17)
                val next = requireView().findViewById<TextView>(R.id.next17)
                val rvCountList = requireView().findViewById<RecyclerView>(R.id.rvCountList17)
                onClickOfPrevious(previous, next, rvCountList)
            }
        }
    }

    /**
     * Steps back one page when one exists; on the first page (count 0) nothing happens. It shares
     * count, page and the slice bounds with every other section.
     */
    private fun onClickOfPrevious(previous: TextView, next: TextView, rvCountList: RecyclerView) {
        try {
            // count - 1 >= 0 means at least one page lies before the current one; with count 0 the
            // whole body is skipped.
            if (count - 1 >= 0) {
                count -= 1
                page -= 1

                // After the step, the previous control is greyed and set to half alpha once the
                // first page is reached, and stays active otherwise.
                if (count - 1 >= 0) {
                    previous.setTextColor(ContextCompat.getColor(getFleetDBActivity(), R.color.dark_blue))
                    previous.alpha = 1f
                } else {
                    previous.setTextColor(ContextCompat.getColor(getFleetDBActivity(), R.color.blue_grey))
                    previous.alpha = .5f
                }

                // Always true at this point. The old count was below totalPageCount, and count + 1
                // now equals the old count, so the next control is re-enabled.
                if ((count + 1) < totalPageCount) {
                    next.setTextColor(ContextCompat.getColor(getFleetDBActivity(), R.color.dark_blue))
                    next.alpha = 1f
                }

                // A fresh CountAdapter with the new count marks the current page number; the
                // scroll keeps that number in view in the page list.
                rvCountList.adapter = CountAdapter(getFleetDBActivity(), countList, count)
                rvCountList.scrollToPosition(count)

                // Every page except the last holds exactly capSize rows. Going back from page 3 of
                // 8 rows gives page 2, endIndex 6 and startIndex 3, that is rows 3, 4 and 5.
                endIndex = capSize * page
                startIndex = (capSize * page) - capSize

                // Slices the stored sorted list and copies the slice into a new ArrayList before
                // passing it to the section's adapter.
                val list : ArrayList<ViewPilotPerformance> = ArrayList(pilotPerformanceData.subList(startIndex, endIndex))
                setDataInViewPilotPerformerRecyclerViews(chartType ,list)
            }
        } catch (ex: Exception) {
            // An out-of-range slice or a missing view only prints a stack trace, and the count and
            // page already changed keep their new values.
            ex.printStackTrace()
        } catch (er: Error) {
            er.printStackTrace()
        } catch (th: Throwable){
            th.printStackTrace()
        }
    }

    /**
     * Advances one page when the current page is not the last, and otherwise does nothing. It
     * moves the same shared fields as onClickOfPrevious.
     */
    private fun onClickOfNext(next: TextView, previous: TextView, rvCountList: RecyclerView) {
        try {
            // With 8 rows (3 pages) the guard lets count go from 0 to 1 and from 1 to 2, then
            // blocks further steps.
            if ((count + 1) < totalPageCount) {
                count += 1
                page += 1

                // The next control is greyed and set to half alpha once the new page is the last
                // one, and stays active otherwise.
                if ((count + 1) < totalPageCount) {
                    next.setTextColor(ContextCompat.getColor(getFleetDBActivity(), R.color.dark_blue))
                    next.alpha = 1f
                } else {
                    next.setTextColor(ContextCompat.getColor(getFleetDBActivity(), R.color.blue_grey))
                    next.alpha = .5f
                }

                // Always true after the increment, since count is then at least 1, so the previous
                // control always becomes active here.
                if (!((count - 1) < 0)) {
                    previous.setTextColor(ContextCompat.getColor(getFleetDBActivity(), R.color.dark_blue))
                    previous.alpha = 1f
                }

                // Rebuilds the page-number adapter so the highlighted number follows the new
                // count.
                rvCountList.adapter = CountAdapter(getFleetDBActivity(), countList, count)
                rvCountList.scrollToPosition(count)

                // The last page takes whatever is left after the previous page
                if (page == totalPageCount) {
                    // Worked case with 8 rows: after page 2 endIndex is 6, so page 3 covers rows 6
                    // and 7 (startIndex 6, endIndex 8). The last page only lines up when endIndex
                    // still holds the previous page's end.
                    startIndex = endIndex
                    endIndex = pilotPerformanceData.size
                } else {
                    // Pages before the last are computed from page alone: page 2 gives endIndex 6
                    // and startIndex 3.
                    endIndex = capSize * page
                    startIndex = (capSize * page) - capSize
                }

                // Only the rows of the new page go to the section's list.
                val list : ArrayList<ViewPilotPerformance> = ArrayList(pilotPerformanceData.subList(startIndex, endIndex))
                setDataInViewPilotPerformerRecyclerViews(chartType , list)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        } catch (er: Error) {
            er.printStackTrace()
        } catch (th: Throwable){
            th.printStackTrace()
        }
    }

    /**
     * Puts every paging field back to its starting value: page 1, count 0, three rows per page and
     * an empty page-number list. onCheckedChanged calls it first, so each newly toggled section
     * starts paging from the beginning.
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
        } catch (e: Exception){

        }
    }

    //region implement FleetDbInterface

    override fun getFleetDbChartData(chartData: FleetResponse?, kpiViewList: ArrayList<String>, allKpies : String) {
        // Refreshes the tab with new chart data. It re-checks the toggles, clears the seven bar
        // charts, rebuilds every chart and gauge, and then settles which KPI names the filter
        // keeps before applying them to the rows.
        try {
            // The toggles are looked up by ID here. The refresh runs only when all ten are found,
            // so a layout missing any one of them skips the whole update.
            val toggleFEKM    = requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEKM)
            val toggleFEHR    = requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEHR)
            val toggleTFC     = requireView().findViewById<AppCompatToggleButton>(R.id.toggleTFC)
            val toggleFCI     = requireView().findViewById<AppCompatToggleButton>(R.id.toggleFCI)
            val toggleTSI     = requireView().findViewById<AppCompatToggleButton>(R.id.toggleTSI)
            val toggleDEFC    = requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFC)
            val toggleDEFE    = requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFE)
            val toggleSSS     = requireView().findViewById<AppCompatToggleButton>(R.id.toggleSSS)
            val toggleCDT     = requireView().findViewById<AppCompatToggleButton>(R.id.toggleCDT)
            val toggleCoDT     = requireView().findViewById<AppCompatToggleButton>(R.id.toggleCoDT)

            // All ten are forced to checked. The listeners remain attached, so any toggle that was
            // unchecked fires onCheckedChanged, including its ranking request, before the refresh
            // goes on.
            if (toggleFEKM != null && toggleFEHR != null && toggleTFC != null && toggleFCI != null && toggleTSI!= null &&
                toggleDEFC != null && toggleDEFE!= null && toggleSSS != null && toggleCDT!= null && toggleCoDT != null
            ){
                toggleFEKM.isChecked = true
                toggleFEHR.isChecked =  true
                toggleTFC.isChecked =  true
                toggleFCI.isChecked =  true
                toggleTSI.isChecked =  true
                toggleDEFC.isChecked =  true
                toggleDEFE.isChecked =  true
                toggleSSS.isChecked =  true
                toggleCDT.isChecked =  true
                toggleCoDT.isChecked =  true

                val clFuel = requireView().findViewById<BarChart>(R.id.fuelEfficiencyBarChart)
                val clFuel1 = requireView().findViewById<BarChart>(R.id.fuelEfficiencyLtrPerHrBarChart)
                val clFuel2 = requireView().findViewById<BarChart>(R.id.totalFuelConsumedBarChart)
                val clFuel3 = requireView().findViewById<BarChart>(R.id.fuelConsumedInIdlingBarChart)
                val clFuel4 = requireView().findViewById<BarChart>(R.id.timeSpentInIdlingBarChart)
                val clFuel5 = requireView().findViewById<BarChart>(R.id.defConsumptionBarChart)
                val clFuel6 = requireView().findViewById<BarChart>(R.id.defEfficiencyBarChart)
                // Clearing drops each chart's data. setBarChartData then finds no data set and
                // builds a new one, instead of swapping values into the old set.
                clFuel.clear()
                clFuel1.clear()
                clFuel2.clear()
                clFuel3.clear()
                clFuel4.clear()
                clFuel5.clear()
                clFuel6.clear()

                // A null response leaves the seven bar charts empty and the gauges as they were;
                // the filter handling below still runs.
                if (chartData != null) {
                    setChartValuesInList(chartData)
                }

                // SELECTED_FILTER defaults to 1 when it has not been stored. Only the value 2 lets
                // a KPI selection survive this method.
                val pref = SharedPreferenceUtils(requireContext())
                val selectedFilter = pref.getInt("SELECTED_FILTER", 1)

                // For any other value, the incoming list and both stored selections are emptied,
                // so setEligibleVehicle falls back to counts. The caller's kpiViewList is cleared
                // in place as well.
                if (selectedFilter != 2) {
                    kpiViewList.clear()
                    showKPIsList.clear()
                    showKPIsListForFilterFuel.clear()
                }

                // Worked case with SELECTED_FILTER 2: a call with [A, B] stores [A, B] in both
                // lists. A later call with an empty list takes the branch below and restores
                // showKPIsList from the remembered [A, B].
                if (kpiViewList.size > 0) {
                    showKPIsListForFilterFuel.clear()
                    showKPIsList.clear()
                    showKPIsListForFilterFuel.addAll(kpiViewList)
                    showKPIsList.addAll(kpiViewList)
                } else {
                    // The remembered selection wins over an empty incoming list, so a plain data
                    // refresh does not drop the user's filter.
                    if (showKPIsListForFilterFuel.size > 0) {
                        showKPIsList.clear()
                        showKPIsList.addAll(showKPIsListForFilterFuel)
                    }else{
                        showKPIsList.clear()
                        showKPIsList.addAll(kpiViewList)
                        showKPIsListForFilterFuel.addAll(kpiViewList)
                    }
                }
                // Applies the eligible-vehicle counts and the settled KPI list to the rows.
                setEligibleVehicle()
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Fills every bar chart and gauge from the three day entries of the response. Each metric sits
     * in its own try, so one missing value stops only that metric. The bars always run day3, day2,
     * day1 from x 0 to x 2, and each x label is that day's vehicle count for the metric.
     */
    private fun setChartValuesInList(allLists: FleetResponse?) {
        try {
            // Formats in the default locale. When day1 or its value is null, the formatter writes
            // the text null instead of throwing, and that text becomes totalEngineHours.
            totalEngineHours = String.format("%.1f", (allLists?.day1?.totalEngineHours))
        } catch (e: Exception) {

        }

        // The lists are cleared first, so a partly failed refresh never mixes entries from two
        // responses.
        fuelEfficiency.clear()
        fuelEfficiencyLtrPerHr.clear()
        totalFuelConsumed.clear()
        fuelConsumedInIdling.clear()
        timeSpentInIdling.clear()
        defConsumption.clear()
        defEfficiency.clear()
        try {

            // Formatting with Locale.US keeps a dot as the decimal separator, which toFloat needs;
            // 7.26 becomes "7.3" and then 7.3f. A null value formats as the text null, toFloat
            // throws, and this chart is skipped, keeping only the entries added before the
            // failure.
            fuelEfficiency.add(BarEntry(0.0f, (String.format(Locale.US, "%.1f", (allLists?.day3?.fuelEfficiency))).toFloat()))
            fuelEfficiency.add(BarEntry(1f, (String.format(Locale.US, "%.1f", (allLists?.day2?.fuelEfficiency))).toFloat()))
            fuelEfficiency.add(BarEntry(2f, (String.format(Locale.US, "%.1f", (allLists?.day1?.fuelEfficiency))).toFloat()))

            // Digits 1 matches the one-decimal rounding above. The labels are the per-day sizes as
            // text, and a null size shows as the text null.
            setBarChartData(
                requireView().findViewById<BarChart>(R.id.fuelEfficiencyBarChart),
                fuelEfficiency, 1,
                arrayOf(
                    "${allLists?.day3?.sizeOfFuelEfficiency}",
                    "${allLists?.day2?.sizeOfFuelEfficiency}",
                    "${allLists?.day1?.sizeOfFuelEfficiency}",

                    )
            )
        } catch (e: Exception) {
            Log.d("exception", "Fuel efficiency data"
            )
        }

        try {
            // Same one-decimal rounding and day order for the litres-per-hour chart. A null value
            // here skips only this chart.
            fuelEfficiencyLtrPerHr.add(BarEntry(0.0f, (String.format(Locale.US, "%.1f", (allLists?.day3?.fuelEfficiencyInLitrePerHrs))).toFloat()))
            fuelEfficiencyLtrPerHr.add(BarEntry(1f, (String.format(Locale.US, "%.1f", (allLists?.day2?.fuelEfficiencyInLitrePerHrs))).toFloat()))
            fuelEfficiencyLtrPerHr.add(BarEntry(2f, (String.format(Locale.US, "%.1f", (allLists?.day1?.fuelEfficiencyInLitrePerHrs))).toFloat()))

            setBarChartData(
                requireView().findViewById<BarChart>(R.id.fuelEfficiencyLtrPerHrBarChart),
                fuelEfficiencyLtrPerHr, 1,
                arrayOf(
                    "${allLists?.day3?.sizeOfFuelEfficiencyInLitrePerHrs}",
                    "${allLists?.day2?.sizeOfFuelEfficiencyInLitrePerHrs}",
                    "${allLists?.day1?.sizeOfFuelEfficiencyInLitrePerHrs}"
                )
            )
        } catch (e: Exception) {
            Log.d("exception", "Fuel efficiency ltr per hr data"
            )
        }

        try {
            // Whole-number rounding for this metric: 153.6 becomes "154". Digits 0 in the call
            // below matches it, so no decimals are drawn.
            totalFuelConsumed.add(BarEntry(0.0f, (String.format(Locale.US, "%.0f", (allLists?.day3?.totalFuelConsumed))).toFloat()))
            totalFuelConsumed.add(BarEntry(1f, (String.format(Locale.US, "%.0f", (allLists?.day2?.totalFuelConsumed))).toFloat()))
            totalFuelConsumed.add(BarEntry(2f, (String.format(Locale.US, "%.0f", (allLists?.day1?.totalFuelConsumed))).toFloat()))

            setBarChartData(
                requireView().findViewById<BarChart>(R.id.totalFuelConsumedBarChart),
                totalFuelConsumed, 0,
                arrayOf(
                    "${allLists?.day3?.sizeOfTotalFuelConsumed}",
                    "${allLists?.day2?.sizeOfTotalFuelConsumed}",
                    "${allLists?.day1?.sizeOfTotalFuelConsumed}"

                )
            )
        } catch (e: Exception) {
            Log.d("exception", "Fuel Consumed data"
            )
        }

        try {
            // One decimal again, for fuel burnt while idling, drawn with digits 1.
            fuelConsumedInIdling.add(BarEntry(0.0f, (String.format(Locale.US, "%.1f", (allLists?.day3?.fuelConsumedInIdling))).toFloat()))
            fuelConsumedInIdling.add(BarEntry(1f, (String.format(Locale.US, "%.1f", (allLists?.day2?.fuelConsumedInIdling))).toFloat()))
            fuelConsumedInIdling.add(BarEntry(2f, (String.format(Locale.US, "%.1f", (allLists?.day1?.fuelConsumedInIdling))).toFloat()))



            setBarChartData(
                requireView().findViewById<BarChart>(R.id.fuelConsumedInIdlingBarChart),
                fuelConsumedInIdling, 1,
                arrayOf(
                    "${allLists?.day3?.sizeOfFuelConsumedInIdling}",
                    "${allLists?.day2?.sizeOfFuelConsumedInIdling}",
                    "${allLists?.day1?.sizeOfFuelConsumedInIdling}"

                )
            )
        } catch (e: Exception) {
            Log.d("exception", "Fuel Consumed In Idling data"
            )
        }

        try {

            // Whole numbers for idling time: 42.5 formats as "43" with the half-up rounding of
            // Java's formatter.
            timeSpentInIdling.add(BarEntry(0.0f, (String.format(Locale.US, "%.0f", (allLists?.day3?.timeSpentInIdling))).toFloat()))
            timeSpentInIdling.add(BarEntry(1f, (String.format(Locale.US, "%.0f", (allLists?.day2?.timeSpentInIdling))).toFloat()))
            timeSpentInIdling.add(BarEntry(2f, (String.format(Locale.US, "%.0f", (allLists?.day1?.timeSpentInIdling))).toFloat()))

            setBarChartData(
                requireView().findViewById<BarChart>(R.id.timeSpentInIdlingBarChart),
                timeSpentInIdling, 0,
                arrayOf(
                    "${allLists?.day3?.sizeOfTimeSpentInIdling}",
                    "${allLists?.day2?.sizeOfTimeSpentInIdling}",
                    "${allLists?.day1?.sizeOfTimeSpentInIdling}"

                )
            )
        } catch (e: Exception) {
            Log.d("exception", "time spent In Idling data"
            )
        }

        try {
            // Whole numbers for DEF consumption, with digits 0 in the call below.
            defConsumption.add(BarEntry(0.0f, (String.format(Locale.US, "%.0f", (allLists?.day3?.defConsumption))).toFloat()))
            defConsumption.add(BarEntry(1f, (String.format(Locale.US, "%.0f", (allLists?.day2?.defConsumption))).toFloat()))
            defConsumption.add(BarEntry(2f, (String.format(Locale.US, "%.0f", (allLists?.day1?.defConsumption))).toFloat()))

            setBarChartData(
                requireView().findViewById<BarChart>(R.id.defConsumptionBarChart),
                defConsumption, 0,
                arrayOf(
                    "${allLists?.day3?.sizeOfDefConsumption}",
                    "${allLists?.day2?.sizeOfDefConsumption}",
                    "${allLists?.day1?.sizeOfDefConsumption}"

                )
            )
        } catch (e: Exception) {
            Log.d("exception", "def consumption data"
            )
        }

        try {
            // One decimal for DEF efficiency, with digits 1 in the call below.
            defEfficiency.add(BarEntry(0.0f, (String.format(Locale.US, "%.1f", (allLists?.day3?.defEfficiency))).toFloat()))
            defEfficiency.add(BarEntry(1f, (String.format(Locale.US, "%.1f", (allLists?.day2?.defEfficiency))).toFloat()))
            defEfficiency.add(BarEntry(2f, (String.format(Locale.US, "%.1f", (allLists?.day1?.defEfficiency))).toFloat()))

            setBarChartData(
                requireView().findViewById<BarChart>(R.id.defEfficiencyBarChart),
                defEfficiency, 1,
                arrayOf(
                    "${allLists?.day3?.sizeOfDefEfficiency}",
                    "${allLists?.day2?.sizeOfDefEfficiency}",
                    "${allLists?.day1?.sizeOfDefEfficiency}"

                )
            )
        } catch (e: Exception) {
            Log.d("exception", "def efficiency data"
            )
        }

        try {
            // Zeroing first means that if a later line throws, for example on a null score whose
            // text null fails toFloat, the gauges not yet set show 0 instead of the previous
            // response's values.
            requireView().findViewById<CircularProgressBar>(R.id.sweetSpotScoreCircularProgressBar1).progress = 0f
            requireView().findViewById<CircularProgressBar>(R.id.sweetSpotScoreCircularProgressBar2).progress = 0f
            requireView().findViewById<CircularProgressBar>(R.id.sweetSpotScoreCircularProgressBar3).progress = 0f

            // The gauges take the score rounded to one decimal, in the same day3, day2, day1 order
            // as the bars.
            requireView().findViewById<CircularProgressBar>(R.id.sweetSpotScoreCircularProgressBar1).progress = (String.format(Locale.US, "%.1f", (allLists?.day3?.sweetSpotScore))).toFloat()
            requireView().findViewById<CircularProgressBar>(R.id.sweetSpotScoreCircularProgressBar2).progress = (String.format(Locale.US, "%.1f", (allLists?.day2?.sweetSpotScore))).toFloat()
            requireView().findViewById<CircularProgressBar>(R.id.sweetSpotScoreCircularProgressBar3).progress = (String.format(Locale.US, "%.1f", (allLists?.day1?.sweetSpotScore))).toFloat()

            // The percent text comes from AppHelperMethod.checkNullAndRoundedIt with a percent
            // sign appended, so it can differ in precision from the gauge.
            requireView().findViewById<AppCompatTextView>(R.id.sweetSpotScorePercentValue1).text =
                "${AppHelperMethod.checkNullAndRoundedIt(allLists?.day3?.sweetSpotScore)}%"
            requireView().findViewById<AppCompatTextView>(R.id.sweetSpotScorePercentValue2).text =
                "${AppHelperMethod.checkNullAndRoundedIt(allLists?.day2?.sweetSpotScore)}%"
            requireView().findViewById<AppCompatTextView>(R.id.sweetSpotScorePercentValue3).text =
                "${AppHelperMethod.checkNullAndRoundedIt(allLists?.day1?.sweetSpotScore)}%"


            // Vehicle counts behind each gauge, as text. A null size appears as the text null,
            // because these labels have no fallback.
            var sweetSpotScore = arrayOf(
                "${allLists?.day3?.sizeOfSweetSpotScore}",
                "${allLists?.day2?.sizeOfSweetSpotScore}",
                "${allLists?.day1?.sizeOfSweetSpotScore}"
            )
            requireView().findViewById<TextView>(R.id.tvSSSProgress1).text = sweetSpotScore.get(0)
            requireView().findViewById<TextView>(R.id.tvSSSProgress2).text = sweetSpotScore.get(1)
            requireView().findViewById<TextView>(R.id.tvSSSProgress3).text = sweetSpotScore.get(2)
        } catch (e: Exception) {

        }
        try {

            // Zeroed first for the same reason as the sweet-spot gauges.
            requireView().findViewById<CircularProgressBar>(R.id.cruiseUsageCircularProgressBar1).progress = 0f
            requireView().findViewById<CircularProgressBar>(R.id.cruiseUsageCircularProgressBar2).progress = 0f
            requireView().findViewById<CircularProgressBar>(R.id.cruiseUsageCircularProgressBar3).progress = 0f


            // Cruise falls back to 0.0, so a missing value gives an empty gauge instead of an
            // exception.
            requireView().findViewById<CircularProgressBar>(R.id.cruiseUsageCircularProgressBar1).progress = (String.format(Locale.US, "%.1f", (allLists?.day3?.cruise ?: 0.0))).toFloat()
            requireView().findViewById<CircularProgressBar>(R.id.cruiseUsageCircularProgressBar2).progress = (String.format(Locale.US, "%.1f", (allLists?.day2?.cruise ?: 0.0))).toFloat()
            requireView().findViewById<CircularProgressBar>(R.id.cruiseUsageCircularProgressBar3).progress = (String.format(Locale.US, "%.1f", (allLists?.day1?.cruise ?: 0.0))).toFloat()
            // Only a positive value gets a one-decimal percentage, formatted in the default
            // locale; zero or a missing value shows 0%. For example 0.0 shows "0%" and 12.34 shows
            // "12.3%".
            if ((allLists?.day3?.cruise ?: 0.0).toDouble() > 0) {
                requireView().findViewById<AppCompatTextView>(R.id.cruiseUsagePercentValue1).text =
                    "${
                        String.format(
                            "%.1f",
                            (allLists?.day3?.cruise ?: 0.0)
                        )
                    }%"
            } else
                requireView().findViewById<AppCompatTextView>(R.id.cruiseUsagePercentValue1).text =
                    "0%"

            // Same rule for day2.
            if ((allLists?.day2?.cruise ?: 0.0).toDouble() > 0) {
                requireView().findViewById<AppCompatTextView>(R.id.cruiseUsagePercentValue2).text =
                    "${
                        String.format(
                            "%.1f",
                            (allLists?.day2?.cruise ?: 0.0)
                        )
                    }%"
            } else
                requireView().findViewById<AppCompatTextView>(R.id.cruiseUsagePercentValue2).text =
                    "0%"

            // Same rule for day1, which fills the third gauge.
            if ((allLists?.day1?.cruise ?: 0.0).toDouble() > 0) {
                requireView().findViewById<AppCompatTextView>(R.id.cruiseUsagePercentValue3).text =
                    "${
                        String.format(
                            "%.1f",
                            (allLists?.day1?.cruise ?: 0.0)
                        )
                    }%"
            } else
                requireView().findViewById<AppCompatTextView>(R.id.cruiseUsagePercentValue3).text =
                    "0%"

            // Missing sizes default to 0 here, unlike the sweet-spot labels, which show the text
            // null.
            var cruiseDataSize = arrayOf(
                "${allLists?.day3?.sizeOfCruise ?: 0}",
                "${allLists?.day2?.sizeOfCruise ?: 0}",
                "${allLists?.day1?.sizeOfCruise ?: 0}"
            )
            requireView().findViewById<TextView>(R.id.tvCDTProgress1).text = cruiseDataSize[0]
            requireView().findViewById<TextView>(R.id.tvCDTProgress2).text = cruiseDataSize[1]
            requireView().findViewById<TextView>(R.id.tvCDTProgress3).text = cruiseDataSize[2]

        } catch (e: Exception) {

        }
        //Coasting

        try {


            // Coasting gauges start at 0. The let blocks set only the days that have a value, so a
            // missing day simply stays at 0.
            requireView().findViewById<CircularProgressBar>(R.id.coastingCircularProgressBar1).progress = 0f
            requireView().findViewById<CircularProgressBar>(R.id.coastingCircularProgressBar2).progress = 0f
            requireView().findViewById<CircularProgressBar>(R.id.coastingCircularProgressBar3).progress = 0f

            //set circular bar as well.

            allLists?.day3?.coasting?.let {
                requireView().findViewById<CircularProgressBar>(R.id.coastingCircularProgressBar1).progress = (String.format(Locale.US, "%.1f", it)).toFloat()
            }

            allLists?.day2?.coasting?.let {
                requireView().findViewById<CircularProgressBar>(R.id.coastingCircularProgressBar2).progress = (String.format(Locale.US, "%.1f", it)).toFloat()
            }

            allLists?.day1?.coasting?.let {
                requireView().findViewById<CircularProgressBar>(R.id.coastingCircularProgressBar3).progress = (String.format(Locale.US, "%.1f", it)).toFloat()
            }
            // Same positive-only rule as cruise: a value of 0 or a missing value shows "0%".
            if ((allLists?.day3?.coasting ?: 0.0).toDouble() > 0) {
                requireView().findViewById<AppCompatTextView>(R.id.coastingPercentValue1).text =
                    "${
                        String.format(
                            "%.1f",
                            (allLists?.day3?.coasting ?: 0.0)
                        )
                    }%"
            } else
                requireView().findViewById<AppCompatTextView>(R.id.coastingPercentValue1).text =
                    "0%"

            if ((allLists?.day2?.coasting ?: 0.0).toDouble() > 0) {
                requireView().findViewById<AppCompatTextView>(R.id.coastingPercentValue2).text =
                    "${
                        String.format(
                            "%.1f",
                            (allLists?.day2?.coasting ?: 0.0)
                        )
                    }%"
            } else
                requireView().findViewById<AppCompatTextView>(R.id.coastingPercentValue2).text =
                    "0%"

            if ((allLists?.day1?.coasting ?: 0.0).toDouble() > 0) {
                requireView().findViewById<AppCompatTextView>(R.id.coastingPercentValue3).text =
                    "${
                        String.format(
                            "%.1f",
                            (allLists?.day1?.coasting ?: 0.0)
                        )
                    }%"
            } else
                requireView().findViewById<AppCompatTextView>(R.id.coastingPercentValue3).text =
                    "0%"


            // Missing sizes default to 0, as for cruise.
            var coastingDataSize = arrayOf(
                "${allLists?.day3?.sizeOfCoasting ?: 0}",
                "${allLists?.day2?.sizeOfCoasting ?: 0}",
                "${allLists?.day1?.sizeOfCoasting ?: 0}"
            )
            requireView().findViewById<TextView>(R.id.tvCoDTProgress1).text = coastingDataSize[0]
            requireView().findViewById<TextView>(R.id.tvCoDTProgress2).text = coastingDataSize[1]
            requireView().findViewById<TextView>(R.id.tvCoDTProgress3).text = coastingDataSize[2]
        } catch (e: Exception) {

        }


    }


    /**
     * Picks the ranking list that matches chartType from the Performances reply and forwards it,
     * if it has rows, to the activity's getFilteredPilotPerformanceData. chartType is stored
     * before any check, so even an empty or null reply changes which section later paging and
     * showListLayout address.
     */
    override fun getViewPilotPerformanceData(chartType: Int, pilotPerformanceList: Performances?) {
        try {
            val pilotPerformance = ArrayList<ViewPilotPerformance>()
            pilotPerformance.clear()
            this.chartType = chartType
            if (pilotPerformanceList != null)
                // Types 1 to 7 take fuelEfficiency, fuelConsumed, fuelConsumedInIdling,
                // timeSpentInIdling, defConsumption, defEfficiency and fuelEfficiencyInLitre, in
                // that order. Any other number matches no branch here.
                when (chartType) {
                    1 -> {
                        if (pilotPerformanceList.fuelEfficiency != null && pilotPerformanceList.fuelEfficiency.size > 0)
                            pilotPerformance.addAll(pilotPerformanceList.fuelEfficiency)
                    }
                    2 -> {
                        if (pilotPerformanceList.fuelConsumed != null && pilotPerformanceList.fuelConsumed.size > 0)
                            pilotPerformance.addAll(pilotPerformanceList.fuelConsumed)
                    }
                    3 -> {
                        if (pilotPerformanceList.fuelConsumedInIdling != null && pilotPerformanceList.fuelConsumedInIdling.size > 0)
                            pilotPerformance.addAll(pilotPerformanceList.fuelConsumedInIdling)
                    }
                    4 -> {
                        if (pilotPerformanceList.timeSpentInIdling != null && pilotPerformanceList.timeSpentInIdling.size > 0)
                            pilotPerformance.addAll(pilotPerformanceList.timeSpentInIdling)
                    }
                    5 -> {
                        if (pilotPerformanceList.defConsumption != null && pilotPerformanceList.defConsumption.size > 0)
                            pilotPerformance.addAll(pilotPerformanceList.defConsumption)
                    }
                    6 -> {
                        if (pilotPerformanceList.defEfficiency != null && pilotPerformanceList.defEfficiency.size > 0)
                            pilotPerformance.addAll(pilotPerformanceList.defEfficiency)
                    }
                    7 -> {
                        if (pilotPerformanceList.fuelEfficiencyInLitre != null && pilotPerformanceList.fuelEfficiencyInLitre.size > 0)
                            pilotPerformance.addAll(pilotPerformanceList.fuelEfficiencyInLitre)
                    }
                }
            // Types 17, 14 and 15 take sweetSpotScore, cruise and coasting. These checks run even
            // when the reply is null, guarded by the safe calls, so a null reply adds nothing.
            if (chartType == 17) {
                if (pilotPerformanceList?.sweetSpotScore != null && pilotPerformanceList.sweetSpotScore.size > 0)
                    pilotPerformance.addAll(pilotPerformanceList.sweetSpotScore)
            }
            if (chartType == 14) {
                if (pilotPerformanceList?.cruise != null && pilotPerformanceList.cruise.size > 0)
                    pilotPerformance.addAll(pilotPerformanceList.cruise)
            }
            if (chartType == 15) {
                if (pilotPerformanceList?.coasting != null && pilotPerformanceList.coasting.size > 0)
                    pilotPerformance.addAll(pilotPerformanceList.coasting)
            }
            // With no rows nothing is forwarded, so the lists on screen keep their previous
            // content.
            if (pilotPerformance.isNotEmpty())
                fleetDBActivity.getFilteredPilotPerformanceData(chartType, pilotPerformance)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sorts the rows with FilteredPilotPerformanceDescendingComparator, keeps the sorted list for
     * later page clicks, and passes a copy to applyPagination.
     */
    override fun getFilteredPilotPerformanceData(chartType: Int, pilotPerformance: ArrayList<ViewPilotPerformance>) {
        try {
            // sortedWith returns a new list, so the caller's ArrayList keeps its own order.
            pilotPerformanceData =
                pilotPerformance.sortedWith(FilteredPilotPerformanceDescendingComparator())
            val filePilotPerformance = ArrayList<ViewPilotPerformance>()
            filePilotPerformance.addAll(pilotPerformanceData)
            applyPagination(chartType, filePilotPerformance)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Chooses between showing the list whole and paging it. The two conditions exclude each other,
     * and a null list triggers neither.
     */
    private fun applyPagination(
        chartType: Int,
        pilotPerformance: ArrayList<ViewPilotPerformance>?
    ) {
        try {
            // At or below capSize, for example 3 rows, all rows go straight to the adapter and
            // paging is marked off.
            if (pilotPerformance != null && pilotPerformance.size <= capSize) {
                isPaginationApplied = false
                setDataInViewPilotPerformerRecyclerViews(chartType, pilotPerformance)
            }
            // Above capSize, for example 4 rows, the list is split into pages.
            if (pilotPerformance != null && pilotPerformance.size > capSize) {
                setValueInpagination(chartType, pilotPerformance)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Sets up paging for a list longer than capSize and shows its first page, using the shared
     * count and page fields.
     */
    private fun setValueInpagination(
        chartType: Int,
        pilotPerformance: ArrayList<ViewPilotPerformance>?
    ) {
        try {
            isPaginationApplied = true
            if (pilotPerformance != null) {
                // Integer ceiling division: 8 rows give (8 + 2) / 3 = 3 pages, 9 rows give 3 and
                // 10 give 4.
                totalPageCount = (pilotPerformance.size + capSize - 1) / capSize
            } else
                throw NullPointerException("Pilot performance list is null.")
            // Appends the numbers 1..totalPageCount. If resetValue has not run since the last
            // call, the numbers end up in the list a second time.
            for (i in 1..totalPageCount)
                countList.add(i)

            //set page count recycler view
            val countAdapter =
                CountAdapter(
                    fleetDBActivity, countList, count!!
                )
            // Only the page-number list of the requested section gets the adapter; an unknown type
            // leaves every page list as it was.
            when (chartType) {
                1 -> {
                    requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvCountList1).adapter =
                        countAdapter
                }
                2 -> {
                    requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvCountList2).adapter =
                        countAdapter
                }
                3 -> {
                    requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvCountList3).adapter =
                        countAdapter
                }
                4 -> {
                    requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvCountList4).adapter =
                        countAdapter
                }
                5 -> {
                    requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvCountList5).adapter =
                        countAdapter
                }
                6 -> {
                    requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvCountList6).adapter =
                        countAdapter
                }
                7 -> {
                    requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvCountList7).adapter =
                        countAdapter
                }
                17 -> {
                    requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvCountList17).adapter =
                        countAdapter
                }
                14 -> {
                    requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvCountList14).adapter =
                        countAdapter
                }
                15 -> {
                    requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvCountList15).adapter =
                        countAdapter
                }
            }
            // page is 1 after resetValue, so the first slice covers rows 0 to 2. The list has more
            // than capSize rows at this point, so the slice fits.
            endIndex = page * capSize
            startIndex = page * capSize - capSize
            // Resets the controls of all ten sections, not only this one, to the first-page look.
            setPreviousAndNextBtnColor()
            setDataInViewPilotPerformerRecyclerViews(
                chartType,
                ArrayList(pilotPerformance.subList(startIndex, endIndex))
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Puts every section's paging controls into their first-page look: previous in blue_grey at
     * half alpha, and next in dark_blue because a paged list always has at least two pages.
     */
    private fun setPreviousAndNextBtnColor() {
        try {
            requireView().findViewById<TextView>(R.id.previous1)
                .setTextColor(ContextCompat.getColor(fleetDBActivity, R.color.blue_grey))
            requireView().findViewById<TextView>(R.id.previous1).alpha = 0.5f
            requireView().findViewById<TextView>(R.id.previous2)
                .setTextColor(ContextCompat.getColor(fleetDBActivity, R.color.blue_grey))
            requireView().findViewById<TextView>(R.id.previous2).alpha = 0.5f
            requireView().findViewById<TextView>(R.id.previous3)
                .setTextColor(ContextCompat.getColor(fleetDBActivity, R.color.blue_grey))
            requireView().findViewById<TextView>(R.id.previous3).alpha = 0.5f
            requireView().findViewById<TextView>(R.id.previous4)
                .setTextColor(ContextCompat.getColor(fleetDBActivity, R.color.blue_grey))
            requireView().findViewById<TextView>(R.id.previous4).alpha = 0.5f
            requireView().findViewById<TextView>(R.id.previous5)
                .setTextColor(ContextCompat.getColor(fleetDBActivity, R.color.blue_grey))
            requireView().findViewById<TextView>(R.id.previous5).alpha = 0.5f
            requireView().findViewById<TextView>(R.id.previous6)
                .setTextColor(ContextCompat.getColor(fleetDBActivity, R.color.blue_grey))
            requireView().findViewById<TextView>(R.id.previous6).alpha = 0.5f
            requireView().findViewById<TextView>(R.id.previous7)
                .setTextColor(ContextCompat.getColor(fleetDBActivity, R.color.blue_grey))
            requireView().findViewById<TextView>(R.id.previous7).alpha = 0.5f
            requireView().findViewById<TextView>(R.id.previous17)
                .setTextColor(ContextCompat.getColor(fleetDBActivity, R.color.blue_grey))
            requireView().findViewById<TextView>(R.id.previous17).alpha = 0.5f
            requireView().findViewById<TextView>(R.id.previous14)
                .setTextColor(ContextCompat.getColor(fleetDBActivity, R.color.blue_grey))
            requireView().findViewById<TextView>(R.id.previous14).alpha = 0.5f
            requireView().findViewById<TextView>(R.id.previous15)
                .setTextColor(ContextCompat.getColor(fleetDBActivity, R.color.blue_grey))
            requireView().findViewById<TextView>(R.id.previous15).alpha = 0.5f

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
            requireView().findViewById<TextView>(R.id.next6)
                .setTextColor(ContextCompat.getColor(fleetDBActivity, R.color.dark_blue))
            requireView().findViewById<TextView>(R.id.next7)
                .setTextColor(ContextCompat.getColor(fleetDBActivity, R.color.dark_blue))
            requireView().findViewById<TextView>(R.id.next17)
                .setTextColor(ContextCompat.getColor(fleetDBActivity, R.color.dark_blue))
            requireView().findViewById<TextView>(R.id.next14)
                .setTextColor(ContextCompat.getColor(fleetDBActivity, R.color.dark_blue))
            requireView().findViewById<TextView>(R.id.next15)
                .setTextColor(ContextCompat.getColor(fleetDBActivity, R.color.dark_blue))

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends one page, or the whole short list, to the ranking list of the section that chartType
     * names. Each type fixes the pagination layout, the list view, the unit text, the factor flag
     * and the chart key passed on. Any other type, or an empty list, shows nothing.
     */
    private fun setDataInViewPilotPerformerRecyclerViews(
        chartType: Int,
        poorPerformers: ArrayList<ViewPilotPerformance>?
    ) {
        if (poorPerformers != null)
            try {
                if (poorPerformers.size > 0) {
                    // Type 1 uses the km-per-litre unit, factor on, and chart key 1.
                    if (chartType == 1) {
                        //Fuel efficiency
                        val paginationLayout: RelativeLayout =
                            requireView().findViewById(R.id.paginationLayout1)
                        val viewPerformerRv =
                            requireView().findViewById<RecyclerView>(R.id.fuelEfficiencyRecyclerView)
                        setViewPilotPerformanceData(
                            paginationLayout,
                            viewPerformerRv,
                            getString(R.string.km_per_litre),
                            true,
                            poorPerformers,
                            1
                        )
                    }
                }

                if (poorPerformers.size > 0) {
                    // Type 2 passes chart key 3 while type 3 below passes 2, so the keys do not
                    // follow the type numbers and must be kept as written.
                    if (chartType == 2) {
                        //fuel consumption
                        val paginationLayout: RelativeLayout =
                            requireView().findViewById(R.id.paginationLayout2)
                        val viewPerformerRv =
                            requireView().findViewById<RecyclerView>(R.id.totalFuelConsumedRecyclerView)
                        setViewPilotPerformanceData(
                            paginationLayout,
                            viewPerformerRv,
                            getString(R.string.unit_litre),
                            true,
                            poorPerformers,
                            3
                        )
                    }
                }

                if (poorPerformers.size > 0) {
                    if (chartType == 3) {
                        //fuel consumed in idling
                        val paginationLayout: RelativeLayout =
                            requireView().findViewById(R.id.paginationLayout3)
                        val viewPerformerRv =
                            requireView().findViewById<RecyclerView>(R.id.fuelConsumingInIdlingRecyclerView)
                        setViewPilotPerformanceData(
                            paginationLayout,
                            viewPerformerRv,
                            getString(R.string.unit_litre),
                            true,
                            poorPerformers,
                            2
                        )
                    }
                }

                if (poorPerformers.size > 0) {
                    // Idling time uses the minutes unit with the same chart key, 2, as fuel burnt
                    // while idling.
                    if (chartType == 4) {
                        //time spent in idling
                        val paginationLayout: RelativeLayout =
                            requireView().findViewById(R.id.paginationLayout4)
                        val viewPerformerRv =
                            requireView().findViewById<RecyclerView>(R.id.timeSpentInIdlingRecyclerView)
                        setViewPilotPerformanceData(
                            paginationLayout,
                            viewPerformerRv,
                            getString(R.string.txt_min),
                            true,
                            poorPerformers,
                            2
                        )
                    }
                }

                if (poorPerformers.size > 0) {
                    // The DEF types 5 and 6 pass the factor flag as false, and type 6 passes an
                    // empty unit text.
                    if (chartType == 5) {
                        //def consumption
                        val paginationLayout: RelativeLayout =
                            requireView().findViewById(R.id.paginationLayout5)
                        val viewPerformerRv =
                            requireView().findViewById<RecyclerView>(R.id.defConsumptionRecyclerView)
                        setViewPilotPerformanceData(
                            paginationLayout,
                            viewPerformerRv,
                            getString(R.string.unit_litre),
                            false,
                            poorPerformers,
                            3
                        )
                    }
                }

                if (poorPerformers.size > 0) {
                    if (chartType == 6) {
                        //def efficiency
                        val paginationLayout: RelativeLayout =
                            requireView().findViewById(R.id.paginationLayout6)
                        val viewPerformerRv =
                            requireView().findViewById<RecyclerView>(R.id.defEfficiencyRecyclerView)
                        setViewPilotPerformanceData(
                            paginationLayout,
                            viewPerformerRv,
                            "",
                            false,
                            poorPerformers,
                            5
                        )
                    }
                }

                if (poorPerformers.size > 0) {
                    // Litres-per-hour efficiency is the only type with chart key 4.
                    if (chartType == 7) {
                        // fuel efficiency in litre per hour
                        val paginationLayout: RelativeLayout =
                            requireView().findViewById(R.id.paginationLayout7)
                        val viewPerformerRv =
                            requireView().findViewById<RecyclerView>(R.id.fuelEfficiencyLtrPerHrRecyclerView)
                        setViewPilotPerformanceData(
                            paginationLayout,
                            viewPerformerRv,
                            getString(R.string.litre_per_hour),
                            true,
                            poorPerformers,
                            4
                        )
                    }
                }
                if (poorPerformers.size > 0) {
                    // Types 17, 14 and 15 share the percent unit, factor on and chart key 1.
                    if (chartType == 17) {
                        //Sweet Spot Score
                        val paginationLayout: RelativeLayout =
                            requireView().findViewById(R.id.paginationLayout17)
                        val viewPerformerRv =
                            requireView().findViewById<RecyclerView>(R.id.sweetSpotScorePoorPerformerRecyclerView)
                        setViewPilotPerformanceData(
                            paginationLayout, viewPerformerRv, "%", true,
                            poorPerformers, 1
                        )
                    }
                }
                if (poorPerformers.size > 0) {
                    if (chartType == 14) {
                        //Cruise
                        val paginationLayout: RelativeLayout =
                            requireView().findViewById(R.id.paginationLayout14)
                        val viewPerformerRv =
                            requireView().findViewById<RecyclerView>(R.id.cruisePoorPerformerRecyclerView)
                        setViewPilotPerformanceData(
                            paginationLayout, viewPerformerRv, "%", true,
                            poorPerformers, 1
                        )
                    }
                }
                if (poorPerformers.size > 0) {
                    if (chartType == 15) {
                        //Coasting
                        val paginationLayout: RelativeLayout =
                            requireView().findViewById(R.id.paginationLayout15)
                        val viewPerformerRv =
                            requireView().findViewById<RecyclerView>(R.id.coastingPoorPerformerRecyclerView)
                        setViewPilotPerformanceData(
                            paginationLayout, viewPerformerRv, "%", true,
                            poorPerformers, 1
                        )
                    }
                }
            } catch (e: Exception) {
                // Any exception while the list is built shows up as a short toast instead of an
                // error.
                Toast.makeText(
                    context,
                    getString(R.string.view_vehicle_performance),
                    Toast.LENGTH_SHORT
                ).show()
            }
    }

    /**
     * Installs a new ViewPoorPerformerAdapter on the section's list and makes the list visible,
     * after showListLayout has chosen which panel of the section is shown.
     */
    private fun setViewPilotPerformanceData(
        paginationLayout: RelativeLayout, viewPerformerRv: RecyclerView, unit: String, isApplyfactor: Boolean,
        poorPerformers: ArrayList<ViewPilotPerformance>, chartKey: Int
    ) {
        try {
            if (poorPerformers.size > 0)
                // Uses the chartType field, not a parameter, so the panel switched belongs to the
                // last ranking reply handled.
                showListLayout(chartType)
            // Whether the paging controls show depends on the full sorted list, not on the page: 8
            // rows show them and 3 rows hide them.
            if (pilotPerformanceData.size > capSize)
                paginationLayout.visibility = View.VISIBLE
            else
                paginationLayout.visibility = View.GONE
            // A new adapter is made for every page shown, so the list always holds exactly the
            // rows in poorPerformers.
            val viewPoorPerformerAdapter =
                ViewPoorPerformerAdapter(fleetDBActivity, poorPerformers, unit, isApplyfactor,
                    isMore, isPaginationApplied, chartKey,(activity as FleetDBActivity).isMultiVehicle()?:false,totalEngineHours,
                    object : ViewPoorPerformerAdapter.ClickedPositionInterface {
                        // Tapping a row asks the activity to open that vehicle by registration
                        // number and chassis number.
                        override fun onPositionClicked(regNo: String, chassisNo: String) {
                            (activity as FleetDBActivity).showSpecificVehicle(regNo, chassisNo)
                        }
                    })
            viewPerformerRv.adapter = viewPoorPerformerAdapter
            viewPerformerRv.visibility = View.VISIBLE
        } catch (e: Exception) {
        }
    }

    /**
     * Stores the host as fleetDBActivity. With a host of another type the field stays unset, and
     * later uses of it fail inside their own try blocks.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        try {
            if (activity is FleetDBActivity) {
                fleetDBActivity = activity
            }
        } catch (e: java.lang.Exception) {

            e.printStackTrace()
        }
    }

    /**
     * Reports this tab to the activity's VehicleUsageTrackerAPI each time the fragment resumes. A
     * host of another type throws ClassCastException, which is only printed.
     */
    override fun onResume() {
        super.onResume()
        try {
            (activity as FleetDBActivity).VehicleUsageTrackerAPI("10020")
        } catch (e: Exception) {

            e.printStackTrace()
        }
    }


    /**
     * Gives a chart a fixed, static look. Touch, legend, description, grid lines and y-axis labels
     * are off, and only the bottom x labels are drawn, in bold at size 13. Both y axes start at 0,
     * so bar heights are measured from zero.
     */
    private fun setConditionForBarChart(chart: BarChart) {
        try {

            chart.setDrawBarShadow(false)
            chart.setDrawValueAboveBar(true)
            chart.setTouchEnabled(false)
            chart.description.isEnabled = false
            // Value labels are drawn only while the number of entries stays below this limit;
            // three bars are well below it.
            chart.setMaxVisibleValueCount(100)
            chart.setPinchZoom(false)
            chart.setDrawGridBackground(false)
            chart.setHighlightFullBarEnabled(false)
            chart.legend.isEnabled = false
            chart.axisLeft.setDrawGridLines(false)
            chart.axisLeft.setDrawLabels(false)
            chart.axisLeft.setDrawGridLines(false)
            chart.axisLeft.setDrawAxisLine(true)

            chart.axisRight.setDrawGridLines(false)
            chart.axisRight.setDrawLabels(false)
            chart.axisRight.setDrawGridLines(false)
            chart.axisRight.setDrawAxisLine(false)

            chart.xAxis.setDrawGridLines(false)
            chart.xAxis.setDrawLabels(true)
            chart.xAxis.setDrawGridLines(false)
            chart.xAxis.setDrawAxisLine(true)

            // This colour is read through Resources.getColor without a theme, while the axis-line
            // colours use ContextCompat.
            chart.xAxis.textColor = requireActivity().resources.getColor(R.color.colorArrowGreen)
            chart.xAxis.textSize = 13f
            chart.xAxis.typeface = Typeface.DEFAULT_BOLD
            chart.extraBottomOffset = 1f
            // x labels sit under the bars, and extraBottomOffset leaves a little room below them.
            chart.xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
            chart.axisLeft.axisMinimum = 0f
            chart.axisRight.axisMinimum = 0f

            // Reserves a minimum width of 100 for the left axis even though its labels are off.
            chart.axisLeft.minWidth = 100f
            chart.xAxis.axisLineWidth = 2f
            chart.xAxis.axisLineColor =
                ContextCompat.getColor(getFleetDBActivity(), R.color.divider_color)
            chart.axisLeft.axisLineWidth = 2f
            chart.axisLeft.axisLineColor =
                ContextCompat.getColor(getFleetDBActivity(), R.color.divider_color)
            chart.invalidate()
        } catch (e: Exception) {
            e.printStackTrace()

        }
    }


    /**
     * Attaches three bars and their labels to a chart. If the chart already holds a data set, only
     * that set's values are replaced and both data and chart are notified. Otherwise, as after
     * chart.clear(), a new BarData is built with the colours, value formatting and bar width
     * shared by all these charts.
     */
    private fun setBarChartData(
        chart: BarChart,
        values: ArrayList<BarEntry>,
        digit: Int,
        arrXAxis: Array<String>
    ) {
        try {


            // Three labels for the three days: IndexAxisValueFormatter maps x 0, 1 and 2 to
            // arrXAxis[0], [1] and [2].
            chart.xAxis.labelCount = 3
            chart.xAxis.valueFormatter = IndexAxisValueFormatter(arrXAxis)

            // Reuse path: the colours and formatter of the existing set stay, and only the entries
            // change.
            if (chart.data != null &&
                chart.data.dataSetCount > 0
            ) {
                (chart.data?.getDataSetByIndex(0) as BarDataSet).values = values

                chart.data.notifyDataChanged()
                chart.notifyDataSetChanged()
                Log.d("condition", "if")
            } else {
                Log.d("condition", "else")
                // New data set with an empty label, since the legend is off in
                // setConditionForBarChart.
                val set = BarDataSet(values, "")
                set.setDrawIcons(false)
                set.setDrawValues(true)


                val startColor1 = dataColor[0]
                val startColor2 = dataColor[1]
                val startColor3 = dataColor[2]

                // Start and end colours are equal, so each bar is filled flat, and the three fills
                // apply to the bars in x order.
                val gradientFills: ArrayList<GradientColor> = ArrayList<GradientColor>()
                gradientFills.add(GradientColor(startColor1, startColor1))
                gradientFills.add(GradientColor(startColor2, startColor2))
                gradientFills.add(GradientColor(startColor3, startColor3))
                set.gradientColors = gradientFills

                val dataSets = ArrayList<IBarDataSet>()
                dataSets.clear()
                dataSets.add(set)


                val data = BarData(dataSets)
                // DefaultValueFormatter2 gets the number of decimals the entries were rounded to,
                // either 1 or 0.
                data.setValueFormatter(
                    DefaultValueFormatter2(
                        digit
                    )
                )
                data.setValueTextSize(10f)
                data.setValueTextColor(
                    requireContext()
                        .resources.getColor(R.color.darkblue)
                )
                data.setValueTypeface(Typeface.DEFAULT_BOLD)

                // Bar width is given in x units, so each bar takes a fifth of the one-unit slot
                // between days.
                data.barWidth = 0.2f
                chart.data = data

            }
        } catch (e: Exception) {
        }
    }


    /**
     * Handles a section toggle. It resets paging and switches that section between its first panel
     * (checked) and the no-data frame (unchecked). It then restores every other section through
     * the matching resetCheck method and requests this section's ranking list via expandList. When
     * rows are later shown while the toggle is unchecked, showListLayout swaps the no-data frame
     * for the second panel.
     */
    override fun onCheckedChanged(
        buttonView: CompoundButton?,
        isChecked: Boolean,

        ) {
        try {
            // Paging state is shared by all sections, so it is cleared before a new section's list
            // is requested.
            resetValue()
            when (buttonView?.id) {
                R.id.toggleFEKM -> {
                    // Checked: first panel visible, second panel and no-data frame hidden.
                    // Unchecked: both panels hidden and the no-data frame shown until ranking rows
                    // arrive.
                    if (requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEKM).isChecked) {
                        requireView().findViewById<ConstraintLayout>(R.id.llFEKM1).visibility =
                            View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.llFEKM2).visibility =
                            View.GONE
                        requireView().findViewById<FrameLayout>(R.id.llFEKMNoData).visibility =
                            View.GONE
                    } else {
                        requireView().findViewById<ConstraintLayout>(R.id.llFEKM1).visibility =
                            View.GONE
                        requireView().findViewById<LinearLayout>(R.id.llFEKM2).visibility =
                            View.GONE
                        requireView().findViewById<FrameLayout>(R.id.llFEKMNoData).visibility =
                            View.VISIBLE
                    }
                    // resetCheck1 re-checks the other nine toggles without calling this method
                    // again, so at most one section is left unchecked.
                    resetCheck1()
                }
                R.id.toggleFEHR -> {
                    if (requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEHR).isChecked) {
                        requireView().findViewById<ConstraintLayout>(R.id.llFEHR1).visibility =
                            View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.llFEHR2).visibility =
                            View.GONE
                        requireView().findViewById<FrameLayout>(R.id.llFEHRNoData).visibility =
                            View.GONE
                    } else {
                        requireView().findViewById<ConstraintLayout>(R.id.llFEHR1).visibility =
                            View.GONE
                        requireView().findViewById<LinearLayout>(R.id.llFEHR2).visibility =
                            View.GONE
                        requireView().findViewById<FrameLayout>(R.id.llFEHRNoData).visibility =
                            View.VISIBLE
                    }
                    // Each branch calls the resetCheck whose number follows the toggle order FEKM,
                    // FEHR, TFC, FCI, TSI, DEFC, DEFE, SSS, CDT, CoDT.
                    resetCheck2()
                }

                R.id.toggleTFC -> {
                    if (requireView().findViewById<AppCompatToggleButton>(R.id.toggleTFC).isChecked) {
                        requireView().findViewById<ConstraintLayout>(R.id.llTFC1).visibility =
                            View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.llTFC2).visibility =
                            View.GONE
                        requireView().findViewById<FrameLayout>(R.id.llTFCNoData).visibility =
                            View.GONE
                    } else {
                        requireView().findViewById<ConstraintLayout>(R.id.llTFC1).visibility =
                            View.GONE
                        requireView().findViewById<LinearLayout>(R.id.llTFC2).visibility =
                            View.GONE
                        requireView().findViewById<FrameLayout>(R.id.llTFCNoData).visibility =
                            View.VISIBLE
                    }
                    resetCheck3()
                }

                R.id.toggleFCI -> {
                    if (requireView().findViewById<AppCompatToggleButton>(R.id.toggleFCI).isChecked) {
                        requireView().findViewById<ConstraintLayout>(R.id.llFCI1).visibility =
                            View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.llFCI2).visibility =
                            View.GONE
                        requireView().findViewById<FrameLayout>(R.id.llFCINoData).visibility =
                            View.GONE
                    } else {
                        requireView().findViewById<ConstraintLayout>(R.id.llFCI1).visibility =
                            View.GONE
                        requireView().findViewById<LinearLayout>(R.id.llFCI2).visibility =
                            View.GONE
                        requireView().findViewById<FrameLayout>(R.id.llFCINoData).visibility =
                            View.VISIBLE
                    }
                    resetCheck4()
                }

                R.id.toggleTSI -> {
                    if (requireView().findViewById<AppCompatToggleButton>(R.id.toggleTSI).isChecked) {
                        requireView().findViewById<ConstraintLayout>(R.id.llTSI1).visibility =
                            View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.llTSI2).visibility =
                            View.GONE
                        requireView().findViewById<FrameLayout>(R.id.llTSINoData).visibility =
                            View.GONE
                    } else {
                        requireView().findViewById<ConstraintLayout>(R.id.llTSI1).visibility =
                            View.GONE
                        requireView().findViewById<LinearLayout>(R.id.llTSI2).visibility =
                            View.GONE
                        requireView().findViewById<FrameLayout>(R.id.llTSINoData).visibility =
                            View.VISIBLE
                    }
                    resetCheck5()
                }
                R.id.toggleDEFC -> {
                    if (requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFC).isChecked) {
                        requireView().findViewById<ConstraintLayout>(R.id.llDEFC1).visibility =
                            View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.llDEFC2).visibility =
                            View.GONE
                        requireView().findViewById<FrameLayout>(R.id.llDEFCNoData).visibility =
                            View.GONE
                    } else {
                        requireView().findViewById<ConstraintLayout>(R.id.llDEFC1).visibility =
                            View.GONE
                        requireView().findViewById<LinearLayout>(R.id.llDEFC2).visibility =
                            View.GONE
                        requireView().findViewById<FrameLayout>(R.id.llDEFCNoData).visibility =
                            View.VISIBLE
                    }
                    resetCheck6()
                }
                R.id.toggleDEFE -> {
                    if (requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFE).isChecked) {
                        requireView().findViewById<ConstraintLayout>(R.id.llDEFE1).visibility =
                            View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.llDEFE2).visibility =
                            View.GONE
                        requireView().findViewById<FrameLayout>(R.id.llDEFENoData).visibility =
                            View.GONE
                    } else {
                        requireView().findViewById<ConstraintLayout>(R.id.llDEFE1).visibility =
                            View.GONE
                        requireView().findViewById<LinearLayout>(R.id.llDEFE2).visibility =
                            View.GONE
                        requireView().findViewById<FrameLayout>(R.id.llDEFENoData).visibility =
                            View.VISIBLE
                    }
                    resetCheck7()
                }


                // The SSS, CDT and CoDT first panels are LinearLayouts rather than
                // ConstraintLayouts, so their typed lookups differ from the sections above.
                R.id.toggleSSS -> {
                    if (requireView().findViewById<AppCompatToggleButton>(R.id.toggleSSS).isChecked) {
                        requireView().findViewById<LinearLayout>(R.id.llSSS1).visibility =
                            View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.llSSS2).visibility =
                            View.GONE
                        requireView().findViewById<FrameLayout>(R.id.llSSSNoData).visibility =
                            View.GONE
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.llSSS1).visibility =
                            View.GONE
                        requireView().findViewById<LinearLayout>(R.id.llSSS2).visibility =
                            View.GONE
                        requireView().findViewById<FrameLayout>(R.id.llSSSNoData).visibility =
                            View.VISIBLE
                    }
                    resetCheck8()
                }

                R.id.toggleCDT -> {
                    if (requireView().findViewById<AppCompatToggleButton>(R.id.toggleCDT).isChecked) {
                        requireView().findViewById<LinearLayout>(R.id.llCDT1).visibility =
                            View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.llCDT2).visibility =
                            View.GONE
                        requireView().findViewById<FrameLayout>(R.id.llCDTNoData).visibility =
                            View.GONE
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.llCDT1).visibility =
                            View.GONE
                        requireView().findViewById<LinearLayout>(R.id.llCDT2).visibility =
                            View.GONE
                        requireView().findViewById<FrameLayout>(R.id.llCDTNoData).visibility =
                            View.VISIBLE
                    }
                    resetCheck9()
                }

                R.id.toggleCoDT -> {
                    if (requireView().findViewById<AppCompatToggleButton>(R.id.toggleCoDT).isChecked) {
                        requireView().findViewById<LinearLayout>(R.id.llCoDT1).visibility =
                            View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.llCoDT2).visibility =
                            View.GONE
                        requireView().findViewById<FrameLayout>(R.id.llCoDTNoData).visibility =
                            View.GONE
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.llCoDT1).visibility =
                            View.GONE
                        requireView().findViewById<LinearLayout>(R.id.llCoDT2).visibility =
                            View.GONE
                        requireView().findViewById<FrameLayout>(R.id.llCoDTNoData).visibility =
                            View.VISIBLE
                    }
                    resetCheck10()
                }
            }

            // Runs for both directions of the toggle, so re-checking a section also sends a new
            // request.
            expandList(buttonView?.id)

        } catch (e: Exception) {
            e.printStackTrace()

        }

    }


    /**
     * Requests the pilot performance data for the toggled section
     */
    private fun expandList(toggleId: Int?) {
        // Chart type numbers sent: FEKM 1, FEHR 7, TFC 2, FCI 3, TSI 4, DEFC 5, DEFE 6, SSS 17,
        // CDT 14, CoDT 15. getViewPilotPerformanceData, setValueInpagination and showListLayout
        // rely on the same numbers.
        try {

            // A null or unlisted ID sends no request.
            when (toggleId) {
                R.id.toggleFEKM -> {
                    getFleetDBActivity().getPilotPerformanceData(
                        1,
                        this@FleetDBFuelFragment.getFleetDbInterface()
                    )
                }
                R.id.toggleFEHR -> {
                    getFleetDBActivity().getPilotPerformanceData(7, getFleetDbInterface())
                }
                R.id.toggleTFC -> {
                    getFleetDBActivity().getPilotPerformanceData(2, getFleetDbInterface())
                }
                R.id.toggleFCI -> {
                    getFleetDBActivity().getPilotPerformanceData(3, getFleetDbInterface())
                }
                R.id.toggleTSI -> {
                    getFleetDBActivity().getPilotPerformanceData(4, getFleetDbInterface())
                }

                R.id.toggleDEFC -> {
                    getFleetDBActivity().getPilotPerformanceData(5, getFleetDbInterface())
                }

                R.id.toggleDEFE -> {

                    getFleetDBActivity().getPilotPerformanceData(6, getFleetDbInterface())
                }

                R.id.toggleSSS -> {
                    getFleetDBActivity().getPilotPerformanceData(17, getFleetDbInterface())
                }

                R.id.toggleCDT -> {
                    getFleetDBActivity().getPilotPerformanceData(14, getFleetDbInterface())
                }

                R.id.toggleCoDT -> {
                    getFleetDBActivity().getPilotPerformanceData(15, getFleetDbInterface())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()

        }

    }
    /**
     * Hides every no-data frame, then shows either the first or the second panel of the charttype
     * section, depending on its toggle. The unchecked case also scrolls the main ScrollView to the
     * top.
     */
    private fun showListLayout(charttype: Int) {
        try {
            println("### Chart Type: $charttype")
            // All ten no-data frames are hidden, not only this section's.
            requireView().findViewById<View>(R.id.llFEKMNoData).setVisibility(View.GONE)
            requireView().findViewById<View>(R.id.llFEHRNoData).setVisibility(View.GONE)
            requireView().findViewById<View>(R.id.llTFCNoData).setVisibility(View.GONE)
            requireView().findViewById<View>(R.id.llFCINoData).setVisibility(View.GONE)
            requireView().findViewById<View>(R.id.llTSINoData).setVisibility(View.GONE)
            requireView().findViewById<View>(R.id.llDEFCNoData).setVisibility(View.GONE)
            requireView().findViewById<View>(R.id.llDEFENoData).setVisibility(View.GONE)
            requireView().findViewById<View>(R.id.llSSSNoData).setVisibility(View.GONE)
            requireView().findViewById<View>(R.id.llCDTNoData).setVisibility(View.GONE)
            requireView().findViewById<View>(R.id.llCoDTNoData).setVisibility(View.GONE)
            // A type not listed here leaves all panels as they are, apart from the no-data frames
            // already hidden.
            when (charttype) {
                1 -> {
                    if ((requireView().findViewById<View>(R.id.toggleFEKM) as AppCompatToggleButton).isChecked()) {
                        requireView().findViewById<View>(R.id.llFEKM1).setVisibility(View.VISIBLE)
                        requireView().findViewById<View>(R.id.llFEKM2).setVisibility(View.GONE)
                    } else {
                        requireView().findViewById<View>(R.id.llFEKM1).setVisibility(View.GONE)
                        requireView().findViewById<View>(R.id.llFEKM2).setVisibility(View.VISIBLE)
                        (requireView().findViewById<View>(R.id.mainsl) as ScrollView).fullScroll(
                            ScrollView.FOCUS_UP
                        )
                    }
                }
                7 -> {
                    if ((requireView().findViewById<View>(R.id.toggleFEHR) as AppCompatToggleButton).isChecked()) {
                        requireView().findViewById<View>(R.id.llFEHR1).setVisibility(View.VISIBLE)
                        requireView().findViewById<View>(R.id.llFEHR2).setVisibility(View.GONE)
                    } else {
                        requireView().findViewById<View>(R.id.llFEHR1).setVisibility(View.GONE)
                        requireView().findViewById<View>(R.id.llFEHR2).setVisibility(View.VISIBLE)
                        (requireView().findViewById<View>(R.id.mainsl) as ScrollView).fullScroll(
                            ScrollView.FOCUS_UP
                        )
                    }
                }

                3 -> {
                    if ((requireView().findViewById<View>(R.id.toggleFCI) as AppCompatToggleButton).isChecked()) {
                        requireView().findViewById<View>(R.id.llFCI1).setVisibility(View.VISIBLE)
                        requireView().findViewById<View>(R.id.llFCI2).setVisibility(View.GONE)
                    } else {
                        requireView().findViewById<View>(R.id.llFCI1).setVisibility(View.GONE)
                        requireView().findViewById<View>(R.id.llFCI2).setVisibility(View.VISIBLE)
                        (requireView().findViewById<View>(R.id.mainsl) as ScrollView).fullScroll(
                            ScrollView.FOCUS_UP
                        )
                    }
                }

                2 -> {
                    if ((requireView().findViewById<View>(R.id.toggleTFC) as AppCompatToggleButton).isChecked()) {
                        requireView().findViewById<View>(R.id.llTFC1).setVisibility(View.VISIBLE)
                        requireView().findViewById<View>(R.id.llTFC2).setVisibility(View.GONE)
                    } else {
                        requireView().findViewById<View>(R.id.llTFC1).setVisibility(View.GONE)
                        requireView().findViewById<View>(R.id.llTFC2).setVisibility(View.VISIBLE)
                        (requireView().findViewById<View>(R.id.mainsl) as ScrollView).fullScroll(
                            ScrollView.FOCUS_UP
                        )
                    }
                }

                4 -> {
                    if ((requireView().findViewById<View>(R.id.toggleTSI) as AppCompatToggleButton).isChecked()) {
                        requireView().findViewById<View>(R.id.llTSI1).setVisibility(View.VISIBLE)
                        requireView().findViewById<View>(R.id.llTSI2).setVisibility(View.GONE)
                    } else {
                        requireView().findViewById<View>(R.id.llTSI1).setVisibility(View.GONE)
                        requireView().findViewById<View>(R.id.llTSI2).setVisibility(View.VISIBLE)
                        (requireView().findViewById<View>(R.id.mainsl) as ScrollView).fullScroll(
                            ScrollView.FOCUS_UP
                        )
                    }
                }

                5 -> {
                    if ((requireView().findViewById<View>(R.id.toggleDEFC) as AppCompatToggleButton).isChecked()) {
                        requireView().findViewById<View>(R.id.llDEFC1).setVisibility(View.VISIBLE)
                        requireView().findViewById<View>(R.id.llDEFC2).setVisibility(View.GONE)
                    } else {
                        requireView().findViewById<View>(R.id.llDEFC1).setVisibility(View.GONE)
                        requireView().findViewById<View>(R.id.llDEFC2).setVisibility(View.VISIBLE)
                        (requireView().findViewById<View>(R.id.mainsl) as ScrollView).fullScroll(
                            ScrollView.FOCUS_UP
                        )
                    }
                }

                6 -> {
                    if ((requireView().findViewById<View>(R.id.toggleDEFE) as AppCompatToggleButton).isChecked()) {
                        requireView().findViewById<View>(R.id.llDEFE1).setVisibility(View.VISIBLE)
                        requireView().findViewById<View>(R.id.llDEFE2).setVisibility(View.GONE)
                    } else {
                        requireView().findViewById<View>(R.id.llDEFE1).setVisibility(View.GONE)
                        requireView().findViewById<View>(R.id.llDEFE2).setVisibility(View.VISIBLE)
                        (requireView().findViewById<View>(R.id.mainsl) as ScrollView).fullScroll(
                            ScrollView.FOCUS_UP
                        )
                    }
                }

                17 -> {
                    if ((requireView().findViewById<View>(R.id.toggleSSS) as AppCompatToggleButton).isChecked()) {
                        requireView().findViewById<View>(R.id.llSSS1).setVisibility(View.VISIBLE)
                        requireView().findViewById<View>(R.id.llSSS2).setVisibility(View.GONE)
                    } else {
                        requireView().findViewById<View>(R.id.llSSS1).setVisibility(View.GONE)
                        requireView().findViewById<View>(R.id.llSSS2).setVisibility(View.VISIBLE)
                        (requireView().findViewById<View>(R.id.mainsl) as ScrollView).fullScroll(
                            ScrollView.FOCUS_UP
                        )
                    }
                }

                14 -> {
                    if ((requireView().findViewById<View>(R.id.toggleCDT) as AppCompatToggleButton).isChecked()) {
                        requireView().findViewById<View>(R.id.llCDT1).setVisibility(View.VISIBLE)
                        requireView().findViewById<View>(R.id.llCDT2).setVisibility(View.GONE)
                    } else {
                        requireView().findViewById<View>(R.id.llCDT1).setVisibility(View.GONE)
                        requireView().findViewById<View>(R.id.llCDT2).setVisibility(View.VISIBLE)
                        (requireView().findViewById<View>(R.id.mainsl) as ScrollView).fullScroll(
                            ScrollView.FOCUS_UP
                        )
                    }
                }

                15 -> {
                    if ((requireView().findViewById<View>(R.id.toggleCoDT) as AppCompatToggleButton).isChecked()) {
                        requireView().findViewById<View>(R.id.llCoDT1).setVisibility(View.VISIBLE)
                        requireView().findViewById<View>(R.id.llCoDT2).setVisibility(View.GONE)
                    } else {
                        requireView().findViewById<View>(R.id.llCoDT1).setVisibility(View.GONE)
                        requireView().findViewById<View>(R.id.llCoDT2).setVisibility(View.VISIBLE)
                        (requireView().findViewById<View>(R.id.mainsl) as ScrollView).fullScroll(
                            ScrollView.FOCUS_UP
                        )
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Brings the nine sections other than FEKM back to checked, each with its first panel visible.
     * Listeners are removed first and reattached last, so the isChecked assignments do not call
     * onCheckedChanged, which would reset paging and send a request for each toggle changed.
     */
    private fun resetCheck1() {
        try {
            run {
                (requireView().findViewById<View>(R.id.toggleFEHR) as AppCompatToggleButton).setOnCheckedChangeListener(
                    null
                )
                (requireView().findViewById<View>(R.id.toggleTFC) as AppCompatToggleButton).setOnCheckedChangeListener(
                    null
                )
                (requireView().findViewById<View>(R.id.toggleFCI) as AppCompatToggleButton).setOnCheckedChangeListener(
                    null
                )
                (requireView().findViewById<View>(R.id.toggleTSI) as AppCompatToggleButton).setOnCheckedChangeListener(
                    null
                )
                (requireView().findViewById<View>(R.id.toggleDEFC) as AppCompatToggleButton).setOnCheckedChangeListener(
                    null
                )
                (requireView().findViewById<View>(R.id.toggleDEFE) as AppCompatToggleButton).setOnCheckedChangeListener(
                    null
                )
                (requireView().findViewById<View>(R.id.toggleSSS) as AppCompatToggleButton).setOnCheckedChangeListener(
                    null
                )
                (requireView().findViewById<View>(R.id.toggleCDT) as AppCompatToggleButton).setOnCheckedChangeListener(
                    null
                )
                (requireView().findViewById<View>(R.id.toggleCoDT) as AppCompatToggleButton).setOnCheckedChangeListener(
                    null
                )
                // Only toggles found unchecked are changed; the ones already checked keep their
                // state.
                if (!(requireView().findViewById<View>(R.id.toggleFEHR) as AppCompatToggleButton).isChecked) {
                    (requireView().findViewById<View>(R.id.toggleFEHR) as AppCompatToggleButton).isChecked =
                        true
                }
                if (!(requireView().findViewById<View>(R.id.toggleTFC) as AppCompatToggleButton).isChecked) {
                    (requireView().findViewById<View>(R.id.toggleTFC) as AppCompatToggleButton).isChecked =
                        true
                }
                if (!(requireView().findViewById<View>(R.id.toggleFCI) as AppCompatToggleButton).isChecked) {
                    (requireView().findViewById<View>(R.id.toggleFCI) as AppCompatToggleButton).isChecked =
                        true
                }
                if (!(requireView().findViewById<View>(R.id.toggleTSI) as AppCompatToggleButton).isChecked) {
                    (requireView().findViewById<View>(R.id.toggleTSI) as AppCompatToggleButton).isChecked =
                        true
                }
                if (!(requireView().findViewById<View>(R.id.toggleDEFC) as AppCompatToggleButton).isChecked) {
                    (requireView().findViewById<View>(R.id.toggleDEFC) as AppCompatToggleButton).isChecked =
                        true
                }
                if (!(requireView().findViewById<View>(R.id.toggleDEFE) as AppCompatToggleButton).isChecked) {
                    (requireView().findViewById<View>(R.id.toggleDEFE) as AppCompatToggleButton).isChecked =
                        true
                }
                if (!(requireView().findViewById<View>(R.id.toggleSSS) as AppCompatToggleButton).isChecked) {
                    (requireView().findViewById<View>(R.id.toggleSSS) as AppCompatToggleButton).isChecked =
                        true
                }
                if (!(requireView().findViewById<View>(R.id.toggleCDT) as AppCompatToggleButton).isChecked) {
                    (requireView().findViewById<View>(R.id.toggleCDT) as AppCompatToggleButton).isChecked =
                        true
                }
                if (!(requireView().findViewById<View>(R.id.toggleCoDT) as AppCompatToggleButton).isChecked) {
                    (requireView().findViewById<View>(R.id.toggleCoDT) as AppCompatToggleButton).isChecked =
                        true
                }
                // Panels are set for all nine sections, whether or not their toggle changed.
                requireView().findViewById<View>(R.id.llFEHR1).setVisibility(View.VISIBLE)
                requireView().findViewById<View>(R.id.llFEHR2).setVisibility(View.GONE)
                requireView().findViewById<View>(R.id.llFEHRNoData).setVisibility(View.GONE)
                requireView().findViewById<View>(R.id.llTFC1).setVisibility(View.VISIBLE)
                requireView().findViewById<View>(R.id.llTFC2).setVisibility(View.GONE)
                requireView().findViewById<View>(R.id.llTFCNoData).setVisibility(View.GONE)
                requireView().findViewById<View>(R.id.llFCI1).setVisibility(View.VISIBLE)
                requireView().findViewById<View>(R.id.llFCI2).setVisibility(View.GONE)
                requireView().findViewById<View>(R.id.llFCINoData).setVisibility(View.GONE)
                requireView().findViewById<View>(R.id.llTSI1).setVisibility(View.VISIBLE)
                requireView().findViewById<View>(R.id.llTSI2).setVisibility(View.GONE)
                requireView().findViewById<View>(R.id.llTSINoData).setVisibility(View.GONE)
                requireView().findViewById<View>(R.id.llDEFC1).setVisibility(View.VISIBLE)
                requireView().findViewById<View>(R.id.llDEFC2).setVisibility(View.GONE)
                requireView().findViewById<View>(R.id.llDEFCNoData).setVisibility(View.GONE)
                requireView().findViewById<View>(R.id.llDEFE1).setVisibility(View.VISIBLE)
                requireView().findViewById<View>(R.id.llDEFE2).setVisibility(View.GONE)
                requireView().findViewById<View>(R.id.llDEFENoData).setVisibility(View.GONE)
                requireView().findViewById<View>(R.id.llSSS1).setVisibility(View.VISIBLE)
                requireView().findViewById<View>(R.id.llSSS2).setVisibility(View.GONE)
                requireView().findViewById<View>(R.id.llSSSNoData).setVisibility(View.GONE)
                requireView().findViewById<View>(R.id.llCDT1).setVisibility(View.VISIBLE)
                requireView().findViewById<View>(R.id.llCDT2).setVisibility(View.GONE)
                requireView().findViewById<View>(R.id.llCDTNoData).setVisibility(View.GONE)
                requireView().findViewById<View>(R.id.llCoDT1).setVisibility(View.VISIBLE)
                requireView().findViewById<View>(R.id.llCoDT2).setVisibility(View.GONE)
                requireView().findViewById<View>(R.id.llCoDTNoData).setVisibility(View.GONE)
                (requireView().findViewById<View>(R.id.toggleFEHR) as AppCompatToggleButton).setOnCheckedChangeListener(
                    this@FleetDBFuelFragment
                )
                (requireView().findViewById<View>(R.id.toggleTFC) as AppCompatToggleButton).setOnCheckedChangeListener(
                    this@FleetDBFuelFragment
                )
                (requireView().findViewById<View>(R.id.toggleFCI) as AppCompatToggleButton).setOnCheckedChangeListener(
                    this@FleetDBFuelFragment
                )
                (requireView().findViewById<View>(R.id.toggleTSI) as AppCompatToggleButton).setOnCheckedChangeListener(
                    this@FleetDBFuelFragment
                )
                (requireView().findViewById<View>(R.id.toggleDEFC) as AppCompatToggleButton).setOnCheckedChangeListener(
                    this@FleetDBFuelFragment
                )
                (requireView().findViewById<View>(R.id.toggleDEFE) as AppCompatToggleButton).setOnCheckedChangeListener(
                    this@FleetDBFuelFragment
                )
                (requireView().findViewById<View>(R.id.toggleSSS) as AppCompatToggleButton).setOnCheckedChangeListener(
                    this@FleetDBFuelFragment
                )
                (requireView().findViewById<View>(R.id.toggleCDT) as AppCompatToggleButton).setOnCheckedChangeListener(
                    this@FleetDBFuelFragment
                )
                (requireView().findViewById<View>(R.id.toggleCoDT) as AppCompatToggleButton).setOnCheckedChangeListener(
                    this@FleetDBFuelFragment
                )
            }
        } catch (e: Exception) {
        }
    }

    // Checks the toggles and shows their first panels. Listeners are detached meanwhile
    // so that setting the checked state does not fire onCheckedChanged.
    private fun resetCheck2() {
        // FEKM comes back to checked with its first panel, while FEHR, the toggle that led here,
        // keeps the state onCheckedChanged gave it.
        try {
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEKM).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTFC).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleFCI).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTSI).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFC).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFE).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleSSS).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleCDT).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleCoDT).setOnCheckedChangeListener(null)
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEKM).isChecked) requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEKM).isChecked = true
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleTFC).isChecked) requireView().findViewById<AppCompatToggleButton>(R.id.toggleTFC).isChecked = true
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleFCI).isChecked) requireView().findViewById<AppCompatToggleButton>(R.id.toggleFCI).isChecked = true
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleTSI).isChecked) requireView().findViewById<AppCompatToggleButton>(R.id.toggleTSI).isChecked = true
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFC).isChecked) requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFC).isChecked = true
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFE).isChecked) requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFE).isChecked = true
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleSSS).isChecked) requireView().findViewById<AppCompatToggleButton>(R.id.toggleSSS).isChecked = true
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleCDT).isChecked) requireView().findViewById<AppCompatToggleButton>(R.id.toggleCDT).isChecked = true
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleCoDT).isChecked) requireView().findViewById<AppCompatToggleButton>(R.id.toggleCoDT).isChecked = true
            requireView().findViewById<ConstraintLayout>(R.id.llFEKM1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llFEKM2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llFEKMNoData).visibility = View.GONE

            requireView().findViewById<ConstraintLayout>(R.id.llTFC1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llTFC2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llTFCNoData).visibility = View.GONE

            requireView().findViewById<ConstraintLayout>(R.id.llFCI1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llFCI2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llFCINoData).visibility = View.GONE

            requireView().findViewById<ConstraintLayout>(R.id.llTSI1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llTSI2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llTSINoData).visibility = View.GONE

            requireView().findViewById<ConstraintLayout>(R.id.llDEFC1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llDEFC2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llDEFCNoData).visibility = View.GONE

            requireView().findViewById<ConstraintLayout>(R.id.llDEFE1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llDEFE2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llDEFENoData).visibility = View.GONE

            requireView().findViewById<LinearLayout>(R.id.llSSS1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llSSS2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llSSSNoData).visibility = View.GONE
            
            requireView().findViewById<LinearLayout>(R.id.llCDT1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llCDT2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llCDTNoData).visibility = View.GONE

            requireView().findViewById<LinearLayout>(R.id.llCoDT1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llCoDT2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llCoDTNoData).visibility = View.GONE
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEKM).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTFC).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleFCI).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTSI).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFC).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFE).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleSSS).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleCDT).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleCoDT).setOnCheckedChangeListener(this)
        } catch (e: Exception) {

        }
    }


    /**
     * Counterpart of resetCheck1 for the TFC toggle: the other nine sections are checked and shown
     * on their first panel, with their listeners removed during the change.
     */
    private fun resetCheck3() {
        try {
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEKM).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEHR).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleFCI).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTSI).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFC).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFE).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleSSS).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleCDT).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleCoDT).setOnCheckedChangeListener(null)
            // Only toggles found unchecked are set, and TFC is left out.
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEKM).isChecked) requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEKM).isChecked =
                true
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEHR).isChecked) requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEHR).isChecked =
                true
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleFCI).isChecked) requireView().findViewById<AppCompatToggleButton>(R.id.toggleFCI).isChecked = true
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleTSI).isChecked) requireView().findViewById<AppCompatToggleButton>(R.id.toggleTSI).isChecked = true
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFC).isChecked) requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFC).isChecked =
                true
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFE).isChecked) requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFE).isChecked =
                true
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleSSS).isChecked) requireView().findViewById<AppCompatToggleButton>(R.id.toggleSSS).isChecked = true
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleCDT).isChecked) requireView().findViewById<AppCompatToggleButton>(R.id.toggleCDT).isChecked = true
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleCoDT).isChecked) requireView().findViewById<AppCompatToggleButton>(R.id.toggleCoDT).isChecked =
                true
            requireView().findViewById<ConstraintLayout>(R.id.llFEKM1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llFEKM2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llFEKMNoData).visibility = View.GONE

            requireView().findViewById<ConstraintLayout>(R.id.llFEHR1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llFEHR2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llFEHRNoData).visibility = View.GONE

            requireView().findViewById<ConstraintLayout>(R.id.llFCI1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llFCI2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llFCINoData).visibility = View.GONE

            requireView().findViewById<ConstraintLayout>(R.id.llTSI1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llTSI2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llTSINoData).visibility = View.GONE

            requireView().findViewById<ConstraintLayout>(R.id.llDEFC1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llDEFC2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llDEFCNoData).visibility = View.GONE

            requireView().findViewById<ConstraintLayout>(R.id.llDEFE1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llDEFE2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llDEFENoData).visibility = View.GONE

            requireView().findViewById<LinearLayout>(R.id.llSSS1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llSSS2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llSSSNoData).visibility = View.GONE

            requireView().findViewById<LinearLayout>(R.id.llCDT1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llCDT2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llCDTNoData).visibility = View.GONE

            requireView().findViewById<LinearLayout>(R.id.llCoDT1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llCoDT2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llCoDTNoData).visibility = View.GONE
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEKM).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEHR).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleFCI).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTSI).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFC).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFE).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleSSS).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleCDT).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleCoDT).setOnCheckedChangeListener(this)
        } catch (e: Exception) {

        }
    }

    /**
     * Same reset for the FCI toggle, which is the one left alone.
     */
    private fun resetCheck4() {
        try {
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEKM).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEHR).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTFC).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTSI).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFC).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFE).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleSSS).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleCDT).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleCoDT).setOnCheckedChangeListener(null)
            // FCI appears in none of the steps, so its panels stay as onCheckedChanged set them.
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEKM).isChecked) requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEKM).isChecked =
                true
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEHR).isChecked) requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEHR).isChecked =
                true
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleTFC).isChecked) requireView().findViewById<AppCompatToggleButton>(R.id.toggleTFC).isChecked = true
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleTSI).isChecked) requireView().findViewById<AppCompatToggleButton>(R.id.toggleTSI).isChecked = true
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFC).isChecked) requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFC).isChecked =
                true
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFE).isChecked) requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFE).isChecked =
                true
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleSSS).isChecked) requireView().findViewById<AppCompatToggleButton>(R.id.toggleSSS).isChecked = true
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleCDT).isChecked) requireView().findViewById<AppCompatToggleButton>(R.id.toggleCDT).isChecked = true
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleCoDT).isChecked) requireView().findViewById<AppCompatToggleButton>(R.id.toggleCoDT).isChecked =
                true
            requireView().findViewById<ConstraintLayout>(R.id.llFEKM1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llFEKM2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llFEKMNoData).visibility = View.GONE

            requireView().findViewById<ConstraintLayout>(R.id.llFEHR1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llFEHR2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llFEHRNoData).visibility = View.GONE

            requireView().findViewById<ConstraintLayout>(R.id.llTFC1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llTFC2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llTFCNoData).visibility = View.GONE

            requireView().findViewById<ConstraintLayout>(R.id.llTSI1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llTSI2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llTSINoData).visibility = View.GONE

            requireView().findViewById<ConstraintLayout>(R.id.llDEFC1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llDEFC2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llDEFCNoData).visibility = View.GONE

            requireView().findViewById<ConstraintLayout>(R.id.llDEFE1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llDEFE2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llDEFENoData).visibility = View.GONE

            requireView().findViewById<LinearLayout>(R.id.llSSS1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llSSS2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llSSSNoData).visibility = View.GONE

            requireView().findViewById<LinearLayout>(R.id.llCDT1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llCDT2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llCDTNoData).visibility = View.GONE

            requireView().findViewById<LinearLayout>(R.id.llCoDT1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llCoDT2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llCoDTNoData).visibility = View.GONE
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEKM).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEHR).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTFC).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTSI).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFC).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFE).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleSSS).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleCDT).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleCoDT).setOnCheckedChangeListener(this)
        } catch (e: Exception) {

        }
    }

    /**
     * Same reset for the TSI toggle, using view!! instead of requireView(). A null view throws
     * NullPointerException, which the handler ignores.
     */
    private fun resetCheck5() {
        try {
            // Detach listeners so restoring the toggle state does not fire onCheckedChanged
            (view!!.findViewById(R.id.toggleFEKM) as AppCompatToggleButton).setOnCheckedChangeListener(null)
            (view!!.findViewById(R.id.toggleFEHR) as AppCompatToggleButton).setOnCheckedChangeListener(null)
            (view!!.findViewById(R.id.toggleTFC) as AppCompatToggleButton).setOnCheckedChangeListener(null)
            (view!!.findViewById(R.id.toggleFCI) as AppCompatToggleButton).setOnCheckedChangeListener(null)
            (view!!.findViewById(R.id.toggleDEFC) as AppCompatToggleButton).setOnCheckedChangeListener(null)
            (view!!.findViewById(R.id.toggleDEFE) as AppCompatToggleButton).setOnCheckedChangeListener(null)
            (view!!.findViewById(R.id.toggleSSS) as AppCompatToggleButton).setOnCheckedChangeListener(null)
            (view!!.findViewById(R.id.toggleCDT) as AppCompatToggleButton).setOnCheckedChangeListener(null)
            (view!!.findViewById(R.id.toggleCoDT) as AppCompatToggleButton).setOnCheckedChangeListener(null)

            // TSI is absent from both these checks and the panel list below.
            if (!(view!!.findViewById(R.id.toggleFEKM) as AppCompatToggleButton).isChecked) {
                (view!!.findViewById(R.id.toggleFEKM) as AppCompatToggleButton).isChecked = true
            }
            if (!(view!!.findViewById(R.id.toggleFEHR) as AppCompatToggleButton).isChecked) {
                (view!!.findViewById(R.id.toggleFEHR) as AppCompatToggleButton).isChecked = true
            }
            if (!(view!!.findViewById(R.id.toggleTFC) as AppCompatToggleButton).isChecked) {
                (view!!.findViewById(R.id.toggleTFC) as AppCompatToggleButton).isChecked = true
            }
            if (!(view!!.findViewById(R.id.toggleFCI) as AppCompatToggleButton).isChecked) {
                (view!!.findViewById(R.id.toggleFCI) as AppCompatToggleButton).isChecked = true
            }
            if (!(view!!.findViewById(R.id.toggleDEFC) as AppCompatToggleButton).isChecked) {
                (view!!.findViewById(R.id.toggleDEFC) as AppCompatToggleButton).isChecked = true
            }
            if (!(view!!.findViewById(R.id.toggleDEFE) as AppCompatToggleButton).isChecked) {
                (view!!.findViewById(R.id.toggleDEFE) as AppCompatToggleButton).isChecked = true
            }
            if (!(view!!.findViewById(R.id.toggleSSS) as AppCompatToggleButton).isChecked) {
                (view!!.findViewById(R.id.toggleSSS) as AppCompatToggleButton).isChecked = true
            }
            if (!(view!!.findViewById(R.id.toggleCDT) as AppCompatToggleButton).isChecked) {
                (view!!.findViewById(R.id.toggleCDT) as AppCompatToggleButton).isChecked = true
            }
            if (!(view!!.findViewById(R.id.toggleCoDT) as AppCompatToggleButton).isChecked) {
                (view!!.findViewById(R.id.toggleCoDT) as AppCompatToggleButton).isChecked = true
            }
                (view!!.findViewById(R.id.llFEKM1) as ConstraintLayout).visibility = View.VISIBLE
                (view!!.findViewById(R.id.llFEKM2) as LinearLayout).visibility = View.GONE
                (view!!.findViewById(R.id.llFEKMNoData) as FrameLayout).visibility = View.GONE
                (view!!.findViewById(R.id.llFEHR1) as ConstraintLayout).visibility = View.VISIBLE
                (view!!.findViewById(R.id.llFEHR2) as LinearLayout).visibility = View.GONE
                (view!!.findViewById(R.id.llFEHRNoData) as FrameLayout).visibility = View.GONE
                (view!!.findViewById(R.id.llTFC1) as ConstraintLayout).visibility = View.VISIBLE
                (view!!.findViewById(R.id.llTFC2) as LinearLayout).visibility = View.GONE
                (view!!.findViewById(R.id.llTFCNoData) as FrameLayout).visibility = View.GONE
                (view!!.findViewById(R.id.llFCI1) as ConstraintLayout).visibility = View.VISIBLE
                (view!!.findViewById(R.id.llFCI2) as LinearLayout).visibility = View.GONE
                (view!!.findViewById(R.id.llFCINoData) as FrameLayout).visibility = View.GONE
                (view!!.findViewById(R.id.llDEFC1) as ConstraintLayout).visibility = View.VISIBLE
                (view!!.findViewById(R.id.llDEFC2) as LinearLayout).visibility = View.GONE
                (view!!.findViewById(R.id.llDEFCNoData) as FrameLayout).visibility = View.GONE
                (view!!.findViewById(R.id.llDEFE1) as ConstraintLayout).visibility = View.VISIBLE
                (view!!.findViewById(R.id.llDEFE2) as LinearLayout).visibility = View.GONE
                (view!!.findViewById(R.id.llDEFENoData) as FrameLayout).visibility = View.GONE
                (view!!.findViewById(R.id.llSSS1) as LinearLayout).visibility = View.VISIBLE
                (view!!.findViewById(R.id.llSSS2) as LinearLayout).visibility = View.GONE
                (view!!.findViewById(R.id.llSSSNoData) as FrameLayout).visibility = View.GONE
                (view!!.findViewById(R.id.llCDT1) as LinearLayout).visibility = View.VISIBLE
                (view!!.findViewById(R.id.llCDT2) as LinearLayout).visibility = View.GONE
                (view!!.findViewById(R.id.llCDTNoData) as FrameLayout).visibility = View.GONE
                (view!!.findViewById(R.id.llCoDT1) as LinearLayout).visibility = View.VISIBLE
                (view!!.findViewById(R.id.llCoDT2) as LinearLayout).visibility = View.GONE
                (view!!.findViewById(R.id.llCoDTNoData) as FrameLayout).visibility = View.GONE

            (view!!.findViewById(R.id.toggleFEKM) as AppCompatToggleButton).setOnCheckedChangeListener(this)
            (view!!.findViewById(R.id.toggleFEHR) as AppCompatToggleButton).setOnCheckedChangeListener(this)
            (view!!.findViewById(R.id.toggleTFC) as AppCompatToggleButton).setOnCheckedChangeListener(this)
            (view!!.findViewById(R.id.toggleFCI) as AppCompatToggleButton).setOnCheckedChangeListener(this)
            (view!!.findViewById(R.id.toggleDEFC) as AppCompatToggleButton).setOnCheckedChangeListener(this)
            (view!!.findViewById(R.id.toggleDEFE) as AppCompatToggleButton).setOnCheckedChangeListener(this)
            (view!!.findViewById(R.id.toggleSSS) as AppCompatToggleButton).setOnCheckedChangeListener(this)
            (view!!.findViewById(R.id.toggleCDT) as AppCompatToggleButton).setOnCheckedChangeListener(this)
            (view!!.findViewById(R.id.toggleCoDT) as AppCompatToggleButton).setOnCheckedChangeListener(this)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Same reset for the DEFC toggle. DEFC's listener is removed and reattached too, but its
     * checked state and panels are left as onCheckedChanged set them.
     */
    private fun resetCheck6() {
        try {
            // Detach listeners so restoring the toggle state does not fire onCheckedChanged
            (view!!.findViewById(R.id.toggleFEKM) as AppCompatToggleButton).setOnCheckedChangeListener(null)
            (view!!.findViewById(R.id.toggleFEHR) as AppCompatToggleButton).setOnCheckedChangeListener(null)
            (view!!.findViewById(R.id.toggleTFC) as AppCompatToggleButton).setOnCheckedChangeListener(null)
            (view!!.findViewById(R.id.toggleFCI) as AppCompatToggleButton).setOnCheckedChangeListener(null)
            (view!!.findViewById(R.id.toggleTSI) as AppCompatToggleButton).setOnCheckedChangeListener(null)
            (view!!.findViewById(R.id.toggleDEFC) as AppCompatToggleButton).setOnCheckedChangeListener(null)
            (view!!.findViewById(R.id.toggleDEFE) as AppCompatToggleButton).setOnCheckedChangeListener(null)
            (view!!.findViewById(R.id.toggleSSS) as AppCompatToggleButton).setOnCheckedChangeListener(null)
            (view!!.findViewById(R.id.toggleCDT) as AppCompatToggleButton).setOnCheckedChangeListener(null)
            (view!!.findViewById(R.id.toggleCoDT) as AppCompatToggleButton).setOnCheckedChangeListener(null)


            // DEFC is skipped here and in the panel list below.
            if (!(view!!.findViewById(R.id.toggleFEKM) as AppCompatToggleButton).isChecked) {
                (view!!.findViewById(R.id.toggleFEKM) as AppCompatToggleButton).isChecked = true
            }
            if (!(view!!.findViewById(R.id.toggleFEHR) as AppCompatToggleButton).isChecked) {
                (view!!.findViewById(R.id.toggleFEHR) as AppCompatToggleButton).isChecked = true
            }
            if (!(view!!.findViewById(R.id.toggleTFC) as AppCompatToggleButton).isChecked) {
                (view!!.findViewById(R.id.toggleTFC) as AppCompatToggleButton).isChecked = true
            }
            if (!(view!!.findViewById(R.id.toggleFCI) as AppCompatToggleButton).isChecked) {
                (view!!.findViewById(R.id.toggleFCI) as AppCompatToggleButton).isChecked = true
            }
            if (!(view!!.findViewById(R.id.toggleTSI) as AppCompatToggleButton).isChecked) {
                (view!!.findViewById(R.id.toggleTSI) as AppCompatToggleButton).isChecked = true
            }
            if (!(view!!.findViewById(R.id.toggleDEFE) as AppCompatToggleButton).isChecked) {
                (view!!.findViewById(R.id.toggleDEFE) as AppCompatToggleButton).isChecked = true
            }
            if (!(view!!.findViewById(R.id.toggleSSS) as AppCompatToggleButton).isChecked) {
                (view!!.findViewById(R.id.toggleSSS) as AppCompatToggleButton).isChecked = true
            }
            if (!(view!!.findViewById(R.id.toggleCDT) as AppCompatToggleButton).isChecked) {
                (view!!.findViewById(R.id.toggleCDT) as AppCompatToggleButton).isChecked = true
            }
            if (!(view!!.findViewById(R.id.toggleCoDT) as AppCompatToggleButton).isChecked) {
                (view!!.findViewById(R.id.toggleCoDT) as AppCompatToggleButton).isChecked = true
            }
                (view!!.findViewById(R.id.llFEKM1) as ConstraintLayout).visibility = View.VISIBLE
                (view!!.findViewById(R.id.llFEKM2) as LinearLayout).visibility = View.GONE
                (view!!.findViewById(R.id.llFEKMNoData) as FrameLayout).visibility = View.GONE
                (view!!.findViewById(R.id.llFEHR1) as ConstraintLayout).visibility = View.VISIBLE
                (view!!.findViewById(R.id.llFEHR2) as LinearLayout).visibility = View.GONE
                (view!!.findViewById(R.id.llFEHRNoData) as FrameLayout).visibility = View.GONE
                (view!!.findViewById(R.id.llTFC1) as ConstraintLayout).visibility = View.VISIBLE
                (view!!.findViewById(R.id.llTFC2) as LinearLayout).visibility = View.GONE
                (view!!.findViewById(R.id.llTFCNoData) as FrameLayout).visibility = View.GONE
                (view!!.findViewById(R.id.llFCI1) as ConstraintLayout).visibility = View.VISIBLE
                (view!!.findViewById(R.id.llFCI2) as LinearLayout).visibility = View.GONE
                (view!!.findViewById(R.id.llFCINoData) as FrameLayout).visibility = View.GONE
                (view!!.findViewById(R.id.llTSI1)as ConstraintLayout).visibility = View.VISIBLE
                (view!!.findViewById(R.id.llTSI2) as LinearLayout).visibility = View.GONE
                (view!!.findViewById(R.id.llTSINoData) as FrameLayout).visibility = View.GONE
                (view!!.findViewById(R.id.llDEFE1)as ConstraintLayout).visibility = View.VISIBLE
                (view!!.findViewById(R.id.llDEFE2) as LinearLayout).visibility = View.GONE
                (view!!.findViewById(R.id.llDEFENoData) as FrameLayout).visibility = View.GONE
                (view!!.findViewById(R.id.llSSS1) as LinearLayout).visibility = View.VISIBLE
                (view!!.findViewById(R.id.llSSS2) as LinearLayout).visibility = View.GONE
                (view!!.findViewById(R.id.llSSSNoData) as FrameLayout).visibility = View.GONE
                (view!!.findViewById(R.id.llCDT1) as LinearLayout).visibility = View.VISIBLE
                (view!!.findViewById(R.id.llCDT2) as LinearLayout).visibility = View.GONE
                (view!!.findViewById(R.id.llCDTNoData) as FrameLayout).visibility = View.GONE
                (view!!.findViewById(R.id.llCoDT1) as LinearLayout).visibility = View.VISIBLE
                (view!!.findViewById(R.id.llCoDT2) as LinearLayout).visibility = View.GONE
                (view!!.findViewById(R.id.llCoDTNoData) as FrameLayout).visibility = View.GONE

            (view!!.findViewById(R.id.toggleFEKM) as AppCompatToggleButton).setOnCheckedChangeListener(this)
            (view!!.findViewById(R.id.toggleFEHR) as AppCompatToggleButton).setOnCheckedChangeListener(this)
            (view!!.findViewById(R.id.toggleTFC) as AppCompatToggleButton).setOnCheckedChangeListener(this)
            (view!!.findViewById(R.id.toggleFCI) as AppCompatToggleButton).setOnCheckedChangeListener(this)
            (view!!.findViewById(R.id.toggleTSI) as AppCompatToggleButton).setOnCheckedChangeListener(this)
            (view!!.findViewById(R.id.toggleDEFC) as AppCompatToggleButton).setOnCheckedChangeListener(this)
            (view!!.findViewById(R.id.toggleDEFE) as AppCompatToggleButton).setOnCheckedChangeListener(this)
            (view!!.findViewById(R.id.toggleSSS) as AppCompatToggleButton).setOnCheckedChangeListener(this)
            (view!!.findViewById(R.id.toggleCDT) as AppCompatToggleButton).setOnCheckedChangeListener(this)
            (view!!.findViewById(R.id.toggleCoDT) as AppCompatToggleButton).setOnCheckedChangeListener(this)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Checks every toggle of this section set (including SSS) and shows the first
     * layout of each section, with listeners detached while the state is changed.
     */
    private fun resetCheck7() {
        // DEFE, the toggle that led here, is the one left out of the detach, check and panel
        // steps.
        try {
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEKM)
                .setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEHR)
                .setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTFC)
                .setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleFCI)
                .setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTSI)
                .setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFC)
                .setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleSSS)
                .setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleCDT)
                .setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleCoDT)
                .setOnCheckedChangeListener(null)
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEKM)
                    .isChecked()
            ) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEKM).setChecked(true)
            }
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEHR)
                    .isChecked()
            ) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEHR).setChecked(true)
            }
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleTFC)
                    .isChecked()
            ) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleTFC).setChecked(true)
            }
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleFCI)
                    .isChecked()
            ) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleFCI).setChecked(true)
            }
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleTSI)
                    .isChecked()
            ) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleTSI).setChecked(true)
            }
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFC)
                    .isChecked()
            ) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFC).setChecked(true)
            }
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleSSS)
                    .isChecked()
            ) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleSSS).setChecked(true)
            }
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleCDT)
                    .isChecked()
            ) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleCDT).setChecked(true)
            }
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleCoDT)
                    .isChecked()
            ) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleCoDT)
                    .setChecked(true)
            }
            requireView().findViewById<ConstraintLayout>(R.id.llFEKM1).setVisibility(View.VISIBLE)
            requireView().findViewById<LinearLayout>(R.id.llFEKM2).setVisibility(View.GONE)
            requireView().findViewById<FrameLayout>(R.id.llFEKMNoData).setVisibility(View.GONE)
            requireView().findViewById<ConstraintLayout>(R.id.llFEHR1).setVisibility(View.VISIBLE)
            requireView().findViewById<LinearLayout>(R.id.llFEHR2).setVisibility(View.GONE)
            requireView().findViewById<FrameLayout>(R.id.llFEHRNoData).setVisibility(View.GONE)
            requireView().findViewById<ConstraintLayout>(R.id.llTFC1).setVisibility(View.VISIBLE)
            requireView().findViewById<LinearLayout>(R.id.llTFC2).setVisibility(View.GONE)
            requireView().findViewById<FrameLayout>(R.id.llTFCNoData).setVisibility(View.GONE)
            requireView().findViewById<ConstraintLayout>(R.id.llFCI1).setVisibility(View.VISIBLE)
            requireView().findViewById<LinearLayout>(R.id.llFCI2).setVisibility(View.GONE)
            requireView().findViewById<FrameLayout>(R.id.llFCINoData).setVisibility(View.GONE)
            requireView().findViewById<ConstraintLayout>(R.id.llTSI1).setVisibility(View.VISIBLE)
            requireView().findViewById<LinearLayout>(R.id.llTSI2).setVisibility(View.GONE)
            requireView().findViewById<FrameLayout>(R.id.llTSINoData).setVisibility(View.GONE)
            requireView().findViewById<ConstraintLayout>(R.id.llDEFC1).setVisibility(View.VISIBLE)
            requireView().findViewById<LinearLayout>(R.id.llDEFC2).setVisibility(View.GONE)
            requireView().findViewById<FrameLayout>(R.id.llDEFCNoData).setVisibility(View.GONE)
            requireView().findViewById<LinearLayout>(R.id.llSSS1).setVisibility(View.VISIBLE)
            requireView().findViewById<LinearLayout>(R.id.llSSS2).setVisibility(View.GONE)
            requireView().findViewById<FrameLayout>(R.id.llSSSNoData).setVisibility(View.GONE)
            requireView().findViewById<LinearLayout>(R.id.llCDT1).setVisibility(View.VISIBLE)
            requireView().findViewById<LinearLayout>(R.id.llCDT2).setVisibility(View.GONE)
            requireView().findViewById<FrameLayout>(R.id.llCDTNoData).setVisibility(View.GONE)
            requireView().findViewById<LinearLayout>(R.id.llCoDT1).setVisibility(View.VISIBLE)
            requireView().findViewById<LinearLayout>(R.id.llCoDT2).setVisibility(View.GONE)
            requireView().findViewById<FrameLayout>(R.id.llCoDTNoData).setVisibility(View.GONE)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEKM)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEHR)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTFC)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleFCI)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTSI)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFC)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleSSS)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleCDT)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleCoDT)
                .setOnCheckedChangeListener(this)
        } catch (e: Exception) {
        }
    }

    /**
     * Checks every toggle of this section set (including DEFE) and shows the first
     * layout of each section, with listeners detached while the state is changed.
     */
    private fun resetCheck8() {
        // SSS, the toggle that led here, is the one left out of the detach, check and panel steps.
        try {
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEKM)
                .setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEHR)
                .setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTFC)
                .setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleFCI)
                .setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTSI)
                .setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFC)
                .setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFE)
                .setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleCDT)
                .setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleCoDT)
                .setOnCheckedChangeListener(null)
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEKM)
                    .isChecked()
            ) requireView()
                .findViewById<AppCompatToggleButton>(R.id.toggleFEKM).setChecked(true)
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEHR)
                    .isChecked()
            ) requireView()
                .findViewById<AppCompatToggleButton>(R.id.toggleFEHR).setChecked(true)
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleTFC)
                    .isChecked()
            ) requireView()
                .findViewById<AppCompatToggleButton>(R.id.toggleTFC).setChecked(true)
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleFCI)
                    .isChecked()
            ) requireView()
                .findViewById<AppCompatToggleButton>(R.id.toggleFCI).setChecked(true)
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleTSI)
                    .isChecked()
            ) requireView()
                .findViewById<AppCompatToggleButton>(R.id.toggleTSI).setChecked(true)
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFC)
                    .isChecked()
            ) requireView()
                .findViewById<AppCompatToggleButton>(R.id.toggleDEFC).setChecked(true)
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFE)
                    .isChecked()
            ) requireView()
                .findViewById<AppCompatToggleButton>(R.id.toggleDEFE).setChecked(true)
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleCDT)
                    .isChecked()
            ) requireView()
                .findViewById<AppCompatToggleButton>(R.id.toggleCDT).setChecked(true)
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleCoDT)
                    .isChecked()
            ) requireView()
                .findViewById<AppCompatToggleButton>(R.id.toggleCoDT).setChecked(true)
            requireView().findViewById<ConstraintLayout>(R.id.llFEKM1).setVisibility(View.VISIBLE)
            requireView().findViewById<LinearLayout>(R.id.llFEKM2).setVisibility(View.GONE)
            requireView().findViewById<FrameLayout>(R.id.llFEKMNoData).setVisibility(View.GONE)
            requireView().findViewById<ConstraintLayout>(R.id.llFEHR1).setVisibility(View.VISIBLE)
            requireView().findViewById<LinearLayout>(R.id.llFEHR2).setVisibility(View.GONE)
            requireView().findViewById<FrameLayout>(R.id.llFEHRNoData).setVisibility(View.GONE)
            requireView().findViewById<ConstraintLayout>(R.id.llTFC1).setVisibility(View.VISIBLE)
            requireView().findViewById<LinearLayout>(R.id.llTFC2).setVisibility(View.GONE)
            requireView().findViewById<FrameLayout>(R.id.llTFCNoData).setVisibility(View.GONE)
            requireView().findViewById<ConstraintLayout>(R.id.llFCI1).setVisibility(View.VISIBLE)
            requireView().findViewById<LinearLayout>(R.id.llFCI2).setVisibility(View.GONE)
            requireView().findViewById<FrameLayout>(R.id.llFCINoData).setVisibility(View.GONE)
            requireView().findViewById<ConstraintLayout>(R.id.llTSI1).setVisibility(View.VISIBLE)
            requireView().findViewById<LinearLayout>(R.id.llTSI2).setVisibility(View.GONE)
            requireView().findViewById<FrameLayout>(R.id.llTSINoData).setVisibility(View.GONE)
            requireView().findViewById<ConstraintLayout>(R.id.llDEFC1).setVisibility(View.VISIBLE)
            requireView().findViewById<LinearLayout>(R.id.llDEFC2).setVisibility(View.GONE)
            requireView().findViewById<FrameLayout>(R.id.llDEFCNoData).setVisibility(View.GONE)
            requireView().findViewById<ConstraintLayout>(R.id.llDEFE1).setVisibility(View.VISIBLE)
            requireView().findViewById<LinearLayout>(R.id.llDEFE2).setVisibility(View.GONE)
            requireView().findViewById<FrameLayout>(R.id.llDEFENoData).setVisibility(View.GONE)
            requireView().findViewById<LinearLayout>(R.id.llCDT1).setVisibility(View.VISIBLE)
            requireView().findViewById<LinearLayout>(R.id.llCDT2).setVisibility(View.GONE)
            requireView().findViewById<FrameLayout>(R.id.llCDTNoData).setVisibility(View.GONE)
            requireView().findViewById<LinearLayout>(R.id.llCoDT1).setVisibility(View.VISIBLE)
            requireView().findViewById<LinearLayout>(R.id.llCoDT2).setVisibility(View.GONE)
            requireView().findViewById<FrameLayout>(R.id.llCoDTNoData).setVisibility(View.GONE)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEKM)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEHR)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTFC)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleFCI)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTSI)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFC)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFE)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleCDT)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleCoDT)
                .setOnCheckedChangeListener(this)
        } catch (e: Exception) {
        }
    }

    /**
     * Same reset with CDT, the toggle that led here, left out.
     */
    private fun resetCheck9() {
        try {

            // detach listeners so that resetting the toggles doesn't trigger onCheckedChanged
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEKM).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEHR).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTFC).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleFCI).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTSI).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFC).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFE).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleSSS).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleCoDT).setOnCheckedChangeListener(null)

            // Only unchecked toggles are set, and CDT keeps its state.
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEKM).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEKM).isChecked = true
            }

            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEHR).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEHR).isChecked = true
            }

            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleTFC).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleTFC).isChecked = true
            }
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleFCI).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleFCI).isChecked = true
            }

            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleTSI).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleTSI).isChecked = true
            }

            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFC).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFC).isChecked = true
            }

            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFE).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFE).isChecked = true
            }

            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleSSS).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleSSS).isChecked = true
            }

            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleCoDT).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleCoDT).isChecked = true
            }

            requireView().findViewById<ConstraintLayout>(R.id.llFEKM1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llFEKM2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llFEKMNoData).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llFEHR1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llFEHR2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llFEHRNoData).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llTFC1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llTFC2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llTFCNoData).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llFCI1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llFCI2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llFCINoData).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llTSI1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llTSI2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llTSINoData).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llDEFC1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llDEFC2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llDEFCNoData).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llDEFE1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llDEFE2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llDEFENoData).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llSSS1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llSSS2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llSSSNoData).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llCoDT1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llCoDT2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llCoDTNoData).visibility = View.GONE


            requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEKM).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEHR).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTFC).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleFCI).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTSI).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFC).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFE).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleSSS).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleCoDT).setOnCheckedChangeListener(this)

        } catch (e: Exception) {
        }
    }

    /**
     * Same reset with CoDT, the toggle that led here, left out. Unlike the other nine variants
     * this one is public.
     */
    fun resetCheck10() {
        try {

            // detach listeners so that resetting the toggles doesn't trigger onCheckedChanged
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEKM).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEHR).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTFC).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleFCI).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTSI).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFC).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFE).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleSSS).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleCDT).setOnCheckedChangeListener(null)

            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEKM).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEKM).isChecked = true
            }

            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEHR).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEHR).isChecked = true
            }

            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleTFC).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleTFC).isChecked = true
            }

            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleFCI).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleFCI).isChecked = true
            }

            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleTSI).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleTSI).isChecked = true
            }

            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFC).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFC).isChecked = true
            }

            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFE).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFE).isChecked = true
            }

            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleSSS).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleSSS).isChecked = true
            }

            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleCDT).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleCDT).isChecked = true
            }



            requireView().findViewById<ConstraintLayout>(R.id.llFEKM1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llFEKM2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llFEKMNoData).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llFEHR1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llFEHR2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llFEHRNoData).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llTFC1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llTFC2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llTFCNoData).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llFCI1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llFCI2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llFCINoData).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llTSI1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llTSI2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llTSINoData).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llDEFC1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llDEFC2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llDEFCNoData).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llDEFE1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llDEFE2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llDEFENoData).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llSSS1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llSSS2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llSSSNoData).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llCDT1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llCDT2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llCDTNoData).visibility = View.GONE


            requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEKM).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEHR).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTFC).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleFCI).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTSI).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFC).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFE).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleSSS).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleCDT).setOnCheckedChangeListener(this)

        } catch (e: Exception) {
        }
    }

    /**
     * Empty here: this tab does not use the dates.
     */
    override fun setDates(
        lastDay: String,
        lastDay1: String,
        lastDay2: String
    ) {}

    /**
     * The general, driver-behaviour, safety and EV filter callbacks do nothing in this tab; only
     * filterKpiFuel does work.
     */
    override fun filterKpi(kpiViewList: ArrayList<String>) {}

    override fun filterKpiDriverBehav(kpiViewList: ArrayList<String>) {}

    override fun filterKpiSafety(kpiViewList: ArrayList<String>) {}

    override fun filterKpiEV(kpiViewList: ArrayList<String>) {}


    /**
     * An empty list is ignored entirely, so the previous selection and row visibility remain.
     */
    override fun filterKpiFuel(kpiViewList: ArrayList<String>) {
        //we have received the list, checking now whether the user has applied the filter or switched it from
        //1st day to 2nd day

        try {
            if (kpiViewList.isNotEmpty()) {
                // Any SELECTED_FILTER value other than 2 discards the selection, so showKPIsList
                // ends up empty and setEligibleVehicle falls back to counts.
                if(SharedPreferenceUtils(requireContext()).getInt("SELECTED_FILTER",1) != 2)
                {
                    //clear previous selection if the user has just switched the day
                    kpiViewList.clear()
                    showKPIsList.clear()
                    showKPIsListForFilterFuel.clear()
                }

                // Worked case: filter 2 with [A] stores [A] in both lists, while filter 1 with [A]
                // empties everything.
                if (kpiViewList.isNotEmpty()) {
                    // user has selected some filter values
                    showKPIsListForFilterFuel.clear()
                    showKPIsList.clear()
                    showKPIsListForFilterFuel.addAll(kpiViewList)
                    showKPIsList.addAll(kpiViewList)

                } else {
                    showKPIsList.clear()
                }

                // Reapplies row visibility using the list just settled.
                setEligibleVehicle()
            }
        } catch (e: Exception) {
            // A failure only prints its message; the lists keep whatever state they reached.
            println("TAG-Exception occurred: ${e.message}")
        }

    }
}
