/*
 * Supplies a RecyclerView with rows inflated from single_route_list_item_layout and forwards taps
 * to clickPostion. Rows get no data, only a click handler that reports their position.
 */
package `in`.here.volvo.android.driverdashboard.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R

class DriverDashboardRouteListAdapter (

    var context: Context,
    var clickPostion: ClickedPositionInterface
) : RecyclerView.Adapter<DriverDashboardRouteListAdapter.ViewHolder>() {

    interface ClickedPositionInterface {
        fun onPositionClicked(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.single_route_list_item_layout, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The listener keeps the position it was given at bind time, so a tap reports that index
        // until the row is bound again.
        holder.bindItem(position).setOnClickListener {
            clickPostion.onPositionClicked(position)
        }

    }

    override fun getItemCount(): Int {
        // The count is fixed at six, so six identical rows are shown whatever data exists.
        return 6
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindItem(position: Int): View {
            return itemView
        }
    }
}
