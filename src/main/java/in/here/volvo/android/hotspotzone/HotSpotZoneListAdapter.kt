/*
 * Shows hotspot zone events in a RecyclerView, one card per event, with the vehicle number, a
 * reformatted start time and either a fuel volume or a duration, depending on tabType. Rows come
 * from the internal list, which refreshData fills or extends; binding and the item count read only
 * that list. Tapping a card's detail area serializes the event to JSON with Gson and opens
 * HotspotZoneMapActivity, passing the JSON and tabType as extras.
 */
package `in`.here.volvo.android.hotspotzone

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import `in`.here.volvo.android.R
import `in`.here.volvo.android.hotspotzone.model.HotspotZoneEventData

import java.text.SimpleDateFormat
import java.util.Locale

class HotSpotZoneListAdapter(
    var context: Context,
    var listtt: List<HotspotZoneEventData>,
    var tabType: Int
) : RecyclerView.Adapter<HotSpotZoneListAdapter.ViewHolder>() {

    /**
     * Backing rows for every bind and for getItemCount; it is filled only through refreshData, so
     * it stays empty until that is first called.
     */
    var list: ArrayList<HotspotZoneEventData> =ArrayList<HotspotZoneEventData>()

    /**
     * bindItem ignores the position and returns the row view, on which the adapter looks up each
     * child view.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindItem(position: Int): View {
            return itemView
        }
    }

    /**
     * Contract for reporting a clicked row position to a listener.
     */
    interface ClickedPositionInterface {
        fun onPositionClicked(position: Int)
    }

    /**
     * With isFirstTime, the current rows are replaced, so an empty argument clears the list.
     * Otherwise the new rows are appended after the existing ones, as when a further page arrives,
     * and an empty argument changes nothing.
     */
    fun refreshData(arrayList: ArrayList<HotspotZoneEventData>, isFirstTime: Boolean) {
        if (isFirstTime) {
            list.clear()
            list.addAll(arrayList)
            notifyDataSetChanged()
        } else {
            if (arrayList.size > 0) {
                for (i in arrayList.indices) {
                    list.add(arrayList[i])
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val listItem = layoutInflater.inflate(R.layout.item_hotspotzone, parent, false)
        return ViewHolder(listItem)

    }

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        Log.d("bindViewHolder", position.toString())
        holder.bindItem(position).findViewById<AppCompatTextView>(R.id.vol_dinamic).setText("Duration")
        holder.bindItem(position).findViewById<AppCompatTextView>(R.id.txtDateAndTimeValueDes).setText("Start Date & Time")
        // The registration number is preferred; the chassis number is shown when the registration
        // is null or empty.
        if (!list[position].registrationNo.isNullOrEmpty()) {
            holder.bindItem(position).findViewById<TextView>(R.id.tvVehicleNumber).text =
                list[position].registrationNo
        } else {
            holder.bindItem(position).findViewById<TextView>(R.id.tvVehicleNumber).text =
                list[position].chassisNo
        }
        // Input strings must match "yyyy-MM-dd HH:mm:ss". The output has the full month name, the
        // day, the year and a 12-hour time with an AM/PM marker.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val outputFormat = SimpleDateFormat("MMMM dd, yyyy  hh:mm aa")

        // A null or empty start time shows "--" rather than being parsed.
        if (!list[position].startEventDateTime.isNullOrEmpty()) {
            val formatted = outputFormat.format(
                format.parse(
                    list[position].startEventDateTime
                )
            )
            holder.bindItem(position).findViewById<AppCompatTextView>(R.id.txtDateAndTimeValue).setText(formatted)
        } else {
            holder.bindItem(position).findViewById<AppCompatTextView>(R.id.txtDateAndTimeValue).setText("--")
        }

        // Tab 3 shows the volume rounded to a whole number with the litre unit. Every other tab
        // shows the duration.
        if (tabType == 3) {
            if (list[position].volume != null) {
                holder.bindItem(position).findViewById<AppCompatTextView>(R.id.txtDurationVolumeValue).setText(
                    String.format(
                        "%.0f",
                        list[position].volume
                    ) + " " + context.resources.getString(R.string.unit_litre).toString()
                )

            } else {
                holder.bindItem(position).findViewById<AppCompatTextView>(R.id.txtDurationVolumeValue).setText("--")
            }
        } else {
            var duration: String?
            var timeString: String?
            if (list[position].duration != null) {
                // duration is in minutes; split the hours value into whole hours and the fraction
                var value = String.format(Locale.US, "%.2f", list[position].duration / 60.0)
                // This split expects a '.' decimal separator, so the value is formatted with Locale.US.
                // For example, 135 minutes gives "2.25", which becomes hours "2" and fraction
                // "25".
                val mps: List<String> = value.split(".")
                // The whole-hours part becomes the number printed before the hour label.
                value = mps[0]
                duration = value

                // The two-digit fraction counts hundredths of an hour, so scaling it by 60/100
                // gives minutes. For "2.25", 25 becomes 15.0, shown as 15 minutes.
                val total = mps[1].toDouble()
                var totalValue = total * 60 / 100

                var price = String.format("%.0f", totalValue)
                // A whole number of hours gives the fraction "00", which yields 0.0 and is shown
                // as "0" minutes.
                if (totalValue == 0.0) {
                    price = "0"
                }
                // The singular hour label is used for 0 or 1 hours and the plural label otherwise.
                // For 135 minutes the text is "2", then the plural label, then " 15" and the
                // minute label.
                if (duration == "0" || duration == "1") {
                    timeString =
                        "${context.resources.getString(R.string.txt_hr).toString().toLowerCase()}" + " ${price}${context.resources.getString(
                            R.string.txt_min
                        ).toString().toLowerCase()}"
                } else {
                    timeString =
                        "${context.resources.getString(R.string.txt_hrs).toString().toLowerCase()}" + " ${price}${context.resources.getString(
                            R.string.txt_min
                        ).toString().toLowerCase()}"
                }
                holder.bindItem(position).findViewById<AppCompatTextView>(R.id.txtDurationVolumeValue).setText(duration + timeString)
            } else {
                holder.bindItem(position).findViewById<AppCompatTextView>(R.id.txtDurationVolumeValue).setText("--")
            }
        }
        // The receiving activity must read the extras under the keys "tabType" and
        // "hotspotZoneEventData". The row is taken from the list at click time by the bound
        // position.
        holder.bindItem(position).findViewById<LinearLayout>(R.id.llViewDetail).setOnClickListener {

            // The Gson type token is built for a nullable HotspotZoneEventData so the row is
            // written with that declared type.
            val type = object : TypeToken<HotspotZoneEventData?>() {}.type
            var json = Gson().toJson(list[position], type)
            (context ?: return@setOnClickListener).startActivity(
                Intent(
                    context,
                    HotspotZoneMapActivity::class.java
                ).putExtra("tabType", tabType).putExtra("hotspotZoneEventData", json)
            )
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

}
