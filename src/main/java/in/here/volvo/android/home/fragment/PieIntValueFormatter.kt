/*
 * Shows pie slice values as whole numbers, truncating fractions: 3.9 becomes "3".
 */
package `in`.here.volvo.android.home.fragment

import com.github.mikephil.charting.formatter.ValueFormatter

class PieIntValueFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        return value.toInt().toString()
    }
}
