/*
 * Shows one driver productivity metric as a tinted progress ring, a single stacked bar of three
 * threshold bands, and a line chart of up to four recent points. The fragment asks its host
 * activity to fetch the data and passes itself as the callback. The reply comes back through
 * driverDBProductivityResponseData, which runs setGraphData. That method fills val1–val3, then
 * builds the bar chart and then the line lists and chart. The chart methods read those shared
 * fields, so they must run after them. onAttach must set driverScoreDetailsActivity before
 * onViewCreated uses it.
 */
package `in`.here.volvo.android.driverdashboard.fragment

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.DefaultValueFormatter
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.utils.ColorTemplate

import `in`.here.volvo.android.R
import `in`.here.volvo.android.driverdashboard.activity.DriverDBProductivityInterface
import `in`.here.volvo.android.driverdashboard.activity.DriverScoreDetailsActivity
import `in`.here.volvo.android.model.DriverDashboardProductivityDetailResponse
import `in`.here.volvo.android.model.GraphDetailsBody
import `in`.here.volvo.android.productivityservices.utils.AppHelperMethod
import `in`.here.volvo.android.utils.CustomXAxisRenderer

/**
 * Implements the productivity callback interface itself, so the host activity hands fetched data
 * straight back to this fragment.
 */
class DriverDashboardTripFragment : Fragment(), DriverDBProductivityInterface {
    /**
     * Set only in onAttach, and only when the host is a DriverScoreDetailsActivity; under any
     * other host, reading it in onViewCreated throws because the property is lateinit.
     */
    lateinit var driverScoreDetailsActivity: DriverScoreDetailsActivity
    /**
     * Holds this fragment once onCreateView runs; it is the callback passed to the activity's
     * fetch.
     */
    lateinit var driverDBProductivityInterface : DriverDBProductivityInterface
    /**
     * Root view returned from onCreateView; onViewCreated reads it with !! to find both charts.
     */
    var fragView: View? = null
    /**
     * Latest response from the callback; setGraphData and the chart helpers dereference it with
     * !!, so they run only after it is stored with a non-null responseObject.
     */
    var response : DriverDashboardProductivityDetailResponse? = null
    private lateinit var sineChart1: LineChart
    lateinit var barChart1: BarChart
    var currentGraphIndex = 0

    /**
     * val1 is the upper bound of the first band, while val2 and val3 are the widths of the next
     * two, so val1 and val1+val2 are the band boundaries. For maxValues 40, 70 and 100 they become
     * 40, 30 and 30.
     */
    var val1 = 0F
    var val2 = 0F
    var val3 = 0F

    //sine wave line graph
    var thresValList: ArrayList<Float> = arrayListOf()
    /**
     * At most four x-axis labels and y-values for the line chart, index-aligned;
     * preProcessSineWaveData replaces both lists on each run.
     */
    var threshLabelList: ArrayList<String> = arrayListOf()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching, since the fragment manager adds the returned view to the
        // container.
        fragView = inflater.inflate(R.layout.fragment_driver_perform_sr, container, false)
        driverDBProductivityInterface = this
        return fragView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here rather than in onCreateView because it uses requireView(), which needs the
        // view onCreateView returned.
        setVehicleCatSpinner()
        requireView().findViewById<LinearLayout>(R.id.proPilotLayout).visibility = View.GONE

        // Both charts are bound before the request below, because the callback draws into them.
        barChart1 = fragView!!.findViewById(R.id.barChart1)
        sineChart1 = fragView!!.findViewById(R.id.sineChart1)
        // The result arrives asynchronously through driverDBProductivityResponseData on this
        // fragment.
        driverScoreDetailsActivity.APIToGetDashboardDetails(2,driverDBProductivityInterface)
    }

    private fun setVehicleCatSpinner(){
        // The spinner gets one fixed option, and its selection handlers below do nothing.
        val options = arrayOf(resources.getString(R.string.txt_all_veh))

        // If the fragment is detached, activity is null, the adapter stays null and the spinner
        // gets no entries.
        val arrayAdapter: ArrayAdapter<*>? = activity?.let {
            ArrayAdapter(it, R.layout.spinner_list, options)
        }
        arrayAdapter?.setDropDownViewResource(R.layout.spinner_list)
        requireView().findViewById<AppCompatSpinner>(R.id.vehicle_spinner)
            ?.setAdapter(arrayAdapter)
        requireView().findViewById<AppCompatSpinner>(R.id.vehicle_spinner)?.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View,
                    selPosition: Int,
                    id: Long
                ) { }
                override fun onNothingSelected(parent: AdapterView<*>) {
                }
            }
    }
    /**
     * A response with a responseObject is drawn; otherwise its message is shown in a toast, which
     * casts the context to DriverScoreDetailsActivity.
     */
    override fun driverDBProductivityResponseData(data: DriverDashboardProductivityDetailResponse) {
        this.response = data
        if(data.responseObject!= null){
            setGraphData()
        }else{
            Toast.makeText(context as DriverScoreDetailsActivity,
                this.response!!.message, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Needs at least three graphThreshold entries, because indexes 0–2 are read directly; fewer
     * throws IndexOutOfBoundsException.
     */
    private fun setGraphData(){

        val graphThresholdList = response!!.responseObject!!.productivityServiceResponse!!.graphThreshold
        val graphHeader = response!!.responseObject!!.productivityServiceResponse!!.graphHeader


        // Each band is taken only when the entry at that position has the expected id; otherwise
        // that field keeps its previous value, which is 0 before the first load.
        if (graphThresholdList!![0]!!.id == 1) {
            val1 = graphThresholdList[0]!!.maxValue
        }
        if (graphThresholdList[1]!!.id == 2) {
            val2 = graphThresholdList[1]!!.maxValue - val1
        }
        if (graphThresholdList[2]!!.id == 3) {
            // width of the third band: its maximum minus both lower bands
            val3 = graphThresholdList[2]!!.maxValue - (val1 + val2)
        }
        // The header's performancePeriod fills the percentage text, and its value fills the
        // progress text below.
        requireView().findViewById<AppCompatTextView>(R.id.tvRoomPerc)
            .text = graphHeader!!.performancePeriod

        // A null or empty value counts as 0. A non-numeric string makes toFloat throw
        // NumberFormatException.
        val  valu = if (graphHeader.value.isNullOrEmpty()) 0f else graphHeader.value!!.toFloat()

        if(graphHeader.value.isNullOrEmpty()){
            requireView().findViewById<AppCompatTextView>(R.id.tvProgress).text = "0"
        }else{
            requireView().findViewById<AppCompatTextView>(R.id.tvProgress)
                .text = graphHeader.value

        }

        // Picks the band the value falls in, and the ring's tint takes that band's position in
        // getColors. With bands 40/30/30, a value of 55 lands in the second branch: progress 55,
        // colour index 1. Values at or below val1, including negatives, take the first branch.
        if (valu <= val1) {
            requireView().findViewById<ProgressBar>(R.id.roundedProgress).progress = Math.round(valu)
            requireView().findViewById<ProgressBar>(R.id.roundedProgress).progressTintList = ColorStateList.valueOf(AppHelperMethod.getColors(context)[0])
        }else
        if( valu <= (val1+val2) && valu > val1){
            requireView().findViewById<ProgressBar>(R.id.roundedProgress).progress = Math.round(valu)
            requireView().findViewById<ProgressBar>(R.id.roundedProgress).progressTintList = ColorStateList.valueOf(AppHelperMethod.getColors(context)[1])
        }
        else if( valu <= (val1+val2+val3) && valu > (val1+val2)){
            requireView().findViewById<ProgressBar>(R.id.roundedProgress).progress = Math.round(valu)
            requireView().findViewById<ProgressBar>(R.id.roundedProgress).progressTintList = ColorStateList.valueOf(AppHelperMethod.getColors(context)[2])
        }
        else{
            // A value above val1+val2+val3 empties the ring and gives it a fixed neutral tint.
            requireView().findViewById<ProgressBar>(R.id.roundedProgress).progress = 0
            requireView().findViewById<ProgressBar>(R.id.roundedProgress).progressTintList = ColorStateList.valueOf(Color.parseColor("#ededed"))
        }

            // The bar chart is built before the line chart; both read val1–val3 set above.
            convertParseJson()
            preProcessSineWaveData()

    }

    /**
     * Builds the stacked bar only when the threshold list is non-empty.
     */
    private fun convertParseJson(){
        val graphThresholdList = response!!.responseObject!!.productivityServiceResponse!!.graphThreshold
        if (graphThresholdList!!.size > 0) {
            initStackGaph()
        }
    }

    /**
     * Hides the description, legend, grid and axis labels, leaving only the bottom x-axis line.
     * The left axis is fixed at 0–100, so the stack reaches the top when the third band's maxValue
     * is 100.
     */
    private fun initStackGaph(){
        barChart1.description.isEnabled = false
        barChart1.setMaxVisibleValueCount(100)
        barChart1.setPinchZoom(false)
        barChart1.setDrawGridBackground(false)
        barChart1.setDrawBarShadow(false)
        barChart1.setDrawValueAboveBar(false)
        barChart1.isHighlightFullBarEnabled = false

        val l = barChart1.legend
        l.isEnabled = false

        val leftAxis = barChart1.axisLeft
        leftAxis.setDrawLabels(false)
        leftAxis.setDrawGridLines(false)
        leftAxis.setDrawAxisLine(false)
        val rightAxis = barChart1.axisRight
        rightAxis.setDrawLabels(false)
        rightAxis.setDrawGridLines(false)
        rightAxis.setDrawAxisLine(false)

        leftAxis.axisMinimum = 0f
        leftAxis.axisMaximum = 100f
        barChart1.axisRight.isEnabled = false
        val xLabels = barChart1.xAxis
        xLabels.position = XAxis.XAxisPosition.BOTTOM
        xLabels.setDrawLabels(false)
        xLabels.setDrawGridLines(false)
        xLabels.axisLineWidth = 2f

        setStackData(1, 100)
    }

    /**
     * Draws one BarEntry at x=0 whose stack segments are val1, val2 and val3 in order.
     */
    private fun setStackData(count: Int, range: Int) {
        val values = ArrayList<BarEntry>()
        values.add(BarEntry(0f , floatArrayOf(val1,val2,val3)))

        // On a later call the existing dataset's values are replaced and both the data and the
        // chart are notified, so colours and settings stay.
        if (barChart1.data != null && barChart1.data!!.dataSetCount > 0) {
            val set1 = barChart1.data!!.getDataSetByIndex(0) as BarDataSet
            set1.values = values
            barChart1.data!!.notifyDataChanged()
            barChart1.notifyDataSetChanged()
        } else {
            val set1: BarDataSet
            set1 = BarDataSet(values, "")
            set1.setDrawIcons(false)
            // Segment colours come from getColors in the same order as the three bands, matching
            // the ring's tints.
            set1.setColors(*AppHelperMethod.getColors(context))
            set1.stackLabels = arrayOf("green","yello","red")
           val dataSets = ArrayList<IBarDataSet>()
            dataSets.add(set1)
            val data = BarData(dataSets)
            // Value text is transparent, so segment numbers are not drawn on the bar.
            data.setValueTextColor(Color.TRANSPARENT)
            barChart1.data = data
        }

        // setFitBars pads the x-axis so the single bar is not cut off at the edges.
        barChart1.setFitBars(true)
        barChart1.invalidate()
    }
    /**
     * Clears the previous points and the chart, then joins the detail bodies of thresholds 0, 1
     * and 2 in that order. It keeps the first four entries that parse.
     */
    private fun preProcessSineWaveData(index : Int = 0){

        val graphThresholdList = response!!.responseObject!!.productivityServiceResponse!!.graphThreshold
        threshLabelList.clear()
        thresValList.clear()
        sineChart1.invalidate()
        sineChart1.clear()
        // Local lists collect value/label pairs; a pair is added only after both parts parse,
        // keeping the two lists index-aligned.
        val threshDetailList: ArrayList<String> = arrayListOf()
        val threshValList: ArrayList<Float> = arrayListOf()

        val threshold1graphDetailsBodies =
            graphThresholdList!![0]?.graphDetailsBodies
        val threshold2graphDetailsBodies =
            graphThresholdList!![1]?.graphDetailsBodies
        val threshold3graphDetailsBodies =
            graphThresholdList!![2]?.graphDetailsBodies


        // Null body lists are skipped, so a missing threshold adds nothing.
        var totalThresholInponerList = ArrayList<Any?>()
        threshold1graphDetailsBodies?.let { totalThresholInponerList.addAll(it) }
        threshold2graphDetailsBodies?.let { totalThresholInponerList.addAll(it) }
        threshold3graphDetailsBodies?.let { totalThresholInponerList.addAll(it) }





        // Entries with a null value or performancePeriod, a non-numeric value, or a
        // non-GraphDetailsBody element are skipped silently. For example, bodies of sizes 2, 3 and
        // 1 with one null value give five points, and take(4) then keeps the first four.
        for (i in 0 until totalThresholInponerList.size) {
            try {
                val pointVal = (totalThresholInponerList[i] as GraphDetailsBody).value!!.toFloat()
                val pointLabel = AppHelperMethod.preProcessXLabel((totalThresholInponerList[i] as GraphDetailsBody).performancePeriod!!)
                threshValList.add(pointVal)
                threshDetailList.add(pointLabel)
            } catch (e: Exception) {
            }
        }
        try {
            // take(4) returns fewer items when fewer parsed; an empty result gives a chart with no
            // points.
            threshLabelList = ArrayList(threshDetailList.take(4))
            thresValList = ArrayList(threshValList.take(4))
        } catch (e: Exception) {
        }

        initGraph()

    }
    /**
     * Configures the line chart, adds band limit lines, loads data through setData, then sets the
     * curve mode.
     */
    private fun initGraph(index : Int = 0) {

        sineChart1.description.isEnabled = false

        // Padding of 0.3 on each side keeps the first and last circles clear of the chart edges.
        sineChart1.xAxis.run {
            spaceMin = 0.3f
            spaceMax = 0.3f
        }
        // enable touch gestures
        sineChart1.setTouchEnabled(true)

        // enable scaling and dragging
        sineChart1.dragDecelerationFrictionCoef = 0.9f
        sineChart1.setDragEnabled(true)
        sineChart1.setScaleEnabled(true)
        sineChart1.setDrawGridBackground(false)
        sineChart1.isHighlightPerDragEnabled = true



        sineChart1.axisLeft.setDrawLabels(false)
        sineChart1.axisRight.setDrawLabels(false)

        sineChart1.setPinchZoom(true)
        // set an alternative background color
        sineChart1.setBackgroundColor(Color.WHITE)

        sineChart1.animateX(1500)

        val xAxis = sineChart1.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM

        xAxis.textSize = 9f
        xAxis.textColor = Color.GRAY
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(true)
        xAxis.axisLineWidth = 2f
        xAxis.setDrawLabels(true)
        xAxis.isGranularityEnabled = true
        xAxis.granularity = 1f
        // IndexAxisValueFormatter maps x value i to threshLabelList[i], matching the x positions
        // that setData assigns.
        xAxis.valueFormatter = IndexAxisValueFormatter(threshLabelList.toTypedArray())

        // CustomXAxisRenderer draws the x labels using the left-axis transformer.
        sineChart1.setXAxisRenderer(CustomXAxisRenderer(sineChart1.viewPortHandler, sineChart1.xAxis, sineChart1.getTransformer(YAxis.AxisDependency.LEFT)))

        // The extra bottom offset leaves room beneath the axis for the labels.
        sineChart1.setExtraOffsets(0f, 0f, 4f, 16f)
        val leftAxis2 = sineChart1.axisLeft
        leftAxis2.textColor = Color.WHITE
        leftAxis2.setDrawGridLines(false)
        leftAxis2.setDrawGridLinesBehindData(true)
        leftAxis2.setDrawAxisLine(false)
        leftAxis2.enableGridDashedLine(4f, 4f, 0f)
        // Y is fixed to 0–100, matching the bar chart's scale, so the limit lines line up with the
        // bands.
        leftAxis2.axisMaximum = 100f
        leftAxis2.axisMinimum = 0f
        leftAxis2.granularity = 1f

        val rightAxis = sineChart1.axisRight
        rightAxis.textColor = Color.WHITE
        leftAxis2.setDrawGridLinesBehindData(true)
        rightAxis.setDrawGridLines(false)
        rightAxis.setDrawAxisLine(false)
        rightAxis.enableGridDashedLine(4f, 4f, 0f)
        rightAxis.axisMaximum = 100f // add max value
        rightAxis.axisMinimum = 0f
        leftAxis2.granularity = 1f

        // Dashed lines mark the band boundaries at val1 and val1+val2; for bands 40/30/30 they sit
        // at 40 and 70.
        val limitLine = LimitLine(val1,"")
        limitLine.lineColor = Color.LTGRAY
        limitLine.lineWidth = 1f
        limitLine.enableDashedLine(4f,4f,0f)
        val limitLine2 = LimitLine(val1+val2, "")
        limitLine2.lineColor = Color.LTGRAY
        limitLine2.lineWidth = 1f
        limitLine2.enableDashedLine(4f,4f,0f)
        leftAxis2.addLimitLine(limitLine)
        leftAxis2.addLimitLine(limitLine2)

        // Must come before the loop below, which dereferences sineChart1.data with !!.
        setData()

        // preProcessSineWaveData clears the chart, so setData always builds a new dataset; that
        // dataset starts LINEAR and this toggle makes it CUBIC_BEZIER.
        for (set in sineChart1.data!!.dataSets) {
            (set as LineDataSet).mode =
                if (set.mode == LineDataSet.Mode.CUBIC_BEZIER) LineDataSet.Mode.LINEAR else LineDataSet.Mode.CUBIC_BEZIER
        }

        sineChart1.invalidate()
    }
    /**
     * Builds one Entry per value, with x equal to its index and y equal to the value, so the
     * points line up with the index-based labels.
     */
    private fun setData(){

        val values = ArrayList<Entry>()
        val sizeOfValue = thresValList.size
        for (i in 0 until sizeOfValue) {
            val intoVal = thresValList[i]
            values.add(
                Entry(
                    i.toFloat(),
                    intoVal
                )
            )
        }
        var set1: LineDataSet?

        if (sineChart1.data != null && sineChart1.data!!.dataSetCount > 0) {
            set1 =
                sineChart1.data!!.getDataSetByIndex(0) as LineDataSet
            set1.values = values
            sineChart1.data!!.notifyDataChanged()
            sineChart1.notifyDataSetChanged()
        } else {
            // create a dataset and give it a type
            set1 = LineDataSet(values, "")
            sineChart1.legend.isEnabled = false
            set1.axisDependency = YAxis.AxisDependency.LEFT
            set1.color = Color.parseColor("#81899C")
            set1.setCircleColor(Color.parseColor("#81899C"))

            set1.lineWidth = 2f
            set1.circleRadius = 8f
            set1.circleHoleRadius = 5f
            set1.fillAlpha = 65
            set1.fillColor = ColorTemplate.getHoloBlue()
            set1.highLightColor = Color.rgb(244, 117, 117)
            set1.setDrawCircleHole(true)
            set1.circleHoleColor = Color.WHITE

            set1.calcMinMaxY(0f, 100f)
            // create a data object with the data sets
            val data = LineData(set1)
            data.setValueTextColor(Color.parseColor("#083A81"))
            data.setValueTextSize(9f)
            // Point values are printed with two decimal places.
            data.setValueFormatter(DefaultValueFormatter(2))
            // set data
            sineChart1.data = data
        }

    }

    /**
     * Stores the host only when it is a DriverScoreDetailsActivity; any other host leaves the
     * lateinit field unset.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        if(activity is DriverScoreDetailsActivity){
            driverScoreDetailsActivity = activity
        }
    }

}
