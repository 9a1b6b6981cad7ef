/*
 * Lists plain strings as dropdown rows and reports the tapped row's index through
 * SearchFilterInterface, so the listener receives only the index and not the string.
 */
package `in`.here.volvo.android.fuelmanagement

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R

class ModelsOrVehiclesFueMngAdapter(
    var context: Context,
    var searchList: ArrayList<String>,
    var clickedPosition: SearchFilterInterface
) : RecyclerView.Adapter<ModelsOrVehiclesFueMngAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflate = LayoutInflater.from(parent.context)
            .inflate(R.layout.single_dropdown_item__fuelmng_layout, parent, false)
        return ViewHolder(inflate)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            holder.bindItem(position).findViewById<TextView>(R.id.textView).text =
                searchList[position]
            // The listener captures the position at bind time, so it indexes searchList as the
            // list stood when this row was last bound.
            holder.itemView.setOnClickListener {
                clickedPosition.onPositionClicked(position)
            }
        } catch (e: Exception) {

        }
    }

    override fun getItemCount(): Int {
        return searchList.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Ignores position and returns the row view so that the caller can find its TextView.
         */
        fun bindItem(position: Int): View {
            return itemView
        }
    }

    interface SearchFilterInterface {
        fun onPositionClicked(position: Int)
    }
}
