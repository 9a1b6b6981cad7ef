/*
 * Pages through truck product images in a ViewPager, one page per URL in productImageList, each
 * loaded into its page with Glide. Every page also carries a 360 button that is shown only when
 * link360 is non-empty. Tapping it opens a dialog whose WebView loads the link with JavaScript
 * enabled, and the dialog can hand the link on to LandScape360Activity. The inflated page view is
 * itself the key returned to the pager, which destroyItem removes and isViewFromObject compares.
 */
package `in`.here.volvo.android.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager.widget.PagerAdapter

import com.bumptech.glide.Glide

import `in`.here.volvo.android.R
import `in`.here.volvo.android.productcatalogue.LandScape360Activity

import java.util.ArrayList

/**
 * link360 is shared by every page, so an empty string hides the 360 button on all of them at once.
 */
class SlidingImageTruckDetail_Adapter(
    private val context: Context,

    val productImageList: ArrayList<String>,
    val link360:String
): PagerAdapter() {
    private val inflater: LayoutInflater

    init {
        this.inflater = LayoutInflater.from(context)

    }


    /**
     * object is the view that instantiateItem returned, so the cast to View holds.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {

        container.removeView(`object` as View)
    }

    override fun getCount(): Int {
        return productImageList.size
    }


    /**
     * Inflates with attachToRoot false so the page can be added to the container explicitly below;
     * the returned view is the key the pager later hands back to destroyItem and isViewFromObject.
     */
    override fun instantiateItem(view: ViewGroup, position: Int): Any {
        val imageLayout = inflater.inflate(R.layout.card_truck_details, view, false)

        if (link360.isEmpty()) {
            imageLayout.findViewById<RelativeLayout>(R.id.threesixzero_rl).visibility = View.GONE
        } else {
            imageLayout.findViewById<RelativeLayout>(R.id.threesixzero_rl).visibility = View.VISIBLE
        }
        imageLayout.findViewById<RelativeLayout>(R.id.threesixzero_rl).setOnClickListener {
            // Checks the link again on click, showing a toast instead of a dialog when it is
            // empty.
            if(link360.isEmpty()){
                Toast.makeText(context, context.getString(R.string.view_not_available), Toast.LENGTH_SHORT).show()
            } else {
                val mDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_pc_truckdetails, null)
                val mBuilder = AlertDialog.Builder(context).setView(mDialogView)
                // The dialog's views are looked up only after show(), once its content view is in
                // place; the !! calls throw if the dialog layout lacks any of these ids.
                val  mAlertDialog = mBuilder.show()

                // A transparent window background lets only the dialog layout's own drawing show.
                mAlertDialog.window?.setBackgroundDrawable(
                    ColorDrawable(Color.TRANSPARENT)
                )
                mAlertDialog.findViewById<AppCompatImageView>(R.id.Cross_IV)!!.setOnClickListener {
                    mAlertDialog.dismiss()
                }
                mAlertDialog.findViewById<WebView>(R.id.webview_360)!!.settings.javaScriptEnabled = true

                mAlertDialog.findViewById<WebView>(R.id.webview_360)!!.loadUrl(link360)


                mAlertDialog.findViewById<AppCompatTextView>(R.id.lanscapeMode)!!.setOnClickListener {
                    // The link travels under the "360link" extra key, and the dialog is dismissed
                    // after the activity starts.
                    context.startActivity(Intent(context, LandScape360Activity::class.java).putExtra("360link", link360))
                    mAlertDialog.dismiss()
                }

            }
        }

        // Glide loads the URL for this position asynchronously into the page's image view.
        Glide.with(context)
            .load(productImageList[position])
            .into(imageLayout.findViewById<AppCompatImageView>(R.id.ivimage))
        view.addView(imageLayout, 0)
        return imageLayout
    }


    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
        super.restoreState(state, loader)
    }



    /**
     * A page matches its key only when the view and the returned object are equal.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view.equals(`object`)
    }


    /**
     * Returning null means no pager state is saved for this adapter.
     */
    override fun saveState(): Parcelable? {
        return null
    }

}
