/*
 * Lists telematics report entries as cards showing the vehicle identifier, rounded distance,
 * engine hours and a subscription plan icon. The plan icon is drawn by the hosting
 * ReportsActivity, so this adapter must be created with that activity as its context or the cast
 * fails. Tapping View detail hands the whole Report to TelematicReportInterface. refreshData swaps
 * in a new list and redraws every card.
 */
package `in`.here.volvo.android.reports.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.reports.ReportsActivity
import `in`.here.volvo.android.reports.modal.ResponseTelematicsReports
import kotlin.math.roundToInt

class TelematicsReportAdapter(
    var context: Context,
    var reportTypeList : ArrayList<ResponseTelematicsReports.ResponseObject.Report>,
    var clickedPosition : TelematicReportInterface
) : RecyclerView.Adapter<TelematicsReportAdapter.ViewHolder>() {

    interface TelematicReportInterface{
        fun onPositionClicked(list: ResponseTelematicsReports.ResponseObject.Report)
    }

    class ViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView)
    {
        fun bindItem(position: Int)=itemView

    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.card_telematics_report_item,
            parent,
            false
        )
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val list = reportTypeList.get(position)
        // fall back to the chassis number when there is no registration number
        if (list.regNo.isNullOrEmpty()){
            holder.bindItem(position).findViewById<TextView>(R.id.tvRegisNo).setText(list.chassisNo)

        }
        else{
            holder.bindItem(position).findViewById<TextView>(R.id.tvRegisNo).setText(list.regNo)

        }
        // roundToInt rounds half up, so a distance of 12.5 shows as "13 Km". Engine hours on the
        // next line are shown without rounding.
        holder.bindItem(position).findViewById<TextView>(R.id.tvDistanceTravelled).setText(list.distanceTravelled.roundToInt().toString()+" Km")
        holder.bindItem(position).findViewById<TextView>(R.id.tvEngineHours).setText(list.totalEngineHours.toString()+" Hrs")
        // When subscriptionType is null the plan icon is left untouched, so a recycled card keeps
        // the icon from the item it showed before.
        list?.subscriptionType?.let {
            (context as ReportsActivity).subscriptionImageSet(
                it,
                holder.itemView.findViewById<AppCompatImageView>(R.id.iv_plan))
       }

        holder.itemView.findViewById<TextView>(R.id.tvViewDetail).setOnClickListener{
            // Passes the Report bound to this card rather than its index, so the host needs no
            // lookup in reportTypeList.
            clickedPosition.onPositionClicked(list)


        }

    }

    override fun getItemCount(): Int {
        return reportTypeList.size
    }

    fun refreshData( list : ArrayList<ResponseTelematicsReports.ResponseObject.Report>){
          // Keeps the passed list by reference and redraws all cards, so later changes to that
          // list appear after the next notify.
          this.reportTypeList = list
        notifyDataSetChanged()
    }
}
