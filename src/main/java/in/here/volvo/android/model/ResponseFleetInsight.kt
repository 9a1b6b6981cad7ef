/*
 * Groups three lists of MPAndroidChart BarEntry values and three lists of Double values with a
 * ResponseFleetDate; only todaysDataAvailabelity can be reassigned after construction.
 */
package `in`.here.volvo.android.model

import com.github.mikephil.charting.data.BarEntry

data class ResponseFleetInsight(
    val dateList: ResponseFleetDate,
    val kmOperatedList: ArrayList<BarEntry>,
    val fuelConsumptionList: ArrayList<BarEntry>,
    val engineHourseList: ArrayList<BarEntry>,
    val kmOperatedSizeList: ArrayList<Double>,
    val fuelConsumptionSizeList: ArrayList<Double>,
    val engineHoursSizeList: ArrayList<Double>,
    var todaysDataAvailabelity: Boolean
)
