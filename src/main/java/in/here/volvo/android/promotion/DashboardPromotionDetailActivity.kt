/*
 * Shows one promotion's details from values passed in the launching intent: a header title, two
 * text bodies, an optional image and an optional video link. Each part is shown or hidden
 * depending on whether its value arrived. onCreate reads the stored enrollment flag and the count
 * extra, then runs getIntentdata before viewInitialization, because the second copies the fields
 * the first fills. The bell icon passes the count on to BellIconInitActivity. Tapping the video
 * card opens a dialog whose player cues the video id taken from the link, and dismissing the
 * dialog releases that player.
 */
package `in`.here.volvo.android.promotion

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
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
import androidx.cardview.widget.CardView

import com.bumptech.glide.Glide
import com.pierfrancescosoffritti.youtubeplayer.player.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.SharedPreferenceUtils

class DashboardPromotionDetailActivity : VECVBaseLocaleActivity(), View.OnClickListener {

    /**
     * Stays 0 when the launching intent has no "countvalue" extra, and is passed on unchanged when
     * the bell icon is tapped.
     */
    var countvalue = 0
    var title: String = ""
    var content: String = ""
    var content1: String = ""
    var image: String = ""
    private var videoUrl = ""
    var url: String = ""
    var mPref: SharedPreferenceUtils? = null
    var enroll = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dashboard_promotion_detail)
        val context: Context = this
        // Reads the enrollment flag from shared preferences, defaulting to false when it has never
        // been stored.
        enroll = SharedPreferenceUtils(context).getBoolean(MyConstants.ENROLLSTATUS, false)
        if (intent.hasExtra("countvalue")) {
            countvalue = intent.getIntExtra("countvalue", 0)
        }
        mPref = SharedPreferenceUtils(context)

        homestatus()
        findViewById<FrameLayout>(R.id.ll_frmae).visibility=View.GONE
        // Must run before viewInitialization, which copies title, content, content1 and image into
        // views; if the order were swapped, the views would show the initial empty strings.
        getIntentdata()
        viewInitialization()
        val bottomView = findViewById<View>(R.id.bottomView)
        setupBottomNavigationControls(bottomView, context, intent)
        setBottomView()
    }

    /**
     * getMyIntentData
     */
    private fun getIntentdata() {

        if (intent.hasExtra("title")) {
            title = intent.getStringExtra("title").toString()
        }
        // Calling toString() on a missing string extra gives the text "null", so comparing against
        // "null" turns both a missing value and a literal "null" into an empty string.
        if (title == null || title.equals("null", ignoreCase = true)) {
            title = ""
        }
        if (intent.hasExtra("content")) {
            content = intent.getStringExtra("content").toString()
        }
        if (content == null || content.equals("null", ignoreCase = true)) {
            content = ""
        }

        if (intent.hasExtra("content1")) {
            content1 = intent.getStringExtra("content1").toString()
        }
        if (content1 == null || content1.equals("null", ignoreCase = true)) {
            content1 = ""
        }
        // The image card is shown only when an "image" extra exists; otherwise image stays empty
        // and the card is hidden.
        if (intent.getStringExtra("image") != null) {
            findViewById<CardView>(R.id.cardviewimage).visibility = View.VISIBLE

            val  imageTemp = intent.getStringExtra("image")
            image = imageTemp!!

        } else {
            findViewById<CardView>(R.id.cardviewimage).visibility = View.GONE
        }
        // The second text view is hidden when content1 ended up empty, which includes the "null"
        // case above.
        if (content1.isEmpty()) {
            findViewById<AppCompatTextView>(R.id.contentTv).visibility = View.GONE
        } else {
            findViewById<AppCompatTextView>(R.id.contentTv).visibility = View.VISIBLE
        }
        if (intent.hasExtra("videoLink")) {
            url = intent.getStringExtra("videoLink")!!

        }
        // url stays empty when there is no "videoLink" extra, and an empty url hides the video
        // card, so it can't be tapped.
        if (url.isEmpty()) {
            findViewById<LinearLayout>(R.id.cardviewYoutube).visibility = View.GONE

        } else {
            // Keeps the "v" query parameter, or else the last path segment of the link, e.g.
            // "watch?v=abc123" gives "abc123".
            videoUrl = Uri.parse(url).let { it.getQueryParameter("v") ?: it.lastPathSegment ?: "" }

            findViewById<LinearLayout>(R.id.cardviewYoutube).visibility = View.VISIBLE
        }
    }

    /**
     * initialization UI Components
     */
    private fun viewInitialization() {

        // Opens the notification screen with the current count and "home" as the "scr" extra.
        findViewById<ImageView>(R.id.ivNoti1).setOnClickListener{

            val i = Intent(this@DashboardPromotionDetailActivity, BellIconInitActivity::class.java)
            i.putExtra("countvalue", countvalue)
            i.putExtra("scr", "home")

            startActivity(i)
        }
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.cardviewYoutube).setOnClickListener(this)

        findViewById<AppCompatTextView>(R.id.tvHeader).text=title
        findViewById<AppCompatTextView>(R.id.titleTv).text= content
        findViewById<AppCompatTextView>(R.id.contentTv).text = content1

        Glide.with(this@DashboardPromotionDetailActivity)
            .load(image)
            .into(findViewById<AppCompatImageView>(R.id.imageView))

    }

    /**
     * onClick action
     */
    override fun onClick(v: View?) {
        // One listener serves both the back arrow and the video card, and it dispatches on the
        // view id.
        when (v?.id) {
            R.id.ivBack -> {
                onBackPressed()
            }
            R.id.cardviewYoutube->{
                dialogOpenVideo()
            }

        }

    }

    /**
    open video inside dialog
     */
    private fun dialogOpenVideo(){
        val context: Context = this
        // The layout is inflated without a parent because the dialog becomes its container once it
        // is set as the dialog view.
        @SuppressLint("InflateParams") val view = LayoutInflater.from(context).inflate(R.layout.dialogopenyoutubevideo, null)
        val openvideo = AlertDialog.Builder(context).setView(view).show()
        // A transparent window background leaves only the inflated layout's own background visible
        // around the player.
        openvideo.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        openvideo.findViewById<AppCompatImageView>(R.id.Cross_IV)!!.setOnClickListener{
            openvideo.dismiss() }
        // Runs on every kind of dismissal, whether from the cross, the back key or a tap outside,
        // so the player is released each time the dialog closes.
        openvideo.setOnDismissListener { openvideo.findViewById<YouTubePlayerView>(R.id.playerView)?.release() }
        openvideo.findViewById<YouTubePlayerView>(R.id.playerView)!!.initialize({ initializedYouTubePlayer ->
            initializedYouTubePlayer.addListener(object : AbstractYouTubePlayerListener() {
                // The video id is cued only after the player reports ready; cueVideo loads it at 0
                // seconds without starting playback.
                override fun onReady() {
                    initializedYouTubePlayer.cueVideo(videoUrl, 0f)
                }
            })
        }, true)

    }
    /**
     * setBottomView
     */
    override fun setBottomView() {

    }

}
