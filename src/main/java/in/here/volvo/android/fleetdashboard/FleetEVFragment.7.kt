package `in`.here.volvo.android.fleetdashboard

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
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
import `in`.here.volvo.android.R
import `in`.here.volvo.android.fleetdashboard.interfaces.FilterInterface
import `in`.here.volvo.android.fleetdashboard.interfaces.FleetDbInterface
import `in`.here.volvo.android.fleetdashboard.model.fleetdb.ViewPilotPerformance
import `in`.here.volvo.android.utils.chart.DefaultValueFormatter2

class FleetEVFragment : Fragment(), FilterInterface, View.OnClickListener,
    FleetDbInterface, CompoundButton.OnCheckedChangeListener {

    private var chartType : Int = 0
    lateinit var fleetDBActivity: FleetDBActivity
    private var capSize = 3
    private var isPaginationApplied = false
    private val dataColor = intArrayOf(Color.parseColor("#FF8091"), Color.parseColor("#FFBD5A"),Color.parseColor("#3387FF"))
    private var isMore = true

    private var totalEngineHours = ""

    fun setViewPilotPerformanceData(
        paginationLayout: RelativeLayout,
        viewPerformerRv: RecyclerView,
        unit: String,
        isDecimal: Boolean,
        poorPerformers: ArrayList<ViewPilotPerformance>,
        page: Int
    ) {
        // Any failure here is swallowed with no log, for example a cast failure when the host is
        // not a FleetDBActivity, or fleetDBActivity never having been assigned. The list then
        // keeps its previous state.
        try {
            if (poorPerformers.isNotEmpty()) {
                // An empty list leaves the current layout as it is, yet the RecyclerView below is
                // still made visible, now holding an empty or null adapter.
                showListLayout(chartType)
            }
            // Visibility follows pilotPerformanceData, not the poorPerformers list passed in. With
            // capSize 3, four or more entries show the pagination row and three or fewer hide it.
            paginationLayout.visibility = if (pilotPerformanceData.size > capSize) View.VISIBLE else View.GONE
            // Without the multi-vehicle flag the list gets no adapter
            val poorPerformerAdapter: ViewPoorPerformerAdapter? =
                (activity as FleetDBActivity).isMultiVehicle?.let { multiVehicle ->
                    ViewPoorPerformerAdapter(
                        fleetDBActivity as Context,
                        poorPerformers,
                        unit,
                        isDecimal,
                        isMore,
                        isPaginationApplied,
                        page,
                        multiVehicle,
                        totalEngineHours,
                        object : ViewPoorPerformerAdapter.ClickedPositionInterface {
                            override fun onPositionClicked(regNo: String, chassiNo: String) {
                                (activity as FleetDBActivity).showSpecificVehicle(
                                    regNo,
                                    chassiNo
                                )
                            }
                        })
                }
            // When the flag is null this sets a null adapter, which clears any list shown before.
            viewPerformerRv.adapter = poorPerformerAdapter

            viewPerformerRv.visibility = View.VISIBLE
        }
        catch (ex: Exception){

        }
    }




    override fun onAttach(activity: Activity) {
        try{
            super.onAttach(activity)

            // fleetDBActivity is only assigned for a FleetDBActivity host. Under any other host
            // the lateinit stays unset and every later read throws.
            if (activity is FleetDBActivity) {
                this.fleetDBActivity = activity
            }
        }catch (ex: Exception){

        }
    }

    /**
     * This runs on every resume, so each return to the fragment repeats the call. Failures are
     * ignored.
     */
    override fun onResume() {
        try {
            super.onResume()
            (activity as FleetDBActivity).VehicleUsageTrackerAPI("10020")
        }catch (ex: Exception){}
    }

    private fun setConditionForBarChart(chart: BarChart) {
        try {
            chart.setDrawBarShadow(false)
            chart.setDrawValueAboveBar(true)
            chart.setTouchEnabled(false)
            chart.getDescription().setEnabled(false)

            // if more than 100 entries are displayed in the chart, no values will be
            // drawn
            chart.setMaxVisibleValueCount(100)

            // scaling can now only be done on x- and y-axis separately
            chart.setPinchZoom(false)
            chart.setDrawGridBackground(false)
            chart.setHighlightFullBarEnabled(false)

            chart.legend.isEnabled = false

            chart.getAxisLeft().setDrawGridLines(false)
            // Only the left axis line is drawn. Its labels and all grid lines stay hidden, and the
            // values are printed on the bars instead.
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

            chart.xAxis.setTextColor(
                requireActivity()
                    .getResources()
                    .getColor(R.color.colorArrowGreen)
            )
            chart.xAxis.textSize = 13F
            chart.xAxis.typeface = Typeface.DEFAULT_BOLD
            chart.setExtraBottomOffset(1f)

            chart.xAxis.position = XAxis.XAxisPosition.BOTTOM

            // Both axes start at zero so bar heights are measured from the baseline, not from the
            // smallest value.
            chart.axisLeft.setAxisMinimum(0f)
            chart.axisRight.setAxisMinimum(0f)
            // The left axis draws no labels, so this width only reserves space beside the axis
            // line.
            chart.axisLeft.minWidth = 100F

            chart.xAxis.axisLineWidth = 2f
            chart.xAxis.axisLineColor = ContextCompat.getColor(fleetDBActivity,
                R.color.divider_color)
            chart.axisLeft.axisLineWidth = 2f
            chart.axisLeft.axisLineColor = ContextCompat.getColor(fleetDBActivity,
                R.color.divider_color)
        }catch (ex: Exception){

        }
    }

    private fun setBarChartData(chart: BarChart, values: ArrayList<BarEntry>, digit: Int, arrXAxis: Array<String>) {
        try{
            // Three labels match the three bar colours below.
            chart.xAxis.labelCount = 3
            // Each bar's x value is used as an index into arrXAxis, so x = 0 shows arrXAxis[0]. An
            // x outside the array gets an empty label.
            chart.xAxis.setValueFormatter(IndexAxisValueFormatter(arrXAxis))
            // A chart that already has data keeps its first data set. Only the entries are
            // replaced, so digit and the colours and text styling from the first call stay in
            // force.
            if (chart.data != null &&
                chart.data.dataSetCount > 0
            ) {
                val set1 = chart.data.getDataSetByIndex(0) as BarDataSet?
                if (set1 == null) {
                    // This is caught below, which prints the trace and leaves the chart unchanged.
                    throw NullPointerException("DataSet is null")
                }
                set1.values = values
                // Notify the data before the chart so the chart recomputes its ranges from the new
                // entries before it redraws.
                chart.data.notifyDataChanged()
                chart.notifyDataSetChanged()
            } else {
                val set1 = BarDataSet(values, "")
                set1.setDrawIcons(false)
                set1.setDrawValues(true)
                val firstColor = dataColor[0]
                val secondColor = dataColor[1]
                val thirdColor = dataColor[2]


                // Each gradient uses the same colour at both ends, so bars are drawn in solid
                // colours. Colours repeat by entry index, so a fourth entry takes the first colour
                // again.
                val gradientColors = ArrayList<GradientColor>()
                gradientColors.add(GradientColor(firstColor, firstColor))
                gradientColors.add(GradientColor(secondColor, secondColor))
                gradientColors.add(GradientColor(thirdColor, thirdColor))
                set1.setGradientColors(gradientColors)
                val dataSets = ArrayList<IBarDataSet>()
                dataSets.clear()
                dataSets.add(set1)
                val data = BarData(dataSets)
                data.setValueFormatter(DefaultValueFormatter2(digit))
                data.setValueTextSize(10f)
                data.setValueTextColor(requireContext().resources.getColor(R.color.darkblue))
                data.setValueTypeface(Typeface.DEFAULT_BOLD)
                // The width is in x-axis units, so with entries at x = 0, 1 and 2 each bar fills a
                // fifth of its slot.
                data.barWidth = 0.2f
                chart.data = data
            }
                }catch (e : Exception){
                    e.printStackTrace()
                }
    }

    /**
     * Each radio button toggles a trio made of a chart container, a second layout and a no-data
     * frame. Data for that chart is then loaded.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Every view!! below throws once the fragment's view is gone. That case is caught silently
        // by the NullPointerException handler at the end.
        try {
            // The shared state is reset before one button's containers are switched, so only the
            // tapped button's state differs from the reset.
            resetValue()

            // For each button the number in resetCheckN matches the type that expandList passes to
            // getPilotPerformanceData for the same id. Keep the two in step when adding a button.
            when(buttonView?.id){

                // User clicked on Vehicle Energy Efficiency
                R.id.rbVehcicleEffiKwh -> {
                    if (buttonView.isChecked){
                        view!!.findViewById<ConstraintLayout>(R.id.llVehcicleEffiKwh).visibility = View.GONE
                        view!!.findViewById<LinearLayout>(R.id.llVehicleEffiencyKwh).visibility = View.GONE
                        view!!.findViewById<FrameLayout>(R.id.llVehicleKwhNoData).visibility = View.VISIBLE
                    }else{
                        view!!.findViewById<ConstraintLayout>(R.id.llVehcicleEffiKwh).visibility = View.VISIBLE
                        view!!.findViewById<LinearLayout>(R.id.llVehicleEffiencyKwh).visibility = View.GONE
                        view!!.findViewById<FrameLayout>(R.id.llVehicleKwhNoData).visibility = View.GONE
                    }
                    resetCheck1()
                }

                // Checked shows the chart container and hides the no-data frame. Unchecked does
                // the reverse. The second layout is hidden either way.
                R.id.rbVehicleEffiencyKm -> {
                    if (buttonView.isChecked){
                        view!!.findViewById<ConstraintLayout>(R.id.llVehicleEffiencyKm).visibility = View.VISIBLE
                        view!!.findViewById<LinearLayout>(R.id.llVehcicleEfi).visibility = View.GONE
                        view!!.findViewById<FrameLayout>(R.id.llVehicleDeffKmNoData).visibility = View.GONE
                    }else{
                        view!!.findViewById<ConstraintLayout>(R.id.llVehicleEffiencyKm).visibility = View.GONE
                        view!!.findViewById<LinearLayout>(R.id.llVehcicleEfi).visibility = View.GONE
                        view!!.findViewById<FrameLayout>(R.id.llVehicleDeffKmNoData).visibility = View.VISIBLE
                    }
                    resetCheck2()
                }

                R.id.rbTPCV -> {
                    if (buttonView.isChecked){
                        view!!.findViewById<ConstraintLayout>(R.id.llTPCV1).visibility = View.VISIBLE
                        view!!.findViewById<LinearLayout>(R.id.llTPCV2).visibility = View.GONE
                        view!!.findViewById<FrameLayout>(R.id.llTPCVNoData).visibility = View.GONE

                    }else{
                        view!!.findViewById<ConstraintLayout>(R.id.llTPCV1).visibility = View.GONE
                        view!!.findViewById<LinearLayout>(R.id.llTPCV2).visibility = View.GONE
                        view!!.findViewById<FrameLayout>(R.id.llTPCVNoData).visibility = View.VISIBLE
                    }
                    resetCheck6()
                }

                R.id.rbRE -> {
                    if (buttonView.isChecked){
                        view!!.findViewById<ConstraintLayout>(R.id.llRE1).visibility = View.VISIBLE
                        view!!.findViewById<LinearLayout>(R.id.llRE2).visibility = View.GONE
                        view!!.findViewById<FrameLayout>(R.id.llRENoData).visibility = View.GONE
                    }else{
                        view!!.findViewById<ConstraintLayout>(R.id.llRE1).visibility = View.GONE
                        view!!.findViewById<LinearLayout>(R.id.llRE2).visibility = View.GONE
                        view!!.findViewById<FrameLayout>(R.id.llRENoData).visibility = View.VISIBLE
                    }
                    resetCheck7()
                }

                R.id.rbHAPC-> {
                    if (buttonView.isChecked){
                        view!!.findViewById<ConstraintLayout>(R.id.llHAPC1).visibility = View.VISIBLE
                        view!!.findViewById<LinearLayout>(R.id.llHAPC2).visibility = View.GONE
                        view!!.findViewById<FrameLayout>(R.id.llHAPCNoData).visibility = View.GONE
                    }else{
                        view!!.findViewById<ConstraintLayout>(R.id.llHAPC1).visibility = View.GONE
                        view!!.findViewById<LinearLayout>(R.id.llHAPC2).visibility = View.GONE
                        view!!.findViewById<FrameLayout>(R.id.llHAPCNoData).visibility = View.VISIBLE
                    }
                    resetCheck8()
                }

                R.id.rbPDV -> {
                    if (buttonView.isChecked){
                        view!!.findViewById<ConstraintLayout>(R.id.llPDV1).visibility = View.VISIBLE
                        view!!.findViewById<LinearLayout>(R.id.llPDV2).visibility = View.GONE
                        view!!.findViewById<FrameLayout>(R.id.llPDVNoData).visibility = View.GONE
                    }else{
                        view!!.findViewById<ConstraintLayout>(R.id.llPDV1).visibility = View.GONE
                        view!!.findViewById<LinearLayout>(R.id.llPDV2).visibility = View.GONE
                        view!!.findViewById<FrameLayout>(R.id.llPDVNoData).visibility = View.VISIBLE
                    }
                    resetCheck9()
                }

                R.id.rbVCMP -> {
                    if (buttonView.isChecked){
                        view!!.findViewById<ConstraintLayout>(R.id.llVCMP1).visibility = View.VISIBLE
                        view!!.findViewById<LinearLayout>(R.id.llVCMP2).visibility = View.GONE
                        view!!.findViewById<FrameLayout>(R.id.llVCMPNoData).visibility = View.GONE
                    }else{
                        view!!.findViewById<ConstraintLayout>(R.id.llVCMP1).visibility = View.GONE
                        view!!.findViewById<LinearLayout>(R.id.llVCMP2).visibility = View.GONE
                        view!!.findViewById<FrameLayout>(R.id.llVCMPNoData).visibility = View.VISIBLE
                    }
                    resetCheck4()
                }

                R.id.rbAECV -> {
                    if (buttonView.isChecked){
                        view!!.findViewById<ConstraintLayout>(R.id.llAECV1).visibility = View.VISIBLE
                        view!!.findViewById<LinearLayout>(R.id.llAECV2).visibility = View.GONE
                        view!!.findViewById<FrameLayout>(R.id.llAECVNoData).visibility = View.GONE

                    }else{
                        view!!.findViewById<ConstraintLayout>(R.id.llAECV1).visibility = View.GONE
                        view!!.findViewById<LinearLayout>(R.id.llAECV2).visibility = View.GONE
                        view!!.findViewById<FrameLayout>(R.id.llAECVNoData).visibility = View.VISIBLE
                    }
                    resetCheck5()
                }

                R.id.rbTPCFV -> {
                    if (buttonView.isChecked){
                        view!!.findViewById<ConstraintLayout>(R.id.llTPC1).visibility = View.VISIBLE
                        view!!.findViewById<LinearLayout>(R.id.llTPC2).visibility = View.GONE
                        view!!.findViewById<FrameLayout>(R.id.llTPCNoData).visibility = View.GONE
                    }else{
                        view!!.findViewById<ConstraintLayout>(R.id.llTPC1).visibility = View.GONE
                        view!!.findViewById<LinearLayout>(R.id.llTPC2).visibility = View.GONE
                        view!!.findViewById<FrameLayout>(R.id.llTPCNoData).visibility = View.VISIBLE
                    }
                    resetCheck3()
                }

            }

            // This runs on both checking and unchecking, so an uncheck also requests data. A null
            // button matches no branch and loads nothing.
            expandList(buttonView?.id)
        }catch (ex: NullPointerException){

        }
        catch (ex: Exception){
            ex.printStackTrace()
        }
    }

    // Loads the pilot performance data for the chart of the given button
    private fun expandList(id: Int?){
        try{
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


}
