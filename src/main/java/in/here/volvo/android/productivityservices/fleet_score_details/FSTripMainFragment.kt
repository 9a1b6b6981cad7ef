/*
 * Shows trip-level fleet score details from the response already held by the hosting
 * FleetScoreDetailsActivity. onViewCreated first turns the first three graphThreshold entries into
 * three band widths (val1, val2, val3), then uses them in four places: the colour of the header
 * progress ring, the segments of a single stacked bar, the dashed limit lines on the line chart,
 * and the list adapter. The band widths must be set before convertParseJson and
 * preProcessSineWaveData run, because both read them. The line chart plots up to four weekly
 * values pulled from the thresholds' graphDetailsBodies. onResume reports usage through the
 * activity on every resume.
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
import `in`.here.volvo.android.productivityservices.fleet_score_details.model.CruiseIdleModel
import `in`.here.volvo.android.productivityservices.fleet_score_details.model.FSOverAllMainResponse
import `in`.here.volvo.android.productivityservices.fleet_score_details.model.GraphDetailsBodiesItem
import `in`.here.volvo.android.productivityservices.fleet_score_details.trip_idling.TripIdlingActivity
import `in`.here.volvo.android.productivityservices.utils.AppHelperMethod
import `in`.here.volvo.android.utils.CustomXAxisRenderer
import `in`.here.volvo.android.utils.DividerItemDecoration

class FSTripMainFragment : Fragment() {
    /**
     * Set in onCreateView and used later with !! to find the two charts, so it must not be read
     * before onCreateView has run.
     */
    var fragView: View? = null
    var response: FSOverAllMainResponse? = null
    lateinit var barChart1: BarChart
    private lateinit var sineChart1: LineChart
    lateinit var mLayoutManager: RecyclerView.LayoutManager

    /**
     * These are band widths, not cumulative boundaries. For threshold maxValues 40, 70 and 100 the
     * widths are 40, 30 and 30, and the band edges fall at 40 and 70. A width stays 0 if its
     * threshold id does not match.
     */
    var val1: Float = 0f
    var val2: Float = 0f
    var val3: Float = 0f

    /**
     * Rebuilt together in preProcessSineWaveData, so index i of the labels names the point at
     * index i of the values. The labels feed the x-axis formatter and the values feed setData.
     */
    var thresValList = ArrayList<Float>()
    var threshLabelList = ArrayList<String>()
    var currentGraphIndex = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        fragView = inflater.inflate(R.layout.fragment_main_fs_trip, container, false)
        return fragView

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        response = (requireActivity() as FleetScoreDetailsActivity).resp
        // At least three threshold entries are required, because indexes 0 to 2 are read directly.
        // Any null along this chain throws through !!.
        val resThreshold = response!!.responseObject!!.productivityServiceResponse!!.graphThreshold
        val resHeader = response!!.responseObject!!.productivityServiceResponse!!.graphHeader
        // Threshold bands derived from the max values of the first three thresholds
        if (resThreshold!![0]!!.id == 1) {
            this.val1 = resThreshold[0]!!.maxValue!!.toFloat()
        }
        // Each width subtracts the widths before it. If the id at index 1 is not 2, val2 stays 0
        // and val3 becomes the third maxValue minus val1.
        if (resThreshold[1]!!.id == 2) {
            this.val2 = (resThreshold[1]!!.maxValue!!.toFloat() - this.val1)
        }
        if (resThreshold[2]!!.id == 3) {
            this.val3 = (resThreshold[2]!!.maxValue!!.toFloat() - (this.val1 + this.val2))
        }


        requireView().findViewById<AppCompatTextView>(R.id.tvRoomPerc).text = resHeader!!.performancePeriod

        requireView().findViewById<AppCompatTextView>(R.id.tvProPiolotCount).text = resHeader.proPilots
        // Throws if the header value is not numeric text. The same float drives both the ring text
        // and the band test below.
        val value = resHeader.value!!.toFloat()
        requireView().findViewById<AppCompatTextView>(R.id.tvProgress).text =
            "" + Math.round(AppHelperMethod.checkNull(value.toString()).toFloat())
        // Picks the ring colour by band, using the same colour index as the matching stacked-bar
        // segment. With widths 40/30/30, a value of 55 falls in the second branch, so the progress
        // is 55 and the colour is getColors index 1. A value above 100 falls through to the grey
        // ring with progress 0.
        if (value <= this.val1) {
            requireView().findViewById<ProgressBar>(R.id.roundedProgress).progress = Math.round(value)
            requireView().findViewById<ProgressBar>(R.id.roundedProgress).progressTintList =
                ColorStateList.valueOf(AppHelperMethod.getColors(this.context)[0])
        } else if (value <= (this.val1 + this.val2) && value > this.val1) {
            requireView().findViewById<ProgressBar>(R.id.roundedProgress).progress = Math.round(value)
            requireView().findViewById<ProgressBar>(R.id.roundedProgress).progressTintList =
                ColorStateList.valueOf(AppHelperMethod.getColors(this.context)[1])
        } else if (value <= ((this.val1 + this.val2) + this.val3) && value > (this.val1 + this.val2)) {
            requireView().findViewById<ProgressBar>(R.id.roundedProgress).progress = Math.round(value)
            requireView().findViewById<ProgressBar>(R.id.roundedProgress).progressTintList =
                ColorStateList.valueOf(AppHelperMethod.getColors(this.context)[2])

        } else {
            requireView().findViewById<ProgressBar>(R.id.roundedProgress).progress = 0
            requireView().findViewById<ProgressBar>(R.id.roundedProgress).progressTintList =
                ColorStateList.valueOf(Color.LTGRAY)

        }

        // Opens the idling screen with no extras attached.
        requireView().findViewById<LinearLayout>(R.id.actionFSViewDetail).setOnClickListener {
            val i = Intent(context, TripIdlingActivity::class.java)
            startActivity(i)
        }



        // The charts must be assigned here, before convertParseJson and preProcessSineWaveData,
        // because both touch these lateinit fields.
        this.barChart1 = fragView!!.findViewById(R.id.barChart1)

        this.sineChart1 = fragView!!.findViewById(R.id.sineChart1)


        this.convertParseJson()



        preProcessSineWaveData()
    }

    /**
     * Draws the stacked bar only when thresholds exist. It then builds four fixed rows from the
     * footer; a missing footer or field leaves that row's score and change null rather than
     * failing.
     */
    private fun convertParseJson() {

        val resThreshold =
            response!!.responseObject!!.productivityServiceResponse!!.graphThreshold

        // An empty list gets past here, but onViewCreated has already indexed entries 0 to 2 by
        // this point.
        if (resThreshold!!.size > 0)
            initStackGaph()

        val resFooter = response!!.responseObject!!.productivityServiceResponse!!.graphFooter

        val NonStopDrivingScore=resFooter?.nonStopDrivingScore?.toFloat()
        val NonStopDrivingScoreChange=resFooter?.nonStopDrivingScoreChange?.toFloat()

        val OverSpeedingScore=resFooter?.overSpeedingScore?.toFloat()
        val OverSpeedingScoreChange=resFooter?.overSpeedingScoreChange?.toFloat()

        val NightDrivingScore=resFooter?.nightDrivingScore?.toFloat()
        val NightDrivingScoreChange=resFooter?.nightDrivingScoreChange?.toFloat()

        val OverStoppage=resFooter?.overStoppage?.toFloat()
        val OverStopageChange=resFooter?.overStopageChange?.toFloat()



       val valData = arrayListOf(
           CruiseIdleModel("Non Stop Driving", NonStopDrivingScore, NonStopDrivingScoreChange),
           CruiseIdleModel("Overspeeding", OverSpeedingScore, OverSpeedingScoreChange),
           CruiseIdleModel("Night Driving", NightDrivingScore, NightDrivingScoreChange),
           CruiseIdleModel("Over stoppage", OverStoppage, OverStopageChange)
       )

        if (valData.size > 0) {
            showList(valData)
        }

    }

    /**
     * Fixes the left axis at 0 to 100 and hides labels, grid and legend. Touch is disabled, so the
     * bar is display-only. The threshold widths then fill it in setStackData.
     */
    private fun initStackGaph() {
        barChart1.setTouchEnabled(false)
        barChart1.getDescription().setEnabled(false)
        barChart1.setMaxVisibleValueCount(100)
        barChart1.setPinchZoom(false)

        barChart1.setDrawGridBackground(false)
        barChart1.setDrawBarShadow(false)

        barChart1.setDrawValueAboveBar(false)
        barChart1.setHighlightFullBarEnabled(false)

        val leftAxis = barChart1.getAxisLeft()
        leftAxis.setDrawLabels(false)
        leftAxis.setDrawGridLines(false)
        leftAxis.setDrawAxisLine(false)
        val rightAxis = barChart1.getAxisRight()
        rightAxis.setDrawLabels(false)
        rightAxis.setDrawGridLines(false)
        rightAxis.setDrawAxisLine(false)

        leftAxis.setAxisMinimum(0f)
        leftAxis.setAxisMaximum(100f)

        barChart1.getAxisRight().setEnabled(false)

        val l = barChart1.getLegend()
        l.setEnabled(false)

		val xAxis = barChart1.xAxis
		xAxis.position = XAxis.XAxisPosition.BOTTOM
		xAxis.setDrawLabels(false)
		xAxis.setDrawGridLines(false)
		xAxis.axisLineWidth = 2F


        setStackData(1, 100)
    }

    /**
     * Builds one bar at x = 0 whose stacked segments are the three band widths. With 40/30/30 the
     * stack reaches exactly 100, the axis maximum.
     */
    private fun setStackData(count: Int = 0, range: Int = 0) {

        val values = ArrayList<BarEntry>()
        values.add(BarEntry( 0F, floatArrayOf(val1, val2, val3)))


		var set1: BarDataSet?
		if (barChart1.data != null && (barChart1.data as BarData).dataSetCount > 0) {
            set1 = (barChart1.data as BarData).getDataSetByIndex(0) as BarDataSet

            set1.setValues(values)
            (barChart1.data as BarData).notifyDataChanged()
            barChart1.notifyDataSetChanged()

        } else {
            set1 = BarDataSet(values, "")

            set1.setDrawIcons(false)

            val colors = AppHelperMethod.getColors(this.context)
            // Segment colours come from the same getColors list the progress ring indexes, so
            // segment 0, 1 and 2 match ring colours 0, 1 and 2.
            set1.setColors(*colors)

            set1.setStackLabels(arrayOf("green", "yello", "red"))

            val dataSets = ArrayList<IBarDataSet>()

            dataSets.add(set1)

            val data = BarData(dataSets)
            // A transparent value text hides the numbers on the segments.
            data.setValueTextColor(Color.TRANSPARENT)

            barChart1.data = data
        }



        barChart1.setFitBars(true)
        barChart1.invalidate()

    }

    /**
     * Merges the weekly items of the first three thresholds, sorts them by weekNo, and keeps up to
     * four label/value pairs for the line chart. It then rebuilds the chart through initGraph.
     */
    private fun preProcessSineWaveData() {

        val resThreshold =
            response!!.responseObject!!.productivityServiceResponse!!.graphThreshold

        threshLabelList.clear()
        thresValList.clear()

        sineChart1.invalidate()
        // Clearing drops the chart's data, so setData later always builds a fresh data set instead
        // of reusing one.
        sineChart1.clear()

        val labesList = ArrayList<String>()
        val valuesList = ArrayList<Float>()

        val firstThres = resThreshold!![0]?.graphDetailsBodies
        val secThres = resThreshold[1]?.graphDetailsBodies
        val thirdThres = resThreshold[2]?.graphDetailsBodies

        val mainResult = ArrayList<GraphDetailsBodiesItem?>()
        if (firstThres != null) {
            mainResult.addAll(firstThres)
        }
        if (secThres != null) {
            mainResult.addAll(secThres)
        }
        if (thirdThres != null) {
            mainResult.addAll(thirdThres)
        }

        try {
            // sortedBy puts items with a null weekNo first. A null item throws here, and the outer
            // catch then leaves both lists empty, so the chart draws no points.
            val mainRest = mainResult.sortedBy { it!!.weekNo }

             for(index in 0 until mainRest.size)
                {
                    try {
                        val item = mainRest.get(index)
                        // An item with a null period or value, or a value that is not numeric, is
                        // skipped by the inner catch. Labels and values stay aligned because both
                        // adds happen only after every lookup succeeds.
                        val label = AppHelperMethod.preProcessXLabel(item!!.performancePeriod!!)
                        valuesList.add(item.value!!.toFloat())
                        labesList.add(label)
                    } catch (e: Exception) {

                    }
                }

        } catch (e: Exception) {
        }


        // Only the first four points are plotted
        try {
            // Taking from the sorted list keeps the lowest week numbers. Six items for weeks 1 to
            // 6 plot weeks 1 to 4.
            this.threshLabelList = ArrayList(labesList.take(4))
            this.thresValList = ArrayList(valuesList.take(4))
        } catch (e: Exception) {
        }

        initGraph()
    }

    /**
     * Sets up both axes on a fixed 0 to 100 range with labels hidden, and adds dashed limit lines
     * at the cumulative band edges. It then loads the points through setData.
     */
    private fun initGraph(index: Int = 0) {
        sineChart1.setDrawGridBackground(false)
        sineChart1.description.setEnabled(false)

        sineChart1.setTouchEnabled(true)

        sineChart1.setDragDecelerationFrictionCoef(0.9f)


        sineChart1.setDragEnabled(false)
        sineChart1.setScaleEnabled(false)
        sineChart1.setHighlightPerDragEnabled(true)

        sineChart1.axisLeft.setDrawLabels(false)
        sineChart1.axisRight.setDrawLabels(false)

        sineChart1.setPinchZoom(true)
        sineChart1.setBackgroundColor(Color.WHITE)
        sineChart1.animateX(1500)

        val xAxis = sineChart1.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.textSize = 9f
        xAxis.textColor = Color.GRAY
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(true)
        xAxis.axisLineWidth = 2F
        xAxis.setDrawLabels(true)
        // Granularity 1 gives one label per integer x. Because setData places point i at x = i,
        // each IndexAxisValueFormatter label sits under its own point.
        xAxis.isGranularityEnabled = true
        xAxis.granularity = 1F
        xAxis.valueFormatter = IndexAxisValueFormatter(threshLabelList.toTypedArray())


        sineChart1.setXAxisRenderer(
            CustomXAxisRenderer(
                sineChart1.getViewPortHandler(),
                sineChart1.getXAxis(),
                sineChart1.getTransformer(YAxis.AxisDependency.LEFT)
            )
        )


        sineChart1.setExtraOffsets(
            0f,
            0f,
            4f,
            16f
        )

        // Padding of 0.3 on both ends keeps the first and last circles from being clipped at the
        // chart edges.
        sineChart1.xAxis.spaceMin = 0.3F
        sineChart1.xAxis.spaceMax = 0.3F

        val leftAxis = sineChart1.axisLeft
        leftAxis.textColor = Color.WHITE

        leftAxis.setDrawGridLines(false)
        leftAxis.setDrawGridLinesBehindData(true)
        leftAxis.setDrawAxisLine(false)

        leftAxis.enableGridDashedLine(4F, 4F, 0F)
        leftAxis.setAxisMaxValue(100f)
        leftAxis.axisMinimum = 0f
        leftAxis.granularity = 1F


        val rightAxis = sineChart1.axisRight
        rightAxis.textColor = Color.WHITE
        leftAxis.setDrawGridLinesBehindData(true)
        rightAxis.setDrawGridLines(false)
        rightAxis.setDrawAxisLine(false)

        rightAxis.enableGridDashedLine(4F, 4F, 0F)
        rightAxis.setAxisMaxValue(100f)
        rightAxis.axisMinimum = 0f
        leftAxis.granularity = 1F


        // The edges are cumulative: with widths 40/30/30 the lines sit at y = 40 and y = 70.
        val ll1 = LimitLine(this.val1, "")
        ll1.lineColor = Color.LTGRAY
        ll1.lineWidth = 1F
        ll1.enableDashedLine(4F, 4F, 0F)


        val ll2 = LimitLine(this.val1 + this.val2, "")
        ll2.lineColor = Color.LTGRAY
        ll2.lineWidth = 1F
        ll2.enableDashedLine(4F, 4F, 0F)

        leftAxis.addLimitLine(ll1)
        leftAxis.addLimitLine(ll2)


        setData()


        // A new LineDataSet starts in linear mode, and the chart was cleared beforehand, so this
        // toggle turns the freshly built set into a cubic curve.
        for (set in sineChart1.data.dataSets) {
            (set as LineDataSet).setMode(if (set.mode === LineDataSet.Mode.CUBIC_BEZIER) LineDataSet.Mode.LINEAR else LineDataSet.Mode.CUBIC_BEZIER)
        }


        sineChart1.invalidate()
    }

    /**
     * Places value i at x = i. The else branch builds and styles a new set; the reuse branch only
     * swaps in the entries.
     */
    private fun setData() {

        val values = ArrayList<Entry>()

        for (i in thresValList.indices) {
            values.add(Entry(i.toFloat(), thresValList.get(i)))
        }

        var set1: LineDataSet?


        if (sineChart1.getData() != null && sineChart1.getData().getDataSetCount() > 0) {
            set1 = sineChart1.getData().getDataSetByIndex(0) as LineDataSet
            set1.setValues(values)
            sineChart1.getData().notifyDataChanged()
            sineChart1.notifyDataSetChanged()

        } else {
            // create a dataset and give it a type
            set1 = LineDataSet(values, "")

            sineChart1.legend.isEnabled = false

            set1.setAxisDependency(YAxis.AxisDependency.LEFT)
            set1.setColor(Color.parseColor("#81899C"))
            set1.setCircleColor(Color.parseColor("#81899C"))
            set1.setLineWidth(2f)
            set1.setCircleHoleRadius(5F)
            set1.setCircleRadius(8F)
            set1.setFillAlpha(65)
            set1.setFillColor(ColorTemplate.getHoloBlue())
            set1.setHighLightColor(requireContext().resources.getColor(R.color.colorTurquoiseBlue))

            set1.setDrawCircleHole(true)
            set1.setCircleHoleColor(Color.WHITE)

            set1.calcMinMaxY(0f, 100f)
            // Circle colours cycle by point index, so with four points only the fourth is drawn in
            // the second colour. With fewer than four points that colour never shows.
            set1.setCircleColors(
                mutableListOf(
                    Color.parseColor("#81899C"),
                    Color.parseColor("#81899C"),
                    Color.parseColor("#81899C"),
                    requireContext().resources.getColor(R.color.colorTwilightBlue)
                )
            )

            // create a data object with the data sets
            val data = LineData(set1)

            data.setValueTextColor(Color.parseColor("#083A81"))
            data.setValueTextSize(9f)
            // Point labels show two decimal places.
            data.setValueFormatter(DefaultValueFormatter(2))

            // set data
            sineChart1.data = data
        }
    }

    /**
     * Hands the rows and the three band widths to the adapter. Nested scrolling is turned off so
     * the list scrolls with its parent.
     */
    private fun showList(streamList: List<CruiseIdleModel>) {

        val barThres = floatArrayOf(val1, val2, val3)

         mLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rcFSCruiseIdle).layoutManager = mLayoutManager
        val adapter = FSCruiseIdleVHAdapter(requireContext(), streamList, barThres)

        requireView().findViewById<RecyclerView>(R.id.rcFSCruiseIdle).layoutManager = mLayoutManager
        requireView().findViewById<RecyclerView>(R.id.rcFSCruiseIdle).adapter = adapter
        ViewCompat.setNestedScrollingEnabled(requireView().findViewById<RecyclerView>(R.id.rcFSCruiseIdle), false)
        this.requireView().findViewById<RecyclerView>(R.id.rcFSCruiseIdle).addItemDecoration(
            DividerItemDecoration(
                resources.getDrawable(
                    R.drawable.rc_divider_color
                )
            )
        )


    }


    /**
     * Runs on every resume, not just the first, and assumes the host is a
     * FleetScoreDetailsActivity; any other host fails the cast.
     */
    override fun onResume() {
        super.onResume()
        (activity as FleetScoreDetailsActivity).VehicleUsageTrackerAPI("14040")

    }

}
