/*
 * Shows a fixed two-bar horizontal chart comparing the current and last period: getData supplies
 * the entries, and onCreate wraps them in one blue data set and labels the category axis by index.
 */
package in.here.volvo.android.driverdashboard.activity;

import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import in.here.volvo.android.R;
import in.here.volvo.android.locale.BaseLocaleActivity;

import java.util.ArrayList;

public class ChartsActivity extends BaseLocaleActivity {

    private HorizontalBarChart horizontalChart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charts);
        homestatus();


        horizontalChart = (HorizontalBarChart) findViewById(R.id.horizontalChart);

        BarDataSet bardataset = new BarDataSet(getData(), "Inducesmile");
        bardataset.setColor(ContextCompat.getColor(this, R.color.theme_blue));
        BarData data = new BarData(bardataset);
        // Width is in x-axis units; with bars at x=0 and x=2, a width of 1 leaves one unit of
        // space between them.
        data.setBarWidth(1);


        XAxis xl = horizontalChart.getXAxis();
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        // IndexAxisValueFormatter rounds each x value to an array index, so x=0 shows the
        // current-period text, x=2 the last-period text, and the empty string at index 1 leaves
        // the gap unlabelled.
        final String[] quarters = new String[]{getString(R.string.txt_current_period), "", getString(R.string.txt_last_period)};

        IndexAxisValueFormatter formatter = new IndexAxisValueFormatter(quarters);
        xl.setValueFormatter(formatter);

        horizontalChart.setData(data);
        // Pads the axis by half a bar width at each end so the outer bars are not cut off.
        horizontalChart.setFitBars(true);
        horizontalChart.invalidate();
    }

    private ArrayList getData() {

        ArrayList<BarEntry> entries = new ArrayList<>();
        entries.add(new BarEntry(0f, 30f));
        // Values are 30 for the current period and 80 for the last; the string is stored as the
        // entry's data object.
        entries.add(new BarEntry(2f, 80f, "8 Times"));

        return entries;

    }
}
