/*
 * Feeds a RecyclerView with promotion cards inflated from one layout, choosing for each row
 * between an image-only section and an image-with-text section and loading the card image through
 * Glide. The caller supplies the list, the context used for Glide and the click callback. Each
 * bound row reports its adapter position back through ClickedPositionInterface when tapped.
 */
package `in`.here.volvo.android.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import `in`.here.volvo.android.R
import `in`.here.volvo.android.model.ResponsePromotionCardDetails
import kotlinx.android.synthetic.main.card_driverdbhome.view.*

class AdapterViewPromotionAll(
    var context: Context,
    var promotionList: List<ResponsePromotionCardDetails.ResponseObject.DataResponse>,
    var clickedPosition: ClickedPositionInterface
) : RecyclerView.Adapter<AdapterViewPromotionAll.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Returns the row's root view unchanged; onBindViewHolder uses it to attach a click
         * listener that covers the whole row.
         */
        fun bindItem(position: Int) = itemView


    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself, while passing parent
        // still lets the layout's params apply.
        val inflatedView = LayoutInflater.from(parent.context).inflate(
            R.layout.card_driverdbhome,
            parent, false
        )
        return ViewHolder(inflatedView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Image-only card when there is no description, otherwise image with text
        if (promotionList[position].main_page_description.isNullOrBlank()) {
            // Both sections and the know-more label are set in every branch, because a recycled
            // row may arrive with the other section visible from its previous item.
            holder.itemView.llImage.visibility = View.VISIBLE
            holder.itemView.llImageWithText.visibility = View.GONE
            // If the image fails to load, Glide puts the placeholder drawable into the view
            // instead.
            Glide.with(context)
                .load(promotionList[position].main_image)
                .error(R.drawable.imageplaceholder)
                .into(holder.itemView.CardImage)
            holder.itemView.knowMoreTextView.visibility = View.GONE
        } else {
            if (!promotionList[position].main_page_description.isNullOrBlank()) {
                // Whether or not header and sub_header are empty, the row gets the text section
                // with title, description, image and a visible know-more label.
                if (promotionList[position].header.isNullOrEmpty() && promotionList[position].sub_header.isNullOrBlank()) {
                    holder.itemView.llImage.visibility = View.GONE
                    holder.itemView.llImageWithText.visibility = View.VISIBLE
                    holder.itemView.titleTv.text = promotionList[position].title
                    holder.itemView.contentTv.text = promotionList[position].main_page_description
                    holder.itemView.knowMoreTextView.visibility = View.VISIBLE
                    Glide.with(context)
                        .load(promotionList[position].main_image)
                        .error(R.drawable.imageplaceholder)
                        .into(holder.itemView.maintenanceCardImage)

                } else {
                    holder.itemView.llImage.visibility = View.GONE
                    holder.itemView.llImageWithText.visibility = View.VISIBLE
                    holder.itemView.titleTv.text = promotionList[position].title
                    holder.itemView.contentTv.text = promotionList[position].main_page_description
                    Glide.with(context)
                        .load(promotionList[position].main_image)
                        .error(R.drawable.imageplaceholder)
                        .into(holder.itemView.maintenanceCardImage)
                    holder.itemView.knowMoreTextView.visibility = View.VISIBLE
                }

            }
        }


        // The lambda captures position as it was at this bind, so the callback receives the index
        // the row had when it was last bound.
        holder.bindItem(position).setOnClickListener {
            clickedPosition.onPositionClicked(position)
        }
    }

    override fun getItemCount(): Int {
        return promotionList.size
    }

    // Implemented by the caller to react to taps; it receives the tapped row's index into
    // promotionList.
    interface ClickedPositionInterface {
        fun onPositionClicked(position: Int)
    }
}
