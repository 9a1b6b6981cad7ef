package `in`.here.volvo.android.utils.chart

/** Bar values with the given number of decimals, thousands grouped: the chart library's formatter. */
typealias DefaultValueFormatter2 = com.github.mikephil.charting.formatter.DefaultValueFormatter
