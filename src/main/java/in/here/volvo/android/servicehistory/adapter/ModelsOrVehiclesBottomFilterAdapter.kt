/*
 * Feeds a RecyclerView with one dropdown row per FilterModel1, showing the item's name and at most
 * one of two icons chosen by its flags. Clicks go straight to the SearchFilterInterface given at
 * construction, which decides what changes, and the adapter then redraws every row. The list
 * passed in is shared, not copied: searchList and list point to the same ArrayList until
 * filterList replaces both, so refreshData also rewrites the caller's list.
 */
package `in`.here.volvo.android.servicehistory.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.servicehistory.filter.Model.FilterModel1

class ModelsOrVehiclesBottomFilterAdapter(var context: Context, var list: ArrayList<FilterModel1>,var clickedPosition:SearchFilterInterface): RecyclerView.Adapter<ModelsOrVehiclesBottomFilterAdapter.ViewHolder>(){
    /**
     * Starts as a fresh list, but init replaces it with the constructor's list, so getItemCount
     * and binding read the caller's ArrayList directly.
     */
    var searchList = ArrayList<FilterModel1>()
    init {
        searchList = list
    }
    interface SearchFilterInterface {
         fun onPositionClicked(adapter: ModelsOrVehiclesBottomFilterAdapter, holder: ViewHolder, position: Int)
    }

    class ViewHolder(itemView:View) : RecyclerView.ViewHolder(itemView) {
        fun bindItem(position:Int) : View{
            return itemView
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.single_dropdown_item_btmfiltr_layout, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            holder.bindItem(position).findViewById<TextView>(R.id.textView).text = searchList[position]?.name
            // The listener keeps this bind's position; the full redraw after each click rebinds
            // every row and sets a new listener with the current position.
            holder.itemView.setOnClickListener {
                clickedPosition.onPositionClicked(this,holder,position)
                notifyDataSetChanged()
            }
            // isShowArrow picks the icon and isShowNotation decides whether it shows: arrow true
            // with notation true shows only ivArrowNotation, arrow false with notation true shows
            // only ivNotation, and notation false hides both.
            if (searchList[position]!!.isShowArrow) {
                holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivNotation).visibility = View.GONE
                if (searchList[position]!!.isShowNotation) {
                    holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility = View.VISIBLE
                } else
                    holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility = View.GONE
            } else {
                holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility = View.GONE
                if (searchList[position]!!.isShowNotation) {
                    holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivNotation).visibility = View.VISIBLE
                } else
                    holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivNotation).visibility = View.GONE
            }
        } catch (e: Exception) {
        }

    }

    override fun getItemCount(): Int {
        return searchList.size
    }



    fun refreshData(list1: ArrayList<FilterModel1>) {
        try {
            // Clearing empties the shared list, including the one the constructor received, before
            // the new items are copied in.
            this.searchList.clear()
            this.searchList.addAll(list1)
            notifyDataSetChanged()
        } catch (e: Exception) {
        }
    }

    fun filterList(filterlist: ArrayList<FilterModel1>) {
        try {
            // Both fields switch to filterlist; the old list object is left as the caller holds it.
            this.list = filterlist
            searchList = filterlist
            notifyDataSetChanged()
        } catch (e: Exception) {
        }
    }
}
