/*
 * Lists AlertLogResponse entries in a RecyclerView, one row each, showing a vehicle identifier,
 * the alert generation time and the alert subtype. Each bind fills the row from alertList and
 * attaches a click listener that reports the row's position to the host through
 * ClickedPositionInterface. refreshData can replace the list and always redraws every row.
 */
package `in`.here.volvo.android.alertDashboard.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.alertDashboard.model.AlertLogResponse

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AdapterAlertDashboardDrivingBeh(
    var context: Activity,
    var alertList: ArrayList<AlertLogResponse>,
    var clickedPosition: ClickedPositionInterface
):
    RecyclerView.Adapter<AdapterAlertDashboardDrivingBeh.ViewHolder>()
{
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_alert_dashboard, parent, false)
        )

    }

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        try {
            // Falls back to chassisNo when there is no registration, so such rows still show an
            // identifier.
            if (alertList[position].regNo.isNullOrEmpty()) {
                holder.bindItem(position).findViewById<TextView>(R.id.tvRegisNo).text =
                    alertList[position].chassisNo
            } else {
                holder.bindItem(position).findViewById<TextView>(R.id.tvRegisNo).text =
                    alertList[position].regNo
            }
                alertList[position].alertTime

                // The time has its own try, so an exception here leaves the time view as it was
                // but still lets the subtype and the click listener be set for this row.
                try {
                    val formattedTime =
                        convertTimestampToString(alertList[position].alertTime)
                    holder.bindItem(position).findViewById<TextView>(R.id.tvalertGenTime).text =
                        formattedTime
                }catch (e: Exception){

                }

                holder.bindItem(position).findViewById<TextView>(R.id.tvAlertType).text =
                    alertList[position].alertSubType

            // The listener captures the position at bind time, so after alertList changes the rows
            // must be rebound before taps report positions that match the new list.
            holder.itemView!!.setOnClickListener {
                try {
                    clickedPosition.onPositionClicked(position)
                } catch (e: Exception) {

                }
            }
        }catch (e: Exception){

        }
    }

    /**
     * Uses the device locale and time zone with a 12-hour clock, so 13:05 shows as "01:05 PM"; any
     * exception returns "Invalid Timestamp".
     */
    @SuppressLint("SimpleDateFormat")
    private fun convertTimestampToString(timestamp: Long): String {
        val formattedDate: String
        try {
            val format =
                SimpleDateFormat("MMMM dd, yyyy hh:mm a", Locale.getDefault()) // Date and time
            formattedDate = format.format(Date(timestamp)) // Convert to string

        } catch (e: Exception) {
            e.printStackTrace()
            return "Invalid Timestamp"
        }
        return formattedDate // Return the formatted date-time string
    }

    override fun getItemCount(): Int {
        return alertList.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindItem(position: Int): View {
            return itemView
        }

    }

    interface ClickedPositionInterface{
        fun onPositionClicked(position: Int)
    }

    /**
     * A null list keeps the current data, yet notifyDataSetChanged still rebinds every visible
     * row. A non-null list replaces the reference, so later edits to that same list object show
     * after the next notify.
     */
    fun refreshData(list: ArrayList<AlertLogResponse>?){

        if(list != null) {//if data is not null
            alertList = list
        }

        notifyDataSetChanged()
    }

}
