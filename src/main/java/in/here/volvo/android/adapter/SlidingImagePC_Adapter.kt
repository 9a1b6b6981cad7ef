/*
 * Builds the pages of a ViewPager of product cards from a list of ProductData. instantiateItem
 * inflates card_heavyduty_truck, adds it to the pager, picks which productkey entries to show
 * based on proType, loads the image with Glide and sets a click that opens
 * ProductCatalogueDetailsActivity. The inflated view is itself the page key, which is why
 * isViewFromObject compares by identity and destroyItem casts the key back to a View. The click
 * handler casts the activity to ProductCatalogueActivityNew, so the adapter expects to be hosted
 * by that activity.
 */
package `in`.here.volvo.android.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.model.ResponseSubcategoryDetaildata
import `in`.here.volvo.android.productcatalogue.ProductCatalogueActivityNew
import `in`.here.volvo.android.productcatalogue.ProductCatalogueDetailsActivity
import `in`.here.volvo.android.utils.ProgressDialogUtils
import java.io.Serializable

class SlidingImagePC_Adapter(
    private val context: Context,
    activity: Activity,
    pagerDataList: ArrayList<ResponseSubcategoryDetaildata.ResponseObject.ProductData>,
    proType: String,
    categoryname:String
) :
    PagerAdapter() {
    /**
     * The category name is only forwarded, as the "categoryname" extra, when a card is tapped.
     */
    val categoryname:String = categoryname
    val activity: Activity = activity
    private val inflater: LayoutInflater
    val pagerDataList: ArrayList<ResponseSubcategoryDetaildata.ResponseObject.ProductData> =
        pagerDataList
    val proType: String = proType

    /**
     * The key passed in is the view returned by instantiateItem, so removing it drops that page
     * from the pager.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getCount(): Int {
        return pagerDataList.size
    }

    /**
     * Creates the page at the given position and returns its root view, which the pager later
     * hands back as the page key.
     */
    override fun instantiateItem(view: ViewGroup, position: Int): Any {
        val imageLayout = inflater.inflate(R.layout.card_heavyduty_truck, view, false)
        // The view is inserted at index 0, so newer pages sit beneath earlier children in the
        // container's order.
        view.addView(imageLayout, 0)
        if (pagerDataList.isEmpty()) {
            val mainLayoutRL = imageLayout!!.findViewById<LinearLayout>(R.id.rl)
            mainLayoutRL.visibility = View.GONE
        } else {
            val mainLayout = imageLayout!!.findViewById<LinearLayout>(R.id.rl)
            mainLayout.visibility = View.VISIBLE
        }
        // These are default labels, and the blocks below replace them with key_name whenever the
        // chosen key has a value.
        if (proType.equals("trucks")) {
            val tvGvw = imageLayout.findViewById<AppCompatTextView>(R.id.tvGvw)
            tvGvw.text = "GVW"
        } else {
            val tvGvw = imageLayout.findViewById<AppCompatTextView>(R.id.tvGvw)
            tvGvw.text = "Fuel"
        }
        // For "trucks" the card shows productkey entries 0 and 2, and for other types it shows
        // entries 2 and 4. For example, a non-truck product with 4 keys fills only the first pair
        // from entry 2, while one with 5 keys fills both pairs.
        if (proType.equals("trucks")) {
            if (pagerDataList.get(position).productkey != null && !pagerDataList.get(position).productkey
                    .isEmpty()
            ) {
                if (pagerDataList.get(position).productkey.get(0).key_value != null && pagerDataList.get(
                        position
                    ).productkey.get(0).key_value!!.length != 0
                ) {
                    val tvGVW = imageLayout.findViewById<AppCompatTextView>(R.id.tvGVW)
                    tvGVW.text = pagerDataList.get(position).productkey.get(0).key_value
                    val tvGvw = imageLayout.findViewById<AppCompatTextView>(R.id.tvGvw)
                    tvGvw.text = pagerDataList.get(position).productkey.get(0).key_name
                }
                // The size check keeps get(2) in range; a truck with only 1 or 2 keys leaves
                // tvPowerr and tvg as inflated.
                if (pagerDataList.get(position).productkey.size >= 3 && pagerDataList.get(position)
                        .productkey.get(2).key_value != null && pagerDataList.get(
                        position
                    ).productkey.get(2).key_value!!.length != 0
                ) {
                    val tvPowerr = imageLayout.findViewById<AppCompatTextView>(R.id.tvPowerr)
                    tvPowerr.text = pagerDataList.get(position).productkey.get(2).key_value
                    val tvg = imageLayout.findViewById<AppCompatTextView>(R.id.tvg)
                    tvg.text = pagerDataList.get(position).productkey.get(2).key_name
                }
            }
        } else {
            // Each size guard makes sure the index it reads exists, and an empty value skips that
            // pair without changing the text.
            if (pagerDataList.get(position).productkey.size >= 3) {
                if (pagerDataList.get(position).productkey.get(2).key_value != null && pagerDataList.get(
                        position
                    ).productkey.get(2).key_value!!.length != 0
                ) {
                    val tvGVW = imageLayout.findViewById<AppCompatTextView>(R.id.tvGVW)
                    tvGVW.text = pagerDataList.get(position).productkey.get(2).key_value
                    val tvGvw = imageLayout.findViewById<AppCompatTextView>(R.id.tvGvw)
                    tvGvw.text = pagerDataList.get(position).productkey.get(2).key_name
                }
            }
            if (pagerDataList.get(position).productkey.size >= 5) {
                if (pagerDataList.get(position).productkey.get(4).key_value != null && pagerDataList.get(
                        position
                    ).productkey.get(4).key_value!!.length != 0
                ) {
                    val tvPowerr = imageLayout.findViewById<AppCompatTextView>(R.id.tvPowerr)
                    tvPowerr.text = pagerDataList.get(position).productkey.get(4).key_value
                    val tvg = imageLayout.findViewById<AppCompatTextView>(R.id.tvg)
                    tvg.text = pagerDataList.get(position).productkey.get(4).key_name
                }
            }
        }
        // Hides the shared progress indicator each time a page is built.
        ProgressDialogUtils.getInstance().hideProgress()
        // The same placeholder is shown while loading and when the load fails.
        Glide.with(activity)
            .load(pagerDataList.get(position).productImageUrl)
            .placeholder(R.drawable.imageplaceholder)
            .error(R.drawable.imageplaceholder)
            .into(imageLayout!!.findViewById<RoundedImageView>(R.id.ivv))
        val textView = imageLayout.findViewById<AppCompatTextView>(R.id.productname)
        textView.text = (pagerDataList.get(position).productName)

        // The position is captured by the listener, so the tap opens the product this page was
        // built for.
        imageLayout.setOnClickListener { v ->
            val intent = Intent(activity, ProductCatalogueDetailsActivity::class.java)
            intent.putExtra("productId", pagerDataList.get(position).productId)
            intent.putExtra("protype", proType)
            intent.putExtra("categoryname", categoryname)
            // This cast throws a ClassCastException on tap if the adapter is hosted by any other
            // activity.
            intent.putExtra("countvalue",(activity as ProductCatalogueActivityNew).countvalue as Serializable)

            activity.startActivity(intent)
        }

        return imageLayout
    }

    /**
     * Identity matches because instantiateItem returns the inflated view as its key.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
        super.restoreState(state, loader)
    }

    /**
     * Returning null means the adapter saves no page state, so restoreState has nothing of its own
     * to apply.
     */
    override fun saveState(): Parcelable? {
        return null
    }

    /**
     * The inflater comes from the constructor's context, not from the activity field.
     */
    init {
        inflater = LayoutInflater.from(context)
    }
}
