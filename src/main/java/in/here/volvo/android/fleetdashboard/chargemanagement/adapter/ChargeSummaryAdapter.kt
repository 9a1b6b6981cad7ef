/*
 * Shows charging-session summaries in pages of ten. updateList loads the full list into arrayList
 * and reveals the first page, and each later updatePageCount call appends the next slice to
 * subList, which is what RecyclerView counts and binds. Each row shows the registration, the start
 * and end state of charge and a formatted charge time. A tap on the view-all area reports the row
 * position through ItemClickListener. filterList swaps both lists at once for a filtered set, and
 * getTotalPageCount tells the caller how many pages exist.
 */
package `in`.here.volvo.android.fleetdashboard.chargemanagement.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.fleetdashboard.chargemanagement.model.SummaryModel
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.isGone
import `in`.here.volvo.android.utils.isVisible

class ChargeSummaryAdapter(
    private val context: Context,
    private val itemClickListener: ItemClickListener
): RecyclerView.Adapter<ChargeSummaryAdapter.ViewHolder>() {

    interface ItemClickListener{
        fun onItemClick(position: Int)
    }
    /**
     * arrayList holds every loaded item, while subList holds the prefix currently shown. limit is
     * the page size, and oldCount is the shown count before the latest append.
     */
    private var arrayList = ArrayList<SummaryModel>()
    private var subList:ArrayList<SummaryModel> = ArrayList()
    private val limit = 10
    private var oldCount = 0

    @SuppressLint("NotifyDataSetChanged")
    fun updateList(list: ArrayList<SummaryModel>){
        arrayList.clear()
        subList.clear()
        // The clear is announced before the new data arrives, so the view drops all old rows
        // first. With an empty list nothing is loaded and the adapter stays at zero rows.
        notifyDataSetChanged()
        arrayList.addAll(list)
        if (arrayList.size > 0) {
            updatePageCount(1)
        }

    }
    fun updatePageCount(pageCount: Int) {
        // Worked example with 25 items: page 1 appends indexes 0 to 9 and page 2 appends 10 to 19.
        // Page 3 appends 20 to 24 because the end is capped at the list size. Asking again for a
        // page already loaded gives an empty range through minOf, so nothing is inserted.
        oldCount = itemCount
        if (arrayList.size <= limit) {
            subList.clear()
            subList.addAll(arrayList)
        } else {
            val currentPageCount =
                if (arrayList.size > pageCount * limit) pageCount * limit else arrayList.size
            subList.addAll(arrayList.subList(minOf(oldCount, currentPageCount),currentPageCount))
        }
        // Only the newly added rows are announced, starting at the old count. In the small-list
        // branch subList is refilled, so this counts every row beyond the previous size.
        notifyItemRangeInserted(oldCount,subList.size - oldCount)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.vehicle_plugin_layout, parent, false)
        return ViewHolder(view)

    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val summary = subList[position]

        Log.e("TAG", "updateList: latitude:"+summary.latitude +" longitude:"+summary.longitude )
        holder.tvVehicleName.text = summary.regNo
        if (MyConstants.IS_CHARGING_SUMMARY_FRAGMENT)
        {
            holder.viewAll.isVisible()
        }else
        {
            holder.viewAll.isGone()
        }

        holder.tvStartSoc.text = summary.startSoc.toString()
        holder.tvEndSoc.text = summary.endSoc.toString()
        // chargeTime is divided by 60 and the quotient and remainder are each zero-padded to two
        // digits, so 125 becomes "02:05:00" with a fixed trailing ":00".
        var minute = summary.chargeTime/60
        var minString = if (minute.toString().length ==1) "0$minute" else minute.toString()

        var second = summary.chargeTime%60
        var secString = if (second.toString().length == 1) "0$second" else second.toString()
        holder.tvChargingTime.text = "$minString:$secString:00"
        holder.viewAll.setOnClickListener {
            // position is captured when the row is bound.
            itemClickListener.onItemClick(position)
        }

    }

    override fun getItemCount(): Int {
       return subList.size
    }

    fun getTotalPageCount(): Int {
        // Rounds up, so 25 items give 3 pages, 20 give 2 and an empty list gives 0.
        return if (arrayList.size % limit == 0) {
            arrayList.size / limit
        } else {
            arrayList.size / limit + 1
        }
    }

    /**
     * Returns the live shown list, not a copy.
     */
    fun getSummaryList(): ArrayList<SummaryModel>{
        return subList
    }

    @SuppressLint("NotifyDataSetChanged")
    fun filterList(filterlist: ArrayList<SummaryModel>) {
        // below line replaces the shown list
        // with the filtered list.
        subList = filterlist
        // subList is now the caller's own list object while arrayList is a copy, so later
        // updatePageCount appends also land in the caller's list.
        arrayList = ArrayList(filterlist)
        // below line is to notify our adapter
        // as change in recycler view data.
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View):RecyclerView.ViewHolder(itemView){
        val tvVehicleName:MaterialTextView = itemView.findViewById(R.id.tvVehicleName)
        val tvStartSoc:MaterialTextView = itemView.findViewById(R.id.tvStartSoc)
        val tvEndSoc:MaterialTextView = itemView.findViewById(R.id.tvEndSoc)
        val tvChargingTime:MaterialTextView = itemView.findViewById(R.id.tvChargingTime)
        val viewAll:ConstraintLayout = itemView.findViewById(R.id.layoutViewAll)
    }
}
