/*
 * Lists charging events from a list given at construction. Each row binds the state-of-charge
 * change, a start-to-end time range and a vehicle name, and taps on the view-all area are reported
 * by position. selectedType picks one indicator colour for every row.
 */
package `in`.here.volvo.android.fleetdashboard.chargemanagement.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.fleetdashboard.chargemanagement.model.SummaryModel
import `in`.here.volvo.android.utils.DateTimeUtils

class EventsAdapter(
     val context: Context,
     val eventList: ArrayList<SummaryModel>,
     val selectedType: Int,
     val itemClickListener: ItemClickListener

) : RecyclerView.Adapter<EventsAdapter.ViewHolder>() {


    class ViewHolder(viewItem: View): RecyclerView.ViewHolder(viewItem) {
        /**
         * Returns the row view whatever the position, and onBindViewHolder looks up each child
         * view through it on every bind.
         */
        fun bindItem(position: Int): View
        {
            return itemView
        }

    }

    interface ItemClickListener {
        fun onItemClick(position: Int)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.charging_events, parent, false)
        return  ViewHolder(itemView)
    }

    override fun getItemCount(): Int{

        return eventList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItem(position).findViewById<MaterialTextView>(R.id.tvEndSoc).text = eventList[position].diffSoc.toString()
        // Start time and end time go through different formatters and are joined by a hyphen.
        holder.bindItem(position).findViewById<MaterialTextView>(R.id.tvTimeStamp).text = DateTimeUtils.formatSimpleDatetToCustomYearInnextLineGrapg(eventList[position].socStartTime)+"-"+DateTimeUtils.formatSimpleDatetTOnlyTime(eventList[position].socEndTime)
        holder.bindItem(position).findViewById<MaterialTextView>(R.id.tvVehicleName).text =
            if (eventList[position].regNo.isNullOrEmpty()) eventList[position].chassisNo
            else eventList[position].regNo

        // A value of 0 gives a red indicator, and any other value gives green.
        if (selectedType == 0) {
            holder.itemView.findViewById<ImageView>(R.id.ivFuelMngIndicatorGraph)
                .setImageResource(R.drawable.ic_ellipse_red)
        } else {
            holder.itemView.findViewById<ImageView>(R.id.ivFuelMngIndicatorGraph)
                .setImageResource(R.drawable.ic_ellipse_green)
        }

        holder.bindItem(position).findViewById<ConstraintLayout>(R.id.layoutViewAll).setOnClickListener({
            itemClickListener.onItemClick(position)
        })
    }
}
