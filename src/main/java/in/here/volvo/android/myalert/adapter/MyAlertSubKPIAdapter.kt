/*
 * Shows one category's sub-alerts as rows, each with a name and a count of vehicles the alert is
 * applied on. Taps are handed back through SubKPIClickListener to whoever built the adapter, and
 * MyAlertKPIAdapter builds one per category row on every bind.
 */
package `in`.here.volvo.android.myalert.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.myalert.responsemodels.KPISubCategory

class MyAlertSubKPIAdapter(
    private val kpiSubCategories: ArrayList<KPISubCategory>,
    val context: Context,
    private val subKPIClickListener: SubKPIClickListener
) : RecyclerView.Adapter<MyAlertSubKPIAdapter.SubKPIViewHolder>() {

    class SubKPIViewHolder(iteview: View) : RecyclerView.ViewHolder(iteview)

    interface SubKPIClickListener {
        fun onSubKPIClick(kpiDetails: KPISubCategory)
    }

    //on creation of viewholder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubKPIViewHolder {
        return SubKPIViewHolder(
            LayoutInflater.from(
                context
            ).inflate(R.layout.item_my_alert_sub_title, parent, false)
        )
    }

    //initializing the data elements and adding the click listener
    override fun onBindViewHolder(holder: SubKPIViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tvMyAlertSubCategory).text =
            kpiSubCategories[position].kpiName
        // The count line is written only for a positive activeVehicleCount: 1 gives Applied on 1
        // Vehicle and 3 gives Applied on 3 Vehicles. For null or zero, tvAppliedOnVehicle is left
        // untouched.
        if (kpiSubCategories[position].activeVehicleCount != null) {
            if (kpiSubCategories[position].activeVehicleCount != null && (kpiSubCategories[position].activeVehicleCount!! > 0)) {
                if (kpiSubCategories[position].activeVehicleCount  == 1) {
                    holder.itemView.findViewById<TextView>(R.id.tvAppliedOnVehicle).text =
                        "Applied on " + (kpiSubCategories[position].activeVehicleCount) + " Vehicle"
                }
                else{
                    holder.itemView.findViewById<TextView>(R.id.tvAppliedOnVehicle).text =
                        "Applied on " + (kpiSubCategories[position].activeVehicleCount) + " Vehicles"
                }
            }
        }
        holder.itemView.setOnClickListener {
            // The position is read when the row is tapped. NO_POSITION means the row is no longer
            // bound to the list, so the tap is ignored.
            val tappedPosition = holder.absoluteAdapterPosition
            if (tappedPosition != RecyclerView.NO_POSITION) {
                subKPIClickListener.onSubKPIClick(kpiSubCategories[tappedPosition])
            }
        }
    }

    //returning count of lists
    override fun getItemCount(): Int {
        return kpiSubCategories.size
    }

    //returning the position as the Id
    override fun getItemId(position: Int): Long {
        // Ids equal positions, so a row's id changes if the list is reordered.
        return position.toLong()
    }

    //returning the position as the viewtype
    override fun getItemViewType(position: Int): Int {
        // Returning the position gives every row its own view type, so views are never recycled
        // between different positions and each row inflates its own holder.
        return position
    }

}
