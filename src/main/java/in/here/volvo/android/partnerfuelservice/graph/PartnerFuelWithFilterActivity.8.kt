package `in`.here.volvo.android.partnerfuelservice.graph

import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.gson.Gson
import `in`.here.volvo.android.R
import `in`.here.volvo.android.fleetdashboard.interfaces.DayRangeInterface
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.partnerfuelservice.graph.apigraph.PartnerFuelChartResponse
import `in`.here.volvo.android.partnerfuelservice.model.Reports
import `in`.here.volvo.android.utils.DateTimeUtils
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.roundToInt

class PartnerFuelWithFilterActivity : VECVBaseLocaleActivity(),
    DayRangeInterface, VehicalListInterface,
    OnChartValueSelectedListener {

    private var isFromViewOnGraph: Boolean = false
    private var item: Reports? = null

    private var eventList: ArrayList<Reports?> = ArrayList()

    private lateinit var chart: LineChart

    private var reports: ArrayList<PartnerFuelChartResponse.ResponseObject.Report>? = null

    private var set2: LineDataSet? = null
    private var set3: LineDataSet? = null

    /**
     * Plots one entry per report, with x set to the report's index, so arrYAxis must hold at least
     * reports.size values and reports must be set before this runs.
     */
    private fun setData(arrYAxis: Array<Int>, arrXAxis: Array<String>) {
        val values = ArrayList<Entry>(arrYAxis.size)
        val values2 = ArrayList<Entry>(arrYAxis.size)
        val dotList = ArrayList<Int>(arrYAxis.size)
        val eventList2: ArrayList<Int> = ArrayList(1)
        val eventList3: ArrayList<Int> = arrayListOf()
        val values3 = ArrayList<Entry>(eventList.size)
        for (i in reports!!.indices) {
            values.add(
                Entry(
                    i.toFloat(),
                    arrYAxis[i].toFloat()
                )
            )
            dotList.add(i)
            // Only the first event whose start time matches this report adds a point and a colour,
            // because of the break below; later events at the same second are ignored.
            loop@ for (j in 0 until eventList.size) {
                // eventStartDateTime is read as epoch milliseconds and formatted in the device's
                // default time zone, so it matches only when the report datetime is written in
                // that same zone as yyyyMMddHHmmss.
                val absoluteTime: Long = eventList[j]?.eventStartDateTime!!.toLong()
                val date = Date(absoluteTime)
                val dateToStr =
                    SimpleDateFormat("yyyyMMddHHmmss").format(date)

                if (reports!![i]!!.datetime.toString().trim() != dateToStr) {
                    dotList[i] =
                        resources.getColor(R.color.colorTransParent)
                    continue
                } else {
                    // Points of all events, shown green or red on the graph
                    values3.add(
                        Entry(
                            i.toFloat(),
                            arrYAxis[i].toFloat()
                        )
                    )
                    Log.e(
                        "MainList",
                        reports!![i]!!.datetime.toString()
                    )
                    Log.e("eventList", dateToStr)
                    // The point opened from "view on graph" goes into values2 as well, so it gets
                    // a larger ringed circle on top of the plain event dot.
                    if (isFromViewOnGraph &&
                        eventList[j]?.eventStartDateTime == item?.eventStartDateTime
                    ) {
                        values2.add(
                            Entry(
                                i.toFloat(),
                                arrYAxis[i].toFloat()
                            )
                        )
                        if (item?.eventType == "Fuel fill")
                            eventList2.add(resources.getColor(R.color.green))
                        else
                            eventList2.add(resources.getColor(R.color.red))
                    }
                }

                // Exactly one colour is added to eventList3 for each entry in values3, in the same
                // order, so circleColors lines up with the event points. Any type other than "Fuel
                // fill" is shown red.
                if (eventList[j]?.eventType == "Fuel fill") {
                    dotList[i] =
                        resources.getColor(R.color.green)
                    eventList3.add(resources.getColor(R.color.green))
                } else {
                    dotList[i] = resources.getColor(R.color.red)
                    eventList3.add(resources.getColor(R.color.red))
                }
                break@loop
            }
        }
        Log.e("gvdfgdfgdffgdffg", "${Gson().toJson(values)}////" + values.size)
        chart.run {
            if (data != null) {
                data.dataSetCount
            }
            // set1 draws the visible line with no circles. The event dots come from the sets
            // below.
            val set1 = LineDataSet(values, "")
            set1.setValueTextColor(
                resources.getColor(R.color.colorTransParent)
            )
            set1.axisDependency = YAxis.AxisDependency.LEFT
            set1.color =
                resources.getColor(R.color.colorTimeSeriesFraph)

            set1.lineWidth = 2f
            set1.setDrawCircles(false)
            set1.setDrawCircleHole(false)

            /////// green red on graph (BackGround)
            set3 = LineDataSet(values3, "")
            set3?.setValueTextColor(
                resources.getColor(R.color.colorTransParent)
            )
            set3?.axisDependency = YAxis.AxisDependency.LEFT
            // Transparent line colour leaves only the coloured circles of set3 visible on top of
            // set1.
            set3?.color =
                resources.getColor(R.color.colorTransParent)
            set3?.lineWidth = 2f
            set3?.setDrawCircles(true)
            set3?.circleColors = eventList3
            set3?.setDrawCircleHole(false)
            // Transparent highlight so tapping an event dot draws no crosshair.
            set3?.highLightColor =
                resources.getColor(R.color.colorTransParent)
            ///////// green red on graph

            /////// green red on graph (Only Selected Point)
            set2 = LineDataSet(values2, "")
            set2?.setValueTextColor(
                resources.getColor(R.color.colorTransParent)
            )
            set2?.axisDependency = YAxis.AxisDependency.LEFT
            set2?.color =
                resources.getColor(R.color.colorTimeSeriesFraph)

            set2?.lineWidth = 2f
            set2?.setDrawCircles(true)
            set2?.circleColors = eventList2
            set2?.setDrawCircleHole(true)
            set2?.circleHoleRadius = 4f
            set2?.setCircleSize(8f)
            set2?.circleRadius = 7f
            set2?.highLightColor =
                resources.getColor(R.color.colorTransParent)
            ///////// green red on graph

            val dataSets = ArrayList<LineDataSet>()
            dataSets.add(set1) // add the data sets

            if (set3 != null) // add the data sets
                dataSets.add(set3!!)

            // Added last so its ringed circle is drawn over set3's dot at the same point.
            if (set2 != null) // add the data sets
                dataSets.add(set2!!)

            val lineData = LineData(dataSets as List<ILineDataSet>?)
            chart.data = lineData
            invalidate()
        }

    }

    override fun onValueSelected(e: Entry?, h: Highlight?) {
        // Entries use the report index as x, so x maps straight back to the position in reports.
        val position: Int = e!!.x.toInt()
        if (reports!![position]?.fuel_raw_data != null)
            // Fuel is rounded to whole litres, e.g. 45.6 gives "46 L". A missing value shows "0
            // L".
            findViewById<AppCompatTextView>(R.id.tvFuelLevel).text =
                reports!![position]?.fuel_raw_data?.toDouble()!!.roundToInt()
                    .toString() + " L"
        else
            findViewById<AppCompatTextView>(R.id.tvFuelLevel).text = "0" + " L"

        if (reports!![position]?.datetime != null) {
            findViewById<AppCompatTextView>(R.id.tvGraphTime).text =
                DateTimeUtils.formatSimpleDatetToCustomYear(
                    reports!![position]?.datetime.toString()
                )
        }
        // "%,d" adds grouping separators for the current locale, e.g. 12345.4 km gives "12,345
        // KMs".
        findViewById<AppCompatTextView>(R.id.tvGraphKms).text =
            "" + "%,d".format(reports!![position]?.odometer?.roundToInt()) + " KMs"

        // Each non-matching event resets the plain marker and hides the volume row. A match sets
        // the coloured marker and stops the loop, so the last state seen wins. With no events, the
        // marker and row are left as they were.
        for (i in 0 until eventList.size) {

            val absoluteTime: Long = eventList[i]?.eventStartDateTime!!.toLong()
            val date = Date(absoluteTime)
            val dateToStr = SimpleDateFormat("yyyyMMddHHmmss").format(date)

            if (reports!![position]!!.datetime.toString() == dateToStr) {

                findViewById<LinearLayout>(R.id.llVolumeText).visibility = View.VISIBLE
                if (reports!![position]?.fuel_raw_data != null)
                    findViewById<AppCompatTextView>(R.id.tvSelectedVolume).text =
                        reports!![position]?.fuel_raw_data?.toDouble()!!.roundToInt()
                            .toString() + " L"
                else
                    findViewById<AppCompatTextView>(R.id.tvSelectedVolume).text = "0 L"
                if (eventList[i]?.eventType == "Fuel fill") {
                    findViewById<AppCompatImageView>(R.id.img_station)
                        .setImageResource(R.drawable.ic_gas_station_green)
                    val mv = MyMarkerView(
                        this@PartnerFuelWithFilterActivity,
                        R.layout.custom_marker_view_green
                    )
                    mv.chartView = chart // For bounds control
                    chart.marker = mv
                } else {
                    findViewById<AppCompatImageView>(R.id.img_station)
                        .setImageResource(R.drawable.ic_gas_station_red)
                    val mv = MyMarkerView(
                        this@PartnerFuelWithFilterActivity,
                        R.layout.custom_marker_view_red
                    )
                    mv.chartView = chart // For bounds control
                    chart.marker = mv
                }
                break
            } else {
                findViewById<LinearLayout>(R.id.llVolumeText).visibility = View.GONE
                val mv = MyMarkerView(
                    this@PartnerFuelWithFilterActivity,
                    R.layout.custom_marker_view
                )
                mv.chartView = chart // For bounds control
                chart.marker = mv
            }
        }

        if (set2 != null) {
            // Drops the last pre-selected point so its ring stops showing once the user picks a
            // value. Each later selection removes one more entry.
            set2!!.removeLast()
        }
        chart.invalidate()
    }
}
