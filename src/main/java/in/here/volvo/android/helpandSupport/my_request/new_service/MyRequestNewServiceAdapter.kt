/*
 * Shows a list of service request details in a RecyclerView, one row each with ticket number, a
 * type label and a status. setData stores the list and the tab name together and redraws, and
 * onBindViewHolder reads both while filling each row. Tapping a row's detail area opens
 * ViewCaseSatusDetailActivity with that row's ticket number, request type and the current tab.
 */
package `in`.here.volvo.android.helpandSupport.my_request.new_service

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
import `in`.here.volvo.android.model.ResponseGetServiceRequest

class MyRequestNewServiceAdapter(
    val mContext: Context,
    val clickListener: ItemClickCallback
) :
    RecyclerView.Adapter<MyRequestNewServiceAdapter.ViewHolder>() {

    /**
     * Null until setData is called, so the list shows no rows before then.
     */
    private var dataList: List<ResponseGetServiceRequest.ResponseObject.ServiceRequestDetail>? = null
    private var tabSelected: String = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_my_request_new_service, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (dataList != null) {
            val detail = dataList!![position]
            holder.itemView.findViewById<TextView>(R.id.tvRequestId).setText(detail.ticketNumber)

            // Only an exact match of this tab name shows serviceName; any other tab shows
            // category.
            if (tabSelected == "Marketplace Services")
                holder.itemView.findViewById<TextView>(R.id.tvRequestType).setText(detail.serviceName)
            else
                holder.itemView.findViewById<TextView>(R.id.tvRequestType).setText(detail.category)

            // status must be non-null here. After trimming, a value such as " Open " shows as New,
            // while any other status is shown as received.
            if ((detail.status!!.trim().toString() == "Open")) {
                holder.itemView.findViewById<TextView>(R.id.tvStatus).setText("New")
            } else {
                holder.itemView.findViewById<TextView>(R.id.tvStatus).setText(detail.status)
            }

            // The listener captures this row's detail, so rebinding the holder to another position
            // replaces it with that item's values.
            holder.itemView.findViewById<LinearLayout>(R.id.llDetail).setOnClickListener {
                val intent = Intent(mContext, ViewCaseSatusDetailActivity::class.java)
                intent.putExtra("ticketNumber", detail.ticketNumber)
                intent.putExtra("reqType", detail.requestType)
                intent.putExtra("tabSelected", tabSelected)
                intent.putExtra("isFromNewServiceOrComplaint", "Yes")
                mContext.startActivity(intent)
            }
        }
    }

    override fun getItemCount(): Int {
        return dataList?.size ?: 0
    }

    /**
     * Replaces both the list and the tab at once, then redraws every row.
     */
    fun setData(dataList: List<ResponseGetServiceRequest.ResponseObject.ServiceRequestDetail>?, tabName: String) {
        this.dataList = dataList
        this.tabSelected = tabName
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
