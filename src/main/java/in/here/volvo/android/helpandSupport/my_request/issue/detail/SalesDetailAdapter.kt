/*
 * Renders each ServiceRequestHistory entry as one row of adapter_vehicle_detail, showing its
 * remarks, who updated it and when it was created. The list is held by reference, so the row count
 * and content follow its current contents. ViewHolder caches no views, so each bind looks them up
 * again with findViewById.
 */
package `in`.here.volvo.android.helpandSupport.my_request.issue.detail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.model.ResponseGetServiceRequestDetail.ResponseObject.ServiceRequestHistory
import `in`.here.volvo.android.utils.DateTimeUtils

/**
 * mContext is stored, but inflation uses the parent's context instead.
 */
class SalesDetailAdapter(val mContext: Context, var serviceHistoryList: ArrayList<ServiceRequestHistory>) : RecyclerView.Adapter<SalesDetailAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_vehicle_detail, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.findViewById<AppCompatTextView>(R.id.tvComment).text = serviceHistoryList[position].remarks
        holder.itemView.findViewById<AppCompatTextView>(R.id.tvUpdate).text = serviceHistoryList[position].updatedBy
        // Uses the same input date pattern as the request header, with a 12-hour output clock.
        holder.itemView.findViewById<AppCompatTextView>(R.id.tvDateTime).text = DateTimeUtils.formatDateTime(serviceHistoryList[position].createdOn, "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "LLL dd, yyyy, hh:mm:ss aaa")
    }

    override fun getItemCount(): Int {
        // An empty list yields zero rows, so onBindViewHolder is never called.
        return serviceHistoryList.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
