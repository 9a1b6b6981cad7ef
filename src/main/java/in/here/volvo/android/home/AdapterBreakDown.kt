/*
 * Shows breakdown entries as rows in a RecyclerView, filling in the pilot name, a vehicle title,
 * the route, the subfleet and the model for each entry, with placeholders where a value is null or
 * empty. Each row's button opens ActivityBreakdownEOSStatus and passes the ticket, vehicle and
 * service details as intent extras. The scr value decides which host activity the context is cast
 * to when the button is pressed, and a connection count is read from that activity. Any exception
 * raised while a row is being bound is caught and ignored.
 */
package `in`.here.volvo.android.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.apimodel.BreakDownModel
import `in`.here.volvo.android.breakdown.eosbreakdownstatus.ActivityBreakdownEOSStatus
import `in`.here.volvo.android.cbop.activity.CBOPActivity

/**
 * The value of scr chooses the click branch: "home" expects context to be a DashBoardHomeActivity,
 * and any other value expects a CBOPActivity.
 */
class AdapterBreakDown(
    private val breakDownList: List<BreakDownModel>,
    val context: Context,
    val activity: Activity,
    val mAlertDialog2: AlertDialog,
    val scr:String
) : RecyclerView.Adapter<AdapterBreakDown.MyViewHolder>() {

    // to get all the views of each item
    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * The row is inflated with attachToRoot set to false because the RecyclerView attaches the
     * view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // LayoutInflater Inflates the item and prepare the ViewHolder to show the contents of each items
        return MyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.recy_dialog_breakdown, parent, false))
    }

    /**
     * There is one row per list entry, so an empty list shows no rows.
     */
    override fun getItemCount(): Int {
        // it will be the same value as the no of items returned
        return breakDownList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        try {
            if (breakDownList != null) {

                // A null or empty driver name shows the text "No Pilot Assigned" instead of a
                // blank field.
                if (breakDownList[position].driverName.isNullOrEmpty()) {
                    holder.itemView.findViewById<TextView>(R.id.driverName_tv).text = "No Pilot Assigned"
                } else {
                    holder.itemView.findViewById<TextView>(R.id.driverName_tv).text = breakDownList[position].driverName
                }

                // This value is not displayed in the row. It is only sent to the status screen,
                // with "No Service" when no date exists.
                val lastService: String =
                    if (breakDownList[position].lastServiceDate.isNullOrEmpty()) {
                        "No Service"
                    } else {
                        breakDownList[position].lastServiceDate.toString()
                    }

                // The chassis and registration numbers fall back to empty strings so the extras
                // sent on click are never null.
                val chassisNo: String = if (breakDownList[position].vehicleChassisNo.isNullOrEmpty()) {
                    ""
                } else {
                    breakDownList[position].vehicleChassisNo.toString()
                }

                val regisNo: String = if (breakDownList[position].vehicleRegistrationNumber.isNullOrEmpty()) {
                    ""
                } else {
                    breakDownList[position].vehicleRegistrationNumber.toString()
                }

                val modelNo: String = if (breakDownList[position].modelNo.isNullOrEmpty()) {
                    "-"
                } else {
                    breakDownList[position].modelNo.toString()
                }

                // The title uses the registration number when it exists, otherwise the chassis
                // number. For example, a registration of "" with chassis "X1" gives the title
                // "X1".
                val title = if (breakDownList[position].vehicleRegistrationNumber.isNullOrEmpty()) {
                    breakDownList[position].vehicleChassisNo
                } else {
                    breakDownList[position].vehicleRegistrationNumber.toString()
                }

                val route = if (breakDownList[position].route.isNullOrEmpty()) {
                    "-"
                } else {
                    breakDownList[position].route.toString()
                }

                val subfleet = if (breakDownList[position].subFleet.isNullOrEmpty()) {
                    "-"
                } else {
                    breakDownList[position].subFleet.toString()
                }
                holder.itemView.findViewById<TextView>(R.id.subfleet).text = subfleet
                holder.itemView.findViewById<TextView>(R.id.route_tv).text = route
                holder.itemView.findViewById<AppCompatTextView>(R.id.title_tv).text = title
                holder.itemView.findViewById<TextView>(R.id.pro_tv).text = modelNo

                // The listener keeps the values and the position computed during this bind, so a
                // click always uses the data the row showed.
                holder.itemView.findViewById<AppCompatTextView>(R.id.ser_break_down_bt).setOnClickListener {

                    // Both branches send the same extras, including scr set to "dashboard". Only
                    // the source of the count value differs.
                    if(scr=="home"){
                        val intent = Intent(context, ActivityBreakdownEOSStatus::class.java)
                        intent.putExtra("scr", "dashboard")
                        intent.putExtra("ticketId", breakDownList[position].ticketId)
                        intent.putExtra("chasyno", chassisNo)
                        intent.putExtra("regisNo", regisNo)
                        intent.putExtra("lastService", lastService)
                        // This cast needs the adapter to have been built with a
                        // DashBoardHomeActivity as its context.
                        intent.putExtra("countvalue", (context as DashBoardHomeActivity).connectCount)
                        intent.putExtra("createdOn", breakDownList[position].createdOn)
                        intent.putExtra("modelNo", modelNo)
                        context.startActivity(intent)
                    }else {
                        val intent = Intent(context, ActivityBreakdownEOSStatus::class.java)
                        intent.putExtra("scr", "dashboard")
                        intent.putExtra("ticketId", breakDownList[position].ticketId)
                        intent.putExtra("chasyno", chassisNo)
                        intent.putExtra("regisNo", regisNo)
                        intent.putExtra("lastService", lastService)
                        // This cast needs a CBOPActivity as the context whenever scr is anything
                        // other than "home".
                        intent.putExtra("countvalue", (context as CBOPActivity).countvalue)
                        intent.putExtra("createdOn", breakDownList[position].createdOn)
                        intent.putExtra("modelNo", modelNo)
                        context.startActivity(intent)
                    }
                }
            }
        } catch (ex: Exception) {
        }

    }
}
