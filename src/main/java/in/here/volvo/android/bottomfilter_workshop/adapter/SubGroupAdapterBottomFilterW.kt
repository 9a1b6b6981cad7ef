/*
 * Binds FilterModel2W entries to the shared dropdown row layout, one row per entry, and shows each
 * entry's name. A tap hands the entry's text and name, together with the holder and position, to
 * the SubGroupInterface supplied at construction. The isShowArrow and isShowNotation flags control
 * two icons in the same way as the sort-by list.
 */
package `in`.here.volvo.android.bottomfilter_workshop.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.bottomfilter_workshop.model.FilterModel2W

import java.util.ArrayList

class SubGroupAdapterBottomFilterW(
    var context: Context,
    var subGroupList: ArrayList<FilterModel2W>,
    var clickedPosition: SubGroupInterface
) :
    RecyclerView.Adapter<SubGroupAdapterBottomFilterW.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Returns the row's root view and ignores the position; every later lookup searches inside
         * this one row.
         */
        fun bindItem(position: Int): View {
            return itemView
        }
    }

    /**
     * The subgroupId argument receives the entry's text field, not a separate id field.
     */
    interface SubGroupInterface {
        fun onPositionClicked(
            adapter: SubGroupAdapterBottomFilterW,
            holder: ViewHolder,
            subgroupId: String,
            name: String,
            position: Int,
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.single_dropdown_item_btmfiltr_layout, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val info: View = holder.bindItem(position)
        val txt_txt = info.findViewById<TextView>(R.id.textView)
        txt_txt.text = subGroupList[position].name

        // The click reads text and name from subGroupList only at tap time, at the index captured
        // during binding.
        holder.itemView.setOnClickListener {
            clickedPosition.onPositionClicked(
                this, holder,
                subGroupList[position].text,
                subGroupList[position].name, position
            )
        }

        // Arrow mode hides ivNotation and shows ivArrowNotation only when isShowNotation is set.
        // Otherwise ivArrowNotation is hidden and ivNotation follows isShowNotation. Both icons
        // are set on every path because recycled rows would otherwise keep stale visibility.
        if (subGroupList[position].isShowArrow) {
            holder.bindItem(position)
                .findViewById<AppCompatImageView>(R.id.ivNotation).visibility = View.GONE
            if (subGroupList[position].isShowNotation) {
                holder.bindItem(position)
                    .findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility =
                    View.VISIBLE
            } else {
                holder.bindItem(position)
                    .findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility = View.GONE
            }
        } else {
            holder.bindItem(position)
                .findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility = View.GONE
            if (subGroupList[position].isShowNotation) {
                holder.bindItem(position)
                    .findViewById<AppCompatImageView>(R.id.ivNotation).visibility = View.VISIBLE
            } else {
                holder.bindItem(position)
                    .findViewById<AppCompatImageView>(R.id.ivNotation).visibility = View.GONE
            }
        }
    }

    /**
     * The size of subGroupList is the row count, so edits to the list must be followed by a notify
     * call.
     */
    override fun getItemCount(): Int {
        return subGroupList.size
    }

}
