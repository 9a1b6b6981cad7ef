/*
 * Stores the ViewPager's current page index in a shared Ref.IntRef, updating it while scrolling
 * and on selection, so the ref's holder can read it later.
 */
package `in`.here.volvo.android.home

import androidx.viewpager.widget.ViewPager

import kotlin.jvm.internal.Ref

class MarketPlacePageChangeListener(private val pagerPosition: Ref.IntRef)  : ViewPager.OnPageChangeListener{
    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        pagerPosition.element = position
    }

    override fun onPageSelected(position: Int) {
          pagerPosition.element = position
    }

}
