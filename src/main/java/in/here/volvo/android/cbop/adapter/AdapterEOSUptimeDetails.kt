/*
 * Fills one card per vehicle entry in detailViewList: the vehicle number, the close date, the
 * ticket number, and the repair and reach times, each turned into display text. onCreateViewHolder
 * inflates the card layout, and onBindViewHolder fills it. The row count comes straight from
 * detailViewList's size. A tap on the service-history label reports the row's position through
 * ClickedPositionInterface.
 */
package `in`.here.volvo.android.cbop.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.cbop.model.EOSDetailListResponse

class AdapterEOSUptimeDetails(var context: Context, var detailViewList: ArrayList<EOSDetailListResponse.ResponseObject.EosPerformanceDetailList.GreaterThan3Hr>, var clickedPosition: ClickedPositionInterface) : RecyclerView.Adapter<AdapterEOSUptimeDetails.ViewHolder>() {
    interface ClickedPositionInterface {
        fun onPositionClicked(position: Int)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Returns the row's root view whatever position is passed, so binding code looks up each
         * child view on it.
         */
        fun bindItem(position: Int) = this.itemView

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterEOSUptimeDetails.ViewHolder {
        return AdapterEOSUptimeDetails.ViewHolder(LayoutInflater.from(context).inflate(R.layout.card_eos_fleetuptime,parent,false))
    }

    override fun onBindViewHolder(holder: AdapterEOSUptimeDetails.ViewHolder, position: Int) {
        try {
            detailViewList.getOrNull(position)?.let { item ->

                var vehicleNumber = item.regNumber.takeIf { !it.isNullOrEmpty() }
                    ?: item.chassisNumber  // Fallback to chassis if registration is null/empty
                // The registration number wins when it is present and not empty. Otherwise
                // chassisNumber is shown, even if it is null.
                holder.bindItem(position).findViewById<TextView>(R.id.vehicleNumberTextView).text =
                    vehicleNumber

                // Cleared first because holders are recycled. Without this, a row with a missing
                // or malformed date would keep the previous row's date.
                holder.bindItem(position).findViewById<TextView>(R.id.tvEosCloseDate).text = ""
                item.eosClosedDate?.takeIf { it.isNotEmpty() }?.let { date->
                    val day = date.split("-")
                    // Only a value that splits into exactly three dash parts is shown, reversed
                    // and joined with dots, so "a-b-c" becomes "c.b.a". Any other shape leaves the
                    // field blank.
                    if (day.size == 3){
                        holder.bindItem(position).findViewById<TextView>(R.id.tvEosCloseDate).text = day[2]+"."+day[1]+"."+day[0]
                    }

                }
                holder.bindItem(position).findViewById<TextView>(R.id.tvEosTicketNo).text = item.eosTicketNumber

                // Cleared before the optional fill so a recycled row never shows another vehicle's
                // repair time.
                holder.bindItem(position).findViewById<TextView>(R.id.tvRepairtime).text = ""
                item.repairTime?.takeIf { it.isNotEmpty() }?.let {
                    // "02:30" shows as "02 Hr 30 Min". A value with no ":" leaves the field
                    // blank.
                    val repairTime = it.split(":")
                    // Only the first two colon parts are used, so "01:15:30" shows as "01 Hr 15
                    // Min".
                    if (repairTime.size > 1) {
                        holder.bindItem(position).findViewById<TextView>(R.id.tvRepairtime).text = repairTime[0]+" Hr "+ repairTime[1]+ " Min"
                    }
                }

                // Same rules as the repair time: cleared first, and "00:45" shows as "00 Hr 45
                // Min".
                holder.bindItem(position).findViewById<TextView>(R.id.tvReachTime).text = ""
                item.reachTime?.takeIf { it.isNotEmpty() }?.let{
                    val reachTime =  it.split(":")
                    if (reachTime.size > 1) {
                        holder.bindItem(position).findViewById<TextView>(R.id.tvReachTime).text = reachTime[0]+" Hr "+ reachTime[1]+ " Min"
                    }
                }
            }
            // Attached even when getOrNull found no item. It reports the position this row was
            // bound with.
            holder.itemView.findViewById<TextView>(R.id.serviceHistoryTextView).setOnClickListener {
                clickedPosition.onPositionClicked(position)
            }
        }catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getItemCount(): Int {
      return detailViewList.size
    }
}
