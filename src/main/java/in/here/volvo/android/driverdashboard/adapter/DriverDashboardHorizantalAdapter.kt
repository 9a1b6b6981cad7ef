/*
 * Provides six identical dashboard cards, all inflated from card_driverdbhome with no data bound
 * to them, and reports which card was tapped to the ClickedPositionInterface given at
 * construction.
 */
package `in`.here.volvo.android.driverdashboard.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R

class DriverDashboardHorizantalAdapter(var context: Context, var  clickedPosition: ClickedPositionInterface) : RecyclerView.Adapter<DriverDashboardHorizantalAdapter.ViewHolder>() {




    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ViewHolder(inflater.inflate(R.layout.card_driverdbhome, parent, false))
    }

    override fun getItemCount(): Int {
        // The count is fixed at six and is not tied to any list.
        return 6
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {



        holder.itemView.setOnClickListener {
            // The position is captured when the card is bound, so the callback receives that
            // bind-time index, from 0 through 5.
            clickedPosition.onPositionClicked(position)

        }
    }




    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


        fun bindItem(position: Int): View {
            return itemView
        }
    }
    interface ClickedPositionInterface {
        fun onPositionClicked(position: Int)
    }
}
