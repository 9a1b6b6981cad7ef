package `in`.here.volvo.android.partnerfuelservice.graph

import android.graphics.Color
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import `in`.here.volvo.android.R
import `in`.here.volvo.android.fleetdashboard.interfaces.DayRangeInterface
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.partnerfuelservice.graph.apigraph.PartnerFuelChartResponse
import `in`.here.volvo.android.partnerfuelservice.graph.apigraph.PartnerFuelChartResponse.ResponseObject.Report
import `in`.here.volvo.android.partnerfuelservice.model.Reports
import `in`.here.volvo.android.utils.DateTimeUtils
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import kotlin.math.roundToInt

/**
 * Shows fuel readings as a line chart whose x labels are odometer values or timestamps, depending
 * on which keyword defaultparam1Text contains.
 */
class PartnerFuelWithFilterActivity : VECVBaseLocaleActivity(), DayRangeInterface,
    VehicalListInterface, OnChartValueSelectedListener {

    private var reports: ArrayList<Report?>? = null
     var item: Reports? = null

    private var defaultparam1Text: String = ""

    private var isFromViewOnGraph: Boolean = false
    private lateinit var chart: LineChart

    /**
     * Fills the chart from opsrresponce. The !! on reports throws NullPointerException when the
     * response carries no list.
     */
    fun parseDataAndShowChart(responseObject: PartnerFuelChartResponse.ResponseObject) {
        reports = responseObject.opsrresponce

        Report("Dummy Addresss Dummy Addresss",
            "", "Fuel fill", 81896.78, 77.7887, 28.8877, 78, "868967868996578",
            "78896986", "89", "5465767675676", "465645767567567", 78, 7,
            "jhhgui", "98898", 87986890878L, 9809786
        )

        // With an empty list the chart card stays visible and the line chart is set INVISIBLE
        // rather than GONE, so it keeps its space while the no-data views show.
        if (reports!!.size > 0) {
            findViewById<CardView>(R.id.cvGraph).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.clNoGraph).visibility = View.GONE
            findViewById<LineChart>(R.id.lineChart).visibility = View.VISIBLE
            findViewById<CardView>(R.id.cvOdometer).visibility = View.VISIBLE
            findViewById<AppCompatTextView>(R.id.txtNoData).visibility = View.GONE
        } else {
            findViewById<CardView>(R.id.cvGraph).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.clNoGraph).visibility = View.VISIBLE
            findViewById<LineChart>(R.id.lineChart).visibility = View.INVISIBLE
            findViewById<CardView>(R.id.cvOdometer).visibility = View.VISIBLE
            findViewById<AppCompatTextView>(R.id.txtNoData).visibility = View.VISIBLE
        }

        // Labels start as empty strings. If defaultparam1Text contains neither keyword, every
        // label stays empty.
        val arrDate: Array<String> = Array(reports!!.size) { "" }

        for (i in reports!!.indices) {
            // The case-insensitive "odometer" test runs first, so text containing both keywords is
            // treated as odometer.
            if (defaultparam1Text.contains("odometer", true)) {

                // The odometer is rounded to the nearest whole number, e.g. 81896.78 becomes
                // "81897". A null odometer becomes the text "null".
                arrDate[i] = reports!!.get(i)?.odometer?.roundToInt().toString() + ""
            } else if (defaultparam1Text.contains("Time stamp", true)) {

                arrDate[i] = DateTimeUtils.formatSimpleDatetToCustomYearInnextLine(
                    (reports!!.get(i))?.datetime.toString()
                ).toString() + ""
            }
        }

        // One rounded fuel value per report, index-aligned with arrDate so label i and value i
        // describe the same report.
        val arrOdometer: Array<Int?> = Array<Int?>(reports!!.size) { 0 }

        for (i in reports!!.indices) {
            // Rounds fuel_raw_data to the nearest Int, e.g. 77.7887 becomes 78. A null value
            // throws at !!, and roundToInt throws IllegalArgumentException on NaN.
            arrOdometer[i] = reports?.get(i)?.getFuel_raw_data()?.toDouble()!!.roundToInt()
        }

        initGraph(arrDate, arrOdometer, reports)
    }

    /**
     * Configures the chart only when defaultparam1Text matches a keyword. Otherwise nothing is set
     * up and setData is not called.
     */
    private fun initGraph(arrDate: Array<String>, arrOdometer: Array<Int?>,
                          charreport: List<Report?>?) {

        if (defaultparam1Text.contains("odometer", true)) {
            chart = findViewById(R.id.lineChart)
            chart.setOnChartValueSelectedListener(this)

            // no description text
            chart.getDescription().isEnabled = false;
            chart.setTouchEnabled(true)
            // A friction coefficient of 0.9 lets the chart keep gliding briefly after a drag is
            // released.
            chart.setDragDecelerationFrictionCoef(0.9f);

            chart.setDragEnabled(true);
            chart.setScaleEnabled(true);
            chart.setDrawGridBackground(false);
            chart.setHighlightPerDragEnabled(true);
            chart.setPinchZoom(true) ;

            val mv = MyMarkerView(this, R.layout.custom_marker_view)
            mv.setChartView(chart)
            chart.setMarker(mv)
            chart.setBackgroundColor(Color.WHITE);

            chart.getLegend().isEnabled = false
            // Draws the line in from left to right over 1500 ms.
            chart.animateX(1500)
            val xAxis: XAxis = chart.getXAxis()
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
            xAxis.textSize = 11f
            xAxis.textColor = Color.GRAY
            xAxis.setDrawGridLines(false)
            xAxis.setDrawAxisLine(true);
            xAxis.axisLineWidth = 2f
            xAxis.setDrawLabels(true);
            xAxis.setGranularityEnabled(true);
            // A granularity of 1 keeps x steps on whole indices, so each step maps to exactly one
            // label in arrDate.
            xAxis.setGranularity(1f);
            xAxis.setLabelCount(5);
            // Label i is arrDate[i]. An x value with no matching entry gets no label.
            xAxis.setValueFormatter(IndexAxisValueFormatter(arrDate));
            val leftAxis: YAxis = chart.getAxisLeft()


            leftAxis.setTextColor(Color.GRAY)
            leftAxis.setDrawGridLinesBehindData(false);
            leftAxis.setAxisLineWidth(2f)
            leftAxis.enableGridDashedLine(4f, 4f, 0f);

            leftAxis.setGranularityEnabled(true);
            leftAxis.setGranularity(1f);
            // Pins the y axis minimum at 0 regardless of the smallest fuel value.
            leftAxis.setStartAtZero(true)
            leftAxis.setDrawZeroLine(false);


            val rightAxis: YAxis = chart.getAxisRight()
            rightAxis.setEnabled(false);
            rightAxis.setTextColor(Color.WHITE)


            val ll1 = LimitLine(90f, "")
            ll1.lineColor = Color.LTGRAY
            ll1.lineWidth = 1f
            ll1.enableDashedLine(4f, 4f, 0f)


            val ll2 = LimitLine(180f, "")
            ll2.lineColor = Color.LTGRAY
            ll2.lineWidth = 1f
            ll2.enableDashedLine(4f, 4f, 0f)


            val ll3 = LimitLine(270f, "")
            ll3.lineColor = Color.LTGRAY
            ll3.lineWidth = 1f
            ll3.enableDashedLine(4f, 4f, 0f)
            val ll4 = LimitLine(360f, "")
            ll4.lineColor = Color.LTGRAY
            ll4.lineWidth = 1f
            ll4.enableDashedLine(4f, 4f, 0f)

            val ll5 = LimitLine(450f, "")
            ll5.lineColor = Color.LTGRAY
            ll5.lineWidth = 1f
            ll5.enableDashedLine(4f, 4f, 0f)

            LimitLine(300f, "")
            ll5.lineColor = Color.LTGRAY
            ll5.lineWidth = 1f
            ll5.enableDashedLine(4f, 4f, 0f)

            LimitLine(370f, "")
            ll5.lineColor = Color.LTGRAY
            ll5.lineWidth = 1f
            ll5.enableDashedLine(4f, 4f, 0f)

            setData(arrOdometer, arrDate)
        }  else if (defaultparam1Text.contains("Time stamp", true)) {

            chart = findViewById(R.id.lineChart)
            chart.setOnChartValueSelectedListener(this)

            chart.getDescription().isEnabled = false;

            chart.setTouchEnabled(true)
            chart.setDragDecelerationFrictionCoef(0.9f);

            chart.setDragEnabled(true);
            chart.setScaleEnabled(true);
            chart.setDrawGridBackground(false);
            chart.setHighlightPerDragEnabled(true);


            chart.setPinchZoom(true);



            val mv = MyMarkerView(this, R.layout.custom_marker_view)
            mv.setChartView(chart)
            chart.setMarker(mv)
            chart.setBackgroundColor(Color.WHITE);

            chart.getLegend().isEnabled = false
            chart.animateX(1500)
            val xAxis: XAxis = chart.getXAxis()
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
            xAxis.textSize = 10f
            xAxis.textColor = Color.GRAY
            xAxis.setDrawGridLines(false)

            xAxis.setDrawAxisLine(true);
            xAxis.axisLineWidth = 2f
            xAxis.setDrawLabels(true);

            xAxis.setGranularityEnabled(true);

            val rightAxis: YAxis = chart.getAxisRight()
            rightAxis.setEnabled(false);
            rightAxis.setTextColor(Color.WHITE)
            xAxis.setGranularity(1f);
            // Up to 8 timestamp labels, tilted 30 degrees so neighbouring date texts overlap less.
            xAxis.setLabelCount(8);
            xAxis.setLabelRotationAngle(30f)
            xAxis.setValueFormatter(IndexAxisValueFormatter(arrDate));

            val ll1 = LimitLine(90f, "")
            ll1.lineColor = Color.LTGRAY
            ll1.lineWidth = 1f
            ll1.enableDashedLine(4f, 4f, 0f)



            val ll2 = LimitLine(180f, "")
            ll2.lineColor = Color.LTGRAY
            ll2.lineWidth = 1f
            ll2.enableDashedLine(4f, 4f, 0f)


            val ll3 = LimitLine(270f, "")
            ll3.lineColor = Color.LTGRAY
            ll3.lineWidth = 1f
            ll3.enableDashedLine(4f, 4f, 0f)

            var ll5 = LimitLine(200f, "")
            ll5.lineColor = Color.LTGRAY
            ll5.lineWidth = 1f
            ll5.enableDashedLine(4f, 4f, 0f)

            var ll7 = LimitLine(250f, "")
            ll7.lineColor = Color.LTGRAY
            ll7.lineWidth = 1f
            ll7.enableDashedLine(4f, 4f, 0f)

            LimitLine(300f, "")
            ll7.lineColor = Color.LTGRAY
            ll7.lineWidth = 1f
            ll7.enableDashedLine(4f, 4f, 0f)

            LimitLine(370f, "")
            ll7.lineColor = Color.LTGRAY
            ll7.lineWidth = 1f
            ll7.enableDashedLine(4f, 4f, 0f)


            setData(arrOdometer, arrDate)

        }

        // Preselect the chart point whose date matches the selected item's event start time
        if (isFromViewOnGraph && item != null) {
            // counter is incremented before the comparison, so counter - 1 is the zero-based index
            // of the current report.
            var counter = 0
            for (log in charreport!!) {
                counter++
                val datetime = Date(item?.eventStartDateTime!!.toLong())
                // Formats the event start epoch millis as yyyyMMddHHmmss in the device's default
                // time zone. A report matches only if its getCDate() text has exactly this form.
                val sdf = SimpleDateFormat("yyyyMMddHHmmss").format(datetime)
                if (item?.eventStartDateTime != null && log?.getCDate().toString() == sdf) {
                    // Only the first matching report is preselected, because the method returns
                    // right after it.
                    onValuePreSelected(counter - 1)
                    return
                }
            }
        }
    }

}
