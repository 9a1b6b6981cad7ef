/*
 * Shows each fuel report as a card with its vehicle, event indicator, volume, odometer, provider
 * logo and event time, and opens a detail screen when the card's detail area is tapped. The list
 * may be null, in which case no rows are shown, and refreshData swaps the list and redraws every
 * row. A tap turns the report into JSON, starts the detail activity for a result with the
 * adapter's date range, then saves the registration number in shared preferences.
 */
package `in`.here.volvo.android.partnerfuelservice

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson

import `in`.here.volvo.android.R
import `in`.here.volvo.android.partnerfuelservice.model.Reports
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.SharedPreferenceUtils

import java.text.SimpleDateFormat
import java.util.Calendar

class PartnerFuelManagementListAdapter(
    var context: Activity,
    var list: ArrayList<Reports>?,
    var tabType: Int,
    var stDate: String,
    var endDate: String
) : RecyclerView.Adapter<PartnerFuelManagementListAdapter.ViewHolder>() {
    /**
     * Stays null until the first tap on a detail area, because it is only created inside the click
     * listener.
     */
    var mPref: SharedPreferenceUtils? = null
    /**
     * These copies, not the constructor parameters, are the dates passed to the detail activity.
     */
    var startDate: String = stDate
    var enDate: String = endDate

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Returns the row view unchanged; binding is done in onBindViewHolder with findViewById on
         * each call.
         */
        fun bindItem(position: Int): View {
            return itemView
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View? = LayoutInflater.from(parent.context)
            .inflate(R.layout.card_partnerfuelservice_list_item, parent, false)
        return ViewHolder(view!!)
    }

    override fun getItemCount(): Int {
        if (list != null) {
            return list!!.size
        }
        return 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The registration number is shown when it is non-empty; a null or empty one falls back to
        // the chassis number, which may itself be null.
        if (list!![position]?.registrationNo != null && list!![position]?.registrationNo!!.length > 0) {
            holder.itemView.findViewById<TextView>(R.id.tvVehicleNumber).text =
                list!![position]?.registrationNo
        } else {
            holder.itemView.findViewById<TextView>(R.id.tvVehicleNumber).text =
                list!![position]?.chassisNo
        }

        if (list!![position]?.eventType != null) {
            // With ignoreCase false the match is case-sensitive, so "fuel fill", any other event
            // type or a null one all get the red indicator.
            if ("Fuel fill".equals(list!![position]?.eventType, false)) {
                holder.itemView.findViewById<ImageView>(R.id.ivFuelMngIndicator)
                    .setImageResource(R.drawable.ic_ellipse_green)
            } else {
                holder.itemView.findViewById<ImageView>(R.id.ivFuelMngIndicator)
                    .setImageResource(R.drawable.ic_ellipse_red)
            }
        } else {
            holder.itemView.findViewById<ImageView>(R.id.ivFuelMngIndicator)
                .setImageResource(R.drawable.ic_ellipse_red)
        }

        // Values longer than four characters get a comma after the fourth one
        if (list!![position]?.fuelVolumeLtrs != null && list!![position]?.fuelVolumeLtrs!!.toString().length > 0) {
            // Only one comma is ever inserted: "12345" becomes "1234,5" and "1234567" becomes
            // "1234,567", while "1234" stays as it is.
            val str = if (list!![position]?.fuelVolumeLtrs!!.toString().length > 4) {
                (list!![position]?.fuelVolumeLtrs!!.toString().substring(0, 4) + ',') + list!![position]?.fuelVolumeLtrs!!.toString()
                    .substring(4, list!![position]?.fuelVolumeLtrs!!.toString().length)
            } else {
                list!![position]?.fuelVolumeLtrs!!.toString()
            }
            holder.itemView.findViewById<AppCompatTextView>(R.id.txtDurationVolumeValue).text =
                str
        } else {
            holder.itemView.findViewById<AppCompatTextView>(R.id.txtDurationVolumeValue).text = "-"
        }

        // The match is case-sensitive, and any other partner, including null, gets the second
        // logo.
        if ("omnicomm".equals(list!![position]?.partner, false)) {
            holder.itemView.findViewById<ImageView>(R.id.imgProvider)
                .setImageResource(R.drawable.omnicomm_logo)
        } else {
            holder.itemView.findViewById<ImageView>(R.id.imgProvider)
                .setImageResource(R.drawable.ops_logo)
        }

        // The odometer string gets the same single comma after four characters, so "98765" becomes
        // "9876,5".
        if (list!![position]?.odometer != null && list!![position]?.odometer!!.length > 0) {
            val str2 = if (list!![position]?.odometer!!.length > 4) {
                (list!![position]?.odometer!!.toString().substring(0, 4) + ',') + list!![position]?.odometer!!.toString()
                    .substring(4, list!![position]?.odometer!!.toString().length)
            } else {
                list!![position]?.odometer!!.toString()
            }
            holder.itemView.findViewById<AppCompatTextView>(R.id.txtGpsOdometerValue).text = str2
        } else {
            holder.itemView.findViewById<AppCompatTextView>(R.id.txtGpsOdometerValue).text = "-"
        }


        val formatWithTime = SimpleDateFormat("yyyy-MM-dd HH:mm")
        val newFormatWithTime = SimpleDateFormat("dd-MMM-yy hh:mm aa")

        // The time is shown only when subscriptionStartDate is present as well, even though only
        // eventEndDateTime is displayed; otherwise "--" is shown.
        if (list!![position]?.subscriptionStartDate != null && list!![position]?.eventEndDateTime != null && list!![position]?.eventEndDateTime!!.length > 0) {
            holder.itemView.findViewById<AppCompatTextView>(R.id.txtDateAndTimeValue).text =
                getDateFromTimestamp1(list!![position]?.eventEndDateTime.toString())
        } else {
            holder.itemView.findViewById<AppCompatTextView>(R.id.txtDateAndTimeValue).text =
                "--"
        }

        // The listener captures the position at bind time, so it reads whatever report sits at
        // that index in the list when the tap happens.
        holder.itemView.findViewById<LinearLayout>(R.id.llViewDetail).setOnClickListener {

            mPref = SharedPreferenceUtils(context)

            val gson = Gson();
            val data = gson.toJson(list!![position])

            val intent = Intent(context, PartnerFuelManagementDetailActivity::class.java)
            intent.putExtra("fuel_mng_data", data)
            intent.putExtra("startDate", startDate)
            intent.putExtra("endDate", enDate)
            // The request code lets the calling activity tell this result apart in
            // onActivityResult.
            context.startActivityForResult(
                intent,
                MyConstants.CUSTOMER_LOG_UDATE_REQUEST
            )
            // The key is written only for rows with a registration number, so tapping a
            // chassis-only row keeps whatever value was stored earlier.
            if (list!![position]?.registrationNo != null && list!![position]?.registrationNo!!.length > 0) {
                if (mPref != null) {
                    mPref!!.putString(
                        "vechicleId",
                        list!![position]?.registrationNo ?: null
                    )
                }
            }
        }

    }

    fun refreshData(arrayList: ArrayList<Reports>?, isFirstTime: Boolean) {
        // The adapter keeps the given list itself, so later changes to it show up on the next
        // bind.
        list = arrayList
        this.notifyDataSetChanged()
    }

    interface ClickedPositionInterface {
        fun onPositionClicked(position: Int)
    }

    /**
     * Reads the string as milliseconds since the epoch and formats it in the device's default time
     * zone and locale. For example, "0" gives "Jan 01, 1970 12:00 AM" in UTC. A non-numeric string
     * makes toLong throw, and the catch then returns an empty string.
     */
    fun getDateFromTimestamp1(timestamp: String): String {
        try {
            val calendar: Calendar = Calendar.getInstance()
            calendar.timeInMillis = timestamp.toLong()
            val simpleDateFormat: SimpleDateFormat = SimpleDateFormat("MMM dd, yyyy hh:mm aa")
            return simpleDateFormat.format(calendar.time)
        } catch (exception: Exception) {
        }
        return ""
    }
}
