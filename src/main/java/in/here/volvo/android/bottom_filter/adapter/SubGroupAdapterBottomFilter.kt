/*
 * Shows FleetGroupModel subgroups in a RecyclerView, one dropdown row per entry with the subgroup
 * name and two optional icons. Rows are read straight from subGroupList, which the adapter keeps
 * by reference and does not change. A tap reports the subgroup id as a string and its name along
 * with the adapter, holder and position, so the listener need not index the list itself.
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
import `in`.here.volvo.android.trackfleet.model.FleetGroupModel

import java.util.ArrayList

class SubGroupAdapterBottomFilter(var context : Context,var subGroupList:ArrayList<FleetGroupModel>,var clickedPosition : SubGroupInterface) :
    RecyclerView.Adapter<SubGroupAdapterBottomFilter.ViewHolder>() {

    /**
     * subgroupId arrives already turned into a String with toString, and name as a non-null
     * String.
     */
    interface SubGroupInterface {
        fun onPositionClicked(adapter: SubGroupAdapterBottomFilter, holder: ViewHolder, subgroupId: String,
                              name: String, position: Int)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindItem(position:Int) : View {
            return itemView
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.single_dropdown_item_btmfiltr_layout, parent, false))

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {  //Binds the subgroup's name, click listener and notation icons

        val header = holder.bindItem(position).findViewById<TextView>(R.id.textView)
        header.text= subGroupList[position].subgroupname






        val item : View = holder.itemView
        item.setOnClickListener { //Reports the clicked subgroup id, name and position to the listener
            // The id and name are read from the list at tap time, using the position captured at
            // bind. subgroupname is asserted non-null with !!, so a row with a null name throws
            // when tapped, not when bound.
            clickedPosition.onPositionClicked(this@SubGroupAdapterBottomFilter,holder,subGroupList[position].subgroupid.toString(),subGroupList[position].subgroupname!!,position)
        }

        // ivArrowNotation shows only for arrow rows that have a notation, and ivNotation only for
        // non-arrow rows that have one. For example, isShowArrow=false with isShowNotation=true
        // shows just ivNotation.
        if(this.subGroupList[position].isShowArrow){
            holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivNotation).visibility = View.GONE

            if(this.subGroupList[position].isShowNotation){
                holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility = View.VISIBLE
            }else{
                holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility = View.GONE
            }
        }else{
            holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility = View.GONE
            if(this.subGroupList[position].isShowNotation){
                holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivNotation).visibility = View.VISIBLE
            }else{
                holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivNotation).visibility = View.GONE
            }
        }

    }

    override fun getItemCount(): Int { //Returns the total count of items in the list
        return subGroupList.size
    }

}
