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

/**
 * Fragment with nine bar charts, each with a show/hide toggle and previous/next buttons. It acts
 * as its own FilterInterface and FleetDbInterface and registers itself with fleetDBActivity, which
 * supplies the graph data.
 */
class FleetEVFragment : Fragment(),
    FilterInterface, View.OnClickListener, FleetDbInterface,
    CompoundButton.OnCheckedChangeListener {

    lateinit var fleetDBActivity: FleetDBActivity
    lateinit var pilotPerformanceData: List<ViewPilotPerformance>
    var showKPIsListForFilterFuel = ArrayList<String>()
    val dataColor = intArrayOf(
        Color.parseColor("#FF8091"),
        Color.parseColor("#FFBD5A"),
        Color.parseColor("#3387FF")
    )
    var countList = ArrayList<Int>()
    var count = 0
    var capSize = 3
    /**
     * Pages are counted from 1. Previous and next buttons change this value, then ask
     * fleetDBActivity for the graph data again.
     */
    var page = 1
    var isPaginationApplied = false
    var totalPageCount = 1
    var isMore = true
    var totalEngineHours = ""
    var chartType = 0
    val showKPIsList = ArrayList<String>()
    private var vehicleEfficiencyKwh = ArrayList<BarEntry>()
    private var vehicleEfficiencyKm = ArrayList<BarEntry>()
    private var totalPowerConsumed = ArrayList<BarEntry>()
    private var vehicleConsumingMorePower = ArrayList<BarEntry>()
    private var avgEnergyConsumedByVehicle = ArrayList<BarEntry>()
    private var totalPowerConsumedPerDayVehicle = ArrayList<BarEntry>()
    private var regenerationEnergy = ArrayList<BarEntry>()
    private var hvAuxPowerConsumed = ArrayList<BarEntry>()
    private var powerDrawnVehicle = ArrayList<BarEntry>()
    lateinit var fleetDbInterface: FleetDbInterface
    lateinit var filterInterface: FilterInterface
    /**
     * endIndex is read by every next button and compared with pilotPerformanceData.size to decide
     * whether another page exists.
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
     * Both interfaces must point at this fragment before viewInitialization runs, since it hands
     * them to fleetDBActivity. Reading an unset lateinit would throw. fleetDBActivity must also be
     * assigned before this callback. Otherwise the exception is caught and none of the views are
     * set up.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        try {
            fleetDbInterface = this
            filterInterface = this as FilterInterface
            viewInitialization()

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Order matters here: listeners and chart settings are applied before the first getGraphData
     * call, and setEligibleVehicle runs last. Any exception skips every later step, so a missing
     * view id leaves the rest unconfigured.
     */
    private fun viewInitialization() {
        try {
            filterInterface?.let { fleetDBActivity.initFilterInterface(it) }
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


            // An empty chart shows blank space instead of the charting library's default no-data
            // message.
            requireView()!!.findViewById<BarChart>(R.id.vehicleEfficiencyBarChart)!!.setNoDataText("")
            requireView()!!.findViewById<BarChart>(R.id.vehicleEfficiencyKmBarChart)!!.setNoDataText("")
            requireView()!!.findViewById<BarChart>(R.id.totalPowerConsumedBarChart)!!.setNoDataText("")
            requireView()!!.findViewById<BarChart>(R.id.VCMPBarChart)!!.setNoDataText("")
            requireView()!!.findViewById<BarChart>(R.id.AECVBarChart)!!.setNoDataText("")
            requireView()!!.findViewById<BarChart>(R.id.TPCVBarChart)!!.setNoDataText("")
            requireView()!!.findViewById<BarChart>(R.id.HAPCBarChart)!!.setNoDataText("")
            requireView()!!.findViewById<BarChart>(R.id.REBarChart)!!.setNoDataText("")
            requireView()!!.findViewById<BarChart>(R.id.PDVBarChart)!!.setNoDataText("")

            setConditionForBarChart(requireView()!!.findViewById<BarChart>(R.id.vehicleEfficiencyBarChart)!!)
            setConditionForBarChart(requireView()!!.findViewById<BarChart>(R.id.vehicleEfficiencyKmBarChart)!!)
            setConditionForBarChart(requireView()!!.findViewById<BarChart>(R.id.totalPowerConsumedBarChart)!!)
            setConditionForBarChart(requireView()!!.findViewById<BarChart>(R.id.VCMPBarChart)!!)
            setConditionForBarChart(requireView()!!.findViewById<BarChart>(R.id.AECVBarChart)!!)
            setConditionForBarChart(requireView()!!.findViewById<BarChart>(R.id.TPCVBarChart)!!)
            setConditionForBarChart(requireView()!!.findViewById<BarChart>(R.id.HAPCBarChart)!!)
            setConditionForBarChart(requireView()!!.findViewById<BarChart>(R.id.REBarChart)!!)
            setConditionForBarChart(requireView()!!.findViewById<BarChart>(R.id.PDVBarChart)!!)
            // Vertical scrolling is disabled, so this list never takes vertical scroll gestures
            // itself.
            requireView()!!.findViewById<RecyclerView>(R.id.vehicleEffiencyKmRecyclerView)
                .layoutManager = object : LinearLayoutManager(context) {
                    override fun canScrollVertically(): Boolean {
                        return false
                    }
                }
            fleetDBActivity.getGraphData(fleetDbInterface)
            setEligibleVehicle()


        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Puts every toggle back to checked. The listener is attached before isChecked is set, so each
     * toggle that was off fires onCheckedChanged and its chart layout becomes visible again. A
     * toggle that is already checked fires nothing, because the listener only runs on a real
     * change.
     */
    override fun onStop() {
        try {
            super.onStop()
            // The same fragment instance is registered again as listener for every toggle before
            // their checked state is changed below.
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

    /*set default graph condition*/
    private fun setConditionForBarChart(vehicleEfficiencyBarChart: BarChart) {
        vehicleEfficiencyBarChart?.setTouchEnabled(true)
        vehicleEfficiencyBarChart?.description?.apply {
            text = ""
            textSize = 10f
        }
        vehicleEfficiencyBarChart?.setDrawGridBackground(false)
        // The library draws value labels above the bars only while the visible entry count stays
        // under this limit. Zooming in can bring labels back.
        vehicleEfficiencyBarChart?.setMaxVisibleValueCount(3)
        vehicleEfficiencyBarChart?.isDoubleTapToZoomEnabled = true
        vehicleEfficiencyBarChart?.axisLeft!!.setDrawAxisLine(false)
        vehicleEfficiencyBarChart?.axisRight!!.setDrawAxisLine(false)
        vehicleEfficiencyBarChart?.axisLeft!!.axisMinimum = 0f
        vehicleEfficiencyBarChart?.axisRight!!.axisMinimum = 0f
        vehicleEfficiencyBarChart?.axisLeft!!.setDrawGridLines(false)
        vehicleEfficiencyBarChart?.axisRight!!.setDrawGridLines(false)
        vehicleEfficiencyBarChart?.xAxis!!.setDrawGridLines(false)
        vehicleEfficiencyBarChart?.xAxis?.position = XAxis.XAxisPosition.BOTTOM
        vehicleEfficiencyBarChart?.xAxis?.setDrawLabels(true)
        vehicleEfficiencyBarChart?.legend!!.isEnabled = false
    }

    /**
     * All nine chart pagers share the single page field. Paging any chart moves every chart,
     * because each branch calls getGraphData with the same fleetDbInterface. Next advances only
     * while endIndex is below pilotPerformanceData.size. At the end it keeps page and still
     * requests the data again.
     */
    override fun onClick(v: View?) {
        try {
            when (v!!.id) {
                R.id.previousKwh -> {
                    page -= 1
                    fleetDBActivity.getGraphData(fleetDbInterface)
                }
                R.id.nextKwh -> {
                    // If pilotPerformanceData has not been assigned yet, reading its size throws.
                    // The catch below absorbs it, so the click neither moves page nor requests
                    // data.
                    if (endIndex < pilotPerformanceData.size)
                        page += 1
                    else
                        page = page

                    fleetDBActivity.getGraphData(fleetDbInterface)
                }
                R.id.previousKm -> {
                    page -= 1
                    fleetDBActivity.getGraphData(fleetDbInterface)
                }
                R.id.nextKm -> {
                    if (endIndex < pilotPerformanceData.size)
                        page += 1
                    else
                        page = page
                    fleetDBActivity.getGraphData(fleetDbInterface)
                }
                R.id.previousTpc -> {
                    page -= 1
                    fleetDBActivity.getGraphData(fleetDbInterface)
                }
                R.id.nextTpc -> {
                    if (endIndex < pilotPerformanceData.size)
                        page += 1
                    else
                        page = page
                    fleetDBActivity.getGraphData(fleetDbInterface)
                }
                R.id.previousvcmp -> {
                    page -= 1
                    fleetDBActivity.getGraphData(fleetDbInterface)
                }
                R.id.nextvcmp -> {
                    if (endIndex < pilotPerformanceData.size)
                        page += 1
                    else
                        page = page
                    fleetDBActivity.getGraphData(fleetDbInterface)
                }
                R.id.previousAECV -> {
                    page -= 1
                    fleetDBActivity.getGraphData(fleetDbInterface)
                }
                R.id.nextAECV -> {
                    if (endIndex < pilotPerformanceData.size)
                        page += 1
                    else
                        page = page
                    fleetDBActivity.getGraphData(fleetDbInterface)
                }
                R.id.previousTPCV -> {
                    page -= 1
                    fleetDBActivity.getGraphData(fleetDbInterface)
                }
                R.id.nextTPCV -> {
                    if (endIndex < pilotPerformanceData.size)
                        page += 1
                    else
                        page = page
                    fleetDBActivity.getGraphData(fleetDbInterface)
                }
                R.id.previousRE -> {
                    page -= 1
                    fleetDBActivity.getGraphData(fleetDbInterface)
                }
                R.id.nextRE -> {
                    if (endIndex < pilotPerformanceData.size)
                        page += 1
                    else
                        page = page
                    fleetDBActivity.getGraphData(fleetDbInterface)
                }
                R.id.previousHAPC -> {
                    page -= 1
                    fleetDBActivity.getGraphData(fleetDbInterface)
                }
                R.id.nextHAPC -> {
                    if (endIndex < pilotPerformanceData.size)
                        page += 1
                    else
                        page = page

                    fleetDBActivity.getGraphData(fleetDbInterface)

                }
                R.id.previousPDV -> {
                    page -= 1
                    fleetDBActivity.getGraphData(fleetDbInterface)
                }
                R.id.nextPDV -> {
                    if (endIndex < pilotPerformanceData.size)
                        page += 1
                    else
                        page = page
                    fleetDBActivity.getGraphData(fleetDbInterface)
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each toggle shows or hides the layout that wraps its chart. isVisible false sets the layout
     * to GONE, so the space it used is freed. An id not listed here changes nothing.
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




}
