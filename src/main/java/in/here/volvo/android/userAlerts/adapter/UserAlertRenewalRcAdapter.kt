/*
 * Shows renewal alerts as cards in a RecyclerView. The adapter keeps the full `list` and a
 * `filterList` that is actually displayed. `refreshData` sets both lists. `getFilter` narrows the
 * displayed list by registration number, and `sortList` reorders a supplied list by the mode in
 * `sortByTime`. Binding reads only `filterList`: the delete button reports the item to the host
 * through `UserAlertRenewalInterface`, and the renew button opens `SoftOfferActivity` with the
 * alert's vehicle and date details as extras. Until `refreshData` or `sortList` runs, `filterList`
 * is null and the list shows no rows.
 */
package `in`.here.volvo.android.userAlerts.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Filter
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.productivityservices.utils.AppHelperMethod.Companion.checkNullThenDash
import `in`.here.volvo.android.productivityservices.utils.AppHelperMethod.Companion.formatUptime2
import `in`.here.volvo.android.softoffers.SoftOfferActivity
import `in`.here.volvo.android.userAlerts.activity.UserAlertsActivity
import `in`.here.volvo.android.userAlerts.model.usr_alerts.AlertsItem

import java.text.SimpleDateFormat
import java.util.Locale

class UserAlertRenewalRcAdapter( var context: Context?, var list: List<AlertsItem>?, var renewalInterface: UserAlertRenewalInterface  ) : RecyclerView.Adapter<UserAlertRenewalRcAdapter.MyViewHolder>() {
    /**
     * The rows on screen. Positions from binding and clicks index this list, not `list`.
     */
    var filterList: List<AlertsItem>?=null
    /**
     * Ordering mode read by `sortList`: 0 sorts by alert date, newest first; 1 sorts by regNo; 2
     * sorts by modelNo; any other value keeps the given order.
     */
    var sortByTime:Int=0
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(LayoutInflater.from(context)
            .inflate(R.layout.card_alert_all_t5, parent, false))
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val item = filterList!![position]
        try {
            val titleTxt = holder.itemView.findViewById<TextView>(R.id.tvAlertTitleT5)
            val truckNoTxt = holder.itemView.findViewById<TextView>(R.id.tvTruckNoT5)
            val truckModel = holder.itemView.findViewById<TextView>(R.id.tvTruckModelT5)
            val driverName = holder.itemView.findViewById<TextView>(R.id.tvDriverNameT5)
            val servActionBtn = holder.itemView.findViewById<RelativeLayout>(R.id.actionBookServT5)
            val bookServTxt = holder.itemView.findViewById<TextView>(R.id.tvBookServT5)
            val btnDelete = holder.itemView.findViewById<Button>(R.id.btn_delete)

            btnDelete.setOnClickListener {
                // The position is read again at click time because rows may have shifted since
                // binding. A value outside the current list, such as `RecyclerView.NO_POSITION`
                // (-1), is ignored.
                holder.adapterPosition.let { p -> if (p in 0 until (filterList?.size ?: 0)) renewalInterface.renewalClick(filterList!![p], p) }
            }
            bookServTxt.text = context!!.resources.getString(R.string.renew).toString().uppercase(Locale.getDefault())
            titleTxt.text = checkNullThenDash(item?.alertTitle)
            // Vehicles without a registration number are identified by chassis number instead.
            if (item?.regNo.isNullOrEmpty()){
                truckNoTxt.text = checkNullThenDash(item?.chassisNo)
            }else{
                truckNoTxt.text = checkNullThenDash(item?.regNo)
            }

            if (item?.modelNo.isNullOrEmpty()){
                truckModel.text = context!!.resources.getString(R.string.no_model)
            }else{
                truckModel.text = checkNullThenDash(item?.modelNo)
            }
            if (item?.driverName.isNullOrEmpty()){
                driverName.text = context!!.resources.getString(R.string.no_pilot_assigned)
            }else{
                driverName.text = checkNullThenDash(item?.driverName)
            }

            var vehicleInstallDate:String? =""
            // The invoice date is forwarded as the install date, and an empty string is used when
            // it is missing.
            vehicleInstallDate = if (item?.invoiceDate.isNullOrEmpty()) {
                ""
            } else {
                item?.invoiceDate
            }
            var startDateAlert =""
            var endDateAlert =""
            if (!item?.startDate.isNullOrEmpty()) {
                // A start date containing "T" is taken as already in the ISO-like form. Otherwise
                // it is parsed as the 14-digit compact pattern and rewritten as
                // `yyyy-MM-dd'T'HH:mm:ss`.
                if(!item!!.startDate!!.contains("T")){
                    val  fromL :String  = checkNullThenDash(item.startDate)
                    val pattern = "yyyyMMddHHmmss"
                    var simpleDateFormat = SimpleDateFormat(pattern, Locale.ENGLISH)
                    val startTime = simpleDateFormat.parse(fromL)!!.time
                    simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
                    startDateAlert = simpleDateFormat.format(startTime)
                } else {
                    startDateAlert = item.startDate.toString()
                }

            }
            // Unlike the start date, `alertDate` is always parsed as the compact pattern, and the
            // result becomes the telematics end date.
            if (!item?.alertDate.isNullOrEmpty()) {
                val  fromL :String  = checkNullThenDash(item?.alertDate)
                val pattern = "yyyyMMddHHmmss"
                var simpleDateFormat = SimpleDateFormat(pattern, Locale.ENGLISH)
                val endTime = simpleDateFormat.parse(fromL)!!.time
                simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
                endDateAlert = simpleDateFormat.format(endTime)
            }
            // The listener captures the values computed during this bind, so it sends the data of
            // the item bound at that time.
            servActionBtn.setOnClickListener {
                val scheduleIntent = Intent(context, SoftOfferActivity::class.java)
                scheduleIntent.putExtra("scr", item?.alertSubType)
                scheduleIntent.putExtra("chassyno", item?.chassisNo)
                scheduleIntent.putExtra("vehicleRegNo", item?.regNo)
                scheduleIntent.putExtra("modelno", item?.modelDescription)
                scheduleIntent.putExtra("model", item?.modelNo)
                scheduleIntent.putExtra("gvw", item?.gvw)
                scheduleIntent.putExtra("fuel", item?.fuelType)
                scheduleIntent.putExtra("vehicleInstallDate", vehicleInstallDate)
                scheduleIntent.putExtra("fertCode", item?.fertCode)
                scheduleIntent.putExtra("telematicsId", item?.telLiveId)
                scheduleIntent.putExtra("telematicsStartDate", startDateAlert)
                scheduleIntent.putExtra("telematicsEndDate", endDateAlert)
                // The cast requires the adapter's context to be a `UserAlertsActivity`, whose
                // `countvalue` is passed along.
                scheduleIntent.putExtra("countvalue",  (context as UserAlertsActivity).countvalue)
                context!!.startActivity(scheduleIntent)
            }
        } catch (e:Exception){

        }
    }

    override fun getItemCount(): Int {
        return if (filterList!=null){
            filterList!!.size
        }else{
            0
        }
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    fun getFilter(): Filter {
        return object : Filter() {
            /**
             * An empty query restores the full `list`. Any other query keeps the items whose regNo
             * contains the query, compared in lower case.
             */
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val query = charSequence.toString()
                val results = FilterResults()
                if (query.isEmpty()) {
                    results.values = this@UserAlertRenewalRcAdapter.list as MutableList<AlertsItem>?
                } else {
                    val filteredList= ArrayList<AlertsItem>()
                    for (i in list!!.indices){
                        // Items without a regNo do not match here.
                        if (list!![i].regNo?.lowercase(Locale.getDefault())?.contains(query.lowercase(Locale.getDefault())) == true){
                            filteredList.add(list!![i])
                        }
                    }
                    results.values = filteredList
                }
                return results
            }

            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                // The safe cast leaves `filterList` null when the result is not an `ArrayList`,
                // and then `getItemCount` reports 0.
                filterList = filterResults.values as? ArrayList<AlertsItem>
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Only records the mode. The ordering is applied on the next `sortList` call.
     */
    fun sortDataByTime(sortNo:Int=0) {
        sortByTime=sortNo
    }
    /**
     * Records the mode and redraws the current rows. The reordering itself happens in `sortList`.
     */
    fun sortDataByType(s: String="NA", sortNo:Int) {
        sortByTime=sortNo
        if (!s.equals("NA", ignoreCase = true) && !s.equals("All", ignoreCase = true)){
            val filteredList: List<AlertsItem> = list!!.filter { it!!.alertSubType ==s }
        }
        notifyDataSetChanged()
    }
    /**
     * Only `filterList` is replaced, so clearing a filter query later brings back the unsorted
     * `list`.
     */
    fun sortList(subList: List<AlertsItem>) {
        if(sortByTime==0){
            val sdf = SimpleDateFormat("HH:mm:ss dd-MM-yyyy", Locale.ENGLISH)
            // Each `alertDate` is converted by `formatUptime2` and then parsed with the `HH:mm:ss
            // dd-MM-yyyy` pattern, so the sort compares real timestamps rather than strings.
            filterList =  ArrayList(subList.sortedByDescending {  sdf.parse(formatUptime2(it?.alertDate)) })
        } else if(sortByTime==1){
            filterList =  subList.sortedBy { it!!.regNo }
        } else if(sortByTime==2){
            // empty model numbers sort first
            filterList =  subList.sortedBy { if(it!!.modelNo.isNullOrEmpty()) "" else it.modelNo }
        }else {
            filterList = subList
        }
        notifyDataSetChanged()
    }


    /**
     * Implemented by the host. It receives the clicked item and its current position in
     * `filterList`.
     */
    interface UserAlertRenewalInterface{
        fun renewalClick ( item: AlertsItem, position: Int)
    }

    /**
     * Any active filter or sort is dropped, because both lists now point to the new data.
     */
    fun refreshData(listAlert: List<AlertsItem>?){
        list=listAlert
        filterList=listAlert
        notifyDataSetChanged()
    }
    fun removeAllData() {
        // `filterList` must be non-null here. The old size is taken before clearing so the
        // range-removal notification covers every row that was shown. `list` is kept.
        val size: Int = this.filterList!!.size
        this.filterList = ArrayList()
        this.notifyItemRangeRemoved(0, size)
    }

}
