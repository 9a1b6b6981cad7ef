/*
 * Supplies the pages of a view pager of related services, one page per entry in listinvite.
 * instantiateItem inflates a card and fills it with the entry's name, provider, HTML-decoded short
 * description, yearly price and logo, then wires its Explore button to the ClickListener.
 * setPrimaryItem asks the pager, which must be an EnhancedDynamicHeightViewPager, to remeasure
 * around the page now in front, and records that position in mCurrentPosition. Each page view
 * serves as its own key, and no pager state is saved or restored.
 */
package `in`.here.volvo.android.marketplace.adapter

import android.app.Activity
import android.content.Context
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager.widget.PagerAdapter

import com.bumptech.glide.Glide

import `in`.here.volvo.android.R
import `in`.here.volvo.android.heightwrappingviewpager.EnhancedDynamicHeightViewPager
import `in`.here.volvo.android.marketplace.model.ServiceSolutionModel
import `in`.here.volvo.android.utils.VECVTextUtils

import java.util.ArrayList

class ServiceOverviewRelatedServicesAdapter (private val context: Context, val listinvite: ArrayList<ServiceSolutionModel>,
                                                  val listnrr: ClickListener, val activity: Activity) : PagerAdapter() {


    private val inflater: LayoutInflater
    /**
     * Starts at -1, which no page position equals, so the first setPrimaryItem call always
     * triggers a remeasure.
     */
    private var mCurrentPosition = -1

    interface ClickListener {
        fun onClickExplore(itemModel: ServiceSolutionModel)

    }

    init {
        this.inflater = LayoutInflater.from(context)
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View?)
    }

    override fun getCount(): Int {
        return listinvite.size
    }

    /**
     * May run more than once for the same position; comparing with mCurrentPosition limits the
     * remeasure to real changes, so swiping from page 0 to page 1 measures page 1 once.
     */
    override fun setPrimaryItem(container: ViewGroup, position: Int,
                                obj: Any) {
        super.setPrimaryItem(container, position, obj)
        if (position != mCurrentPosition) {
            val page = obj as View
            // The cast throws ClassCastException if this adapter is attached to any other kind of
            // ViewGroup.
            val pager = container as EnhancedDynamicHeightViewPager
            mCurrentPosition = position
            // Resize the pager to fit the page that is now shown
            pager.measureCurrentView(page)
        }
    }


    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val itemView = inflater.inflate(R.layout.item_related_services, container, false)

        val tvServiceName = itemView.findViewById<AppCompatTextView>(R.id.tv_serviceName)
        val tvProvider = itemView.findViewById<AppCompatTextView>(R.id.tv_title_overview)
        val tvDescription = itemView.findViewById<AppCompatTextView>(R.id.tv_short_descriptions)
        val tvPrice = itemView.findViewById<AppCompatTextView>(R.id.tv_rs)
        tvServiceName.text =listinvite[position]?.serviceName
        tvProvider.text =listinvite[position]?.serviceProvider
        tvDescription.text = listinvite[position]?.shortServiceDescription?.let {
            VECVTextUtils.setHTML_EncodedText(it)
        }
        // With a yearly cost of 1200 this reads "₹ 1200 / yr".
        tvPrice.text = "\u20B9 "+listinvite[position]?.servicePlanYearlyCost+" / yr"
        val  ivLogo = itemView.findViewById<ImageView>(R.id.iv_log_company)
        Glide.with(activity).load(listinvite[position]?.smallLogo).into(ivLogo)

        val btnExplore = itemView.findViewById<AppCompatButton>(R.id.btn_explore)
        // The lambda captures position, so the item passed is whichever entry sits at that index
        // when the button is clicked.
        btnExplore.setOnClickListener(View.OnClickListener { listnrr.onClickExplore(listinvite[position]) })


        container.addView(itemView, 0)

        return itemView
    }

    /**
     * The view returned by instantiateItem is the page key, so a match means it is that same view.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {

    }

    /**
     * Returning null keeps no adapter state across pager state saves, and restoreState ignores
     * what it receives.
     */
    override fun saveState(): Parcelable? {
        return null
    }
}
