/*
 * Shows resolved part queries as cards built from the card_part_query_resolved layout, one card
 * per item in listResolvedQuries. Each card carries the same fields as the pending list. A null
 * list throws on the first getItemCount call because of the !!.
 */
package `in`.here.volvo.android.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.model.ResponseGetallqueries

class AdapterPartQueryResolved(
    val context: Context?,
    val listResolvedQuries: ArrayList<ResponseGetallqueries.ResponseObject.PartQuery>?
) :
    RecyclerView.Adapter<AdapterPartQueryResolved.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.card_part_query_resolved, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return listResolvedQuries!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The !! here lets the compiler treat the val list as non-null for the rest of the method,
        // so the next reads need no further check.
        holder.itemView.findViewById<AppCompatTextView>(R.id.veh_no_tv).text =
            listResolvedQuries!![position].chassisNo

        holder.itemView.findViewById<AppCompatTextView>(R.id.pro_tv).text =
            listResolvedQuries[position].vehicleRegNo

        holder.itemView.findViewById<AppCompatTextView>(R.id.tvQueryId).text =
            listResolvedQuries[position].queryId

        holder.itemView.findViewById<AppCompatTextView>(R.id.tvDesc).text =
            listResolvedQuries[position].query

        // Drops the time after "T" and swaps the date's dash-separated pieces from year-month-day
        // to day/month/year, giving "dd/MM/yyyy". If the date part splits into fewer than three
        // pieces, indexing it throws IndexOutOfBoundsException.
        var newdate = listResolvedQuries[position].queryCratedAt.split("T")[0]

        newdate = newdate.split("-")
            .let { it[2] + "/" + it[1] + "/" + it[0] }

        holder.itemView.findViewById<AppCompatTextView>(R.id.tvDatee).text = newdate
    }


}
