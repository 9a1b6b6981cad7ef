/*
 * Shows a fleet fuel score summary taken from the response held by FleetScoreDetailsActivity: a
 * tinted progress ring, a single stacked bar of three threshold bands, a line chart of up to four
 * weekly values and a list of four driving scores. onViewCreated first turns graphThreshold into
 * the band widths val1, val2 and val3. The progress tint, bar segments, limit lines and list
 * adapter all read these widths, so they must be set before convertParseJson and
 * preProcessSineWaveData run. Both charts either reuse dataset 0 if the chart already has data or
 * build a new styled dataset. onResume asks the hosting activity to call VehicleUsageTrackerAPI.
 */
package `in`.here.volvo.android.productivityservices.fleet_score_details

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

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
import `in`.here.volvo.android.adapter.FSCruiseIdleVHAdapter
import `in`.here.volvo.android.productivityservices.fleet_score_details.fuel_idling.FuelIdlingActivity
import `in`.here.volvo.android.productivityservices.fleet_score_details.model.CruiseIdleModel
import `in`.here.volvo.android.productivityservices.fleet_score_details.model.FSOverAllMainResponse
import `in`.here.volvo.android.productivityservices.fleet_score_details.model.GraphDetailsBodiesItem
import `in`.here.volvo.android.productivityservices.utils.AppHelperMethod
import `in`.here.volvo.android.utils.CustomXAxisRenderer
import `in`.here.volvo.android.utils.DividerItemDecoration

import kotlin.math.roundToInt

/**
 * Must be hosted by FleetScoreDetailsActivity, because onViewCreated and onResume cast the
 * activity to it with no type check.
 */
class FSFuelMainFragment : Fragment() {

    /**
     * The three fields are band widths, not upper limits. With maxValues 40, 70 and 100 they
     * become 40, 30 and 30. A band whose threshold entry has an unexpected id keeps its previous
     * value, which is 0 on first use.
     */
    var val1: Float = 0.0f
    var val2: Float = 0.0f
    var val3: Float = 0.0f
    private lateinit var sineChart1: LineChart
    lateinit var barChart1: BarChart
    /**
     * Read from the activity in onViewCreated. Every later step dereferences it with !!, so a
     * missing response or nested object throws.
     */
    var response: FSOverAllMainResponse? = null
    /**
     * Both lists are cleared and then replaced in preProcessSineWaveData. threshLabelList feeds
     * the x-axis formatter and thresValList feeds setData, index for index.
     */
    var thresValList: ArrayList<Float> = ArrayList()
    var threshLabelList: ArrayList<String> = ArrayList()
    /**
     * Kept so onViewCreated can look up the chart views. It points to the same view that
     * onViewCreated receives.
     */
    var fragView: View? = null
    var currentGraphIndex = 0

    /**
     * Assigned in showList and shared by both layout-manager assignments there.
     */
    lateinit var mLayoutManager: RecyclerView.LayoutManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        fragView = inflater.inflate(R.layout.fragment_main_fs_fuel, container, false)
        return fragView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the fragment is detached or the host is some other activity.
        response = (activity!! as FleetScoreDetailsActivity).resp

        // Reads indexes 0, 1 and 2 without checking, so graphThreshold needs at least three
        // entries or this line throws.
        response!!.responseObject!!.productivityServiceResponse!!.graphThreshold!!.let {
            if (it[0]!!.id == 1) val1 = it[0]!!.maxValue!!.toFloat()
            if (it[1]!!.id == 2) val2 = it[1]!!.maxValue!!.toFloat() - val1
            // Each width subtracts the widths before it, so val1 + val2 + val3 equals the third
            // maxValue.
            if (it[2]!!.id == 3) val3 = it[2]!!.maxValue!!.toFloat() - (val1 + val2)
        }
        response!!.responseObject!!.productivityServiceResponse!!.graphHeader!!.let {
            view.findViewById<AppCompatTextView>(R.id.tvRoomPerc).text = it.performancePeriod
            view.findViewById<AppCompatTextView>(R.id.tvProPiolotCount).text = it.proPilots
            val num = it.value!!.toFloat()
            // The value is formatted as text and then parsed again before rounding, so the label
            // shows a whole number, for example 54.6 shows as 55.
            view.findViewById<AppCompatTextView>(R.id.tvProgress).text =
                "" + Math.round(AppHelperMethod.checkNull(num.toString()).toFloat())

            // Picks the band by cumulative limit. With widths 40/30/30, a value of 55 falls in the
            // second branch: progress 55, tint color index 1. A value of 120 falls through to the
            // else branch: progress 0, light gray. A negative value counts as the first band.
            if (num.toFloat() <= val1) {
                view.findViewById<ProgressBar>(R.id.roundedProgress).progress =
                    num.toFloat().roundToInt()
                view.findViewById<ProgressBar>(R.id.roundedProgress).progressTintList = ColorStateList.valueOf(
                    AppHelperMethod.getColors(
                        context
                    )[0])
            } else if (num <= val1 + val2 && num > val1) {
                view.findViewById<ProgressBar>(R.id.roundedProgress).progress =
                    num.toFloat().roundToInt()
                view.findViewById<ProgressBar>(R.id.roundedProgress).progressTintList = ColorStateList.valueOf(
                    AppHelperMethod.getColors(
                        context
                    )[1])
            } else if (num <= val1 + val2 + val3 && num > val1 + val2) {
                view.findViewById<ProgressBar>(R.id.roundedProgress).progress =
                    num.toFloat().roundToInt()
                view.findViewById<ProgressBar>(R.id.roundedProgress).progressTintList = ColorStateList.valueOf(
                    AppHelperMethod.getColors(
                        context
                    )[2])
            } else {
                view.findViewById<ProgressBar>(R.id.roundedProgress).progress = 0
                view.findViewById<ProgressBar>(R.id.roundedProgress).progressTintList = ColorStateList.valueOf(
                    Color.LTGRAY)
            }
        }

        // The details row opens FuelIdlingActivity without passing any extras.
        view.findViewById<LinearLayout>(R.id.actionFSViewDetail).setOnClickListener {
            startActivity(
                Intent(
                    context,
                    FuelIdlingActivity::class.java
                )
            )
        }

        sineChart1 = fragView!!.findViewById(R.id.sineChart1)
        barChart1 = fragView!!.findViewById(R.id.barChart1)
        // Order matters: convertParseJson draws the stacked bar and the score list, then the line
        // chart is built from the same threshold list.
        convertParseJson()
        preProcessSineWaveData()
    }

    private fun convertParseJson() {
        // By this point onViewCreated has already indexed three entries, so the size check always
        // passes here.
        response!!.responseObject!!.productivityServiceResponse!!.graphThreshold!!.let {
            if (it.size > 0) initStackGaph()
        }

        // let runs even when graphFooter is null. Then every score is null, but the list still
        // shows four rows.
        response!!.responseObject!!.productivityServiceResponse!!.graphFooter.let {
            val cruiseScore = it?.cruiseScore?.toFloat()
            val cruiseScoreChange = it?.cruiseScoreChange?.toFloat()
            val idlingScore = it?.idlingScore?.toFloat()
            val idlingScoreChange = it?.idlingScoreChange?.toFloat()
            val harshAccel = it?.harshAccelaration?.toFloat()
            val harshAccelChange = it?.harsAccelartionChange?.toFloat()
            val harshBreaking = it?.harshBreaking?.toFloat()
            val harshBreakingChange = it?.harshBreakingChange?.toFloat()

            // Row order is fixed. Each row carries a title, a score and its change, and any of
            // these may be null.
            val data = ArrayList<CruiseIdleModel>()
            data.add(CruiseIdleModel("Cruise Score", cruiseScore, cruiseScoreChange))
            data.add(CruiseIdleModel("Idling Score", idlingScore, idlingScoreChange))
            data.add(CruiseIdleModel("Harsh Acceleration", harshAccel, harshAccelChange))
            data.add(CruiseIdleModel("Harsh Breaking", harshBreaking, harshBreakingChange))

            showList(data)
        }
    }

    /**
     * Draws a static bar with no touch, labels, legend or grid. The y-axis is fixed at 0 to 100,
     * so segment heights read as parts of a 100 scale.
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
        barChart1.legend.isEnabled = false
        barChart1.axisLeft.setDrawLabels(false)
        barChart1.axisLeft.setDrawGridLines(false)
        barChart1.axisLeft.setDrawAxisLine(false)
        barChart1.axisRight.setDrawLabels(false)
        barChart1.axisRight.setDrawGridLines(false)
        barChart1.axisRight.setDrawAxisLine(false)

        val leftAxis = barChart1.axisLeft
        leftAxis.axisMinimum = 0f
        leftAxis.axisMaximum = 100f

        val rightAxis = barChart1.axisRight
        rightAxis.isEnabled = false

        val xAxis = barChart1.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawLabels(false)
        xAxis.setDrawGridLines(false)
        xAxis.axisLineWidth = 2f
        setStackData(1, 100)
    }

    /**
     * Builds a single BarEntry at x = 0 whose stack is [val1, val2, val3], for example 40 + 30 +
     * 30 reaching 100. If the chart already has a dataset, only its values are swapped, and the
     * colors and labels set at creation are kept.
     */
    private fun setStackData(count: Int = 0, range: Int = 0) {
        val yVals1 = ArrayList<BarEntry>()
        val svals = floatArrayOf(val1, val2, val3)
        yVals1.add(BarEntry(0.toFloat(), svals))
        var set1: BarDataSet

        if (barChart1.data != null && (barChart1.data as BarData).dataSetCount > 0) {
            set1 = (barChart1.data as BarData).getDataSetByIndex(0) as BarDataSet
            set1.values = yVals1
            (barChart1.data as BarData).notifyDataChanged()
            barChart1.notifyDataSetChanged()
        } else {
            set1 = BarDataSet(yVals1, "")
            set1.setDrawIcons(false)

            // Uses the same palette as the progress ring, so stack segment i gets color i,
            // matching the tint of band i.
            val colors=AppHelperMethod.getColors(context)
            set1.setColors(*colors)
            set1.stackLabels = arrayOf("green", "yello", "red")
            val dataSets = ArrayList<IBarDataSet>()
            dataSets.add(set1)
            val data = BarData(dataSets)
            // Transparent value text hides the numbers inside the segments.
            data.setValueTextColor(Color.TRANSPARENT)
            barChart1.data = data


        }

        barChart1.setFitBars(true)
        barChart1.invalidate()
    }

    /**
     * Merges the detail points of the first three threshold entries, sorts them by weekNo, and
     * keeps the first four as chart labels and values. A point with a null value or period throws
     * inside the inner try and is skipped whole, so the label and value lists stay aligned.
     */
    private fun preProcessSineWaveData() {
        val gThreshList = response!!.responseObject!!.productivityServiceResponse!!.graphThreshold
        threshLabelList.clear()
        thresValList.clear()
        sineChart1.invalidate()
        // clear() removes the chart's data, so setData always takes its creation branch when
        // called from here.
        sineChart1.clear()
        val reformatLabel = ArrayList<String>()
        val thresholdValueList = ArrayList<Float>()
        val graph0 = gThreshList!![0]?.graphDetailsBodies
        val graph1 = gThreshList!![1]?.graphDetailsBodies
        val graph2 = gThreshList!![2]?.graphDetailsBodies

        val graph = ArrayList<GraphDetailsBodiesItem>()

        graph0?.let { graph.addAll(it) }
        graph1?.let { graph.addAll(it) }
        graph2?.let { graph.addAll(it) }

        try {
            // compareBy places null weekNo values first. sortedWith returns a new list, so graph
            // itself is left unsorted.
            graph.sortedWith(compareBy { it.weekNo }).forEachIndexed { i, it ->
                try {
                    val num = it.value!!.toFloat()
                    val label = AppHelperMethod.preProcessXLabel(it.performancePeriod!!)
                    thresholdValueList.add(num.toFloat())
                    reformatLabel.add(label)
                } catch (e: Exception) {
                }
            }
        } catch (e: Exception) {
        }

        try {
            // Keeps the earliest four after sorting. For weeks 1 to 6, only weeks 1 to 4 are
            // plotted; fewer than four simply gives shorter lists.
            threshLabelList = ArrayList(reformatLabel.take(4))
            thresValList = ArrayList(thresholdValueList.take(4))
        } catch (e: java.lang.Exception) {
        }
        initGraph(0)
    }

    /**
     * Configures the line chart on a fixed 0 to 100 y scale, with dashed limit lines at the band
     * boundaries, then loads data and switches the line mode.
     */
    private fun initGraph(indx: Int = 0) {
        sineChart1.description.isEnabled = false
        sineChart1.setTouchEnabled(true)

        sineChart1.dragDecelerationFrictionCoef = 0.9f
        sineChart1.isDragEnabled = false // no scrolling
        sineChart1.setScaleEnabled(false) // no scaling
        sineChart1.setDrawGridBackground(false)
        sineChart1.isHighlightPerDragEnabled = true
        sineChart1.axisLeft.setDrawLabels(false)
        sineChart1.axisRight.setDrawLabels(false)

        // if disabled, scaling can be done on x- and y-axis separately
        sineChart1.setPinchZoom(true)
        sineChart1.setBackgroundColor(Color.WHITE)

        sineChart1.animateX(1500)

        val xAxis =
            sineChart1!!.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.textSize = 9f
        xAxis.textColor = Color.GRAY
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(true)
        xAxis.axisLineWidth = 2f
        xAxis.setDrawLabels(true)
        xAxis.isGranularityEnabled = true
        xAxis.granularity = 1f
        // Maps x index i to threshLabelList[i]. A granularity of 1 keeps one label per plotted
        // point.
        xAxis.valueFormatter = IndexAxisValueFormatter(threshLabelList.toTypedArray())
        sineChart1.setXAxisRenderer(
            CustomXAxisRenderer(
                sineChart1.viewPortHandler,
                sineChart1.xAxis,
                sineChart1.getTransformer(YAxis.AxisDependency.LEFT)
            )
        )
        sineChart1.setExtraOffsets(0f, 0f, 4f, 16f);
        // Padding on both ends of the x range stops the first and last circles from being clipped
        // at the chart edges.
        sineChart1.xAxis.spaceMin = 0.30f;
        sineChart1.xAxis.spaceMax = 0.30f;
        val leftAxis = sineChart1!!.axisLeft
        leftAxis.textColor = Color.WHITE
        leftAxis.setDrawGridLines(false)
        leftAxis.setDrawGridLinesBehindData(true)
        leftAxis.setDrawAxisLine(false)
        leftAxis.enableGridDashedLine(4f, 4f, 0f)
        // The fixed range keeps the limit lines and points on the same 0 to 100 scale as the band
        // widths.
        leftAxis.axisMaxValue = 100f;
        leftAxis.axisMinValue = 0f;
        leftAxis.granularity = 1f

        val rightAxis =
            sineChart1!!.axisRight
        rightAxis.textColor = Color.WHITE
        leftAxis.setDrawGridLinesBehindData(true)
        rightAxis.setDrawGridLines(false)
        rightAxis.setDrawAxisLine(false)
        rightAxis.enableGridDashedLine(4f, 4f, 0f)
        rightAxis.axisMaxValue = 100f;
        rightAxis.axisMinValue = 0f;
        leftAxis.granularity = 1f

        // dashed threshold lines at the first and second band limits
        val line = LimitLine(val1, "")
        line.setLineColor(Color.LTGRAY)
        line.setLineWidth(1f)
        line.enableDashedLine(4f, 4f, 0f)
        // Upper edge of the second band. With widths 40/30/30, the lines sit at 40 and 70.
        val line1 = LimitLine(val1 + val2, "")
        line1.setLineColor(Color.LTGRAY)
        line1.setLineWidth(1f)
        line1.enableDashedLine(4f, 4f, 0f)
        leftAxis.addLimitLine(line)
        leftAxis.addLimitLine(line1)

        // Must run before the loop below, because the loop reads sineChart1.data, which is null
        // until setData assigns it after clear().
        setData()

        // Flips each dataset's mode. A new LineDataSet starts in LINEAR mode, so after the clear()
        // and rebuild it ends up drawn as CUBIC_BEZIER.
        for (set in sineChart1.data.dataSets) (set as LineDataSet).mode =
            if (set.mode == LineDataSet.Mode.CUBIC_BEZIER)
                LineDataSet.Mode.LINEAR
            else
                LineDataSet.Mode.CUBIC_BEZIER

        sineChart1.invalidate()
    }

    /**
     * Plots each value at x = its index, so entry i lines up with label i. The double asReversed
     * view keeps the original order.
     */
    private fun setData() {
        val values = ArrayList<Entry>()

        // create a dataset and give it a type
        val set: LineDataSet

        thresValList.asReversed().asReversed().forEachIndexed { i, it ->
            values.add(Entry(i.toFloat(), it));
        }

        if (sineChart1.data != null &&
            sineChart1.data.dataSetCount > 0
        ) {
            set = sineChart1.data.getDataSetByIndex(0) as LineDataSet
            set.values = values
            sineChart1.data.notifyDataChanged()
            sineChart1.notifyDataSetChanged()
        } else {
            // create a dataset and give it a type
            set = LineDataSet(values, "")
            sineChart1.legend.setEnabled(false)
            set.setAxisDependency(YAxis.AxisDependency.LEFT)
            set.setColor(Color.parseColor("#81899C"))
            set.setCircleColor(Color.parseColor("#81899C"))
            set.setLineWidth(2f)
            set.setCircleHoleRadius(5f)
            set.setCircleRadius(8f)
            set.setFillAlpha(65)
            set.setFillColor(ColorTemplate.getHoloBlue())
            // Throws if the fragment is detached, since context is forced with !!.
            set.setHighLightColor(context!!.resources.getColor(R.color.colorTurquoiseBlue))
            set.setDrawCircleHole(true)
            set.setCircleHoleColor(Color.WHITE)
            set.calcMinMaxY(0f, 100f)

            // Circle colors are used by point index: the first three points are gray and the
            // fourth is highlighted. With exactly four points, the last plotted week stands out.
            val circlecColorList = ArrayList<Int>()
            circlecColorList.add(Color.parseColor("#81899C"))
            circlecColorList.add(Color.parseColor("#81899C"))
            circlecColorList.add(Color.parseColor("#81899C"))
            circlecColorList.add(context!!.resources.getColor(R.color.colorTwilightBlue))
            set.setCircleColors(circlecColorList)

            // create a data object with the data sets
            val data = LineData(set)
            data.setValueTextColor(Color.parseColor("#083A81"))
            data.setValueTextSize(9f)
            // Point labels show two decimal places in dark blue.
            data.setValueFormatter(DefaultValueFormatter(2))
            // set data
            sineChart1.data = data
        }
    }

    /**
     * Binds the score rows to the RecyclerView. The band widths are passed to the adapter as a
     * three-element array in band order.
     */
    private fun showList(list: MutableList<CruiseIdleModel>) {
        val th = floatArrayOf(val1, val2, val3)

        val context = context
        mLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rcFSCruiseIdle)?.layoutManager =
            mLayoutManager
        val adapter =
            FSCruiseIdleVHAdapter(
                context!!,
                list,
                th
            )
        requireView().findViewById<RecyclerView>(R.id.rcFSCruiseIdle)
            ?.setLayoutManager(mLayoutManager)
        requireView().findViewById<RecyclerView>(R.id.rcFSCruiseIdle)?.adapter = adapter

        ViewCompat.setNestedScrollingEnabled(
            requireView().findViewById<RecyclerView>(R.id.rcFSCruiseIdle),
            false
        )
        // Adds a divider decoration each time this runs. It only runs once per onViewCreated.
        requireView().findViewById<RecyclerView>(R.id.rcFSCruiseIdle)?.addItemDecoration(
            DividerItemDecoration(
                resources.getDrawable(R.drawable.rc_divider_color)
            )
        )
    }

    /**
     * Each time the fragment resumes, it calls the host activity's VehicleUsageTrackerAPI with a
     * fixed argument.
     */
    override fun onResume() {
        super.onResume()
        (activity as FleetScoreDetailsActivity).VehicleUsageTrackerAPI(
            "14030"
        )
    }
}
