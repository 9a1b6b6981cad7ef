/*
 * Shows sales service requests in a RecyclerView, filling each row with its ID, subcategory and
 * status text. Tapping a row's detail area opens a detail screen. The adapter holds the list and a
 * tab label. setData and setMoreData replace them and redraw every row.
 */
package `in`.here.volvo.android.helpandSupport.my_request.issue

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.helpandSupport.ViewCaseSatusDetailActivity
import `in`.here.volvo.android.model.ResponseGetServiceRequestSales

class MyRequestIssueSalesAdapter(
    val mContext: FragmentActivity?
): RecyclerView.Adapter<MyRequestIssueSalesAdapter.ViewHolder>() {

    private var dataList: ArrayList<ResponseGetServiceRequestSales.ResponseObject.ComplaintEntities.ContentList>? = null
    /**
     * Starts empty and only setData changes it. It is sent to the detail screen as both the
     * reqType and ComplainSelectedTab extras.
     */
    private var selectedTab: String = ""

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_my_request_vehicle_master, parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Rows are bound only when a list is set. getItemCount reports 0 for a null list, so this
        // check guards direct calls.
        if (dataList != null){
            val ds = dataList!![position]
            holder.itemView.findViewById<TextView>(R.id.tvRequestId).text = ds.complaintId
            holder.itemView.findViewById<TextView>(R.id.tvRequestType).text = ds.subCategoryDesc
            // "Open" requests are shown as "New"
            if (ds.status!!.trim() == "Open") {
                holder.itemView.findViewById<TextView>(R.id.tvStatus).text = "New"
            } else {
                holder.itemView.findViewById<TextView>(R.id.tvStatus).text = ds.status
            }

            // The listener captures this row's item ds but reads selectedTab at tap time. A later
            // setData therefore changes the tab that is sent.
            holder.itemView.findViewById<LinearLayout>(R.id.llDetail).setOnClickListener {
                val intent = Intent(mContext, ViewCaseSatusDetailActivity::class.java)
                intent.putExtra("ticketNumber", ds.complaintId)
                intent.putExtra("reqType", selectedTab)
                intent.putExtra("ComplainSelectedTab", selectedTab)
                intent.putExtra("isFromNewServiceOrComplaint", "Yes")
                // Without an activity the intent is built but never started.
                if(mContext != null) {
                    mContext!!.startActivity(intent)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return if(dataList!=null) dataList!!.size else 0
    }

    fun setData(
        dataList: java.util.ArrayList<ResponseGetServiceRequestSales.ResponseObject.ComplaintEntities.ContentList>?,
        seleTab: String
    ) {
        this.dataList = dataList
        this.selectedTab = seleTab
        notifyDataSetChanged()
    }

    fun setMoreData(
        dataList: ArrayList<ResponseGetServiceRequestSales.ResponseObject.ComplaintEntities.ContentList>?
    ) {
        // Replaces the list reference rather than appending, so callers must pass the full
        // combined list. selectedTab keeps its value from the last setData.
        this.dataList = dataList
        notifyDataSetChanged()
    }


}
