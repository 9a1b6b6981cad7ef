/*
 * Displays each VehicleDetails in vehiclelist as a row with its registration or chassis number and
 * a selected or unselected icon. Tapping the icon only reports the row position to the Listener.
 * The adapter never changes the select flag itself, so the caller must update the list and notify
 * the adapter before the icon changes.
 */
package `in`.here.volvo.android.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.add_vehicle.model.VehicleDetails

class AdapterAddVehicleList(
    val context: Context?,
    val vehiclelist: ArrayList<VehicleDetails>,
    val listner: Listener
) : RecyclerView.Adapter<AdapterAddVehicleList.ViewHolder>() {
    /**
     * Copied from listner on every bind, so it is non-null once any row has been bound.
     */
    var listener: Listener?=null

    interface Listener{
        fun onClick(postionClick: Int)


    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.list_add_vehicle,parent,false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return vehiclelist.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        listener = listner


        // Falls back to the chassis number when regNo is null or empty.
        if(vehiclelist.get(position).regNo != null && vehiclelist.get(position).regNo.length >0){
            holder.itemView.findViewById<AppCompatTextView>(R.id.tv1Model).setText(vehiclelist.get(position).regNo)
        }else{
            holder.itemView.findViewById<AppCompatTextView>(R.id.tv1Model).setText(vehiclelist.get(position).chassisNo)

        }

        // The background is set in both branches because a recycled row would otherwise keep the
        // icon of the row it last showed.
        if (vehiclelist.get(position).select){
            holder.itemView.findViewById<AppCompatImageView>(R.id.iv_isSelecte).setBackgroundResource(R.drawable.select_vehicel_icon)
        }else{
            holder.itemView.findViewById<AppCompatImageView>(R.id.iv_isSelecte).setBackgroundResource(R.drawable.unselect_vehicle_icon)

        }

        holder.itemView.findViewById<AppCompatImageView>(R.id.iv_isSelecte).setOnClickListener {
            listener?.onClick(position)
        }


    }

    class ViewHolder(view: View): RecyclerView.ViewHolder(view)

}
