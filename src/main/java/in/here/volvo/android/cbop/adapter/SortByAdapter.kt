/*
 * Maps each string of sortByList to one inflated dropdown row in a RecyclerView and forwards the
 * tapped row's position to the SearchFilterInterface passed in. getItemCount and each bind read
 * sortByList directly.
 */
package `in`.here.volvo.android.cbop.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R

/**
 * One text row per entry of sortByList; a tap reports the row's position.
 */
class SortByAdapter(var context: Context, var sortByList: ArrayList<String>, var clickedPosition: SearchFilterInterface) :
    RecyclerView.Adapter<SortByAdapter.ViewHolder>() {
    interface SearchFilterInterface {
        fun onPositionClicked(position: Int)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView = itemView.findViewById(R.id.textView) as TextView

        fun bindItem(position: Int) {
            // getOrNull with orEmpty turns a missing entry into blank text rather than an
            // exception.
            textView.text = sortByList.getOrNull(position).orEmpty()
            // Rebinding replaces the earlier listener, so each tap carries the position from the
            // latest bind.
            itemView.setOnClickListener { clickedPosition.onPositionClicked(position) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.single_dropdown_item_layout,
                parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItem(position)
    }

    override fun getItemCount(): Int {
        return sortByList.size
    }
}
