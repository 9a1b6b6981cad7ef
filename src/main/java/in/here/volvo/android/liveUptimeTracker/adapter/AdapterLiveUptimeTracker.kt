/*
 * Binds each live uptime tracker entry to a list row: an icon chosen by service category, the
 * vehicle identifier, a label and value pair picked by the selected tab and the category, and the
 * status. Tapping a row's details area opens an in-service or breakdown detail screen, with the
 * row's fields passed as intent extras. `list` and `selectedTab` are the only state; every bind
 * reads both. Each part of a bind runs in its own try block, so an exception in one part leaves
 * the others bound.
 */
package `in`.here.volvo.android.liveUptimeTracker.adapter

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.liveUptimeTracker.ResponseLiveUptimeTracker
import `in`.here.volvo.android.liveUptimeTracker.activity.LiveUptimeBreakdownDetailActivity
import `in`.here.volvo.android.liveUptimeTracker.activity.LiveUptimeInServiceDetailActivity
import `in`.here.volvo.android.liveUptimeTracker.activity.LiveUptimeTrackerActivity
import `in`.here.volvo.android.utils.VECVImageUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Tab handling compares `selectedTab` with "All" and "In-Service"; any other value takes the
 * initiation-time branch. Row clicks cast `context` to LiveUptimeTrackerActivity, so navigation
 * works only when that activity hosts the list.
 */
class AdapterLiveUptimeTracker(val context: Activity, var list: List<ResponseLiveUptimeTracker.ResponseObject.LiveUptimeTrackerDetail>,var selectedTab:String) :
    RecyclerView.Adapter<AdapterLiveUptimeTracker.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_liveuptime_tracker, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * The ViewHolder caches no views, so each bind finds every view again with findViewById.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val data = list.get(position)
        try {
            var serviceCategory = data.serviceCategory
            // A null category, or one with no drawable mapped, clears the icon.
            var serviceCategorymage = serviceCategory?.let { VECVImageUtils.getLiveUptimeTrackerDrawable(it) }
            // The icon is cleared when no drawable is found, because a recycled row would
            // otherwise keep the previous item's icon.
            if (serviceCategorymage != null) {
                holder.itemView.findViewById<AppCompatImageView>(R.id.iv_health_icon)
                    .setImageDrawable(
                        ContextCompat.getDrawable(
                            holder.itemView.findViewById<AppCompatImageView>(R.id.iv_health_icon).context,
                            serviceCategorymage
                        )
                    )

            } else {
                holder.itemView.findViewById<AppCompatImageView>(R.id.iv_health_icon)
                    .setImageDrawable(null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // The chassis number is the fallback. For example, a registrationNo of "" or null
            // shows chassisNo instead.
            holder.itemView.findViewById<AppCompatTextView>(R.id.tv_reg_no).text =
                if (list.get(position).registrationNo.isNullOrEmpty())list.get(
                    position
                ).chassisNo else list.get(position).registrationNo

        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
                // On the "All" tab only the category "In Service" shows servicedBy. A null
                // category makes the nullable equals return false, so it shows the formatted
                // initiation time.
                if(selectedTab.equals("All"))
                { if(data.serviceCategory.equals("In Service"))
                { holder.itemView.findViewById<AppCompatTextView>(R.id.tv_last_date_label).text = "Serviced By"
                    holder.itemView.findViewById<AppCompatTextView>(R.id.tv_serviced_by).text =
                        list.get(position).servicedBy
                }
                else
                {
                    holder.itemView.findViewById<AppCompatTextView>(R.id.tv_last_date_label).text = "Initiation Date & Time"
                    holder.itemView.findViewById<AppCompatTextView>(R.id.tv_serviced_by).text =
                        convertTimestampToFormattedDate(list.get(position).initiatedDateAndTime)
                }
                    holder.itemView.findViewById<AppCompatTextView>(R.id.tv_status).text =
                        data.status
                }
           else if(selectedTab.equals("In-Service")) {
                    holder.itemView.findViewById<AppCompatTextView>(R.id.tv_last_date_label).text = "Serviced By"
                    holder.itemView.findViewById<AppCompatTextView>(R.id.tv_serviced_by).text =
                        list.get(position).servicedBy
                    holder.itemView.findViewById<AppCompatTextView>(R.id.tv_status).text =
                        data.status
                }
            else
                {  holder.itemView.findViewById<AppCompatTextView>(R.id.tv_last_date_label).text = "Initiation Date & Time"
                    // Any tab other than the two named ones shows the formatted initiation time.
                    holder.itemView.findViewById<AppCompatTextView>(R.id.tv_serviced_by).text =
                        convertTimestampToFormattedDate(list.get(position).initiatedDateAndTime)
                    holder.itemView.findViewById<AppCompatTextView>(R.id.tv_status).text =
                        data.status
                }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // The listener captures `data` from this bind, so a click opens the item the row was
            // last bound to.
            holder.itemView.findViewById<LinearLayout>(R.id.ll_view_details).setOnClickListener {
                try {
                    var i: Intent
                    // Any category other than "In Service", including null, opens the breakdown
                    // screen.
                    if (data.serviceCategory.equals("In Service")) {
                        i = Intent(context, LiveUptimeInServiceDetailActivity::class.java)
                    } else {
                        i = Intent(context, LiveUptimeBreakdownDetailActivity::class.java)
                    }

                    // If the hosting activity is not LiveUptimeTrackerActivity, this cast throws.
                    // The inner catch swallows it, so no screen starts.
                    i.putExtra("countvalue",(context as LiveUptimeTrackerActivity).countvalue)
                    i.putExtra("chassisNo", data.chassisNo)
                    i.putExtra("model", data.model)
                    // referenceNumber goes out under the key "jobCardNo". Receivers must read that
                    // key.
                    i.putExtra("jobCardNo", data.referenceNumber)
                    i.putExtra("status", data.status)
                    i.putExtra("servicedBy", data.servicedBy)
                    i.putExtra("initiatedDateAndTime", data.initiatedDateAndTime)
                    i.putExtra("registrationNo", data.registrationNo)

                    context.startActivity(i)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * The timestamp is epoch milliseconds, formatted in the default locale and time zone. For
     * example, 0 in UTC with an English locale gives "January 1, 1970, 12:00 AM". A new formatter
     * per call means no formatter state is shared.
     */
    private fun convertTimestampToFormattedDate(timestamp: Long): String {
        val date = Date(timestamp)
        val sdf = SimpleDateFormat("MMMM d, yyyy, h:mm a", Locale.getDefault())
        return sdf.format(date)
    }


    class ViewHolder(item: View) : RecyclerView.ViewHolder(item)
}
