/*
 * Binds AdBlue report entries into RecyclerView cards showing the vehicle number, the address and
 * a reformatted event time. Tapping a card's detail area converts that report to JSON with Gson
 * and starts FuelAdBlueDetailActivity for a result. The start and end dates captured at
 * construction are sent along with the report. After the launch call, the chosen vehicle's
 * identifier is stored in shared preferences. refreshData replaces the backing list and rebinds
 * every row.
 */
package `in`.here.volvo.android.fuelmanagement.graph

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson

import `in`.here.volvo.android.R
import `in`.here.volvo.android.fuelmanagement.FuelAdBlueDetailActivity
import `in`.here.volvo.android.fuelmanagement.graph.apigraph.EletChartListAdBlueResponse
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.SharedPreferenceUtils

import java.text.SimpleDateFormat

class FilterFuelManagementAdBlueListAdapter(
    var context: Activity,
    var list: ArrayList<EletChartListAdBlueResponse.ResponseObject.Report>,
    var stDate: String, var endDate: String,
) :
    RecyclerView.Adapter<FilterFuelManagementAdBlueListAdapter.ViewHolder>() {
    /**
     * Stays null until a detail area is first tapped, and a new instance is created on every tap.
     */
    var mPref: SharedPreferenceUtils? = null



    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindItem(position: Int): View {
            return itemView
        }
    }

     /**
      * These are copied from stDate and endDate once, in init, so reassigning stDate or endDate
      * later does not change the dates the click sends.
      */
     var startDate = ""
     var enDate = ""

    interface ClickedPositionInterface {
        fun onPositionClicked(position: Int)
    }

    init {
        startDate = stDate
        enDate = endDate
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.card_adblue_list_item, parent, false)
        return ViewHolder(view)
    }

    @SuppressLint("SuspiciousIndentation")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Any exception while binding is caught and ignored, so binding stops at the failing step
        // instead of crashing the list.
        try {
            // Show the registration number when present, otherwise the chassis number
            if (list?.get(position)?.regNo != null && list?.get(position)?.regNo!!.length > 0) {
                holder.itemView.findViewById<TextView>(R.id.tvVehicleNumber).text = list?.get(position)?.regNo
            } else {
                holder.itemView.findViewById<TextView>(R.id.tvVehicleNumber).text = list?.get(position)?.chassisNo
            }

            // An empty string is set when there is no address, so a recycled view does not keep
            // the previous row's text.
            if (list?.get(position)?.address != null){
                holder.itemView.findViewById<AppCompatTextView>(R.id.txtAddress).text =
                    list?.get(position)?.address.toString()
            } else {
                holder.itemView.findViewById<AppCompatTextView>(R.id.txtAddress).text = ""
            }

            // The input pattern is yyyy-MM-dd HH:mm and the output is dd-MMM-yy hh:mm aa, so a
            // time of 14:05 is shown as 02:05 PM.
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
            val formatter = SimpleDateFormat("dd-MMM-yy hh:mm aa")

       // A value that does not match the input pattern is shown as "--".
       if (list?.get(position)?.eventDateTime != null && list?.get(position)?.eventDateTime.toString().length > 0) {
           holder.itemView.findViewById<AppCompatTextView>(R.id.txtDateAndTimeValue).text =
               try { formatter.format(simpleDateFormat.parse(list?.get(position)?.eventDateTime as String)) } catch (e: Exception) { "--" }
       }else{
                holder.itemView.findViewById<AppCompatTextView>(R.id.txtDateAndTimeValue).text = "--"

            }



            // The listener keeps the position from this bind, and refreshData rebinds all rows so
            // the position is renewed.
            holder.itemView.findViewById<LinearLayout>(R.id.llViewDetail).setOnClickListener {
                mPref = SharedPreferenceUtils(context)

                val gson = Gson()
                // The whole report is passed to the detail screen as a JSON string under
                // "fuel_mng_data".
                val json = gson.toJson(list[position])
                val intent = Intent(context, FuelAdBlueDetailActivity::class.java)

                intent.putExtra("fuel_mng_data", json)
                intent.putExtra("FromGraph", "yes")
                intent.putExtra("startDate", startDate)
                intent.putExtra("endDate", enDate)
                // The request code lets the hosting activity match the detail screen's result to
                // this launch.
                context.startActivityForResult(
                    intent,
                    MyConstants.CUSTOMER_LOG_UDATE_REQUEST
                )
                // The same regNo-or-chassisNo rule used for the card title chooses the stored
                // "vechicleId".
                if (list?.get(position)?.regNo != null && list?.get(position)?.regNo!!.length > 0) {
                    mPref?.putString("vechicleId", list?.get(position)?.regNo)
                } else {
                    mPref?.putString("vechicleId", list?.get(position)?.chassisNo)
                }

            }

        } catch (e: Exception) {
        }
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    /**
     * The given list itself is kept, not a copy, and notifyDataSetChanged redraws every row
     * without item animations.
     */
    fun refreshData(arrayList: ArrayList<EletChartListAdBlueResponse.ResponseObject.Report>) {
        this.list = arrayList
        notifyDataSetChanged()
    }
}
