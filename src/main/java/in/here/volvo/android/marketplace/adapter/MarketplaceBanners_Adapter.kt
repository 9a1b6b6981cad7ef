/*
 * Supplies promotional banner pages to a ViewPager that resizes to the shown page. instantiateItem
 * inflates a banner card, fills its image and title from the model at that position and adds it to
 * the container. The inflated view is also the key object, so isViewFromObject compares by
 * identity and destroyItem only has to remove it. setPrimaryItem asks the pager to measure the
 * newly shown page, and card taps go to the ClickListener.
 */
package `in`.here.volvo.android.marketplace.adapter

import android.app.Activity
import android.content.Context
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewpager.widget.PagerAdapter
import `in`.here.volvo.android.R
import `in`.here.volvo.android.heightwrappingviewpager.EnhancedDynamicHeightViewPager
import `in`.here.volvo.android.utils.AspectRatioImageView
import `in`.here.volvo.android.utils.ImageUtils
import `in`.here.volvo.android.utils.VECVTextUtils
import java.util.ArrayList
import unnamed.PromotionalBannerModel

class MarketplaceBanners_Adapter(
    private val context: Context,
    val listItems: ArrayList<PromotionalBannerModel>,
    val listener: ClickListener,
    val activity: Activity,
) : PagerAdapter() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Index of the page last measured; -1 means none yet, so the first page made primary is always
     * measured.
     */
    private var mCurrentPosition : Int = -1

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getCount(): Int = listItems.size

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        super.setPrimaryItem(container, position, `object`)
        // Re-measure the pager height only when a different page becomes primary
        if (position != mCurrentPosition) {
            val page = `object` as View
            // The adapter must be set on an EnhancedDynamicHeightViewPager; any other container
            // makes this cast throw.
            val pager = container as EnhancedDynamicHeightViewPager


            mCurrentPosition = position
            pager.measureCurrentView(page)
        }
    }

    override fun instantiateItem(view: ViewGroup, position: Int): Any {
        val myImageLayout = inflater.inflate(R.layout.item_marketplace_banner, view, false)!!

        val model:PromotionalBannerModel = listItems[position]

        ImageUtils.setImage(myImageLayout.findViewById<AspectRatioImageView>(R.id.iv_banneritem), imageUrl = model.mainImage)
        myImageLayout.findViewById<TextView>(R.id.tv_title).text = VECVTextUtils.getStringNaFromNull(model.title)

        myImageLayout.findViewById<CardView>(R.id.cv_banneritem).setOnClickListener { listener.onClickBanner(model) }

        view.addView(myImageLayout, 0)
        return myImageLayout
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`


    /**
     * No state is saved, so after recreation the pages are rebuilt from listItems alone.
     */
    override fun saveState(): Parcelable? = null
    override fun restoreState(state: Parcelable?, loader: ClassLoader?) = Unit

    interface ClickListener {
        fun onClickBanner(itemModel: PromotionalBannerModel)
    }
}
