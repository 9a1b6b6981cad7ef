/*
 * Feeds a ViewPager with promotion cards, one page per entry in promotionList, and decides for
 * each card both how it looks and what a tap does. A card without main_page_description shows only
 * its main image. A tap on it opens image_call_action in a full-screen image dialog, or failing
 * that cues video_call_action in a YouTube dialog. A card with a description shows its title,
 * description, image and a know-more label. A tap on it opens form_action through ACTION_VIEW when
 * header and sub_header are both empty, and TrainingDetailActivity otherwise.
 */
package `in`.here.volvo.android.driverdashboard.adapter

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView
import com.pierfrancescosoffritti.youtubeplayer.player.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.driverdashboard.activity.TrainingDetailActivity
import `in`.here.volvo.android.model.ResponsePromotionCardDetails
import `in`.here.volvo.android.utils.MyConstants

/**
 * activity is nullable but is force-unwrapped while binding, so it must be set before the pager
 * asks for any page; isVehiclelistEmpty is only passed on to TrainingDetailActivity.
 */
class DriverDashboardImagesSliderAdapter(var activity: Activity?, var promotionList: ArrayList<ResponsePromotionCardDetails.ResponseObject.DataResponse>, var isVehiclelistEmpty:Boolean) : PagerAdapter() {

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val layoutInflater = LayoutInflater.from(activity)
        val linearLayout = layoutInflater.inflate(R.layout.card_driverdbhome, collection, false) as ViewGroup

        // The tap handler and the visibility setup below test the same fields of the same entry,
        // so a card's look and its tap action always come from the same case.
        linearLayout.setOnClickListener{
            if(promotionList.get(position).main_page_description.isNullOrBlank())
            {
                // An image link takes priority over a video link; with neither, the tap does
                // nothing.
                if(promotionList.get(position).image_call_action.isNullOrEmpty())
                {
                    if(promotionList.get(position).video_call_action.isNullOrEmpty())
                    {

                    }
                    else
                        dialogOpenVideo(activity!!, position)
                }
                else
                    dialogImage(activity!!, promotionList.get(position).image_call_action!!)
            }
            else
            {
                    // header is tested with isNullOrEmpty while sub_header is tested with
                    // isNullOrBlank, so a header made only of spaces still counts as present and
                    // routes the tap to the detail screen.
                    if(promotionList.get(position).header.isNullOrEmpty() && promotionList.get(position).sub_header.isNullOrBlank())
                    {
                        val intent = Intent(Intent.ACTION_VIEW)
                        // form_action is parsed as a URI and handed to whichever app handles
                        // ACTION_VIEW for it.
                        intent.data = Uri.parse(promotionList.get(position).form_action)
                        activity?.startActivity(intent)
                    }
                    else {
                        val intent = Intent(activity, TrainingDetailActivity::class.java)
                        intent!!.putExtra("title", promotionList.get(position).title)
                        intent!!.putExtra("content", promotionList.get(position).header)
                        intent!!.putExtra("content1", promotionList.get(position).sub_header)
                        intent!!.putExtra("image", promotionList.get(position).detail_page_img)
                        intent!!.putExtra("videoLink", promotionList.get(position).detail_page_video)
                        // Besides the card's detail image and video link, the detail screen gets
                        // the vehicle-list flag and an isDriver value that is always true.
                        intent!!.putExtra(MyConstants.ISVEHICLELISTEMPTY, isVehiclelistEmpty)
                        intent!!.putExtra("isDriver",true)
                        activity?.startActivity(intent)
                    }
            }
        }

        // A blank or missing description selects the image-only layout and hides the know-more
        // label.
        if(promotionList.get(position).main_page_description.isNullOrBlank())
        {
            linearLayout.findViewById<LinearLayout>(R.id.llImage).visibility = View.VISIBLE
            linearLayout.findViewById<LinearLayout>(R.id.llImageWithText).visibility = View.GONE
            linearLayout.findViewById<AppCompatTextView>(R.id.knowMoreTextView).visibility = View.GONE
            Glide.with(activity!!).load(promotionList.get(position).main_image).into(linearLayout.findViewById<RoundedImageView>(R.id.CardImage))
        }
        else
        {
            // Both branches below set the same views to the same values, so every card with a
            // description looks the same whatever its header fields hold; only the tap action
            // differs.
            if(promotionList.get(position).header.isNullOrEmpty() &&  promotionList.get(position).sub_header.isNullOrBlank())
            {
                linearLayout.findViewById<LinearLayout>(R.id.llImage).visibility = View.GONE
            linearLayout.findViewById<LinearLayout>(R.id.llImageWithText).visibility = View.VISIBLE
            linearLayout.findViewById<AppCompatTextView>(R.id.titleTv).text = promotionList.get(position).title
            linearLayout.findViewById<AppCompatTextView>(R.id.contentTv).text = promotionList.get(position).main_page_description
            Glide.with(activity!!).load(promotionList.get(position).main_image).into(linearLayout.findViewById<RoundedImageView>(R.id.maintenanceCardImage))
            linearLayout.findViewById<AppCompatTextView>(R.id.knowMoreTextView).visibility = View.VISIBLE
            }
            else
            {
                linearLayout.findViewById<LinearLayout>(R.id.llImage).visibility = View.GONE
                linearLayout.findViewById<LinearLayout>(R.id.llImageWithText).visibility = View.VISIBLE
                linearLayout.findViewById<AppCompatTextView>(R.id.titleTv).text = promotionList.get(position).title
                linearLayout.findViewById<AppCompatTextView>(R.id.contentTv).text = promotionList.get(position).main_page_description
                Glide.with(activity!!).load(promotionList.get(position).main_image).into(linearLayout.findViewById<RoundedImageView>(R.id.maintenanceCardImage))
                linearLayout.findViewById<AppCompatTextView>(R.id.knowMoreTextView).visibility = View.VISIBLE
            }
        }
        // The view itself is returned as the page key, which is why isViewFromObject compares by
        // identity and destroyItem can cast the key back to a View.
        collection.addView(linearLayout, 0)
        return linearLayout
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }

    override fun getCount(): Int {
        return promotionList.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }
    private fun dialogImage(context: Activity, imageurl: String) {
        val builder = Dialog(context)
        builder.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Because it is not cancelable, neither back nor an outside tap closes the dialog; the
        // cross icon set below is the only way to dismiss it.
        builder.setCancelable(false)
        builder.setContentView(R.layout.dialog_show_image)
        val window = builder.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // A transparent background together with a match-parent window makes the image dialog
        // cover the whole screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        builder.show()
        builder.findViewById<ImageView>(R.id.crossIcon).setOnClickListener { v -> builder.dismiss() }
        Glide.with(context).load(imageurl).into(builder.findViewById<ImageView>(R.id.imageView))
    }
    private fun dialogOpenVideo(activity: Activity, pos:Int) {
        if(promotionList.get(pos).video_call_action.isNullOrEmpty())
        {

        }
        else {
            val videoLink = promotionList.get(pos).video_call_action!!
            var dialogBuilder = AlertDialog.Builder(activity)
            var view: View? = null
            view = LayoutInflater.from(activity).inflate(R.layout.dialogopenyoutubevideo, null)
            dialogBuilder.setView(view)
            // The cross icon and the player are looked up on the dialog only after show(), once
            // its content view is installed.
            val alertDialog: AlertDialog = dialogBuilder.show()
            if (alertDialog.window != null) {
                alertDialog.window!!.setBackgroundDrawable(
                    ColorDrawable(android.graphics.Color.TRANSPARENT)
                )
            }
            val crossIv: AppCompatImageView? = alertDialog.findViewById(R.id.Cross_IV)
            crossIv!!.setOnClickListener {
                alertDialog.dismiss()
            }
            // the video id is the "v" query parameter, or else the last path segment of the link
            val videoUri = Uri.parse(videoLink)
            // A watch link carrying v=abc123 yields abc123, and a short link with no query whose
            // path ends in /abc123 also yields abc123; a link with neither gives an empty id.
            var videoId = videoUri.getQueryParameter("v") ?: videoUri.lastPathSegment ?: ""
            val player =
                alertDialog.findViewById<YouTubePlayerView>(R.id.playerView)
            player!!.initialize({ initializedYouTubePlayer ->
                initializedYouTubePlayer.addListener(object : AbstractYouTubePlayerListener() {
                    override fun onReady() {
                        // cueVideo loads the video at 0 seconds without starting playback, so the
                        // user has to press play; the call waits for onReady so that the player is
                        // ready to take the command.
                        initializedYouTubePlayer.cueVideo(videoId, 0F)
                    }
                })
            }, true)
        }
    }
}
