/*
 * Shows FilterModel2 sub-group entries in the shared dropdown row layout, using its second text
 * view, and reports taps with both of the item's string values. onBindViewHolder switches the row
 * to textViewDataShow and writes the name. It then sets the click listener and picks between the
 * two icons from the item flags. Every view lookup uses a safe call, so a missing view id is
 * skipped instead of throwing. An exception during binding is printed, and the row stays as far as
 * binding got.
 */
package `in`.here.volvo.android.fuelmanagement.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.fuelmanagement.model.FilterModel2

class SubGroupAdapterBottomFilter(
    var context: Context,
    var subGroupList: ArrayList<FilterModel2>,
    var clickedPosition: SubGroupInterface
) :
    RecyclerView.Adapter<SubGroupAdapterBottomFilter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.single_dropdown_item_btmfiltr_layout, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        try {
            // The layout has two text views; this list hides textView and shows textViewDataShow.
            // Both are set on every bind because the row may be recycled.
            holder.itemView.findViewById<TextView>(R.id.textView)?.visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.textViewDataShow)?.visibility = View.VISIBLE

            holder.bindItem(position).findViewById<TextView>(R.id.textViewDataShow)?.let {
                // An out-of-range position sets the text to null, which clears the view.
                it.text = subGroupList.getOrNull(position)?.name
            }

            // The listener looks the item up again at tap time, using the position from this bind.
            // If no item exists there, the tap is ignored.
            holder.itemView.setOnClickListener {
                subGroupList.getOrNull(position)?.let {
                    // The item's text is passed as subgroupId and its name as name. Null values
                    // become empty strings, so the receiver never gets null.
                    clickedPosition.onPositionClicked(
                        this,
                        holder,
                        it.text ?: "",
                        it.name ?: "",
                        position
                    )
                }
            }


            subGroupList.getOrNull(position)?.let {

                // Both icons are set on each path so a recycled row does not keep an earlier icon.
                // For example, isShowArrow false with isShowNotation true shows only ivNotation;
                // isShowArrow true with isShowNotation true shows only ivArrowNotation.
                if (it.isShowArrow) {
                    holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivNotation)?.visibility =
                        View.GONE

                    if (it.isShowNotation) {
                        holder.bindItem(position)
                            .findViewById<AppCompatImageView>(R.id.ivArrowNotation)?.visibility =
                            View.VISIBLE
                    } else {
                        holder.bindItem(position)
                            .findViewById<AppCompatImageView>(R.id.ivArrowNotation)?.visibility =
                            View.GONE
                    }
                } else {

                    holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivArrowNotation)?.visibility =
                        View.GONE

                    if (it.isShowNotation) {
                        holder.bindItem(position)
                            .findViewById<AppCompatImageView>(R.id.ivNotation)?.visibility =
                            View.VISIBLE
                    } else {
                        holder.bindItem(position)
                            .findViewById<AppCompatImageView>(R.id.ivNotation)?.visibility =
                            View.GONE
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun getItemCount(): Int {
        return subGroupList.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Ignores position and returns the row view.
         */
        fun bindItem(position: Int): View {
            return itemView
        }
    }

    interface SubGroupInterface {
        /**
         * Receives the adapter and holder along with the item's two string values and the bound
         * position.
         */
        fun onPositionClicked(
            adapter: SubGroupAdapterBottomFilter,
            holder: ViewHolder,
            subgroupId: String,
            name: String,
            position: Int
        )
    }
}
