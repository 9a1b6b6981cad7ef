/*
 * Callers pass the page to size by through measureCurrentView, which stores it and requests a new
 * layout; onMeasure then measures that page and fixes the pager's height to the result, using
 * normal ViewPager measuring until a page has been given.
 */
package `in`.here.volvo.android.heightwrappingviewpager

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.viewpager.widget.ViewPager

/**
 * This class is an extension of the ViewPager component that sizes its height to the measured
 * height of the current page view
 */
class EnhancedDynamicHeightViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {
    private var mCurrentView: View? = null

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (mCurrentView == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        val childWidthSpec: Int = widthMeasureSpec
        val childHeight: Int = 0
        // UNSPECIFIED lets the page report its full content height without being clipped.
        val childHeightSpec: Int = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.UNSPECIFIED)
        mCurrentView!!.measure(childWidthSpec, childHeightSpec)
        val h: Int = mCurrentView?.measuredHeight ?: 0
        // A measured height of zero gives an exact height of zero.
        val newHeightSpec: Int = MeasureSpec.makeMeasureSpec(if (h > 0) h else 0, MeasureSpec.EXACTLY)
        super.onMeasure(widthMeasureSpec, newHeightSpec)
    }

    fun measureCurrentView(currentView: View) {
        mCurrentView = currentView
        requestLayout()
    }

}
