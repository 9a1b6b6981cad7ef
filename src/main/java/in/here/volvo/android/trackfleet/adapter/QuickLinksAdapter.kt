/*
 * Shows quick-link cards and limits the silver subscription plan to one card, the item titled
 * "Vehicle Details". getItemCount and onBindViewHolder both test the plan string without regard to
 * case, so a count of 1 lines up with the one-item list built during binding. Every other plan
 * shows itemsList in order. Tapping a card passes the bound QuickLinkModel to the listener.
 */
package `in`.here.volvo.android.trackfleet.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.trackfleet.model.QuickLinkModel
import `in`.here.volvo.android.utils.VECVTextUtils

class QuickLinksAdapter(
    val context: Context?,
    val itemsList: ArrayList<QuickLinkModel>,
    val listnrr: ClickListener,
    val subscriptionPlan: String
) : RecyclerView.Adapter<QuickLinksAdapter.ItemViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemViewHolder {
        val itemView: View = LayoutInflater.from(context).inflate(
            R.layout.item_quick_link,
            parent,
            false
        )
        return ItemViewHolder(itemView)
    }

    override fun onBindViewHolder(
        holder: ItemViewHolder,
        position: Int
    ) {
        try {
            // Because case is ignored, "Silver" and "SILVER" both count, which matches the check
            // in getItemCount.
            val isSilver = subscriptionPlan.equals("silver", ignoreCase = true)

            // Silver plan only offers the vehicle details link
            val localItemList: ArrayList<QuickLinkModel>
            if (isSilver) {
                // The one-item list is rebuilt on every bind, and the title match here is exact.
                // If no title matches, first throws, the catch swallows it, and the card stays
                // unbound.
                localItemList = arrayListOf(itemsList.first { it.title == "Vehicle Details" })
            } else {
                localItemList = itemsList
            }

            // icon is a drawable resource id. With a null context, setImageDrawable receives null
            // and the image is cleared.
            holder.iv_icon.setImageDrawable(context?.getDrawable(localItemList[position].icon))
            holder.tv_title.text = VECVTextUtils.getStringNaFromNull(localItemList[position].title)
            // The listener gets the item at the bind-time position in the list used for display.
            // For silver that is always the Vehicle Details item at index 0.
            holder.cv_quick_link.setOnClickListener {
                listnrr
                    .onClickQuickLinkItem(localItemList[position])
            }
        } catch (e: Exception) {
        }
    }

    override fun getItemCount(): Int {
        // This must stay in step with the silver branch in onBindViewHolder. A count of 1 means
        // only position 0 is ever bound, which is the only valid index of that one-item list.
        if(subscriptionPlan.equals("SILVER", ignoreCase = true)){
            return 1
        }else{
            return if (itemsList == null) 0 else itemsList.size
        }
    }

    inner class ItemViewHolder(view: View) :
        RecyclerView.ViewHolder(
            view
        ) {
        /**
         * Views are looked up once per holder in init and reused on every bind.
         */
        var tv_title: AppCompatTextView
        var cv_quick_link: CardView
        var iv_icon: AppCompatImageView

        init {
            cv_quick_link = view.findViewById(R.id.cv_quick_link)
            iv_icon = view.findViewById(R.id.iv_icon)
            tv_title = view.findViewById(R.id.tv_title)
        }
    }

    interface ClickListener {
        fun onClickQuickLinkItem(itemModel: QuickLinkModel)
    }

}
