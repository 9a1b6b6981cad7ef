/*
 * Shows service request details as RecyclerView rows, each inflated from the new service row
 * layout. It follows the same steps as EicherSureAdapter: rows stay empty until setData is called,
 * and each bind fills three text fields. Tapping a row opens MyRequestDemoDetailActivity for that
 * ticket.
 */
package `in`.here.volvo.android.helpandSupport.my_request.demo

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
import `in`.here.volvo.android.helpandSupport.my_request.demo.detail.MyRequestDemoDetailActivity
import `in`.here.volvo.android.model.ResponseGetServiceRequest

class MyRequestDemoAdapter(val mContext: Context, val clickListener: ItemClickCallback) :
    RecyclerView.Adapter<MyRequestDemoAdapter.ViewHolder>() {

    /**
     * Null until setData runs; getItemCount then reports zero rows.
     */
    private var dataList:List<ResponseGetServiceRequest.ResponseObject.ServiceRequestDetail>?=null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v =
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_my_request_new_service, parent, false)
        return ViewHolder(
            v
        )
    }

    override fun getItemCount(): Int {
      return  dataList?.size ?:0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        dataList?.let { list->
            val model = list[position]
            holder.itemView.findViewById<TextView>(R.id.tvRequestId).text = model.ticketNumber
            holder.itemView.findViewById<TextView>(R.id.tvRequestType).text = model.category
            // Status is shown as received, with no Open-to-New mapping and no non-null check.
            holder.itemView.findViewById<TextView>(R.id.tvStatus).text = model.status
            // The listener is replaced on every bind, so a reused row always opens the ticket it
            // currently shows.
            holder.itemView.findViewById<LinearLayout>(R.id.llDetail).setOnClickListener {
                val intent = Intent(mContext, MyRequestDemoDetailActivity::class.java)
                // The ticket number is the only extra sent to the detail screen.
                intent.putExtra("ticketNumber",model.ticketNumber)
                mContext.startActivity(intent)
            }
        }
    }

    /**
     * Stores the caller's list reference and redraws all rows; null empties the list.
     */
    fun setData(dataList:List<ResponseGetServiceRequest.ResponseObject.ServiceRequestDetail>?){
        this.dataList=dataList
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
