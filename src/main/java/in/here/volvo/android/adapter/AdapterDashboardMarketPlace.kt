/*
 * Backs a view pager of marketplace service cards, with one page per Data entry and zero pages
 * when the list is null. Each page shows the service name, yearly cost, provider, a Glide-loaded
 * logo and an HTML short description. Tapping either the card or its view button calls
 * showMarketPlace on the host with the service name. The adapter's context must therefore be a
 * DashBoardHomeActivity, or the cast fails.
 */
package `in`.here.volvo.android.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.text.HtmlCompat
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import `in`.here.volvo.android.R
import `in`.here.volvo.android.home.DashBoardHomeActivity
import `in`.here.volvo.android.model.Data

class AdapterDashboardMarketPlace(
    private val context: Context,
    val listmarketplace: List<Data>?,
    val activity: Activity
) : PagerAdapter() {

    override fun getCount(): Int {
        return listmarketplace?.size ?: 0
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val mLayoutInflater = LayoutInflater.from(activity)
        val rootView = mLayoutInflater.inflate(R.layout.item_market_place, container, false) as ViewGroup

        rootView.findViewById<AppCompatTextView>(R.id.tv_service_name).text =
            listmarketplace?.get(position)?.serviceName

        rootView.findViewById<AppCompatTextView>(R.id.tv_service_amount).text =
            "\u20b9 " + listmarketplace?.get(position)?.servicePlanYearlyCost + "/Yr"

        rootView.findViewById<AppCompatTextView>(R.id.tv_service_provider).text =
            listmarketplace?.get(position)?.serviceProvider

        // Glide is bound to the constructor context while inflation uses the activity, and the
        // logo loads into its view asynchronously.
        Glide.with(context)
            .load(listmarketplace?.get(position)?.smallLogo)
            .into(rootView.findViewById<ImageView>(R.id.iv_small_logo))

        rootView.findViewById<AppCompatTextView>(R.id.tv_short_description).text =
            HtmlCompat.fromHtml((listmarketplace?.get(position)?.shortServiceDescription ?: "").toString(),HtmlCompat.FROM_HTML_MODE_LEGACY)


        container.addView(rootView, 0)
        rootView.findViewById<AppCompatTextView>(R.id.btn_viewer_DigitalService).setOnClickListener {
            (context as DashBoardHomeActivity)
                .showMarketPlace(listmarketplace?.get(position)?.serviceName.toString())
        }

        rootView.findViewById<CardView>(R.id.cv_service_alert).setOnClickListener {
            (context as DashBoardHomeActivity)
                .showMarketPlace(listmarketplace?.get(position)?.serviceName.toString())
        }

        return rootView
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }
}
