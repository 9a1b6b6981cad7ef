/*
 * Shows exactly four copies of the card_alert_report layout. onBindViewHolder fills in no data, so
 * every card appears as it was inflated.
 */
package `in`.here.volvo.android.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R

class AdapterAlertReport(val context: Context?): RecyclerView.Adapter<AdapterAlertReport.ViewHolder>(){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.card_alert_report,parent,false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // The count is a constant and does not depend on any list.
        return 4
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

    }
    class ViewHolder(view: View): RecyclerView.ViewHolder(view)
}
