/*
 * Shows breakdown alert cards in a RecyclerView. The adapter keeps two lists: the full set in
 * `list` and the rows on screen in `filterList`. Rows are bound only from `filterList`, so nothing
 * appears until `refreshData`, the filter or `sortDataByTime` fills it. Each card's actions either
 * open the status screen, the map or the phone dialer, or pass the row back through
 * `breakdownInterface`. Filtering matches the registration or model number, and sorting always
 * reorders the full list into `filterList`.
 */
package `in`.here.volvo.android.userAlerts.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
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
import `in`.here.volvo.android.userAlerts.activity.CheckBreakDownStatus
import `in`.here.volvo.android.userAlerts.activity.UserAlertsMapActivity
import `in`.here.volvo.android.userAlerts.model.usr_alerts.AlertsItem
import java.text.SimpleDateFormat
import java.util.Locale

class AlertBreakdownRcAdapter(
    var context: Context?,
    var list: List<AlertsItem>?,
    var breakdownInterface: DriverBreakdownInterface
) :
    RecyclerView.Adapter<AlertBreakdownRcAdapter.MyViewHolder>() {

    /**
     * Rows currently displayed. This stays null until `refreshData`, a filter result or a sort
     * sets it, and `getItemCount` reports 0 while it is null.
     */
    var filterList: List<AlertsItem>? = null

    /**
     * Looks up every card view once per inflated layout, so binding a recycled holder only sets
     * values and listeners.
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitleT4: TextView = itemView.findViewById(R.id.tvTitleT4)
        val tvDescrT4: TextView = itemView.findViewById(R.id.tvDescrT4)
        val tvTruckNoT4: TextView = itemView.findViewById(R.id.tvTruckNoT4)
        val tvTruckModelT4: TextView = itemView.findViewById(R.id.tvTruckModelT4)
        val tvDriverNameT4: TextView = itemView.findViewById(R.id.tvDriverNameT4)
        val ivRuleTypeT4: ImageView = itemView.findViewById(R.id.ivRuleTypeT4)
        val actionViewDetailT4: RelativeLayout = itemView.findViewById(R.id.actionViewDetailT4)
        val actionSeeMapT4: RelativeLayout = itemView.findViewById(R.id.actionSeeMapT4)
        val actionCheckStatusT4: TextView = itemView.findViewById(R.id.actionCheckStatusT4)
        val actionCallDriver: RelativeLayout = itemView.findViewById(R.id.actionCallDriver)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.card_alert_all_t4, parent, false)
        return MyViewHolder(view)
    }

    /**
     * Listeners are set again on every bind. The status, map and dial actions capture `item` as it
     * was at bind time, while delete looks up its row only when clicked.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        holder.itemView.findViewById<Button>(R.id.btn_delete).setOnClickListener {
            // The row is looked up when clicked, at the holder's current position in the shown
            // list.
            val pos = holder.adapterPosition
            // Reads the field once, so the bounds check and the indexing use the same list even if
            // a filter result replaces `filterList` between them.
            val current = filterList
            if (pos != RecyclerView.NO_POSITION && current != null && pos < current.size) {
                breakdownInterface.breakdownclick(current[pos], pos)
            }
        }

        // Items come from the displayed list, so positions match what the user sees after
        // filtering or sorting.
        val item = filterList!![position]
        try {
            holder.tvTitleT4.text =item?.alertTitle.checkNullThenDash()
            holder.tvDescrT4.text = item?.alertDescription.checkNullThenDash()
            holder.tvTruckNoT4.text = item?.regNo.checkNullThenDash()
            holder.tvTruckModelT4.text = item?.modelNo.checkNullThenDash()
            holder.tvDriverNameT4.text = item?.driverName.checkNullThenDash()
            holder.ivRuleTypeT4.setImageResource(R.drawable.jcb_yellow)
        } catch (e: java.lang.Exception) {
        }
        with(holder) {
            actionCheckStatusT4.setOnClickListener {
                // A chassis number must be both non-null and non-empty; for example, "" shows the
                // toast instead of opening the screen.
                if (!TextUtils.isEmpty(item?.chassisNo) && item?.chassisNo != null) {
                    val intentTk =
                        Intent(context, CheckBreakDownStatus::class.java).apply {
                            // Values are passed under these extra keys, so any screen reading them
                            // must use the same spellings.
                            putExtra("chassyNo", item?.chassisNo)
                            putExtra("regNo", item?.regNo)
                            putExtra("ticketId", item?.ticketId)
                            putExtra("model", item?.modelNo)
                            putExtra("scr", "driver")
                        }
                    context!!.startActivity(intentTk)
                } else
                    Toast.makeText(context, "Chassis no. is empty!!", Toast.LENGTH_SHORT).show()
            }

            actionSeeMapT4.setOnClickListener {
                // Both coordinates must be present; if either one is null, only the toast is
                // shown.
                if (item?.latitude != null && item?.longitude != null) {
                    val intent = Intent(context, UserAlertsMapActivity::class.java)
                    intent.putExtra("latitude", item?.latitude!!)
                    intent.putExtra("longitude", item?.longitude!!)
                    context!!.startActivity(intent)
                } else
                    Toast.makeText(context, "Latitude or Longitude is empty", Toast.LENGTH_SHORT)
                        .show()
            }

            actionCallDriver.setOnClickListener {
                if (!TextUtils.isEmpty(item?.driverMobNo) && item?.driverMobNo != null) {
                    val num = item?.driverMobNo
                    // `ACTION_DIAL` opens the dialer with the number filled in and does not place
                    // the call. `Uri.fromParts` builds the "tel" URI from the raw number.
                    val intent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", num, null))
                    context!!.startActivity(intent)
                } else
                    Toast.makeText(context, "Mobile No. is empty", Toast.LENGTH_SHORT).show()
            }


        }


    }

    /**
     * Returns 0 while nothing has been assigned to `filterList`.
     */
    override fun getItemCount() = filterList?.size ?: 0

    /**
     * Each read of this property builds a new `Filter`, and every filter works from the full
     * `list`, not from the rows already shown.
     */
    val filter: Filter
        get() = object : Filter() {
            // An empty query gives back the full list. Otherwise the match is a case-insensitive
            // substring test, so "ab" matches the registration "KA01AB1234".
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val charString = charSequence.toString()
                val result: List<AlertsItem>?
                if (charString.isEmpty()) {
                    result = list as MutableList<AlertsItem>?
                } else {
                    val filteredList: MutableList<AlertsItem> = ArrayList()
                    for (row in list!!) {
                        // keep rows whose registration or model number contains the query
                        if (row.regNo?.toString()?.lowercase(Locale.getDefault())?.contains(charString.lowercase(Locale.getDefault())) == true  || row.modelNo?.toString()?.lowercase(Locale.getDefault())?.contains(charString.lowercase(
                                Locale.getDefault()
                            )) == true
                        ) {
                            filteredList.add(row)
                        }
                    }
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
                // Replaces the displayed rows with the filter result and redraws the whole list.
                filterList = filterResults.values as? ArrayList<AlertsItem>
                notifyDataSetChanged()

            }
        }

    /**
     * Sets both the full list and the displayed list to the new data, which drops any active
     * filter or sort.
     */
    fun refreshData(list: List<AlertsItem>?){
        this.list=list
        filterList=list
        notifyDataSetChanged()
    }

    /**
     * With `sortBy` 0, rows are ordered newest first by `reportedOn`, read after `formatUptime` in
     * the pattern "HH:mm:ss dd-MM-yyyy". With 1 or 2 they are ordered ascending by registration or
     * model number, where Kotlin's `sortedBy` puts null keys first. Any other value restores the
     * original order. Every case starts from `list`, so a filter in effect is discarded.
     */
    fun sortDataByTime(sortBy:Int = 0) {
        when(sortBy){
            0-> {
                val dateFormat: SimpleDateFormat =
                    SimpleDateFormat("HH:mm:ss dd-MM-yyyy")
                filterList = list!!.sortedByDescending { java:AlertsItem->
                    dateFormat.parse(java?.reportedOn.formatUptime())
                }
            }
            1-> filterList = list!!.sortedBy { java: AlertsItem->java.regNo}
            2-> filterList = list!!.sortedBy { java: AlertsItem->java.modelNo}
            else ->filterList = list
        }
        notifyDataSetChanged()
    }

    /**
     * Receives the row and its position in the displayed list when a card's delete button is
     * pressed.
     */
    interface DriverBreakdownInterface {
        fun breakdownclick(item: AlertsItem, position: Int)
    }

}
