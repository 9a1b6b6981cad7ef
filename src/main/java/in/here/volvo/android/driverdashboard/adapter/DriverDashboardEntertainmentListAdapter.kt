/*
 * Supplies a fixed strip of two entertainment tiles. Both tiles use the same single-image layout:
 * the first shows the gaana_social drawable and the second shows the youtube drawable.
 */
package `in`.here.volvo.android.driverdashboard.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R

class DriverDashboardEntertainmentListAdapter(var context: Context) : RecyclerView.Adapter<DriverDashboardEntertainmentListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ViewHolder(inflater.inflate(R.layout.single_entertainment_item_list_layout, parent, false))
    }

    override fun getItemCount(): Int {
        // The count is always two and comes from no data, so onBindViewHolder only ever sees
        // positions 0 and 1.
        return 2
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Any position other than 0 gets the youtube tile.
        if (position == 0) {
            val imageView = holder.bindItem(position).findViewById<ImageView>(R.id.imageView)
            imageView.setImageResource(R.drawable.gaana_social)
        } else {
            val imageView = holder.bindItem(position).findViewById<ImageView>(R.id.imageView)
            imageView.setImageResource(R.drawable.youtube)
        }

        holder.itemView.setOnClickListener {

        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Returns the item view whatever position is passed; the argument is not read.
         */
        fun bindItem(position: Int): View {
            return itemView
        }
    }

    interface ClickedPositionInterface {
        fun onPositionClicked(position: Int)
    }
}
