/*
 * Shows a list of plain strings as dropdown rows. It reports the tapped row's index through
 * ReportInterface, and the host looks up the string in reportTypeList.
 */
package `in`.here.volvo.android.reports.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R

class ReportTypeAdapter(
    var context: Context,
    var reportTypeList : ArrayList<String>,
    var clickedPosition : ReportInterface
) : RecyclerView.Adapter<ReportTypeAdapter.ViewHolder>() {

    interface ReportInterface{
        fun onPositionClicked(position: Int)
    }

    class ViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView)
    {
        /**
         * Ignores position and just returns the row view, so callers find child views on it.
         */
        fun bindItem(position: Int)=itemView

    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.single_dropdown_item_layout,
            parent,
            false
        )
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItem(position).findViewById<TextView>(R.id.textView).setText(reportTypeList[position])

        // The index is captured at bind time. It matches reportTypeList only while the list has
        // not changed since the last bind.
        holder.itemView.setOnClickListener {
            clickedPosition.onPositionClicked(position)
        }
    }

    override fun getItemCount(): Int {
        return reportTypeList.size
    }
}
