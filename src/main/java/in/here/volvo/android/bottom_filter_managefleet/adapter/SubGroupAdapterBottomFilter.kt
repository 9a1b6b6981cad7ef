/*
 * Shows FilterModel2 sub-group entries as dropdown rows, using the same layout and icon rules as
 * the other bottom-filter adapters. A tap passes the entry's text as subgroupId, together with its
 * name, the adapter, the holder and the bound position, to SubGroupInterface. The list is read
 * directly, so the adapter must be notified after any change to subGroupList.
 */
package `in`.here.volvo.android.bottom_filter_managefleet.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.bottom_filter_managefleet.model.FilterModel2

import java.util.ArrayList

class SubGroupAdapterBottomFilter(
    var context: Context,
    var subGroupList: ArrayList<FilterModel2>,
    var clickedPosition: SubGroupInterface,
) : RecyclerView.Adapter<SubGroupAdapterBottomFilter.ViewHolder>()
{

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val view : View = LayoutInflater.from(parent.context)
        .inflate(R.layout.single_dropdown_item_btmfiltr_layout, parent, false)

        return ViewHolder(view)
}

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {


        holder.bindItem(position).findViewById<TextView>(R.id.textView).text = subGroupList[position].name

        holder.itemView.setOnClickListener {
            // The values are read when the row is tapped, from whatever subGroupList holds at the
            // position captured at bind time.
            clickedPosition.onPositionClicked(this@SubGroupAdapterBottomFilter, holder,
                subgroupId = subGroupList[position].text, name = subGroupList[position].name,position)



        }

        // At most one of ivNotation and ivArrowNotation ends up visible. Both are set on every
        // bind so that recycled rows do not keep old icons.
        if (subGroupList[position].isShowArrow) {

            holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivNotation).visibility = View.GONE

            if (subGroupList[position].isShowNotation) {

                holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility = View.VISIBLE
            } else {

                holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility = View.GONE
            }

        } else {


            holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility = View.GONE

            if (subGroupList[position].isShowNotation) {
                holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivNotation).visibility = View.VISIBLE
            } else {

                holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivNotation).visibility = View.GONE
            }
        }



    }




    override fun getItemCount(): Int {
    return subGroupList.size
}

    interface SubGroupInterface{
        /**
         * subgroupId carries the entry's text field, and name carries its displayed name.
         */
        fun onPositionClicked(adapter: SubGroupAdapterBottomFilter, holder: ViewHolder, subgroupId: String, name: String,position: Int)

    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindItem(position: Int): View {
            return itemView
        }
    }

   }
