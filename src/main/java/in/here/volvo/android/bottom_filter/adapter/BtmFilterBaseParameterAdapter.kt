/*
 * Renders FilterModel1 items in the same dropdown row layout used by the other filter adapters,
 * setting the name and choosing between an arrow icon and a plain notation icon. A tap is
 * forwarded to BaseParameterInterface with the adapter, the holder and the position, which lets
 * the owner update the list and refresh. The list is read live, so edits show only after a notify
 * call.
 */
package `in`.here.volvo.android.bottom_filter.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.bottom_filter.model.FilterModel1

import java.util.ArrayList

class BtmFilterBaseParameterAdapter(
        var context: Context,
        var list: ArrayList<FilterModel1>,
        var callBack: BaseParameterInterface
) : RecyclerView.Adapter<BtmFilterBaseParameterAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Returns itemView whatever position is passed.
         */
        fun bindItem(position: Int) = itemView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(
                        R.layout.single_dropdown_item_btmfiltr_layout,
                        parent,
                        false
                )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItem(position).findViewById<TextView>(R.id.textView).text =
                list[position].name

        // Set anew on every bind, so a recycled row never keeps the callback of its previous item.
        holder.itemView.setOnClickListener {
            callBack.onPositionClicked(
                    this,
                    holder, position
            )
        }
        // The arrow flag chooses which icon view may appear, and the notation flag decides whether
        // it does. For example, isShowArrow=false with isShowNotation=true leaves ivNotation
        // visible and ivArrowNotation gone. Both views are assigned on each branch so reused
        // holders are reset.
        if (list[position].isShowArrow) {
            holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivNotation).visibility =
                    View.GONE
            if (list[position].isShowNotation) {
                holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility =
                        View.VISIBLE
            } else {
                holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility =
                        View.GONE
            }
        } else {
            holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility =
                    View.GONE
            if (list[position].isShowNotation) {
                holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivNotation).visibility =
                        View.VISIBLE
            } else {
                holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivNotation).visibility =
                        View.GONE
            }
        }
    }

    override fun getItemCount(): Int {
        // The row count equals the list size, and an empty list shows no rows.
        return list.size
    }


    /**
     * Callback through which row taps reach the owner.
     */
    interface BaseParameterInterface {
        fun onPositionClicked(
                adapter: BtmFilterBaseParameterAdapter,
                holder: ViewHolder,
                position: Int
        )

    }
}
