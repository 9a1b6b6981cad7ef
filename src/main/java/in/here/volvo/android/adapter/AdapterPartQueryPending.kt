/*
 * Shows pending part queries as cards, one per entry in listPendingQuries, with chassis number,
 * registration number, query id, query text and creation date. The list must not be null, because
 * getItemCount and onBindViewHolder both force it with !!.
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

class AdapterPartQueryPending(
    val context: Context?,
    val listPendingQuries: ArrayList<ResponseGetallqueries.ResponseObject.PartQuery>?
) :
    RecyclerView.Adapter<AdapterPartQueryPending.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.card_part_query_pending, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return listPendingQuries!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // After this !!, the compiler smart-casts the val list to non-null, so the later reads in
        // this method index it directly.
        holder.itemView.findViewById<AppCompatTextView>(R.id.veh_no_tv).text =
            listPendingQuries!![position].chassisNo

        holder.itemView.findViewById<AppCompatTextView>(R.id.pro_tv).text =
            listPendingQuries[position].vehicleRegNo

        holder.itemView.findViewById<AppCompatTextView>(R.id.tvQueryId).text =
            listPendingQuries[position].queryId

        holder.itemView.findViewById<AppCompatTextView>(R.id.tvDesc).text =
            listPendingQuries[position].query

        // Keeps the part of the timestamp before "T", then reorders its year-month-day pieces into
        // day/month/year, so "yyyy-MM-dd" becomes "dd/MM/yyyy". A date with fewer than three
        // dash-separated pieces throws IndexOutOfBoundsException.
        var newdate = listPendingQuries[position].queryCratedAt.split("T")[0]

        newdate = newdate.split("-")
            .let { it[2] + "/" + it[1] + "/" + it[0] }

        holder.itemView.findViewById<AppCompatTextView>(R.id.tvDatee).text = newdate
    }


}
