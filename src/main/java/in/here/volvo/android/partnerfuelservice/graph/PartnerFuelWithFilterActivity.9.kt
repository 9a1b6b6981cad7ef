package `in`.here.volvo.android.partnerfuelservice.graph

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import `in`.here.volvo.android.R
import `in`.here.volvo.android.fleetdashboard.interfaces.DayRangeInterface
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.partnerfuelservice.graph.apigraph.PartnerFuelChartResponse
import `in`.here.volvo.android.partnerfuelservice.model.Reports
import `in`.here.volvo.android.utils.DateTimeUtils
import java.text.SimpleDateFormat
import kotlin.math.roundToInt

// Fuel chart screen: selecting a point on the chart, clearing the page, setting the
// bottom bar and building the line data sets from the fuel reports and events.
class PartnerFuelWithFilterActivity : VECVBaseLocaleActivity(), DayRangeInterface, VehicalListInterface, OnChartValueSelectedListener {


    private var set2: LineDataSet? = null
    private var set3: LineDataSet? = null


    private val eventList: ArrayList<Reports> = ArrayList()

    private lateinit var chart: LineChart
    private var isFromViewOnGraph: Boolean = false
    private var item: Reports? = null
    private var reports: ArrayList<PartnerFuelChartResponse.ResponseObject.Report?>? = null


    /**
     * Fills the detail panel for the report at position; reports must be set and position must be
     * within it, or this throws.
     */
    fun onValuePreSelected(position: Int) {
        findViewById<LinearLayout>(R.id.llVolumeText).visibility = View.VISIBLE
        if (reports!!.get(position)?.fuel_raw_data != null) {
            findViewById<AppCompatTextView>(R.id.tvFuelLevel).text = (""+reports!!.get(position)?.fuel_raw_data)+" L"
        } else {
            findViewById<AppCompatTextView>(R.id.tvFuelLevel).text = "0 L"
        }
        if (reports!!.get(position)?.datetime != null) {
            findViewById<AppCompatTextView>(R.id.tvGraphTime).text = DateTimeUtils.formatSimpleDatetToCustomYear(reports!!.get(position)?.datetime.toString())
        }
        // Rounds the odometer and groups thousands, so 12345.6 shows as "12,345"... rounded to
        // "12,346 KMs".
        findViewById<AppCompatTextView>(R.id.tvGraphKms).text = ""+(String.format("%,d",reports!!.get(position)?.odometer?.roundToInt()))+" KMs"
        if(item?.fuelVolumeLtrs!=null){
            if(item?.eventType.equals("Fuel fill")){
                // Fuel fill volumes may already carry an "L" suffix, so it is only appended when
                // missing to avoid "L L".
                if(item!!.fuelVolumeLtrs.toString().trim().endsWith("L")){
                    findViewById<AppCompatTextView>(R.id.tvSelectedVolume).text = ""+item?.fuelVolumeLtrs.toString()
                }else{
                    findViewById<AppCompatTextView>(R.id.tvSelectedVolume).text = ""+item?.fuelVolumeLtrs+" L"
                }
            } else{
                findViewById<AppCompatTextView>(R.id.tvSelectedVolume).text = ""+item?.fuelVolumeLtrs+" L"
            }
        }else{
            findViewById<AppCompatTextView>(R.id.tvSelectedVolume).text = "0 L"
        }
        // A null eventType makes equals return false, so anything but "Fuel fill", including null,
        // gets the red icon.
        if(item?.eventType.equals("Fuel fill")){
            findViewById<AppCompatImageView>(R.id.img_station).setImageResource(R.drawable.ic_gas_station_green)
        }else{
            findViewById<AppCompatImageView>(R.id.img_station).setImageResource(R.drawable.ic_gas_station_red)
        }
        chart.invalidate()
    }

    override fun onNothingSelected() {
        chart.invalidate()
    }

    /**
     * Puts the page back to its empty state with "-" placeholders and an empty chart, hiding the
     * event card.
     */
    private fun resetPageData() {
        findViewById<AppCompatTextView>(R.id.txtRefilEvent).text = ""
        findViewById<AppCompatTextView>(R.id.txtAmtL).text = ""
        findViewById<AppCompatTextView>(R.id.tvDrainAmount).text = ""
        findViewById<AppCompatTextView>(R.id.txtDrainEvent).text = ""
        findViewById<AppCompatTextView>(R.id.tvFuelLevel).text = "-"
        findViewById<AppCompatTextView>(R.id.tvGraphTime).text = "-"
        findViewById<AppCompatTextView>(R.id.tvGraphKms).text = "-"
        findViewById<CardView>(R.id.cvEvent).visibility = View.GONE
        findViewById<LineChart>(R.id.lineChart).clear()
    }
    /**
     * Marks Our Services as the active bottom tab and shows the bar variant with Home.
     */
    override fun setBottomView() {
        findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homegrey)
        findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.darkblue))
        findViewById<RelativeLayout>(R.id.rlbottomViewWithHome).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.rlbottomViewWithoutHome).visibility = View.GONE
        findViewById<ImageView>(R.id.ivOurServices).setColorFilter(
            ContextCompat.getColor(this@PartnerFuelWithFilterActivity, R.color.colorPrimaryDark),
            android.graphics.PorterDuff.Mode.SRC_IN
        )
        findViewById<AppCompatTextView>(R.id.tvOurServices).setTextColor(resources.getColor(R.color.colorPrimaryDark))
    }
    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * arrYAxis is indexed by report position, so it needs at least as many entries as reports.
     */
    private fun setDataForMember(arrYAxis: Array<Int>, arrXAxis: Array<String>) {
        var values = ArrayList<Entry>(arrYAxis.size)
        val colors = ArrayList<Int>(1)
        val circlecolors = ArrayList<Int>()
        val events = ArrayList<Entry>(eventList.size)
        // Mark each report whose timestamp matches the start time of an event
        for (x in 0 until reports!!.size) {
            var i = 0
            while (i < eventList.size) {
                // eventStartDateTime is read as epoch milliseconds and formatted in the device's
                // default time zone, so matches depend on reports using that same zone and format.
                val referenceTimestamp = eventList.get(i)?.eventStartDateTime!!.toLong()
                val mDate = java.util.Date(referenceTimestamp)
                val simpleDateFormat = SimpleDateFormat("yyyyMMddHHmmss")
                val strDate = simpleDateFormat.format(mDate)
                if (reports!!.get(x)!!.datetime.toString().trim().equals(strDate)) {
                    // The point reuses the report's x index and y value, so event markers sit on
                    // the fuel line.
                    events.add(Entry(x.toFloat(), (arrYAxis[x]).toFloat()))
                    if (isFromViewOnGraph) {
                        if (eventList[i]?.eventStartDateTime == item?.eventStartDateTime) {
                            // values and colors are only added together, so set2 has one circle
                            // colour per point. This happens only for the event matching item when
                            // opened from the graph view.
                            values.add(Entry(x.toFloat(), (arrYAxis[x]).toFloat()))
                            if (item?.eventType == "Fuel fill") {
                                colors.add(resources.getColor(R.color.green))
                            } else {
                                colors.add(resources.getColor(R.color.red))
                            }
                        }
                    }
                    if (eventList[i]?.eventType == "Fuel fill") {
                        circlecolors.add(resources.getColor(R.color.green))
                    } else {
                        circlecolors.add(resources.getColor(R.color.red))
                    }
                    // Stops at the first matching event, so each report adds at most one point and
                    // one circle colour, keeping circlecolors aligned with events.
                    break
                }
                i++
            }
        }
        if (chart.getData() != null) {
            chart.getData().getDataSetCount()
        }
        // The transparent line and highlight leave only the coloured event circles visible.
        set3 = LineDataSet(events, "")

        set3?.setValueTextColor(resources.getColor(R.color.colorTransParent))
        set3?.axisDependency = YAxis.AxisDependency.LEFT
        set3?.setColor(resources.getColor(R.color.colorTransParent))
        set3?.lineWidth = 2f
        set3?.setDrawCircles(true)
        set3?.setCircleColors(circlecolors)
        set3?.setDrawCircleHole(false)
        set3?.setHighLightColor(resources.getColor(R.color.colorTransParent))
        // Shows the selected event as a larger hollow circle at the same point as its event
        // circle.
        set2 = LineDataSet(values, "")
        set2?.setValueTextColor(resources.getColor(R.color.colorTransParent))
        set2?.axisDependency = YAxis.AxisDependency.LEFT
        set2?.setColor(resources.getColor(R.color.colorTimeSeriesFraph))
        set2?.lineWidth = 2f
        set2?.setDrawCircles(true)
        set2?.setCircleColors(colors)
        set2?.setDrawCircleHole(true)
        set2?.setCircleHoleRadius(4f)
        set2?.setCircleSize(8f)
        set2?.setCircleRadius(7f)
        set2?.setHighLightColor(resources.getColor(R.color.colorTransParent))
        val dataSets = ArrayList<LineDataSet>()
        if (set3 != null) dataSets.add(set3!!)
        // Added after set3 so the selected-event circle is drawn over the plain event circle.
        if (set2 != null) dataSets.add(set2!!)
        val data = LineData(dataSets as List<ILineDataSet>)
        chart.data = data
        chart.invalidate()
    }
}
