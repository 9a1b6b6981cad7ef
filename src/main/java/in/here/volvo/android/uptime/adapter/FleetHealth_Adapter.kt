/*
 * Binds a list of uptime alert records to rows inflated from item_fleet_health and fills each row
 * in one of two ways, chosen by its severity. RecyclerView calls onCreateViewHolder, whose holder
 * looks up the row's views once, and then onBindViewHolder fills them from itemsList for each
 * position. Rows with severity "Service Alert" show the last service date, the odometer and a
 * booking action. Every other row shows the rule date and time, a mapped resolution status and a
 * view-status action. A tap on the status area reports the row's model to the host's
 * ClickListener.
 */
package `in`.here.volvo.android.uptime.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.apimodel.UptimeAlertDetailsModel
import `in`.here.volvo.android.utils.DateTimeUtils
import `in`.here.volvo.android.utils.VECVImageUtils
import `in`.here.volvo.android.utils.VECVTextUtils

/**
 * The list is kept by reference, so the caller's later changes to it appear only once RecyclerView
 * is told to rebind.
 */
class FleetHealth_Adapter(
    private val mContext: Context?,
    private val itemsList: ArrayList<UptimeAlertDetailsModel>,
    private val listener: ClickListener
) : RecyclerView.Adapter<FleetHealth_Adapter.ItemViewHolder>() {
    /**
     * The views are found once per holder and reused on every bind, but the engine hours views are
     * looked up through itemView on each bind instead.
     */
    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var ll_view_status: LinearLayout = view.findViewById(R.id.ll_view_status)
        var iv_health_icon: AppCompatImageView = view.findViewById(R.id.iv_health_icon)
        var tv_reg_no: AppCompatTextView = view.findViewById(R.id.tv_reg_no)
        var tv_resolution_status_label: AppCompatTextView = view.findViewById(R.id.tv_resolution_status_label)
        var tv_resolution_status: AppCompatTextView = view.findViewById(R.id.tv_resolution_status)
        var tv_last_date_label: AppCompatTextView = view.findViewById(R.id.tv_last_date_label)
        var tv_last_updated: AppCompatTextView = view.findViewById(R.id.tv_last_updated)
        var tv_action: AppCompatTextView = view.findViewById(R.id.tv_action)
    }

    /**
     * The host implements this interface, and each method receives the model of the tapped row.
     */
    interface ClickListener {
        fun onClickViewStatus(itemModel: UptimeAlertDetailsModel)
        fun onClickBookService(itemModel: UptimeAlertDetailsModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val viewItem = LayoutInflater.from(mContext).inflate(R.layout.item_fleet_health, parent, false)
        return ItemViewHolder(viewItem)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        try {
            val itemModel: UptimeAlertDetailsModel = itemsList[position]
            // A resource id is looked up only for a non-null severity, and it is resolved with the
            // row's own context, so the nullable mContext is not needed here.
            val drawable = itemModel.severity?.let { VECVImageUtils.getSeverityLegendDrawable(it) }
            val drawableImg = drawable?.let {
                ContextCompat.getDrawable(holder.itemView.context,
                    it
                )
            }
            // The icon is replaced only when the severity maps to a drawable. With a null or
            // unmapped severity, the icon is cleared.
            if (drawableImg != null) {
                holder.iv_health_icon.setImageDrawable(drawableImg)
            } else {
                holder.iv_health_icon.setImageDrawable(null)
            }
            // A null or empty registration falls back to the chassis number; for example, regNo ""
            // shows chassisNo.
            holder.tv_reg_no.text =
                if (itemModel.regNo.isNullOrEmpty()) itemModel.chassisNo else itemModel.regNo
            // The comparison is exact and case-sensitive, so any other spelling takes the general
            // alert branch.
            if (itemModel.severity == "Service Alert") {
                // Engine hours appear only for the TIPP segment with a non-empty odometer.
                // Visibility is set on every path because a recycled row may still be VISIBLE from
                // an earlier item.
                if (itemModel.productSegment=="TIPP" && !itemModel.odometer.isNullOrEmpty()){
                    holder.itemView.findViewById<LinearLayout>(R.id.llEnginehrs).visibility=View.VISIBLE
                    // The odometer value is reused with an " Hrs" suffix, the same value that gets
                    // " Km" further down.
                    holder.itemView.findViewById<AppCompatTextView>(R.id.tv_engineHrs).text = VECVTextUtils.getOdometerReadingWithoutKm(itemModel.odometer) +" Hrs"
                }else{
                    holder.itemView.findViewById<LinearLayout>(R.id.llEnginehrs).visibility=View.GONE
                }
                holder.tv_last_date_label.text = "Last Service"
                holder.tv_last_updated.text =
                    DateTimeUtils.timestampToDateCustomDashSeparated(itemModel.lastServiceDate)
                holder.tv_resolution_status_label.text = "Odometer Reading"
                holder.tv_resolution_status.text =
                    VECVTextUtils.getOdometerReadingWithoutKm(itemModel.odometer) + " Km"
                // Only an explicit false gives "Book Service", while both true and null give
                // "Booked Service".
                holder.tv_action.text =
                    if (itemModel.bookingStatus == false) "Book Service" else "Booked Service"
                // The listener is replaced on each bind so that a recycled row reports its current
                // model and not an older one.
                holder.ll_view_status.setOnClickListener {
                    listener.onClickBookService(itemModel)
                }
            } else {
                // The engine hours row is hidden here as well, for the same recycling reason as in
                // the service branch.
                holder.itemView.findViewById<LinearLayout>(R.id.llEnginehrs).visibility=View.GONE
                holder.tv_last_date_label.text = "Last Updated"
                // The date comes from ruleDate turned into a string, followed by a space and
                // ruleTime, with a null time made empty by the helper.
                holder.tv_last_updated.text =
                    "${DateTimeUtils.timestampToDateCustomDashSeparated(itemModel.ruleDate.toString())} ${
                        VECVTextUtils.getEmptyStringFromNull(
                            itemModel.ruleTime
                        )
                    }"
                holder.tv_resolution_status_label.text = "Resolution Status"
                // The raw status is mapped to a display label; for example, "Hold" gives "Work In
                // Progress" and "Close" gives "Case Closed". Any status not listed is shown as the
                // helper returns it.
                holder.tv_resolution_status.text =
                    when (VECVTextUtils.getStringNaFromNull(itemModel.status)) {
                        "In Progress", "Assigned", "Open" -> {
                            "Case Created"
                        }
                        "Escalated", "Work_In_Progress", "Hold", "Draft", "Re-Assigned" -> {
                            "Work In Progress"
                        }
                        "Close" -> {
                            "Case Closed"
                        }
                        "Vehicle in Dealership" -> {
                            "Vehicle reached the workshop"
                        }
                        else -> {
                            VECVTextUtils.getStringNaFromNull(itemModel.status)
                        }
                    }
                holder.tv_action.text = "View Status"
                holder.ll_view_status.setOnClickListener {
                    listener.onClickViewStatus(itemModel)
                }
            }
        } catch (e: Exception) {
            // An exception is printed and ends the bind there, so views set before the failure
            // keep their new values and the rest keep whatever they held before.
            e.printStackTrace()
        }
    }

    /**
     * There is one row per entry in itemsList.
     */
    override fun getItemCount() = itemsList.size
}
