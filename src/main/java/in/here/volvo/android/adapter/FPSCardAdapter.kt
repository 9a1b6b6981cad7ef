/*
 * Builds one card per index from three parallel string lists: vehicle count, name and reporting
 * period, each read at the same position. Even positions show vertBar1, and odd positions hide it
 * with INVISIBLE, so the bar still keeps its space in the layout. Each holder looks up its views
 * once, when it is created.
 */
package `in`.here.volvo.android.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R

class FPSCardAdapter(
    mContext: Context,
    val vehicleCounts: ArrayList<String>,
    val names: ArrayList<String>,
    val reportingPeriods: ArrayList<String>,
) : RecyclerView.Adapter<FPSCardAdapter.FPSCardAdapterViewHolder>() {
    var layoutInflater: LayoutInflater = LayoutInflater.from(mContext)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FPSCardAdapterViewHolder {
        val view = layoutInflater.inflate(R.layout.item_fleet_policy_service, parent, false)
        return FPSCardAdapterViewHolder(view)
    }

    override fun onBindViewHolder(holder: FPSCardAdapterViewHolder, position: Int) {
        // Positions 0, 2 and 4 show the bar, while 1, 3 and 5 hide it.
        if (position % 2 == 0) {
            holder.vertBar1.visibility = View.VISIBLE
        } else {
            holder.vertBar1.visibility = View.INVISIBLE
        }
        holder.tvClstrAVeh.text = vehicleCounts.get(position)
        holder.tvClA.text = names.get(position)
        holder.tvClARepTimeVal.text = reportingPeriods.get(position)
    }

    /**
     * Row count comes from vehicleCounts alone; names and reportingPeriods need at least as many entries, or binding
     * throws IndexOutOfBoundsException.
     */
    override fun getItemCount(): Int {
        return vehicleCounts.size
    }

    /**
     * Views are found once per holder, so binding does no lookups. The casts throw if any of these
     * ids is not a TextView.
     */
    class FPSCardAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var vertBar1: View = itemView.findViewById<View>(R.id.vertBar1)
        var tvClstrAVeh: TextView = itemView.findViewById<View>(R.id.tvClstrAVeh) as TextView
        var tvClA: TextView = itemView.findViewById<View>(R.id.tvClA) as TextView
        var tvClARepTimeVal: TextView = itemView.findViewById<View>(R.id.tvClARepTimeVal) as TextView
    }
}
