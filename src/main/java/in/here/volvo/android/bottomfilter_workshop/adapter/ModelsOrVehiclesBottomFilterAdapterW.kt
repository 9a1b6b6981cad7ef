/*
 * Shows FilterModel1W entries as dropdown rows and lets the owner swap the displayed entries
 * through refreshData. Rows and item count come from searchList, which starts as the very list
 * passed in, so edits through either name affect both. Each row shows the entry's name and at most
 * one icon chosen from isShowArrow and isShowNotation. Taps go to the SearchFilterInterface
 * callback with the adapter, holder and bound position, and that position indexes searchList.
 */
package `in`.here.volvo.android.bottomfilter_workshop.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.bottomfilter_workshop.model.FilterModel1W

import java.util.ArrayList

class ModelsOrVehiclesBottomFilterAdapterW(
    var context: Context,
    var list: ArrayList<FilterModel1W>,
    var savedKey: String?,
    var savedValue: String?,
    var clickedPosition: SearchFilterInterface
) : RecyclerView.Adapter<ModelsOrVehiclesBottomFilterAdapterW.ViewHolder>() {

    /**
     * Replaced in init by the constructor list itself, not a copy, because property initializers
     * and init blocks run in declaration order.
     */
    var searchList: ArrayList<FilterModel1W> = ArrayList<FilterModel1W>()

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindItem(position: Int) = with(itemView) { this }
    }

    init {
        searchList = list
    }

    interface SearchFilterInterface {
        fun onPositionClicked(
            adapter: ModelsOrVehiclesBottomFilterAdapterW,
            holder: ViewHolder,
            position: Int
        )
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return ViewHolder(inflater.inflate(R.layout.single_dropdown_item_btmfiltr_layout, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItem(position).findViewById<TextView>(R.id.textView).text =  searchList.get(position)?.name
        holder.itemView.setOnClickListener(View.OnClickListener {
            clickedPosition.onPositionClicked(this, holder, position)
        })
        // Both icons are written on every path so recycled rows don't keep stale visibility.
        if (searchList.get(position).isShowArrow) {
            holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivNotation).visibility= View.GONE
            if (searchList.get(position).isShowNotation){
                holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility=View.VISIBLE
            }else{
                holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility=View.GONE
            }
        } else {
            holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility = View.GONE
            if (searchList.get(position).isShowNotation){
                holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivNotation).visibility= View.VISIBLE
            }else {
                holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivNotation).visibility= View.GONE
            }
        }
    }

    override fun getItemCount(): Int {
        return searchList.size
    }

    /**
     * Clears then refills searchList in place and redraws all rows. Since searchList is the
     * constructor list, that list is emptied and refilled too. Passing the same list as list1
     * leaves it empty, because clear runs first.
     */
    fun refreshData(list1: ArrayList<FilterModel1W>) {
        searchList.clear()
        searchList.addAll(list1)
        notifyDataSetChanged()
    }

}
