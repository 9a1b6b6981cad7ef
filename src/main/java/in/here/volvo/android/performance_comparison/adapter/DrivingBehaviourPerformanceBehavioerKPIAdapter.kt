/*
 * Supplies a RecyclerView with one row per Int in itemsList. Each row is inflated from the driving
 * behavior performance comparison layout with the parent passed but not attached, so RecyclerView
 * attaches it itself.
 */
package `in`.here.volvo.android.performance_comparison.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R

class DrivingBehaviourPerformanceBehavioerKPIAdapter(
    val context: Context?,
    val itemsList: ArrayList<Int>
) :
    RecyclerView.Adapter<DrivingBehaviourPerformanceBehavioerKPIAdapter.ItemViewHolder>() {

    var mSelectedFleetModel: String? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view: View =
            LayoutInflater.from(context)
                .inflate(R.layout.driving_behavior_performance_comparison, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {

        val item = itemsList[holder.absoluteAdapterPosition]

    }

    override fun getItemCount(): Int {
        // itemsList is read live, so items added or removed by a caller show once that caller
        // notifies the adapter.
        return itemsList.size
    }

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    }

}
