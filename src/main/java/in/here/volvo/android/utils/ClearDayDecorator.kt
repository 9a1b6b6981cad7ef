/*
 * Gives one day of a MaterialCalendarView the bg_cal_clear selection drawable and black text. The
 * calendar calls shouldDecorate for each day and calls decorate only where it returns true.
 */
package `in`.here.volvo.android.utils

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.style.ForegroundColorSpan
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade
import `in`.here.volvo.android.R

class ClearDayDecorator : DayViewDecorator {

    /**
     * Compared by equality in shouldDecorate, so only the day equal to this one is decorated.
     */
    var myDay: CalendarDay
    private val drawable: Drawable?


    constructor(context: Activity?, currentDay: CalendarDay) {
        myDay = currentDay
        // Loaded once here and reused for each decorate call; throws if context is null.
        drawable = context!!.resources.getDrawable(R.drawable.bg_cal_clear)
    }

    override fun shouldDecorate(day: CalendarDay): Boolean {
        return day == myDay
    }

    override fun decorate(view: DayViewFacade) {
        view.setSelectionDrawable(drawable!!)
        view.addSpan(ForegroundColorSpan(Color.BLACK))
    }
}
