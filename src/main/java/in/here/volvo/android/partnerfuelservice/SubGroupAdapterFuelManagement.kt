/*
 * RecyclerView adapter that lists DropDownHelper entries by name and reports a tapped row's value
 * and name to the SubGroupInterface it was given. Each row inflates a single-item layout, and
 * onBindViewHolder fills its text and click listener using the row position.
 */
package `in`.here.volvo.android.partnerfuelservice

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.partnerfuelservice.model.DropDownHelper

class SubGroupAdapterFuelManagement(var context: Context, var subGroupList: ArrayList<DropDownHelper>, var clickedPosition: SubGroupInterface) : RecyclerView.Adapter<SubGroupAdapterFuelManagement.ViewHolder>() {


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Returns itemView unchanged; onBindViewHolder calls findViewById on that return value.
         */
        fun bindItem(position: Int) = itemView.apply {

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.single_dropdown_item__fuelmng_layout, parent, false)
        return ViewHolder(itemView)

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItem(position).findViewById<TextView>(R.id.textView).text = subGroupList.get(position).name

        // The position is captured at bind time, so after subGroupList changes the adapter must be
        // notified, which rebinds rows, before the callback reports the current entry.
        holder.itemView.setOnClickListener {
            clickedPosition.onPositionClicked(subGroupList.get(position).value,subGroupList.get(position).name)
        }


    }

    /**
     * The count reads the live list, so it stays correct only if the adapter is notified of
     * changes.
     */
    override fun getItemCount(): Int {
        return subGroupList.size
    }

    /**
     * Gets the entry's value as subgroupId, along with its display name.
     */
    interface SubGroupInterface {
        fun onPositionClicked(subgroupId: String,name:String)
    }
}
