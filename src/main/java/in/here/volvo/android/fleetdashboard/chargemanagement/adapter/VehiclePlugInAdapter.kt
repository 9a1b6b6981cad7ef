/*
 * Shows plug-in charging records in a RecyclerView, loaded in pages of 10 rows. The full data set
 * sits in arrayList, and subList holds the rows shown so far. updateList replaces the data and
 * loads page 1, and later calls to updatePageCount with increasing page numbers append further
 * slices. Each row shows the registration, start and end SOC, and charging time. A tap on the
 * row's viewAll layout passes the bound position to the ItemClickListener.
 */
package `in`.here.volvo.android.fleetdashboard.chargemanagement.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textview.MaterialTextView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.fleetdashboard.chargemanagement.model.PlugInData
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.isGone
import `in`.here.volvo.android.utils.isVisible

class VehiclePlugInAdapter(
    private val context: Context,
    private val itemClickListener: ItemClickListener,
    private val fromAct: String
) :
    RecyclerView.Adapter<VehiclePlugInAdapter.ViewHolder>() {
    /**
     * Full data set; only the slice copied into subList is visible, because getItemCount returns
     * subList's size.
     */
    private var arrayList: ArrayList<PlugInData> = ArrayList()
    private var subList: ArrayList<PlugInData> = ArrayList()
    /**
     * Row count before the latest append, used as the start index of the inserted range.
     */
    private var oldCount = 0
    private val limit = 10

    /**
     * Clears and notifies before the new data is added, then loads page 1 only when the new list
     * is non-empty, so an empty list leaves zero rows.
     */
    fun updateList(list: ArrayList<PlugInData>) {
        arrayList.clear()
        subList.clear()
        notifyDataSetChanged()
        arrayList.addAll(list)
        if (arrayList.size > 0) {
            updatePageCount(1)
        }
    }

    fun clearList() {
        oldCount = 0
        subList.clear()
        arrayList.clear()
        notifyDataSetChanged()
    }

    /**
     * pageCount is 1-based, and rows are appended from the current count up to pageCount * limit,
     * capped at the list size. For example, with 25 items, 10 shown and pageCount 2, indices 10 to
     * 19 are appended and the insertion of 10 rows from 10 is notified. A list of 10 or fewer rows
     * is copied in whole.
     */
    fun updatePageCount(pageCount: Int) {
        oldCount = itemCount
        if (arrayList.size <= limit) {
            subList.clear()
            subList.addAll(arrayList)
        } else {
            subList.addAll(
                arrayList.subList(
                    oldCount,
                    if (arrayList.size > pageCount * limit) pageCount * limit else arrayList.size
                )
            )
        }
        notifyItemRangeInserted(oldCount, subList.size - oldCount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.vehicle_plugin_layout,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // A non-empty fromAct hides the centre layout for every row.
        if (fromAct.isNotEmpty()) {
            holder.layCenter.visibility = View.GONE
        } else {
            holder.layCenter.visibility = View.VISIBLE
        }
        val chargingPlugInUnit = subList[position]
        holder.tvVehicleName.text = chargingPlugInUnit.regNo
        if (MyConstants.IS_CHARGING_SUMMARY_FRAGMENT)
            holder.viewAll.isVisible()
        else
            holder.viewAll.isGone()
        if (chargingPlugInUnit.startSoc != null) {
            // Shows only the integer part, so "45.7" becomes "45". A value whose integer part is
            // not numeric shows "null", because toString is called on a null Int.
            holder.tvStartSoc.text =
                chargingPlugInUnit.startSoc?.substringBefore(".")?.toIntOrNull().toString()

        } else {
            holder.tvStartSoc.text = "0"
        }
        if (chargingPlugInUnit.endSoc != null) {
            holder.tvEndSoc.text =
                chargingPlugInUnit.endSoc?.substringBefore(".")?.toIntOrNull().toString()
        } else {
            holder.tvEndSoc.text = "0"
        }

        // Under the plug-in activity flag chargeTime is shown as it is. Otherwise it is read as
        // whole minutes, so "135" becomes 2 h 15 min, shown as "02:15:00". A null or non-integer
        // value is caught and shows "00:00:00".
        if (MyConstants.IS_PLUG_IN_ACTIVITY) {
            holder.tvChargingTime.text = chargingPlugInUnit.chargeTime

        } else {
            try {
                var d = chargingPlugInUnit.chargeTime!!.toInt()
                val h = d / 60
                d %= 60
                val hs = if (h.toString().length == 1) "0$h" else "$h"
                val ds = if (d.toString().length == 1) "0$d" else "$d"
                holder.tvChargingTime.text = "$hs:$ds:00"
            } catch (e: Exception) {
                holder.tvChargingTime.text = "00:00:00"
            }
        }
        holder.viewAll.setOnClickListener {
            // The position is captured when the row is bound, not read when it is clicked.
            itemClickListener.onItemClick(position)
        }
    }

    override fun getItemCount(): Int {
        return subList.size
    }

    /**
     * Ceiling division, so 25 items give 3 pages and an empty list gives 0.
     */
    fun getTotalPageCount(): Int {
        return if (arrayList.size % limit == 0) {
            arrayList.size / limit
        } else {
            arrayList.size / limit + 1
        }
    }
    @get:JvmName("totalPageCountProperty") val totalPageCount get() = getTotalPageCount()

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvVehicleName: MaterialTextView = itemView.findViewById(R.id.tvVehicleName)
        val tvStartSoc: MaterialTextView = itemView.findViewById(R.id.tvStartSoc)
        val tvEndSoc: MaterialTextView = itemView.findViewById(R.id.tvEndSoc)
        val tvChargingTime: MaterialTextView = itemView.findViewById(R.id.tvChargingTime)
        val viewAll: ConstraintLayout = itemView.findViewById(R.id.layoutViewAll)
        val layCenter: ConstraintLayout = itemView.findViewById(R.id.layoutCenter)

    }

    interface ItemClickListener {
        fun onItemClick(position: Int)
    }
}
