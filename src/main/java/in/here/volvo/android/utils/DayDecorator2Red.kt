/*
 * Calendar decorator that marks a single day, found by equality with myDay, with a filled red
 * selection drawable and white text. The drawable is loaded once in the constructor, so a null
 * activity throws there rather than at draw time.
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

class DayDecorator2Red(context: Activity?, currentDay: CalendarDay) : DayViewDecorator {

    /**
     * Public and mutable, so the highlighted day can be changed without creating a new decorator.
     */
    var myDay = currentDay

    private val drawable: Drawable? = context!!.getResources().getDrawable(R.drawable.bg_cal_fill_red)



    override fun shouldDecorate(day: CalendarDay): Boolean {
        return day == myDay
    }

    override fun decorate(view: DayViewFacade) {
        val drawable = drawable
        // The !! throws if the drawable could not be loaded.
        view.setSelectionDrawable(drawable!!)
        view.addSpan(ForegroundColorSpan(Color.WHITE))

    }
}
