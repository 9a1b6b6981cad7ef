/*
 * Shows a scrolling list of promotion cards, passed in as a JSON extra, and sends each tapped card
 * to a destination. onCreate reads the enrollment flag and the "countvalue" extra, parses the
 * "training" extra into trainingList and sets up the bottom navigation. It then calls
 * viewInitialization, which binds the header, the bell icon and the RecyclerView adapter. The
 * adapter's click callback indexes trainingList by position and picks a route from which card
 * fields are filled: internal_app_page first, then main_page_description, then form_action,
 * image_call_action and video_call_action. Image and video cards open dialogs from dialogImage and
 * dialogOpenVideo, and countvalue is passed on to the in-app screens this class opens.
 */
package `in`.here.volvo.android.promotion

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pierfrancescosoffritti.youtubeplayer.player.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.adapter.AdapterViewPromotionAll
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.breakdown.manager.ActivityBreakdownVehicleList
import `in`.here.volvo.android.dealerlocator.ActivityDealerLocator
import `in`.here.volvo.android.e_cabinate.ECabinateActivity
import `in`.here.volvo.android.e_cabinate.model.ECabDataResponse
import `in`.here.volvo.android.home.LandscapeVideoViewActivity
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.manageFleet.VehicleListActivity
import `in`.here.volvo.android.model.ResponsePromotionCardDetails
import `in`.here.volvo.android.productcatalogue.ProductCatalogueDetailsActivity
import `in`.here.volvo.android.productivityservices.driver_training.DriverTrainingPSActivity
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.SharedPreferenceUtils

import java.util.Locale

/**
 * Acts as the click listener for its own back button through onClick, so it implements
 * View.OnClickListener as well as extending the locale-aware base activity.
 */
class DashBoardPromotionViewAllActivity : VECVBaseLocaleActivity(),View.OnClickListener {
    /**
     * Read in onCreate from shared preferences under MyConstants.ENROLLSTATUS, defaulting to false
     * when the key is absent.
     */
    var enroll: Boolean = false
    /**
     * Shared by every click on a detail-screen card and overwritten on each one, so it always
     * holds the link of the card tapped last, or "" when that card had no detail_page_video.
     */
    var videoLink : String = ""
    /**
     * Notification count taken from the launching intent's "countvalue" extra; stays 0 when the
     * extra is missing and is forwarded in the intents this screen starts.
     */
    var countvalue : Int = 0
    /**
     * Filled from MyConstants.notiCount in viewInitialization and shown as the bell badge text.
     */
    var count: String = ""
    /**
     * Assigned in onCreate before viewInitialization runs; the adapter and every click handler
     * read it by position, so reading it earlier would throw UninitializedPropertyAccessException.
     */
    lateinit var trainingList: List<ResponsePromotionCardDetails.ResponseObject.DataResponse>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dashboard_promotionviewall)
        val context = this@DashBoardPromotionViewAllActivity
        enroll = SharedPreferenceUtils(context).getBoolean(MyConstants.ENROLLSTATUS, false)
        // The hasExtra check leaves countvalue at 0 when the caller sent no count.
        if(intent.hasExtra("countvalue")) {
            countvalue = intent.getIntExtra("countvalue", 0)
        }
        val trainingString=intent.getStringExtra("training")
        // An anonymous TypeToken subclass keeps the generic element type that erasure would lose,
        // so Gson builds DataResponse objects rather than generic maps.
        val listType = object : TypeToken<List<ResponsePromotionCardDetails.ResponseObject.DataResponse>>() {}.type
        // The "training" extra is expected to hold a JSON array of promotion cards, in the same
        // shape the caller serialized.
        trainingList = Gson().fromJson(trainingString, listType)
        val bottomNavigationView = findViewById<View>(R.id.bottomView)
        val intent = intent
        // Passes the launching intent along so the shared bottom navigation setup can read it.
        setupBottomNavigationControls(bottomNavigationView, context, intent)
        setBottomView()
        // Runs last because the adapter built inside needs trainingList to be assigned.
        viewInitialization()

    }

    private fun viewInitialization() {
        // The bell opens the notification screen with the current count and "home" as the source
        // screen.
        findViewById<ImageView>(R.id.ivNoti1).setOnClickListener {
            val intent = Intent(this, BellIconInitActivity::class.java)
            intent.putExtra("countvalue",countvalue)
            intent.putExtra("scr", "home")
            startActivity(intent)
        }
        // The back arrow is routed to onClick below instead of a lambda.
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.tvHeader).setText(getString(R.string.tv_only_for_you))
        count = MyConstants.notiCount
        findViewById<TextView>(R.id.txt_noti_count).setText(count)

        // A tapped card opens an in-app page, an external link, an image, a video or the detail screen
        findViewById<RecyclerView>(R.id.verticalRecyclerView).adapter = AdapterViewPromotionAll(this@DashBoardPromotionViewAllActivity,trainingList,object : AdapterViewPromotionAll.ClickedPositionInterface {
            // The position indexes the same trainingList that was handed to the adapter, so it
            // always names the tapped card.
            override fun onPositionClicked(position: Int) {
                val internalAppPage = trainingList[position].internal_app_page
                // Cards without an in-app target are routed by their content fields; otherwise
                // internal_app_page decides the screen.
                if (internalAppPage.isNullOrEmpty()) {

                    val mainPageDesc = trainingList[position].main_page_description
                    // With no description, the card tries an external link, then an image, then a
                    // video, and a card with none of these does nothing on tap.
                    if (mainPageDesc.isNullOrEmpty()) {
                        val formAction = trainingList[position].form_action
                        if (!formAction.isNullOrEmpty()) {
                            // ACTION_VIEW with the parsed URI lets the system choose which app
                            // shows the link.
                            val intent = Intent(Intent.ACTION_VIEW).apply {
                                data = Uri.parse(trainingList[position].form_action)
                            }
                            startActivity(intent)
                        } else {
                            val imageCallAction = trainingList[position].image_call_action
                            if (!imageCallAction.isNullOrEmpty()) {
                                dialogImage(imageCallAction)
                            } else {
                                val videoCallAction = trainingList[position].video_call_action
                                if (!videoCallAction.isNullOrEmpty()) {
                                    // Only the position is passed; dialogOpenVideo reads
                                    // video_call_action again from trainingList.
                                    dialogOpenVideo(this@DashBoardPromotionViewAllActivity, position)
                                }
                            }
                        }
                    } else if (!mainPageDesc.isNullOrEmpty()) {
                        val header = trainingList[position].header
                        // A card with a description but no header and no sub_header opens its
                        // form_action outside the app instead of the detail screen, if it has one.
                        if (header.isNullOrEmpty() && trainingList[position].sub_header.isNullOrEmpty()) {
                            if (!trainingList[position].form_action.isNullOrEmpty()) {
                                val actionIntent = Intent(Intent.ACTION_VIEW).apply {
                                    data = Uri.parse(trainingList[position].form_action)
                                }
                                startActivity(actionIntent)
                            }
                        } else {
                            // A missing video becomes "", so the detail screen always gets a
                            // non-null "videoLink" extra.
                            val detailPageVideo = trainingList[position].detail_page_video
                            videoLink = if (detailPageVideo.isNullOrEmpty()) {
                                ""
                            } else {
                                detailPageVideo
                            }
                            // The detail screen gets the header under "content" and sub_header
                            // under "content1", not under their own names.
                            val detailIntent = Intent(this@DashBoardPromotionViewAllActivity, DashboardPromotionDetailActivity::class.java).apply {
                                putExtra("title", trainingList[position].title)
                                putExtra("content", trainingList[position].header)
                                putExtra("content1", trainingList[position].sub_header)
                                putExtra("image", trainingList[position].detail_page_img)
                                putExtra("videoLink", videoLink)
                                putExtra("countvalue",countvalue)
                            }
                            startActivity(detailIntent)
                        }
                    }
                } else {
                    // Names are matched exactly and case-sensitively; a value that matches no
                    // branch does nothing. BookService and SoftOffer both open
                    // VehicleListActivity.
                    if (internalAppPage == "BookService") {
                        val intent = Intent(this@DashBoardPromotionViewAllActivity, VehicleListActivity::class.java)
                        intent.putExtra("countvalue",countvalue)
                        startActivity(intent)
                    } else if (internalAppPage == "DealerLocator") {
                        val intent = Intent(this@DashBoardPromotionViewAllActivity, ActivityDealerLocator::class.java)
                        intent.putExtra("countvalue",countvalue)
                        startActivity(intent)
                    } else if (internalAppPage == "Breakdown") {
                        val intent = Intent(this@DashBoardPromotionViewAllActivity, ActivityBreakdownVehicleList::class.java)
                        intent.putExtra("countvalue",countvalue)
                        startActivity(intent)
                    } else if (internalAppPage == "DriverTraining") {
                        startActivity(Intent(this@DashBoardPromotionViewAllActivity, DriverTrainingPSActivity::class.java).putExtra("countvalue",countvalue))
                    } else if (internalAppPage == "SoftOffer") {
                        val intent = Intent(this@DashBoardPromotionViewAllActivity, VehicleListActivity::class.java)
                        intent.putExtra("countvalue",countvalue)
                        startActivity(intent)
                    } else if (internalAppPage.contains("ProductCatalouge")) {
                        val productId = internalAppPage.split(",")[2]
                        if (productId.isEmpty()) {
                            Toast.makeText(this@DashBoardPromotionViewAllActivity, this@DashBoardPromotionViewAllActivity.resources.getString(R.string.product_id_cant_be_empty), Toast.LENGTH_SHORT).show()
                        } else {
                            val productIntent = Intent(this@DashBoardPromotionViewAllActivity, ProductCatalogueDetailsActivity::class.java).apply {
                                putExtra("productId", productId)
                                putExtra("scr", "promotion")
                                putExtra("countvalue",countvalue)
                            }
                            startActivity(productIntent)
                        }
                    } else if (internalAppPage.contains("KnowledgeCenter")) {
                        // A value such as "KnowledgeCenter,Vehicle,2" splits into three parts:
                        // part 1 gives the lowercased option "vehicle", and part 2 gives "2" as
                        // the selected_tab extra. It needs three parts, and an option outside the
                        // four handled labels does nothing.
                        val kbSplitValue = internalAppPage.split(",")
                        // Lowercasing lets "Vehicle" or "VEHICLE" match; the labels compared
                        // below, including the ones with spaces and "&", must match in lowercase.
                        val option = kbSplitValue[1].lowercase(Locale.getDefault())
                        if (option == "vehicle") {
                            // Each Knowledge Center branch reads its list from shared preferences
                            // under its own key and turns it back into JSON, because an intent
                            // extra carries a string and not the list.
                            val eCabvehinfoList = SharedPreferenceUtils(this@DashBoardPromotionViewAllActivity).getECabinateList("VEHICLE")
                            // The explicit TypeToken type makes Gson write the list as a List of
                            // ECabDataResponse.
                            val eCabvehiJson = Gson().toJson(eCabvehinfoList, object : TypeToken<List<ECabDataResponse>>() {}.type)

                            val intent = Intent(this@DashBoardPromotionViewAllActivity, ECabinateActivity::class.java).apply {
                                putExtra("ECAB_LIST_DATA", eCabvehiJson)
                                putExtra("HEADER_VALUE", getString(R.string.tvVehicle))
                                putExtra("countvalue",countvalue)
                                putExtra("selected_tab",kbSplitValue[2])
                            }
                            startActivity(intent)
                        } else if (option == "maintenance") {
                            val eCabmainList = SharedPreferenceUtils(this@DashBoardPromotionViewAllActivity).getECabinateList("MAINTENANCE")
                            val eCabmainJson = Gson().toJson(eCabmainList, object : TypeToken<List<ECabDataResponse>>() {}.type)
                            val intent = Intent(this@DashBoardPromotionViewAllActivity, ECabinateActivity::class.java).apply {
                                putExtra("ECAB_LIST_DATA", eCabmainJson)
                                putExtra("HEADER_VALUE", getString(R.string.tvMaintenance))
                                putExtra("countvalue",countvalue)
                                putExtra("selected_tab",kbSplitValue[2])
                            }
                            startActivity(intent)
                        } else if (option == "lifetime support solutions") {
                            val eCabVlifeSuppList = SharedPreferenceUtils(this@DashBoardPromotionViewAllActivity).getECabinateList("LIFETIME_SUPPORT")
                            val eCabVlifeSuppJson = Gson().toJson(eCabVlifeSuppList, object : TypeToken<List<ECabDataResponse>>() {}.type)
                           val intent= Intent(this@DashBoardPromotionViewAllActivity,ECabinateActivity::class.java).apply {
                                putExtra("ECAB_LIST_DATA", eCabVlifeSuppJson)
                                putExtra("HEADER_VALUE",getString(R.string.tvLifetimeSupportSolutions))
                               putExtra("countvalue",countvalue)
                                putExtra("selected_tab",kbSplitValue[2])
                            }
                            startActivity(intent)
                        } else if (option == "magazines & newsletters") {
                            val eCabmagznList = SharedPreferenceUtils(this@DashBoardPromotionViewAllActivity).getECabinateList("MAGAZINES_NEWSLETTERS")
                            val eCabmagznJson = Gson().toJson(eCabmagznList, object : TypeToken<List<ECabDataResponse>>() {}.type)

                            val intent = Intent(this@DashBoardPromotionViewAllActivity, ECabinateActivity::class.java).apply {
                                putExtra("ECAB_LIST_DATA", eCabmagznJson)
                                putExtra("HEADER_VALUE", getString(R.string.tvMagazinesNewsletters))
                                putExtra("countvalue",countvalue)
                                putExtra("selected_tab",kbSplitValue[2])
                            }
                            startActivity(intent)
                        }
                    }
                }
            }
        })
    }

    /**
     * Shows a card's image link in a full-screen dialog with no title, loading it through Glide
     * and using a placeholder drawable if the load fails.
     */
    private fun dialogImage(imageCallAction: String) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // With cancel turned off, back presses and taps outside do nothing, so the cross icon is
        // the only way to close the dialog.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_show_image)
        // A transparent window background lets the layout's own frame show without the default
        // dialog box behind it.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.show()

        val closeDialog: ImageView = dialog.findViewById(R.id.crossIcon)
        closeDialog.setOnClickListener {
            dialog.dismiss()
        }

        // The views are looked up after setContentView, once the layout is inflated into the
        // dialog.
        val imageView: ImageView = dialog.findViewById(R.id.imageView)

        Glide.with(this)
            .load(imageCallAction)
            .error(R.drawable.imageplaceholder)
            .into(imageView)
    }

    /**
     * Shows a card's YouTube link in an AlertDialog with an embedded player, a close icon and a
     * button that opens the same link in a landscape screen; cards with no video link get no
     * dialog.
     */
    private  fun dialogOpenVideo( activity: Activity, position: Int){
        val videoCallAction = trainingList[position].video_call_action

        if (!videoCallAction.isNullOrEmpty()) {
            val dialogBuilder = AlertDialog.Builder(activity)
            val inflater = LayoutInflater.from(activity)
            val dialogView = inflater.inflate(R.layout.dialogopenyoutubevideo, null)
            dialogBuilder.setView(dialogView)
            // The view lookups come after show(), once the dialog content is in place, and they
            // use ?. because AlertDialog.findViewById returns a nullable view.
            val alertDialog = dialogBuilder.show()

            alertDialog.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

            val crossIV = alertDialog.findViewById<AppCompatImageView>(R.id.Cross_IV)
            crossIV?.setOnClickListener {
                alertDialog.dismiss()
            }

            val tvViewInLandScape = alertDialog.findViewById<TextView>(R.id.tvViewInLandScape)
            // The landscape screen gets the full link under "URL", not the parsed id, and this
            // dialog stays open behind it.
            tvViewInLandScape?.setOnClickListener {
                Log.d("VideoUrl", trainingList[position].video_call_action)
                val intent = Intent(activity, LandscapeVideoViewActivity::class.java).putExtra("URL", trainingList[position].video_call_action)
                startActivity(intent)
            }

            // The video id is the "v" query parameter, or else the last path segment of the link.
            // For example, "watch?v=abc123" gives "abc123".
            val videoId = Uri.parse(videoCallAction).let { it.getQueryParameter("v") ?: it.lastPathSegment ?: "" }
            val playerView = alertDialog.findViewById<YouTubePlayerView>(R.id.playerView)
            // Releasing the player when the dialog closes stops playback and frees the embedded
            // player, whichever way the dialog was dismissed.
            alertDialog.setOnDismissListener { playerView?.release() }
            playerView?.initialize({ youtubePlayer ->
                youtubePlayer.addListener(object : AbstractYouTubePlayerListener() {
                    // The video is cued only once the player reports ready; cueVideo loads it at 0
                    // seconds without starting playback.
                    override fun onReady() {
                        youtubePlayer.cueVideo(videoId, 0f)
                    }
                })
            }, true)
        }
    }




    /**
     * Only the back arrow is registered with this listener, so any other id falls through the when
     * and does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {

            R.id.ivBack -> {
                onBackPressed()
            }
        }
    }

    override fun setBottomView() {}
}
