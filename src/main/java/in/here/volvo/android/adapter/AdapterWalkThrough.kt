/*
 * Serves one ImageView per list entry to a ViewPager. The view created in instantiateItem is
 * itself the page key, and destroyItem removes that same view from the container.
 */
package `in`.here.volvo.android.adapter

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import `in`.here.volvo.android.model.ResponseWalkThrough

/**
 * Pages of a first-visit walkthrough dialog: one full-size image per page.
 */
class AdapterWalkThrough(
    private val context: Context,
    val list: ArrayList<ResponseWalkThrough>,
    val activity: Activity
) : PagerAdapter() {

    override fun getCount(): Int {
        return list.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // The page key is the ImageView itself, so identity comparison is enough.
        return view === `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView = ImageView(context)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        // Each entry's image is used as a drawable resource id.
        imageView.setImageResource(list[position].image)
        container.addView(imageView)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Removing the page on destroy keeps the container from holding pages the pager has
        // dropped.
        container.removeView(`object` as View)
    }
}
