/*
 * Shows one card per ResponseMBooster entry in a swipeable pager, filling each card's distance,
 * booster type, engine hours and fuel fields from the list and a caption from the shared time
 * string. Each page's inflated view is also the key object the pager tracks: instantiateItem
 * returns it, isViewFromObject matches on it and destroyItem removes it. No page state is saved or
 * restored.
 */
package `in`.here.volvo.android.trackfleet.adapter

import android.app.Activity
import android.content.Context
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager.widget.PagerAdapter

import `in`.here.volvo.android.R
import `in`.here.volvo.android.trackfleet.model.ResponseMBooster

class AdapterMBooster(
    private val context: Context,
    private val listBooster: ArrayList<ResponseMBooster>,
    val activity: Activity,
    val time: String
) : PagerAdapter() {
    /**
     * Built once from the constructor context and reused for every page.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The cast holds because instantiateItem returns the inflated view itself as the page key.
        container.removeView(`object` as View)
    }

    override fun getCount(): Int {
        return listBooster.size
    }

    override fun instantiateItem(view: ViewGroup, position: Int): Any {
        val myImageLayout: View = inflater.inflate(R.layout.card_mbooster, view, false)
        try {
            // The view is attached before its fields are set, so if a lookup throws, the page
            // stays attached with only some fields filled.
            view.addView(myImageLayout, 0)
            myImageLayout.findViewById<TextView>(R.id.tvdistance).text = listBooster[position].distance
            // Every page gets the same time caption.
            myImageLayout.findViewById<AppCompatTextView>(R.id.tv_24_since_in_hrs_card).text = time
            myImageLayout.findViewById<AppCompatTextView>(R.id.tvBoosterType).text = listBooster[position].mbossterType
            myImageLayout.findViewById<TextView>(R.id.tvDuration).text = listBooster[position].engineHrs
            myImageLayout.findViewById<TextView>(R.id.tvFuelEngine).text = listBooster[position].fe

        }catch (ex:Exception){

        }
        return myImageLayout
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // Identity check: a page view belongs to the key that was returned for it.
        return view == `object`
    }

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
    }

    /**
     * Returning null saves nothing, so restoreState has nothing to read.
     */
    override fun saveState(): Parcelable? {
        return null
    }

}
