/*
 * Each global layout pass of the activity's view tree posts a scroll of its binding's scroll view
 * to the bottom.
 */
package `in`.here.volvo.android.clustor.activity

import android.view.View
import android.view.ViewTreeObserver

class ScrollOnLayoutListener(private val activity: LiveClusterActivity) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        activity.binding.scroll.post {
            activity.binding.scroll.fullScroll(View.FOCUS_DOWN)
        }
    }
}
