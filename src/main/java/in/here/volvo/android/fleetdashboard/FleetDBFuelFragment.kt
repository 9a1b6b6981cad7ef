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

class FleetDBFuelFragment : Fragment(), FilterInterface, View.OnClickListener,
    FleetDbInterface, CompoundButton.OnCheckedChangeListener {
    lateinit var pilotPerformanceData: MutableList<ViewPilotPerformance>
    var chartType = 0
    lateinit var fleetDBActivity: FleetDBActivity
    var startIndex: Int = 0
    var endIndex: Int = 0
    lateinit var fleetDbInterface: FleetDbInterface
    lateinit var filterInterface: FilterInterface
    var showKPIsListForFilterFuel = arrayListOf<String>()
    val dataColor = intArrayOf(
        Color.parseColor("#FF8091"),
        Color.parseColor("#FFBD5A"),
        Color.parseColor("#3387FF")
    )
    var isPaginationApplied: Boolean = false
    var countList = arrayListOf<Int>()
    var count = 0
    var capSize = 3
    var page = 1
    var totalPageCount = 1
    var isMore = true
    var totalEngineHours = ""
    val showKPIsList = arrayListOf<String>()
    private var fuelEfficiency = arrayListOf<BarEntry>()
    private var fuelEfficiencyLtrPerHr = arrayListOf<BarEntry>()
    private var totalFuelConsumed = arrayListOf<BarEntry>()
    private var fuelConsumedInIdling = arrayListOf<BarEntry>()
    private var timeSpentInIdling = arrayListOf<BarEntry>()
    private var defConsumption = arrayListOf<BarEntry>()
    private var defEfficiency = arrayListOf<BarEntry>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fleet_dashboard_fuel_layout, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        try {
            super.onActivityCreated(savedInstanceState)
            // Both callbacks point at this fragment and must be set before viewInitialization,
            // which reads them as lateinit properties.
            fleetDbInterface = this
            filterInterface = this
            // Runs after onCreateView, so the synthetic view properties can find the inflated
            // layout through the fragment's view.
            viewInitialization()
        } catch (e: Exception) {
        }
    }

    private fun viewInitialization() {
        try {
            if (filterInterface != null) {
                fleetDBActivity.initFilterInterface(filterInterface)
            }

            // All ten toggles share this fragment as their listener, so onCheckedChanged has to
            // tell them apart by the button it receives.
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

            // Every previous and next button routes to the same onClick, which must tell them
            // apart by view.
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

            // An empty string shows blank charts instead of the chart library's default no-data
            // message while data is still loading.
            fuelEfficiencyBarChart.setNoDataText("")
            fuelEfficiencyLtrPerHrBarChart.setNoDataText("")
            totalFuelConsumedBarChart.setNoDataText("")
            fuelConsumedInIdlingBarChart.setNoDataText("")
            timeSpentInIdlingBarChart.setNoDataText("")
            defConsumptionBarChart.setNoDataText("")
            defEfficiencyBarChart.setNoDataText("")

            setConditionForBarChart(fuelEfficiencyBarChart)
            setConditionForBarChart(fuelEfficiencyLtrPerHrBarChart)
            setConditionForBarChart(totalFuelConsumedBarChart)
            setConditionForBarChart(fuelConsumedInIdlingBarChart)
            setConditionForBarChart(timeSpentInIdlingBarChart)
            setConditionForBarChart(defConsumptionBarChart)
            setConditionForBarChart(defEfficiencyBarChart)

            // One column laid out vertically, so the grid acts as a plain list; vertical scrolling
            // is turned off so the list never scrolls on its own.
            fuelEfficiencyLtrPerHrRecyclerView.layoutManager =
                object : GridLayoutManager(context, 1, RecyclerView.VERTICAL, false) {
                    override fun canScrollVertically(): Boolean {
                        return false
                    }
                }
            // Graph data is requested only after listeners and charts are set up, so results
            // passed back through fleetDbInterface land on configured charts.
            fleetDBActivity.getGraphData(fleetDbInterface)
            setEligibleVehicle()
        } catch (e: Exception) {
        }
    }

    override fun onStop() {
        try {
            super.onStop()
            // Resets every KPI toggle to checked, so all series show again next time; this fires
            // onCheckedChanged for any toggle that was unchecked.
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

}
