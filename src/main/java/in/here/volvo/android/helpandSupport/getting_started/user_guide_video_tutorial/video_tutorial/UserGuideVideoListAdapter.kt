/*
 * Lists video-tutorial entries with a title and, for YouTube links, a thumbnail, and plays the
 * chosen video in a dialog. setData replaces the whole list and redraws it. Binding first clears
 * any earlier Glide load on the recycled thumbnail view, then builds a thumbnail address from the
 * id that getYouTubeId finds. Tapping play calls dialogOpenVideo, which inflates the dialog, wires
 * the close and landscape buttons, and, if getYoutubeId finds an id, sets up the YouTube player to
 * cue that video. The player is released when the dialog is dismissed.
 */
package `in`.here.volvo.android.helpandSupport.getting_started.user_guide_video_tutorial.video_tutorial

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.pierfrancescosoffritti.youtubeplayer.player.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.helpandSupport.getting_started.user_guide_video_tutorial.UserGuideVideoResponse
import `in`.here.volvo.android.home.LandscapeVideoViewActivity
import `in`.here.volvo.android.utils.ShareUtils

import java.util.regex.Matcher
import java.util.regex.Pattern
import `in`.here.volvo.android.webservice.BackendHost

class UserGuideVideoListAdapter(val mContext : Context) : RecyclerView.Adapter<UserGuideVideoListAdapter.ViewHolder>() {

    private var dataList : ArrayList<UserGuideVideoResponse.ResponseObject.UserGuideDetailsEntity>? = null

    class ViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_user_guide_video_tutorial,parent,false)
            return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = dataList?.get(position)

        holder.itemView.findViewById<AppCompatTextView>(R.id.tvTitle).text = data?.userguideName ?: ""
        // Clearing first stops a recycled row from keeping a previous row's thumbnail; rows
        // without a YouTube link stay blank.
        Glide.with(mContext).clear(holder.itemView.findViewById<AppCompatImageView>(R.id.imgTitle))
        if(data?.url == null || data?.url == ""){
            // The toast is raised during binding, so it appears again each time such a row is
            // bound, for example while scrolling.
            Toast.makeText(mContext,"Kindly select other Category to view the Video Tutorial",Toast.LENGTH_LONG).show()
        }else {
            // Only links containing "youtube" get a thumbnail.
            if ((data?.url.toString()).contains("youtube")) {
                val youtubeEmbedThumbnailUrl = BackendHost.url("https://img.youtube.com/vi/" +getYouTubeId(data?.url.toString()) +"/0.jpg")

                Log.d("BBBBBB",youtubeEmbedThumbnailUrl.toString())

                Glide.with(mContext)
                    .load(youtubeEmbedThumbnailUrl)
                    .into(holder.itemView.findViewById<AppCompatImageView>(R.id.imgTitle))
            }
        }
        holder.itemView.findViewById<AppCompatTextView>(R.id.tvPlayVideo).setOnClickListener {
            // A null URL becomes an empty string, which dialogOpenVideo ignores, so the tap does
            // nothing.
            dialogOpenVideo(data?.url ?: "" )
        }
    }

    override fun getItemCount(): Int {
        return dataList?.size ?: 0
    }

    fun setData(dataList: java.util.ArrayList<UserGuideVideoResponse.ResponseObject.UserGuideDetailsEntity>?) {
        this.dataList = dataList
        notifyDataSetChanged()
    }

    private fun dialogOpenVideo(link: String) {
        if (link.isNotEmpty()) {
            // init layout
            val mLayoutInflaterAndroid = LayoutInflater.from(mContext)
            val promptView: View =
                mLayoutInflaterAndroid.inflate(R.layout.dialogopenyoutubevideo, null)
            // init dialog
            val myAlertDialog = AlertDialog.Builder(mContext).setView(promptView).show()

            myAlertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            myAlertDialog.findViewById<AppCompatImageView>(R.id.Cross_IV).setOnClickListener {
                myAlertDialog.dismiss()
            }
            myAlertDialog.findViewById<AppCompatImageView>(R.id.icShareVideo).visibility = View.GONE
            myAlertDialog.findViewById<AppCompatImageView>(R.id.icShareVideo).setOnClickListener {
                val shareUtils = ShareUtils( mContext as Activity)
                shareUtils.shareLink("", link)
            }
            myAlertDialog.findViewById<TextView>(R.id.tvViewInLandScape).setOnClickListener {
                Log.d("VideoUrl", link)
                // The landscape screen gets the full link rather than the extracted id.
                mContext.startActivity(Intent(mContext, LandscapeVideoViewActivity::class.java).putExtra("URL", link))
            }
            val videoCode = getYoutubeId(link)
            // If no id is found, the dialog still opens, but the player is never initialized.
            if(videoCode != null) {
                val youtubePlayerView: YouTubePlayerView = myAlertDialog.findViewById(R.id.playerView)
                // Releasing on dismiss frees the player's resources each time the dialog closes.
                myAlertDialog.setOnDismissListener { youtubePlayerView.release() }
                youtubePlayerView.initialize({ youTubePlayer ->
                    youTubePlayer.addListener(object : AbstractYouTubePlayerListener() {
                        override fun onReady() {
                            // cueVideo loads the video at 0 seconds without starting playback; it
                            // can only run once the player reports it is ready.
                            youTubePlayer.cueVideo(videoCode, 0f)
                        }
                    })
                }, true)
            }
        }
    }

    // Extracts the 11-character video id from a youtube.com or youtu.be link, or null if none is found
    fun getYoutubeId(url: String?): String? {
        // Group 1 takes the id after youtu.be/ or after a non-word character anywhere in a
        // youtube.com link. The lookahead requires the id to be followed by a non-id character or
        // the end of the text. The negative lookahead rejects a match that sits inside an HTML
        // anchor's attribute or link text.
        val pattern = "https?:\\/\\/(?:[0-9A-Z-]+\\.)?(?:youtu\\.be\\/|youtube\\.com\\S*[^\\w\\-\\s])([\\w\\-]{11})(?=[^\\w\\-]|$)(?![?=&+%\\w]*(?:['\"][^<>]*>|<\\/a>))[?=&+%\\w]*"
        val compiledPattern = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE)
        // A null url throws here; the only caller passes a non-empty string.
        val matcher = compiledPattern.matcher(url!!)
        return if (matcher.find()) {
            matcher.group(1)
        } else {
            null
        }
    }

    private fun getYouTubeId(youTubeUrl: String): String {
        val pattern: String
        pattern = "(?<=youtu.be/|watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*"
        val compiledPattern: Pattern = Pattern.compile(pattern)
        val matcher: Matcher = compiledPattern.matcher(youTubeUrl)

        // Because a lookbehind consumes nothing, group() holds only the id. With no match, the
        // text "error" is returned and ends up inside the thumbnail address.
        return if (matcher.find()) {
            matcher.group()
        } else {
            "error"
        }
    }
}
