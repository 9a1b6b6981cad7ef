/*
 * Shows a list of strings, one card per string, with each string set as the card's title. The list
 * is held as given and its size is the item count, so changes to it appear only once the adapter
 * is notified.
 */
package `in`.here.volvo.android.partnerfuelservice.graph

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R

import java.util.ArrayList

import kotlinx.android.synthetic.main.card_fuel_filter.view.*

class FuelWithFilterAdapter(val mContext: Context, val vehiclesListString:ArrayList<String>) : RecyclerView.Adapter<FuelWithFilterAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.card_fuel_filter, parent, false)
        )
    }
    override fun getItemCount(): Int {
        return vehiclesListString.size
    }
    // Rows are reused, so each bind overwrites the title shown before.
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.tvTital.text=vehiclesListString.get(position)
    }

    class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView)
}
