/*
 * Shows product subcategories as selectable cards and reports a tap to the ClickSubcat listener.
 * The listener also receives the category id, pager, indicator, product type, empty-text view and
 * category name the adapter was built with. row_index holds the selected position. A tap updates
 * it, shows a progress dialog, calls the listener, then rebinds every row so only the selected
 * card is drawn in the blue style. The first row starts selected because row_index begins at 0.
 */
package `in`.here.volvo.android.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.viewpagerindicator.CirclePageIndicator
import `in`.here.volvo.android.R
import `in`.here.volvo.android.model.ResponseProductCatSubcat
import `in`.here.volvo.android.utils.ProgressDialogUtils

class AdapterproductSubCategory(
    val context: Context?,
    val subcatList: ArrayList<ResponseProductCatSubcat.ResponseObject.SubcategoryData>,
    val categoryId: String,
    val activity: Activity,
    val trailerPager: ViewPager,
    val trailerIndicator: CirclePageIndicator,
    val listener: ClickSubcat,
    val proType: String,
    val tvNoProduct: AppCompatTextView,
    val categoryname: String
) : RecyclerView.Adapter<AdapterproductSubCategory.ViewHolder>() {

    /**
     * Position of the highlighted card, compared against each position during binding.
     */
    var row_index = 0
    /**
     * Copied from listener on every bind, so it is set before any tap handler can run.
     */
    var clickListener: ClickSubcat? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.card_product_subcat, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return subcatList.size
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        clickListener = listener
        holder.itemView.findViewById<AppCompatTextView>(R.id.tvSubcatName).setText(
            subcatList.get(position).subcateName)
        /**
         * The lambda captures the position passed to this bind, so a later tap reports that row's
         * subcategory id.
         */
        holder.itemView.setOnClickListener {
            row_index = position
            val mProgressDialogUtils = ProgressDialogUtils.getInstance()
            // Context must be non-null here or the force unwrap throws before the listener is
            // called.
            mProgressDialogUtils.showProgress(context!!, false)
            clickListener!!.getSubcat(categoryId,
                subcatList.get(position).subcateId, trailerPager, trailerIndicator,proType,tvNoProduct,categoryname)
            // Rebinds all rows so the previously selected card returns to the white background and
            // steel text.
            notifyDataSetChanged()
        }

        if (row_index == position) {
            holder.itemView.findViewById<RelativeLayout>(R.id.rl)
                .setBackgroundResource(R.drawable.rectfillbluee)
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvSubcatName).setTextColor(
                context!!.resources.getColor(R.color.white_color)
            )
        } else {
            holder.itemView.findViewById<RelativeLayout>(R.id.rl)
                .setBackgroundResource(R.drawable.rectroundcr_white)
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvSubcatName).setTextColor(
                context!!.resources.getColor(
                    R.color.view_steel
                )
            )

        }

        /**
         * Each row's image is loaded from its own topMenuImageUrl regardless of selection.
         */
        Glide.with(context).load(subcatList.get(position).topMenuImageUrl).into(
            holder.itemView.findViewById<AppCompatImageView>(R.id.tipper_iv)
        )

    }

    /**
     * Callback for a tapped subcategory, carrying the views the receiver needs to refresh product
     * content.
     */
    interface ClickSubcat {
        fun getSubcat(
            catId: String,
            subcatId: String,
            trailerPager: ViewPager,
            trailerIndicator: CirclePageIndicator,
            proType: String,
            tvNoProduct: AppCompatTextView,
            categoryname: String
        )
    }

}
