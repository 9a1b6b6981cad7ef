/*
 * Binds alert log entries to item_alert_dashboard rows, with the same row layout and behaviour as
 * the geofence alert adapter. Each row shows the registration number, falling back to the chassis
 * number when it is null or empty, together with the formatted alert time and the alert subtype. A
 * tap passes the row's bind-time position to ClickedPositionInterface. getItemCount and
 * onBindViewHolder read alertList, and refreshData replaces it before redrawing every row.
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

class AdapterAlertPredictiveUptime(
    var context: Activity,
    var alertList: ArrayList<AlertLogResponse>,
    var clickedPosition: ClickedPositionInterface
) : RecyclerView.Adapter<AdapterAlertPredictiveUptime.ViewHolder>() {

    /**
     * bindItem returns itemView regardless of position, so row views are found by id on each bind.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindItem(position: Int): View = itemView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterAlertPredictiveUptime.ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_alert_dashboard, parent, false)
        )
    }

    interface ClickedPositionInterface {
        fun onPositionClicked(position: Int)

    }

    /**
     * Any exception while filling the row stops the remaining updates for that row and is dropped.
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
            holder.bindItem(position).findViewById<TextView>(R.id.tvAlertType).text = alertList[position].alertSubType

            // The captured position is refreshed whenever notifyDataSetChanged rebinds the row.
            holder.itemView.setOnClickListener {
                try {
                    clickedPosition.onPositionClicked(position)
                } catch (e: Exception) {
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun getItemCount(): Int {
        return alertList.size
    }

    /**
     * Here the list swap and redraw are wrapped in a try, and an exception is silently dropped. A
     * null argument leaves alertList unchanged but still triggers a full redraw.
     */
    fun refreshData(list: java.util.ArrayList<AlertLogResponse>?) {
        try {
            if (list != null) {
                alertList = list
            }
            this.notifyDataSetChanged()
        }catch (e:Exception){}
    }

    /**
     * Reads the value as epoch milliseconds through Date(long) and formats it with the 12-hour
     * pattern in the default locale and time zone. For example, 0 in a UTC zone with an English
     * locale yields January 01, 1970 12:00 AM. If anything throws, it returns the text Invalid
     * Timestamp.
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
