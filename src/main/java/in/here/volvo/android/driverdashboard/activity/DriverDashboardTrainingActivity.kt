/*
 * Shows a list of training cards, parsed from a JSON string passed in the launching intent, and
 * sends a tap on a card to one of four places: an image popup, a YouTube video popup, an external
 * viewer for a link, or TrainingDetailActivity. onCreate must fill trainingList before
 * viewInitialization builds the RecyclerView adapter, because the adapter's click callback looks
 * up that same list by position. setBottomView styles the bottom navigation so that Home looks
 * selected. A vehicle-list-empty flag is read from the incoming intent and passed on to the detail
 * screen.
 */
package `in`.here.volvo.android.driverdashboard.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pierfrancescosoffritti.youtubeplayer.player.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.driverdashboard.adapter.DriverDashboardTrainingAdapter
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.model.ResponsePromotionCardDetails
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.SharedPreferenceUtils

import java.lang.reflect.Type

/**
 * Implements View.OnClickListener so the back arrow can use the activity itself as its listener,
 * with onClick choosing the action by view id.
 */
class DriverDashboardTrainingActivity : VECVBaseLocaleActivity(), View.OnClickListener {
    /**
     * Assigned once in onCreate from the intent's JSON. Every click handler reads it by the
     * position the adapter reports, so those positions must fall inside its size.
     */
    lateinit var trainingList: List<ResponsePromotionCardDetails.ResponseObject.DataResponse>
    var mPref: SharedPreferenceUtils? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_driver_dashboard_training)
        homestatus()
        // The frame with id ll_frmae is hidden on this screen.
        var ll_frame = findViewById<FrameLayout>(R.id.ll_frmae)
        ll_frame.visibility = View.GONE

        // setVehicleListEmpty is called only when the extra exists. If it is absent, the call is
        // skipped.
        if (intent.hasExtra(MyConstants.ISVEHICLELISTEMPTY)) {
            setVehicleListEmpty(intent.getBooleanExtra(MyConstants.ISVEHICLELISTEMPTY, false))
        }
        setupDriverBottomNavigationControls(this, intent)
        setBottomView()
        val lstData = intent.getStringExtra("training")
        // The anonymous TypeToken subclass keeps the generic element type. Gson needs it to build
        // DataResponse objects; with a plain List class it would produce untyped map items
        // instead.
        val type: Type = object : TypeToken<List<ResponsePromotionCardDetails.ResponseObject.DataResponse>>() {}.type
        trainingList = Gson().fromJson(lstData, type)
        viewInitialization()
    }

    /**
     * Home gets the red icon and primary-dark text. The Breakdown, entertainment and ecabinate
     * icons get a blue_grey SRC_IN tint, which paints over the drawable's colors but keeps its
     * alpha. Navigate gets a grey drawable instead of a tint.
     */
    override fun setBottomView() {
        findViewById<ImageView>(R.id.ivBreakdown).setImageResource(R.drawable.brakdown_nav)
        findViewById<ImageView>(R.id.ivBreakdown)
            .setColorFilter(ContextCompat.getColor(this, R.color.blue_grey), PorterDuff.Mode.SRC_IN)
        findViewById<AppCompatTextView>(R.id.tvBreakdown)
            .setTextColor(resources.getColor(R.color.darkblue))

        findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homered)
        findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(
            resources.getColor(
                R.color.colorPrimaryDark
            )
        )

        findViewById<AppCompatTextView>(R.id.tvnavigate)
            .setTextColor(resources.getColor(R.color.darkblue))
        findViewById<ImageView>(R.id.ivnavi).setImageResource(R.drawable.greyloc)

        findViewById<ImageView>(R.id.iventertain).setImageResource(R.drawable.radio)
        findViewById<ImageView>(R.id.iventertain)
            .setColorFilter(ContextCompat.getColor(this, R.color.blue_grey), PorterDuff.Mode.SRC_IN)
        findViewById<AppCompatTextView>(R.id.tvEntetain)
            .setTextColor(resources.getColor(R.color.darkblue))

        findViewById<ImageView>(R.id.ivecabinate).setImageResource(R.drawable.knowcentre)
        findViewById<ImageView>(R.id.ivecabinate).setColorFilter(
            ContextCompat.getColor(this, R.color.blue_grey),
            PorterDuff.Mode.SRC_IN
        )

        findViewById<AppCompatTextView>(R.id.tvEcabinate)
            .setTextColor(resources.getColor(R.color.darkblue))
    }

    private fun viewInitialization() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.tvHeader).setText(resources.getString(R.string.txt_only_for_you));
        findViewById<RecyclerView>(R.id.verticalRecyclerView).adapter =
            DriverDashboardTrainingAdapter(this,
                trainingList,
                object : DriverDashboardTrainingAdapter.ClickedPositionInterface {
                    override fun onPositionClicked(position: Int) {
                        // Cards without a description show an image or a video popup
                        if (trainingList[position].main_page_description?.isNotBlank() != true) {
                            // An image link wins when both links are set. If neither link is
                            // non-empty, the tap does nothing.
                            if (trainingList[position].image_call_action != null && !trainingList[position].image_call_action!!.isEmpty()) {
                                dialogImage(trainingList[position].image_call_action)
                            } else if (trainingList[position].video_call_action != null && !trainingList[position].video_call_action!!.isEmpty()) {
                                dialogOpenVideo(this@DriverDashboardTrainingActivity, position)
                            }
                        } else {
                            // Here the description is non-blank, so the choice depends on the
                            // headers. Example: header null and sub_header " " opens form_action
                            // externally, while header "Intro" opens the detail screen.
                            if (trainingList[position].main_page_description?.isNotBlank() == true && (trainingList[position].header.isNullOrEmpty() && trainingList[position].sub_header.isNullOrBlank())) {
                                // ACTION_VIEW with the form_action URI lets the system pick an app
                                // that can handle that link.
                                val browserIntent = Intent(Intent.ACTION_VIEW)
                                browserIntent.data =
                                    Uri.parse(trainingList[position].form_action)
                                startActivity(browserIntent)
                            } else {
                                // The detail screen gets the title, header as "content",
                                // sub_header as "content1", the detail-page image and video, the
                                // current vehicle-list flag and isDriver set to true.
                                val intent = Intent(
                                    this@DriverDashboardTrainingActivity,
                                    TrainingDetailActivity::class.java
                                )
                                intent.putExtra("title", trainingList[position].title)
                                intent.putExtra("content", trainingList[position].header)
                                intent.putExtra("content1", trainingList[position].sub_header)
                                intent.putExtra("image", trainingList[position].detail_page_img)
                                intent.putExtra("videoLink", trainingList[position].detail_page_video)
                                intent.putExtra(
                                    MyConstants.ISVEHICLELISTEMPTY,
                                    isVehicleListEmpty()
                                )
                                intent.putExtra("isDriver", true);
                                startActivity(intent)
                            }
                        }
                    }
                })
    }

    override fun onClick(v: View?) {
        // Only ivBack is handled. A null view or any other id is ignored.
        val id = v?.id
        if (id != null) {
            when (id) {
                R.id.ivBack -> {
                    onBackPressed()
                }

            }
        }
    }

    private fun dialogImage(imageCallAction: String?) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // A non-cancelable dialog ignores back presses and outside touches, so the cross icon is
        // the only way to close it.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_show_image)
        // The transparent window background and match-parent layout let the dialog_show_image
        // layout decide what is visible, across the whole screen.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.show()

        dialog.findViewById<ImageView>(R.id.crossIcon).setOnClickListener {
            dialog.dismiss()
        }

        // Glide loads the image link in the background and fills imageView once it is ready, after
        // the dialog is already showing.
        Glide.with(this).load(imageCallAction)
            .into(dialog.findViewById<ImageView>(R.id.imageView))
    }

    private fun dialogOpenVideo(
        activity: Activity,
        position: Int
    ) {
        // Checks the video link again, so a call for an item without one opens no dialog.
        if(!trainingList[position].video_call_action.isNullOrEmpty()) {
            val dialogView =
                LayoutInflater.from(activity).inflate(R.layout.dialogopenyoutubevideo, null)
            val openDialogVideoBuilder =
                AlertDialog.Builder(activity).setView(dialogView)
            // show() builds and displays the dialog. The lookups by id come after it so that the
            // inflated dialogView is already attached.
            val openDialogVideo = openDialogVideoBuilder.show()
            openDialogVideo.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            openDialogVideo.findViewById<AppCompatImageView>(R.id.Cross_IV)!!.setOnClickListener { openDialogVideo.dismiss() }
            // The video id is the "v" parameter of the link, or its last path segment when absent
            val videoUri = Uri.parse(trainingList[position].video_call_action)
            // For example, a link whose query has v=abc123 gives "abc123". A link with no v
            // parameter whose path ends in /abc123 also gives "abc123". A link with neither gives
            // an empty id.
            val videoId = videoUri.getQueryParameter("v") ?: videoUri.lastPathSegment ?: ""

            // Commands are sent only from onReady, once the player can accept them. cueVideo loads
            // the video at 0 seconds without starting playback.
            openDialogVideo.findViewById<YouTubePlayerView>(R.id.playerView)!!.initialize({ initializedYouTubePlayer ->
                initializedYouTubePlayer.addListener(object : AbstractYouTubePlayerListener() {
                    override fun onReady() {
                        initializedYouTubePlayer.cueVideo(videoId, 0f)
                    }
                })
            }, true)
        }
    }
}
