/*
 * Displays one training item from the launching intent: a header, two text blocks, an image loaded
 * with Glide and, when a video link is given, a card that opens a YouTube player dialog. onCreate
 * first reads every extra into the string fields through getIntentdata, which also decides which
 * optional views are visible. Only then does it call viewInitialization to copy those fields into
 * the views, so the two calls must stay in that order. Driver launches also show a bottom
 * navigation bar whose Home tab setBottomView highlights.
 */
package `in`.here.volvo.android.driverdashboard.activity

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.pierfrancescosoffritti.youtubeplayer.player.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.SharedPreferenceUtils

class TrainingDetailActivity : VECVBaseLocaleActivity(), View.OnClickListener {
    var mPref: SharedPreferenceUtils? = null
    /**
     * title goes to tvHeader, content to titleTv and content1 to contentTv; all three start empty
     * and are overwritten from required extras.
     */
    var title: String = ""
    var content: String = ""
    var content1: String = ""
    var image: String = ""
    /**
     * Holds the video id taken from videoLink, not the full link; this id is what the player cues.
     */
    private var videoUrl: String = ""
    /**
     * The raw videoLink extra; it stays empty when the extra is absent, which hides the video
     * card.
     */
    var url: String = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_training_detail)
        mPref = SharedPreferenceUtils(this)
        homestatus()
        findViewById<FrameLayout>(R.id.ll_frmae).visibility = View.GONE
        getIntentdata()
        viewInitialization()
    }

    /**
     * The three text extras must be present, because the non-null assertions throw otherwise;
     * image is optional and keeps its empty default when missing.
     */
    private fun getIntentdata() {
        title = intent.getStringExtra("title")!!
        content = intent.getStringExtra("content")!!
        content1 = intent.getStringExtra("content1")!!
        if (intent.getStringExtra("image") != null) {
            image = intent.getStringExtra("image")!!
        }
        // Driver mode needs isDriver to be both present and true. The vehicle-list flag is
        // forwarded only when its extra exists, before the bottom controls are set up and
        // restyled.
        if (intent.hasExtra("isDriver") && intent.getBooleanExtra("isDriver", false)) {
            if (intent.hasExtra(MyConstants.ISVEHICLELISTEMPTY)) {
                val isVehicleListEmpty =
                    intent.getBooleanExtra(MyConstants.ISVEHICLELISTEMPTY, false)
                this.setVehicleListEmpty(isVehicleListEmpty)
            }
            findViewById<View>(R.id.bottomViewDriver).visibility = View.VISIBLE
            setupDriverBottomNavigationControls(this, intent)
            setBottomView()
        }
        // An empty content1 hides contentTv; viewInitialization still assigns it the empty text.
        if (content1.length == 0) {
            findViewById<AppCompatTextView>(R.id.contentTv).visibility = View.GONE
        } else {
            findViewById<AppCompatTextView>(R.id.contentTv).visibility = View.VISIBLE
        }

        if (intent.hasExtra("videoLink")) {
            // For example "watch?v=abc123" yields the id "abc123".
            url = intent.getStringExtra("videoLink")!!
            // the video id is the "v" query parameter, or else the last path segment of the link
            val videoUri = Uri.parse(url)
            // A short link such as youtu.be/xyz789 has no v parameter, so its last segment xyz789
            // is used.
            videoUrl = videoUri.getQueryParameter("v") ?: videoUri.lastPathSegment ?: ""
        }

        // The card is the only trigger for dialogOpenVideo, so hiding it when no link was given
        // means the dialog can be opened only after url was set.
        if (url.length == 0) {
            findViewById<LinearLayout>(R.id.cardviewYoutube).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.cardviewYoutube).visibility = View.VISIBLE
        }
    }

    private fun viewInitialization() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.cardviewYoutube).setOnClickListener(this)

        findViewById<AppCompatTextView>(R.id.tvHeader).text = title
        findViewById<AppCompatTextView>(R.id.titleTv).text = content
        findViewById<AppCompatTextView>(R.id.contentTv).text = content1

        Glide.with(this).load(image).into(findViewById<AppCompatImageView>(R.id.imageView))
    }

    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.ivBack -> {
                onBackPressed()

            }
            R.id.cardviewYoutube -> {
                dialogOpenVideo()
            }
        }
    }

    /**
     * Builds a new dialog on each tap. show() runs before the lookups because the dialog's views
     * exist only once it is shown. The window background is made transparent so only the inflated
     * layout is drawn.
     */
    private fun dialogOpenVideo() {
        val mDialogView =
            LayoutInflater.from(this).inflate(R.layout.dialogopenyoutubevideo, null)
        //AlertDialogBuilder
        val mBuilder = AlertDialog.Builder(this)
            .setView(mDialogView)
        val mAlertDialog = mBuilder.show()
        mAlertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mAlertDialog.findViewById<AppCompatImageView>(R.id.Cross_IV)!!.setOnClickListener {
            mAlertDialog.dismiss()
        }
        mAlertDialog.findViewById<YouTubePlayerView>(R.id.playerView)!!
            .initialize({ player ->
                player.addListener(object : AbstractYouTubePlayerListener() {
                    // The video is cued at 0 seconds only after the player reports ready, using
                    // the id parsed in getIntentdata.
                    override fun onReady() {
                        player.cueVideo(videoUrl, 0f)
                    }

                })

            }
                , true)

    }


    /**
     * Marks Home as the current tab: Home gets the red icon and primary-dark label, while the
     * other four tabs get grey icons and dark-blue labels.
     */
    override fun setBottomView() {

        findViewById<ImageView>(R.id.ivBreakdown).setImageResource(R.drawable.brakdown_nav)
        findViewById<ImageView>(R.id.ivBreakdown).setColorFilter(
            ContextCompat.getColor(this, R.color.blue_grey),
            android.graphics.PorterDuff.Mode.SRC_IN
        )
        findViewById<AppCompatTextView>(R.id.tvBreakdown).setTextColor(getResources().getColor(R.color.darkblue))
        findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homered)
        findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(getResources().getColor(R.color.colorPrimaryDark))
        findViewById<AppCompatTextView>(R.id.tvnavigate).setTextColor(getResources().getColor(R.color.darkblue))
        findViewById<ImageView>(R.id.ivnavi).setImageResource(R.drawable.greyloc)

        findViewById<ImageView>(R.id.iventertain).setImageResource(R.drawable.radio)
        findViewById<ImageView>(R.id.iventertain).setColorFilter(
            ContextCompat.getColor(this, R.color.blue_grey),
            android.graphics.PorterDuff.Mode.SRC_IN
        );
        findViewById<AppCompatTextView>(R.id.tvEntetain).setTextColor(getResources().getColor(R.color.darkblue))

        findViewById<ImageView>(R.id.ivecabinate).setImageResource(R.drawable.knowcentre)
        findViewById<ImageView>(R.id.ivecabinate).setColorFilter(
            ContextCompat.getColor(this, R.color.blue_grey),
            android.graphics.PorterDuff.Mode.SRC_IN
        );
        findViewById<AppCompatTextView>(R.id.tvEcabinate).setTextColor(getResources().getColor(R.color.darkblue));
    }


}
