package `in`.here.volvo.android.home

import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import com.pierfrancescosoffritti.youtubeplayer.player.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView

import `in`.here.volvo.android.R

class LandscapeVideoViewActivity : AppCompatActivity() {

    var sURL : String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_landscape_video_view)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            onBackPressed()
        }
        // A missing "URL" extra throws here, and the catch below ends setup, so the player is
        // never initialized.
        try {
            // Landscape is requested before the player is set up, so the video view is laid out in
            // landscape.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            sURL = intent.getStringExtra("URL")!!
            // video id is the "v" query parameter, or else the last path segment of the link
            val sVideoID = Uri.parse(sURL).let { it.getQueryParameter("v") ?: it.lastPathSegment ?: "" }
            findViewById<YouTubePlayerView>(R.id.playerView).initialize({ youTubePlayer ->
                youTubePlayer.addListener(object : AbstractYouTubePlayerListener() {
                    override fun onReady() {
                        // cueVideo loads the video at 0 seconds without starting playback; the
                        // user starts it.
                        youTubePlayer.cueVideo(sVideoID, 0f)
                    }
                })
            }, true)

        } catch (e : Exception)
        {

        }
    }
}
