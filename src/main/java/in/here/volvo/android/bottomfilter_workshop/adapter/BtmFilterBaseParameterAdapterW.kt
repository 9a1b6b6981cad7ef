/*
 * Binds FilterModel1W items to dropdown rows in a RecyclerView, setting each row's name and
 * choosing its icon from two flags. Taps go to the BaseParameterInterface callback with the
 * adapter, holder and bound position. It keeps no selection state of its own: the callback decides
 * what a tap does, and after changing list the owner calls a notify method to refresh the rows.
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

class BtmFilterBaseParameterAdapterW(
    var context: Context,
    var list: ArrayList<FilterModel1W>,
    var callBack: BaseParameterInterface
) : RecyclerView.Adapter<BtmFilterBaseParameterAdapterW.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Returns the row view itself, scoping the lookups below to this row.
         */
        fun bindItem(position: Int) = with(itemView) { this }
    }

    interface BaseParameterInterface {
        fun onPositionClicked(adapter: BtmFilterBaseParameterAdapterW, holder: ViewHolder, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ViewHolder(inflater.inflate(R.layout.single_dropdown_item_btmfiltr_layout, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItem(position).findViewById<TextView>(R.id.textView).text = list.get(position).name
        // The position is fixed at this bind; the callback receives that value even if items have
        // since moved, until the row is rebound.
        holder.itemView.setOnClickListener(View.OnClickListener {
            callBack.onPositionClicked(this, holder, position)
        })
        // Both icons are set on every path so recycled rows drop old state. When isShowArrow is
        // true, ivArrowNotation shows only if isShowNotation is true; when it is false, ivNotation
        // shows only if isShowNotation is true. At most one icon is visible.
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
