/*
 * Adapts a list of FilterModel1W entries for a RecyclerView dropdown. Each row displays the
 * entry's name and at most one icon, and a tap goes to the ParameterInterface callback with this
 * adapter, the holder and the row's position. Rows come from one shared layout, and list is shown
 * as is, so edits to it appear only after the owner notifies the adapter.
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
import `in`.here.volvo.android.bottomfilter_workshop.model.FilterModel1W

import java.util.ArrayList

class BtmFilterParameterAdapterW(
    var context: Context,
    var list: ArrayList<FilterModel1W>,
    var callBack: ParameterInterface
) : RecyclerView.Adapter<BtmFilterParameterAdapterW.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Gives back itemView, so the chained findViewById calls search this row only.
         */
        fun bindItem(position: Int) = with(itemView) { this }
    }

    interface ParameterInterface {
        fun onPositionClicked(adapter: BtmFilterParameterAdapterW, holder: ViewHolder, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ViewHolder(inflater.inflate(R.layout.single_dropdown_item_btmfiltr_layout, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItem(position).findViewById<TextView>(R.id.textView).text = list.get(position).name
        // The listener is replaced on each bind, keeping one per row with the latest bound
        // position.
        holder.itemView.setOnClickListener(View.OnClickListener { callBack.onPositionClicked(this, holder, position) })
        // For example, isShowArrow true and isShowNotation false hides both icons, while
        // isShowArrow false and isShowNotation true shows only ivNotation. Each path writes both
        // views so recycled holders reset.
        if (list.get(position).isShowArrow) {
            holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivNotation).visibility = View.GONE
            if (list.get(position).isShowNotation) {
                holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility =
                    View.VISIBLE
            } else {
                holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility =
                    View.GONE
            }
        } else {
            holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility = View.GONE
            if (list.get(position).isShowNotation) {
                holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivNotation).visibility = View.VISIBLE
            } else {
                holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivNotation).visibility = View.GONE
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
