package `in`.here.volvo.android.partnerfuelservice.graph

import android.content.Context
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.utils.MPPointF

/**
 * Marker drawn from layoutResource, centred on the selected point of the fuel chart.
 */
class MyMarkerView(context: Context, layoutResource: Int) : MarkerView(context, layoutResource) {

    override fun getOffset(): MPPointF {
        return MPPointF((-(width / 2)).toFloat(), (-(height / 2)).toFloat())
    }
}
