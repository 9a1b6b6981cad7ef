/*
 * Turns each chart value into a whole-number label by rounding the float and returning it as text.
 */
package `in`.here.volvo.android.utils.chart

import com.github.mikephil.charting.formatter.ValueFormatter

/**
 * formatter for chart
 */
class IntegerValueFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        println("1 >>$value")
        println("2 >>" + Math.round(value))
        // Math.round on a Float adds 0.5 and floors, so 2.5 gives "3" and -2.5 gives "-2".
        return Math.round(value).toString()
    }
}
