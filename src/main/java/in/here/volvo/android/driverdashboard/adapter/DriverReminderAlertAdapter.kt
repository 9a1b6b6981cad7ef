/*
 * Shows document reminder alerts in a RecyclerView, keeping the full data in list and the rows
 * actually shown in filterList. Each bind fills a card from filterList. It wires the delete button
 * to the caller's DriverAlertReminderInterface and the renew area to DriverAddDocumentActivity
 * with the document's details. Both Filter objects narrow list, by registration-number text or by
 * alert subtype, and hand the result to applySorting, which orders it by the mode in sortByTime,
 * stores it in filterList and redraws. refreshData replaces both lists without sorting, so a
 * filter or sortDataByTime has to run afterwards to get sorted rows.
 */
package `in`.here.volvo.android.driverdashboard.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Filter
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import de.hdodenhof.circleimageview.CircleImageView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.driverdashboard.activity.DriverAddDocumentActivity
import `in`.here.volvo.android.productivityservices.utils.AppHelperMethod
import `in`.here.volvo.android.userAlerts.model.usr_alerts.AlertsItem
import `in`.here.volvo.android.utils.SharedPreferenceUtils

import java.text.SimpleDateFormat

import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

class DriverReminderAlertAdapter(
    var context: Context?,
    var list: List<AlertsItem>?,
    var reminderInterface: DriverAlertReminderInterface
) : RecyclerView.Adapter<DriverReminderAlertAdapter.MyViewHolder>() {
    /**
     * Rows currently shown. This stays null until refreshData, a filter or a sort sets it, and
     * getItemCount reports zero meanwhile.
     */
    var filterList: List<AlertsItem>? = null
    /**
     * Sort mode read by applySorting: 0 orders by alert time, 1 by document number, and any other
     * value keeps the incoming order.
     */
    var sortByTime: Int = 0

    /**
     * Holds no view references, so every bind looks its views up again with findViewById.
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(context).inflate(R.layout.card_alert_all_t7, parent, false)
        )
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        setT1Data(holder, position)
    }

    private fun setT1Data(holder: RecyclerView.ViewHolder, position: Int) {
        val data: AlertsItem? =
            filterList!![position]
        try {
            // The delete listener is set first, so it stays in place even if a later step in this
            // block throws. The position passed is the one bound now, not re-read at click time.
            holder.itemView.findViewById<Button>(R.id.btn_delete).setOnClickListener { reminderInterface.reminderClick(filterList!![position], position) }
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvAlertTitleT7).text = AppHelperMethod.checkNullThenDash(data?.alertTitle)
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvTruckNoT7).text = AppHelperMethod.checkNullThenDash(data?.documentType)
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvTruckModelT7).text = AppHelperMethod.checkNullThenDash(data?.documentNumber)

            val url = SharedPreferenceUtils.getInstance(context).getString("profile", "")
            // The document image is loaded for every row; a missing URL clears the image.
            Glide.with(context!!).load(data?.documentUrl).into(holder.itemView.findViewById<CircleImageView>(R.id.driver_iv))

            // alertDate must match the pattern yyyyMMddHHmmss. If it does not, or data is null,
            // the exception lands in the catch below.
            val date = AppHelperMethod.checkNullThenDash(data!!.alertDate)
            val formatter = DateTimeFormatter.ofPattern("yyyyMMddHHmmss")
            val time = LocalDateTime.parse(date, formatter)
            // Month and day are not zero-padded, so day 5 of month 3 gives 5-3- plus the year
            // here, and the year plus -3-5 on the next line.
            val docDate= time.dayOfMonth.toString()+"-"+ time.monthValue.toString()+"-"+time.year.toString()
            val docDate1 = time.year.toString()+"-"+ time.monthValue.toString()+"-"+time.dayOfMonth.toString()
            holder.itemView.findViewById<RelativeLayout>(R.id.actionRenewT7).setOnClickListener {
                val intent = Intent(context, DriverAddDocumentActivity::class.java)
                intent.putExtra("scr", "edit")
                intent.putExtra("back", "alert")
                intent.putExtra("personDocumentId", data.personDocumentId)
                intent.putExtra("docImage", data.documentUrl)
                intent.putExtra("docType", data.documentType)
                intent.putExtra("docNo", data.documentNumber)
                intent.putExtra("docexpiry", docDate)
                intent.putExtra("docexpiry1", docDate1)
                context!!.startActivity(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Clearing the renew listener keeps a recycled row from opening the previous row's
            // document after this row's date failed to parse.
            holder.itemView.findViewById<RelativeLayout>(R.id.actionRenewT7).setOnClickListener(null)
        }
    }

    override fun getItemCount(): Int {
        return filterList?.size ?: 0
    }

    /**
     * JvmName keeps this getter from clashing with getFilter() on the JVM. Each read builds a new
     * Filter object.
     */
    @get:JvmName("filterProp") val filter: Filter get() = getFilter()
    fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Filter runs this off the main thread; it builds a result list, and publishResults
             * sorts it into filterList.
             */
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val query = charSequence.toString()
                var resultList: List<AlertsItem>? = null
                if (query.isEmpty()) {
                    resultList = list as MutableList<AlertsItem>? // setting the list to full array if the query is empty
                } else {
                    val filteredList = java.util.ArrayList<AlertsItem>() // getting the filtered array from the initial list
                    for (i in list!!.indices) {
                        // The match is a case-insensitive substring test on regNo, so the query ab
                        // keeps an item whose regNo is XAB12.
                        if (list!![i].regNo!!.toString().toLowerCase().contains(query.toLowerCase())) {
                            filteredList.add(list!![i])
                        }
                    }
                    resultList = filteredList // setting the list to filtered after updating
                }
                val results = FilterResults()
                results.values = resultList
                return results
            }

            /**
             * Runs on the main thread. The result goes through applySorting, which sets filterList
             * and calls notifyDataSetChanged.
             */
            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                var values = filterResults.values
                values = values as? ArrayList<AlertsItem>
                applySorting(values)
            }
        }
    }

    @get:JvmName("filterByTypeProp") val filterByType: Filter get() = getFilterByType()
    fun getFilterByType(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val query = charSequence.toString()
                // Unlike the search filter, this one writes filterList while still filtering, and
                // publishResults then replaces it with the sorted copy.
                if (query.isEmpty()) {
                    filterList = list as MutableList<AlertsItem>? // setting the list to full array if the query is empty
                } else {
                    if (query == "All") {
                        filterList = list as MutableList<AlertsItem>?
                    } else {
                        val filteredList = java.util.ArrayList<AlertsItem>() // getting the filtered array from the initial list
                        for (i in list!!.indices) {
                            // The subtype must equal the query exactly, including case.
                            if (list!![i].alertSubType?.toString() == query) {
                                filteredList.add(list!![i])
                            }
                        }
                        filterList = filteredList // setting the list to filtered after updating
                    }
                }
                val results = FilterResults()
                results.values = filterList
                return results
            }

            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                var values = filterResults.values
                values = values as? ArrayList<AlertsItem>
                applySorting(values)
            }
        }
    }

    fun sortDataByTime(sortByTime: Int = 0){
        this.sortByTime = sortByTime
        // Sorts the whole source list, so any subset left by a filter is replaced by all items.
        // list must not be null here.
        applySorting(list!!)
    }

    fun applySorting(values: List<AlertsItem>?) {
        when (sortByTime) {
            0 -> {
                // The pattern has to match the text formatUptime returns, or parse throws.
                val sdf = SimpleDateFormat("HH:mm:ss dd-MM-yyyy")
                this.filterList =
                    values!!.sortedByDescending {
                        sdf.parse(
                            AppHelperMethod.formatUptime(
                                it.alertDate
                            )
                        )
                    }.toMutableList().asReversed()
            }
            1 -> {
                // Ascending order of documentNumber.
                this.filterList = values!!.sortedBy { it.documentNumber }
            }
            else -> {
                this.filterList = values
            }
        }
        notifyDataSetChanged()
    }

    fun refreshData(list: List<AlertsItem>?) {
        // Both lists now point at the same new data, unsorted, and any earlier filter or sort is
        // dropped.
        this.list = list
        this.filterList = list
        notifyDataSetChanged()
    }

    /**
     * Callback for the delete button, given the bound item and its position at bind time.
     */
    interface DriverAlertReminderInterface {
        fun reminderClick(item: AlertsItem?, position: Int)
    }
}
