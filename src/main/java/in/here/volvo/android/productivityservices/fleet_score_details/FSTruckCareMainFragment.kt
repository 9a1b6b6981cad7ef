/*
 * Shows one stacked bar and a line chart, and uses the bar to choose which series the line chart
 * plots. After the view is inflated, onViewCreated sets up the bar chart and then the line chart;
 * both setup methods read fragView, so they need onCreateView to have run first. Tapping a bar
 * segment calls onValueSelected, which rebuilds the line chart and then swaps in the row of the
 * hard-coded table that matches the tapped stack index. Both data setters reuse the chart's first
 * dataset once it exists, so styling is applied only on the first call.
 */
package `in`.here.volvo.android.productivityservices.fleet_score_details

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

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
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.utils.ColorTemplate

import `in`.here.volvo.android.R

class FSTruckCareMainFragment : Fragment(), OnChartValueSelectedListener {
    var fragView: View? = null
    private lateinit var sineChart1: LineChart
    lateinit var barChart1: BarChart
    /**
     * IndexAxisValueFormatter maps x positions 0 to 11 onto these labels; the line chart plots x 0
     * to 3, so only the first four labels appear.
     */
    private val mMonths =
        arrayOf("25-31 May", "31-1 Jun", "6-12 Jun", "13-19 Jun", "27-28 May","1-2 Jun","1-2 Jul","1-2 Aug","1-2 Sep",
            "1-2 Oct","1-2 Nov","1-2 Dec")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        fragView = inflater.inflate(R.layout.fragment_main_fs_truck_care, container, false)
        return fragView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initStackGaph()
        initGraph()
    }

    private fun initStackGaph() {
        barChart1 = fragView!!.findViewById(R.id.barChart1) as BarChart
        barChart1.setOnChartValueSelectedListener(this)

        barChart1.description.isEnabled = false

        // if more than 100 entries are displayed in the chart, no values will be
        // drawn
        barChart1.setMaxVisibleValueCount(100)

        // pinch zoom disabled
        barChart1.setPinchZoom(false)
        barChart1.setDrawGridBackground(false)
        barChart1.setDrawBarShadow(false)
        barChart1.setDrawValueAboveBar(false)
        barChart1.setHighlightFullBarEnabled(false)
        val l = barChart1.legend
        l.isEnabled = false

        val left = barChart1.axisLeft
        left.setDrawLabels(false)
        left.setDrawGridLines(false)
        left.setDrawAxisLine(false)


        val rightAxis = barChart1.axisRight
        rightAxis.setDrawLabels(false)
        rightAxis.setDrawGridLines(false)
        rightAxis.setDrawAxisLine(false)

        // A fixed 0 to 100 scale lets the 50 + 25 + 25 stack from setStackData fill exactly the
        // full height.
        left.axisMinimum = 0f
        left.axisMaximum = 100f

        barChart1.axisRight.setEnabled(false)

        val xLabels = barChart1.xAxis
        xLabels.position = XAxis.XAxisPosition.BOTTOM
        xLabels.setDrawLabels(false)

        xLabels.setDrawGridLines(false)
        xLabels.axisLineWidth = 2f

        setStackData(1,100)



    }

    /**
     * Fills barChart1 with barCount bars, each stacked 50/25/25 for a total of 100. If the chart
     * already has a dataset, only its values are replaced and the chart is told to recompute;
     * otherwise a new styled dataset is built. With barCount 0 the entry list is empty and no bar
     * is drawn.
     */
    private fun setStackData(barCount: Int=0, maxVal: Int=0) {
        val yVal1 = ArrayList<BarEntry>()

        for (i in 0 until barCount) {
            yVal1.add(BarEntry(i.toFloat(), floatArrayOf(50f,25f, 25f)))
        }

        val set1: BarDataSet

        if (barChart1.getData() != null &&
            (barChart1.getData() as BarData).getDataSetCount() > 0
        ) {
            set1 = (barChart1.getData() as BarData).getDataSetByIndex(0) as BarDataSet
            set1.setValues(yVal1)
            (barChart1.getData() as BarData).notifyDataChanged()
            barChart1.notifyDataSetChanged()
        } else {
            set1 = BarDataSet(yVal1, "")
            set1.setDrawIcons(false)

            val colors = getColors()

            // Three colors, one per stack segment in order, so index 0 colors the bottom segment
            // of 50.
            set1.setColors(*colors)
            set1.setStackLabels(arrayOf("green", "yello", "red"))

            val dataSets = ArrayList<IBarDataSet>()
            dataSets.add(set1)

            val data = BarData(dataSets)
            // Transparent value text hides the per-segment numbers, but the values still drive
            // selection.
            data.setValueTextColor(Color.TRANSPARENT)

            barChart1.setData(data)
        }

        // Adds half a bar width of padding on each side so the single bar is not clipped at the
        // chart edges.
        barChart1.setFitBars(true)
        barChart1.invalidate()


    }

    private fun initGraph() {
        sineChart1 = fragView!!.findViewById(R.id.sineChart1) as LineChart
        sineChart1.description.isEnabled = false
        sineChart1.setTouchEnabled(true)
        sineChart1.dragDecelerationFrictionCoef = 0.9f
        sineChart1.isDragEnabled = true
        sineChart1.setScaleEnabled(true)
        sineChart1.setDrawGridBackground(false)
        sineChart1.isHighlightPerDragEnabled = true
        sineChart1.axisLeft.setDrawLabels(false)
        sineChart1.axisRight.setDrawLabels(false)
        sineChart1.setPinchZoom(true)
        sineChart1.setBackgroundColor(Color.WHITE)
        // The animation replays every time initGraph runs, and that includes after each bar tap.
        sineChart1.animateX(1500)

        val x = sineChart1.xAxis
        x.position = XAxis.XAxisPosition.BOTTOM
        x.textSize = 11f
        x.textColor = Color.GRAY
        x.setDrawGridLines(false)
        x.setDrawAxisLine(true)
        x.axisLineWidth = 2f
        x.setDrawLabels(true)
        x.isGranularityEnabled=true
        // Granularity 1 keeps labels on whole x values, so each label maps to one mMonths entry;
        // labelCount 3 asks for about three labels across x 0 to 3.
        x.granularity=1f

        x.labelCount=3
        x.setAvoidFirstLastClipping(true)
        x.valueFormatter = IndexAxisValueFormatter(mMonths)

        val y = sineChart1.axisLeft
        y.textColor = Color.WHITE
        y.setDrawGridLines(false)
        y.setDrawGridLinesBehindData(true)

        y.setDrawAxisLine(false)
        y.enableGridDashedLine(4f, 4f, 0f)
        y.axisMaximum = 100f
        y.axisMinimum = 0f
        y.granularity=1f

        val rightAxis = sineChart1.axisRight
        rightAxis.textColor = Color.WHITE
        y.setDrawGridLinesBehindData(true)
        rightAxis.setDrawGridLines(false)
        rightAxis.setDrawAxisLine(false)
        rightAxis.enableGridDashedLine(4f, 4f, 0f)
        rightAxis.axisMaximum = 100f
        rightAxis.axisMinimum = 0f
        y.granularity=1f


        // Setting limits
        val lowerLimit = LimitLine(50f, "")
        lowerLimit.lineColor = Color.LTGRAY
        lowerLimit.lineWidth = 1f
        lowerLimit.enableDashedLine(4f, 4f, 0f)
        val upperLimit = LimitLine(75f, "")

        upperLimit.lineColor = Color.LTGRAY
        upperLimit.lineWidth = 1f
        upperLimit.enableDashedLine(4f, 4f, 0f)
        y.addLimitLine(lowerLimit)
        y.addLimitLine(upperLimit)


        // On the first call this builds the dataset from row 0 of the table: 45, 0, 30, 15.
        setData(4)


        // A new LineDataSet starts in LINEAR mode, so this first pass makes the line a cubic
        // curve; each later pass flips it again because the same dataset object is reused.
        for (set in sineChart1.data.dataSets) {
            val set1 = set as LineDataSet
            set1.mode =
                if (set1.mode === LineDataSet.Mode.CUBIC_BEZIER) LineDataSet.Mode.LINEAR else LineDataSet.Mode.CUBIC_BEZIER
        }
        sineChart1.invalidate()
    }



    /**
     * Plots count points from row seq of section, so count must be at most 4 and seq must be 0 to
     * 2, or indexing throws. For example, setData(4, 2) gives the points (0,95), (1,76), (2,81)
     * and (3,91).
     */
    private fun setData(count: Int, seq: Int=0) {
        var vals1 = ArrayList<Entry>()

        val section=arrayOf(intArrayOf(45,0,30,15), intArrayOf(72,50,60,75),
            intArrayOf(95,76,81,91))
        for (i in 0 until count) {
            vals1.add(Entry(i.toFloat(), section[seq][i].toFloat()))
        }
        val set1: LineDataSet
        // The reuse path keeps the existing set's styling and curve mode and replaces only its
        // entries.
        if (sineChart1.data != null && sineChart1.data!!.dataSetCount > 0) {
            set1 = sineChart1.data!!.getDataSetByIndex(0) as LineDataSet
            set1.values = vals1
            sineChart1.data!!.notifyDataChanged()
            sineChart1.notifyDataSetChanged()
        } else { // create a dataset and give it a type

            set1 = LineDataSet(vals1, "")
            sineChart1.legend.isEnabled = false
            set1.color=Color.parseColor("#81899C")
            set1.setCircleColor(Color.parseColor("#81899C"))
            set1.setLineWidth(2f)
            set1.setCircleHoleRadius(5f)
            set1.setCircleRadius(8f)
            set1.setFillAlpha(65)
            set1.setFillColor(ColorTemplate.getHoloBlue())
            set1.setHighLightColor(Color.rgb(244, 117, 117))
            set1.setDrawCircleHole(true)
            set1.setCircleHoleColor(Color.WHITE)


            set1.setAxisDependency(YAxis.AxisDependency.LEFT)
            // Recomputes the set's y bounds from entries whose x lies between 0 and 100, which
            // covers all four points.
            set1.calcMinMaxY(0F,100F)

            // create a data object with the dataset
            val data = LineData(set1)
            data.setValueTextColor(Color.parseColor("#083A81"))
            data.setValueTextSize(9f)

            // set data
            sineChart1.data = data
        }

    }

    private fun getColors(): IntArray {
        // have as many colors as stack-values per entry
        val colors = IntArray(3)
        // context!! throws if this runs while the fragment is detached; the colors are read from
        // resources in stack order.
        colors[0] = context!!.resources.getColor(R.color.orange)
        colors[1] = context!!.resources.getColor(R.color.colorGolden)
        colors[2] = context!!.resources.getColor(R.color.theme_blue)

        return colors
    }


    // ::To overide functions
    override fun onValueSelected(e: Entry?, h: Highlight?) {

        // The cast holds because only barChart1 registers this listener; h must be non-null for
        // the stack index lookups below.
        val entry = e as BarEntry

        // getYVals()[stackIndex] is the tapped segment's own value, for example 25 for index 1,
        // while getY() is the whole bar's total of 100.
        Log.i(
            "VAL SELECTED",
            "Value: " + entry.getYVals()[h!!.stackIndex]
        )
        Log.i(
            "VAL SELECTED",
            "Value: " + entry.getY()
        )
        Log.i(
            "VAL SELECTED",
            "Value: " + h.getStackIndex()
        )
        // initGraph resets the line chart to row 0 and flips its mode once; the setData call below
        // then overwrites those values with the row for the tapped segment.
        initGraph()
        // Stack index 2 selects row 2 and index 1 selects row 1; any other index, including 0,
        // falls through to row 0.
        if (h.getStackIndex() == 2)
            setData(4, 2)
        else if (h.getStackIndex() == 1)
            setData(4,1)
        else setData(4,0)

        // This second flip cancels the one inside initGraph, so after a tap the curve mode is the
        // same as it was before.
        for (set in sineChart1.data.dataSets) {
            val set1 = set as LineDataSet
            set1.mode =
                if (set1.mode === LineDataSet.Mode.CUBIC_BEZIER) LineDataSet.Mode.LINEAR else LineDataSet.Mode.CUBIC_BEZIER
        }
        sineChart1.invalidate()

    }
    override fun onNothingSelected() {
        TODO("Not yet implemented")
    }

}
