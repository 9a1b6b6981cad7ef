/*
 * A RecyclerView adapter that lists FleetModel entries as one-line titles inflated from
 * search_list_track_item. Each row shows the registration number, or the chassis number when none
 * is set. A row tap sends the holder, the model and the position to the OnItemClickListner given
 * at construction. filterList swaps in a new backing list and redraws every row.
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

class SearchByVehicleAdapter(
    var context: Context?, var fleetList: ArrayList<FleetModel>, var clickListner: OnItemClickListner
) : RecyclerView.Adapter<SearchByVehicleAdapter.ViewHolder>() {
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

            // The lambda captures the position from bind time. It reads fleetList when the tap
            // happens, so after filterList it looks up that index in the newer list.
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
     * The passed list becomes the backing list by reference, with no copy, so later edits to it by
     * the caller show up on the next bind. notifyDataSetChanged rebinds every row because no
     * per-item diff is worked out.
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
