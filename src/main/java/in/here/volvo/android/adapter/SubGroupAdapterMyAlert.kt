/*
 * Shows FilterModel2 entries as dropdown rows in a RecyclerView, writing each name into textView
 * and choosing an arrow or notation icon from the entry's flags. Taps go to the SubGroupInterface
 * given at construction, with the entry's text as the id and its name as the label. Unlike
 * SubGroupAdapterFuel, it leaves the visibility of textView and textViewDataShow as the layout
 * defines it. It also passes the entry's text unchanged rather than converting an id.
 */
package `in`.here.volvo.android.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.bottom_filter.model.FilterModel2

import java.util.ArrayList

class SubGroupAdapterMyAlert(var context: Context, var subGroupList: ArrayList<FilterModel2>, var clickedPosition : SubGroupInterface):
    RecyclerView.Adapter<SubGroupAdapterMyAlert.ViewHolder>() {

    interface SubGroupInterface {
        /**
         * Receives the adapter and holder alongside the tapped entry, so the caller can change the
         * list or the row and then notify the adapter.
         */
        fun onPositionClicked(adapter: SubGroupAdapterMyAlert, holder: ViewHolder, subgroupId: String, name : String ,position: Int)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return(ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.single_dropdown_item_btmfiltr_layout,parent,false)))

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Only the text is set on each bind, so textView's visibility comes from the layout or is
        // left over from earlier changes to the recycled row.
        holder.bindItem(position).findViewById<TextView>(R.id.textView).text =
            subGroupList.get(position).name
        holder.itemView.setOnClickListener {
            // The entry's text field fills the subgroupId slot, and the position is the one
            // captured at bind time.
            clickedPosition.onPositionClicked(this,holder,subGroupList[position].text,subGroupList[position].name ,position)

        }

        // Exactly one icon is hidden outright and the other follows isShowNotation. For example,
        // isShowArrow false with isShowNotation true leaves ivArrowNotation gone and ivNotation
        // visible. Setting both icons on every bind clears whatever a recycled row showed before.
        if (subGroupList.get(position).isShowArrow){
            holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivNotation).visibility =
                View.GONE
            if (subGroupList.get(position).isShowNotation){
                holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility =
                    View.VISIBLE
            }else{
                holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility =
                    View.GONE
            }
        }else{
            holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility =
                View.GONE
            if (subGroupList.get(position).isShowNotation){
                holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivNotation).visibility =
                    View.VISIBLE
            }else{
                holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivNotation).visibility =
                    View.GONE
            }
        }
    }

    override fun getItemCount(): Int {
        return subGroupList.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        /**
         * position is unused, and the method only returns the row's root view for the lookups in
         * onBindViewHolder.
         */
        fun bindItem(position: Int):View{
            return itemView
        }
    }
}
