/*
 * Lists advanced-search customers by name, one row each, and reports a tapped name through
 * OnItemClickListener. Each row's click handler passes the holder, the CustomerDetails entry and
 * its position to mLsitener, so the host decides what a selection does.
 */
package `in`.here.volvo.android.helper

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.model.ResponseAdvanceSearch

class SearchAdapter(
    val context: Context?,
    var customers:List<ResponseAdvanceSearch.ResponseObject.CustomerDetails>,
    var mLsitener:OnItemClickListener
) :
    RecyclerView.Adapter<SearchAdapter.ViewHolder>() {

    var listType = mutableListOf<String>()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.search_list_item, parent, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val customer = customers[position]
        holder.tvTitle.text=customer.customerCustomerName
        // The customer and position captured in this bind are the values handed to the listener.
        holder.tvTitle.setOnClickListener {
            mLsitener.onItemClick(holder,customer,position)
        }
    }

    override fun getItemCount(): Int {
        return customers.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)

    }

    /**
     * Implemented by the host to receive a tapped customer. The position is an index into
     * customers as it stood when the row was bound.
     */
    interface OnItemClickListener{
        fun onItemClick(holder:SearchAdapter.ViewHolder, types: ResponseAdvanceSearch.ResponseObject.CustomerDetails, position: Int)
    }




}
