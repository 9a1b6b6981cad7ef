/*
 * Sets up a single-bar chart from a nullable level. A null level hides the container. Otherwise
 * the container is shown, the maximum is fixed at 100, the value is clamped into 0..100, a color
 * is picked by threshold, and the bar is added.
 */
package `in`.here.volvo.android.utils

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import `in`.here.volvo.android.barChartUtils.BarChart
import `in`.here.volvo.android.barChartUtils.BarChartModel

object VECVGraphChartBarUtils {


    fun setBarChartValues(
        level: Double?,
        bar_level: BarChart,
        ll_level: LinearLayout
    ) {
        if (level != null && level.toString().length > 0) {

            bar_level.setBarMaxValue(100)
            ll_level.setVisibility(View.VISIBLE)


            val bar = BarChartModel()
            // Clamp examples: -5.0 gives 0, 130.7 gives 100, and 42.9 gives 42 because toInt
            // truncates.
            if (level < 0.0) {
                bar.setBarValue(0)
            } else if (level > 100.0) {
                bar.setBarValue(100)
            } else {
                bar.setBarValue(level.toInt())
            }
            // Thresholds test the unclamped level: below 15, from 15 up to under 30, and 30 or
            // more each get their own color. A NaN level fails every comparison here, so no bar is
            // added, although the container stays visible.
            if (level < 15.0) {
                bar.setBarColor(Color.parseColor("#FF0008"))
                bar.setBarTag(null)
                bar_level.addBar(bar)

            } else if (level >= 15.0 && level < 30.0) {
                bar.setBarColor(Color.parseColor("#ff9900"))
                bar.setBarTag(null)
                bar_level.addBar(bar)

            } else if (level >= 30.0) {
                bar.setBarColor(Color.parseColor("#51b323"))
                bar.setBarTag(null)
                bar_level.addBar(bar)
            }
        } else {

            ll_level.setVisibility(View.GONE)

        }



    }
}
