/*
 * Pages power-consumption insights ten at a time, using the same scheme as the charge summary
 * adapter. updateList loads everything and shows the first page, updatePageCount appends later
 * pages to subList, and getItemCount follows subList. Each row shows the registration and the
 * total power consumption in KWH.
 */
package `in`.here.volvo.android.fleetdashboard.chargemanagement.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.fleetdashboard.chargemanagement.model.InsightModel

class InsightAdapter(
    private val context: Context,
    val fromCase:String
): RecyclerView.Adapter<InsightAdapter.ViewHolder>() {

    private var arrayList = ArrayList<InsightModel>()
    private var subList:ArrayList<InsightModel> = ArrayList()
    private val limit = 10
    /**
     * oldCount is the shown row count before the last append.
     */
    private var oldCount = 0

    @SuppressLint("NotifyDataSetChanged")
    fun updateList(list: ArrayList<InsightModel>){
        arrayList.clear()
        subList.clear()
        notifyDataSetChanged()
        arrayList.addAll(list)
        if (arrayList.size > 0) {
            updatePageCount(1)
        }

    }
    fun updatePageCount(pageCount: Int) {
        oldCount = itemCount
        if (arrayList.size <= limit) {
            subList.clear()
            subList.addAll(arrayList)
        } else {
            val currentPageCount =
                if (arrayList.size > pageCount * limit) pageCount * limit else arrayList.size
            // Slices from oldCount, so pageCount must not be lower than the pages already shown,
            // and a repeated page gives an empty slice. For 25 items, pages 1, 2 and 3 append 10,
            // 10 and 5 rows.
            subList.addAll(arrayList.subList(oldCount,currentPageCount))
        }
        notifyItemRangeInserted(oldCount,subList.size - oldCount)
    }


    @SuppressLint("NotifyDataSetChanged")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.custom_ev_insight, parent, false)
        return ViewHolder(view)

    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Reads arrayList by position, which matches subList because subList is always a prefix of
        // arrayList.
        val insight = arrayList[position]

        holder.tvVehicleName.text = insight.regNo
        holder.tvPowerConsume.text = insight.totalPowerConsumption.toString()+" KWH"
        // The state-of-charge view is hidden on every row, though its text is still set.
        holder.tvSoc.visibility = View.GONE
        holder.tvSoc.text =  insight.socPercent.toString()+"%"
    }

    override fun getItemCount(): Int {
       return subList.size
    }

    fun getTotalPageCount(): Int {
        // Rounds up, so 21 items give 3 pages.
        return if (arrayList.size % limit == 0) {
            arrayList.size / limit
        } else {
            arrayList.size / limit + 1
        }
    }

    class ViewHolder(itemView: View):RecyclerView.ViewHolder(itemView){
        val tvVehicleName: TextView = itemView.findViewById(R.id.tcVehicleName)
        val tvPowerConsume: TextView = itemView.findViewById(R.id.tcPowerConsume)
        val tvSoc: TextView = itemView.findViewById(R.id.tvSoc)
    }
}
