/*
 * Lists DropDownHelper entries in a RecyclerView, with one inflated dropdown row per entry showing
 * its name, and reports taps through SubGroupInterface. onBindViewHolder sets each row's text and
 * attaches a click listener that passes the entry's value and name to the callback given at
 * construction. The adapter keeps the same ArrayList object it was given, so after changing that
 * list the caller must call a notify method for the rows to match.
 */
package `in`.here.volvo.android.hotspotzone

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.hotspotzone.model.DropDownHelper

import java.util.ArrayList

class SubGroupAdapterHotspotZone(
    var context: Context,
    var subGroupList: ArrayList<DropDownHelper>,
    var clickedPosition: SubGroupInterface
) : RecyclerView.Adapter<SubGroupAdapterHotspotZone.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubGroupAdapterHotspotZone.ViewHolder {
        //inflate view with layout file and return
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.single_dropdown_item_layout,
                parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: SubGroupAdapterHotspotZone.ViewHolder, position: Int) {
        //update textview in our case
        holder.bindItem(position).findViewById<TextView>(R.id.textView).text = subGroupList[position].name
        // Each bind replaces the row's listener, so a recycled row reports the entry it currently
        // shows.
        holder.itemView.setOnClickListener {
            clickedPosition.onPositionClicked(subGroupList[position].value, subGroupList[position].name)
        }

    }

    override fun getItemCount(): Int {
        return subGroupList.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindItem(position: Int): View {
            return itemView
        }
    }

    //interface for passing the clicked item's value and name
    interface SubGroupInterface {
        fun onPositionClicked(subgroupId: String, name: String)
    }


}
