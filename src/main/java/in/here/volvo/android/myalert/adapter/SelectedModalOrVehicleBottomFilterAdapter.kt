/*
 * Shows VehicleSelectedFilterModal entries in a bottom filter list from its own copy, searchList,
 * which refreshData replaces wholesale before redrawing every row. When a row is bound, its name
 * decides which of two text views is shown, and the flags isShowArrow and isShowNotation decide
 * which of two icons appears. Taps are passed to SearchFilterInterface with the adapter, the
 * holder and the position, so the listener can read or refresh the adapter directly.
 */
package `in`.here.volvo.android.myalert.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.myalert.modal.VehicleSelectedFilterModal

class SelectedModalOrVehicleBottomFilterAdapter(
    var context: Context,
    var list: ArrayList<VehicleSelectedFilterModal>,
    var mSelectedFleetModel: String?,
    var clickedPosition: SearchFilterInterface
) :
    RecyclerView.Adapter<SelectedModalOrVehicleBottomFilterAdapter.ViewHolder>() {
    /**
     * searchList is the only list that is displayed; binding and getItemCount read it and never
     * read list.
     */
    var searchList: ArrayList<VehicleSelectedFilterModal> = ArrayList()

    init {
        // This copies the caller's list, so refreshData's clear leaves the list passed to the
        // constructor untouched.
        this.searchList = ArrayList(list)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.bottom_filter_single_item_search, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = searchList[holder.adapterPosition]
        // bindItem ignores its argument and returns itemView, so every lookup here searches inside
        // this row.
        holder.bindItem(position).findViewById<TextView>(R.id.textView).text = searchList[position]?.name
        // Names containing "(" are shown by their first word only
        if ("${searchList[position]?.name}".contains("(", true)) {
            // The first space-separated word is kept: "KA01 (Tipper)" shows "KA01", but
            // "KA01(Tipper)" has no space and shows whole; a null name becomes the text "null",
            // has no "(", and takes the else branch.
            val split = "${searchList[position]?.name ?: null}".split(" ")
            holder.bindItem(position).findViewById<TextView>(R.id.textViewDataShow).text = split[0]

            holder.bindItem(position).findViewById<TextView>(R.id.textView).visibility = View.GONE
            holder.bindItem(position).findViewById<TextView>(R.id.textViewDataShow).visibility = View.VISIBLE
        } else {
            holder.bindItem(position).findViewById<TextView>(R.id.textView).visibility = View.VISIBLE
            holder.bindItem(position).findViewById<TextView>(R.id.textViewDataShow).visibility = View.GONE
            // The hidden view still gets the full name here, so both text views hold text in this
            // case.
            holder.bindItem(position).findViewById<TextView>(R.id.textViewDataShow).text = searchList[position]?.name ?: null
        }

        holder.itemView.setOnClickListener {
            // The position is captured at bind time; if searchList changes without a rebind, the
            // listener receives the earlier index.
            clickedPosition.onPositionClicked(this, holder, position)

        }
        // At most one icon shows: with isShowArrow ivNotation is hidden and ivArrowNotation
        // follows isShowNotation, otherwise the reverse; when isShowNotation is false both are
        // hidden.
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

    override fun getItemCount(): Int {
        return searchList.size
    }

    /**
     * Contents are replaced in place and every row is rebound; list1 is copied in, so later
     * changes to it are not shown until the next call.
     */
    fun refreshData(list1: ArrayList<VehicleSelectedFilterModal>) {
        searchList.clear()
        searchList.addAll(list1)
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindItem(position: Int): View {
            return itemView
        }

    }

    /**
     * The click callback receives the adapter itself, so a listener can call refreshData on it.
     */
    interface SearchFilterInterface {
        fun onPositionClicked(adapter: SelectedModalOrVehicleBottomFilterAdapter, holder: ViewHolder, position: Int)
    }
}
