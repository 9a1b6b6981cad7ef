/*
 * Builds one ViewPager page per UptimeContentModel, showing a severity icon, rule name, status and
 * HTML recommended action, plus optional video and image rows whose taps are passed to a
 * ClickListener. instantiateItem inflates and fills a page and adds it to the container, and
 * destroyItem removes it again. setPrimaryItem remembers the last primary position, so the
 * EnhancedDynamicHeightViewPager re-measures only when the visible page changes. No pager state is
 * saved or restored, so pages are always rebuilt from mItems.
 */
package `in`.here.volvo.android.uptime.adapter

import android.app.Activity
import android.content.Context
import android.os.Parcelable
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter

import `in`.here.volvo.android.R
import `in`.here.volvo.android.apimodel.UptimeContentModel
import `in`.here.volvo.android.heightwrappingviewpager.EnhancedDynamicHeightViewPager
import `in`.here.volvo.android.utils.VECVImageUtils

import java.util.ArrayList

/**
 * mSeverity is a single value for the whole adapter, and it is checked on every page when deciding
 * whether the video row is shown.
 */
class CaseDetailsPagerAdapter(
    context: Context,
    val mItems: ArrayList<UptimeContentModel>,
    val mSeverity: String?,
    val listnrr: ClickListener,
    val activity: Activity
) : PagerAdapter() {

    /**
     * The adapter only forwards links through these callbacks and never opens them itself.
     */
    interface ClickListener {
        fun onClickPlayVideo(youtubeLink: String?)
        fun onClickImage(documentLink: String)
    }

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * -1 matches no real position, so the first setPrimaryItem call always triggers a measure.
     */
    private var mCurrentPosition = -1
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Any failure during removal, such as the object not being a View, is printed and ignored.
        try {
            container.removeView(`object` as View)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        super.setPrimaryItem(container, position, `object`)
        // ViewPager calls setPrimaryItem repeatedly, and this check limits measuring to real page
        // changes. For example, staying on page 2 measures only once.
        if (position != mCurrentPosition) {
            try {
                val view = `object` as View
                // If the container is not the custom pager, the cast throws before
                // mCurrentPosition is updated, so every later call tries again.
                val pager = container as EnhancedDynamicHeightViewPager
                mCurrentPosition = position
                pager.measureCurrentView(view)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    override fun getCount(): Int {
        return mItems.size
    }

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val view =
            inflater.inflate(R.layout.item_case_details_pager_type_2, collection, false)
        // For an out-of-range position getOrNull gives null, and the inflated layout is still
        // added, just left unfilled.
        val data: UptimeContentModel? = mItems.getOrNull(position)
        data?.let {
            view.findViewById<AppCompatImageView>(R.id.iv_type_indicator)
                .setImageDrawable(
                    data.ruleSeverity?.let { ruleSeverity ->
                        VECVImageUtils.getSeverityLegendDrawable(ruleSeverity)
                            .let { drawableRes ->
                                ContextCompat.getDrawable(
                                    view.findViewById<AppCompatImageView>(R.id.iv_type_indicator).context,
                                    drawableRes
                                )
                            }
                    }
                )

            view.findViewById<AppCompatTextView>(R.id.tv_rule_name).text = data.ruleName

            // A null status shows as two spaces rather than empty text.
            view.findViewById<AppCompatTextView>(R.id.tv_status_d).text = data.ruleStatus ?: "  "

            // The action text is parsed as compact HTML, so markup in it renders as styling.
            view.findViewById<AppCompatTextView>(R.id.tv_recommanded_action).text =
                Html.fromHtml(
                    data.recommandedAction,
                    Html.FROM_HTML_MODE_COMPACT
                )

            // The related-info row shows only when a video link exists and the severity is neither
            // "Stop Now" nor "Visit Soon". For example, severity "Visit Soon" hides it even with a
            // link. INVISIBLE keeps the row's space in the layout.
            when {
                data.youtubeLink.isNullOrEmpty().not()
                        && (mSeverity == "Stop Now" || mSeverity == "Visit Soon").not() -> {
                        view.findViewById<LinearLayout>(R.id.ll_related_info)
                            .visibility = View.VISIBLE
                }
                else -> {
                        view.findViewById<LinearLayout>(R.id.ll_related_info)
                            .visibility = View.INVISIBLE
                }
            }

            // This listener is set whatever the row's visibility, and it passes the link
            // unchanged, possibly null.
            view.findViewById<LinearLayout>(R.id.ll_play).setOnClickListener {
                try {
                    listnrr.onClickPlayVideo(data.youtubeLink)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            when {
                // There is no else branch, so when documentLink is null or empty the image row
                // keeps whatever visibility the layout inflates it with.
                data.documentLink.isNullOrEmpty().not() -> {
                    view.findViewById<LinearLayout>(R.id.ll_image)
                        .visibility = View.VISIBLE
                    view.findViewById<LinearLayout>(R.id.ll_image).setOnClickListener {
                        try {
                            listnrr.onClickImage(data.documentLink.orEmpty())
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }

        }



        // The same view is returned as the key that isViewFromObject compares against.
        collection.addView(view)
        return view
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun saveState(): Parcelable? {
        return null
    }

    override fun restoreState(opaqueState: Parcelable?, container: ClassLoader?) {
        // do nothing
    }
}
