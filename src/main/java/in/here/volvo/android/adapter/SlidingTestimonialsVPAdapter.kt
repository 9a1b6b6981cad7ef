/*
 * Shows testimonials in a ViewPager, one page per DataResponseItem in list, with its title, header
 * and profile picture loaded by Glide. Know More opens TestimonialKnowMoreActivity with the whole
 * item under "INTENT_DATA". Watch Video opens a dialog that cues the item's video_link in an
 * embedded YouTube player and offers a landscape view through LandscapeVideoViewActivity. The
 * dialog extracts a video id from the link, cues it once the player is ready, and releases the
 * player when the dialog is dismissed. The list and its items must be non-null, since getCount and
 * instantiateItem dereference them with !!.
 */
package `in`.here.volvo.android.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.PagerAdapter

import com.bumptech.glide.Glide
import com.pierfrancescosoffritti.youtubeplayer.player.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView

import de.hdodenhof.circleimageview.CircleImageView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.home.LandscapeVideoViewActivity
import `in`.here.volvo.android.productivityservices.perfom_excel.testi_model.DataResponseItem
import `in`.here.volvo.android.testimonials.TestimonialKnowMoreActivity
import `in`.here.volvo.android.utils.ShareUtils

/**
 * list is typed nullable, but every access uses !!, so a null list throws as soon as the pager
 * asks for the count.
 */
class SlidingTestimonialsVPAdapter(
    private val context: Context,
    val list:List<DataResponseItem?>?
): PagerAdapter() {

    private val inflater: LayoutInflater
    init {
        this.inflater = LayoutInflater.from(context)

    }


    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {

        container.removeView(`object` as View)
    }

    override fun getCount(): Int {

        return list!!.size
    }


    /**
     * Unlike the other adapters, this one adds the page to the container right after inflating it,
     * before its views are filled.
     */
    override fun instantiateItem(view: ViewGroup, position: Int): Any {
        val imageLayout = inflater.inflate(R.layout.card_testmonials, view, false)
        view.addView(imageLayout, 0)

        val ivProfilePic = imageLayout.findViewById<CircleImageView>(R.id.ivProfilePic)
        val name = imageLayout.findViewById<TextView>(R.id.tvTitle)
        val message = imageLayout.findViewById<TextView>(R.id.tvMessage)
        val llKnowMore = imageLayout.findViewById<LinearLayout>(R.id.llKnowMore)
        val llWatchVideo = imageLayout.findViewById<LinearLayout>(R.id.llWatchVideo)

        name.setText(list!![position]!!.title)
        message.setText(list!![position]!!.header)
        Glide.with(context).load(list!![position]!!.profileImage).into(ivProfilePic)

        llWatchVideo.setOnClickListener {
            // A null item or a null link becomes an empty string, which dialogOpenVideo treats as
            // no video, so the tap does nothing.
            dialogOpenVideo(list!![position]?.video_link ?: "")
        }

        llKnowMore.setOnClickListener {
            val intent = Intent(context, TestimonialKnowMoreActivity::class.java)
            // putExtra accepts the item only because DataResponseItem is Parcelable or
            // Serializable. The receiving activity reads it back under the same key.
            intent.putExtra("INTENT_DATA",list!![position])
            context.startActivity(intent)
        }



        return imageLayout
    }


    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {

    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view.equals(`object`)
    }


    override fun saveState(): Parcelable? {
        return null
    }

    /**
     * Only a non-empty link opens the video dialog. An empty one returns without any visible
     * effect.
     */
    private fun dialogOpenVideo(link: String){
        if(!link.isEmpty()){
            val mDialogView =
                LayoutInflater.from(context).inflate(R.layout.dialogopenyoutubevideo, null)
            val mBuilder = android.app.AlertDialog.Builder(context).setView(mDialogView)
            val mAlertDialog = mBuilder.show()

            mAlertDialog.window?.setBackgroundDrawable(
                ColorDrawable(Color.TRANSPARENT)
            )
            mAlertDialog.findViewById<AppCompatImageView>(R.id.Cross_IV)!!.setOnClickListener {
                mAlertDialog.dismiss()
            }


            mAlertDialog.findViewById<AppCompatImageView>(R.id.icShareVideo)!!.visibility = View.GONE

            mAlertDialog.findViewById<AppCompatImageView>(R.id.icShareVideo)!!
                .setOnClickListener {
                    // The share handler casts context to Activity, which throws if the adapter was
                    // built with a non-activity context.
                    ShareUtils(context as Activity).shareLink("", link)
                }

            // Opens the landscape player with the raw link under "URL" and leaves this dialog open
            // behind it.
            mAlertDialog.findViewById<TextView>(R.id.tvViewInLandScape)!!.setOnClickListener {
                android.util.Log.d("VideoUrl", link)
                context.startActivity(
                    Intent(
                        context,
                        LandscapeVideoViewActivity::class.java
                    ).putExtra("URL", link)
                )
            }

            // Video id is the "v" query parameter, or else the last path segment of the link
            val sId: String = Uri.parse(link).let { it.getQueryParameter("v") ?: it.lastPathSegment ?: "" }

            // The id extracted above is abc123 both for a link whose query has v=abc123 and for
            // one whose path ends in /abc123. A link with neither yields an empty id.
            val playerView = mAlertDialog.findViewById<YouTubePlayerView>(R.id.playerView)!!
            // Releasing the player on dismiss frees it whichever way the dialog is closed, whether
            // by the cross or by tapping outside.
            mAlertDialog.setOnDismissListener { playerView.release() }
            playerView.initialize( { youTubePlayer ->
                youTubePlayer.addListener(object :AbstractYouTubePlayerListener(){
                    override fun onReady() {
                        // cueVideo loads the video from 0 seconds without starting playback, so
                        // nothing plays until the user presses play.
                        youTubePlayer.cueVideo(sId, 0f)
                    }
                })
            },true)
        }

    }

}
