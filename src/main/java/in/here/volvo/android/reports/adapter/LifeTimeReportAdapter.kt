/*
 * Binds each schedule entry in a list of Content records to an email-scheduler row. The row shows
 * the report's name, owner, recipients, frequency, end date and output details, plus an Active or
 * Inactive badge. onBindViewHolder fills the row and gets the badge by passing the start and end
 * timestamps to isCurrentDateInRange; getDateFromTimestamp1 formats the end date. Row actions
 * depend on the shared MyConstants.emailSchAccessEdit flag. Delete is handed to the
 * CallbackListner. The schedule and recipients actions open other activities, each carrying the
 * whole record serialized as JSON under "item_data".
 */
package `in`.here.volvo.android.reports.adapter

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import `in`.here.volvo.android.R
import `in`.here.volvo.android.reports.ReportEmailScheduleActivity
import `in`.here.volvo.android.reports.ReportRecipientsActivity
import `in`.here.volvo.android.reports.modal.responseModal.Content
import `in`.here.volvo.android.utils.MyConstants
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class LifeTimeReportAdapter(
    var context: Activity,
    var lifeTimeReportList: List<Content>,
    val listner: CallbackListner
) : RecyclerView.Adapter<LifeTimeReportAdapter.MyViewHolder>() {
    /**
     * Implemented by the host. The adapter does not remove the entry itself, so any change to the
     * rows shown after a delete is left to the host.
     */
    interface CallbackListner {
        fun deleteEmailScheduleReport(position:Int, id: String, reportName: String)
    }

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        var itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.item_email_scheduler,
            parent,
            false
        )
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        // Get element from your data set
        //  at this position
        // replace the contents of the view with that element

        if (lifeTimeReportList.isNotEmpty()) {
            val  content : Content = lifeTimeReportList.get(position)
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvReportName).setText(content.reportName)
            holder.itemView.findViewById<AppCompatTextView>(R.id.tv_user_name)
                .setText(content.person?.firstName + " " + content.person?.lastName)
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvRecipientsEmail).setText(content.recipients)
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvReportfrequency).setText(content.reportFrequency)
            // A null end date turns into the string "null" here, which cannot be parsed as a
            // number, so the field is left empty.
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvEndOn).setText(getDateFromTimestamp1(content.reportEndDate.toString()))
            Log.d("TAG","onBindViewHolder: startdate : ${content.reportStartDate}, enddate : ${content.reportEndDate}")
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvOutputDetails).setText(content.reportShowFor + " | "+content.reportDuration)

            // Missing timestamps fall back to 0, the epoch. With both at 0 the range covers only
            // that single day, so the row shows Inactive.
            val startDateMillis = content.reportStartDate?.toLong()?:0L
            val endDateMillis = content.reportEndDate?.toLong()?:0L

            if (isCurrentDateInRange(startDateMillis, endDateMillis)) {
                holder.itemView.findViewById<AppCompatTextView>(R.id.tvStatus).setText("Active")
                holder.itemView.findViewById<AppCompatTextView>(R.id.tvStatus).setTextColor(Color.parseColor("#6BB13F"))
                holder.itemView.findViewById<LinearLayout>(R.id.llStatusBg).background = ContextCompat.getDrawable(context, R.drawable.background_email_status_active)
            } else {
                holder.itemView.findViewById<AppCompatTextView>(R.id.tvStatus).setText("Inactive")
                holder.itemView.findViewById<AppCompatTextView>(R.id.tvStatus).setTextColor(Color.parseColor("#DA3D48"))
                holder.itemView.findViewById<LinearLayout>(R.id.llStatusBg).background = ContextCompat.getDrawable(context, R.drawable.background_email_status_inactive)
            }

            // enable the actions only with edit access
            if (MyConstants.emailSchAccessEdit) {
                holder.itemView.findViewById<ImageView>(R.id.ivDelete).alpha = 1f
                holder.itemView.findViewById<ImageView>(R.id.ivDelete).isEnabled = true
                holder.itemView.findViewById<ImageView>(R.id.ivSchedule).alpha = 1f
                holder.itemView.findViewById<ImageView>(R.id.ivSchedule).isEnabled = true
            } else {
                // Without edit access the icons are dimmed to 40% opacity and disabled, so the
                // click listeners set below do not fire.
                holder.itemView.findViewById<ImageView>(R.id.ivDelete).alpha = 0.4f
                holder.itemView.findViewById<ImageView>(R.id.ivDelete).isEnabled = false
                holder.itemView.findViewById<ImageView>(R.id.ivSchedule).alpha = 0.4f
                holder.itemView.findViewById<ImageView>(R.id.ivSchedule).isEnabled = false
            }

            // The listener keeps the bind-time position and reads the id and name at that index
            // only when tapped. The list and the rows must stay in step for that index to point at
            // the same record.
            holder.itemView.findViewById<ImageView>(R.id.ivDelete).setOnClickListener {
                listner.deleteEmailScheduleReport(
                    position,
                    lifeTimeReportList[position].reportId.toString(), lifeTimeReportList[position].reportName.toString())
            }

            holder.itemView.findViewById<ImageView>(R.id.ivSchedule).setOnClickListener {
                val intent = Intent(context, ReportEmailScheduleActivity::class.java)
                // The full Content record is sent as a JSON string under "item_data". The
                // recipients action below uses the same key, so both target activities receive the
                // record in the same form.
                val myJson: String = Gson().toJson(lifeTimeReportList[position])
                val bundle: Bundle = Bundle()
                bundle.putString("item_data", myJson)
                intent.putExtras(bundle)
                // context is an Activity, so startActivity needs no new-task flag.
                context.startActivity(intent)
            }

            holder.itemView.findViewById<AppCompatTextView>(R.id.tvReportRecipients).setOnClickListener {
                val intent = Intent(context, ReportRecipientsActivity::class.java)
                val myJson: String = Gson().toJson(lifeTimeReportList[position])
                val bundle: Bundle = Bundle()
                bundle.putString("item_data", myJson)
                intent.putExtras(bundle)
                context.startActivity(intent)
            }
        }
    }

    override fun getItemCount(): Int {
        return lifeTimeReportList.size
    }

    /**
     * Ids equal positions, so an item's id changes whenever its position does.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position gets its own view type, and RecyclerView pools recycled holders by type, so a
     * holder is only reused for the same position. onCreateViewHolder ignores the type and always
     * inflates the same layout.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Reads the string as epoch milliseconds and formats it as day/month/four-digit year in the
     * device's default time zone. Any text that is not a valid number yields an empty string
     * instead of an exception.
     */
    fun getDateFromTimestamp1(timestamp: String): String {
        try {
            val calendar = Calendar.getInstance()
            calendar.setTimeInMillis(timestamp.toLong())
            val formatter = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
            return formatter.format(calendar.time)

        } catch (e: Exception) {
            return ""
        }
    }

    /**
     * Both ends are inclusive and compared by calendar day, since all three instants are cut to
     * midnight in the default time zone. A schedule that starts and ends today is Active for the
     * whole day. One that ended yesterday is Inactive from midnight on.
     */
    private fun isCurrentDateInRange(startDateMillis: Long, endDateMillis: Long): Boolean {
        val currentDate = Calendar.getInstance()
        currentDate.setTimeInMillis(System.currentTimeMillis())
        val startDate = Calendar.getInstance()
        startDate.setTimeInMillis(startDateMillis)
        val endDate = Calendar.getInstance()
        endDate.setTimeInMillis(endDateMillis)

        // Set the time component to 0 for comparison
        currentDate.set(Calendar.HOUR_OF_DAY, 0)
        currentDate.set(Calendar.MINUTE, 0)
        currentDate.set(Calendar.SECOND, 0)
        currentDate.set(Calendar.MILLISECOND, 0)

        startDate.set(Calendar.HOUR_OF_DAY, 0)
        startDate.set(Calendar.MINUTE, 0)
        startDate.set(Calendar.SECOND, 0)
        startDate.set(Calendar.MILLISECOND, 0)

        endDate.set(Calendar.HOUR_OF_DAY, 0)
        endDate.set(Calendar.MINUTE, 0)
        endDate.set(Calendar.SECOND, 0)
        endDate.set(Calendar.MILLISECOND, 0)

        return !currentDate.before(startDate) && !currentDate.after(endDate)
    }
}
