/*
 * Shows renewal alerts as cards in a RecyclerView, and opens SoftOfferActivity with the chosen
 * vehicle's data when a card's RENEW action is tapped. The full data lives in list, while
 * filterList holds what is actually displayed; getItemCount reads only filterList. The text
 * filter, sortDataByTime and sortListBy each rebuild filterList from list and then redraw the
 * whole set. Binding turns the alert and start dates from yyyyMMddHHmmss into
 * yyyy-MM-dd'T'HH:mm:ss before handing them to the activity.
 */
package `in`.here.volvo.android.userAlerts.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.productivityservices.utils.AppHelperMethod
import `in`.here.volvo.android.softoffers.SoftOfferActivity
import `in`.here.volvo.android.userAlerts.model.usr_alerts.AlertsItem

import java.text.SimpleDateFormat

class AlertRenewalRcAdapter(
    var context: Context?, var list: List<AlertsItem>?,
) : RecyclerView.Adapter<AlertRenewalRcAdapter.MyViewHolder>() {
    /**
     * Rows currently displayed; starts null, so the adapter shows zero rows until something
     * assigns it.
     */
    var filterList: List<AlertsItem>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.card_new_renewal, parent, false)
        return MyViewHolder(view)
    }

    @SuppressLint("SetTextI18n", "SimpleDateFormat")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Position indexes filterList, not list, so positions match the filtered or sorted order.
        val item = filterList!![position]

        try {
            holder.tvBookServT5.text = "RENEW"
            holder.tvAlertTitleT5.text = AppHelperMethod.checkNullThenDash(item?.alertTitle)
            // Uses the chassis number when the registration number is null or empty.
            if (item?.regNo.isNullOrEmpty()) {
                holder.tvTruckNoT5.text = AppHelperMethod.checkNullThenDash(item?.chassisNo)
            } else {
                holder.tvTruckNoT5.text = AppHelperMethod.checkNullThenDash(item?.regNo)
            }

            if (item?.driverName.isNullOrEmpty()) {
                holder.tvDriverNameT5.text =
                    context?.resources?.getString(R.string.no_pilot_assigned).toString()
            } else {
                holder.tvDriverNameT5.text = AppHelperMethod.checkNullThenDash(item?.driverName)
            }

            if (item?.modelNo.isNullOrEmpty()) {
                holder.tvTruckModelT5.text = context?.resources?.getString(R.string.no_model).toString()
            } else {
                holder.tvTruckModelT5.text = AppHelperMethod.checkNullThenDash(item?.modelNo)
            }

        } catch (e: Exception) {

        }

        // Passed on as vehicleInstallDate; a missing invoice date becomes an empty string.
        var vehicleInstallDate = if (item?.invoiceDate.isNullOrEmpty()) {
            ""
        } else {
            item?.invoiceDate
        }

        var telematicsEndDate = ""
        var telematicsStartDate = ""

        if (item?.alertDate.isNullOrEmpty()) {
            telematicsEndDate = ""
        } else {
            // Turns a 14-digit yyyyMMddHHmmss value into the yyyy-MM-dd'T'HH:mm:ss form, with no
            // time zone, for the telematicsEndDate extra.
            val originalString = AppHelperMethod.checkNullThenDash(item?.alertDate)
            val parser = SimpleDateFormat("yyyyMMddHHmmss")
            val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            val formattedDate = formatter.format(parser.parse(originalString).time)
            telematicsEndDate = formattedDate
        }

        if (item?.startDate.isNullOrEmpty()) {
            telematicsStartDate = ""
        } else {
            // A start date that already contains "T" is taken as already formatted and passed on
            // unchanged; otherwise it is converted the same way as alertDate.
            if (!item?.startDate!!.contains("T")) {
                val originalString = AppHelperMethod.checkNullThenDash(item?.startDate)
                val parser = SimpleDateFormat("yyyyMMddHHmmss")
                val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                val formattedDate = formatter.format(parser.parse(originalString).time)
                telematicsStartDate = formattedDate
            } else {
                telematicsStartDate = item?.startDate.toString()
            }

        }

        // The alert subtype is sent as the "scr" extra; when it is empty the tap shows a toast
        // instead of opening the activity.
        var scr = if (item?.alertSubType.isNullOrEmpty()) {
            ""
        } else {
            item?.alertSubType
        }


        // The listener is set again on every bind, so a recycled holder always captures the values
        // of the item it currently shows.
        holder.actionBookServT5.setOnClickListener {
            if (scr.isNullOrEmpty()) {
                Toast.makeText(context, context?.resources?.getString(R.string.response_is_not_correct_from_server).toString(), Toast.LENGTH_SHORT).show()
            } else {
                val intent = Intent(context, SoftOfferActivity::class.java)
                intent.apply {
                    putExtra("scr",scr)
                    putExtra("chassyno", item?.chassisNo)
                    putExtra("vehicleRegNo", item?.regNo)
                    putExtra("modelno",item?.modelDescription)
                    putExtra("model", item?.modelNo)
                    putExtra("gvw", item?.gvw)
                    putExtra("fuel", item?.fuelType)
                    putExtra("vehicleInstallDate",vehicleInstallDate)
                    putExtra("fertCode", item?.fertCode)
                    putExtra("telematicsId", item?.telLiveId)
                    putExtra("telematicsStartDate",telematicsStartDate)
                    putExtra("telematicsEndDate", telematicsEndDate)
                }
                context!!.startActivity(intent)
            }
        }



    }

    override fun getItemCount(): Int {
        // A null filterList counts as zero items.
        return filterList?.size ?: 0
    }

    val filter: Filter
        get() = object : Filter() {
            // An empty query returns the full list; any other query keeps items whose regNo
            // contains it, ignoring case. Items with a null regNo never match.
            protected override fun performFiltering(charSequence: CharSequence): FilterResults {
                val charString = charSequence.toString()
                var results: List<AlertsItem>? = null
                if (charString.isEmpty()) {
                    results = list as MutableList<AlertsItem>?
                } else {
                    val filteredList: MutableList<AlertsItem> = ArrayList()
                    for (item in list!!) {
                        if (item!!.regNo?.toString()?.lowercase()?.contains(charString.lowercase()) == true) {
                            filteredList.add(item!!)
                        }
                    }
                    results = filteredList
                }
                val filterResults = FilterResults()
                filterResults.values = results
                return filterResults
            }

            protected override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                // The result replaces the displayed rows; the unfiltered list is left as it is.
                filterList = filterResults.values as? ArrayList<AlertsItem>

                notifyDataSetChanged()
            }
        }

    /**
     * Sorts the list by alert time, vehicle number or model
     * **/
    fun sortDataByTime(timeType: Int = 0) {
        // Every case starts from the full list, so it drops any filter applied earlier. Case 0
        // converts each alertDate with formatUptime, parses it as HH:mm:ss dd-MM-yyyy and puts the
        // newest first. Cases 1 and 2 sort ascending by regNo or modelNo, with nulls first. Any
        // other value shows the list in its original order.
        when (timeType) {
            0 -> { // recent to oldest time
                val sdf = SimpleDateFormat("HH:mm:ss dd-MM-yyyy")
                filterList = list!!.sortedByDescending {
                    sdf.parse(AppHelperMethod.formatUptime(it?.alertDate))
                }
            }

            1 -> {  // sort by vehicle no
                filterList = list!!.sortedWith(
                    compareBy { it.regNo }
                )
            }

            2 -> { // sort by model
                filterList = list!!.sortedWith(
                    compareBy { it.modelNo }
                )
            }
            else -> {
                filterList = list
            }
        }
        // Redraws every row because the whole filterList object was replaced.
        notifyDataSetChanged()
    }

    /*** Filters the list by alert date **/
    fun sortListBy(type: String, s: String = "NA") {
        // With type "date" (any case), keeps only items whose alertDate, minus its last six
        // characters, equals s. For a 14-character yyyyMMddHHmmss value that leaves the
        // 8-character yyyyMMdd part. Any other type shows the whole list again.
        when {
            type.equals("date", true) -> {
                filterList = list!!.filter {
                    it.alertDate!!.substring(0, (it.alertDate!!.length - 6)) == s
                }
            }

            else -> {
                filterList = list!!
            }
        }
        notifyDataSetChanged()
    }


    /**
     * Looks up the card's views once per holder so that binding does not search the layout again.
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvAlertTitleT5 = itemView.findViewById<TextView>(R.id.tvAlertTitleT5)
        val tvTruckNoT5 = itemView.findViewById<TextView>(R.id.tvTruckNoT5)
        val tvTruckModelT5 = itemView.findViewById<TextView>(R.id.tvTruckModelT5)
        val tvDriverNameT5 = itemView.findViewById<TextView>(R.id.tvDriverNameT5)
        val tvFreeLabelT5 = itemView.findViewById<TextView>(R.id.tvFreeLabelT5)
        val ivTruckT5 = itemView.findViewById<ImageView>(R.id.ivTruckT5)
        val actionBookServT5 = itemView.findViewById<RelativeLayout>(R.id.actionBookServT5)
        val tvBookServT5 = itemView.findViewById<TextView>(R.id.tvBookServT5)
    }

}
