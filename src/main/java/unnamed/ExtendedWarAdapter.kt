/*
 * Binds each warranty record to a recycler row showing the vehicle identifier, model and
 * certificate number, and opens a detail screen carrying the record as JSON when the row's
 * view-detail text is tapped. The list can be swapped through refreshData, which redraws every
 * row. Two helpers format dates: one counts whole days from today to a given date, the other turns
 * a compact timestamp into day/month/year text.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson

import `in`.here.volvo.android.R
import `in`.here.volvo.android.mySubcription.activity.ExtendedDetailActivity
import `in`.here.volvo.android.mySubcription.model.Warnty.WarrantyStatusDetail
import `in`.here.volvo.android.utils.DateTimeUtils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

class ExtendedWarAdapter(
    var context: Context,
    var mToggleState: Boolean,
    var alertList: ArrayList<WarrantyStatusDetail>,
    var clickedPosition: EicherLiveInterface
) :
    RecyclerView.Adapter<ExtendedWarAdapter.ViewHolder>() {
    /**
     * Inflates with attachToRoot false so the RecyclerView adds the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.row_eicher_extended_items, parent, false)
        return ViewHolder(view)
    }

    /**
     * Replaces the list reference rather than copying it, so later changes to the passed list show
     * on the next bind.
     */
    fun refreshData(list: ArrayList<WarrantyStatusDetail>) {
        this.alertList = list
        notifyDataSetChanged();
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            // Any exception while binding is swallowed, so a failing row keeps whatever text its
            // recycled holder last showed.
            if (alertList != null) {
                if (alertList!!.size > 0) {
                    // Shows the registration number, or the chassis number when the registration
                    // is null or empty.
                    if (!alertList!![position]?.regNo.isNullOrEmpty()) {
                        holder.vehiclenumber.text = alertList!![position]?.regNo
                    } else {
                        holder.vehiclenumber.text = alertList!![position]?.chassisNo
                    }

                    if (alertList!![position]?.model.isNullOrEmpty()) {
                        holder.tvSubscriptionDate.text = "-"
                    } else {
                        holder.tvSubscriptionDate.text = alertList!![position]?.model
                    }

                    if (alertList!![position]?.certificateNo.isNullOrEmpty()) {
                        holder.tvDaysLeft.text = "-"
                    } else {
                        holder.tvDaysLeft.text = alertList!![position]?.certificateNo
                    }

                    // A new listener is set on every bind, replacing the one from the holder's
                    // previous position.
                    holder?.viewdetail?.setOnClickListener {
                        val gson = Gson()
                        // The whole record is serialized with Gson and passed under the
                        // "dataObject" extra, so the detail activity must read that key and parse
                        // the same type.
                        val jsonText: String = gson.toJson(alertList!![position])
                        val i = Intent(context, ExtendedDetailActivity::class.java)
                        i.putExtra("dataObject", jsonText)
                        context.startActivity(i)
                    }
                }
            }
        } catch (e: Exception) {

        }


    }

    override fun getItemCount(): Int {
        return if (alertList != null) alertList!!.size else 0
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var vehiclenumber: TextView
        var tvSubscriptionDate: TextView
        var tvDaysLeft: TextView
        var tvDaysRenewal: TextView
        var viewdetail: TextView


        init {
            vehiclenumber = itemView.findViewById<TextView>(R.id.eicherlivetvRegisNo)
            tvSubscriptionDate = itemView.findViewById<TextView>(R.id.tvSubscriptionDate)
            tvDaysLeft = itemView.findViewById<TextView>(R.id.tvDaysLeft)
            tvDaysRenewal = itemView.findViewById<TextView>(R.id.tvDaysRenewal)
            viewdetail = itemView.findViewById<TextView>(R.id.eicherlivetvViewDetail)
        }
    }

    interface EicherLiveInterface {
        fun onPositionClicked(position: Int)
    }

    /**
     * The formatted date must parse as yyyy-MM-dd, otherwise the catch leaves the result as "-".
     */
    fun printDifference(alertDate: String): String {
        val dateNews: String = DateTimeUtils.getFormattedDateForPayment(alertDate, context)
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        val date = SimpleDateFormat("yyyy-MM-dd")
        val current_date: String = date.format(Date())
        var days: String = "-"
        try {
            // Today is formatted and reparsed so both dates sit at midnight and only whole days
            // differ.
            val d1 = dateFormat.parse(current_date)
            val d2 = dateFormat.parse(dateNews)
            //in milliseconds
            val diff = d2.time - d1.time
            // Integer division truncates, so a date ten days ahead gives 864000000 ms / 86400000 =
            // 10, returned as "10 days " with a trailing space; past dates give negative counts.
            val diffDays = diff / (24 * 60 * 60 * 1000)
            days = "$diffDays" + " " + "days "

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return days
    }

    /**
     * Expects a 14-digit year-month-day-hour-minute-second string and returns only the
     * day/month/year part.
     */
    fun parseDateChange(s: String?): String? {
        try {
            val sdf: SimpleDateFormat = SimpleDateFormat("yyyyMMddHHmmss")
            val formatter: SimpleDateFormat = SimpleDateFormat("dd/MM/yyyy")
            var formattedDate: String? = null
            try {
                formattedDate = formatter.format(sdf.parse(s))
                return formattedDate
            } catch (e: ParseException) {
                // A ParseException leaves formattedDate null, so unparseable text returns null
                // rather than "-".
                e.printStackTrace()
            }
            return formattedDate
        } catch (e: Exception) {
            // Any other exception, such as the NullPointerException that SimpleDateFormat.parse
            // throws for a null string, returns "-".
            return "-"
        }

    }
}
