/*
 * Lists option code values as tappable titles and passes the tapped row's value to the ClickEvent
 * callback. The list is empty until setData supplies data, and each setData call redraws every
 * row.
 */
package `in`.here.volvo.android.helpandSupport.getting_started.knowledge_base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.model.ResponseVehicleTypSoftOffer

import java.util.ArrayList

class FaqBaseAdapter(val mContext: Context, val clickEvent: ClickEvent) :
    RecyclerView.Adapter<FaqBaseAdapter.ViewHolder>() {
    interface ClickEvent {
        fun onClick(subcat: String)
    }

    private var dataList: ArrayList<ResponseVehicleTypSoftOffer.ResponseObject.Option>? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_parent_knowledge_base, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Nothing is bound while dataList is null, but getItemCount then returns 0, so this should
        // not be reached.
        dataList?.get(position)?.let {
            holder.itemView.findViewById<TextView>(R.id.tvTitle)
                .setText(it.codeValue)
            // Captured at bind time so the click reports the value of the row this holder
            // currently shows.
            val subcat = it.codeValue.toString()
            holder.itemView.setOnClickListener { clickEvent.onClick(subcat) }
        }

    }

    override fun getItemCount(): Int {

        return dataList?.size ?: 0
    }

    /**
     * Stores the given reference and redraws every row with notifyDataSetChanged. Passing null
     * empties the list.
     */
    fun setData(dataList: ArrayList<ResponseVehicleTypSoftOffer.ResponseObject.Option>?) {
        this.dataList = dataList
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
