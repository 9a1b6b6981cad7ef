/*
 * Feeds a RecyclerView with one dropdown row per FilterModel1 and handles a single-choice
 * selection itself. A click marks only the tapped item's isShowNotation, hands that item's name to
 * BottomFilterServiceHistory.setValueToShow, and redraws every row, so only the chosen row shows
 * an icon. Rows pick their icons from the same two flags as ModelsOrVehiclesBottomFilterAdapter.
 * searchList shares the constructor's ArrayList, so selection flags and refreshData both change
 * the caller's items in place.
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
import `in`.here.volvo.android.servicehistory.filter.BottomFilterServiceHistory
import `in`.here.volvo.android.servicehistory.filter.Model.FilterModel1

class ServiceTypeBottomFilterAdapter(var context: Context, var list: ArrayList<FilterModel1>): RecyclerView.Adapter<ServiceTypeBottomFilterAdapter.ViewHolder>(){
    /**
     * init points this at the constructor's list, so this adapter and its caller read and change
     * the same ArrayList.
     */
    var searchList = ArrayList<FilterModel1>()
    init {
        searchList = list
    }
    interface SearchFilterInterface {
         fun onPositionClicked(adapter: ServiceTypeBottomFilterAdapter, holder: ViewHolder, position: Int)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindItem(position: Int): View {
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
            holder.itemView.setOnClickListener {
                // Only the clicked item keeps its notation; its name becomes the value to show
                for (i in 0 until searchList.size) {
                    searchList[i]?.isShowNotation = false
                    if (i == position) {
                        searchList[i]?.isShowNotation = true
                        // name is nullable, so toString passes the text "null" for an item with no
                        // name. Example: tapping row 2 of 4 clears rows 0 to 3, sets row 2 and
                        // sends row 2's name.
                        BottomFilterServiceHistory.setValueToShow(searchList[i]?.name.toString())
                    }
                }
                notifyDataSetChanged()
            }
            // With isShowArrow true only ivArrowNotation may show, otherwise only ivNotation;
            // isShowNotation decides whether that icon is visible.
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
            this.searchList.clear()
            this.searchList.addAll(list1)
            notifyDataSetChanged()
        } catch (e: Exception) {
        }
    }

    fun filterList(filterlist: ArrayList<FilterModel1>) {
        try {
            // list and searchList are the same object here, so clearing it empties the old list
            // for anyone still holding it. If filterlist is that same list, it is emptied too
            // before it is shown.
            this.list.clear()
            this.list = filterlist
            searchList = filterlist
            notifyDataSetChanged()
        } catch (e: Exception) {
        }
    }
}
