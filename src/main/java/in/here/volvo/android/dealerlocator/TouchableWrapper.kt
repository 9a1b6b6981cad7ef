/*
 * Wraps the map view and sets ActivityDealerLocator.mMapIsTouched while a finger is down, then
 * passes the event on normally. The context must be that activity.
 */
package `in`.here.volvo.android.dealerlocator

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.widget.FrameLayout

class TouchableWrapper(context: Context?) : FrameLayout(context!!) {

    @SuppressLint("WrongConstant")
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Only down and up events change the flag. Move and cancel events leave it as it is.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> (context as ActivityDealerLocator).mMapIsTouched = true

            MotionEvent.ACTION_UP -> (context as ActivityDealerLocator).mMapIsTouched = false
        }
        return super.dispatchTouchEvent(event)
    }
}
