/*
 * Marks one date in a MaterialCalendarView by adding a DotSpan2 built with the red color resource.
 * The library calls shouldDecorate for each visible day and decorate only for days that match.
 */
package `in`.here.volvo.android.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.drawable.Drawable

import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade

import `in`.here.volvo.android.R

class CurrentDayDecorator(context: Activity?,currentDay: CalendarDay) : DayViewDecorator {
    var myDay: CalendarDay = currentDay
    private val drawable: Drawable = context!!.resources.getDrawable(R.drawable.bg_cal)
    /**
     * The color is resolved once at construction, and a null context throws through the !!
     * operator.
     */
    private var myColor = context!!.resources.getColor(R.color.red)
    @SuppressLint("ResourceAsColor")
    override fun shouldDecorate(day: CalendarDay): Boolean {
        // CalendarDay equality compares the date, so only myDay is decorated.
        return day == myDay
    }
    @SuppressLint("UseCompatLoadingForDrawables")
    override fun decorate(view: DayViewFacade) {
        val color = myColor
        val dotSpan = DotSpan2(color)
        view.addSpan(dotSpan)
    }
}
