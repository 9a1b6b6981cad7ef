/*
 * Highlights one calendar date with the bg_cal_fill selection drawable and white text, leaving
 * every other day untouched. shouldDecorate compares each visible day with myDay.
 */
package `in`.here.volvo.android.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.style.ForegroundColorSpan

import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade

import `in`.here.volvo.android.R

class CurrentDayDecorator2(context: Activity?, currentDay: CalendarDay) : DayViewDecorator {
    var myDay: CalendarDay = currentDay
    /**
     * Loaded once in the constructor, and a null context throws through the !! operator.
     */
    private val drawable: Drawable = context!!.resources.getDrawable(R.drawable.bg_cal_fill)

    override fun shouldDecorate(day: CalendarDay): Boolean {
        return day == myDay
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun decorate(view: DayViewFacade) {
        view.setSelectionDrawable(drawable)
         // The white text is drawn over the filled selection drawable set just above.
         view.addSpan(ForegroundColorSpan(Color.WHITE))
    }
}
