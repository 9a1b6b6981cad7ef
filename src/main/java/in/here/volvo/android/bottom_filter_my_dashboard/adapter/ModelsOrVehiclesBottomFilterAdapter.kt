/*
 * Shows model or vehicle choices in a bottom filter, reading rows from searchList rather than
 * directly from the constructor list. Each bind shortens names that contain a parenthesis, writes
 * the label into textViewDataShow while hiding textView, sets the arrow and notation icons from
 * the entry flags, and sends taps to SearchFilterInterface with the adapter, holder and position.
 * refreshData replaces searchList's contents in place and redraws every row, which is how a new or
 * filtered list reaches the screen.
 */
package `in`.here.volvo.android.bottom_filter_my_dashboard.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.bottom_filter.model.FilterModel1
import kotlinx.android.synthetic.main.single_dropdown_item_btmfiltr_layout.view.*

class ModelsOrVehiclesBottomFilterAdapter(
    var context: Context,
    var list: ArrayList<FilterModel1>,
    var clickedPosition: SearchFilterInterface

) : RecyclerView.Adapter<ModelsOrVehiclesBottomFilterAdapter.ViewHolder>() {

    interface SearchFilterInterface {
        fun onPositionClicked(adapter: ModelsOrVehiclesBottomFilterAdapter, holder: ViewHolder,position: Int)
    }

    // init assigns list itself, not a copy, so searchList and list are the same ArrayList. The
    // clear and addAll in refreshData therefore also change the list the caller passed in.
    var searchList = ArrayList<FilterModel1>()

    init {
        searchList = list
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(
            R.layout.single_dropdown_item_btmfiltr_layout,
            parent, false
        )
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ModelsOrVehiclesBottomFilterAdapter.ViewHolder, position: Int) {

        var  item =  searchList[position]

        // Names with "(" are shortened: "-- (x)" shows x, anything else its first word
        if(item?.name.toString().contains("(", true)){
            var item =  searchList[position]?.name.toString()
          // The name is split on single spaces. For example, -- (ABC) gives the parts -- and
          // (ABC), and ABC is shown once both parentheses are removed. Alpha (2) shows only Alpha.
          var data =  item.split(" ")


            if(data[0]=="--"){
              var  data1 =  data[1].replace("(","").replace(")","")
                holder.bindItem(position).textViewDataShow.text =data1
            }else{
                holder.bindItem(position).textViewDataShow.text =data[0]
            }

            // Both branches hide textView and show textViewDataShow, so in this adapter the label
            // always lives in textViewDataShow. Both views are set on each bind because recycled
            // rows keep their old visibility.
            holder.bindItem(position).textView.visibility = View.GONE
            holder.bindItem(position).textViewDataShow.visibility = View.VISIBLE
        }else{
            holder.bindItem(position).textView.visibility = View.GONE
            holder.bindItem(position).textViewDataShow.visibility = View.VISIBLE

            holder.bindItem(position).textViewDataShow.text = searchList[position]?.name

        }

        holder.itemView.setOnClickListener {
            clickedPosition.onPositionClicked(this, holder,position)
        }


        // isShowArrow chooses which icon may appear and isShowNotation decides whether it does;
        // the other icon is always hidden, and true with false hides both.
        if (searchList[position].isShowArrow) {
            holder.bindItem(position).ivNotation.visibility= View.GONE

            if( searchList[position].isShowNotation){
                holder.bindItem(position).ivArrowNotation.visibility= View.VISIBLE
            }else{
                holder.bindItem(position).ivArrowNotation.visibility= View.GONE
            }
        }else{
            holder.bindItem(position).ivArrowNotation.visibility= View.GONE

            if( searchList[position].isShowNotation){
                holder.bindItem(position).ivNotation.visibility= View.VISIBLE
            }else{
                holder.bindItem(position).ivNotation.visibility= View.GONE
            }

        }
    }

    override fun getItemCount(): Int {
        return searchList.size
    }

    // Clears and refills the list that getItemCount reads, then calls notifyDataSetChanged so
    // every visible row is rebound, since no finer change events are sent.
    fun refreshData(list1: ArrayList<FilterModel1>) {
        searchList.clear()
        searchList.addAll(list1)
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindItem(position: Int): View {
            return itemView
        }

    }
}
