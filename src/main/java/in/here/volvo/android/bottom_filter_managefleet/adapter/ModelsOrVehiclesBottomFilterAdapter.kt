/*
 * Shows FilterModel1 entries as dropdown rows and can swap their contents through refreshData.
 * searchList starts as the very ArrayList passed in as list, so changes through either name affect
 * both. When a name contains "(", the row shows a short label in textViewDataShow; otherwise it
 * shows the full name in textView. The arrow and notation icons follow the same flag rules as the
 * other filter adapters. Taps go to SearchFilterInterface, whose default three-argument method
 * looks up the tapped entry's name and hands it to the two-argument method.
 */
package `in`.here.volvo.android.bottom_filter_managefleet.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.bottom_filter_managefleet.model.FilterModel1

import java.util.ArrayList

class ModelsOrVehiclesBottomFilterAdapter(
    var context: Context,
    var list: ArrayList<FilterModel1>,
    var clickedPosition: SearchFilterInterface
) :
    RecyclerView.Adapter<ModelsOrVehiclesBottomFilterAdapter.ViewHolder>() {
    var searchList : ArrayList<FilterModel1> = ArrayList()

    init {
        // This assigns the reference rather than copying it, so refreshData's clear() also empties
        // the caller's original list.
        searchList = list

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view: View =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.single_dropdown_item_btmfiltr_layout, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.bindItem(position).findViewById<TextView>(R.id.textView).text =
            searchList[position]?.name

        // Names with a bracketed part show only a short label: the first word, or the bracketed value after "--"
        if (searchList[position]?.name.toString().contains("(", true)) {

            // For example, "Volvo FM (12)" splits into ["Volvo","FM","(12)"] and shows "Volvo";
            // "-- (All)" splits into ["--","(All)"] and shows "All" with the brackets removed.
            val data = searchList[position]?.name.toString().split(" ")

            if(data[0]=="--")
            {
                val data1 = data[1].replace("(", "").replace(")", "")
                holder.bindItem(position).findViewById<TextView>(R.id.textViewDataShow).text = data1

            }
            else
            {
                holder.bindItem(position).findViewById<TextView>(R.id.textViewDataShow).text = data[0]
            }



            // Only one of the two text views is visible at a time. Both are set on every bind
            // because rows are recycled.
            holder.bindItem(position).findViewById<TextView>(R.id.textView).visibility = View.GONE
            holder.bindItem(position).findViewById<TextView>(R.id.textViewDataShow).visibility = View.VISIBLE

        } else {
            holder.bindItem(position).findViewById<TextView>(R.id.textView).visibility = View.VISIBLE
            holder.bindItem(position).findViewById<TextView>(R.id.textViewDataShow).visibility = View.GONE
            // textViewDataShow also receives the full name, even though it is hidden in this
            // branch.
            holder.bindItem(position).findViewById<TextView>(R.id.textViewDataShow).text = searchList[position]?.name

        }

        holder.itemView.setOnClickListener {
            clickedPosition.onPositionClicked(this@ModelsOrVehiclesBottomFilterAdapter, holder, position)
        }


        // Same icon rules as the other adapters: isShowArrow picks which icon can appear, and
        // isShowNotation decides whether it does.
        if (searchList[position].isShowArrow) {

            holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivNotation).visibility = View.GONE

            if (searchList[position].isShowNotation) {

                holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility = View.VISIBLE
            } else {

                holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility = View.GONE
            }

        } else {


            holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility = View.GONE

            if (searchList[position].isShowNotation) {
                holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivNotation).visibility = View.VISIBLE
            } else {

                holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivNotation).visibility = View.GONE
            }
        }


    }


    interface SearchFilterInterface {
        /**
         * By default the three-argument call resolves to the name overload, using the entry's name
         * from searchList. An implementer can override either method, and the default two-argument
         * method does nothing.
         */
        fun onPositionClicked(adapter: ModelsOrVehiclesBottomFilterAdapter, holder: ViewHolder, position: Int) = onPositionClicked(adapter, adapter.searchList[position].name)
        fun onPositionClicked(v: ModelsOrVehiclesBottomFilterAdapter?, clickedText: String) {}

  }

    override fun getItemCount(): Int {
        return searchList.size
    }

    fun refreshData(list1: ArrayList<FilterModel1>) {
        // If list1 is the same object as searchList, clear() empties it before addAll, so the
        // adapter ends up with no rows.
        this.searchList.clear()
        this.searchList.addAll(list1)
        // This rebinds every row, so the click positions captured by the listeners match the new
        // list.
        notifyDataSetChanged()

    }




    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindItem(position: Int): View {
            return itemView


        }


    }






}
