/*
 * Supplies promotion cards to a pager: each page is inflated from a card layout, filled from one
 * DataResponse entry, and given a click handler that routes the tap. The layout depends on
 * main_page_description: image-only when it is blank, image with title and text otherwise. On a
 * tap, a set internal_app_page picks an in-app screen. Otherwise form_action, image_call_action,
 * video_call_action, header and sub_header choose between opening a URL, an image dialog, a video
 * dialog, the view-all list or the detail screen. The pager calls instantiateItem and destroyItem
 * for each page, and getCount and isViewFromObject tie each returned view to its position.
 */
package `in`.here.volvo.android.adapter

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.makeramen.roundedimageview.RoundedImageView
import com.pierfrancescosoffritti.youtubeplayer.player.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.breakdown.manager.ActivityBreakdownVehicleList
import `in`.here.volvo.android.dealerlocator.ActivityDealerLocator
import `in`.here.volvo.android.e_cabinate.ECabinateActivity
import `in`.here.volvo.android.e_cabinate.model.ECabDataResponse
import `in`.here.volvo.android.home.DashBoardHomeActivity
import `in`.here.volvo.android.home.LandscapeVideoViewActivity
import `in`.here.volvo.android.inviteuser.ContactsInfo
import `in`.here.volvo.android.manageFleet.VehicleListActivity
import `in`.here.volvo.android.model.ResponsePromotionCardDetails.ResponseObject.DataResponse
import `in`.here.volvo.android.productcatalogue.ProductCatalogueDetailsActivity
import `in`.here.volvo.android.productivityservices.driver_training.DriverTrainingPSActivity
import `in`.here.volvo.android.promotion.DashBoardPromotionViewAllActivity
import `in`.here.volvo.android.promotion.DashboardPromotionDetailActivity
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import java.lang.reflect.Type

/**
 * activity is nullable and is used both to inflate pages and to launch screens. Several tap paths
 * force-unwrap it or cast it to DashBoardHomeActivity, so a tap on those paths needs a live host
 * of that type. connectCount is sent as the "countvalue" extra on the adapter's own launches. The
 * internal-page launches read it from the host activity instead.
 */
class AdapterDashBoardPromotion(var activity: Activity?, var promotionList : ArrayList<DataResponse>,
                                var connectCount : Int) : PagerAdapter() {
    val catid = ""
    val subcatid = ""

    /**
     * Overwritten on each tap of a detail-page card, just before it is put into that intent. No
     * other method reads it.
     */
    var videoLink = ""

    /**
     * Builds the view for position, attaches it to the container and returns the view itself as
     * the page key. The click handler captures position and reads promotionList[position] again at
     * tap time, so it sees whatever entry sits there when tapped, not when bound.
     */
    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(activity)

        // attachToRoot is false because the view is attached explicitly with addView at the end of
        // this method.
        val layout = inflater.inflate(R.layout.card_driverdbhome, collection, false) as ViewGroup

        // A blank description means an image-only card: only llImage shows, the image goes into
        // CardImage, and the know-more label is hidden.
        if (promotionList[position].main_page_description.isNullOrBlank()) {
            layout.findViewById<LinearLayout>(R.id.llImage).visibility = View.VISIBLE
            layout.findViewById<LinearLayout>(R.id.llImageWithText).visibility = View.GONE
            activity?.let {
                // Glide.with rejects an activity that is finishing or destroyed, so loading is
                // skipped then and the card keeps no image.
                if (!it.isFinishing && !it.isDestroyed){
                    Glide.with(it)
                        .load(promotionList[position].main_image)
                        .error(R.drawable.imageplaceholder)
                        .into(layout.findViewById<RoundedImageView>(R.id.CardImage))
                }
            }
            layout.findViewById<AppCompatTextView>(R.id.knowMoreTextView).visibility = View.GONE
        } else {
            // The description is already known to be non-blank here, so this branch needs header
            // null or empty and sub_header blank. Because header uses isNullOrEmpty, a header of "
            // " is not empty and falls through to the next branch, while a sub_header of " " still
            // counts as blank.
            if (!promotionList[position].main_page_description.isNullOrBlank() && (promotionList[position].header.isNullOrEmpty() && promotionList[position].sub_header.isNullOrBlank())) {
                layout.findViewById<LinearLayout>(R.id.llImage).visibility = View.GONE
                layout.findViewById<LinearLayout>(R.id.llImageWithText).visibility = View.VISIBLE
                layout.findViewById<AppCompatTextView>(R.id.titleTv)
                    .setText(promotionList[position].title)
                layout.findViewById<AppCompatTextView>(R.id.contentTv)
                    .setText(promotionList[position].main_page_description)
                // Like the image-only branch, this skips loading when the activity is null,
                // finishing or destroyed.
                activity?.let {
                    if (!it.isFinishing && !it.isDestroyed){
                        Glide.with(it)
                            .load(promotionList[position].main_image)
                            .error(R.drawable.imageplaceholder)
                            .into(layout.findViewById<RoundedImageView>(R.id.maintenanceCardImage))
                    }
                }
                layout.findViewById<AppCompatTextView>(R.id.knowMoreTextView).visibility = View.VISIBLE
            } else if (!promotionList[position].main_page_description.isNullOrBlank()) {
                layout.findViewById<LinearLayout>(R.id.llImage).visibility = View.GONE
                layout.findViewById<LinearLayout>(R.id.llImageWithText).visibility = View.VISIBLE
                layout.findViewById<AppCompatTextView>(R.id.titleTv)
                    .setText(promotionList[position].title)
                layout.findViewById<AppCompatTextView>(R.id.contentTv)
                    .setText(promotionList[position].main_page_description)
                activity?.let {
                    if (!it.isFinishing && !it.isDestroyed){
                        Glide.with(it)
                            .load(promotionList[position].main_image)
                            .error(R.drawable.imageplaceholder)
                            .into(layout.findViewById<RoundedImageView>(R.id.maintenanceCardImage))
                    }
                }
                layout.findViewById<AppCompatTextView>(R.id.knowMoreTextView).visibility = View.VISIBLE
            }
        }

        // Routing on tap: internal_app_page, when non-empty, takes precedence over every other
        // field of the entry.
        layout.setOnClickListener {
            Log.e("dcsdcsdcsdcsdcsdc",Gson().toJson(promotionList[position]))
            if (promotionList[position].internal_app_page.isNullOrEmpty()){
                // With no internal page and a blank description, the first non-empty field among
                // form_action, image_call_action and video_call_action wins, checked in that
                // order. If all three are empty, the tap does nothing.
                if (promotionList[position].main_page_description.isNullOrBlank()){
                    if (promotionList[position].form_action.isNullOrEmpty()){
                        if (promotionList[position].image_call_action.isNullOrEmpty()){
                            if (!promotionList[position].video_call_action.isNullOrEmpty()){
                                dialogOpenVideo(activity!!, position)
                            }
                        }else{
                            dialogImage(promotionList[position].image_call_action!!, activity!!)
                        }
                    }else{
                        // form_action is parsed as a URI and handed to whatever app handles
                        // ACTION_VIEW for it.
                        val i = Intent(Intent.ACTION_VIEW)
                        i.data = Uri.parse(promotionList[position].form_action)
                        activity?.startActivity(i)
                    }
                } else if (!promotionList[position].main_page_description.isNullOrBlank() && (promotionList[position].header.isNullOrEmpty() && promotionList[position].sub_header.isNullOrBlank())){
                    val i = Intent(Intent.ACTION_VIEW)

                    if (promotionList[position].form_action.isNullOrEmpty()) {
                        // The TypeToken gives Gson the generic list type, so the entries serialize
                        // as a JSON array of DataResponse.
                        val type1: Type = object :
                            TypeToken<List<DataResponse?>?>() {}.type
                        // The whole promotionList is sent under the "training" extra, not just the
                        // tapped entry.
                        val response_promotions= Gson().toJson(promotionList, type1)

                        if (activity!=null ) {
                            activity?.startActivity(
                                Intent(activity, DashBoardPromotionViewAllActivity::class.java)
                                    .putExtra("training", response_promotions)
                                    .putExtra("countvalue", connectCount)
                            )
                        }
                    } else {
                        Log.d(
                            "TAG",
                            "instantiateItem: " + promotionList[position].form_action
                        )
                        i.data = Uri.parse(promotionList[position].form_action)
                        activity?.startActivity(i)
                    }
                } else {
                    // A card with a header or sub_header opens the detail screen. A null or empty
                    // detail_page_video becomes an empty string, so the videoLink extra is never
                    // null.
                    videoLink= if (promotionList[position].detail_page_video.isNullOrEmpty()){
                        ""
                    }else{
                        promotionList[position].detail_page_video!!
                    }
                    activity?.startActivity(Intent(activity, DashboardPromotionDetailActivity::class.java)
                        .putExtra("title", promotionList[position].title)
                        .putExtra("content", promotionList[position].header)
                        .putExtra("content1", promotionList[position].sub_header)
                        .putExtra("image", promotionList[position].detail_page_img)
                        .putExtra("videoLink", videoLink)
                        .putExtra("countvalue", connectCount))
                }
            }else{
                // The first five names must match exactly; the last two are matched as substrings.
                // BookService and SoftOffer both open VehicleListActivity. Each launch casts
                // activity to DashBoardHomeActivity to read its connectCount.
                if (promotionList[position].internal_app_page.equals("BookService")){
                    activity!!.startActivity(Intent(activity, VehicleListActivity::class.java).putExtra("countvalue", (activity as DashBoardHomeActivity).connectCount))
                }else if (promotionList[position].internal_app_page.equals("DealerLocator")){
                    activity!!.startActivity(Intent(activity, ActivityDealerLocator::class.java).putExtra("countvalue", (activity as DashBoardHomeActivity).connectCount))
                }else if (promotionList[position].internal_app_page.equals("Breakdown")){
                    activity!!.startActivity(Intent(activity, ActivityBreakdownVehicleList::class.java).putExtra("countvalue", (activity as DashBoardHomeActivity).connectCount))
                }else if (promotionList[position].internal_app_page.equals("DriverTraining")){
                    activity!!.startActivity(Intent(activity, DriverTrainingPSActivity::class.java).putExtra("countvalue", (activity as DashBoardHomeActivity).connectCount))
                }else if (promotionList[position].internal_app_page.equals("SoftOffer")){
                    activity!!.startActivity(Intent(activity, VehicleListActivity::class.java).putExtra("countvalue", (activity as DashBoardHomeActivity).connectCount))
                }else if (promotionList[position].internal_app_page!!.contains("ProductCatalouge")){
                    val productId= promotionList[position].internal_app_page!!.split(",")[2]
                    if (productId.isNotEmpty()){
                        activity?.startActivity(Intent(activity, ProductCatalogueDetailsActivity::class.java)
                            .putExtra("productId", productId)
                            .putExtra("scr", "promotion")
                            .putExtra("countvalue", (activity as DashBoardHomeActivity).connectCount))
                    }
                } else if (promotionList[position].internal_app_page!!.contains("KnowledgeCenter")){
                     // second part names the knowledge section, third part the tab to open
                     val parts = promotionList[position].internal_app_page!!.split(",")
                     // Section names are compared lower-cased, e.g. "KnowledgeCenter,Vehicle,2"
                     // opens the vehicle list with selected_tab "2". A section matching none of
                     // the four branches does nothing, and every branch needs a third part for the
                     // tab.
                     if (parts[1].toLowerCase() == "vehicle"){
                         val model: ArrayList<ECabDataResponse> =
                             activity?.let { SharedPreferenceUtils(it).getECabinateList("VEHICLE") }!!
                         val listType: Type = object :
                             TypeToken<List<ECabDataResponse?>?>() {}.type
                         // Each branch re-serializes the cached list it read, so ECabinateActivity
                         // receives it as a JSON string, together with the header text for that
                         // section.
                         val list = Gson().toJson(model, listType)
                         activity?.startActivity(Intent(activity!!, ECabinateActivity::class.java)
                             .putExtra("ECAB_LIST_DATA", list)
                             .putExtra("HEADER_VALUE", activity?.resources?.getString(R.string.tvVehicle).toString())
                             .putExtra("countvalue", connectCount)
                             .putExtra("selected_tab", parts[2]))
                     }else if (parts[1].toLowerCase() == "maintenance"){
                         val model: ArrayList<ECabDataResponse> =
                             activity?.let { SharedPreferenceUtils(it).getECabinateList("MAINTENANCE") }!!
                         val listType: Type = object :
                             TypeToken<List<ECabDataResponse?>?>() {}.type
                         val list = Gson().toJson(model, listType)
                         activity?.startActivity(Intent(activity!!, ECabinateActivity::class.java)
                             .putExtra("ECAB_LIST_DATA", list)
                             .putExtra("HEADER_VALUE", activity?.resources?.getString(R.string.tvMaintenance).toString())
                             .putExtra("countvalue", connectCount)
                             .putExtra("selected_tab", parts[2]))
                     }else if (parts[1].toLowerCase() == "lifetime support solutions"){
                         val model: ArrayList<ECabDataResponse> =
                             activity?.let { SharedPreferenceUtils(it).getECabinateList("LIFETIME_SUPPORT") }!!
                         val listType: Type = object :
                             TypeToken<List<ECabDataResponse?>?>() {}.type
                         val list = Gson().toJson(model, listType)
                         activity?.startActivity(Intent(activity!!, ECabinateActivity::class.java)
                             .putExtra("ECAB_LIST_DATA", list)
                             .putExtra("HEADER_VALUE", activity?.resources?.getString(R.string.tvLifetimeSupportSolutions).toString())
                             .putExtra("countvalue", connectCount)
                             .putExtra("selected_tab", parts[2]))
                     }else if (parts[1].toLowerCase() == "magazines & newsletters"){
                         val model: ArrayList<ECabDataResponse> =
                             activity?.let { SharedPreferenceUtils(it).getECabinateList("MAGAZINES_NEWSLETTERS") }!!
                         val listType: Type = object :
                             TypeToken<List<ECabDataResponse?>?>() {}.type
                         val list = Gson().toJson(model, listType)
                         activity?.startActivity(Intent(activity!!, ECabinateActivity::class.java)
                             .putExtra("ECAB_LIST_DATA", list)
                             .putExtra("HEADER_VALUE", activity?.resources?.getString(R.string.tvMagazinesNewsletters).toString())
                             .putExtra("countvalue", connectCount)
                             .putExtra("selected_tab", parts[2]))
                     }
                }
            }
        }
        // The page has to be attached to the container before it is returned, because the pager
        // only displays views the adapter adds.
        collection.addView(layout, 0)
        return layout
    }

    /**
     * Shows image_call_action full-screen in a dialog with no title and a transparent background.
     * setCancelable(false) stops back presses and outside taps from closing it, so the cross icon
     * is the only way to dismiss it.
     */
    private fun dialogImage(imageCallAction: String, activity: Activity) {
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_show_image)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Sizing the window after setContentView makes the dialog fill the screen instead of
        // wrapping its content.
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.show()

        // The views are looked up after show(), once the content view has been set on the dialog.
        val ivCross = dialog.findViewById<ImageView>(R.id.crossIcon)
        ivCross.setOnClickListener {
            dialog.dismiss()
        }

        val ivImage = dialog.findViewById<ImageView>(R.id.imageView)

        Glide.with(activity)
            .load(imageCallAction)
            .error(R.drawable.imageplaceholder)
            .into(ivImage)
    }

    /**
     * Repeats the caller's emptiness check, so nothing happens for an entry without
     * video_call_action. Otherwise it shows an AlertDialog hosting a YouTube player, with buttons
     * to close it or to open the raw URL in LandscapeVideoViewActivity.
     */
    private fun dialogOpenVideo(activity: Activity, position: Int) {
        if (!promotionList[position].video_call_action.isNullOrEmpty()){

            val inflater = LayoutInflater.from(activity)
            val layout = inflater.inflate(R.layout.dialogopenyoutubevideo, null)

            val builder = AlertDialog.Builder(activity).setView(layout)
            val dialog = builder.show()
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The !! calls need the inflated layout to contain Cross_IV, tvViewInLandScape and
            // playerView, which are looked up only after the builder has shown the dialog.
            dialog.findViewById<AppCompatImageView>(R.id.Cross_IV)!!.setOnClickListener{
                dialog.dismiss()
            }
            // The landscape screen gets the full URL, not the extracted id, and the dialog stays
            // open underneath it.
            dialog.findViewById<TextView>(R.id.tvViewInLandScape)!!.setOnClickListener {
                Log.d("VideoUrl",promotionList[position].video_call_action)
                activity.startActivity(
                    Intent(activity, LandscapeVideoViewActivity::class.java)
                        .putExtra("URL", promotionList[position].video_call_action)
                )
            }
            val url= promotionList[position].video_call_action
            // the video id is the "v" query parameter, or the last path segment for short links
            val uri = Uri.parse(url!!)
            // Examples: a watch link with v=abc gives "abc", and a short link ending in /abc gives
            // "abc". A watch link without a v parameter falls back to its last segment, "watch".
            val videoId = uri.getQueryParameter("v") ?: uri.lastPathSegment ?: ""

            val youTubePlayerView = dialog.findViewById<YouTubePlayerView>(R.id.playerView)!!
            // Releasing the player on dismiss frees it however the dialog closes, whether by the
            // cross icon or a back press.
            dialog.setOnDismissListener {
                youTubePlayerView.release()
            }

            youTubePlayerView.initialize({ youTubePlayer ->
                youTubePlayer.addListener(object : AbstractYouTubePlayerListener() {
                    // cueVideo needs the player to be ready, so it runs only from onReady. It
                    // loads the video at 0 seconds without starting playback.
                    override fun onReady() {
                        val videoId = videoId
                        youTubePlayer.cueVideo(videoId, 0f)
                    }
                })
            }, true)
        }
    }

    /**
     * The pager passes back the same object that instantiateItem returned, which is the page view
     * itself.
     */
    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }

    /**
     * The page count follows promotionList, so an empty list gives a pager with no pages.
     */
    override fun getCount(): Int {
        return promotionList.size
    }

    /**
     * Identity comparison works because instantiateItem returns the inflated view as its own key.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }
}
