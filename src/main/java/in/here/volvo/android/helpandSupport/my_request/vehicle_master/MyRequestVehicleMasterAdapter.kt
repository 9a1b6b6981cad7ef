/*
 * Lists service request details in a RecyclerView, each row giving the ticket number, sub-request
 * type and a display status. The list arrives only through setData, which replaces it wholesale
 * and redraws all rows, so the adapter is empty beforehand. A tap on a row's detail layout starts
 * ViewCaseSatusDetailActivity, passing the ticket number, request type and an "AddVehicle" extra
 * of "Yes".
 */
package `in`.here.volvo.android.helpandSupport.my_request.vehicle_master

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.helpandSupport.ItemClickCallback
import `in`.here.volvo.android.helpandSupport.ViewCaseSatusDetailActivity
import `in`.here.volvo.android.model.ResponseGetServiceRequest.ResponseObject.ServiceRequestDetail

class MyRequestVehicleMasterAdapter(val mContext: Context, val clickListener: ItemClickCallback) : RecyclerView.Adapter<MyRequestVehicleMasterAdapter.ViewHolder>() {

    /**
     * Stays null until setData is called, and getItemCount reports 0 for that case, so binding
     * never indexes it.
     */
    private var dataList: List<ServiceRequestDetail>? = null

    /**
     * Keeps only the row view; every bind repeats the findViewById lookups.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_my_request_vehicle_master, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        dataList?.let {
            // position is always below getItemCount, which equals this list's size, so the index
            // is in range.
            val data = it[position]
            holder.itemView.findViewById<TextView>(R.id.tvRequestId).text = data.ticketNumber
            holder.itemView.findViewById<TextView>(R.id.tvRequestType).text = data.subRequestType
            // Open requests are shown as "New"
            if ((data.status!!).trim() == "Open"){
                holder.itemView.findViewById<TextView>(R.id.tvStatus).text = "New"
            }else{
                // Statuses other than "Open" go to the view untrimmed, while the check above
                // compares a trimmed copy.
                holder.itemView.findViewById<TextView>(R.id.tvStatus).text = data.status
            }


            // Rebinding replaces the listener with one capturing the current row's data, so a
            // reused row opens the right ticket.
            holder.itemView.findViewById<LinearLayout>(R.id.llDetail).setOnClickListener {
                var intent = Intent(mContext, ViewCaseSatusDetailActivity::class.java)
                intent.putExtra("ticketNumber", data.ticketNumber)
                intent.putExtra("reqType", data.requestType)
                // Tells the detail screen the launch came from this list; MyEicherIssueAdapter
                // sends "FrommyEicherIssue" here instead.
                intent.putExtra("AddVehicle", "Yes")
                mContext.startActivity(intent)
            }
        }

    }

    override fun getItemCount(): Int {
        return if (dataList != null)
            dataList!!.size
        else 0
    }

    /**
     * Keeps the caller's list reference and calls notifyDataSetChanged so every row is rebound;
     * null empties the list.
     */
    fun setData(dataList: List<ServiceRequestDetail>?) {
        this.dataList = dataList
        notifyDataSetChanged()
    }


}
