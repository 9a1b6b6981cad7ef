/*
 * Shows six fixed steps of a vehicle's in-service progress, from gate in to gate pass, as a
 * vertical list. The caller's list gives one timestamp string per step, matched by index. Each
 * timestamp is reformatted into a readable date and time under its step, and steps with no
 * timestamp show a blank time.
 */
package `in`.here.volvo.android.manageFleet.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R

import java.text.SimpleDateFormat
import java.util.ArrayList

/**
 * In-service status steps adapter
 */

class InServiceAdapter(var context: Context,var list:ArrayList<String>) :

    RecyclerView.Adapter<InServiceAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.card_vd_inservice_two,
                parent,
                false
            )
        )
    }

    /**
     * The row count is fixed at six whatever the list size, so the list may be shorter than the
     * steps it describes.
     */
    override fun getItemCount(): Int {
        return 6
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            // The time text is cleared first because rows are recycled. Otherwise a step without a
            // timestamp would show the time of an earlier row.
            holder.bindItem(position).findViewById<TextView>(R.id.statusTimeVaue).text=""
            if(position<list.size) {
                val dateTime=list[position]
                if(dateTime.length>0){
                    val inSDF = SimpleDateFormat("yyyy-MM-dd")
                    val outSDF = SimpleDateFormat("dd MMM yyyy")
                    val inSDFT = SimpleDateFormat("HH:mm:ss")
                    val outSDFT = SimpleDateFormat("HH:mm")
                    // The fractional part after "." is dropped, then the string is split at "T"
                    // into date and time. For example, "yyyy-MM-ddTHH:mm:ss.SSS" becomes "at dd
                    // MMM yyyy HH:mm". A string without "T" makes the [1] index throw. That
                    // exception skips the rest of this bind, including the step label below.
                    val date=inSDF.parse(dateTime.split(".")[0].split("T")[0])
                    val dateText=date?.let { outSDF.format(it) }
                    val time=inSDFT.parse(dateTime.split(".")[0].split("T")[1])
                    holder.bindItem(position).findViewById<TextView>(R.id.statusTimeVaue).text="at "+dateText+" "+time?.let { outSDFT.format(it) }
                }
            }
            // The step labels are hard-coded English text in position order. The connector view is
            // shown for every step except the last.
            if (position == 0) {
                holder.bindItem(position).findViewById<TextView>(R.id.statusValue).text="Vehicle Gate In"
                holder.bindItem(position).findViewById<View>(R.id.view).visibility = View.VISIBLE
            } else if (position == 1) {
                holder.bindItem(position).findViewById<TextView>(R.id.statusValue).text="Job Card Released"
                holder.bindItem(position).findViewById<View>(R.id.view).visibility = View.VISIBLE
            }else if (position == 2) {
                holder.bindItem(position).findViewById<TextView>(R.id.statusValue).text="Customer Approval Done"
                holder.bindItem(position).findViewById<View>(R.id.view).visibility = View.VISIBLE
            }else if (position == 3) {
                holder.bindItem(position).findViewById<TextView>(R.id.statusValue).text="Final Work Completed"
                holder.bindItem(position).findViewById<View>(R.id.view).visibility = View.VISIBLE
            } else if (position == 4) {
                holder.bindItem(position).findViewById<TextView>(R.id.statusValue).text="Vehicle Invoiced"
                holder.bindItem(position).findViewById<View>(R.id.view).visibility = View.VISIBLE
            }else if (position == 5) {
                holder.bindItem(position).findViewById<TextView>(R.id.statusValue).text="Gate Pass Issued"
                // Hiding the connector on position 5 marks the end of the six-step chain.
                holder.bindItem(position).findViewById<View>(R.id.view).visibility = View.GONE
            }
        } catch (e: Exception) {
        }
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindItem(position: Int): View {
            return itemView
        }
    }

}
