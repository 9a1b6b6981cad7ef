/*
 * Shows a list of level-three cabinet entries as buttons and, on a tap, opens the entry's content
 * according to its kind. onBindViewHolder labels each button with level_three_cat and picks among
 * the entry's document, image and embedded links. Images go to dialogImage and links containing
 * "youtube" go to dialogOpenVideo. Other documents start WebActivity or PDFViewerActivity with the
 * link under the "URL" extra. Both dialogs share through ShareUtils with the adapter's context
 * cast to Activity, so that context must be an Activity.
 */
package `in`.here.volvo.android.e_cabinate

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.pierfrancescosoffritti.youtubeplayer.player.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.e_cabinate.model.ECabDataResponse
import `in`.here.volvo.android.home.LandscapeVideoViewActivity
import `in`.here.volvo.android.utils.ShareUtils
import `in`.here.volvo.android.webview.WebActivity

class ECabLevelThreeAdapter(
    var context: Context,
    var list: ArrayList<ECabDataResponse>,
    ) : RecyclerView.Adapter<ECabLevelThreeAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        /**
         * Returns the row view unchanged; the position argument is not used.
         */
        fun bindItem(position: Int) = itemView
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.ecab_single_item_layout,parent,false
            )
        )
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
       var tabButton = holder.bindItem(position).findViewById<Button>(R.id.tabButton)
        tabButton.text = list[position].level_three_cat
        // The links are read when the button is tapped, not at bind time. document_link wins over
        // image_link, which wins over embedded_link, so an entry with a non-empty document link
        // never reaches the other two.
        tabButton.setOnClickListener {
            var urlToOpen = list[position].document_link
            var urlToOpenImage = list[position].image_link
            var urlToOpenVideo = list[position].embedded_link
           if (!urlToOpen.isNullOrEmpty()) {
               // The suffix tests are plain endsWith checks on the whole link, so a link with a
               // query after the extension, such as "a.png?x=1", falls through to the later
               // branches.
               if (urlToOpen.endsWith("jpg") || urlToOpen.endsWith("png") || urlToOpen.endsWith("jpeg")) {
                   dialogImage(context,urlToOpen)
               }else if(urlToOpen.endsWith("doc") || urlToOpen.endsWith("docx")||urlToOpen.endsWith(".docx")|| urlToOpen.endsWith("xls")||urlToOpen.endsWith(".xlsx")||urlToOpen.endsWith(".ppt")||urlToOpen.endsWith(".pptx")){
                   System.out.println("### ECabLevelThreeAdapter-2")
                   context.apply {
                       startActivity(
                           Intent(
                               context,
                               WebActivity::class.java
                           ).putExtra("URL",urlToOpen)
                       )
                   }

               }else{
                   // Any other document link is shown in the video dialog if it contains
                   // "youtube", and is otherwise handed to PDFViewerActivity with the notification
                   // flag set to "Yes".
                   context.apply {
                       if (urlToOpen.contains("youtube")){
                           dialogOpenVideo(urlToOpen)
                       }else{
                           startActivity(
                               Intent(
                                   context,
                                   PDFViewerActivity::class.java
                               ).putExtra("URL",list[position].document_link).putExtra("isshowNotification","Yes")
                           )
                       }

                   }

               }
            }else if (!urlToOpenImage.isNullOrEmpty()){
               // An image link without a jpg, png or jpeg ending is ignored, so the tap does
               // nothing.
               if (urlToOpenImage.endsWith("jpg") || urlToOpenImage.endsWith("png") || urlToOpenImage.endsWith("jpeg")) {
                   dialogImage(context,urlToOpenImage)
               }
           }
            else if (!urlToOpenVideo.isNullOrEmpty()){
               // Likewise, an embedded link that does not contain "youtube" opens nothing.
               if (urlToOpenVideo.contains("youtube")){
                   dialogOpenVideo(urlToOpenVideo)
               }
            }

        }
    }
    override fun getItemCount(): Int {
        return list.size
    }
    //method for showing image full screen
    private fun dialogImage(context: Context,url: String) {
        var dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Back and outside taps cannot close this full-screen dialog, so the cross icon is the
        // only way out.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_show_image)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        dialog.show()
        dialog.findViewById<ImageView>(R.id.icShareImage).visibility= View.VISIBLE
        dialog.findViewById<ImageView>(R.id.icShareImage).setOnClickListener {
            ShareUtils(context as Activity).shareImage(url,"")
        }
        dialog.findViewById<ImageView>(R.id.crossIcon).setOnClickListener{
            dialog.dismiss()
        }
       // Glide fills the image view after the dialog is shown, so the dialog can appear before the
       // image has loaded.
       Glide.with(context).load(url).into(dialog.findViewById<ImageView>(R.id.imageView))


    }

    //method for showing youtube videos
    private fun dialogOpenVideo( link:String){
        if (!link.isNullOrEmpty()) {
            val dialogView = LayoutInflater.from(context).inflate(R.layout.dialogopenyoutubevideo, null)
            val mBuilder = AlertDialog.Builder(context)
                .setView(dialogView)
            val mAlertDialog = mBuilder.show()
            mAlertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            mAlertDialog.findViewById<AppCompatImageView>(R.id.Cross_IV)?.setOnClickListener {
                mAlertDialog.dismiss()
            }
            // Any dismissal, whether by the cross icon or otherwise, releases the player created
            // for this dialog.
            mAlertDialog.setOnDismissListener { mAlertDialog.findViewById<YouTubePlayerView>(R.id.playerView)?.release() }
            mAlertDialog.findViewById<AppCompatImageView>(R.id.icShareVideo)?.visibility= View.VISIBLE
            mAlertDialog.findViewById<AppCompatImageView>(R.id.icShareVideo)?.setOnClickListener {
                ShareUtils(context as Activity).shareLink("",link)
            }

            // Landscape viewing starts a separate activity with the same link, and the dialog
            // stays open behind it.
            mAlertDialog.findViewById<TextView>(R.id.tvViewInLandScape)?.setOnClickListener{
                Log.d("VideoUrl",link)
                context.startActivity(Intent(context, LandscapeVideoViewActivity::class.java)
                    .putExtra("URL",link))
            }

            // The video id is the "v" query parameter, or else the last path segment of the link:
            // "watch?v=abc" gives "abc".
            val videoId = Uri.parse(link).let { it.getQueryParameter("v") ?: it.lastPathSegment ?: "" }
            mAlertDialog.findViewById<YouTubePlayerView>(R.id.playerView)?.initialize(
                { youTubePlayer ->
                    youTubePlayer.addListener(object : AbstractYouTubePlayerListener() {
                        override fun onReady() {
                            // Cueing at 0 seconds loads the video without playing it until the
                            // user starts it.
                            youTubePlayer.cueVideo(videoId, 0f)
                        }
                    })
                },
                true
            )
        }

    }
}
