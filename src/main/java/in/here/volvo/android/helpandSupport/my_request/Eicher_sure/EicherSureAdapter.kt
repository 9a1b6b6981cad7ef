/*
 * Shows service request details as rows of a RecyclerView, each inflated from the vehicle master
 * row layout. The list starts out null, so the adapter shows zero rows until setData supplies a
 * list. A row shows the ticket number, category and status. Tapping its detail area opens
 * ViewCaseSatusDetailActivity with the ticket number, the request type and a source marker.
 */
package `in`.here.volvo.android.helpandSupport.my_request.Eicher_sure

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

class EicherSureAdapter(val mContext: Context,val clickListener: ItemClickCallback) :
    RecyclerView.Adapter<EicherSureAdapter.ViewHolder>() {

    /**
     * Null until setData is called; getItemCount counts null as zero rows.
     */
    private var dataList:List<ResponseGetServiceRequest.ResponseObject.ServiceRequestDetail>?=null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v =
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_my_request_vehicle_master, parent, false)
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
            // An "Open" request is shown as "New"
            if (model.status!!.trim()=="Open"){
                holder.itemView.findViewById<TextView>(R.id.tvStatus).text = "New"
            }else{
                holder.itemView.findViewById<TextView>(R.id.tvStatus).text =model.status
            }
            // Each bind sets a new listener, replacing the one from the row's earlier item, so a
            // recycled row opens the ticket it now shows.
            holder.itemView.findViewById<LinearLayout>(R.id.llDetail).setOnClickListener {
                val intent = Intent(mContext, ViewCaseSatusDetailActivity::class.java)
                intent.putExtra("ticketNumber",model.ticketNumber)
                intent.putExtra("reqType",model.requestType)
                // Only this adapter sends this extra; MyRequestDemoAdapter starts its detail
                // screen without it.
                intent.putExtra("FromEicherSure","Yes")
                mContext.startActivity(intent)
            }
        }
    }

    /**
     * Keeps the given list without copying it and redraws every row; passing null clears the list.
     */
    fun setData(dataList:List<ResponseGetServiceRequest.ResponseObject.ServiceRequestDetail>?){
        this.dataList=dataList
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
