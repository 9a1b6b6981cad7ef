/*
 * Supplies a RecyclerView with exactly three report cards inflated from carddialog_reports,
 * whatever data exists. Binding sets nothing, so every row shows the layout as inflated. The
 * context is used only to get the inflater.
 */
package `in`.here.volvo.android.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R

class AdapterProductivityReports(
    val context: Context?,

    ) : RecyclerView.Adapter<AdapterProductivityReports.ViewHolder>() {
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.carddialog_reports, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return 3
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

    }
}
