/*
 * Shows maintenance alerts in a RecyclerView, filling each card from an AlertsItem and using
 * fallback text for missing fields. The adapter keeps two lists: list holds every item, and
 * filterList is what is displayed, since the item count and binding read only filterList. The
 * search filter, the sort options and refreshData each rebuild filterList and then redraw, and
 * refreshData also replaces list. Delete taps are passed to the DriverMaintenanceInterface owner,
 * and taps on the detail area open MaintenanceAlertsActivity.
 */
package `in`.here.volvo.android.userAlerts.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Filter
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.productivityservices.utils.AppHelperMethod.Companion.checkNullThenDash
import `in`.here.volvo.android.productivityservices.utils.AppHelperMethod.Companion.formatUptime
import `in`.here.volvo.android.userAlerts.activity.MaintenanceAlertsActivity
import `in`.here.volvo.android.userAlerts.model.usr_alerts.AlertsItem

import java.text.SimpleDateFormat

class AlertMaintainaceRcAdapter(
    var context: Context?,
    var list: List<AlertsItem?>?,
    var maintenanceInterface: DriverMaintenanceInterface,
) : RecyclerView.Adapter<AlertMaintainaceRcAdapter.MyViewHolder>() {

    /**
     * Starts as the same reference as list, so the full list is shown until a filter or sort
     * assigns a new one.
     */
    var filterList: List<AlertsItem?>? = list

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.card_alert_all_t3,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val tvTitleT3 = holder.itemView.findViewById<TextView>(R.id.tvTitleT3)
        val tvDescrT3 = holder.itemView.findViewById<TextView>(R.id.tvDescrT3)
        val tvTruckNo = holder.itemView.findViewById<TextView>(R.id.tvTruckNoT3)
        val tvTruckModel = holder.itemView.findViewById<TextView>(R.id.tvTruckModelT3)
        val tvDriverName = holder.itemView.findViewById<TextView>(R.id.tvDriverNameT3)
        val imRuleType = holder.itemView.findViewById<ImageView>(R.id.ivRuleType)
        val view = holder.itemView.findViewById<RelativeLayout>(R.id.actionViewDetailT3)
        val btn_delete=holder.itemView.findViewById<Button>(R.id.btn_delete)

        // The listener captures the position at bind time and passes the item at that position in
        // filterList to the owner, which decides what deleting means.
        btn_delete.setOnClickListener {
            maintenanceInterface.maintenanceclick(filterList!!.get(position),position)
        }

        val data = filterList!![position]
        try {
            val truckNo = data?.regNo
            val chassisNo = data?.chassisNo
            tvTitleT3.text = checkNullThenDash(data?.alertTitle)
            tvDescrT3.text = checkNullThenDash(data?.alertDescription)
            // A null or empty registration number falls back to the chassis number. If both are
            // missing, checkNullThenDash receives the chassis value.
            if (truckNo.isNullOrEmpty()) {
                tvTruckNo.text = checkNullThenDash(chassisNo)

            } else {
                tvTruckNo.text = checkNullThenDash(truckNo)
            }
            if (data?.modelNo.isNullOrEmpty()) {
                tvTruckModel.text = "No Model"
            } else {
                tvTruckModel.text = checkNullThenDash(data?.modelNo)
            }
            if (data?.driverName.isNullOrEmpty()) {
                tvDriverName.text = "No Pilot Assigned"
            } else {
                tvDriverName.text = checkNullThenDash(data?.driverName)
            }
            // Every card gets the same service icon whatever the alert's category.
            imRuleType.setImageResource(R.drawable.servicegreen)
        } catch (e: Exception) {
        }

        // The category is sent as the "rule_id" extra. A null context fails here at the !!, not
        // when the card is bound.
        view.setOnClickListener {
            val intent = Intent(context, MaintenanceAlertsActivity::class.java)
            intent.putExtra("rule_id", data?.category)
            context!!.startActivity(intent)
        }
    }

    override fun getItemCount(): Int {
        return if (filterList != null) {
            filterList!!.size
        } else {
            // Shows a toast on every count request made while filterList is null, and the list
            // renders empty.
            Toast.makeText(context, "Zero Size", Toast.LENGTH_SHORT).show()
            0
        }
    }

    @get:JvmName("filterProp") val filter: Filter get() = getFilter()
    fun getFilter(): Filter {
        return object : Filter() {
            /**
             * An empty query returns list unchanged. Otherwise an item is kept when its regNo or
             * modelNo contains the query, ignoring case. For example, "fm" keeps an item with
             * modelNo "FM 420". A null item never matches, so the !! below is only reached for
             * non-null items.
             */
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val charString = charSequence.toString()
                val result: List<AlertsItem?>?
                if (charString.isEmpty()) {
                    result = list
                } else {
                    val filteredList: MutableList<AlertsItem> = ArrayList()
                    for (i in list!!.indices) {
                        if (list!![i]?.regNo?.toString()?.toLowerCase()
                                ?.contains(charString.toLowerCase()) == true || list!![i]?.modelNo?.toString()
                                ?.toLowerCase()?.contains(charString.toLowerCase()) == true
                        ) {
                            filteredList.add(list!![i]!!)
                        }
                    }
                    // The matches are built in an ArrayList, so publishResults can use them
                    // directly.
                    result = filteredList
                }
                val filterResults = FilterResults()
                filterResults.values = result
                return filterResults
            }

            override fun publishResults(
                charSequence: CharSequence,
                filterResults: FilterResults
            ) {
                // Anything other than an ArrayList clears the list
                filterList = filterResults.values as? ArrayList<AlertsItem?>
                notifyDataSetChanged()
            }
        }
    }

    fun sortDataByTime(option: Int = 0) {
        when (option) {
            0 -> {
                // Newest first by reported time
                val format = SimpleDateFormat("HH:mm:ss dd-MM-yyyy")
                // Parses the text from formatUptime with the pattern above, so reportedOn must
                // format to "HH:mm:ss dd-MM-yyyy" or parse throws. Each option sorts list, not
                // filterList, so any active search is dropped.
                filterList = list!!.sortedByDescending {
                    format.parse(formatUptime(it?.reportedOn))
                }
            }
            1 -> {
                // Sort by registration number
                filterList =
                    list!!.sortedBy { if (it!!.regNo.isNullOrEmpty()) "" else it.regNo }
            }
            2 -> {
                // Sort by model
                filterList =
                    list!!
                        .sortedBy { if (it!!.modelNo.isNullOrEmpty()) "" else it.modelNo }
            }
            else -> {
                // Unsorted full list
                filterList = list
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Replaces both lists with the same reference, which clears any search or sort.
     */
    fun refreshData(data: List<AlertsItem?>?) {
        list = data
        filterList = data
        notifyDataSetChanged()
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Implemented by the adapter's owner to handle delete taps, receiving the alert and its
     * position in filterList.
     */
    interface DriverMaintenanceInterface {
        fun maintenanceclick(data: AlertsItem?, position: Int)
    }

}
