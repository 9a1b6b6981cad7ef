/*
 * Binds FleetModel entries into search_list_track_item rows and shows each vehicle's registration
 * number, or its chassis number when the registration is null or empty. Taps are passed to
 * OnItemClickListner together with the holder, the model and the position. The caller filters by
 * handing a replacement list to filterList, which makes it the data source and refreshes all rows.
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

class SearchByVehicleAdapterTrack(
    var context: Context?,
    var fleetList: ArrayList<FleetModel>,
    var clickListner: OnItemClickListner
) : RecyclerView.Adapter<SearchByVehicleAdapterTrack.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.search_list_track_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            // Fall back to the chassis number when no registration number is set
            if (!fleetList.get(position).registrationNo.isNullOrEmpty()) {
                holder.tvTitle.text = fleetList.get(position).registrationNo
            } else {
                holder.tvTitle.text = fleetList.get(position).chassisNo

            }
            // The tap uses the position captured at bind, read against whatever list fleetList
            // points to at tap time.
            holder.itemView.setOnClickListener {
                clickListner.onItemCLick(holder, fleetList.get(position), position)
            }
        } catch (e: Exception) {

        }
    }


    override fun getItemCount(): Int {
        return fleetList.size
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvTitle: TextView = view.findViewById(R.id.tvTitle)
    }

    /**
     * Only the reference is reassigned; the adapter keeps the caller's list itself. A full
     * notifyDataSetChanged follows because the adapter does not know which rows changed.
     */
    fun filterList(filterlist: ArrayList<FleetModel>) {
        try {

            fleetList = filterlist
            notifyDataSetChanged()
        } catch (e: java.lang.Exception) {
        }
    }

    interface OnItemClickListner {
        fun onItemCLick(viewHolder: ViewHolder, fleetModel: FleetModel, position: Int)
    }
}
