/*
 * Shows a list of cards as tappable names, with checked cards in blue bold text and unchecked
 * cards in plain text. A tap flips isCardChecked on the item object held in the list. It then
 * reports the position, the new state and the limit flag to the SubCategoryCardsInterface callback
 * and rebinds every row. The adapter never counts checked cards itself. Whether another card may
 * be checked depends only on isReachedMax, which the caller sets through the constructor or
 * setIsReachedMax.
 */
package `in`.here.volvo.android.my_dashboard.adapter

import android.app.Activity
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.bottom_filter.extra.SubCategoryCardsInterface
import `in`.here.volvo.android.my_dashboard.model.personalization.MyDashboardMastersItem
import kotlinx.android.synthetic.main.layout_subcategory_cards.view.*

class SubCategoryCardsRcAdapter(
    var activity: Activity,
    var list: List<MyDashboardMastersItem?>,
    var clickedPosition: SubCategoryCardsInterface,
    var isReachedMax: Boolean,
) : RecyclerView.Adapter<SubCategoryCardsRcAdapter.ViewHolder>() {

    // bindItem ignores its position and returns the same itemView, so every call to it in
    // onBindViewHolder addresses the row being bound.
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindItem(position: Int): View {
            return itemView
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_subcategory_cards, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // For a null item, ?. yields null, so the name is cleared before the try block styles the
        // row.
        holder.bindItem(position).tvSubCatCardName.text = list[position]?.cardName

        // A null item throws at the !! and the exception is dropped. The row is then reset to
        // the unchecked styling with no listener.
        try {
            if (list[position]!!.isCardChecked) {
                holder.bindItem(position).tvSubCatCardName
                    .setTextColor(activity.resources.getColor(R.color.colorBlue2))
                holder.bindItem(position).tvSubCatCardName
                    .setTypeface(Typeface.DEFAULT_BOLD)
            } else {
                holder.bindItem(position).tvSubCatCardName
                    .setTextColor(activity.resources.getColor(R.color.text_personalize))
                holder.bindItem(position).tvSubCatCardName
                    .setTypeface(Typeface.DEFAULT)
            }
            // The listener reads isReachedMax and the item when the row is tapped, not when it is
            // bound, so a later setIsReachedMax call changes how rows already on screen respond.
            holder.itemView.setOnClickListener {
                if (!isReachedMax) {
                    //Max has not reached
                    list[position]!!.isCardChecked = !list[position]!!.isCardChecked
                    // The callback gets the state after the flip: tapping an unchecked card
                    // reports true, and tapping a checked one reports false.
                    clickedPosition.onPositionClicked(
                        position,
                        list[position]!!.isCardChecked,
                        isReachedMax
                    )
                    // Rebinds all rows so the toggled card's colour and weight match its new flag.
                    notifyDataSetChanged()
                } else if (isReachedMax && list[position]!!.isCardChecked) {
                    //Max has reached and user unselected selected card so we can allow again
                    isReachedMax = false
                    // At the limit, only a checked card responds to a tap, and the tap unchecks
                    // it. isReachedMax is cleared first, so the callback receives false and later
                    // taps can check cards again.
                    list[position]!!.isCardChecked = !list[position]!!.isCardChecked
                    clickedPosition.onPositionClicked(
                        position,
                        list[position]!!.isCardChecked,
                        isReachedMax
                    )
                    notifyDataSetChanged()
                } else {
                    //Max has reached and user has clicked unselected card so show toast
                    Toast.makeText(activity, "You can\u2019t add more than 10", Toast.LENGTH_SHORT)
                        .show()
                }

            }
        } catch (ignored: java.lang.Exception) {
            holder.bindItem(position).tvSubCatCardName
                .setTextColor(activity.resources.getColor(R.color.text_personalize))
            holder.bindItem(position).tvSubCatCardName
                .setTypeface(Typeface.DEFAULT)
            holder.itemView.setOnClickListener(null)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    // Sets the flag without rebinding, because styling does not depend on it and click handling
    // reads it only at tap time.
    fun setIsReachedMax(isReachedMax: Boolean) {
        this.isReachedMax = isReachedMax
    }
}
