/*
 * Shows alert log entries as rows of item_alert_dashboard in a RecyclerView and reports taps by
 * position. Each row shows the registration number, or the chassis number when that is null or
 * empty. It also shows the alert time, formatted by convertTimestampToString, and the alert
 * subtype. getItemCount and onBindViewHolder both read alertList, and refreshData swaps that list
 * and then calls notifyDataSetChanged so every visible row is bound again.
 */
package `in`.here.volvo.android.alertDashboard.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.alertDashboard.model.AlertLogResponse

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

class AdapterAlertGeofence(
    var context: Activity,
    var alertList: ArrayList<AlertLogResponse>,
    var clickedPosition: ClickedPositionInterface
) : RecyclerView.Adapter<AdapterAlertGeofence.ViewHolder>() {

    /**
     * Holds only the inflated row. bindItem ignores its position argument and returns itemView, so
     * each bind looks views up again with findViewById.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindItem(position: Int): View = itemView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterAlertGeofence.ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_alert_dashboard, parent, false)
        )
    }

    interface ClickedPositionInterface {
        fun onPositionClicked(position: Int)

    }

    /**
     * An exception in any step skips the rest of this row's updates and is not rethrown.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            if (alertList[position].regNo.isNullOrEmpty()){
                holder.bindItem(position).findViewById<TextView>(R.id.tvRegisNo).text=alertList[position].chassisNo
            }else{
                holder.bindItem(position).findViewById<TextView>(R.id.tvRegisNo).text=alertList[position].regNo
            }


            val originalTime = alertList[position].alertTime
            var formattedTime = convertTimestampToString(originalTime)
            holder.bindItem(position).findViewById<TextView>(R.id.tvalertGenTime).text = formattedTime
            holder.bindItem(position).findViewById<TextView>(R.id.tvAlertType).text =
                alertList[position].alertSubType

            // The listener captures the position given at this bind. Each notifyDataSetChanged
            // rebinds the rows, so listeners are set again with positions from the new list.
            holder.itemView.setOnClickListener {
                try {
                    clickedPosition.onPositionClicked(position)
                }catch (e:Exception){}

            }
        } catch (e: Exception) {
        }
    }

    override fun getItemCount(): Int {
        return alertList.size
    }

    fun refreshData(list: java.util.ArrayList<AlertLogResponse>?) {
        // A null list keeps the current data, but the rows are still redrawn.
        if (list != null) {
            alertList = list
        }
        this.notifyDataSetChanged()
    }

    /**
     * Treats the timestamp as milliseconds since the epoch and formats it in the default locale
     * and time zone. For example, 0 in a UTC zone with an English locale gives January 01, 1970
     * 12:00 AM.
     */
    fun convertTimestampToString(timestamp: Long): String {
        try {
            // Create a SimpleDateFormat object with the desired output format
            val sdf = SimpleDateFormat("MMMM dd, yyyy hh:mm a", Locale.getDefault())

            // Convert the timestamp to Date
            val date = Date(timestamp)

            // Format the date using the SimpleDateFormat object
            return sdf.format(date)
        } catch (e: Exception) {
            e.printStackTrace()
            return "Invalid Timestamp"
        }
    }
}
