/*
 * Shows the electric-vehicle KPIs of the fleet dashboard as nine cards. Each card has a three-day
 * bar chart, a toggle that switches between the chart and a per-vehicle list, and previous/next
 * buttons that page through that list three rows at a time. Once attached to a FleetDBActivity,
 * the fragment registers itself as the activity's filter and chart callback, styles the charts and
 * asks the activity for graph data; getFleetDbChartData then clears and redraws every chart and
 * reapplies the KPI selection that setEligibleVehicle uses to show or hide cards. Per-vehicle rows
 * go through getViewPilotPerformanceData, which picks one list by a chart type from 1 to 9 and
 * hands it to the activity, and through getFilteredPilotPerformanceData, which sorts a list and
 * slices pages of it into the matching recycler view. The paging fields count, page, startIndex,
 * endIndex, totalPageCount and countList are one set shared by all nine cards, so resetValue has
 * to run before a new list is paginated.
 */
package `in`.here.volvo.android.fleetdashboard

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatToggleButton
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarEntry
import `in`.here.volvo.android.R
import `in`.here.volvo.android.fleetdashboard.interfaces.FilterInterface
import `in`.here.volvo.android.fleetdashboard.interfaces.FleetDbInterface
import `in`.here.volvo.android.fleetdashboard.model.fleetdb.ViewPilotPerformance
import java.util.ArrayList
import java.util.Locale
import `in`.here.volvo.android.productivityservices.utils.AppHelperMethod
import androidx.core.content.ContextCompat
import `in`.here.volvo.android.fleetdashboard.model.fleetdb.FleetResponse
import `in`.here.volvo.android.utils.SharedPreferenceUtils

import android.util.Log
import android.widget.RelativeLayout
import android.widget.Toast
import `in`.here.volvo.android.fleetdashboard.model.fleetdb.Performances

import android.app.Activity
import android.graphics.Typeface
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.model.GradientColor
import `in`.here.volvo.android.utils.chart.DefaultValueFormatter2
import android.widget.ScrollView
import android.view.View.GONE
import android.view.View.VISIBLE
import com.google.gson.Gson

/**
 * The class is its own click, toggle, filter and chart-data listener. The activity reaches it
 * through the FilterInterface and FleetDbInterface references set in onActivityCreated, and the
 * views reach it through the listeners wired in viewInitialization and onStop.
 */
class FleetEVFragment : Fragment(),
    FilterInterface, View.OnClickListener, FleetDbInterface,
    CompoundButton.OnCheckedChangeListener {

    /**
     * Host activity, assigned in onAttach only when the host is a FleetDBActivity. Until then any
     * read throws UninitializedPropertyAccessException, which the try blocks around its uses
     * catch, so chart styling, paging colors and list adapters are then skipped without any
     * message on screen.
     */
    lateinit var fleetDBActivity: FleetDBActivity
    /**
     * Full per-vehicle list of the current chart type, sorted ascending by value in
     * getFilteredPilotPerformanceData. The paging handlers slice pages out of it, and
     * setViewPilotPerformanceData compares its size with capSize. Reading it before the first
     * assignment throws, and the methods that read it catch the exception.
     */
    lateinit var pilotPerformanceData: List<ViewPilotPerformance>
    /**
     * The property already compiles to a JVM getter named getPilotPerformanceData(), so without
     * the JvmName rename this function would clash with it at the JVM level. Both give the same
     * sorted list.
     */
    @JvmName("pilotPerformanceDataFn") fun getPilotPerformanceData() = pilotPerformanceData
    /**
     * Saved KPI selection kept apart from showKPIsList, so that getFleetDbChartData can restore
     * the selection when a refresh arrives with an empty KPI list and without the "all" marker.
     * filterKpiEV leaves it untouched when an empty selection comes in while the stored filter is
     * 5.
     */
    var showKPIsListForFilterFuel = ArrayList<String>()
    /**
     * One color per bar. setBarChartData wraps each color in a GradientColor whose start and end
     * are the same color, so the bars come out solid. They follow the three entries at x = 0, 1,
     * 2, which hold day3, day2 and day1.
     */
    val dataColor = intArrayOf(
        Color.parseColor("#FF8091"),
        Color.parseColor("#FFBD5A"),
        Color.parseColor("#3387FF")
    )
    /**
     * Page numbers 1..totalPageCount shown by CountAdapter in a card's page strip.
     * setValueInpagination appends to this list and does not clear it. After an 8-row list (3
     * pages), a second pagination without resetValue in between would show 1, 2, 3, 1, 2, 3.
     */
    var countList = ArrayList<Int>()
    /**
     * Zero-based index of the current page, highlighted by CountAdapter. The paging handlers move
     * it together with page, so it stays equal to page - 1 and within 0 until totalPageCount.
     */
    var count = 0
    /**
     * Rows per page. Lists of at most this many rows are shown whole, and longer lists are paged.
     * resetValue sets it back to 3, and no other method here changes it.
     */
    var capSize = 3
    /**
     * One-based page number. endIndex is page * capSize, so with capSize 3, page 2 covers rows 3,
     * 4 and 5.
     */
    var page = 1
    /**
     * Forwarded to ViewPoorPerformerAdapter. setValueInpagination sets it to true for a list
     * longer than capSize. applyPagination sets it back to false when it shows a short list, and
     * so does resetValue.
     */
    var isPaginationApplied = false
    /**
     * Page count of the current list: size divided by capSize, rounded up. The next button stops
     * moving once count + 1 equals this value.
     */
    var totalPageCount = 1
    /**
     * Flag forwarded to ViewPoorPerformerAdapter. Within this class only resetValue writes it,
     * setting it back to true.
     */
    var isMore = true
    /**
     * Day-one total engine hours, formatted to one decimal in setChartValuesInList and handed to
     * every list adapter built afterwards. It is an empty string until the first chart data
     * arrives.
     */
    var totalEngineHours = ""
    /**
     * Chart type 1 to 9 of the most recent per-vehicle request, stored by
     * getViewPilotPerformanceData. The paging buttons load the next page into the card of this
     * type rather than into their own card. setViewPilotPerformanceData also uses it to choose
     * which card switches to list view.
     */
    var chartType = 0
    /**
     * KPI names currently selected, compared with the card string resources in setEligibleVehicle.
     * While it is empty, cards are shown or hidden by the eligible-vehicle count alone.
     */
    val showKPIsList = ArrayList<String>()
    /**
     * Bar entries for the nine charts, one list per chart. setChartValuesInList clears each list
     * and refills it with three entries: x = 0 for day3, 1 for day2 and 2 for day1, so every chart
     * reads from the oldest day on the left to the newest on the right.
     */
    private var vehicleEfficiencyKwh = ArrayList<BarEntry>()
    private var vehicleEfficiencyKm = ArrayList<BarEntry>()
    private var totalPowerConsumed = ArrayList<BarEntry>()
    private var vehicleConsumingMorePower = ArrayList<BarEntry>()
    private var avgEnergyConsumedByVehicle = ArrayList<BarEntry>()
    private var totalPowerConsumedPerDayVehicle = ArrayList<BarEntry>()
    private var regenerationEnergy = ArrayList<BarEntry>()
    private var hvAuxPowerConsumed = ArrayList<BarEntry>()
    private var powerDrawnVehicle = ArrayList<BarEntry>()
    /**
     * Both point to this fragment once onActivityCreated has run. They are handed to the activity
     * so it can call back getFleetDbChartData, getViewPilotPerformanceData and the filter methods.
     */
    lateinit var fleetDbInterface: FleetDbInterface
    lateinit var filterInterface: FilterInterface
    /**
     * Half-open row range [startIndex, endIndex) of the current page in pilotPerformanceData. With
     * capSize 3, page 1 is 0..3 and page 2 is 3..6. On the last page, onClickOfNext sets endIndex
     * to the list size instead of page * capSize.
     */
    var startIndex = 0
    var endIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_fleet_e_v, container, false)
    }

    /**
     * Runs after the fragment view exists and the host activity is created. At this point
     * requireView() works and fleetDBActivity has been set by onAttach, which the setup below
     * needs.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        try {
            // Both lateinit references must be set before viewInitialization hands them to the
            // activity. Otherwise the first access throws, and the whole setup stops at that
            // point.
            fleetDbInterface = this
            filterInterface = this
            viewInitialization()

        } catch (e: Exception) {
            // A failure is only printed, which can leave this view without listeners and with
            // unstyled charts.
            e.printStackTrace()
        }

    }

    /**
     * Wires the view in a fixed order: first the filter callback, then the toggle and button
     * listeners, then chart styling, and last the graph-data request. That way, data delivered for
     * this request finds the charts already configured and the toggle listeners in place.
     */
    private fun viewInitialization() {
        try {
            // Registers this fragment with the activity, so KPI filter choices come back through
            // filterKpiEV.
            filterInterface?.let { fleetDBActivity.initFilterInterface(it) }
            // Each toggle's checked state drives its card's chart layout through onCheckedChanged.
            // The listener has to be attached before getFleetDbChartData checks the toggles, or
            // those checks would not reveal the chart layouts.
            requireView()!!.findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffi)
                .setOnCheckedChangeListener(this)
            requireView()!!.findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffiKm)
                .setOnCheckedChangeListener(this)
            requireView()!!.findViewById<AppCompatToggleButton>(R.id.toggleTPC)
                .setOnCheckedChangeListener(this)
            requireView()!!.findViewById<AppCompatToggleButton>(R.id.toggleVCMP)
                .setOnCheckedChangeListener(this)
            requireView()!!.findViewById<AppCompatToggleButton>(R.id.toggleAECV)
                .setOnCheckedChangeListener(this)
            requireView()!!.findViewById<AppCompatToggleButton>(R.id.toggleTPCV)
                .setOnCheckedChangeListener(this)
            requireView()!!.findViewById<AppCompatToggleButton>(R.id.toggleRE)
                .setOnCheckedChangeListener(this)
            requireView()!!.findViewById<AppCompatToggleButton>(R.id.toggleHAPC)
                .setOnCheckedChangeListener(this)
            requireView()!!.findViewById<AppCompatToggleButton>(R.id.togglePDV)
                .setOnCheckedChangeListener(this)

            // All eighteen previous and next labels share onClick, which maps each label to its
            // own card's page-strip recycler.
            requireView()!!.findViewById<TextView>(R.id.previousKwh).setOnClickListener(this)
            requireView()!!.findViewById<TextView>(R.id.previousKm).setOnClickListener(this)
            requireView()!!.findViewById<TextView>(R.id.previousTpc).setOnClickListener(this)
            requireView()!!.findViewById<TextView>(R.id.previousvcmp).setOnClickListener(this)
            requireView()!!.findViewById<TextView>(R.id.previousAECV).setOnClickListener(this)
            requireView()!!.findViewById<TextView>(R.id.previousTPCV).setOnClickListener(this)
            requireView()!!.findViewById<TextView>(R.id.previousRE).setOnClickListener(this)
            requireView()!!.findViewById<TextView>(R.id.previousHAPC).setOnClickListener(this)
            requireView()!!.findViewById<TextView>(R.id.previousPDV).setOnClickListener(this)
            requireView()!!.findViewById<TextView>(R.id.nextKwh).setOnClickListener(this)
            requireView()!!.findViewById<TextView>(R.id.nextKm).setOnClickListener(this)
            requireView()!!.findViewById<TextView>(R.id.nextTpc).setOnClickListener(this)
            requireView()!!.findViewById<TextView>(R.id.nextvcmp).setOnClickListener(this)
            requireView()!!.findViewById<TextView>(R.id.nextAECV).setOnClickListener(this)
            requireView()!!.findViewById<TextView>(R.id.nextTPCV).setOnClickListener(this)
            requireView()!!.findViewById<TextView>(R.id.nextRE).setOnClickListener(this)
            requireView()!!.findViewById<TextView>(R.id.nextHAPC).setOnClickListener(this)
            requireView()!!.findViewById<TextView>(R.id.nextPDV).setOnClickListener(this)


            // An empty text, so a chart without data stays blank instead of showing the chart
            // library's default no-data message.
            requireView()!!.findViewById<BarChart>(R.id.vehicleEfficiencyBarChart)!!.setNoDataText("")
            requireView()!!.findViewById<BarChart>(R.id.vehicleEfficiencyKmBarChart)!!.setNoDataText("")
            requireView()!!.findViewById<BarChart>(R.id.totalPowerConsumedBarChart)!!.setNoDataText("")
            requireView()!!.findViewById<BarChart>(R.id.VCMPBarChart)!!.setNoDataText("")
            requireView()!!.findViewById<BarChart>(R.id.AECVBarChart)!!.setNoDataText("")
            requireView()!!.findViewById<BarChart>(R.id.TPCVBarChart)!!.setNoDataText("")
            requireView()!!.findViewById<BarChart>(R.id.HAPCBarChart)!!.setNoDataText("")
            requireView()!!.findViewById<BarChart>(R.id.REBarChart)!!.setNoDataText("")
            requireView()!!.findViewById<BarChart>(R.id.PDVBarChart)!!.setNoDataText("")

            // Applies the same fixed look to all nine charts. setConditionForBarChart needs
            // requireActivity() and fleetDBActivity, so it can only run after the fragment is
            // attached.
            setConditionForBarChart(requireView()!!.findViewById<BarChart>(R.id.vehicleEfficiencyBarChart)!!)
            setConditionForBarChart(requireView()!!.findViewById<BarChart>(R.id.vehicleEfficiencyKmBarChart)!!)
            setConditionForBarChart(requireView()!!.findViewById<BarChart>(R.id.totalPowerConsumedBarChart)!!)
            setConditionForBarChart(requireView()!!.findViewById<BarChart>(R.id.VCMPBarChart)!!)
            setConditionForBarChart(requireView()!!.findViewById<BarChart>(R.id.AECVBarChart)!!)
            setConditionForBarChart(requireView()!!.findViewById<BarChart>(R.id.TPCVBarChart)!!)
            setConditionForBarChart(requireView()!!.findViewById<BarChart>(R.id.HAPCBarChart)!!)
            setConditionForBarChart(requireView()!!.findViewById<BarChart>(R.id.REBarChart)!!)
            setConditionForBarChart(requireView()!!.findViewById<BarChart>(R.id.PDVBarChart)!!)
            // Only the per-km list gets a layout manager with vertical scrolling turned off.
            // Inside the outer ScrollView, a drag on that list then scrolls the page rather than
            // the list.
            requireView()!!.findViewById<RecyclerView>(R.id.vehicleEffiencyKmRecyclerView)
                .layoutManager = object : LinearLayoutManager(context) {
                    override fun canScrollVertically(): Boolean {
                        return false
                    }
                }
            // Asks the activity for chart data, with this fragment as the FleetDbInterface
            // callback.
            fleetDBActivity.getGraphData(fleetDbInterface)
            // Fills the eligible-vehicle counts from whatever the activity holds now.
            // getFleetDbChartData calls it again after it has processed new data.
            setEligibleVehicle()


        } catch (e: NullPointerException) {
            // A NullPointerException from a missing view is caught separately, but it is handled
            // like any other exception: printed, with the rest of the setup skipped.
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reattaches the toggle listeners and then checks all nine toggles. Because the listener is
     * attached first, every toggle that was off fires onCheckedChanged(true) and shows its chart
     * layout again, so the cards start in chart view when the fragment comes back.
     */
    override fun onStop() {
        try {
            // super.onStop() runs first. If it or any later view lookup throws, the remaining
            // toggles are left as they were.
            super.onStop()
            // The same listener was already attached in viewInitialization; attaching it again
            // replaces it with itself and keeps it in place for the checks below.
            requireView()!!.findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffi)
                ?.setOnCheckedChangeListener(this)
            requireView()!!.findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffiKm)
                ?.setOnCheckedChangeListener(this)
            requireView()!!.findViewById<AppCompatToggleButton>(R.id.toggleTPC)
                ?.setOnCheckedChangeListener(this)
            requireView()!!.findViewById<AppCompatToggleButton>(R.id.toggleVCMP)
                ?.setOnCheckedChangeListener(this)
            requireView()!!.findViewById<AppCompatToggleButton>(R.id.toggleAECV)
                ?.setOnCheckedChangeListener(this)
            requireView()!!.findViewById<AppCompatToggleButton>(R.id.toggleTPCV)
                ?.setOnCheckedChangeListener(this)
            requireView()!!.findViewById<AppCompatToggleButton>(R.id.toggleRE)
                ?.setOnCheckedChangeListener(this)
            requireView()!!.findViewById<AppCompatToggleButton>(R.id.toggleHAPC)
                ?.setOnCheckedChangeListener(this)
            requireView()!!.findViewById<AppCompatToggleButton>(R.id.togglePDV)
                ?.setOnCheckedChangeListener(this)
            // Setting a toggle that is already checked fires no callback, so only cards whose
            // toggle had been switched off change here.
            requireView()!!.findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffi)?.isChecked =
                true
            requireView()!!.findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffiKm)?.isChecked =
                true
            requireView()!!.findViewById<AppCompatToggleButton>(R.id.toggleTPC)?.isChecked = true
            requireView()!!.findViewById<AppCompatToggleButton>(R.id.toggleVCMP)?.isChecked = true
            requireView()!!.findViewById<AppCompatToggleButton>(R.id.toggleAECV)?.isChecked = true
            requireView()!!.findViewById<AppCompatToggleButton>(R.id.toggleTPCV)?.isChecked = true
            requireView()!!.findViewById<AppCompatToggleButton>(R.id.toggleRE)?.isChecked = true
            requireView()!!.findViewById<AppCompatToggleButton>(R.id.toggleHAPC)?.isChecked = true
            requireView()!!.findViewById<AppCompatToggleButton>(R.id.togglePDV)?.isChecked = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Gives a chart a fixed, non-interactive look: no touch, legend or description, bold x-axis
     * labels at the bottom, a visible left axis line without labels, and a hidden right axis, both
     * axes starting at 0. An exception is dropped silently, and every setting after the failing
     * call is then left unapplied.
     */
    private fun setConditionForBarChart(chart: BarChart) {
        try {
            chart.setDrawBarShadow(false)
            chart.setDrawValueAboveBar(true)
            // With touch off, the user cannot highlight, drag or zoom the bars.
            chart.setTouchEnabled(false)
            chart.getDescription().setEnabled(false)

            // if more than 100 entries are displayed in the chart, no values will be
            // drawn
            chart.setMaxVisibleValueCount(100)

            // scaling can now only be done on x- and y-axis separately
            chart.setPinchZoom(false)
            chart.setDrawGridBackground(false)
            chart.setHighlightFullBarEnabled(false)

            // The single data set is built with an empty label, so a legend would have nothing to
            // name.
            chart.legend.isEnabled = false

            // Left axis: the line is drawn as the vertical baseline, while labels and grid lines
            // are hidden.
            chart.getAxisLeft().setDrawGridLines(false)
            chart.axisLeft.setDrawLabels(false)
            chart.axisLeft.setDrawGridLines(false)
            chart.axisLeft.setDrawAxisLine(true)

            // The right axis draws neither line, labels nor grid, so only the left axis line
            // remains.
            chart.axisRight.setDrawGridLines(false)
            chart.axisRight.setDrawLabels(false)
            chart.axisRight.setDrawGridLines(false)
            chart.axisRight.setDrawAxisLine(false)

            // Only the x-axis shows labels. setBarChartData fills them with per-day vehicle counts
            // through an IndexAxisValueFormatter.
            chart.xAxis.setDrawGridLines(false)
            chart.xAxis.setDrawLabels(true)
            chart.xAxis.setDrawGridLines(false)
            chart.xAxis.setDrawAxisLine(true)

            // requireActivity() throws when the fragment is not attached; the catch then skips all
            // the remaining styling for this chart.
            chart.xAxis.setTextColor(
                requireActivity()
                    .getResources()
                    .getColor(R.color.colorArrowGreen)
            )
            chart.xAxis.textSize = 13F
            chart.xAxis.typeface = Typeface.DEFAULT_BOLD
            chart.setExtraBottomOffset(1f)

            chart.xAxis.position = XAxis.XAxisPosition.BOTTOM

            // Both axes start at 0, so bar heights are measured from zero and not from the
            // smallest value on the chart.
            chart.axisLeft.setAxisMinimum(0f)
            chart.axisRight.setAxisMinimum(0f)
            // Keeps a minimum width for the left axis area even though that axis draws no labels.
            chart.axisLeft.minWidth = 100F

            chart.xAxis.axisLineWidth = 2f
            // The axis line colors come from fleetDBActivity. If it is still unset, the exception
            // is swallowed after the text styling above has already been applied.
            chart.xAxis.axisLineColor = ContextCompat.getColor(fleetDBActivity,
                R.color.divider_color)
            chart.axisLeft.axisLineWidth = 2f
            chart.axisLeft.axisLineColor = ContextCompat.getColor(fleetDBActivity,
                R.color.divider_color)
        }catch (ex: Exception){

        }
    }

    /**
     * Routes each previous/next label to the paging handler, passing that card's own two buttons
     * and page-strip recycler. Every card uses the same count and page fields and the list of the
     * last requested chartType. Paging on one card therefore moves the shared position and reloads
     * the rows of that chart type.
     */
    override fun onClick(v: View?) {
        try {
            // A null view matches no branch, so nothing happens.
            when (v?.id) {
                R.id.previousKm -> {
                    // safeCall catches failures per branch, so a missing view in one card ends
                    // only that branch and never reaches the outer catch.
                    safeCall {
                        onClickOfPrevious(
                            requireView().findViewById<TextView>(R.id.previousKm),
                            requireView().findViewById<TextView>(R.id.nextKm),
                            requireView().findViewById<RecyclerView>(R.id.rvCountListKm)
                        )
                    }
                }
                // The next handler takes its own button first and the previous button second, the
                // reverse order of onClickOfPrevious.
                R.id.nextKm -> {
                    safeCall {
                        onClickOfNext(
                            requireView().findViewById<TextView>(R.id.nextKm),
                            requireView().findViewById<TextView>(R.id.previousKm),
                            requireView().findViewById<RecyclerView>(R.id.rvCountListKm)
                        )
                    }
                }
                R.id.previousTpc -> {
                    safeCall {
                        onClickOfPrevious(
                            requireView().findViewById<TextView>(R.id.previousTpc),
                            requireView().findViewById<TextView>(R.id.nextTpc),
                            requireView().findViewById<RecyclerView>(R.id.rvCountListTpc)
                        )
                    }
                }
                R.id.nextTpc -> {
                    safeCall {
                        onClickOfNext(
                            requireView().findViewById<TextView>(R.id.nextTpc),
                            requireView().findViewById<TextView>(R.id.previousTpc),
                            requireView().findViewById<RecyclerView>(R.id.rvCountListTpc)
                        )
                    }
                }
                R.id.previousvcmp -> {
                    safeCall {
                        onClickOfPrevious(
                            requireView().findViewById<TextView>(R.id.previousvcmp),
                            requireView().findViewById<TextView>(R.id.nextvcmp),
                            requireView().findViewById<RecyclerView>(R.id.rvCountListvcmp)
                        )
                    }
                }
                R.id.nextvcmp -> {
                    safeCall {
                        onClickOfNext(
                            requireView().findViewById<TextView>(R.id.nextvcmp),
                            requireView().findViewById<TextView>(R.id.previousvcmp),
                            requireView().findViewById<RecyclerView>(R.id.rvCountListvcmp)
                        )
                    }
                }
                R.id.previousKwh -> {
                    safeCall {
                        onClickOfPrevious(
                            requireView().findViewById<TextView>(R.id.previousKwh),
                            requireView().findViewById<TextView>(R.id.nextKwh),
                            requireView().findViewById<RecyclerView>(R.id.rvCountListKwh)
                        )
                    }
                }
                R.id.nextKwh -> {
                    safeCall {
                        onClickOfNext(
                            requireView().findViewById<TextView>(R.id.nextKwh),
                            requireView().findViewById<TextView>(R.id.previousKwh),
                            requireView().findViewById<RecyclerView>(R.id.rvCountListKwh)
                        )
                    }
                }
                R.id.previousAECV -> {
                    safeCall {
                        onClickOfPrevious(
                            requireView().findViewById<TextView>(R.id.previousAECV),
                            requireView().findViewById<TextView>(R.id.nextAECV),
                            requireView().findViewById<RecyclerView>(R.id.rvCountListAECV)
                        )
                    }
                }
                R.id.nextAECV -> {
                    safeCall {
                        onClickOfNext(
                            requireView().findViewById<TextView>(R.id.nextAECV),
                            requireView().findViewById<TextView>(R.id.previousAECV),
                            requireView().findViewById<RecyclerView>(R.id.rvCountListAECV)
                        )
                    }
                }
                R.id.previousTPCV -> {
                    safeCall {
                        onClickOfPrevious(
                            requireView().findViewById<TextView>(R.id.previousTPCV),
                            requireView().findViewById<TextView>(R.id.nextTPCV),
                            requireView().findViewById<RecyclerView>(R.id.rvCountListTPCV)
                        )
                    }
                }
                R.id.nextTPCV -> {
                    safeCall {
                        onClickOfNext(
                            requireView().findViewById<TextView>(R.id.nextTPCV),
                            requireView().findViewById<TextView>(R.id.previousTPCV),
                            requireView().findViewById<RecyclerView>(R.id.rvCountListTPCV)
                        )
                    }
                }
                R.id.previousRE -> {
                    safeCall {
                        onClickOfPrevious(
                            requireView().findViewById<TextView>(R.id.previousRE),
                            requireView().findViewById<TextView>(R.id.nextRE),
                            requireView().findViewById<RecyclerView>(R.id.rvCountListRE)
                        )
                    }
                }
                R.id.nextRE -> {
                    safeCall {
                        onClickOfNext(
                            requireView().findViewById<TextView>(R.id.nextRE),
                            requireView().findViewById<TextView>(R.id.previousRE),
                            requireView().findViewById<RecyclerView>(R.id.rvCountListRE)
                        )
                    }
                }
                R.id.previousHAPC -> {
                    safeCall {
                        onClickOfPrevious(
                            requireView().findViewById<TextView>(R.id.previousHAPC),
                            requireView().findViewById<TextView>(R.id.nextHAPC),
                            requireView().findViewById<RecyclerView>(R.id.rvCountListHAPC)
                        )
                    }
                }
                R.id.nextHAPC -> {
                    safeCall {
                        onClickOfNext(
                            requireView().findViewById<TextView>(R.id.nextHAPC),
                            requireView().findViewById<TextView>(R.id.previousHAPC),
                            requireView().findViewById<RecyclerView>(R.id.rvCountListHAPC)
                        )
                    }
                }
                R.id.previousPDV -> {
                    safeCall {
                        onClickOfPrevious(
                            requireView().findViewById<TextView>(R.id.previousPDV),
                            requireView().findViewById<TextView>(R.id.nextPDV),
                            requireView().findViewById<RecyclerView>(R.id.rvCountListPDV)
                        )
                    }
                }
                R.id.nextPDV -> {
                    safeCall {
                        onClickOfNext(
                            requireView().findViewById<TextView>(R.id.nextPDV),
                            requireView().findViewById<TextView>(R.id.previousPDV),
                            requireView().findViewById<RecyclerView>(R.id.rvCountListPDV)
                        )
                    }
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows a card's chart layout when its toggle is checked and hides it when unchecked; for
     * example, unchecking toggleTPC hides totalPowerConsumedBarChartLayout. A null buttonView
     * throws at the !! and is caught, and unknown ids match no branch.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isCheck: Boolean) {
        try {
            when (buttonView!!.id) {
                R.id.toggleVehicleEffi -> {
                    requireView()!!.findViewById<LinearLayout>(R.id.vehicleEfficiencyBarChartLayout).isVisible =
                        isCheck
                }
                R.id.toggleVehicleEffiKm -> {
                    requireView()!!.findViewById<LinearLayout>(R.id.vehicleEfficiencyKmBarChartLayout).isVisible =
                        isCheck
                }
                R.id.toggleTPC -> {
                    requireView()!!.findViewById<LinearLayout>(R.id.totalPowerConsumedBarChartLayout).isVisible =
                        isCheck
                }
                R.id.toggleVCMP -> {
                    requireView()!!.findViewById<LinearLayout>(R.id.VCMPBarChartLayout).isVisible =
                        isCheck
                }
                R.id.toggleAECV -> {
                    requireView()!!.findViewById<LinearLayout>(R.id.AECVBarChartLayout).isVisible =
                        isCheck
                }
                R.id.toggleTPCV -> {
                    requireView()!!.findViewById<LinearLayout>(R.id.TPCVBarChartLayout).isVisible =
                        isCheck
                }
                R.id.toggleHAPC -> {
                    requireView()!!.findViewById<LinearLayout>(R.id.HAPCBarChartLayout).isVisible =
                        isCheck
                }
                R.id.toggleRE -> {
                    requireView()!!.findViewById<LinearLayout>(R.id.REBarChartLayout).isVisible =
                        isCheck
                }
                R.id.togglePDV -> {
                    requireView()!!.findViewById<LinearLayout>(R.id.PDVBarChartLayout).isVisible =
                        isCheck
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }





    // Fills in the eligible vehicle counts and shows or hides the KPI rows, first by the
    // count and then, if KPIs are selected, by whether each KPI is in the selection.
    fun setEligibleVehicle() {
        try {
            // The as? cast gives null when the host is not a FleetDBActivity. Together with a null
            // eligibleVehicle or a null size, this makes the count fall back to 0.
            val eligibleVehicle = (activity as? FleetDBActivity)?.eligibleVehicle
            val eligibleVehCount = eligibleVehicle?.sizeOfEvPerameter ?: 0

            // All nine cards show the same fleet-wide EV count, formatted by
            // AppHelperMethod.setEligibleVehicleCount.
            requireView().findViewById<TextView>(R.id.tvVehcleEffiTotalElgVeh)?.text =
                AppHelperMethod.setEligibleVehicleCount(eligibleVehCount)

            requireView().findViewById<TextView>(R.id.tvVehicleEffiKmTotalElgVeh)?.text =
                AppHelperMethod.setEligibleVehicleCount(eligibleVehCount)

            requireView().findViewById<TextView>(R.id.tvTPCTotalElgVeh)?.text =
                AppHelperMethod.setEligibleVehicleCount(eligibleVehCount)

            requireView().findViewById<TextView>(R.id.tvVCMPTotalElgVeh)?.text =
                AppHelperMethod.setEligibleVehicleCount(eligibleVehCount)

            requireView().findViewById<TextView>(R.id.tvAECVTotalElgVeh)?.text =
                AppHelperMethod.setEligibleVehicleCount(eligibleVehCount)

            requireView().findViewById<TextView>(R.id.tvTPCVTotalElgVeh)?.text =
                AppHelperMethod.setEligibleVehicleCount(eligibleVehCount)

            requireView().findViewById<TextView>(R.id.tvRETotalElgVeh)?.text =
                AppHelperMethod.setEligibleVehicleCount(eligibleVehCount)

            requireView().findViewById<TextView>(R.id.tvHAPCTotalElgVeh)?.text =
                AppHelperMethod.setEligibleVehicleCount(eligibleVehCount)

            requireView().findViewById<TextView>(R.id.tvPDVTotalElgVeh)?.text =
                AppHelperMethod.setEligibleVehicleCount(eligibleVehCount)

            // First pass: each card's visibility comes from the eligible count alone, through
            // AppHelperMethod.showHideViewOnInt.
            requireView().findViewById<LinearLayout>(R.id.llvehicleEffMain)?.apply {
                visibility = AppHelperMethod.showHideViewOnInt(eligibleVehCount)
            }
            requireView().findViewById<LinearLayout>(R.id.llvehicleEffMainKm)?.apply {
                visibility = AppHelperMethod.showHideViewOnInt(eligibleVehCount)
            }
            requireView().findViewById<LinearLayout>(R.id.llTPCMain)?.apply {
                visibility = AppHelperMethod.showHideViewOnInt(eligibleVehCount)
            }
            requireView().findViewById<LinearLayout>(R.id.llAECVMain)?.apply {
                visibility = AppHelperMethod.showHideViewOnInt(eligibleVehCount)
            }
            requireView().findViewById<LinearLayout>(R.id.llVCMPMain)?.apply {
                visibility = AppHelperMethod.showHideViewOnInt(eligibleVehCount)
            }
            requireView().findViewById<LinearLayout>(R.id.llTPCVMain)?.apply {
                visibility = AppHelperMethod.showHideViewOnInt(eligibleVehCount)
            }
            requireView().findViewById<LinearLayout>(R.id.llREMain)?.apply {
                visibility = AppHelperMethod.showHideViewOnInt(eligibleVehCount)
            }
            requireView().findViewById<LinearLayout>(R.id.llHAPCMain)?.apply {
                visibility = AppHelperMethod.showHideViewOnInt(eligibleVehCount)
            }
            requireView().findViewById<LinearLayout>(R.id.llPDVMain)?.apply {
                visibility = AppHelperMethod.showHideViewOnInt(eligibleVehCount)
            }


            // With a KPI selection, this second pass overwrites the count-based visibility set
            // above. Each card then depends on whether its name is in showKPIsList, and no longer
            // on the count.
            if(showKPIsList.isNotEmpty()){
                requireView().findViewById<LinearLayout>(R.id.llvehicleEffMain)?.apply {
                    // Cards are matched by their string resources. Entries in showKPIsList must
                    // therefore equal these resource texts exactly as the current resources return
                    // them.
                    visibility = AppHelperMethod.showHideViewOnList(showKPIsList, requireContext().resources.getString(
                        R.string.vehicle_efficiency_kwh))
                }
                requireView().findViewById<LinearLayout>(R.id.llvehicleEffMainKm)?.apply {
                    visibility = AppHelperMethod.showHideViewOnList(showKPIsList, requireContext().resources.getString(
                        R.string.vehicle_efficiency_km))
                }
                requireView().findViewById<LinearLayout>(R.id.llTPCMain)?.apply {
                    visibility = AppHelperMethod.showHideViewOnList(showKPIsList, requireContext().resources.getString(
                        R.string.total_power_consumed))
                }
                requireView().findViewById<LinearLayout>(R.id.llAECVMain)?.apply {
                    visibility = AppHelperMethod.showHideViewOnList(showKPIsList, requireContext().resources.getString(
                        R.string.avg_energy_consumption_kpi))
                }
                requireView().findViewById<LinearLayout>(R.id.llVCMPMain)?.apply {
                    visibility = AppHelperMethod.showHideViewOnList(showKPIsList, requireContext().resources.getString(
                        R.string.vehile_consuming_more_power_kpi))
                }
                requireView().findViewById<LinearLayout>(R.id.llTPCVMain)?.apply {
                    visibility = AppHelperMethod.showHideViewOnList(showKPIsList, requireContext().resources.getString(
                        R.string.total_power_consumed_per_day_kpi))
                }
                requireView().findViewById<LinearLayout>(R.id.llREMain)?.apply {
                    visibility = AppHelperMethod.showHideViewOnList(showKPIsList, requireContext().resources.getString(
                        R.string.regeneration_energy_kpi))
                }
                requireView().findViewById<LinearLayout>(R.id.llHAPCMain)?.apply {
                    visibility = AppHelperMethod.showHideViewOnList(showKPIsList, requireContext().resources.getString(
                        R.string.hv_aux_power_kpi))
                }
                requireView().findViewById<LinearLayout>(R.id.llPDVMain)?.apply {
                    visibility = AppHelperMethod.showHideViewOnList(showKPIsList, requireContext().resources.getString(
                        R.string.power_drawn_by_vehicle_kpi))
                }
            }
        } catch (e: Exception) {
            // A failure stops the pass partway, leaving the later cards with their previous text
            // and visibility.
            e.printStackTrace()
        }
    }

    /**
     * Runs the action and prints any Exception it throws. onClick uses it so that one failing card
     * does not end the whole click handler.
     */
    private fun safeCall(action: () -> Unit) {
        try {
            action()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Moves the shared pager one page back and reloads that page of pilotPerformanceData into the
     * list of chartType. The previous button dims on reaching the first page, and the next button
     * lights up again. On page 1 (count 0), a click does nothing.
     */
    fun onClickOfPrevious(previous: TextView?, next: TextView?, rvCountList: RecyclerView?) {
        // If any of the three views is missing, the method returns and no paging state changes.
        if (previous == null || next == null || rvCountList ==null) return
        try {
            // Example: count 2 with totalPageCount 3 becomes count 1, page 2. The previous button
            // stays dark blue because count - 1 = 0 is not below 0, and rows 3..6 are loaded.
            if (count - 1 >= 0) {
                count--
                page--

                if (count - 1 >= 0) {
                    previous.setTextColor(ContextCompat.getColor(fleetDBActivity!!, R.color.dark_blue))
                    previous.alpha = 1f
                } else {
                    previous.setTextColor(ContextCompat.getColor(fleetDBActivity!!, R.color.blue_grey))
                    previous.alpha = 0.5f
                }
                // Stepping back from a valid page always leaves at least one page after it. This
                // re-lights the next button that onClickOfNext dimmed on the last page.
                if (count + 1 < totalPageCount) {
                    next.setTextColor(ContextCompat.getColor(fleetDBActivity!!, R.color.dark_blue))
                    next.alpha = 1f
                }


                // A new CountAdapter marks the new current page, and the strip scrolls so that
                // page stays in view.
                rvCountList.adapter = CountAdapter(fleetDBActivity!!, countList, count)
                rvCountList.scrollToPosition(count)

                // Recomputes the range from page rather than from the old indices, which restores
                // a range that was shortened on the last page; for example, page 2 with capSize 3
                // gives 3..6.
                endIndex = page * capSize
                startIndex = endIndex - capSize
                // The bounds are clamped to the list size, and the slice is copied into a new
                // ArrayList instead of being kept as a subList view of the sorted list.
                val tempList = ArrayList<ViewPilotPerformance>(
                    getPilotPerformanceData().subList(
                        startIndex.coerceAtLeast(0),
                        endIndex.coerceAtMost(getPilotPerformanceData().size)
                    )
                )
                // Rows go to the card of the stored chartType, which is not necessarily the card
                // whose button was pressed.
                setDataInViewPilotPerformerRecyclerViews(chartType, tempList)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }


    //set paging data
    fun onClickOfNext(
        next: TextView?,
        previous: TextView?,
        rvCountList: RecyclerView?
    ) {
        // Moves the shared pager one page forward and loads that page into the list of chartType.
        // The next button dims on reaching the last page, and the previous button lights up. On
        // the last page, or when any of the three views is missing, a click does nothing.
        if (next != null && previous != null && rvCountList != null) {
            try {
                // Example: 8 rows with capSize 3 give totalPageCount 3. From count 1 (page 2), a
                // click moves to count 2, page 3, and dims next, since count + 1 = 3 is not below
                // 3.
                if (count + 1 < totalPageCount) {
                    count++
                    page++
                    if (count + 1 < totalPageCount) {
                        next.setTextColor(
                            ContextCompat.getColor(
                                fleetDBActivity,
                                R.color.dark_blue
                            )
                        )
                        next.alpha = 1f
                    } else {
                        next.setTextColor(
                            ContextCompat.getColor(
                                fleetDBActivity,
                                R.color.blue_grey
                            )
                        )
                        next.alpha = 0.5f
                    }
                    // After a forward step, count is at least 1, so this branch is always taken
                    // and the previous button is re-enabled.
                    if (count - 1 >= 0) {
                        previous.setTextColor(
                            ContextCompat.getColor(
                                fleetDBActivity,
                                R.color.dark_blue
                            )
                        )
                        previous.alpha = 1f
                    }
                    rvCountList.adapter = CountAdapter(fleetDBActivity, countList, count)
                    rvCountList.scrollToPosition(count)

                    // The last page starts where the previous page ended and runs to the end of
                    // the list: with 8 rows, page 2 leaves endIndex at 6, so page 3 becomes 6..8.
                    // This relies on endIndex still holding the previous page's end.
                    if (page == totalPageCount) {
                        startIndex = endIndex
                        endIndex = pilotPerformanceData.size
                    } else {
                        // Middle pages take a full capSize slice; for example, page 2 gives 3..6.
                        endIndex = page * capSize
                        startIndex = page * capSize - capSize
                    }
                    // Clamping keeps the slice inside the list when an index falls outside it.
                    val list: ArrayList<ViewPilotPerformance> =
                        ArrayList(
                            pilotPerformanceData.subList(
                                startIndex.coerceAtLeast(0),
                                endIndex.coerceAtMost(pilotPerformanceData.size)
                            )
                        )
                    // Like onClickOfPrevious, this loads the rows into the card of the stored
                    // chartType.
                    setDataInViewPilotPerformerRecyclerViews(
                        chartType,
                        list
                    )
                }
            } catch (
                e: Exception
            ) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Returns the shared pager to page 1 with 3 rows per page and no page numbers. It leaves
     * pilotPerformanceData, chartType and the recycler views unchanged, so a list has to be
     * paginated again afterwards to refresh what is on screen.
     */
    fun resetValue() {
        try {
            // Clearing countList matters because setValueInpagination appends page numbers rather
            // than replacing them.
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
            e.printStackTrace()
        }
    }

    //set fleet db chart data
    override fun getFleetDbChartData(
        chartData: FleetResponse?,
        kpiViewList: ArrayList<String>,
        allKpies: String
    ) {
        // Receives fresh chart data and the KPI selection, redraws all nine charts and then
        // re-evaluates which cards are visible. Everything happens inside the toggle check below,
        // so if any of the nine toggles is missing from the view, nothing changes.
        try {
            // All nine toggles must be found before any of them is changed, so the cards are never
            // left with only some toggles reset.
            if (requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffi) != null && requireView().findViewById<AppCompatToggleButton>(
                    R.id.toggleVehicleEffiKm
                ) != null && requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPC) != null && requireView().findViewById<AppCompatToggleButton>(
                    R.id.toggleVCMP
                ) != null && requireView().findViewById<AppCompatToggleButton>(R.id.toggleAECV) != null && requireView().findViewById<AppCompatToggleButton>(
                    R.id.toggleTPCV
                ) != null && requireView().findViewById<AppCompatToggleButton>(R.id.toggleRE) != null && requireView().findViewById<AppCompatToggleButton>(
                    R.id.toggleHAPC
                ) != null && requireView().findViewById<AppCompatToggleButton>(R.id.togglePDV) != null
            ) {
                // The toggle listeners are attached at this point, so each toggle that was off
                // fires onCheckedChanged and makes its chart layout visible again.
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffi).isChecked =
                    true
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffiKm).isChecked =
                    true
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPC).isChecked = true
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleVCMP).isChecked = true
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleAECV).isChecked = true
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPCV).isChecked = true
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleRE).isChecked = true
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleHAPC).isChecked = true
                requireView().findViewById<AppCompatToggleButton>(R.id.togglePDV).isChecked = true

                // clear() drops each chart's data. setBarChartData then builds a new data set with
                // its colors and value formatter instead of only swapping values. A chart whose
                // block fails later stays empty.
                requireView().findViewById<BarChart>(R.id.vehicleEfficiencyBarChart)?.clear()
                requireView().findViewById<BarChart>(R.id.vehicleEfficiencyKmBarChart)?.clear()
                requireView().findViewById<BarChart>(R.id.totalPowerConsumedBarChart)?.clear()
                requireView().findViewById<BarChart>(R.id.VCMPBarChart)?.clear()
                requireView().findViewById<BarChart>(R.id.AECVBarChart)?.clear()
                requireView().findViewById<BarChart>(R.id.TPCVBarChart)?.clear()
                requireView().findViewById<BarChart>(R.id.REBarChart)?.clear()
                requireView().findViewById<BarChart>(R.id.HAPCBarChart)?.clear()
                requireView().findViewById<BarChart>(R.id.PDVBarChart)?.clear()
                // With null chart data the charts stay cleared, but the KPI selection below is
                // still processed and the counts refreshed.
                if (chartData != null) {
                    setChartValuesInList(chartData)
                }
                // Unless the stored "SELECTED_FILTER" value is 5 (it defaults to 1 when unset),
                // the incoming list and both selections are emptied here. Every branch below then
                // ends with an empty showKPIsList, so the cards fall back to count-based
                // visibility.
                if (SharedPreferenceUtils(requireContext()).getInt(
                        "SELECTED_FILTER",
                        1
                    ) != 5) {
                    // This empties the caller's list object itself, not a copy.
                    kpiViewList.clear()
                    showKPIsList.clear()
                    showKPIsListForFilterFuel.clear()
                }
                // A non-empty incoming list replaces both the active selection and the saved one.
                if (kpiViewList.size > 0) {
                    showKPIsListForFilterFuel.clear()
                    showKPIsList.clear()
                    showKPIsListForFilterFuel.addAll(kpiViewList)
                    showKPIsList.addAll(kpiViewList)
                } else if (allKpies == "all") {
                    // The "all" marker removes any selection, so every card is governed by the
                    // count alone.
                    showKPIsList.clear()
                    showKPIsListForFilterFuel.clear()
                } else if (!showKPIsListForFilterFuel.isEmpty()) {
                    // An empty list without "all" restores the saved selection. For example, a
                    // saved [A, B] makes showKPIsList [A, B], and the saved list is then rewritten
                    // with the same two names.
                    showKPIsList.clear()
                    showKPIsList.addAll(showKPIsListForFilterFuel)
                    showKPIsListForFilterFuel.clear()
                    showKPIsListForFilterFuel.addAll(showKPIsList)
                } else {
                    // Reached only when the incoming list and the saved selection are both empty,
                    // so showKPIsList ends up empty.
                    showKPIsList.clear()
                    showKPIsList.addAll(kpiViewList)
                    showKPIsListForFilterFuel.addAll(kpiViewList)
                }
                // Applies the refreshed counts and the chosen selection to the card visibility.
                setEligibleVehicle()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Loads the electric vehicle chart values from the fleet response into their bar lists
    // and draws each bar chart; a failing chart is skipped and the next one is still drawn.
    private fun setChartValuesInList(allLists: FleetResponse?) {

        //===================TOTAL ENGINE HOURS==================//

        try {
            // Day-one engine hours for the list adapters. Without a locale argument, the default
            // locale decides the decimal separator, and a missing value formats as the text
            // "null". The empty catch keeps the previous value if formatting throws.
            totalEngineHours =
                String.format("%.1f", allLists?.day1?.totalEngineHours).toString()
        } catch (e: java.lang.Exception) {
        }

        //===================VEHICLE EFFICIENCY KWH======================//

        try {
            // Each block clears its list first. A block that fails after the clear leaves an empty
            // or partial list, skips drawing, and its chart stays cleared.
            vehicleEfficiencyKwh?.clear()
            // Each value is rounded by going through text: with Locale.US, 12.345 becomes "12.3"
            // and then 12.3f. A missing day value formats as "null", toFloat throws
            // NumberFormatException, and the catch skips this chart while the later charts are
            // still drawn.
            vehicleEfficiencyKwh?.add(
                BarEntry(
                    0f,
                    String.format(Locale.US, "%.1f", allLists?.day3?.vehicelFvKwhKm).toFloat()
                )
            )
            vehicleEfficiencyKwh?.add(
                BarEntry(
                    1f,
                    String.format(Locale.US, "%.1f", allLists?.day2?.vehicelFvKwhKm).toFloat()
                )
            )
            vehicleEfficiencyKwh?.add(
                BarEntry(
                    2f,
                    String.format(Locale.US, "%.1f", allLists?.day1?.vehicelFvKwhKm).toFloat()
                )
            )

            // X-axis labels are the eligible-vehicle counts of each day, in the same order as the
            // bars (index 0 is day3). For example, 7.0 becomes "7", while a missing count becomes
            // the text "null" through string concatenation.
            val arrayDaysChart = Array(3) { "" }
            arrayDaysChart[2] = "" + allLists?.day1?.sizeOfEvPerameter?.toInt()
            arrayDaysChart[1] = "" + allLists?.day2?.sizeOfEvPerameter?.toInt()
            arrayDaysChart[0] = "" + allLists?.day3?.sizeOfEvPerameter?.toInt()

            var chart = vehicleEfficiencyKwh ?: ArrayList<BarEntry>()
            // The digit argument goes to DefaultValueFormatter2 for the value labels above the
            // bars. The kWh, km and AECV charts pass 1, and the other six charts pass 0.
            setBarChartData(
                requireView().findViewById(R.id.vehicleEfficiencyBarChart),
                chart,
                1,
                arrayDaysChart
            )
        } catch (e: java.lang.Exception) {
        }
        //===================VEHICLE EFFICIENCY KM======================//
        try {
            // Same three-day layout for vehicelFvKmKwh, drawn into vehicleEfficiencyKmBarChart
            // with digit 1 and the sizeOfEvPerameter labels.
            vehicleEfficiencyKm?.clear()
            vehicleEfficiencyKm?.add(
                BarEntry(
                    0f,
                    String.format(Locale.US, "%.1f", allLists?.day3?.vehicelFvKmKwh).toFloat()
                )
            )
            vehicleEfficiencyKm?.add(
                BarEntry(
                    1f,
                    String.format(Locale.US, "%.1f", allLists?.day2?.vehicelFvKmKwh).toFloat()
                )
            )
            vehicleEfficiencyKm?.add(
                BarEntry(
                    2f,
                    String.format(Locale.US, "%.1f", allLists?.day1?.vehicelFvKmKwh).toFloat()
                )
            )

            val arrayDaysChart = Array(3) { "" }
            arrayDaysChart[2] = "" + allLists?.day1?.sizeOfEvPerameter?.toInt()
            arrayDaysChart[1] = "" + allLists?.day2?.sizeOfEvPerameter?.toInt()
            arrayDaysChart[0] = "" + allLists?.day3?.sizeOfEvPerameter?.toInt()
            var chart = vehicleEfficiencyKm ?: ArrayList<BarEntry>()
            setBarChartData(
                requireView().findViewById(R.id.vehicleEfficiencyKmBarChart),
                chart,
                1,
                arrayDaysChart
            )
        } catch (e: java.lang.Exception) {
        }

        //===================TOTAL POWER CONSUMED==================//

        try {
            // Same layout for totalPowerConsumedByVehicle, drawn into totalPowerConsumedBarChart
            // with digit 0.
            totalPowerConsumed?.clear()
            totalPowerConsumed?.add(
                BarEntry(
                    0f,
                    String.format(Locale.US, "%.1f", allLists?.day3?.totalPowerConsumedByVehicle).toFloat()
                )
            )
            totalPowerConsumed?.add(
                BarEntry(
                    1f,
                    String.format(Locale.US, "%.1f", allLists?.day2?.totalPowerConsumedByVehicle).toFloat()
                )
            )
            totalPowerConsumed?.add(
                BarEntry(
                    2f,
                    String.format(Locale.US, "%.1f", allLists?.day1?.totalPowerConsumedByVehicle).toFloat()
                )
            )

            val arrayDaysChart = Array(3) { "" }
            arrayDaysChart[2] = "" + allLists?.day1?.sizeOfEvPerameter?.toInt()
            arrayDaysChart[1] = "" + allLists?.day2?.sizeOfEvPerameter?.toInt()
            arrayDaysChart[0] = "" + allLists?.day3?.sizeOfEvPerameter?.toInt()
            var chart = totalPowerConsumed ?: ArrayList<BarEntry>()
            setBarChartData(
                requireView().findViewById(R.id.totalPowerConsumedBarChart),
                chart,
                0,
                arrayDaysChart
            )
        } catch (e: Exception) {
            // The failure is logged under a fixed tag, and the next chart is still drawn.
            Log.d("exception", "vehicle efficiency kwh/km data")
        }

        //=====================VEHICLE CONSUMING MORE POWER======================//

        try {
            // Same layout for vehicleConsumedMorePower, drawn into VCMPBarChart with digit 0.
            vehicleConsumingMorePower?.clear()
            vehicleConsumingMorePower?.add(
                BarEntry(
                    0f,
                    String.format(Locale.US, "%.1f", allLists?.day3?.vehicleConsumedMorePower).toFloat()
                )
            )
            vehicleConsumingMorePower?.add(
                BarEntry(
                    1f,
                    String.format(Locale.US, "%.1f", allLists?.day2?.vehicleConsumedMorePower).toFloat()
                )
            )
            vehicleConsumingMorePower?.add(
                BarEntry(
                    2f,
                    String.format(Locale.US, "%.1f", allLists?.day1?.vehicleConsumedMorePower).toFloat()
                )
            )

            // Unlike the other eight charts, this chart's labels use
            // sizeOfVehicleConsumedMorePower, so its x-axis shows that count and not
            // sizeOfEvPerameter.
            val arrayDaysChart = Array(3) { "" }
            arrayDaysChart[2] = "" + allLists?.day1?.sizeOfVehicleConsumedMorePower?.toInt()
            arrayDaysChart[1] = "" + allLists?.day2?.sizeOfVehicleConsumedMorePower?.toInt()
            arrayDaysChart[0] = "" + allLists?.day3?.sizeOfVehicleConsumedMorePower?.toInt()
            var chart = vehicleConsumingMorePower ?: ArrayList<BarEntry>()
            setBarChartData(
                requireView().findViewById(R.id.VCMPBarChart),
                chart,
                0,
                arrayDaysChart
            )
        } catch (e: java.lang.Exception) {
        }

        //------------------AVG ENERGY CONSUMED BY VECHILE------------------------//

        try {
            // Same layout for energyConsumeByVehicleEv, drawn into AECVBarChart with digit 1.
            avgEnergyConsumedByVehicle?.clear()
            avgEnergyConsumedByVehicle?.add(
                BarEntry(
                    0f,
                    String.format(Locale.US, "%.1f", allLists?.day3?.energyConsumeByVehicleEv).toFloat()
                )
            )
            avgEnergyConsumedByVehicle?.add(
                BarEntry(
                    1f,
                    String.format(Locale.US, "%.1f", allLists?.day2?.energyConsumeByVehicleEv).toFloat()
                )
            )
            avgEnergyConsumedByVehicle?.add(
                BarEntry(
                    2f,
                    String.format(Locale.US, "%.1f", allLists?.day1?.energyConsumeByVehicleEv).toFloat()
                )
            )

            val arrayDaysChart = Array(3) { "" }
            arrayDaysChart[2] = "" + allLists?.day1?.sizeOfEvPerameter?.toInt()
            arrayDaysChart[1] = "" + allLists?.day2?.sizeOfEvPerameter?.toInt()
            arrayDaysChart[0] = "" + allLists?.day3?.sizeOfEvPerameter?.toInt()
            var chart = avgEnergyConsumedByVehicle ?: ArrayList<BarEntry>()
            setBarChartData(
                requireView().findViewById(R.id.AECVBarChart),
                chart,
                1,
                arrayDaysChart
            )
        } catch (e: java.lang.Exception) {
            Log.d("exception", "vehicle efficiency kwh/km data")
        }

        //===============TOTAL POWER CONSUMED PER DAY VEHICLE================//

        try {
            // Same layout for totalPowerConsumedPerDayPerVehicle, drawn into TPCVBarChart with
            // digit 0.
            totalPowerConsumedPerDayVehicle?.clear()
            totalPowerConsumedPerDayVehicle?.add(
                BarEntry(
                    0f,
                    String.format(
                        Locale.US, "%.1f",
                        allLists?.day3?.totalPowerConsumedPerDayPerVehicle
                    ).toFloat()
                )
            )
            totalPowerConsumedPerDayVehicle?.add(
                BarEntry(
                    1f,
                    String.format(
                        Locale.US, "%.1f",
                        allLists?.day2?.totalPowerConsumedPerDayPerVehicle
                    ).toFloat()
                )
            )
            totalPowerConsumedPerDayVehicle?.add(
                BarEntry(
                    2f,
                    String.format(
                        Locale.US, "%.1f",
                        allLists?.day1?.totalPowerConsumedPerDayPerVehicle
                    ).toFloat()
                )
            )

            val arrayDaysChart = Array(3) { "" }
            arrayDaysChart[2] = "" + allLists?.day1?.sizeOfEvPerameter?.toInt()
            arrayDaysChart[1] = "" + allLists?.day2?.sizeOfEvPerameter?.toInt()
            arrayDaysChart[0] = "" + allLists?.day3?.sizeOfEvPerameter?.toInt()
            var chart = totalPowerConsumedPerDayVehicle ?: ArrayList<BarEntry>()
            setBarChartData(
                requireView().findViewById(R.id.TPCVBarChart),
                chart,
                0,
                arrayDaysChart
            )
        } catch (e: java.lang.Exception) {
            Log.d("exception", "vehicle efficiency kwh/km data")
        }

        //=================REGENRATION ENERGY==============================//

        try {
            // Same layout for regenrationEnergy, drawn into REBarChart with digit 0.
            regenerationEnergy?.clear()
            regenerationEnergy?.add(
                BarEntry(
                    0f,
                    String.format(Locale.US, "%.1f", allLists?.day3?.regenrationEnergy).toFloat()
                )
            )
            regenerationEnergy?.add(
                BarEntry(
                    1f,
                    String.format(Locale.US, "%.1f", allLists?.day2?.regenrationEnergy).toFloat()
                )
            )
            regenerationEnergy?.add(
                BarEntry(
                    2f,
                    String.format(Locale.US, "%.1f", allLists?.day1?.regenrationEnergy).toFloat()
                )
            )

            val arrayDaysChart = Array(3) { "" }
            arrayDaysChart[2] = "" + allLists?.day1?.sizeOfEvPerameter?.toInt()
            arrayDaysChart[1] = "" + allLists?.day2?.sizeOfEvPerameter?.toInt()
            arrayDaysChart[0] = "" + allLists?.day3?.sizeOfEvPerameter?.toInt()
            var chart = regenerationEnergy ?: ArrayList<BarEntry>()
            setBarChartData(
                requireView().findViewById(R.id.REBarChart),
                chart,
                0,
                arrayDaysChart
            )
        } catch (e: java.lang.Exception) {
        }

        //===========HV AUX POWER CONSUMED========================//

        try {
            // Same layout for hvAuxPowerConsumption, drawn into HAPCBarChart with digit 0.
            hvAuxPowerConsumed?.clear()
            hvAuxPowerConsumed?.add(
                BarEntry(
                    0f,
                    String.format(Locale.US, "%.1f", allLists?.day3?.hvAuxPowerConsumption).toFloat()
                )
            )
            hvAuxPowerConsumed?.add(
                BarEntry(
                    1f,
                    String.format(Locale.US, "%.1f", allLists?.day2?.hvAuxPowerConsumption).toFloat()
                )
            )
            hvAuxPowerConsumed?.add(
                BarEntry(
                    2f,
                    String.format(Locale.US, "%.1f", allLists?.day1?.hvAuxPowerConsumption).toFloat()
                )
            )

            val arrayDaysChart = Array(3) { "" }
            arrayDaysChart[2] = "" + allLists?.day1?.sizeOfEvPerameter?.toInt()
            arrayDaysChart[1] = "" + allLists?.day2?.sizeOfEvPerameter?.toInt()
            arrayDaysChart[0] = "" + allLists?.day3?.sizeOfEvPerameter?.toInt()
            var chart = hvAuxPowerConsumed ?: ArrayList<BarEntry>()
            setBarChartData(
                requireView().findViewById(R.id.HAPCBarChart),
                chart,
                0,
                arrayDaysChart
            )
        } catch (e: java.lang.Exception) {
        }

        //======================POWER DRAWN BY VEHICLE==================//

        try {
            // Same layout for powerDrawnByVehicle, drawn into PDVBarChart with digit 0; this is
            // the last chart, so a failure here ends the method.
            powerDrawnVehicle?.clear()
            powerDrawnVehicle?.add(
                BarEntry(
                    0f,
                    String.format(Locale.US, "%.1f", allLists?.day3?.powerDrawnByVehicle).toFloat()
                )
            )
            powerDrawnVehicle?.add(
                BarEntry(
                    1f,
                    String.format(Locale.US, "%.1f", allLists?.day2?.powerDrawnByVehicle).toFloat()
                )
            )
            powerDrawnVehicle?.add(
                BarEntry(
                    2f,
                    String.format(Locale.US, "%.1f", allLists?.day1?.powerDrawnByVehicle).toFloat(),
                )
            )

            val arrayDaysChart = Array(3) { "" }
            arrayDaysChart[2] = "" + allLists?.day1?.sizeOfEvPerameter?.toInt()
            arrayDaysChart[1] = "" + allLists?.day2?.sizeOfEvPerameter?.toInt()
            arrayDaysChart[0] = "" + allLists?.day3?.sizeOfEvPerameter?.toInt()
            var chart = powerDrawnVehicle ?: ArrayList<BarEntry>()
            setBarChartData(
                requireView().findViewById(R.id.PDVBarChart),
                chart,
                0,
                arrayDaysChart
            )
        } catch (e: java.lang.Exception) {
        }
    }

    // method to send pilotPerformanceResponse data in FleetDbActivity to filter
    override fun getViewPilotPerformanceData(chartType: Int, pilotPerformanceList: Performances?) {
        // Picks the per-vehicle list for one chart type out of the Performances response and
        // forwards it to the activity's getFilteredPilotPerformanceData. A null response does
        // nothing. An empty or missing list is not forwarded, so the card keeps the rows it showed
        // before.
        if (pilotPerformanceList != null) {
            try {
                val pilotPerformanceArrayListData: java.util.ArrayList<ViewPilotPerformance> = java.util.ArrayList()
                // chartType is stored before the list is checked, so the paging buttons switch to
                // this chart type even when no rows follow.
                this.chartType = chartType
                pilotPerformanceArrayListData.clear()
                // Chart types: 1 vehicleEfficiencyKwhKmEv, 2 vehicleEfficiencyKmKwhEv, 3
                // totalPowerConsumedKwhEv, 4 vehicleConsumedMorePowerEv, 5
                // avgEnergeConsumedByVehicleEv, 6 totalPwrConsumedPrDayPrVehicleEv, 7
                // regenerationEnergyEv, 8 hvAuxPowerConsumptionEv, 9 powerDrawnByVehicleEv. Any
                // other value leaves the list empty, so nothing is forwarded.
                when (chartType) {
                    1 -> //KWH
                    {
                        val data = pilotPerformanceList.vehicleEfficiencyKwhKmEv
                        // isNullOrEmpty covers both a missing and an empty list, and either one
                        // leaves the collected list empty.
                        if (!data.isNullOrEmpty()) {
                            pilotPerformanceArrayListData.addAll(data)
                        }
                    }
                    2 -> //KM
                    {
                        val data = pilotPerformanceList.vehicleEfficiencyKmKwhEv
                        if (!data.isNullOrEmpty()) {
                            pilotPerformanceArrayListData.addAll(data)
                        }
                    }
                    3 -> {
                        val data = pilotPerformanceList.totalPowerConsumedKwhEv
                        if (!data.isNullOrEmpty()) {
                            pilotPerformanceArrayListData.addAll(data)
                        }
                    }
                    4 -> {
                        val data = pilotPerformanceList.vehicleConsumedMorePowerEv
                        if (!data.isNullOrEmpty()) {
                            pilotPerformanceArrayListData.addAll(data)
                        }
                    }
                    5 -> {
                        val data = pilotPerformanceList.avgEnergeConsumedByVehicleEv
                        if (!data.isNullOrEmpty()) {
                            pilotPerformanceArrayListData.addAll(data)
                        }
                    }
                    6 -> {
                        val data = pilotPerformanceList.totalPwrConsumedPrDayPrVehicleEv
                        if (!data.isNullOrEmpty()) {
                            pilotPerformanceArrayListData.addAll(data)
                        }
                    }
                    7 -> {
                        val data = pilotPerformanceList.regenerationEnergyEv
                        if (!data.isNullOrEmpty()) {
                            pilotPerformanceArrayListData.addAll(data)
                        }
                    }
                    8 -> {
                        val data = pilotPerformanceList.hvAuxPowerConsumptionEv
                        if (!data.isNullOrEmpty()) {
                            pilotPerformanceArrayListData.addAll(data)
                        }
                    }
                    9 -> {
                        val data = pilotPerformanceList.powerDrawnByVehicleEv
                        if (!data.isNullOrEmpty()) {
                            pilotPerformanceArrayListData.addAll(data)
                        }
                    }
                }
                // Rows reach the screen only through getFilteredPilotPerformanceData of this
                // fragment, the FleetDbInterface method of the same name, which sorts and
                // paginates them.
                if (pilotPerformanceArrayListData.isNotEmpty())
                    fleetDBActivity.getFilteredPilotPerformanceData(
                        chartType,
                        pilotPerformanceArrayListData
                    )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * Stores the list sorted ascending by value and paginates a copy of it. The sort is stable, so
     * rows with equal values keep their order; for example, values 5, 1, 3 become 1, 3, 5.
     */
    override fun getFilteredPilotPerformanceData(
        chartType: Int,
        pilotPerformance: ArrayList<ViewPilotPerformance>
    ) {
        try {
            // sortedWith returns a new list, so later changes to the caller's ArrayList do not
            // alter pilotPerformanceData.
            pilotPerformanceData = pilotPerformance.sortedWith(compareBy { it.value })
            val tempPilotPerformerArray = ArrayList<ViewPilotPerformance>()
            tempPilotPerformerArray.addAll(pilotPerformanceData)
            applyPagination(chartType, tempPilotPerformerArray)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Chooses between showing the whole list and paging it. With capSize 3, a list of three rows
     * is shown directly and a list of four rows becomes two pages. A null list counts as size 0
     * and is passed on as null, which shows nothing.
     */
    fun applyPagination(
        chartType: Int,
        pilotPerformance: ArrayList<ViewPilotPerformance>?
    ) {
        try {
            // This branch clears isPaginationApplied but leaves the page strip and the paging
            // fields as they are.
            if ((pilotPerformance?.size ?: 0) <= capSize) {
                isPaginationApplied = false
                setDataInViewPilotPerformerRecyclerViews(chartType, pilotPerformance)
            }
            if ((pilotPerformance?.size ?: 0) > capSize)
                setValueInpagination(chartType, pilotPerformance)
        } catch (e: Exception) {

        }
    }


    /**
     * Sets up paging for a list longer than capSize. It computes the page count, fills the page
     * strip, attaches the strip to the card of the given type, puts every card's buttons in the
     * first-page state, and shows the page at the current page field.
     */
    private fun setValueInpagination(
        characteristicType: Int,
        pilotPerformance: ArrayList<ViewPilotPerformance>?
    ) {
        try {
            // The explicit throw sends a null list to the catch, so nothing is paginated.
            // applyPagination calls this only for sizes above capSize, so it never passes null
            // here.
            if (pilotPerformance == null) throw NullPointerException("pilotPerformance is null")
            // Set before any adapter is built, so setViewPilotPerformanceData passes true to
            // ViewPoorPerformerAdapter for these rows.
            isPaginationApplied = true
            // Integer ceiling division: 8 rows with capSize 3 give (8 + 2) / 3 = 3 pages, and 6
            // rows give 8 / 3 = 2.
            val totalPage = (pilotPerformance.size + capSize - 1) / capSize
            totalPageCount = totalPage
            // Appends page numbers 1..totalPage. resetValue must have cleared countList
            // beforehand, or the strip repeats the earlier numbers.
            for (index in 1..totalPage) {
                countList.add(index)
            }
            // The strip highlights count as it stands; count is 0 only after resetValue or after
            // stepping back to the first page.
            val countListAdapter = CountAdapter(fleetDBActivity, countList, count)
            // A type outside 1..9 gets no strip adapter, but the slice below is still computed and
            // passed on.
            if (characteristicType == 1) {
                requireView().findViewById<RecyclerView>(R.id.rvCountListKwh).adapter = countListAdapter
            }
            if (characteristicType == 2) {
                requireView().findViewById<RecyclerView>(R.id.rvCountListKm).adapter = countListAdapter
            }
            if (characteristicType == 3) {
                requireView().findViewById<RecyclerView>(R.id.rvCountListTpc).adapter = countListAdapter
            }
            if (characteristicType == 4) {
                requireView().findViewById<RecyclerView>(R.id.rvCountListvcmp).adapter = countListAdapter
            }
            if (characteristicType == 5) {
                requireView().findViewById<RecyclerView>(R.id.rvCountListAECV).adapter = countListAdapter
            }
            if (characteristicType == 6) {
                requireView().findViewById<RecyclerView>(R.id.rvCountListTPCV).adapter = countListAdapter
            }
            if (characteristicType == 7) {
                requireView().findViewById<RecyclerView>(R.id.rvCountListRE).adapter = countListAdapter
            }
            if (characteristicType == 8) {
                requireView().findViewById<RecyclerView>(R.id.rvCountListHAPC).adapter = countListAdapter
            }
            if (characteristicType == 9) {
                requireView().findViewById<RecyclerView>(R.id.rvCountListPDV).adapter = countListAdapter
            }
            // The slice starts from the current page field, not from page 1; with page 1 it is
            // 0..3. subList is not clamped here: with 4 rows and page 3, endIndex 9 exceeds the
            // size, the call throws, and the card is left unchanged.
            endIndex = (page) * capSize
            startIndex = (page * capSize) - capSize
            // Applies the first-page button state to all nine cards, matching the shared pager.
            setPreviousAndNextBtnColor()
            // Copies rows startIndex until endIndex, for example rows 0, 1 and 2 for page 1.
            val value = ArrayList(pilotPerformance.subList(startIndex, endIndex))
            setDataInViewPilotPerformerRecyclerViews(characteristicType, value)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Puts every card's paging buttons in the first-page state: previous dimmed (blue_grey at half
     * alpha), next dark blue. All nine cards are set because they share one pager. Next buttons
     * get only a color, so an alpha of 0.5 left by onClickOfNext stays until onClickOfPrevious
     * sets it back to 1.
     */
    private fun setPreviousAndNextBtnColor() {
        try {
            requireView().findViewById<TextView>(R.id.previousKwh)?.setTextColor(
                ContextCompat.getColor(
                    fleetDBActivity,
                    R.color.blue_grey
                )
            )
            requireView().findViewById<TextView>(R.id.previousKwh)?.alpha = 0.5f
            requireView().findViewById<TextView>(R.id.previousKm)?.setTextColor(
                ContextCompat.getColor(
                    fleetDBActivity,
                    R.color.blue_grey
                )
            )
            requireView().findViewById<TextView>(R.id.previousKm)?.alpha = 0.5f
            requireView().findViewById<TextView>(R.id.previousTpc)?.setTextColor(
                ContextCompat.getColor(
                    fleetDBActivity,
                    R.color.blue_grey
                )
            )
            requireView().findViewById<TextView>(R.id.previousTpc)?.alpha = 0.5f
            requireView().findViewById<TextView>(R.id.previousvcmp)?.setTextColor(
                ContextCompat.getColor(
                    fleetDBActivity,
                    R.color.blue_grey
                )
            )
            requireView().findViewById<TextView>(R.id.previousvcmp)?.alpha = 0.5f
            requireView().findViewById<TextView>(R.id.previousAECV)?.setTextColor(
                ContextCompat.getColor(
                    fleetDBActivity,
                    R.color.blue_grey
                )
            )
            requireView().findViewById<TextView>(R.id.previousAECV)?.alpha = 0.5f
            requireView().findViewById<TextView>(R.id.previousTPCV)?.setTextColor(
                ContextCompat.getColor(
                    fleetDBActivity,
                    R.color.blue_grey
                )
            )
            requireView().findViewById<TextView>(R.id.previousTPCV)?.alpha = 0.5f
            requireView().findViewById<TextView>(R.id.previousRE)?.setTextColor(
                ContextCompat.getColor(
                    fleetDBActivity,
                    R.color.blue_grey
                )
            )
            requireView().findViewById<TextView>(R.id.previousRE)?.alpha = 0.5f
            requireView().findViewById<TextView>(R.id.previousHAPC)?.setTextColor(
                ContextCompat.getColor(
                    fleetDBActivity,
                    R.color.blue_grey
                )
            )
            requireView().findViewById<TextView>(R.id.previousHAPC)?.alpha = 0.5f
            requireView().findViewById<TextView>(R.id.previousPDV)?.setTextColor(
                ContextCompat.getColor(
                    fleetDBActivity,
                    R.color.blue_grey
                )
            )
            requireView().findViewById<TextView>(R.id.previousPDV)?.alpha = 0.5f
            requireView().findViewById<TextView>(R.id.nextKwh)?.setTextColor(ContextCompat.getColor(fleetDBActivity, R.color.dark_blue))
            requireView().findViewById<TextView>(R.id.nextKm)?.setTextColor(ContextCompat.getColor(fleetDBActivity, R.color.dark_blue))
            requireView().findViewById<TextView>(R.id.nextTpc)?.setTextColor(ContextCompat.getColor(fleetDBActivity, R.color.dark_blue))
            requireView().findViewById<TextView>(R.id.nextvcmp)?.setTextColor(
                ContextCompat.getColor(
                    fleetDBActivity,
                    R.color.dark_blue
                )
            )
            requireView().findViewById<TextView>(R.id.nextAECV)?.setTextColor(
                ContextCompat.getColor(
                    fleetDBActivity,
                    R.color.dark_blue
                )
            )
            requireView().findViewById<TextView>(R.id.nextTPCV)?.setTextColor(
                ContextCompat.getColor(
                    fleetDBActivity,
                    R.color.dark_blue
                )
            )
            requireView().findViewById<TextView>(R.id.nextRE)?.setTextColor(ContextCompat.getColor(fleetDBActivity, R.color.dark_blue))
            requireView().findViewById<TextView>(R.id.nextHAPC)?.setTextColor(
                ContextCompat.getColor(
                    fleetDBActivity,
                    R.color.dark_blue
                )
            )
            requireView().findViewById<TextView>(R.id.nextPDV)?.setTextColor(
                ContextCompat.getColor(
                    fleetDBActivity,
                    R.color.dark_blue
                )
            )

        } catch (e: Exception) {

        }
    }

    /**
     * Sends one page of rows to the card of the given chart type. It passes that card's pagination
     * bar, recycler and unit text, plus a fixed per-type number as the adapter's page argument. A
     * null or empty list changes nothing.
     */
    private fun setDataInViewPilotPerformerRecyclerViews(
        characteristicType: Int,
        pilotPerformance: ArrayList<ViewPilotPerformance>?
    ) {
        try {
            if (!pilotPerformance.isNullOrEmpty()) {
                // The last argument is a fixed number per type (1, 3, 2, 2, 3, 5, 4, 1, 4 for
                // types 1 to 9), not the page field. isDecimal is false for every type.
                if (characteristicType == 1) {
                    setViewPilotPerformanceData(
                        requireView().findViewById<RelativeLayout>(R.id.paginationLayoutKwh),
                        requireView().findViewById<RecyclerView>(R.id.vehicleEfficiencyKehRecyclerView),
                        getString(R.string.kwh_per_km),
                        false,
                        pilotPerformance,
                        1
                    )
                }
                // The km rows go to vehicleEffiencyKmRecyclerView, the one recycler that
                // viewInitialization gives a non-scrolling layout manager.
                if (characteristicType == 2) {
                    setViewPilotPerformanceData(
                        requireView().findViewById<RelativeLayout>(R.id.paginationLayoutKm),
                        requireView().findViewById<RecyclerView>(R.id.vehicleEffiencyKmRecyclerView),
                        getString(R.string.km_per_kwh),
                        false,
                        pilotPerformance,
                        3
                    )
                }
                // Types 3 to 9 all use the kwh_unit string; only types 1 and 2 have units of their
                // own.
                if (characteristicType == 3) {
                    setViewPilotPerformanceData(
                        requireView().findViewById<RelativeLayout>(R.id.paginationLayoutTPC),
                        requireView().findViewById<RecyclerView>(R.id.totalPowerConsumedRecyclerView),
                        getString(R.string.kwh_unit),
                        false,
                        pilotPerformance,
                        2
                    )
                }
                if (characteristicType == 4) {
                    setViewPilotPerformanceData(
                        requireView().findViewById<RelativeLayout>(R.id.paginationLayoutvcmp),
                        requireView().findViewById<RecyclerView>(R.id.vcmpRecyclerView),
                        getString(R.string.kwh_unit),
                        false,
                        pilotPerformance,
                        2
                    )
                }
                if (characteristicType == 5) {
                    setViewPilotPerformanceData(
                        requireView().findViewById<RelativeLayout>(R.id.paginationLayoutAECV),
                        requireView().findViewById<RecyclerView>(R.id.AECVRecyclerView),
                        getString(R.string.kwh_unit),
                        false,
                        pilotPerformance,
                        3
                    )
                }
                if (characteristicType == 6) {
                    setViewPilotPerformanceData(
                        requireView().findViewById<RelativeLayout>(R.id.paginationLayoutTPCV),
                        requireView().findViewById<RecyclerView>(R.id.TPCVRecyclerView),
                        getString(R.string.kwh_unit),
                        false,
                        pilotPerformance,
                        5
                    )
                }
                if (characteristicType == 7) {
                    setViewPilotPerformanceData(
                        requireView().findViewById<RelativeLayout>(R.id.paginationLayoutRE),
                        requireView().findViewById<RecyclerView>(R.id.RERecyclerView),
                        getString(R.string.kwh_unit),
                        false,
                        pilotPerformance,
                        4
                    )
                }
                if (characteristicType == 8) {
                    setViewPilotPerformanceData(
                        requireView().findViewById<RelativeLayout>(R.id.paginationLayoutHAPC),
                        requireView().findViewById<RecyclerView>(R.id.HAPCRecyclerView),
                        getString(R.string.kwh_unit),
                        false,
                        pilotPerformance,
                        1
                    )
                }
                if (characteristicType == 9) {
                    setViewPilotPerformanceData(
                        requireView().findViewById<RelativeLayout>(R.id.paginationLayoutPDV),
                        requireView().findViewById<RecyclerView>(R.id.PDVRecyclerView),
                        getString(R.string.kwh_unit),
                        false,
                        pilotPerformance,
                        4
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            println("Exception$Unit")
            // A failure while filling a card shows a short toast with the view_vehicle_performance
            // text after printing the stack trace.
            Toast.makeText(
                context,
                getString(R.string.view_vehicle_performance),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Switches the card of chartType to list view, shows its pagination bar when the whole sorted
     * list is longer than capSize, and attaches a new adapter with the given rows. Tapping a row
     * asks the activity to show that vehicle. Any exception is dropped silently.
     */
    fun setViewPilotPerformanceData(
        paginationLayout: RelativeLayout,
        viewPerformerRv: RecyclerView,
        unit: String,
        isDecimal: Boolean,
        poorPerformers: ArrayList<ViewPilotPerformance>,
        page: Int
    ) {
        try {
            if (poorPerformers.isNotEmpty()) {
                // showListLayout is driven by the field chartType, not by the views passed in.
                showListLayout(chartType)
            }
            // The full list decides, not this page: 4 sorted rows with capSize 3 keep the bar
            // visible even on the one-row last page.
            paginationLayout.visibility = if (pilotPerformanceData.size > capSize) View.VISIBLE else View.GONE
            // Without the multi-vehicle flag the list gets no adapter
            val poorPerformerAdapter: ViewPoorPerformerAdapter? =
                (activity as FleetDBActivity).isMultiVehicle?.let { multiVehicle ->
                    ViewPoorPerformerAdapter(
                        fleetDBActivity,
                        poorPerformers,
                        unit,
                        isDecimal,
                        isMore,
                        isPaginationApplied,
                        page,
                        multiVehicle,
                        totalEngineHours,
                        object : ViewPoorPerformerAdapter.ClickedPositionInterface {
                            // Passes the tapped row's regNo and chassiNo to the activity's
                            // showSpecificVehicle.
                            override fun onPositionClicked(regNo: String, chassiNo: String) {
                                (activity as FleetDBActivity).showSpecificVehicle(
                                    regNo,
                                    chassiNo
                                )
                            }
                        })
                }
            // A null adapter removes any rows shown before, while the recycler is still made
            // visible below.
            viewPerformerRv.adapter = poorPerformerAdapter

            viewPerformerRv.visibility = View.VISIBLE
        }
        catch (ex: Exception){

        }
    }




    /**
     * This Activity overload is the one overridden here. The reference is stored only when the
     * host is a FleetDBActivity; otherwise fleetDBActivity stays unset and its later uses fail
     * inside their try blocks.
     */
    override fun onAttach(activity: Activity) {
        try{
            super.onAttach(activity)

            if (activity is FleetDBActivity) {
                this.fleetDBActivity = activity
            }
        }catch (ex: Exception){

        }
    }

    /**
     * On each resume, reports to the activity's VehicleUsageTrackerAPI with a fixed string id. If
     * the host is of another type, the cast throws, and that failure is swallowed along with any
     * from super.onResume().
     */
    override fun onResume() {
        try {
            super.onResume()
            (activity as FleetDBActivity).VehicleUsageTrackerAPI("10020")
        }catch (ex: Exception){}
    }

    /**
     * Draws three bars with per-day labels. If the chart already has a data set, only its values
     * are swapped and the chart is refreshed, keeping the old colors and value formatter.
     * Otherwise a new data set is built, so the digit argument only takes effect then.
     */
    private fun setBarChartData(chart: BarChart, values: ArrayList<BarEntry>, digit: Int, arrXAxis: Array<String>) {
        try{
            // Three labels, one under each bar at x = 0, 1 and 2.
            chart.xAxis.labelCount = 3
            // Label i is arrXAxis[i], so arrXAxis[0] sits under the day3 bar.
            chart.xAxis.setValueFormatter(IndexAxisValueFormatter(arrXAxis))
            if (chart.data != null &&
                chart.data.dataSetCount > 0
            ) {
                // A null first data set throws; the catch then leaves the chart as it was.
                val set1 = chart.data.getDataSetByIndex(0) as BarDataSet?
                if (set1 == null) {
                    throw NullPointerException("DataSet is null")
                }
                set1.values = values
                // The data and then the chart are notified, so their value ranges are recomputed
                // from the swapped entries before the next draw.
                chart.data.notifyDataChanged()
                chart.notifyDataSetChanged()
            } else {
                val set1 = BarDataSet(values, "")
                set1.setDrawIcons(false)
                set1.setDrawValues(true)
                val firstColor = dataColor[0]
                val secondColor = dataColor[1]
                val thirdColor = dataColor[2]


                val gradientColors = ArrayList<GradientColor>()
                gradientColors.add(GradientColor(firstColor, firstColor))
                gradientColors.add(GradientColor(secondColor, secondColor))
                gradientColors.add(GradientColor(thirdColor, thirdColor))
                set1.setGradientColors(gradientColors)
                val dataSets = ArrayList<IBarDataSet>()
                dataSets.clear()
                dataSets.add(set1)
                val data = BarData(dataSets)
                // DefaultValueFormatter2(digit) formats the value printed above each bar.
                data.setValueFormatter(DefaultValueFormatter2(digit))
                data.setValueTextSize(10f)
                data.setValueTextColor(requireContext().resources.getColor(R.color.darkblue))
                data.setValueTypeface(Typeface.DEFAULT_BOLD)
                // With one x unit between bars, a width of 0.2 leaves wide gaps between the three
                // bars.
                data.barWidth = 0.2f
                chart.data = data
            }
                }catch (e : Exception){
                    e.printStackTrace()
                }
    }

    // Loads the pilot performance data for the chart of the given button
    private fun expandList(id: Int?){
        try{
            // Maps each button id to the chart type numbers that getViewPilotPerformanceData uses:
            // rbVehcicleEffiKwh 1, rbVehicleEffiencyKm 2, rbTPCFV 3, rbVCMP 4, rbAECV 5, rbTPCV 6,
            // rbRE 7, rbHAPC 8, rbPDV 9. A null or unknown id requests nothing.
            when (id) {
                R.id.rbAECV -> {
                    fleetDBActivity?.getPilotPerformanceData(5, fleetDbInterface)
                }
                R.id.rbHAPC -> {
                    fleetDBActivity?.getPilotPerformanceData(8, fleetDbInterface)
                }
                R.id.rbPDV -> {
                    fleetDBActivity?.getPilotPerformanceData(9, fleetDbInterface)
                }

                R.id.rbRE -> {
                    fleetDBActivity?.getPilotPerformanceData(7, fleetDbInterface)
                }

                R.id.rbTPCFV -> {
                    fleetDBActivity?.getPilotPerformanceData(3, fleetDbInterface)
                }

                R.id.rbTPCV -> {
                    fleetDBActivity?.getPilotPerformanceData(6, fleetDbInterface)
                }

                R.id.rbVCMP -> {
                    fleetDBActivity?.getPilotPerformanceData(4, fleetDbInterface)
                }

                R.id.rbVehcicleEffiKwh -> {
                    fleetDBActivity?.getPilotPerformanceData(1, fleetDbInterface)
                }

                R.id.rbVehicleEffiencyKm -> {
                    fleetDBActivity?.getPilotPerformanceData(2, fleetDbInterface)
                }

            }
        }catch (ex: Exception){
            ex.printStackTrace()
        }
    }

    // Hides every no-data placeholder, then shows either the chart or the list of the given
    // chart type depending on its toggle; the list view also scrolls the page back to the top.
    private fun showListLayout(chart_type: Int) {
        try {
            println("### Chart Type: $chart_type")
            // All nine placeholders are hidden first, whatever the chart type, so a card that
            // showed one before loses it here.
            requireView().findViewById<FrameLayout>(R.id.llVehicleKwhNoData).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llVehicleDeffKmNoData).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llTPCNoData).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llVCMPNoData).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llAECVNoData).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llTPCVNoData).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llRENoData).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llHAPCNoData).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llPDVNoData).visibility = View.GONE
            when (chart_type) {
                // Example: type 3 with toggleTPC off hides llTPC1, shows llTPC2 and scrolls mainsl
                // up. Types outside 1..9 only hide the placeholders.
                1 -> {
                    if (requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffi).isChecked) {
                        requireView().findViewById<ConstraintLayout>(R.id.llVehcicleEffiKwh).visibility = View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.llVehicleEffiencyKwh).visibility = View.GONE
                    } else {
                        requireView().findViewById<ConstraintLayout>(R.id.llVehcicleEffiKwh).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.llVehicleEffiencyKwh).visibility = View.VISIBLE
                        // fullScroll(FOCUS_UP) moves the whole outer scroll view to its top. This
                        // happens only when switching to the list panel; a checked toggle leaves
                        // the scroll position alone.
                        requireView().findViewById<ScrollView>(R.id.mainsl).fullScroll(ScrollView.FOCUS_UP)
                    }
                }
                2 -> {
                    if (requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffiKm).isChecked) {
                        requireView().findViewById<ConstraintLayout>(R.id.llVehicleEffiencyKm).visibility = View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.llVehcicleEfi).visibility = View.GONE
                    } else {
                        requireView().findViewById<ConstraintLayout>(R.id.llVehicleEffiencyKm).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.llVehcicleEfi).visibility = View.VISIBLE
                        requireView().findViewById<ScrollView>(R.id.mainsl).fullScroll(ScrollView.FOCUS_UP)
                    }
                }
                3 -> {
                    if (requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPC).isChecked) {
                        requireView().findViewById<ConstraintLayout>(R.id.llTPC1).visibility = View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.llTPC2).visibility = View.GONE
                    } else {
                        requireView().findViewById<ConstraintLayout>(R.id.llTPC1).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.llTPC2).visibility = View.VISIBLE
                        requireView().findViewById<ScrollView>(R.id.mainsl).fullScroll(ScrollView.FOCUS_UP)
                    }
                }
                4 -> {
                    if (requireView().findViewById<AppCompatToggleButton>(R.id.toggleVCMP).isChecked) {
                        requireView().findViewById<ConstraintLayout>(R.id.llVCMP1).visibility = View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.llVCMP2).visibility = View.GONE
                    } else {
                        requireView().findViewById<ConstraintLayout>(R.id.llVCMP1).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.llVCMP2).visibility = View.VISIBLE
                        requireView().findViewById<ScrollView>(R.id.mainsl).fullScroll(ScrollView.FOCUS_UP)
                    }
                }
                5 -> {
                    if (requireView().findViewById<AppCompatToggleButton>(R.id.toggleAECV).isChecked) {
                        requireView().findViewById<ConstraintLayout>(R.id.llAECV1).visibility = View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.llAECV2).visibility = View.GONE
                    } else {
                        requireView().findViewById<ConstraintLayout>(R.id.llAECV1).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.llAECV2).visibility = View.VISIBLE
                        requireView().findViewById<ScrollView>(R.id.mainsl).fullScroll(ScrollView.FOCUS_UP)
                    }
                }
                6 -> {
                    if (requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPCV).isChecked) {
                        requireView().findViewById<ConstraintLayout>(R.id.llTPCV1).visibility = View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.llTPCV2).visibility = View.GONE
                    } else {
                        requireView().findViewById<ConstraintLayout>(R.id.llTPCV1).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.llTPCV2).visibility = View.VISIBLE
                        requireView().findViewById<ScrollView>(R.id.mainsl).fullScroll(ScrollView.FOCUS_UP)
                    }
                }
                7 -> {
                    if (requireView().findViewById<AppCompatToggleButton>(R.id.toggleRE).isChecked) {
                        requireView().findViewById<ConstraintLayout>(R.id.llRE1).visibility = View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.llRE2).visibility = View.GONE
                    } else {
                        requireView().findViewById<ConstraintLayout>(R.id.llRE1).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.llRE2).visibility = View.VISIBLE
                        requireView().findViewById<ScrollView>(R.id.mainsl).fullScroll(ScrollView.FOCUS_UP)
                    }
                }
                8 -> {
                    if (requireView().findViewById<AppCompatToggleButton>(R.id.toggleHAPC).isChecked) {
                        requireView().findViewById<ConstraintLayout>(R.id.llHAPC1).visibility = View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.llHAPC2).visibility = View.GONE
                    } else {
                        requireView().findViewById<ConstraintLayout>(R.id.llHAPC1).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.llHAPC2).visibility = View.VISIBLE
                        requireView().findViewById<ScrollView>(R.id.mainsl).fullScroll(ScrollView.FOCUS_UP)
                    }
                }
                9 -> {
                    if (requireView().findViewById<AppCompatToggleButton>(R.id.togglePDV).isChecked) {
                        requireView().findViewById<ConstraintLayout>(R.id.llPDV1).visibility = View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.llPDV2).visibility = View.GONE
                    } else {
                        requireView().findViewById<ConstraintLayout>(R.id.llPDV1).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.llPDV2).visibility = View.VISIBLE
                        requireView().findViewById<ScrollView>(R.id.mainsl).fullScroll(ScrollView.FOCUS_UP)
                    }
                }
            }

        } catch (exc: Exception) {
            exc.printStackTrace()
        }
    }

    // Checks every toggle except the kWh one without firing the listener, shows the chart view
    // of each of those sections, then attaches the listener again.
    private fun resetCheck1() {
        // Leaves toggleVehicleEffi, its listener and its kWh panels untouched. In the same way,
        // resetCheck2 to resetCheck9 each leave out the toggle and panels of chart types 2 to 9 in
        // turn.
        try {
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffiKm).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPC).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleVCMP).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleAECV).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPCV).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleRE).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleHAPC).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.togglePDV).setOnCheckedChangeListener(null)

            // Because the listener is detached, the *BarChartLayout views that onCheckedChanged
            // would show are not changed here. Only the panels set below change.
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffiKm).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffiKm).isChecked =
                    true
            }
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPC).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPC).isChecked = true
            }

            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleVCMP).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleVCMP).isChecked =
                    true
            }

            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleAECV).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleAECV).isChecked =
                    true
            }

            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPCV).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPCV).isChecked =
                    true
            }

            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleRE).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleRE).isChecked = true
            }

            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleHAPC).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleHAPC).isChecked =
                    true
            }

            if (!requireView().findViewById<AppCompatToggleButton>(R.id.togglePDV).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.togglePDV).isChecked = true
            }

            // For each card, the chart panel is shown and the list panel and no-data placeholder
            // are hidden, the same three-view pattern throughout.
            requireView().findViewById<ConstraintLayout>(R.id.llVehicleEffiencyKm).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llVehcicleEfi).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llVehicleDeffKmNoData).visibility = View.GONE


            requireView().findViewById<ConstraintLayout>(R.id.llTPC1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llTPC2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llTPCNoData).visibility = View.GONE

            requireView().findViewById<ConstraintLayout>(R.id.llVCMP1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llVCMP2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llVCMPNoData).visibility = View.GONE

            requireView().findViewById<ConstraintLayout>(R.id.llAECV1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llAECV2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llAECVNoData).visibility = View.GONE

            requireView().findViewById<ConstraintLayout>(R.id.llTPCV1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llTPCV2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llTPCVNoData).visibility = View.GONE

            requireView().findViewById<ConstraintLayout>(R.id.llRE1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llRE2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llRENoData).visibility = View.GONE

            requireView().findViewById<ConstraintLayout>(R.id.llHAPC1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llHAPC2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llHAPCNoData).visibility = View.GONE

            requireView().findViewById<ConstraintLayout>(R.id.llPDV1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llPDV2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llPDVNoData).visibility = View.GONE

            // The listeners go back last. If anything above throws, the catch skips this step, and
            // those toggles stay without a listener until viewInitialization or onStop attaches
            // one again.
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffiKm).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPC).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleVCMP).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleAECV).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPCV).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleRE).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleHAPC).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.togglePDV).setOnCheckedChangeListener(this)

        } catch (exc: Exception) {

        }

    }


    /**
     * Checks all toggles without firing the listener and shows the first panel of
     * each chart, hiding its alternate and no-data panels.
     */
    private fun resetCheck2() {
        // toggleVehicleEffiKm is left out here: its listener, its checked state and its km panels
        // are not touched. On failure the stack trace is printed before the remaining steps are
        // skipped.
        try {
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffi).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPC).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleVCMP).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleAECV).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPCV).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleRE).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleHAPC).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.togglePDV).setOnCheckedChangeListener(null)

            if (requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffi).isChecked.not()) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffi).isChecked = true
            }
            if (requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPC).isChecked.not()) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPC).isChecked = true
            }
            if (requireView().findViewById<AppCompatToggleButton>(R.id.toggleVCMP).isChecked.not()) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleVCMP).isChecked = true
            }
            if (requireView().findViewById<AppCompatToggleButton>(R.id.toggleAECV).isChecked.not()) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleAECV).isChecked = true
            }
            if (requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPCV).isChecked.not()) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPCV).isChecked = true
            }
            if (requireView().findViewById<AppCompatToggleButton>(R.id.toggleRE).isChecked.not()) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleRE).isChecked = true
            }
            if (requireView().findViewById<AppCompatToggleButton>(R.id.toggleHAPC).isChecked.not()) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleHAPC).isChecked = true
            }
            if (requireView().findViewById<AppCompatToggleButton>(R.id.togglePDV).isChecked.not()) {
                requireView().findViewById<AppCompatToggleButton>(R.id.togglePDV).isChecked = true
            }
            requireView().findViewById<ConstraintLayout>(R.id.llVehcicleEffiKwh).visibility = VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llVehicleEffiencyKwh).visibility = GONE
            requireView().findViewById<FrameLayout>(R.id.llVehicleKwhNoData).visibility = GONE

            requireView().findViewById<ConstraintLayout>(R.id.llTPC1).visibility = VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llTPC2).visibility = GONE
            requireView().findViewById<FrameLayout>(R.id.llTPCNoData).visibility = GONE

            requireView().findViewById<ConstraintLayout>(R.id.llVCMP1).visibility = VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llVCMP2).visibility = GONE
            requireView().findViewById<FrameLayout>(R.id.llVCMPNoData).visibility = GONE

            requireView().findViewById<ConstraintLayout>(R.id.llAECV1).visibility = VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llAECV2).visibility = GONE
            requireView().findViewById<FrameLayout>(R.id.llAECVNoData).visibility = GONE

            requireView().findViewById<ConstraintLayout>(R.id.llTPCV1).visibility = VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llTPCV2).visibility = GONE
            requireView().findViewById<FrameLayout>(R.id.llTPCVNoData).visibility = GONE

            requireView().findViewById<ConstraintLayout>(R.id.llRE1).visibility = VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llRE2).visibility = GONE
            requireView().findViewById<FrameLayout>(R.id.llRENoData).visibility = GONE

            requireView().findViewById<ConstraintLayout>(R.id.llHAPC1).visibility = VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llHAPC2).visibility = GONE
            requireView().findViewById<FrameLayout>(R.id.llHAPCNoData).visibility = GONE

            requireView().findViewById<ConstraintLayout>(R.id.llPDV1).visibility = VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llPDV2).visibility = GONE
            requireView().findViewById<FrameLayout>(R.id.llPDVNoData).visibility = GONE

            requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffi).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPC).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleVCMP).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleAECV).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPCV).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleRE).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleHAPC).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.togglePDV).setOnCheckedChangeListener(this)

        } catch (ex: Exception) {ex.printStackTrace()}
    }

    /**
     * Same reset as [resetCheck2], but with the per-km efficiency toggle and panels
     * in place of the TPC ones.
     */
    private fun resetCheck3() {
        // toggleTPC, its listener and llTPC1, llTPC2 and llTPCNoData are not touched. Any
        // exception is dropped silently, which can leave the other toggles without a listener.
        try {
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffi).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffiKm).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleVCMP).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleAECV).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPCV).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleRE).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleHAPC).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.togglePDV).setOnCheckedChangeListener(null)

            if (requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffi).isChecked.not()) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffi).isChecked = true
            }
            if (requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffiKm).isChecked.not()) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffiKm).isChecked = true
            }
            if (requireView().findViewById<AppCompatToggleButton>(R.id.toggleVCMP).isChecked.not()) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleVCMP).isChecked = true
            }
            if (requireView().findViewById<AppCompatToggleButton>(R.id.toggleAECV).isChecked.not()) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleAECV).isChecked = true
            }
            if (requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPCV).isChecked.not()) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPCV).isChecked = true
            }
            if (requireView().findViewById<AppCompatToggleButton>(R.id.toggleRE).isChecked.not()) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleRE).isChecked = true
            }
            if (requireView().findViewById<AppCompatToggleButton>(R.id.toggleHAPC).isChecked.not()) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleHAPC).isChecked = true
            }
            if (requireView().findViewById<AppCompatToggleButton>(R.id.togglePDV).isChecked.not()) {
                requireView().findViewById<AppCompatToggleButton>(R.id.togglePDV).isChecked = true
            }

            requireView().findViewById<ConstraintLayout>(R.id.llVehcicleEffiKwh).visibility = VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llVehicleEffiencyKwh).visibility = GONE
            requireView().findViewById<FrameLayout>(R.id.llVehicleKwhNoData).visibility = GONE

            requireView().findViewById<ConstraintLayout>(R.id.llVehicleEffiencyKm).visibility = VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llVehcicleEfi).visibility = GONE
            requireView().findViewById<FrameLayout>(R.id.llVehicleDeffKmNoData).visibility = GONE

            requireView().findViewById<ConstraintLayout>(R.id.llVCMP1).visibility = VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llVCMP2).visibility = GONE
            requireView().findViewById<FrameLayout>(R.id.llVCMPNoData).visibility = GONE

            requireView().findViewById<ConstraintLayout>(R.id.llAECV1).visibility = VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llAECV2).visibility = GONE
            requireView().findViewById<FrameLayout>(R.id.llAECVNoData).visibility = GONE

            requireView().findViewById<ConstraintLayout>(R.id.llTPCV1).visibility = VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llTPCV2).visibility = GONE
            requireView().findViewById<FrameLayout>(R.id.llTPCVNoData).visibility = GONE

            requireView().findViewById<ConstraintLayout>(R.id.llRE1).visibility = VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llRE2).visibility = GONE
            requireView().findViewById<FrameLayout>(R.id.llRENoData).visibility = GONE

            requireView().findViewById<ConstraintLayout>(R.id.llHAPC1).visibility = VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llHAPC2).visibility = GONE
            requireView().findViewById<FrameLayout>(R.id.llHAPCNoData).visibility = GONE

            requireView().findViewById<ConstraintLayout>(R.id.llPDV1).visibility = VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llPDV2).visibility = GONE
            requireView().findViewById<FrameLayout>(R.id.llPDVNoData).visibility = GONE

            requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffi).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffiKm).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleVCMP).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleAECV).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPCV).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleRE).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleHAPC).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.togglePDV).setOnCheckedChangeListener(this)

        } catch (_: Exception) {}
    }

    /**
     * Same reset for every card except VCMP: toggleVCMP, its listener and llVCMP1, llVCMP2 and
     * llVCMPNoData are left as they are. A failure is dropped silently and can leave the detached
     * toggles without a listener.
     */
    private fun resetCheck4() {
        try {
            // Detach listeners so checking the toggles below doesn't fire onCheckedChanged
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffi)
                .setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffiKm)
                .setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPC)
                .setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleAECV)
                .setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPCV)
                .setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleRE)
                .setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleHAPC)
                .setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.togglePDV)
                .setOnCheckedChangeListener(null)

            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffi).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffi).isChecked =
                    true
            }
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffiKm).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffiKm).isChecked =
                    true
            }
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPC).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPC).isChecked = true
            }
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleAECV).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleAECV).isChecked = true
            }
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPCV).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPCV).isChecked = true
            }
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleRE).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleRE).isChecked = true
            }
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleHAPC).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleHAPC).isChecked = true
            }
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.togglePDV).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.togglePDV).isChecked = true
            }

            // kWh card: chart panel shown, list panel and placeholder hidden. The cards that
            // follow use the same pattern.
            requireView().findViewById<ConstraintLayout>(R.id.llVehcicleEffiKwh).visibility =
                View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llVehicleEffiencyKwh).visibility =
                View.GONE
            requireView().findViewById<FrameLayout>(R.id.llVehicleKwhNoData).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llVehicleEffiencyKm).visibility =
                View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llVehcicleEfi).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llVehicleDeffKmNoData).visibility =
                View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llTPC1).visibility =
                View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llTPC2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llTPCNoData).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llAECV1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llAECV2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llAECVNoData).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llTPCV1).visibility =
                View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llTPCV2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llTPCVNoData).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llRE1).visibility =
                View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llRE2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llRENoData).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llHAPC1).visibility =
                View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llHAPC2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llHAPCNoData).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llPDV1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llPDV2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llPDVNoData).visibility = View.GONE

            requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffi)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffiKm)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPC)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleAECV)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPCV)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleRE)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleHAPC)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.togglePDV)
                .setOnCheckedChangeListener(this)

        } catch (e : Exception) {}


    }

    /**
     * Same reset for every card except AECV: toggleAECV, its listener and llAECV1, llAECV2 and
     * llAECVNoData are left as they are. A failure is dropped silently.
     */
    private fun resetCheck5() {

        try {
            // Detach listeners so checking the toggles below doesn't fire onCheckedChanged
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffi)
                .setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffiKm)
                .setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPC)
                .setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleVCMP)
                .setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPCV)
                .setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleRE)
                .setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleHAPC)
                .setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.togglePDV)
                .setOnCheckedChangeListener(null)

            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffi).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffi).isChecked =
                    true
            }
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffiKm).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffiKm).isChecked =
                    true
            }
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPC).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPC).isChecked = true
            }
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleVCMP).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleVCMP).isChecked = true
            }
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPCV).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPCV).isChecked = true
            }
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleRE).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleRE).isChecked = true
            }
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleHAPC).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleHAPC).isChecked = true
            }
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.togglePDV).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.togglePDV).isChecked = true
            }

            requireView().findViewById<ConstraintLayout>(R.id.llVehcicleEffiKwh).visibility =
                View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llVehicleEffiencyKwh).visibility =
                View.GONE
            requireView().findViewById<FrameLayout>(R.id.llVehicleKwhNoData).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llVehicleEffiencyKm).visibility =
                View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llVehcicleEfi).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llVehicleDeffKmNoData).visibility =
                View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llTPC1).visibility =
                View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llTPC2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llTPCNoData).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llVCMP1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llVCMP2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llVCMPNoData).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llTPCV1).visibility =
                View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llTPCV2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llTPCVNoData).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llRE1).visibility =
                View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llRE2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llRENoData).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llHAPC1).visibility =
                View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llHAPC2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llHAPCNoData).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llPDV1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llPDV2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llPDVNoData).visibility = View.GONE

            requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffi)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffiKm)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPC)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleVCMP)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPCV)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleRE)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleHAPC)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.togglePDV)
                .setOnCheckedChangeListener(this)

        } catch (e: Exception) {
        }
    }

    //set 6
    // Detaches the toggle listeners, checks every toggle and shows the first panel of each card,
    // then reattaches the listeners.
    private fun resetCheck6() {
        // toggleTPCV, its listener and llTPCV1, llTPCV2 and llTPCVNoData are not touched. The
        // catch takes any Throwable, so errors are swallowed as well as exceptions.
        try {
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffi).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffiKm).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPC).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleVCMP).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleAECV).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleRE).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleHAPC).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.togglePDV).setOnCheckedChangeListener(null)

            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffi).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffi).isChecked = true
            }
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffiKm).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffiKm).isChecked = true
            }
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPC).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPC).isChecked = true
            }
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleVCMP).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleVCMP).isChecked = true
            }
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleAECV).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleAECV).isChecked = true
            }
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleRE).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleRE).isChecked = true
            }
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleHAPC).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleHAPC).isChecked = true
            }
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.togglePDV).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.togglePDV).isChecked = true
            }
            requireView().findViewById<ConstraintLayout>(R.id.llVehcicleEffiKwh).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llVehicleEffiencyKwh).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llVehicleKwhNoData).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llVehicleEffiencyKm).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llVehcicleEfi).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llVehicleDeffKmNoData).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llTPC1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llTPC2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llTPCNoData).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llVCMP1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llVCMP2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llVCMPNoData).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llAECV1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llAECV2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llAECVNoData).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llRE1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llRE2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llRENoData).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llHAPC1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llHAPC2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llHAPCNoData).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llPDV1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llPDV2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llPDVNoData).visibility = View.GONE

            requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffi).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffiKm).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPC).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleVCMP).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleAECV).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleRE).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleHAPC).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.togglePDV).setOnCheckedChangeListener(this)


        } catch (e: Throwable) {

        }

    }

    // Same as resetCheck6, with the TPCV card in place of the RE card.
    private fun resetCheck7() {
        // toggleRE, its listener and llRE1, llRE2 and llRENoData are not touched. As in
        // resetCheck6, any Throwable is swallowed.
        try {
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffi).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffiKm).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPC).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleVCMP).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleAECV).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPCV).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleHAPC).setOnCheckedChangeListener(null)
            requireView().findViewById<AppCompatToggleButton>(R.id.togglePDV).setOnCheckedChangeListener(null)
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffi).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffi).isChecked = true
            }
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffiKm).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffiKm).isChecked = true
            }
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPC).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPC).isChecked = true
            }
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleVCMP).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleVCMP).isChecked = true
            }
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleAECV).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleAECV).isChecked = true
            }
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPCV).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPCV).isChecked = true
            }
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.toggleHAPC).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.toggleHAPC).isChecked = true
            }
            if (!requireView().findViewById<AppCompatToggleButton>(R.id.togglePDV).isChecked) {
                requireView().findViewById<AppCompatToggleButton>(R.id.togglePDV).isChecked = true
            }
            requireView().findViewById<ConstraintLayout>(R.id.llVehcicleEffiKwh).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llVehicleEffiencyKwh).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llVehicleKwhNoData).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llVehicleEffiencyKm).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llVehcicleEfi).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llVehicleDeffKmNoData).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llTPC1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llTPC2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llTPCNoData).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llVCMP1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llVCMP2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llVCMPNoData).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llAECV1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llAECV2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llAECVNoData).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llTPCV1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llTPCV2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llTPCVNoData).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llHAPC1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llHAPC2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llHAPCNoData).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llPDV1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llPDV2).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.llPDVNoData).visibility = View.GONE
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffi).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffiKm).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPC).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleVCMP).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleAECV).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTPCV).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleHAPC).setOnCheckedChangeListener(this)
            requireView().findViewById<AppCompatToggleButton>(R.id.togglePDV).setOnCheckedChangeListener(this)
        } catch (e: Throwable) {
        }
    }

    // Checks every EV toggle (PDV set) and shows its summary panel; listeners are detached meanwhile
    private fun resetCheck8() {
        // view!! throws NullPointerException when the fragment has no view; it is caught like the
        // requireView() failures in the other resets. toggleHAPC, its listener and the HAPC panels
        // are not touched.
        try {
            view!!.findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffi)
                .setOnCheckedChangeListener(null)
            view!!.findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffiKm)
                .setOnCheckedChangeListener(null)
            view!!.findViewById<AppCompatToggleButton>(R.id.toggleTPC)
                .setOnCheckedChangeListener(null)
            view!!.findViewById<AppCompatToggleButton>(R.id.toggleVCMP)
                .setOnCheckedChangeListener(null)
            view!!.findViewById<AppCompatToggleButton>(R.id.toggleAECV)
                .setOnCheckedChangeListener(null)
            view!!.findViewById<AppCompatToggleButton>(R.id.toggleTPCV)
                .setOnCheckedChangeListener(null)
            view!!.findViewById<AppCompatToggleButton>(R.id.toggleRE)
                .setOnCheckedChangeListener(null)
            view!!.findViewById<AppCompatToggleButton>(R.id.togglePDV)
                .setOnCheckedChangeListener(null)

            // setChecked(true) is the same call as assigning isChecked.
            if (!view!!.findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffi).isChecked) {
                view!!.findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffi)
                    .setChecked(true)
            }
            if (!view!!.findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffiKm).isChecked) {
                view!!.findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffiKm)
                    .setChecked(true)
            }
            if (!view!!.findViewById<AppCompatToggleButton>(R.id.toggleTPC).isChecked) {
                view!!.findViewById<AppCompatToggleButton>(R.id.toggleTPC)
                    .setChecked(true)
            }
            if (!view!!.findViewById<AppCompatToggleButton>(R.id.toggleVCMP).isChecked) {
                view!!.findViewById<AppCompatToggleButton>(R.id.toggleVCMP)
                    .setChecked(true)
            }
            if (!view!!.findViewById<AppCompatToggleButton>(R.id.toggleAECV).isChecked) {
                view!!.findViewById<AppCompatToggleButton>(R.id.toggleAECV)
                    .setChecked(true)
            }
            if (!view!!.findViewById<AppCompatToggleButton>(R.id.toggleTPCV).isChecked) {
                view!!.findViewById<AppCompatToggleButton>(R.id.toggleTPCV)
                    .setChecked(true)
            }
            if (!view!!.findViewById<AppCompatToggleButton>(R.id.toggleRE).isChecked) {
                view!!.findViewById<AppCompatToggleButton>(R.id.toggleRE)
                    .setChecked(true)
            }
            if (!view!!.findViewById<AppCompatToggleButton>(R.id.togglePDV).isChecked) {
                view!!.findViewById<AppCompatToggleButton>(R.id.togglePDV)
                    .setChecked(true)
            }

            view!!.findViewById<ConstraintLayout>(R.id.llVehcicleEffiKwh).visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.llVehicleEffiencyKwh).visibility = View.GONE
            view!!.findViewById<FrameLayout>(R.id.llVehicleKwhNoData).visibility = View.GONE

            view!!.findViewById<ConstraintLayout>(R.id.llVehicleEffiencyKm).visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.llVehcicleEfi).visibility = View.GONE
            view!!.findViewById<FrameLayout>(R.id.llVehicleDeffKmNoData).visibility = View.GONE

            view!!.findViewById<ConstraintLayout>(R.id.llTPC1).visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.llTPC2).visibility = View.GONE
            view!!.findViewById<FrameLayout>(R.id.llTPCNoData).visibility = View.GONE

            view!!.findViewById<ConstraintLayout>(R.id.llVCMP1).visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.llVCMP2).visibility = View.GONE
            view!!.findViewById<FrameLayout>(R.id.llVCMPNoData).visibility = View.GONE

            view!!.findViewById<ConstraintLayout>(R.id.llAECV1).visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.llAECV2).visibility = View.GONE
            view!!.findViewById<FrameLayout>(R.id.llAECVNoData).visibility = View.GONE

            view!!.findViewById<ConstraintLayout>(R.id.llTPCV1).visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.llTPCV2).visibility = View.GONE
            view!!.findViewById<FrameLayout>(R.id.llTPCVNoData).visibility = View.GONE

            view!!.findViewById<ConstraintLayout>(R.id.llRE1).visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.llRE2).visibility = View.GONE
            view!!.findViewById<FrameLayout>(R.id.llRENoData).visibility = View.GONE

            view!!.findViewById<ConstraintLayout>(R.id.llPDV1).visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.llPDV2).visibility = View.GONE
            view!!.findViewById<FrameLayout>(R.id.llPDVNoData).visibility = View.GONE


            view!!.findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffi)
                .setOnCheckedChangeListener(this)
            view!!.findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffiKm)
                .setOnCheckedChangeListener(this)
            view!!.findViewById<AppCompatToggleButton>(R.id.toggleTPC)
                .setOnCheckedChangeListener(this)
            view!!.findViewById<AppCompatToggleButton>(R.id.toggleVCMP)
                .setOnCheckedChangeListener(this)
            view!!.findViewById<AppCompatToggleButton>(R.id.toggleAECV)
                .setOnCheckedChangeListener(this)
            view!!.findViewById<AppCompatToggleButton>(R.id.toggleTPCV)
                .setOnCheckedChangeListener(this)
            view!!.findViewById<AppCompatToggleButton>(R.id.toggleRE)
                .setOnCheckedChangeListener(this)
            view!!.findViewById<AppCompatToggleButton>(R.id.togglePDV)
                .setOnCheckedChangeListener(this)
        } catch (e: Exception) {
        }
    }

    // Same as resetCheck8, with the HAPC toggle in place of PDV
    private fun resetCheck9() {
        // toggleVehicleEffi through toggleHAPC are handled. togglePDV, its listener and llPDV1,
        // llPDV2 and llPDVNoData are not touched.
        try {
            view!!.findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffi)
                .setOnCheckedChangeListener(null)
            view!!.findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffiKm)
                .setOnCheckedChangeListener(null)
            view!!.findViewById<AppCompatToggleButton>(R.id.toggleTPC)
                .setOnCheckedChangeListener(null)
            view!!.findViewById<AppCompatToggleButton>(R.id.toggleVCMP)
                .setOnCheckedChangeListener(null)
            view!!.findViewById<AppCompatToggleButton>(R.id.toggleAECV)
                .setOnCheckedChangeListener(null)
            view!!.findViewById<AppCompatToggleButton>(R.id.toggleTPCV)
                .setOnCheckedChangeListener(null)
            view!!.findViewById<AppCompatToggleButton>(R.id.toggleRE)
                .setOnCheckedChangeListener(null)
            view!!.findViewById<AppCompatToggleButton>(R.id.toggleHAPC)
                .setOnCheckedChangeListener(null)

            if (!view!!.findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffi).isChecked) {
                view!!.findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffi)
                    .setChecked(true)
            }
            if (!view!!.findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffiKm).isChecked) {
                view!!.findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffiKm)
                    .setChecked(true)
            }
            if (!view!!.findViewById<AppCompatToggleButton>(R.id.toggleTPC).isChecked) {
                view!!.findViewById<AppCompatToggleButton>(R.id.toggleTPC)
                    .setChecked(true)
            }
            if (!view!!.findViewById<AppCompatToggleButton>(R.id.toggleVCMP).isChecked) {
                view!!.findViewById<AppCompatToggleButton>(R.id.toggleVCMP)
                    .setChecked(true)
            }
            if (!view!!.findViewById<AppCompatToggleButton>(R.id.toggleAECV).isChecked) {
                view!!.findViewById<AppCompatToggleButton>(R.id.toggleAECV)
                    .setChecked(true)
            }
            if (!view!!.findViewById<AppCompatToggleButton>(R.id.toggleTPCV).isChecked) {
                view!!.findViewById<AppCompatToggleButton>(R.id.toggleTPCV)
                    .setChecked(true)
            }
            if (!view!!.findViewById<AppCompatToggleButton>(R.id.toggleRE).isChecked) {
                view!!.findViewById<AppCompatToggleButton>(R.id.toggleRE)
                    .setChecked(true)
            }
            if (!view!!.findViewById<AppCompatToggleButton>(R.id.toggleHAPC).isChecked) {
                view!!.findViewById<AppCompatToggleButton>(R.id.toggleHAPC)
                    .setChecked(true)
            }

            view!!.findViewById<ConstraintLayout>(R.id.llVehcicleEffiKwh).visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.llVehicleEffiencyKwh).visibility = View.GONE
            view!!.findViewById<FrameLayout>(R.id.llVehicleKwhNoData).visibility = View.GONE

            view!!.findViewById<ConstraintLayout>(R.id.llVehicleEffiencyKm).visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.llVehcicleEfi).visibility = View.GONE
            view!!.findViewById<FrameLayout>(R.id.llVehicleDeffKmNoData).visibility = View.GONE

            view!!.findViewById<ConstraintLayout>(R.id.llTPC1).visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.llTPC2).visibility = View.GONE
            view!!.findViewById<FrameLayout>(R.id.llTPCNoData).visibility = View.GONE

            view!!.findViewById<ConstraintLayout>(R.id.llVCMP1).visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.llVCMP2).visibility = View.GONE
            view!!.findViewById<FrameLayout>(R.id.llVCMPNoData).visibility = View.GONE

            view!!.findViewById<ConstraintLayout>(R.id.llAECV1).visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.llAECV2).visibility = View.GONE
            view!!.findViewById<FrameLayout>(R.id.llAECVNoData).visibility = View.GONE

            view!!.findViewById<ConstraintLayout>(R.id.llTPCV1).visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.llTPCV2).visibility = View.GONE
            view!!.findViewById<FrameLayout>(R.id.llTPCVNoData).visibility = View.GONE

            view!!.findViewById<ConstraintLayout>(R.id.llRE1).visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.llRE2).visibility = View.GONE
            view!!.findViewById<FrameLayout>(R.id.llRENoData).visibility = View.GONE

            view!!.findViewById<ConstraintLayout>(R.id.llHAPC1).visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.llHAPC2).visibility = View.GONE
            view!!.findViewById<FrameLayout>(R.id.llHAPCNoData).visibility = View.GONE

            view!!.findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffi)
                .setOnCheckedChangeListener(this)
            view!!.findViewById<AppCompatToggleButton>(R.id.toggleVehicleEffiKm)
                .setOnCheckedChangeListener(this)
            view!!.findViewById<AppCompatToggleButton>(R.id.toggleTPC)
                .setOnCheckedChangeListener(this)
            view!!.findViewById<AppCompatToggleButton>(R.id.toggleVCMP)
                .setOnCheckedChangeListener(this)
            view!!.findViewById<AppCompatToggleButton>(R.id.toggleAECV)
                .setOnCheckedChangeListener(this)
            view!!.findViewById<AppCompatToggleButton>(R.id.toggleTPCV)
                .setOnCheckedChangeListener(this)
            view!!.findViewById<AppCompatToggleButton>(R.id.toggleRE)
                .setOnCheckedChangeListener(this)
            view!!.findViewById<AppCompatToggleButton>(R.id.toggleHAPC)
                .setOnCheckedChangeListener(this)
        } catch (e: Exception) {
        }
    }



    /**
     * The fragment does nothing for these filter callbacks; only filterKpiEV changes its state.
     */
    override fun filterKpi(kpiViewList: ArrayList<String>) {
    }

    override fun filterKpiSafety(kpiViewList: ArrayList<String>) {
    }

    override fun filterKpiFuel(kpiViewList: ArrayList<String>) {
    }

    override fun filterKpiDriverBehav(kpiViewList: ArrayList<String>) {
    }

    override fun filterKpiEV(kpiViewList: ArrayList<String>) {
        // Logs the incoming selection as JSON before any clearing.
        Log.e("kpiViewList >>>>>", Gson().toJson(kpiViewList))
        // Follows the same stored-filter rule as getFleetDbChartData: unless "SELECTED_FILTER" is
        // 5, the caller's list and both selections are emptied. A non-empty list replaces both
        // selections. An empty list under filter 5 clears only showKPIsList, so a later
        // getFleetDbChartData with an empty list restores the saved selection.
        kpiViewList.apply {
            if (SharedPreferenceUtils(requireContext()).getInt("SELECTED_FILTER",1)!=5){
                clear()
                showKPIsList.clear()
                showKPIsListForFilterFuel.clear()
            }
            if (size > 0) {
                showKPIsListForFilterFuel.clear()
                showKPIsList.clear()
                showKPIsListForFilterFuel.addAll(this )
                showKPIsList.addAll(this)
            } else {
                showKPIsList.clear()
            }
        }
        // Reapplies the card visibility at once, without waiting for new chart data.
        setEligibleVehicle()
    }

    /**
     * The three dates are ignored by this fragment.
     */
    override fun setDates(lastDay: String, lastDay1: String, lastDay2: String) {

    }
}
