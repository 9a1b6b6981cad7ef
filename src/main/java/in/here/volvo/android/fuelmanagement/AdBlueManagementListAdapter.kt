/*
 * Binds AdBlue event records into RecyclerView cards and opens FuelAdBlueDetailActivity when a
 * card is tapped. Each card shows the vehicle identifier, the trimmed address and a reformatted
 * event time. The list is held by reference and swapped through refreshData, which redraws every
 * row. On a tap, the record is turned into JSON with Gson and sent to the detail screen with the
 * start and end date strings. At the same time a flag and the registration number are written to
 * shared preferences.
 */
package `in`.here.volvo.android.fuelmanagement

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
import `in`.here.volvo.android.fuelmanagement.model.AdblueViews
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import java.text.SimpleDateFormat

class AdBlueManagementListAdapter(
    var context: Activity,
    var list: List<AdblueViews>?,
    var tabType: Int,
    var stDate: String,
    var endDate: String
) :
    RecyclerView.Adapter<AdBlueManagementListAdapter.ViewHolder>() {

    var mPref: SharedPreferenceUtils? = null
    /**
     * Copies of the constructor date strings; startDate is the value sent to the detail screen.
     */
    var startDate = stDate
    var enDate = endDate

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.card_adblue_list_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            // Registration number, falling back to the chassis number
            var stopTitle: String? = list?.get(position)?.regNo
            if (stopTitle.isNullOrEmpty()) {
                stopTitle = list?.get(position)?.chassisNo
            }
            holder.itemView.findViewById<TextView>(R.id.tvVehicleNumber).text = stopTitle
            var address = list?.get(position)?.address
            address = address?.trim()
            // A null address clears the view's text.
            holder.itemView.findViewById<AppCompatTextView>(R.id.txtAddress).text = address
            // Both formats use the default locale, so month names and AM/PM follow the device; an
            // input hour of 14 with minute 30 is shown as 02:30 PM, with a short month name and a
            // two-digit year.
            val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
            val outputFormat = SimpleDateFormat("dd-MMM-yy hh:mm aa")

            val originalTime = list?.get(position)?.eventDateTime
            try {
                if (originalTime.isNullOrEmpty().not()) {
                    val date = inputFormat.parse(originalTime)
                    val formattedTime = outputFormat.format(date)
                    holder.itemView.findViewById<AppCompatTextView>(R.id.txtDateAndTimeValue).text =
                        formattedTime
                } else {
                    holder.itemView.findViewById<AppCompatTextView>(R.id.txtDateAndTimeValue).text =
                        "--"
                }
            } catch (ex: Exception) {
                // Input that does not match yyyy-MM-dd HH:mm makes parse throw, and the row then
                // shows "--" just as for an empty value.
                holder.itemView.findViewById<AppCompatTextView>(R.id.txtDateAndTimeValue).text =
                    "--"
            }
            // The position is fixed when the row is bound, but the list is read again at click
            // time, so the opened record is whatever sits at that index after any refresh.
            holder.itemView.findViewById<LinearLayout>(R.id.llViewDetail).setOnClickListener {
                try {
                    mPref = SharedPreferenceUtils(context)
                    val gson = Gson()
                    val obj: AdblueViews? = list?.get(position)
                    obj?.let {
                        val json = gson.toJson(obj)
                        val intent = Intent(context, FuelAdBlueDetailActivity::class.java)
                        intent.putExtra("fuel_mng_data", json);
                       intent.putExtra("startDate", startDate);
                        intent.putExtra("endDate", endDate)

                        // The result is delivered to the hosting activity's onActivityResult under
                        // this request code.
                        context.startActivityForResult(intent, MyConstants.CUSTOMER_LOG_UDATE_REQUEST)
                        mPref?.putString("CLICKEDONDETAIL", "YES")
                        // Only a non-empty registration number overwrites the stored vehicle id;
                        // otherwise the previous value remains.
                        obj.regNo?.takeIf { it.isNotEmpty() }?.let {
                            mPref?.putString("vechicleId", it)
                        }
                    }
                } catch (e: Exception) {

                }
            }
        } catch (ex: Exception) {

        }
    }

    override fun getItemCount(): Int {
        // A null list shows no rows.
        return list?.size ?: 0
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindItem(position: Int): View {
            return itemView
        }
    }

    interface ClickedPositionInterface {
        fun onPositionClicked(position: Int)
    }

    /**
     * Replaces the list reference and rebinds all rows; passing null empties the list.
     */
    fun refreshData(arrayList: List<AdblueViews>?) {
        try {
            list = arrayList
            notifyDataSetChanged()
        } catch (e: Exception) {
        }
    }
}
