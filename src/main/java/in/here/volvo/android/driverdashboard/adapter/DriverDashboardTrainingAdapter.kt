/*
 * Shows promotion cards from promotionList in a RecyclerView and reports taps to the caller
 * through ClickedPositionInterface. For each row, onBindViewHolder picks either a text-and-image
 * layout or an image-only layout, depending on whether main_page_description has visible text. It
 * then loads main_image with Glide into the image view of the chosen layout. The adapter only
 * reads the list passed in, and getItemCount follows its size.
 */
package `in`.here.volvo.android.driverdashboard.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.model.ResponsePromotionCardDetails

class DriverDashboardTrainingAdapter(
    var context: Context,
    var promotionList: List<ResponsePromotionCardDetails.ResponseObject.DataResponse>,
    var clickedPosition: DriverDashboardTrainingAdapter.ClickedPositionInterface
) :
    RecyclerView.Adapter<DriverDashboardTrainingAdapter.ViewHolder>() {

    interface ClickedPositionInterface {
        fun onPositionClicked(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.card_driverdbhome, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // A description that is non-null and has a non-whitespace character selects the text
        // layout. For example, "Free check-up" shows titleTv, contentTv and the know-more link,
        // while null or "  " falls to the image-only branch.
        if (!promotionList[position].main_page_description.isNullOrBlank()){
            // Both branches set the same views to the same values, so header and sub_header do not
            // change what the card shows.
            if (promotionList[position].header.isNullOrEmpty() && promotionList[position].sub_header.isNullOrBlank()){
                holder.itemView.findViewById<LinearLayout>(R.id.llImage).visibility = View.GONE
                holder.itemView.findViewById<LinearLayout>(R.id.llImageWithText).visibility = View.VISIBLE
                holder.itemView.findViewById<AppCompatTextView>(R.id.titleTv).setText(promotionList[position].title)
                holder.itemView.findViewById<AppCompatTextView>(R.id.contentTv).setText(promotionList[position].main_page_description)
                holder.itemView.findViewById<AppCompatTextView>(R.id.knowMoreTextView).visibility = View.VISIBLE

                // Glide loads the image asynchronously into maintenanceCardImage, so binding
                // returns before the picture appears.
                Glide.with(context)
                    .load(promotionList[position].main_image)
                    .into(holder.itemView.findViewById<RoundedImageView>(R.id.maintenanceCardImage))
            } else {
                holder.itemView.findViewById<LinearLayout>(R.id.llImage).visibility = View.GONE
                holder.itemView.findViewById<LinearLayout>(R.id.llImageWithText).visibility = View.VISIBLE
                holder.itemView.findViewById<AppCompatTextView>(R.id.titleTv).setText(promotionList[position].title)
                holder.itemView.findViewById<AppCompatTextView>(R.id.contentTv).setText(promotionList[position].main_page_description)
                Glide.with(context).load(promotionList[position].main_image).into(holder.itemView.findViewById<RoundedImageView>(R.id.maintenanceCardImage))
                holder.itemView.findViewById<AppCompatTextView>(R.id.knowMoreTextView).visibility = View.VISIBLE
            }
        } else {
            // Every path sets both containers and knowMoreTextView explicitly, because recycled
            // holders keep the visibility left by their previous item.
            holder.itemView.findViewById<LinearLayout>(R.id.llImage).visibility = View.VISIBLE
            holder.itemView.findViewById<LinearLayout>(R.id.llImageWithText).visibility = View.GONE

            Glide.with(context)
                .load(promotionList[position].main_image)
                .into(holder.itemView.findViewById<RoundedImageView>(R.id.CardImage))

            holder.itemView.findViewById<AppCompatTextView>(R.id.knowMoreTextView).visibility = View.GONE
        }

        // The click reports the position captured at bind time, not the holder's current adapter
        // position.
        holder.bindItem(position).setOnClickListener {
            clickedPosition.onPositionClicked(position)
        }
    }

    override fun getItemCount(): Int {
        return promotionList.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindItem(position: Int): View {
            return itemView
        }
    }
}
