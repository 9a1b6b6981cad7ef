/*
 * Shows a service request's history as a list, one row per entry, each inflated from
 * adapter_vehicle_detail and filled with the entry's remarks, creation time and updater. Rows hold
 * no cached view references, so every bind looks the text views up again by id.
 */
package `in`.here.volvo.android.helpandSupport.my_request.vehicle_master.detail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.model.ResponseGetServiceRequestDetail
import `in`.here.volvo.android.utils.DateTimeUtils

class VehicleDetailAdapter(
    val mContext: Context,
    var serviceHistoryList: ArrayList<ResponseGetServiceRequestDetail.ResponseObject.ServiceRequestHistory>
) :
    RecyclerView.Adapter<VehicleDetailAdapter.ViewHolder>() {


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.adapter_vehicle_detail, parent, false
        )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.apply {
            itemView.findViewById<AppCompatTextView>(R.id.tvComment).text = serviceHistoryList[position].remarks
            itemView.findViewById<AppCompatTextView>(R.id.tvDateTime).text = DateTimeUtils.getFormatedDate(serviceHistoryList[position].createdOn)
            itemView.findViewById<AppCompatTextView>(R.id.tvUpdate).text = serviceHistoryList[position].updatedBy
            // This replaces the text set two lines above, so the row shows createdOn parsed with
            // the ISO pattern (milliseconds and zone offset) and rewritten as month abbreviation,
            // day, year and 12-hour time.
            itemView.findViewById<AppCompatTextView>(R.id.tvDateTime).text =
                DateTimeUtils.formatDateTime(serviceHistoryList[position].createdOn,"yyyy-MM-dd'T'HH:mm:ss.SSSZ","LLL dd, yyyy, hh:mm:ss aaa")
        }
    }


    override fun getItemCount(): Int {
        // serviceHistoryList is a var, and reassigning it does not refresh the list by itself; the
        // RecyclerView only picks up the new size after a notify call.
        return serviceHistoryList.size
    }


}
