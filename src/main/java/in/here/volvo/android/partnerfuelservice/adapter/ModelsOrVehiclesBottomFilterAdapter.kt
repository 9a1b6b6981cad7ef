/*
 * Shows FilterModel1 entries as rows of the shared dropdown layout, gives bracketed names a
 * shortened label, and lets the caller replace the entries shown. The constructor list becomes
 * searchList, which every bind and getItemCount read, and refreshData refills it in place and
 * redraws all rows. Row clicks go to the SearchFilterInterface callback with the position captured
 * at bind time.
 */
package `in`.here.volvo.android.partnerfuelservice.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.fuelmanagement.model.FilterModel1
import kotlinx.android.synthetic.main.single_dropdown_item_btmfiltr_layout.view.*

class ModelsOrVehiclesBottomFilterAdapter(
    var context: Context,
    var list: ArrayList<FilterModel1>,
    var clickedPosition :SearchFilterInterface) :
    RecyclerView.Adapter<ModelsOrVehiclesBottomFilterAdapter.ViewHolder>() {
    var  searchList : ArrayList<FilterModel1> = ArrayList()

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        fun bindItem(position: Int): View {
            return itemView
        }
    }
    init {
        // searchList takes the same object as list, not a copy, so refreshData also empties and
        // refills the list the caller passed in.
        searchList = list
    }

    interface SearchFilterInterface
    {
        fun onPositionClicked(adapter: ModelsOrVehiclesBottomFilterAdapter, holder:ViewHolder, position:Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.single_dropdown_item_btmfiltr_layout, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val v: View = holder.bindItem(position)
        v.textView.text = searchList[position]?.name

        // Names containing a bracket show only their first word
        if(searchList[position]?.name.toString().contains("(",true)){
            // Splits on single spaces and keeps the text before the first one, so "A12 (B)" shows
            // "A12". A null name becomes "null" through toString, has no bracket and takes the
            // else branch instead.
            val data = searchList[position]?.name.toString().split(" ")
            holder.bindItem(position).textViewDataShow.text = data[0]
            holder.bindItem(position).textView.visibility = View.GONE
            holder.bindItem(position).textViewDataShow.visibility = View.VISIBLE
        }else{
            holder.bindItem(position).textView.visibility = View.VISIBLE
            holder.bindItem(position).textViewDataShow.visibility = View.GONE
            holder.bindItem(position).textViewDataShow.text = searchList[position]?.name
        }
        holder.itemView.setOnClickListener {
            clickedPosition.onPositionClicked(this@ModelsOrVehiclesBottomFilterAdapter ,holder, position)
        }

        // Each image is set on every bind. With isShowArrow true only ivArrowNotation can show,
        // otherwise only ivNotation, and isShowNotation decides whether that one image is visible.
        if(searchList[position].isShowArrow){
            holder.bindItem(position).ivNotation.visibility = View.GONE
            if(searchList[position].isShowNotation){
                holder.bindItem(position).ivArrowNotation.visibility = View.VISIBLE
            }else{
                holder.bindItem(position).ivArrowNotation.visibility = View.GONE
            }
        }else{
            holder.bindItem(position).ivArrowNotation.visibility = View.GONE
            if(searchList[position].isShowNotation){
                holder.bindItem(position).ivNotation.visibility = View.VISIBLE
            }else{
                holder.bindItem(position).ivNotation.visibility = View.GONE
            }
        }
    }

    override fun getItemCount(): Int {
        return searchList.size
    }

    // Clears before adding, so list1 must not be the same object as searchList, or the result is
    // empty. notifyDataSetChanged then rebinds every row.
    fun refreshData(list1: ArrayList<FilterModel1>) {
        this.searchList.clear()
        this.searchList.addAll(list1)
        notifyDataSetChanged()
    }

}
