/*
 * A RecyclerView adapter that shows service request details, one row per item, shaping each row by
 * its request type and opening a detail screen when the row's detail area is tapped. The list
 * starts as null, so no rows appear until setData or setMoreData is called. Both calls replace the
 * held list and redraw every row. For each row, onBindViewHolder first sets column visibility and
 * weights, then fills in the ticket number, category and status.
 */
package `in`.here.volvo.android.helpandSupport.my_request.issue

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
import `in`.here.volvo.android.helpandSupport.my_request.issue.detail.EicherOtherIssueDetailActivity
import `in`.here.volvo.android.model.ResponseGetServiceRequest

class MyRequestEicherAndOtherAdapter(
    val mContext: Context,
    val clickListener: ItemClickCallback,

    ) : RecyclerView.Adapter<MyRequestEicherAndOtherAdapter.ViewHolder>() {
    /**
     * Held by reference and replaced whole, never appended to, by setData and setMoreData.
     */
    private var dataList: ArrayList<ResponseGetServiceRequest.ResponseObject.ServiceRequestDetail>? =
        null
    /**
     * Written only by setData.
     */
    private var selectedTab:String=""

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_my_request_eicher_other, parent, false)
        return ViewHolder(itemView)
    }
    override fun getItemCount(): Int {
        // A null list counts as zero rows.
        return dataList?.size?:0

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        dataList?.let {
            // An "Eicher Live" row shows the type column, and each of the four columns gets weight
            // 1, so each takes a quarter of the row.
            if (it[position].requestType == "Eicher Live") {
                holder.itemView.findViewById<TextView>(R.id.tvRequestType).visibility =
                    View.VISIBLE
                val param = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    1f
                )
                holder.itemView.findViewById<TextView>(R.id.tvRequestId).layoutParams = param
                holder.itemView.findViewById<TextView>(R.id.tvRequestType).layoutParams = param
                holder.itemView.findViewById<TextView>(R.id.tvStatus).layoutParams = param
                holder.itemView.findViewById<LinearLayout>(R.id.llDetail).layoutParams = param


            } else if (dataList!![position].requestType == "Other") {
                // "Other" requests have no category column, so the remaining columns get a wider weight
                holder.itemView.findViewById<TextView>(R.id.tvRequestType).visibility = View.GONE
                val param = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    1.32f
                )
                holder.itemView.findViewById<TextView>(R.id.tvRequestId).layoutParams = param
                holder.itemView.findViewById<TextView>(R.id.tvStatus).layoutParams = param
                holder.itemView.findViewById<LinearLayout>(R.id.llDetail).layoutParams = param

            }
            // Any type other than "Eicher Live" or "Other" keeps the visibility and weights the
            // row already had. The status below must be non-null, because the !! on it throws
            // otherwise.
            val dataAdapter = dataList!![position]
            holder.itemView.findViewById<TextView>(R.id.tvRequestId).text =
                dataAdapter.ticketNumber
            holder.itemView.findViewById<TextView>(R.id.tvRequestType).text =
                dataAdapter.category

            // An "Open" request is shown as "New"
            if (dataAdapter.status!!.trim() == "Open") {
                holder.itemView.findViewById<TextView>(R.id.tvStatus).text="New"
            } else
                holder.itemView.findViewById<TextView>(R.id.tvStatus).text =
                    dataAdapter.status


            // The listener captures this binding's item, so a tap opens the detail screen for the
            // ticket number the row showed when it was bound.
            holder.itemView.findViewById<LinearLayout>(R.id.llDetail)
                    .setOnClickListener {

                        val intent = Intent(mContext, EicherOtherIssueDetailActivity::class.java)
                        intent.putExtra("ticketNumber", dataAdapter.ticketNumber)
                        mContext.startActivity(intent)

                    }
        }
    }

    /**
     * Replaces the list and the tab together, then redraws all rows.
     */
    fun setData(dataList: ArrayList<ResponseGetServiceRequest.ResponseObject.ServiceRequestDetail>?,seleTab:String) {
        this.dataList = dataList
        this.selectedTab=seleTab
        notifyDataSetChanged()
    }

    /**
     * The argument becomes the whole list, so to add items the caller must pass the old items plus
     * the new ones.
     */
    fun setMoreData(dataList: ArrayList<ResponseGetServiceRequest.ResponseObject.ServiceRequestDetail>?) {
        this.dataList = dataList
        notifyDataSetChanged()
    }
}
