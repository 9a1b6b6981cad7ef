/*
 * Shows each string of searchList as one text row and reports a tapped row's adapter position to a
 * SearchFilterInterface. ModelOrVehicleClickListener is one receiver, and it resolves that
 * position against its own list.
 */
package `in`.here.volvo.android.partnerfuelservice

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
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.single_dropdown_item__fuelmng_layout, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItem(position).findViewById<TextView>(R.id.textView).text =
            (searchList[position])
        // The position is fixed when the row is bound, and the receiver indexes its own list with
        // it, so that list and searchList must share order.
        holder.itemView.setOnClickListener {
            clickedPosition.onPositionClicked(position)
        }
    }

    override fun getItemCount(): Int {
        return searchList.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Returns the row's root view whatever position is passed.
         */
        fun bindItem(position: Int): View {
            return itemView
        }
    }

    interface SearchFilterInterface {
        fun onPositionClicked(position: Int)
    }

}
