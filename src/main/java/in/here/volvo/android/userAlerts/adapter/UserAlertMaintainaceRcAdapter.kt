/*
 * Shows maintenance alerts as cards in a RecyclerView and lets the user search, sort, delete and
 * open them. The adapter keeps two lists: list is the full source, and filterList is what the rows
 * actually show. Searching, sorting and refreshData each replace filterList and then redraw every
 * row with notifyDataSetChanged. A delete tap is passed with its item and position to the
 * UserAlertMaintenanceInterface callback, and a tap on the detail area opens
 * MaintenanceAlertsActivity.
 */
package `in`.here.volvo.android.userAlerts.adapter

import android.annotation.SuppressLint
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
import `in`.here.volvo.android.productivityservices.utils.AppHelperMethod
import `in`.here.volvo.android.userAlerts.activity.MaintenanceAlertsActivity
import `in`.here.volvo.android.userAlerts.model.usr_alerts.AlertsItem

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Comparator
import java.util.Locale

class UserAlertMaintainaceRcAdapter(
    var context: Context?,
    var list: List<AlertsItem?>?,
    var maintenanceInterface: UserAlertMaintenanceInterface
) : RecyclerView.Adapter<UserAlertMaintainaceRcAdapter.MyViewHolder>() {
    /**
     * Starts as the same list object as list, so all items show until a search or sort replaces
     * it.
     */
    var filterList: List<AlertsItem?>? = list
    /**
     * Holds the last mode passed to sortDataByTime.
     */
    var shortByTime: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.card_alert_all_t3, parent, false)
        return MyViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val tvTitle: TextView = holder.itemView.findViewById(R.id.tvTitleT3)
        val tvDescription: TextView = holder.itemView.findViewById(R.id.tvDescrT3)
        val tvVehicleNo: TextView = holder.itemView.findViewById(R.id.tvTruckNoT3)
        val tvTruckModel: TextView = holder.itemView.findViewById(R.id.tvTruckModelT3)
        val tvPilotName: TextView = holder.itemView.findViewById(R.id.tvDriverNameT3)
        val imageVwRuleType: ImageView = holder.itemView.findViewById(R.id.ivRuleType)
        //View Detail action
        val mainLayout: RelativeLayout = holder.itemView.findViewById(R.id.actionViewDetailT3)

        val btnDelete: Button =holder.itemView.findViewById(R.id.btn_delete)
        // The delete handler reads the row's current position when it is tapped, not the position
        // it was bound at. A position outside filterList, such as NO_POSITION (-1) after the row
        // has been removed, does nothing.
        btnDelete.setOnClickListener {
            // The item is read from filterList at the holder's current position when the button
            // is clicked.
            holder.adapterPosition.let { p -> if (p in 0 until (filterList?.size ?: 0)) maintenanceInterface.maintenanceClick(filterList!![p], p) }
        }
        // The detail click below captures this item when the row is bound. The delete button, by
        // contrast, looks up its item again at click time.
        val alert = filterList!![position]
        // Any exception while filling the row is swallowed, such as a null context. The row then
        // keeps whatever text was set before the failure.
        try {
            tvTitle.text = AppHelperMethod.checkNullThenDash(alert?.alertTitle)
            tvDescription.text = AppHelperMethod.checkNullThenDash(alert?.alertDescription)
            // The registration number is shown when present; otherwise the chassis number is used.
            if (alert?.regNo.isNullOrEmpty()) {
                tvVehicleNo.text = AppHelperMethod.checkNullThenDash(alert?.chassisNo)
            } else {
                tvVehicleNo.text = AppHelperMethod.checkNullThenDash(alert?.regNo)
            }
            if (alert?.modelNo.isNullOrEmpty()) {
                tvTruckModel.text = context!!.resources.getString(R.string.no_model)
            } else {
                tvTruckModel.text = AppHelperMethod.checkNullThenDash(alert?.modelNo)
            }

            if (alert?.driverName.isNullOrEmpty()) {
                tvPilotName.text = context!!.resources.getString(R.string.no_pilot_assigned)
            } else {
                tvPilotName.text  = AppHelperMethod.checkNullThenDash(alert?.driverName)
            }

            imageVwRuleType.setImageResource(R.drawable.servicegreen)

        } catch (ignored: Exception) {
        }

        mainLayout.setOnClickListener {
            val intent = Intent(context, MaintenanceAlertsActivity::class.java)
            // The category is passed as "rule_id" for the detail screen to read.
            intent.putExtra("rule_id",alert?.category)
            context!!.startActivity(intent)
        }
    }


    override fun getItemCount(): Int {
        // A null filterList shows no rows and displays the no-data toast.
        if (filterList !=null){
            return filterList!!.size
        }else{
            Toast.makeText(context!!,context?.resources?.getString(R.string.no_data),Toast.LENGTH_SHORT).show()
            return 0
        }

    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)





    /**
     * The property getter is renamed on the JVM because a plain getter for filter would clash with
     * the getFilter() function.
     */
    @get:JvmName("filterProp") val filter: Filter get() = getFilter()
    fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Matching is a case-insensitive substring test on regNo or modelNo. For example, "ab"
             * matches regNo "KA01AB12". An empty query restores the full list, and items with
             * neither field present are dropped.
             */
            protected override fun performFiltering(charSequence: CharSequence): FilterResults {
                val charString:String = charSequence.toString()

                val shownList: List<AlertsItem?>?
                if (charString.isEmpty()) {
                    shownList = list
                } else {

                    val filteredList: MutableList<AlertsItem?> = java.util.ArrayList()

                    // Filtering reads from list, not filterList, so each query starts from all
                    // items rather than narrowing the previous result.
                    for (row: AlertsItem? in list!!) {


                        if (row?.regNo?.lowercase(Locale.getDefault())?.contains(charString.lowercase(Locale.getDefault())) == true || row?.modelNo?.lowercase(Locale.getDefault())?.contains(charString.lowercase(Locale.getDefault())) == true) {
                            filteredList.add(row)
                        }
                    }

                    shownList = filteredList
                }


                val filterResults = FilterResults()
                filterResults.values = shownList
                return filterResults
            }

            protected override fun publishResults(
                charSequence: CharSequence,
                filterResults: FilterResults
            ) {
                filterList = filterResults.values as? java.util.ArrayList<AlertsItem?>
                notifyDataSetChanged()
            }
        }
    }



    /**
     * Mode 0 sorts by reportedOn time, 1 by regNo, and 2 by modelNo; any other value shows list in
     * its original order. Each mode sorts the full list, so any active search result is replaced.
     */
    fun sortDataByTime(pos: Int = 0) {
        shortByTime = pos
        when (pos) {
            0 -> {
                //reportedOn
                val format = SimpleDateFormat("HH:mm:ss dd-MM-yyyy", Locale.ENGLISH)
                // The comparator puts the newest time first, and the reverse below turns that into
                // oldest first. For example, 10:00 and 09:00 on the same day end up as 09:00, then
                // 10:00.
                val compareValue = list!!.sortedWith(Comparator<AlertsItem?> { o1, o2 ->
                    compareValues(
                        format.parse(AppHelperMethod.formatUptime(o2?.reportedOn)), format.parse(
                            AppHelperMethod.formatUptime(
                                o1?.reportedOn
                            )
                        )
                    )
                })

                val fixList = ArrayList<AlertsItem?>(compareValue)
                fixList.reverse()
                filterList = fixList
            }
            1 -> {
                // A null or empty regNo is compared as "", so those items sort ahead of every item
                // with a regNo.
                filterList = list!!.sortedWith(Comparator<AlertsItem?> { o1, o2 ->
                    compareValues(
                        if (o1!!.regNo.isNullOrEmpty()) "" else o1.regNo,
                        if (o2!!.regNo.isNullOrEmpty()) "" else o2.regNo
                    )
                })
            }
            2 -> {
                // A missing modelNo likewise compares as "" and sorts first.
                filterList = list!!.sortedWith(Comparator<AlertsItem?> { o1, o2 ->
                    compareValues(
                        if (o1!!.modelNo.isNullOrEmpty()) "" else o1.modelNo,
                        if (o2!!.modelNo.isNullOrEmpty()) "" else o2.modelNo
                    )
                })
            }

            else -> {
                filterList = list
            }

        }
        notifyDataSetChanged()


    }


    /**
     * Replacing both lists drops any active search or sort.
     */
    fun refreshData(mList: List<AlertsItem?>?) {
        this.list = mList
        this.filterList = mList
        notifyDataSetChanged()
    }


    interface UserAlertMaintenanceInterface{
        /**
         * Receives the alert and its position in filterList at the time of the delete tap.
         */
        fun maintenanceClick(item:AlertsItem?, position:Int)
    }
}
