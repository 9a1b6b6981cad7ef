/*
 * Shows FilterModel1 sort options as dropdown rows, each with its name and a divider below it. The
 * divider is hidden only on the last row. On every bind the position and name are written to the
 * error log. Arrow and notation icons follow the entry's isShowArrow and isShowNotation flags, and
 * a tap reports the adapter, holder and bound position to SearchFilterInterface.
 */
package `in`.here.volvo.android.bottom_filter_managefleet.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.bottom_filter_managefleet.model.FilterModel1

import java.util.ArrayList

class SortByBottmFilterAdapter(
    var context: Context,
    var searchList: ArrayList<FilterModel1>,
    var clickedPosition: SearchFilterInterface,
) :
    RecyclerView.Adapter<SortByBottmFilterAdapter.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view: View =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.single_dropdown_item_btmfiltr_layout, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItem(position).findViewById<TextView>(R.id.textView).text =
            searchList[position].name
        // These log calls run on every bind, including each time a recycled row scrolls back into
        // view.
        Log.e("chk_adapter_pos", position.toString())
        Log.e("chk_adapter_text", searchList[position].name)

        // The divider is hidden below the last entry
        if (position == searchList.size - 1) {
            // INVISIBLE keeps the divider's space in the layout, unlike GONE. The visible case is
            // also set, because a recycled last row may be reused at another position.
            holder.bindItem(position).findViewById<View>(R.id.viewOne).visibility = View.INVISIBLE
        } else {
            holder.bindItem(position).findViewById<View>(R.id.viewOne).visibility = View.VISIBLE
        }


        holder.itemView.setOnClickListener {
            // The position is captured at bind time, so if the list changes without a rebind, the
            // callback receives an outdated index.
            clickedPosition.onPositionClicked(this@SortByBottmFilterAdapter, holder, position)
        }

        // isShowArrow decides which of the two icons may show; isShowNotation decides whether that
        // icon is visible. The other icon is always hidden.
        if (searchList[position].isShowArrow) {

            holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivNotation).visibility = View.GONE

            if (searchList[position].isShowNotation) {

                holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility = View.VISIBLE
            } else {

                holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility = View.GONE
            }

        } else {


            holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility = View.GONE

            if (searchList[position].isShowNotation) {
                holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivNotation).visibility = View.VISIBLE
            } else {

                holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivNotation).visibility = View.GONE
            }
        }
    }

    interface SearchFilterInterface {
        fun onPositionClicked(adapter: SortByBottmFilterAdapter, holder: ViewHolder, position: Int)
    }

    override fun getItemCount(): Int {
        return searchList.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindItem(position: Int): View {
            return itemView
        }
    }
}
