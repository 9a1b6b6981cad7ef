/*
 * Shows user breakdown alerts as RecyclerView cards, with actions to delete, check breakdown
 * status, see the location on a map or dial the pilot. `list` holds the full data set and
 * `filterList` holds what is shown. Search, sort, refresh and clear each replace `filterList` and
 * then notify the view, and every bind and count reads from `filterList`. Delete clicks are passed
 * to the caller through UserAlertBreakdownInterface rather than handled here. The status action
 * casts the context to UserAlertsActivity, so the adapter must be hosted by that activity.
 */
package `in`.here.volvo.android.userAlerts.adapter

import android.annotation.SuppressLint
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
import `in`.here.volvo.android.productivityservices.utils.AppHelperMethod
import `in`.here.volvo.android.userAlerts.activity.CheckBreakDownStatus
import `in`.here.volvo.android.userAlerts.activity.UserAlertsActivity
import `in`.here.volvo.android.userAlerts.activity.UserAlertsMapActivity
import `in`.here.volvo.android.userAlerts.model.usr_alerts.AlertsItem

import java.text.SimpleDateFormat
import java.util.Locale

class UserAlertBreakdownRcAdapter(
    var context: Context?,
    var list: List<AlertsItem>?,
    var breakdownInterface: UserAlertBreakdownInterface
) : RecyclerView.Adapter<UserAlertBreakdownRcAdapter.MyViewHolder>() {

    /**
     * Callback the host implements. It receives the item and its index in `filterList`, not in
     * `list`, so the host has to map that index back itself if it edits the source list.
     */
    interface UserAlertBreakdownInterface {
        fun breakdownclick(item: AlertsItem, position: Int)
    }

    /**
     * Starts as the same reference as `list`. A search, sort, refresh or clear then replaces it
     * with another list.
     */
    var filterList: List<AlertsItem>? = list
    /**
     * Stores the last sort option passed to sortDataByTime. In this class it is only written,
     * never read back.
     */
    var shortByTime = 0

    /**
     * onCreateViewHolder is called when the recycler view requires a new ViewHolder
     * to represent an item and inflates the card_alert_all_t4 layout
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(context)
            .inflate(R.layout.card_alert_all_t4, parent, false)
        return MyViewHolder(itemView)
    }

    /**
     * onBindViewHolder is called to bind ViewHolder to a specific position
     */
    override fun onBindViewHolder(holder: MyViewHolder, @SuppressLint("RecyclerView") position: Int) {

        // Positions index `filterList`. When it is null, getItemCount returns 0, so no row is
        // bound.
        val data = filterList!![position]

        // Any exception thrown while binding is caught and ignored, so views set after the failing
        // step keep whatever the recycled holder showed before.
        try {
            var tvTitle = holder.itemView.findViewById<TextView>(R.id.tvTitleT4)
            var tvDescr = holder.itemView.findViewById<TextView>(R.id.tvDescrT4)
            var tvRegNo = holder.itemView.findViewById<TextView>(R.id.tvTruckNoT4)
            var tvTruckModel = holder.itemView.findViewById<TextView>(R.id.tvTruckModelT4)
            var tvPilotName = holder.itemView.findViewById<TextView>(R.id.tvDriverNameT4)
            var ivRuleTypeT4 = holder.itemView.findViewById<ImageView>(R.id.ivRuleTypeT4)
            var viewDetails = holder.itemView.findViewById<RelativeLayout>(R.id.actionViewDetailT4)
            var seeOnMap = holder.itemView.findViewById<RelativeLayout>(R.id.actionSeeMapT4)
            var actionCheckStatus = holder.itemView.findViewById<TextView>(R.id.actionCheckStatusT4)
            var actionCallPilot = holder.itemView.findViewById<RelativeLayout>(R.id.actionCallDriver)
            var btndelete = holder.itemView.findViewById<Button>(R.id.btn_delete)

            /**
             * To delete notification on breakdown user screen
             */
            btndelete.setOnClickListener {
                // Reports the item found at the holder's current position in filterList at click
                // time, so it follows the current filter or sort.
                holder.adapterPosition.let { p -> if (p in 0 until (filterList?.size ?: 0)) breakdownInterface.breakdownclick(filterList!![p], p) }
            }

            // The title goes through checkNullThenDash like the other text fields below.
            tvTitle.text = AppHelperMethod.checkNullThenDash(data?.alertTitle)

            // The description row is hidden for null, empty or the literal text "null", and shown
            // otherwise.
            if(!data?.alertDescription.isNullOrEmpty() && data?.alertDescription  != "null"){
                tvDescr.visibility = View.VISIBLE
                tvDescr.text = AppHelperMethod.checkNullThenDash(data?.alertDescription)
            }else{
                tvDescr.visibility = View.GONE
            }

            // When the registration number is missing or empty, the chassis number is shown in its
            // place.
            if(data?.regNo.isNullOrEmpty()){
                tvRegNo.text = AppHelperMethod.checkNullThenDash(data?.chassisNo)
            } else{
                tvRegNo.text = AppHelperMethod.checkNullThenDash(data?.regNo)
            }

            if(data?.modelNo.isNullOrEmpty()){
                tvTruckModel.text = context!!.resources.getString(R.string.no_model)
            } else{
                tvTruckModel.text = AppHelperMethod.checkNullThenDash(data?.modelNo)
            }

            if(data?.driverName.isNullOrEmpty()){
                tvPilotName.text = context!!.resources.getString(R.string.no_pilot_assigned)
            } else{
                tvPilotName.text = AppHelperMethod.checkNullThenDash(data?.driverName)
            }

            // Every card gets the same icon, whatever the alert.
            ivRuleTypeT4.setImageResource(R.drawable.jcb_yellow)
            // Listeners capture `data` from this bind and are set again on every bind, so a
            // recycled holder acts on its newest item.
            actionCheckStatus.setOnClickListener {
                if(data?.chassisNo!=null && !TextUtils.isEmpty(data.chassisNo)){
                    val intent = Intent(context, CheckBreakDownStatus::class.java)
                    intent.putExtra("chassyNo", data.chassisNo)
                    intent.putExtra("regNo", data.regNo)
                    intent.putExtra("scr", "user")
                    intent.putExtra("ticketId", data.ticketId)
                    intent.putExtra("model", data.modelNo)
                    // This cast requires the adapter's context to be a UserAlertsActivity, and it
                    // passes that activity's count on to the status screen.
                    intent.putExtra("countvalue", (context as UserAlertsActivity).countvalue)
                    context!!.startActivity(intent)
                } else {
                    Toast.makeText(context!!, context!!.getString(R.string.chassis_number_isempty), Toast.LENGTH_SHORT).show()
                }
            }

            seeOnMap.setOnClickListener {
                // Opens the map only when both coordinates are present, otherwise shows a toast.
                if(data?.latitude!=null && data.longitude!=null) {
                    val intent = Intent(context, UserAlertsMapActivity::class.java)
                    intent.putExtra("latitude", data.latitude!!)
                    intent.putExtra("longitude", data.longitude!!)
                    context!!.startActivity(intent)
                } else {
                    Toast.makeText(context!!, context!!.resources.getString(R.string.lat_long_isempty), Toast.LENGTH_SHORT).show()
                }
            }

            actionCallPilot.setOnClickListener {
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call, so no call permission is used here.
                if(data?.driverMobNo!=null && !TextUtils.isEmpty(data.driverMobNo)) {
                    val intent = Intent(
                        Intent.ACTION_DIAL,
                        Uri.fromParts("tel", data?.driverMobNo, null)
                    )
                    context!!.startActivity(intent)
                } else {
                    Toast.makeText(context!!, context!!.resources.getString(R.string.mobile_number_isempty), Toast.LENGTH_SHORT).show()
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * getItemCount is used to get data list size
     */
    override fun getItemCount(): Int {
        // A null `filterList` counts as zero rows.
        return if (filterList != null) {
            filterList!!.size
        } else {
            return 0
        }
    }

    /**
     * Filter is used to get search data list.
     */
    fun getFilter(): Filter? {
        return object : Filter() {
            /**
             * Filtering always starts from the full `list`, not from the current `filterList`, so
             * each query replaces the last one rather than narrowing it.
             */
            override fun performFiltering(charSequence: CharSequence): Filter.FilterResults {
                val charString = charSequence.toString()
                val result: List<AlertsItem>?
                if (charString.isEmpty()) {
                    // An empty query returns the full list itself.
                    result =  list as MutableList<AlertsItem>?
                } else {
                    val filteredList = java.util.ArrayList<AlertsItem>()

                    var i = 0
                    val size: Int = list!!.size
                    while (i < size) {
                        // Matches a case-insensitive substring of the registration or model
                        // number. For example, "ab" matches registration "KA01AB1234". A null
                        // field counts as an empty string, so it matches only an empty query,
                        // which takes the branch above.
                        if (list!![i].regNo?.toString().orEmpty().toLowerCase()
                                .contains(charString.toLowerCase())
                            || list!![i].modelNo?.toString().orEmpty().toLowerCase()
                                .contains(charString.toLowerCase())
                        ) {
                            //add it to the filtered list
                            filteredList.add(list!![i])
                        }
                        i++
                    }
                    result = filteredList
                }
                val filterResults = Filter.FilterResults()
                filterResults.values = result
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence, filterResults: Filter.FilterResults) {
                // Replaces the shown rows with the filter result and redraws every row.
                filterList = filterResults.values as? ArrayList<AlertsItem>
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Sort data by time is used to sorting cards on the select option.
     */
    fun sortDataByTime(value: Int = 0) {
        shortByTime = value
        // Option 0 sorts by reported time, 1 by registration number and 2 by model number. Any
        // other value restores the original order. Every option sorts from `list`, so it drops any
        // active search.
        if(value == 0) {
            // The pattern must match the text that formatUptime returns, or parse fails.
            val sdf = SimpleDateFormat("HH:mm:ss dd-MM-yyyy", Locale.ENGLISH)
            val sortDes = list!!.sortedByDescending {
                sdf.parse(AppHelperMethod.formatUptime(it.reportedOn))
            }
            // The descending sort is reversed, so the result is ascending. For example, reports at
            // 17:30:00 and 09:00:00 on one day end up with 09:00:00 first.
            filterList = sortDes.toMutableList().asReversed()
        } else if(value == 1) {
            val sortList =  list!!.sortedWith(compareBy {
                // Missing registration numbers sort as "", so those items come first. Items with
                // equal keys keep their order from `list`.
                if (it.regNo.isNullOrEmpty()) {
                    ""
                } else {
                    it.regNo
                }
            })
            filterList = sortList
        } else if(value == 2) {
            val sortList =  list!!.sortedWith(compareBy {
                // Same rule for model numbers: items with an empty model number come first.
                if (it.modelNo.isNullOrEmpty()) {
                    ""
                } else {
                    it.modelNo
                }
            })
            filterList = sortList
        } else {
            filterList = list
        }

        notifyDataSetChanged()
    }

    /*
    refreshData is used to refresh list data
     */
    fun refreshData(list: List<AlertsItem>?){
        // Both lists are reset to the new data, which drops any search or sort. `shortByTime` is
        // left unchanged but is not applied again.
        this.list = list
        filterList = list
        notifyDataSetChanged()
    }

    /*
    removeAllData is used to remove all list data from list
     */
    fun removeAllData(){
        // The old size is captured before `filterList` is replaced, because the removal notice
        // needs the count of rows that were shown. `list` is left unchanged, so a later search or
        // sort shows the items again.
        val dataSize = filterList!!.size
        filterList = ArrayList()
        notifyItemRangeRemoved(0, dataSize)
    }

    /**
     * MyViewHolder is used to get the view of each cell and bind it.
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }
}
