/*
 * Lists filter options by name in dropdown rows and forwards each tap to a ServiceTypeInterface
 * callback. Each row has two icon slots, ivArrowNotation and ivNotation, and the option's
 * isShowArrow and isShowNotation flags decide which one, if any, is visible. getItemCount and
 * onBindViewHolder both read the list field.
 */
package `in`.here.volvo.android.alertDashboard.adapter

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

class BottomServiceTypeAdapter(
    var context: Context,
    var list: ArrayList<FilterModel1>,
    var callBack:ServiceTypeInterface
) : RecyclerView.Adapter<BottomServiceTypeAdapter.ViewHolder>() {

    /**
     * bindItem does not use its position, so it only gives access to the row view.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindItem(position: Int): View = itemView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.single_dropdown_item_btmfiltr_layout, parent, false)
        )


    }
    /**
     * The handler gets the adapter and holder as well as the position, so it can work on the
     * tapped row's views and on the adapter directly.
     */
    interface ServiceTypeInterface {
        fun onPositionClicked( adapter: BottomServiceTypeAdapter,holder:ViewHolder,position: Int)
    }

    /**
     * An exception anywhere in binding leaves the rest of the row unchanged and is not rethrown.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            holder.bindItem(position).findViewById<TextView>(R.id.textView).text = list[position].name

            holder.itemView.setOnClickListener {
                try{
                    callBack.onPositionClicked(this,holder, position)
                }catch (e: Exception){}

            }

            // isShowArrow picks the slot and isShowNotation decides whether it appears. Both true
            // shows only the arrow icon, and arrow false with notation true shows only ivNotation.
            // Notation false hides both. Both views are set on every bind because recycled rows
            // keep the visibility left from their previous item.
            if (list[position].isShowArrow) {
                holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivNotation).visibility = View.GONE
                if (list[position].isShowNotation) {
                    holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility = View.VISIBLE
                } else {
                    holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility = View.GONE
                }
            } else {
                holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility = View.GONE
                if (list[position].isShowNotation) {
                    holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivNotation).visibility = View.VISIBLE
                } else {
                    holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivNotation).visibility = View.GONE
                }

            }


        }catch (e:Exception){
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }


}
