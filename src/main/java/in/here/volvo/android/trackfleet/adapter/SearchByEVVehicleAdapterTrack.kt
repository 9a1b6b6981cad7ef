/*
 * Lists EV fleet entries by registration number, or by chassis number when the registration number
 * is null or empty. A tap sends the holder, the entry and the position to the listener. filterList
 * replaces the backing list and redraws every row. Binding and the click handler both index
 * fleetList, so the handler reads the list that is current when the tap happens.
 */
package `in`.here.volvo.android.trackfleet.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.fleetdashboard.chargemanagement.model.GraphResponse

class SearchByEVVehicleAdapterTrack(
    var context: Context?,
    var fleetList: ArrayList<GraphResponse>,
    var clickListner: OnItemClickListner) :
    RecyclerView.Adapter<SearchByEVVehicleAdapterTrack.ViewHolder>() {
    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
       val tvTitle: TextView = itemView.findViewById<TextView>(R.id.tvTitle)
    }

    interface OnItemClickListner{
        fun onItemCLick(viewHolder: ViewHolder, fleetModel: GraphResponse, position: Int)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
       return ViewHolder(LayoutInflater.from(context).inflate(R.layout.search_list_track_item, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
         try {
             val fleetModel = fleetList.get(position)
             // isNullOrEmpty treats null and "" alike, so a regNo of "" with a chassisNo of "X1"
             // shows "X1".
             if (fleetModel.regNo.isNullOrEmpty()) {
                 holder.tvTitle.text = fleetList.get(position).chassisNo
             } else holder.tvTitle.text = fleetList.get(position).regNo
             // Only position is captured here. fleetList[position] is looked up at tap time, and
             // after filterList the rebind installs a fresh handler anyway.
             holder.itemView.setOnClickListener { view: View? ->
                 clickListner.onItemCLick(
                     holder,
                     fleetList[position],
                     position
                 )
             }
         } catch (e: java.lang.Exception) {
         }
    }

    override fun getItemCount(): Int {
       return  if (fleetList == null) 0 else fleetList.size
    }

    /**
     * The passed list is stored by reference, not copied, so later changes the caller makes to it
     * appear on the next bind. notifyDataSetChanged redraws all rows without item animations.
     */
    fun filterList(filterlist: ArrayList<GraphResponse>) {
        try {
            fleetList = filterlist
            // below line is to notify our adapter
            // as change in recycler view data.
            notifyDataSetChanged()
        } catch (e: Exception) {
        }
    }
}
