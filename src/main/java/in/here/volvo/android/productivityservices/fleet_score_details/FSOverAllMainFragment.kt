/*
 * Shows one fleet score from the response held by the host FleetScoreDetailsActivity as a tinted
 * circular progress bar, a single stacked bar of three threshold bands, and a line chart of up to
 * four weekly values. onViewCreated first turns the first three graphThreshold entries into band
 * widths val1..val3, then tints the progress bar by the band the header value falls in. It then
 * binds both charts, draws the stacked bar, and builds the weekly series that initGraph and
 * setData plot against limit lines at the band boundaries. Each onResume also triggers the
 * activity's VehicleUsageTrackerAPI call.
 */
package `in`.here.volvo.android.productivityservices.fleet_score_details

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.fragment.app.Fragment

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Legend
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
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.utils.ColorTemplate

import `in`.here.volvo.android.R
import `in`.here.volvo.android.productivityservices.fleet_score_details.model.FSOverAllMainResponse
import `in`.here.volvo.android.productivityservices.fleet_score_details.model.GraphDetailsBodiesItem
import `in`.here.volvo.android.productivityservices.utils.AppHelperMethod
import `in`.here.volvo.android.utils.CustomXAxisRenderer

import java.util.ArrayList

class FSOverAllMainFragment : Fragment() {

    var fragView: View? = null
    var response: FSOverAllMainResponse? = null
    /**
     * val1..val3 are band widths, not cumulative limits: maxima 40, 70, 100 give 40, 30, 30. A
     * width stays at its previous value, 0 at first, when the entry at that position has an
     * unexpected id.
     */
    var val1 = 0F
    var val2 = 0F
    var val3 = 0F
    /**
     * Filled only by preProcessSineWaveData with at most four items, and read by initGraph
     * (labels) and setData (values); index i in one list matches index i in the other.
     */
    var thresValList: ArrayList<Float> = ArrayList()
    var threshLabelList: ArrayList<String> = ArrayList()
    var currentGraphIndex = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        fragView = inflater.inflate(R.layout.fragment_main_fs_overall, container, false)
        return fragView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needs the host to be FleetScoreDetailsActivity with resp already filled; otherwise the
        // cast or one of the !! calls throws before anything is drawn.
        response = (activity as FleetScoreDetailsActivity).resp
        val gThType = response!!.responseObject!!.productivityServiceResponse!!.graphThreshold
        val gHType = response!!.responseObject!!.productivityServiceResponse!!.graphHeader
        // Reads positions 0, 1 and 2 directly, so a graphThreshold list shorter than three throws
        // here; each id check ties a position to its band.
        if (gThType!![0]!!.id == 1)
            val1 = gThType[0]!!.maxValue!!.toFloat()
        if (gThType[1]!!.id == 2)
            val2 = gThType[1]!!.maxValue!!.toFloat() - val1
        if (gThType[2]!!.id == 3)
            val3 = gThType[2]!!.maxValue!!.toFloat() - (val1 + val2)

        val tvRoomPerc = requireView().findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.tvRoomPerc)
        tvRoomPerc.text = gHType!!.performancePeriod;

        val tvProPilots =
            requireView().findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.tvProPiolotCount)
        tvProPilots.text = gHType.proPilots

        val value = gHType.value!!.toFloat()
        val tvProgress = requireView().findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.tvProgress)
        // Math.round on a Float rounds half up, so a header value of 67.5 is shown as 68.
        tvProgress.text = "" + Math.round(AppHelperMethod.checkNull(value.toString()).toFloat())

        // Picks the band for the header value: with widths 40/30/30, a value of 25 gets colour 0,
        // 55 gets colour 1 and 85 gets colour 2, each with progress set to the rounded value. A
        // value of 120 is above the last band, so it gets a grey tint and 0 progress.
        if (value <= val1) {
            requireView().findViewById<ProgressBar>(R.id.roundedProgress).setProgress(Math.round(value))
            requireView().findViewById<ProgressBar>(R.id.roundedProgress)
                .setProgressTintList(ColorStateList.valueOf(AppHelperMethod.getColors(context)[0]));
        } else {
            if (value <= val1 + val2 && value > val1) {
                requireView().findViewById<ProgressBar>(R.id.roundedProgress).setProgress(Math.round(value))
                requireView().findViewById<ProgressBar>(R.id.roundedProgress)
                    .setProgressTintList(ColorStateList.valueOf(AppHelperMethod.getColors(context)[1]));
            } else {
                if (value <= val1 + val2 + val3 && value > val1 + val2) {
                    requireView().findViewById<ProgressBar>(R.id.roundedProgress).setProgress(Math.round(value))
                    requireView().findViewById<ProgressBar>(R.id.roundedProgress)
                        .setProgressTintList(ColorStateList.valueOf(AppHelperMethod.getColors(context)[2]));
                } else {
                    requireView().findViewById<ProgressBar>(R.id.roundedProgress).setProgress(0)
                    requireView().findViewById<ProgressBar>(R.id.roundedProgress)
                        .setProgressTintList(ColorStateList.valueOf(Color.parseColor("#ededed")));
                }
            }
        }
        // Both charts must be bound here, before convertParseJson and preProcessSineWaveData,
        // because they are lateinit and reading them earlier throws
        // UninitializedPropertyAccessException.
        barChart1 = fragView!!.findViewById(R.id.barChart1)
        sineChart1 = fragView!!.findViewById(R.id.sineChart1)
        convertParseJson()
        preProcessSineWaveData()
    }


    private fun convertParseJson() {
        val gThType = response!!.responseObject!!.productivityServiceResponse!!.graphThreshold
        // The stacked bar is drawn only when at least one threshold entry exists.
        if (gThType!!.size > 0) {
            initStackGaph()
        }
    }

    lateinit var barChart1: BarChart

    /**
     * Sets up a bar chart that cannot be touched and has no legend, axis labels or grid, so only
     * the coloured stack and a 2px bottom axis line show.
     */
    private fun initStackGaph() {
        barChart1.setTouchEnabled(false)
        barChart1.description.isEnabled = false
        barChart1.setMaxVisibleValueCount(100)
        barChart1.setPinchZoom(false)
        barChart1.setDrawGridBackground(false)
        barChart1.setDrawBarShadow(false)
        barChart1.setDrawValueAboveBar(false)
        barChart1.setHighlightFullBarEnabled(false)
        val l: Legend = barChart1.getLegend()
        l.isEnabled = false
        val leftAxis: YAxis = barChart1.getAxisLeft()
        leftAxis.setDrawLabels(false)
        leftAxis.setDrawGridLines(false)
        leftAxis.setDrawAxisLine(false)
        val rightAxis: YAxis = barChart1.getAxisRight()
        rightAxis.setDrawLabels(false)
        rightAxis.setDrawGridLines(false)
        rightAxis.setDrawAxisLine(false)

        val axisLeft: YAxis = barChart1.getAxisLeft()
        // A fixed 0–100 range makes a stack whose widths sum to 100 fill the full height, so each
        // segment reads as a share of the scale.
        axisLeft.axisMinimum = 0f
        axisLeft.axisMaximum = 100f

        val axisRight: YAxis = barChart1.getAxisRight()
        axisRight.setEnabled(false)

        val xAxis: XAxis = barChart1.getXAxis()
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawLabels(false)
        xAxis.setDrawGridLines(false)
        xAxis.setAxisLineWidth(2f);


        setStackData(1, 100)
    }

    /**
     * Builds a single BarEntry at x = 0 that stacks val1, val2 and val3 in that order. On the
     * first call it creates a new data set. On later calls it swaps the values into the existing
     * set and notifies both the data and the chart so the bounds are recalculated.
     */
    private fun setStackData(count: Int = 0, range: Int = 0) {
        val values = ArrayList<BarEntry>()
        values.add(BarEntry(0f, floatArrayOf(val1, val2, val3)))

        if (barChart1.data != null && barChart1.data.dataSetCount > 0) {
            val set1 = barChart1.data.getDataSetByIndex(0) as BarDataSet
            set1.setValues(values)
            barChart1.data.notifyDataChanged()
            barChart1.notifyDataSetChanged()
        } else {
            val set1 = BarDataSet(values, "");
            set1.setDrawIcons(false)
            // Colour i from getColors goes to stack segment i, the same index the progress bar
            // uses for band i, so the two views agree.
            set1.setColors(*AppHelperMethod.getColors(context))
            set1.setStackLabels(arrayOf("green", "yello", "red"))
            val dataSets = ArrayList<IBarDataSet>()
            dataSets.add(set1)
            val data = BarData(dataSets)
            // Transparent value text hides the segment numbers while keeping the data set's own
            // settings.
            data.setValueTextColor(Color.TRANSPARENT)
            barChart1.setData(data)
        }
        barChart1.setFitBars(true)
        barChart1.invalidate()
    }

    /**
     * Merges the graphDetailsBodies of the three threshold entries into one list and orders it by
     * weekNo. It then turns each item into an x-label and a value, and keeps the first four for
     * the line chart.
     */
    private fun preProcessSineWaveData() {

        val gThType = response!!.responseObject!!.productivityServiceResponse!!.graphThreshold

        threshLabelList.clear()
        thresValList.clear()
        // After clear() the chart has no data, so setData always takes its creation branch and
        // builds a freshly styled data set.
        sineChart1.invalidate()
        sineChart1.clear()


        var weekList: MutableList<String> = ArrayList<String>()
        var valueList: MutableList<Float> = ArrayList<Float>()

        val firstList: List<GraphDetailsBodiesItem?>? = gThType!![0]?.graphDetailsBodies
        val secondList: List<GraphDetailsBodiesItem?>? = gThType[1]?.graphDetailsBodies
        val thirdList: List<GraphDetailsBodiesItem?>? = gThType[2]?.graphDetailsBodies

        val sumList = arrayListOf<GraphDetailsBodiesItem?>()
        if (firstList != null) {
            sumList.addAll(firstList)
        }
        if (secondList != null) {
            sumList.addAll(secondList)
        }
        if (thirdList != null) {
            sumList.addAll(thirdList)
        }


        var newList: List<GraphDetailsBodiesItem?>?
        try { newList = sumList.sortedWith(compareBy { it!!.weekNo }) } catch (e: java.lang.Exception) { newList = null }

        if (newList != null) {
            for (i in 0 until newList.size) {
                // An item with a missing or unparsable period or value is skipped. The label is
                // added only after its value succeeds, so weekList and valueList stay the same
                // length and aligned.
                try {
                    val week = AppHelperMethod.preProcessXLabel(newList[i]!!.performancePeriod!!)
                    valueList.add(newList[i]!!.value!!.toFloat())
                    weekList.add(week)
                } catch (e: Exception) {
                }
            }
        }

        // only the first four weeks are plotted
        try {
            // Because the list is already sorted, this keeps the four lowest weekNo values: weeks
            // 5, 2, 9, 1, 7 give 1, 2, 5, 7.
            threshLabelList = ArrayList(weekList.take(4))
            thresValList = ArrayList(valueList.take(4))
        }
        catch (e:Exception){}

        initGraph()
    }

    private lateinit var sineChart1: LineChart

    /**
     * Fixes both y axes to 0–100 with hidden labels, maps each x index to its week label, and adds
     * dashed limit lines at the band boundaries. It then fills the data through setData and
     * switches the line mode.
     */
    private fun initGraph() {
        // no description text
        sineChart1.description.isEnabled = false
        // enable touch gestures
        sineChart1.setTouchEnabled(true)
        sineChart1.dragDecelerationFrictionCoef = 0.9f
        sineChart1.isDragEnabled = false
        sineChart1.setScaleEnabled(false)
        sineChart1.setDrawGridBackground(false)
        sineChart1.highlightPerDragEnabled = true
        sineChart1.axisLeft.setDrawLabels(false)
        sineChart1.axisRight.setDrawLabels(false)
        // if disabled, scaling can be done on x- and y-axis separately
        sineChart1.setPinchZoom(false)
        sineChart1.setBackgroundColor(Color.WHITE)
        sineChart1.animateX(1500)
        val xAis: XAxis = sineChart1?.xAxis!!
        xAis.position = XAxis.XAxisPosition.BOTTOM
        xAis.textSize = 9f
        xAis.textColor = Color.GRAY
        xAis.setDrawGridLines(false)
        xAis.setDrawAxisLine(true)
        xAis.axisLineWidth = 2f
        xAis.setDrawLabels(true)

            xAis.granularity = 1f
            xAis.isGranularityEnabled = true
            // setData places point i at x = i, so this formatter shows threshLabelList[i] under
            // it. Granularity 1 stops labels from repeating between whole indices.
            xAis.valueFormatter = IndexAxisValueFormatter(threshLabelList?.toTypedArray())

        val customXAxisRenderer = CustomXAxisRenderer(
            sineChart1.getViewPortHandler(),
            sineChart1.getXAxis(), sineChart1.getTransformer(YAxis.AxisDependency.LEFT)
        )
        sineChart1.setXAxisRenderer(customXAxisRenderer)
        sineChart1.setExtraOffsets(0f, 0f, 4f, 16f);
        // A 0.3 margin on both ends of the x range keeps the large first and last circles from
        // being clipped at the chart edges.
        sineChart1.getXAxis().setSpaceMin(0.30f);
        sineChart1.getXAxis().setSpaceMax(0.30f);

        var leftAxis: YAxis? = sineChart1.axisLeft
        leftAxis?.setTextColor(Color.WHITE)
        leftAxis?.setDrawGridLines(false)
        leftAxis?.setDrawGridLinesBehindData(true)
        leftAxis?.setDrawAxisLine(false)
        leftAxis?.enableGridDashedLine(4f, 4f, 0f)

        leftAxis?.axisMaxValue = 100f
        leftAxis?.axisMinValue = 0f
        leftAxis?.setGranularity(1f)

        var rightAxis: YAxis? = sineChart1.axisRight
        rightAxis?.setTextColor(Color.WHITE)
        leftAxis?.setDrawGridLinesBehindData(true)
        rightAxis?.setDrawGridLines(false)
        rightAxis?.setDrawAxisLine(false)
        rightAxis?.enableGridDashedLine(4f, 4f, 0f)

        rightAxis?.axisMaxValue = 100f
        rightAxis?.axisMinValue = 0f
        leftAxis?.setGranularity(1f)

        // The limit lines mark the cumulative band edges: with widths 40/30/30 they sit at 40 and
        // 70.
        val ll1 = LimitLine(val1, "")
        ll1.lineColor = Color.LTGRAY
        ll1.lineWidth = 1f
        ll1.enableDashedLine(4f, 4f, 0f)

        val ll2 = LimitLine(val1 + val2, "")
        ll2.lineColor = Color.LTGRAY
        ll2.lineWidth = 1f
        ll2.enableDashedLine(4f, 4f, 0f)

        leftAxis?.addLimitLine(ll1)
        leftAxis?.addLimitLine(ll2)

        setData()

        // A newly created LineDataSet starts in LINEAR mode, so this toggle leaves the freshly
        // built set drawn as a cubic curve.
        for (set in sineChart1.data.dataSets) {
            val lineDataset = set as LineDataSet
            lineDataset.mode =
                if (lineDataset.mode == LineDataSet.Mode.CUBIC_BEZIER)
                    LineDataSet.Mode.LINEAR
                else
                    LineDataSet.Mode.CUBIC_BEZIER
        }
        sineChart1.invalidate()
    }

    /**
     * Creates one entry per stored value at x = 0..n-1, so an empty list gives a set with no
     * points. It then either refreshes the existing set or builds a new styled one on the left
     * axis.
     */
    private fun setData() {


        val values = ArrayList<Entry>()
        val arrayLength = thresValList!!.size

        for (i in 0 until arrayLength) {
            val valuePlot = thresValList!![i]
            values.add(Entry(i.toFloat(), valuePlot))
        }

        if (sineChart1.data != null && sineChart1.data.dataSetCount > 0) {
            val set1 = sineChart1.data.getDataSetByIndex(0) as LineDataSet
            set1.values = values
            sineChart1.data.notifyDataChanged()
            sineChart1.notifyDataSetChanged()
        } else {
            val set1: LineDataSet
            set1 = LineDataSet(values, "")
            sineChart1.legend.isEnabled = false
            set1.axisDependency = YAxis.AxisDependency.LEFT
            set1.color = Color.parseColor("#81899C")
            set1.lineWidth = 2f
            set1.circleRadius = 8f;
            set1.circleHoleRadius = 5F
            set1.fillAlpha = 65
            set1.fillColor = ColorTemplate.getHoloBlue()
            set1.highLightColor = resources.getColor(R.color.colorTurquoiseBlue)
            set1.setDrawCircleHole(true);
            set1.circleHoleColor = Color.WHITE;
            set1.calcMinMaxY(0F, 100f)
            // Circle colours are used by point index, so with four points the last one, the
            // highest weekNo kept, gets the twilight-blue colour and the others grey.
            set1.circleColors = mutableListOf(
                Color.parseColor("#81899C"),
                Color.parseColor("#81899C"),
                Color.parseColor("#81899C"),
                resources.getColor(R.color.colorTwilightBlue)
            )
            val dataSets = ArrayList<ILineDataSet>()
            dataSets.add(set1) // add the data sets

            // create a data object with the data sets
            val data = LineData(dataSets)

            data.setValueTextColor(Color.parseColor("#083A81"))
            data.setValueTextSize(9f)
            // Point labels are printed with two decimal places in dark blue at 9sp.
            data.setValueFormatter(DefaultValueFormatter(2));
            // set data
            sineChart1.data = data
        }
    }

    /**
     * Runs every time the fragment resumes, not just once, and like onViewCreated it assumes the
     * host is FleetScoreDetailsActivity.
     */
    override fun onResume() {
        super.onResume()
        (activity as FleetScoreDetailsActivity).VehicleUsageTrackerAPI(
            "14020"
        )

    }

}
