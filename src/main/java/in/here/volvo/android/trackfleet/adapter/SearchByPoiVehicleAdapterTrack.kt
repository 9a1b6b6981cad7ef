/*
 * Lists fleet vehicles for POI search, titled by registration number or by chassis number when the
 * registration number is null or empty. A tap reports the holder, the vehicle and its position.
 * filterList swaps in a new list and redraws everything, and the click handler reads whichever
 * list is current when tapped.
 */
package `in`.here.volvo.android.trackfleet.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.apimodel.FleetModel

class SearchByPoiVehicleAdapterTrack(
    var context: Context?, var fleetList: ArrayList<FleetModel>, var clickListner:OnItemClickListner) : RecyclerView.Adapter<SearchByPoiVehicleAdapterTrack.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle: TextView = itemView.findViewById<TextView>(R.id.tvTitle)
    }

    interface OnItemClickListner {
        fun onItemCLick(viewHolder: ViewHolder, fleetModel: FleetModel, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context)
            .inflate(R.layout.search_list_track_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try{
            val fleetModel = fleetList[position]
            // A registrationNo that is null or "" falls back to chassisNo. For example, a vehicle
            // with registrationNo "" and chassisNo "C9" shows "C9".
            if (fleetModel.registrationNo.isNullOrEmpty()) holder.tvTitle.text = fleetList[position].chassisNo else holder.tvTitle.text =
                fleetList[position].registrationNo
            // The handler captures the bind position and reads fleetList[position] at tap time,
            // not at bind time.
            holder.itemView.setOnClickListener {
                clickListner.onItemCLick(holder, fleetList[position], position)
            }
        }catch (e: Exception) {
        }
    }

    override fun getItemCount(): Int {
      return if (fleetList == null) 0 else fleetList.size
    }


    /**
     * The caller's list becomes the backing list itself, not a copy. notifyDataSetChanged then
     * rebinds every visible row from it.
     */
    fun filterList(filterlist: ArrayList<FleetModel>) {
        try{
            fleetList = filterlist
            // below line is to notify our adapter
            // as change in recycler view data.
            notifyDataSetChanged()
        }catch (e: Exception) {
        }
     }
}
