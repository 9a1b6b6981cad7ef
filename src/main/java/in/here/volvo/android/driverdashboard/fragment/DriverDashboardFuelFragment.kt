/*
 * Shows a driver's fuel productivity dashboard. It asks the host activity to fetch the data and
 * receives it back through driverDBProductivityResponseData. From the first three thresholds it
 * builds three band widths that drive three views: the colour of a round progress bar, a single
 * stacked bar, and dashed limit lines on a line chart of up to four detail points. The calls must
 * run in order: onAttach stores the activity, onCreateView sets the callback, and onViewCreated
 * finds the charts before it requests data. Every later step reads the stored response and band
 * fields, which each new response overwrites.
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

class DriverDashboardFuelFragment : Fragment(), DriverDBProductivityInterface {
    /**
     * Set only in onAttach, and only when the host is a DriverScoreDetailsActivity. onViewCreated
     * reads it, so any other host makes that read throw.
     */
    lateinit var driverScoreDetailsActivity: DriverScoreDetailsActivity
    /**
     * Always this fragment itself. It is passed to the activity as the callback for the dashboard
     * request.
     */
    lateinit var driverDBProductivityInterface: DriverDBProductivityInterface
    var fragView: View? = null
    private lateinit var sineChart1: LineChart
    /**
     * The last response received. setGraphData and the helpers it calls dereference it with !!, so
     * they run only after a response with a non-null responseObject.
     */
    var response: DriverDashboardProductivityDetailResponse? = null

    /**
     * val1 to val3 are band widths, not cumulative maxima. Threshold maxima of 40, 70 and 100 give
     * 40, 30 and 30, which sum to the 0..100 axis range both charts use.
     */
    var val1:Float = 0F
    var val2:Float = 0F
    var val3:Float = 0F
    lateinit var barChart1:BarChart
    var currentGraphIndex = 0

    /**
     * Plotted values and their x labels, paired by index and capped at four.
     * preProcessSineWaveData rebuilds both lists on each response.
     */
    var thresValList : ArrayList<Float> = ArrayList()
    var threshLabelList : ArrayList<String> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        fragView = inflater.inflate(R.layout.fragment_driver_perform_sr, container, false)
        // Lets onViewCreated pass the fragment as the response callback.
        driverDBProductivityInterface = this
        return fragView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setVehicleCatSpinner()
        requireView().findViewById<LinearLayout>(R.id.proPilotLayout).visibility = View.GONE

        // The charts are looked up before the request is made, so the response callback can use
        // these lateinit fields.
        barChart1 = fragView!!.findViewById<BarChart>(R.id.barChart1)
        sineChart1 = fragView!!.findViewById<LineChart>(R.id.sineChart1)

        // The reply comes back through driverDBProductivityResponseData on this fragment.
        driverScoreDetailsActivity.APIToGetDashboardDetails(1,driverDBProductivityInterface);
    }

    /*Set spinner data*/
    private fun setVehicleCatSpinner() {
        // The spinner offers one entry, and its listener below does nothing, so selecting it has
        // no effect.
        val items = arrayOf<String>(resources.getString(R.string.txt_all_veh))

        // This is null when the fragment has no activity, and the safe calls then leave the
        // spinner without an adapter.
        val adapter = activity?.let { ArrayAdapter<String>(it, R.layout.spinner_list, items) }
        adapter?.setDropDownViewResource(R.layout.spinner_list)

        requireView().findViewById<AppCompatSpinner>(R.id.vehicle_spinner)?.adapter = adapter

        requireView().findViewById<AppCompatSpinner>(R.id.vehicle_spinner)?.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    adapterView: AdapterView<*>,
                    view: View,
                    position: Int,
                    id: Long
                ) {
                }
                override fun onNothingSelected(adapterView: AdapterView<*>) {}
            }
    }

    /**
     * A response with no responseObject only shows its message in a toast and draws nothing.
     */
    override fun driverDBProductivityResponseData(data: DriverDashboardProductivityDetailResponse) {
        this.response = data
        if (response != null) {
            if (response!!.responseObject != null) {
                setGraphData()
            } else {
                Toast.makeText(context as DriverScoreDetailsActivity, response!!.message, Toast.LENGTH_LONG)
                    .show()
            }
        }
    }

    private fun setGraphData(){
        // The response must carry productivityServiceResponse, graphThreshold with at least three
        // entries, and graphHeader, or the !! and index reads below throw.
        var data = response!!.responseObject!!.productivityServiceResponse!!.graphThreshold
        var headerData = response!!.responseObject!!.productivityServiceResponse!!.graphHeader


        // A band is set only when the entry's id matches its position. Otherwise it keeps its
        // earlier value, which is 0 or the value from the previous response.
        if(data!!.get(0)!!.id == 1){
            val1 = data.get(0)!!.maxValue
        }
        if(data.get(1)!!.id == 2){
            val2 = data.get(1)!!.maxValue - val1
        }
        if(data.get(2)!!.id == 3){
            val3 = data.get(2)!!.maxValue - (val1 + val2)
        }

        //Set header
        requireView().findViewById<AppCompatTextView>(R.id.tvRoomPerc).text =
            headerData!!.performancePeriod

        // A value that is present but not numeric makes toFloat throw here.
        val g = if (headerData.value.isNullOrEmpty()) 0f else headerData.value!!.toFloat()
        if (headerData.value.isNullOrEmpty()) {
            requireView().findViewById<AppCompatTextView>(R.id.tvProgress).text = "0"

        } else {
            requireView().findViewById<AppCompatTextView>(R.id.tvProgress).text =
                headerData.value
        }

        // Picks the band that holds g. With bands 40, 30 and 30, g = 55 fails the first test and
        // passes the second, so the bar shows 55 in colour 1. A value above 100 falls to the grey
        // branch with progress 0. A negative value lands in the first branch.
        if (g <= val1) {
            requireView().findViewById<ProgressBar>(R.id.roundedProgress)
                .setProgress(Math.round(g));
            // Colours 0 to 2 are the same ones used, in stack order, for the stacked bar's
            // segments.
            requireView().findViewById<ProgressBar>(R.id.roundedProgress).progressTintList =
                ColorStateList.valueOf(AppHelperMethod.getColors(context)[0])
        } else  if (g <= val1 + val2 && g > val1) {
            requireView().findViewById<ProgressBar>(R.id.roundedProgress)
                .setProgress(Math.round(g));
            requireView().findViewById<ProgressBar>(R.id.roundedProgress).progressTintList =
                ColorStateList.valueOf(AppHelperMethod.getColors(context)[1])
        } else if (g <= val1 + val2 + val3 && g > val1 + val2 ) {
            requireView().findViewById<ProgressBar>(R.id.roundedProgress)
                .setProgress(Math.round(g));
            requireView().findViewById<ProgressBar>(R.id.roundedProgress).progressTintList =
                ColorStateList.valueOf(AppHelperMethod.getColors(context)[2])
        } else {
            requireView().findViewById<ProgressBar>(R.id.roundedProgress).setProgress(0);
            requireView().findViewById<ProgressBar>(R.id.roundedProgress).progressTintList = ColorStateList.valueOf(Color.parseColor("#ededed"))
        }

        //Set Stack Data for Stack GrafH
        convertParseJson()


        // Set Sine Wave data
        preProcessSineWaveData()
    }

    /**
     * On this path the list always has at least three entries, because setGraphData has already
     * read indexes 0 to 2.
     */
    private fun convertParseJson() {
        var data = response!!.responseObject!!.productivityServiceResponse!!.graphThreshold
        if(data!!.size>0){
            initStackGaph()
        }
    }

    //Stack graph
    private fun initStackGaph() {

        barChart1.description.isEnabled = false
        barChart1.setMaxVisibleValueCount(100)
        barChart1.setPinchZoom(false)
        barChart1.setDrawGridBackground(false)
        barChart1.setDrawBarShadow(false)
        barChart1.setDrawValueAboveBar(false)
        barChart1.setHighlightFullBarEnabled(false)
        barChart1.legend.isEnabled = false
        barChart1.axisLeft.setDrawLabels(false)
        barChart1.axisLeft.setDrawGridLines(false)
        barChart1.axisLeft.setDrawAxisLine(false)
        barChart1.axisRight.setDrawLabels(false)
        barChart1.axisRight.setDrawGridLines(false)
        barChart1.axisRight.setDrawAxisLine(false)


        // fix the y range to 0..100
        val leftAxis: YAxis =  barChart1.getAxisLeft()
        // A fixed 0..100 range lets three bands that sum to 100 fill the bar exactly.
        leftAxis.axisMinimum = 0f
        leftAxis.axisMaximum = 100f

        val rightAxis: YAxis =  barChart1.getAxisRight()
        rightAxis.isEnabled = false

        val xLabels: XAxis =  barChart1.getXAxis()
        xLabels.position = XAxis.XAxisPosition.BOTTOM
        xLabels.setDrawLabels(false)
        xLabels.setDrawGridLines(false)
        xLabels.axisLineWidth = 2F

        setStackData(1, 100)
    }

    //Set  Data & update
    private fun setStackData(barCount: Int = 0, maxVal: Int = 0) {
        val yVals1 = java.util.ArrayList<BarEntry>()
        // One bar at x 0, stacked from the bottom as val1, val2 and val3.
        yVals1.add(BarEntry(0f, floatArrayOf(val1,val2,val3)))

        // On later responses the existing data set is reused. Its values are replaced, and both
        // notifications make the chart recompute its bounds before the redraw.
        if ( barChart1.getData() != null &&  barChart1.getData().getDataSetCount() > 0) {
            val set1 =  barChart1.getData().getDataSetByIndex(0) as BarDataSet
            set1.setValues(yVals1)
            barChart1.getData().notifyDataChanged()
            barChart1.notifyDataSetChanged()
        } else {
            val set1 = BarDataSet(yVals1, "")

            set1.setDrawIcons(false)
            // The colours are spread as varargs, one per stacked segment in order.
            set1.setColors(
                *AppHelperMethod.getColors(context)
            )
            set1.setStackLabels(arrayOf("green", "yello","red"))

            val dataSets = java.util.ArrayList<IBarDataSet>()
            dataSets.add(set1)

            val data = BarData(dataSets)
            // Transparent value text hides the numbers on each segment.
            data.setValueTextColor(android.graphics.Color.TRANSPARENT)

            barChart1.setData(data)
        }

        barChart1.setFitBars(true)
        barChart1.invalidate()
    }

    /**
     * The detail points are joined in threshold order: all of the first threshold's bodies, then
     * the second's, then the third's.
     */
    private fun preProcessSineWaveData(index: Int = 0) {
        var data = response!!.responseObject!!.productivityServiceResponse!!.graphThreshold

        threshLabelList.clear()
        thresValList.clear()

        // clear removes the chart's data, so setData later always builds a new data set.
        sineChart1.invalidate()
        sineChart1.clear()

        var labelArry: ArrayList<String> = ArrayList()
        var perValue: ArrayList<Float> = ArrayList()

        val firstThreshold = data!!.get(0)
        val firstBodies = firstThreshold?.graphDetailsBodies

        val secondThreshold = data.get(1)
        val secondBodies = secondThreshold?.graphDetailsBodies

        val thirdThreshold = data.get(2)
        val thirdBodies = thirdThreshold?.graphDetailsBodies

        // Null body lists are skipped. With two bodies in the first threshold, three in the second
        // and none in the third, the list holds five entries, and the four plotted are both from
        // the first plus the first two from the second.
        val listval: ArrayList<GraphDetailsBody?> = ArrayList()
        firstBodies?.let { listval.addAll(it) }
        secondBodies?.let { listval.addAll(it) }
        thirdBodies?.let { listval.addAll(it) }

        try {
            for (index in 0 until listval.size) {
                try {
                    // An entry whose value is missing or not numeric, or whose period is
                    // missing, is skipped, so values and labels stay paired.
                    val pointValue = listval.get(index)!!.value!!.toFloat()
                    val pointLabel = AppHelperMethod.preProcessXLabel(listval.get(index)!!.performancePeriod!!)
                    perValue.add(pointValue)
                    labelArry.add(pointLabel)
                } catch (e: Exception) {
                }
            }
        } catch (e: Exception) {
        }
        try {
            // Only the first four points and labels are plotted. If this throws, both lists
            // stay empty from the clear above, and the chart gets no points.
            threshLabelList = ArrayList(labelArry.take(4))
            // Only the first four points and labels are kept.
            thresValList = ArrayList(perValue.take(4))
        } catch (e: Exception){

        }
        // initGraph reads the lists built above, so it must run after them.
        initGraph()
    }

    //Sine wave graph
    private fun initGraph(index: Int = 0) {
        //Set xAxis
        sineChart1.xAxis.spaceMin = 0.3f;
        // Padding on both ends of the x axis keeps the first and last points off the chart edges.
        sineChart1.xAxis.spaceMax = 0.3f;

        // no description text
        sineChart1.description.isEnabled = false

        // enable touch gestures
        sineChart1.setTouchEnabled(true)

        // enable scaling and dragging
        sineChart1.dragDecelerationFrictionCoef = 0.9f
        sineChart1.isDragEnabled = true
        sineChart1.setScaleEnabled(true)
        sineChart1.setDrawGridBackground(false)
        sineChart1.isHighlightPerDragEnabled = true

        // hide y labels and set a white background
        sineChart1.axisLeft.setDrawLabels(false)
        sineChart1.axisRight.setDrawLabels(false)
        sineChart1.setPinchZoom(true)
        sineChart1.setBackgroundColor(Color.WHITE)


        // The line is drawn left to right over 1500 ms.
        sineChart1.animateX(1500)

        val xAxis = sineChart1.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.textSize = 9f
        xAxis.textColor = Color.GRAY
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(true)
        xAxis.axisLineWidth = 2F
        xAxis.setDrawLabels(true)
        xAxis.isGranularityEnabled = true
        xAxis.granularity = 1f
        // The formatter maps x index i to label i. With granularity 1 there is at most one label
        // per point.
        xAxis.valueFormatter = IndexAxisValueFormatter(threshLabelList.toTypedArray())

        val trans = sineChart1.getViewPortHandler()
        val leftAxis = sineChart1.getXAxis()
        val yAxis = sineChart1.getTransformer(YAxis.AxisDependency.LEFT)
        // The default x-axis renderer is replaced by one built from the chart's viewport handler,
        // its x axis and its left-axis transformer.
        sineChart1.setXAxisRenderer(CustomXAxisRenderer(trans, leftAxis, yAxis))
        // The extra offsets add 4 on the right and 16 at the bottom, around the custom labels.
        sineChart1.setExtraOffsets(0f, 0f, 4f, 16f)


        val leftAxisY = sineChart1.axisLeft
        leftAxisY.textColor = Color.WHITE
        leftAxisY.setDrawGridLines(false)
        leftAxisY.setDrawGridLinesBehindData(true)
        leftAxisY.setDrawAxisLine(false)
        leftAxisY.enableGridDashedLine(4f, 4f, 0F)
        // The y range is fixed at 0..100, so point heights line up with the band limit lines.
        leftAxisY.axisMaximum = 100F
        leftAxisY.axisMinimum = 0F
        leftAxisY.granularity = 1f

        val rightAxisY = sineChart1.axisRight
        rightAxisY.textColor = Color.WHITE
        leftAxisY.setDrawGridLinesBehindData(true)
        rightAxisY.setDrawGridLines(false)
        rightAxisY.setDrawAxisLine(false)
        rightAxisY.enableGridDashedLine(4f, 4f, 0F)
        rightAxisY.axisMaximum = 100F
        rightAxisY.axisMinimum = 0F
        leftAxisY.granularity = 1f

        // The limit lines sit at the cumulative band boundaries, at 40 and 70 for bands 40, 30 and
        // 30.
        val ll1 = LimitLine(val1, "")
        ll1.lineColor = Color.LTGRAY
        ll1.lineWidth = 1F
        ll1.enableDashedLine(4f, 4f, 0F)

        val ll2 = LimitLine(val1+val2, "")
        ll2.lineColor = Color.LTGRAY
        ll2.lineWidth = 1F
        ll2.enableDashedLine(4f, 4f, 0F)

        // The lines go on the left axis, which the data set is bound to.
        leftAxisY.addLimitLine(ll1)
        leftAxisY.addLimitLine(ll2)

        // setData must run first, because the loop below reads sineChart1.data.
        setData()

        // Each set's mode is flipped. A newly built set starts in the library's default linear
        // mode, so it is drawn as a cubic curve.
        for (set in sineChart1.data.dataSets)
            (set as LineDataSet).mode = if (set.mode == LineDataSet.Mode.CUBIC_BEZIER) LineDataSet.Mode.LINEAR else LineDataSet.Mode.CUBIC_BEZIER

        sineChart1.invalidate()
    }

    private fun setData() {
        val chartNewEntry = ArrayList<Entry>()

        // The x value is the list index, which pairs each point with the label at the same index.
        for (i in thresValList.indices) {
            chartNewEntry.add(
                Entry(
                    i.toFloat(),
                    thresValList[i]
                )
            )
        }


        // After the clear in preProcessSineWaveData the chart has no data, so this reuse branch is
        // not reached on that path.
        if (sineChart1.data != null && sineChart1.data.dataSetCount > 0) {

            val set1 = sineChart1.data.getDataSetByIndex(0) as LineDataSet
            set1.values = chartNewEntry
            sineChart1.data.notifyDataChanged()
            sineChart1.notifyDataSetChanged()

        } else {

            val set1: LineDataSet

            set1 = LineDataSet(chartNewEntry, "")

            sineChart1.legend.isEnabled = false
            // grey line and points
            set1.axisDependency = YAxis.AxisDependency.LEFT
            set1.color = Color.parseColor("#81899C")
            set1.setCircleColor(Color.parseColor("#81899C"))

            // line thickness and point size
            set1.lineWidth = 2f
            // A hole of radius 5 inside a circle of radius 8 draws each point as a ring 3 units
            // wide.
            set1.circleHoleRadius = 5f
            set1.circleRadius = 8f;

            set1.fillAlpha = 65
            set1.fillColor = ColorTemplate.getHoloBlue()

            set1.highLightColor = Color.rgb(244, 117, 117)


            set1.setDrawCircleHole(true);
            set1.circleHoleColor = Color.WHITE
            set1.calcMinMaxY(0f, 100f)

            // create a data object with the data sets
            val data = LineData(set1)
            data.setValueTextColor(Color.parseColor("#083A81"))
            data.setValueTextSize(9f)
            // Point values are labelled with two decimal places.
            data.setValueFormatter(DefaultValueFormatter(2))

            // set data
            sineChart1.data = data

        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Any other host leaves driverScoreDetailsActivity uninitialised.
        if (activity is DriverScoreDetailsActivity) {
            driverScoreDetailsActivity = activity
        }
    }
}
