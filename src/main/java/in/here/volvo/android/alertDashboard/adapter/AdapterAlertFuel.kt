/*
 * Lists AlertLogResponse entries in the same row layout and with the same fields as
 * AdapterAlertDashboardDrivingBeh: identifier, formatted alert time and subtype. A tap on a row
 * reports its bind-time position through ClickedPositionInterface, and refreshData swaps the list
 * and redraws all rows. Here the time formatter is public and is not wrapped in its own try during
 * binding.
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

class AdapterAlertFuel (
    var context: Activity,
    var alertList: ArrayList<AlertLogResponse>,
    var clickedPosition: ClickedPositionInterface
):
    RecyclerView.Adapter<AdapterAlertFuel.ViewHolder>()
{
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_alert_dashboard, parent, false)
        )

    }

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        try {
            // Shows the chassis number when the registration is null or empty.
            if (alertList[position].regNo.isNullOrEmpty()) {
                holder.bindItem(position).findViewById<TextView>(R.id.tvRegisNo).text =
                    alertList[position].chassisNo
            } else {
                holder.bindItem(position).findViewById<TextView>(R.id.tvRegisNo).text =
                    alertList[position].regNo
            }
                alertList[position].alertTime

                // If anything from here on throws, the outer catch ends the bind, and the subtype
                // and the click listener are not set for this row.
                val formattedTime =
                    convertTimestampToString(alertList[position].alertTime)
                holder.bindItem(position).findViewById<TextView>(R.id.tvalertGenTime).text =
                    formattedTime



                holder.bindItem(position).findViewById<TextView>(R.id.tvAlertType).text =
                    alertList[position].alertSubType


            // The position is captured at bind time; a row that has not been rebound after the
            // list changes reports its old index.
            holder.itemView!!.setOnClickListener {
                try {
                    clickedPosition.onPositionClicked(position)
                } catch (e: Exception) {

                }
            }
        }catch (e: Exception){

        }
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
     * A null argument keeps the current list but still triggers a full rebind of the visible rows.
     */
    fun refreshData(list: ArrayList<AlertLogResponse>?){
        if(list != null) {//if data is not null
            alertList = list
        }
        notifyDataSetChanged()
    }

    /**
     * Public, so other classes can format epoch milliseconds the same way: device locale and time
     * zone, 12-hour clock with AM/PM. Any exception returns "Invalid Timestamp".
     */
    @SuppressLint("SimpleDateFormat")
    fun convertTimestampToString(timestamp: Long): String {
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
}
