/*
 * Shows vehicle service alerts in a RecyclerView and lets the user delete an alert or start
 * booking a service for its vehicle. Each row is filled from `filterList`, which starts as the
 * constructor `list` and is later replaced by the search filter, `refreshData` or `removeAllData`.
 * The search filter always matches against the constructor `list`. Delete taps go back to the host
 * through `AlertServiceInterface`. Book-service taps open `BookServiceActivity` with the alert's
 * vehicle, driver and dealer fields as intent extras.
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
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import `in`.here.volvo.android.R
import `in`.here.volvo.android.bookservice.BookServiceActivity
import `in`.here.volvo.android.productivityservices.utils.AppHelperMethod
import `in`.here.volvo.android.userAlerts.activity.UserAlertsActivity
import `in`.here.volvo.android.userAlerts.model.usr_alerts.AlertsItem
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

class AlertServiceRcAdapter(
    var context: Context?,
    var list: List<AlertsItem>,
    var alertServiceInterface: AlertServiceInterface
) : RecyclerView.Adapter<AlertServiceRcAdapter.MyViewHolder>() {

    var shortByTime: Int = 0
    /**
     * Overwritten on every bind, so it holds the service type description of the row bound most
     * recently, not of any chosen row.
     */
    var serviceType = ""
    /**
     * The list actually on screen: `getItemCount` and `onBindViewHolder` both index into it, so it
     * must stay in step with the notify calls made after it changes.
     */
    var filterList: List<AlertsItem>? = list
    var filterList2: List<AlertsItem>? = list


    /**
     * The holder keeps no view references, so every bind looks up each child view again by id.
     */
    inner class MyViewHolder(itemView: View) : ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        var view = LayoutInflater.from(context).inflate(R.layout.card_alert_all_t2, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // `position` indexes `filterList`, not `list`, so after a search it refers to the filtered
        // rows.
        var item = filterList!![position]

        var alertTitleT2: TextView =
            holder.itemView.findViewById<TextView>(R.id.tvAlertTitleT2) as TextView
        var truckNoT2: TextView =
            holder.itemView.findViewById<TextView>(R.id.tvTruckNoT2) as TextView
        var truckModelT2: TextView =
            holder.itemView.findViewById<TextView>(R.id.tvTruckModelT2) as TextView
        var driverNameT2: TextView =
            holder.itemView.findViewById<TextView>(R.id.tvDriverNameT2) as TextView
        var timeT2: TextView = holder.itemView.findViewById<TextView>(R.id.tvTimeT2) as TextView
        var km: TextView =
            holder.itemView.findViewById<TextView>(R.id.tvDistanceInKmsT2) as TextView
        var actionBookService: RelativeLayout =
            holder.itemView.findViewById<RelativeLayout>(R.id.actionBookServT2) as RelativeLayout

        holder.itemView.findViewById<Button>(R.id.btn_delete).setOnClickListener {
            // `adapterPosition` is the holder's current place, which may differ from the bound
            // `position` after other rows moved, and is -1 while the row is being removed; the
            // range check keeps such taps from reaching the callback.
            holder.adapterPosition.let { p -> if (p in 0 until (filterList?.size ?: 0)) alertServiceInterface.alertServiceClick(filterList!![p], p) }
        }

        alertTitleT2.text = AppHelperMethod.checkNullThenDash(item?.alertTitle)
        // Registration number is preferred; with none, the chassis number is shown instead.
        if (item?.regNo.isNullOrEmpty()) {
            truckNoT2.text = AppHelperMethod.checkNullThenDash(item?.chassisNo)
        } else {
            truckNoT2.text = AppHelperMethod.checkNullThenDash(item?.regNo)
        }
        var tvFreeLabel = holder.itemView.findViewById<TextView>(R.id.tvFreeLabelT2) as TextView
        tvFreeLabel.text = item?.serviceTypeDescription
        if (item?.modelNo.isNullOrEmpty()) {
            truckModelT2.text = context!!.resources.getString(R.string.no_model)
        } else {
            truckModelT2.text = AppHelperMethod.checkNullThenDash(item?.modelNo)
        }
        if (item?.driverName.isNullOrEmpty()) {
            driverNameT2.text = context!!.resources.getString(R.string.no_pilot_assigned)
        } else {
            driverNameT2.text = AppHelperMethod.checkNullThenDash(item?.driverName)
        }
        // With no service date, the date view shows the null placeholder.
        if (item?.lastServiceDate != null) {
            val serviceDate = AppHelperMethod.checkNullThenDash(item?.lastServiceDate)

            // `lastServiceDate` must be a 14-digit year-month-day-hour-minute-second stamp. It is
            // shown as day, short English month name and four-digit year. Text in any other form
            // makes `parse` throw `ParseException`, which is not caught here.
            val dateFormatOld1 = SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH)
            val dateFormatNew1 = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)


            timeT2.text = dateFormatNew1.format(dateFormatOld1.parse(serviceDate).time)
        } else {
            timeT2.text = AppHelperMethod.checkNullThenDash(item?.lastServiceDate)
        }
        // The `kms` string resource is always appended, so a null odometer shows the null
        // placeholder followed by the unit.
        km.text = AppHelperMethod.checkNullThenDash(item?.lastServiceOdometer) + context!!.getString(
            R.string.kms
        )
        serviceType = item!!.serviceTypeDescription.toString()

        // The listener captures this bind's `item`, so a tap acts on the alert bound here even if
        // the list has since changed.
        actionBookService.setOnClickListener {
            var context = context!!
            // Never reassigned, so the `lastDate` extra is always sent as an empty string.
            var dateServiceStr = ""

            // A chassis number is required to book; without one only a toast is shown and no
            // screen opens.
            if (!item.chassisNo.isNullOrEmpty()) {
                var scheduledServiceIntent = Intent(context, BookServiceActivity::class.java)
                scheduledServiceIntent.putExtra("chassyNo", item.chassisNo)
                scheduledServiceIntent.putExtra(
                    "vehicleRegNo",
                    AppHelperMethod.checkNullThenEmpty(item.regNo)
                )
                scheduledServiceIntent.putExtra(
                    "driverMobile",
                    AppHelperMethod.checkNullThenEmpty(item.driverMobNo)
                )
                scheduledServiceIntent.putExtra(
                    "driverName",
                    AppHelperMethod.checkNullThenEmpty(item.driverName)
                )
                // Fixed extras that tell `BookServiceActivity` it is booking a scheduled service
                // from the alerts screen.
                scheduledServiceIntent.putExtra("serviceTypeBook", "book")
                scheduledServiceIntent.putExtra("scr", "alerts")
                scheduledServiceIntent.putExtra("actualrun", "")
                scheduledServiceIntent.putExtra("toggle", "schedule")
                scheduledServiceIntent.putExtra(
                    "serviceType",
                    AppHelperMethod.checkNullThenEmpty(item.alertTitle)
                )
                scheduledServiceIntent.putExtra(
                    "hasTelematicsDevice",
                    AppHelperMethod.checkNullThenEmpty(item.hasTelematicsDevice)
                )
                scheduledServiceIntent.putExtra(
                    "hasTelematicsSubscriptionActive",
                    AppHelperMethod.checkNullThenEmpty(item.hasTelematicsSubscriptionActive)
                )
                scheduledServiceIntent.putExtra(
                    "odometer",
                    AppHelperMethod.checkNullThenEmpty(item.lastServiceOdometer)
                )
                scheduledServiceIntent.putExtra(
                    "lastDate",
                    AppHelperMethod.checkNullThenEmpty(dateServiceStr)
                )
                scheduledServiceIntent.putExtra(
                    "predicteddate",
                    AppHelperMethod.checkNullThenEmpty(item.serviceDueDate)
                )
                scheduledServiceIntent.putExtra(
                    "modelNo",
                    AppHelperMethod.checkNullThenEmpty(item.modelNo)
                )
                // A null `dealer` sends the dealer fields as empty strings.
                scheduledServiceIntent.putExtra(
                    "serviceCode",
                    AppHelperMethod.checkNullThenEmpty(item.dealer?.dealerCode)
                )
                scheduledServiceIntent.putExtra(
                    "servicemob",
                    AppHelperMethod.checkNullThenEmpty(item.dealer?.contactNo)
                )
                scheduledServiceIntent.putExtra(
                    "serviceName",
                    AppHelperMethod.checkNullThenEmpty(item.dealer?.dealerName)
                )
                // Casting `context` to `UserAlertsActivity` means the adapter must be hosted by
                // that activity; any other context throws `ClassCastException` when the button is
                // tapped.
                scheduledServiceIntent.putExtra(
                    "countvalue",
                    AppHelperMethod.checkNullThenEmpty(
                        "" + (context as UserAlertsActivity).countvalue
                    )
                )
                scheduledServiceIntent.putExtra(
                    "adress",
                    AppHelperMethod.checkNullThenEmpty(item.dealer?.address)
                )

                context.startActivity(scheduledServiceIntent)
            } else {
                Toast.makeText(
                    context,
                    context.resources.getString(R.string.chassis_number_isempty),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }


    }

    /**
     * A null `filterList` counts as zero rows.
     */
    override fun getItemCount(): Int {
        return filterList?.size?:0
    }

    /**
     * The property getter and the `getFilter()` function would both compile to a JVM method
     * `getFilter`; renaming the getter to `filterProp` avoids the clash.
     */
    @get:JvmName("filterProp") val filter: Filter get() = getFilter()!!
    fun getFilter(): Filter? {
        return object : Filter() {
            /**
             * `Filter` runs this off the main thread, so it only reads `list` and builds a new
             * result list, leaving the displayed list untouched.
             */
            override fun performFiltering(charSequence: CharSequence): FilterResults? {
                val charString: String = charSequence.toString()
                val results: List<AlertsItem>
                // An empty query restores the full constructor `list`, not whatever `refreshData`
                // last supplied.
                if (charString.isEmpty()) {
                    results = list
                } else {
                    val filteredList = ArrayList<AlertsItem>()
                    for (i in list.indices) {
                        // Matching is a case-insensitive substring test on registration or model
                        // number. A null `regNo` or `modelNo` simply does not match.
                        if (((list[i].regNo?.toString()
                                ?.lowercase(Locale.getDefault())?.contains(charString.lowercase(Locale.getDefault())) == true) ||
                                (list[i].modelNo?.toString()
                                    ?.lowercase(Locale.getDefault())?.contains(charString.lowercase(Locale.getDefault())) == true))
                        ) {
                            filteredList.add(list[i])
                        }
                    }

                    // For example, the query "ab" keeps an alert with `regNo` "XAB12" and drops
                    // one whose registration and model number lack "ab" in any case.
                    results = filteredList
                }
                val filterResults = FilterResults()
                filterResults.values = results
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {

                // Runs on the main thread after `performFiltering`; the result replaces the
                // displayed list and the whole list is redrawn.
                filterList = filterResults.values as? ArrayList<AlertsItem>
                notifyDataSetChanged()
            }
        }
    }

    fun sortDataByTime(shortByTime: Int = 0) {
    }

    /**
     * Replaces the displayed list and redraws everything. `list` is left as it was, so a later
     * search still filters the constructor data.
     */
    fun refreshData(list2: List<AlertsItem>) {
        filterList = list2
        filterList2 = list2
        notifyDataSetChanged()
    }

    fun removeAllData() {
        // The old size is read before the list is replaced because `notifyItemRangeRemoved` needs
        // the count that was on screen; with 5 rows it reports positions 0 to 4 removed.
        val size = filterList!!.size
        filterList = ArrayList<AlertsItem>()
        notifyItemRangeRemoved(0, size)
    }

    /**
     * Implemented by the host; it receives the tapped alert and its current position in
     * `filterList` when a row's delete button is pressed.
     */
    interface AlertServiceInterface {
        fun alertServiceClick(alertsItem: AlertsItem?, position: Int)
    }

}
