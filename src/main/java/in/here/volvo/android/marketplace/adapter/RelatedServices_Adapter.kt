/*
 * Supplies one related-service page per RelatedServicesModel to a ViewPager, each with an Explore
 * button whose tap reports the item's tab name to the ClickListener. Unlike the other pager
 * adapters here, it does not track the primary page or re-measure the pager.
 */
package `in`.here.volvo.android.marketplace.adapter

import android.app.Activity
import android.content.Context
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.viewpager.widget.PagerAdapter
import `in`.here.volvo.android.R
import `in`.here.volvo.android.marketplace.model.RelatedServicesModel
import java.util.ArrayList

class RelatedServices_Adapter(
    private val context: Context,
    val listinvite: ArrayList<RelatedServicesModel>,
    val listnrr: ClickListener,
    val activity: Activity
) : PagerAdapter() {

    interface ClickListener {
        fun onClickExplore(quickActionableId: String?)
    }


    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getCount(): Int = listinvite.size

    override fun instantiateItem(view: ViewGroup, position: Int): Any {
        val myImageLayout = inflater.inflate(R.layout.item_related_services, view, false)!!

        myImageLayout.findViewById<AppCompatButton>(R.id.btn_explore)
            .setOnClickListener { listnrr.onClickExplore("Clicked-" + listinvite[position].tabName) }

        view.addView(myImageLayout, 0)
        return myImageLayout
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`


    /**
     * Returning null keeps no page state across recreation.
     */
    override fun saveState(): Parcelable? = null
    override fun restoreState(state: Parcelable?, loader: ClassLoader?) = Unit
}
