/*
 * Lists fleet subgroups as dropdown rows in a RecyclerView, showing each subgroup name and at most
 * one marker icon, and reports taps through SubGroupInterface. Every bind hides the plain
 * textView, shows textViewDataShow and picks the icon from the row's isShowArrow and
 * isShowNotation flags. The tap callback receives this adapter and the holder together with the
 * subgroup id, name and position. The caller can therefore update the list or row and then notify
 * the adapter.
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
import `in`.here.volvo.android.trackfleet.model.FleetGroupModel

import java.util.ArrayList

class SubGroupAdapterFuel(var context: Context, var subGroupList: ArrayList<FleetGroupModel>, var clickedPosition : SubGroupInterface):
    RecyclerView.Adapter<SubGroupAdapterFuel.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubGroupAdapterFuel.ViewHolder {
        return(ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.single_dropdown_item_btmfiltr_layout,parent,false)))

    }
    override fun onBindViewHolder(holder: SubGroupAdapterFuel.ViewHolder, position: Int) {
        // Both visibilities are set on every bind because a recycled row keeps the visibility left
        // by its previous item.
        holder.itemView.findViewById<TextView>(R.id.textView).visibility = View.GONE
        holder.itemView.findViewById<TextView>(R.id.textViewDataShow).visibility = View.VISIBLE
        holder.bindItem(position).findViewById<TextView>(R.id.textViewDataShow).text =
            subGroupList.get(position).subgroupname
        // The lambda captures the position of this bind and indexes subGroupList with it when
        // tapped.
        holder.itemView.setOnClickListener {
            // subgroupid is turned into a String for the callback, while the name is passed as it
            // is.
            clickedPosition.onPositionClicked(this,holder,subGroupList[position].subgroupid.toString(),subGroupList[position].subgroupname!! ,position)

        }

        // isShowArrow selects which icon can appear and isShowNotation decides whether it does.
        // For example, isShowArrow true with isShowNotation true shows only ivArrowNotation.
        // isShowArrow false with isShowNotation true shows only ivNotation. With isShowNotation
        // false, both icons are gone.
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
         * position is unused, and the method just returns the row's root view so that child views
         * can be looked up.
         */
        fun bindItem(position: Int):View{
            return itemView
        }
    }
    /**
     * Implemented by whoever creates the adapter, which receives one call per row tap.
     */
    interface SubGroupInterface{
        fun onPositionClicked(adapter: SubGroupAdapterFuel, holder: ViewHolder, subgroupId: String, name : String ,position: Int)

    }
}
