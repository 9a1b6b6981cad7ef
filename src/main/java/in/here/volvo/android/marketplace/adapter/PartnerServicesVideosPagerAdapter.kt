/*
 * Supplies video pages to a height-adjusting ViewPager, one page per ServiceProviderRelatedVideos
 * entry. Each page shows a thumbnail whose URL is derived from the video link, plus a play button.
 * The play handler notifies the ClickListener and then either shows a toast or opens the video in
 * a dialog. Page views serve as their own key objects, and setPrimaryItem re-measures the pager
 * whenever the shown page changes.
 */
package `in`.here.volvo.android.marketplace.adapter

import android.app.Activity
import android.content.Context
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.PagerAdapter
import `in`.here.volvo.android.R
import `in`.here.volvo.android.heightwrappingviewpager.EnhancedDynamicHeightViewPager
import `in`.here.volvo.android.marketplace.model.ServiceProviderRelatedVideos
import `in`.here.volvo.android.utils.AspectRatioImageView
import `in`.here.volvo.android.utils.ImageUtils
import `in`.here.volvo.android.utils.VECVImageUtils
import `in`.here.volvo.android.viewgenerators.AlertDialogGenerator
import java.util.ArrayList

class PartnerServicesVideosPagerAdapter(
    context: Context,
    val mItems: ArrayList<ServiceProviderRelatedVideos> = ArrayList(),
    val listnrr: ClickListener,
    val activity: Activity
) : PagerAdapter() {
    interface ClickListener {
        fun onClickPlayVideo(youtubeLink: String)
    }


    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Starts at -1 so the first page made primary always triggers measureCurrentView.
     */
    private var mCurrentPosition: Int = -1

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getCount(): Int = mItems.size

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        super.setPrimaryItem(container, position, `object`)
        // Re-measure the pager height only when a different page becomes primary
        if (position != mCurrentPosition) {
            val page = `object` as View
            // Throws if the adapter is attached to any pager other than
            // EnhancedDynamicHeightViewPager.
            val pager = container as EnhancedDynamicHeightViewPager


            mCurrentPosition = position
            pager.measureCurrentView(page)
        }
    }

    override fun instantiateItem(view: ViewGroup, position: Int): Any {
        val myImageLayout = inflater.inflate(R.layout.item_service_provider_video, view, false)!!
        val videos = mItems.get(position)

        ImageUtils.setImage(
            myImageLayout.findViewById<AspectRatioImageView>(R.id.iv_thumbnail),
            imageUrl = videos.videoLink?.let { VECVImageUtils.getYoutubeVideoThumbnailUrl(it) })
        myImageLayout.findViewById<AppCompatImageView>(R.id.iv_play).setOnClickListener {
            // Runs before the empty check, so the listener also receives a link that is empty but
            // not null.
            videos.videoLink?.let { it1 -> listnrr.onClickPlayVideo(it1) }
            // Null and empty links both show the toast; any other link opens the dialog, after the
            // listener call above.
            if (videos.videoLink.isNullOrEmpty()) {
                Toast.makeText(activity, "No Video Available", Toast.LENGTH_SHORT).show()


            } else {
                videos.videoLink?.let { AlertDialogGenerator.dialogOpenVideo(activity, it) }
            }
        }

        view.addView(myImageLayout, 0)
        return myImageLayout
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`


    override fun saveState(): Parcelable? = null
    override fun restoreState(state: Parcelable?, loader: ClassLoader?) = Unit

}
