/*
 * Lists sort options in a bottom filter using the shared dropdown item layout, with one row per
 * FilterModel1 in searchList and its name as the label. Taps go to the SearchFilterInterface
 * passed in, with the adapter, holder and bound position. Icon visibility follows the same two
 * flags as the other bottom filter adapters, with no override based on position.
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

class SortByBottmFilterAdapter(
    var context: Context,
    var searchList: ArrayList<FilterModel1>,
    var clickedPosition: SearchFilterInterface
) :
    RecyclerView.Adapter<SortByBottmFilterAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(
            R.layout.single_dropdown_item_btmfiltr_layout,
            parent, false
        )
        return ViewHolder(v)
    }
    // Nested in this adapter, so it is a different type from the interface of the same name in
    // ModelsOrVehiclesBottomFilterAdapter. An implementer gets this adapter back and can read
    // searchList at the given position.
    interface SearchFilterInterface {
        fun onPositionClicked(adapter: SortByBottmFilterAdapter, holder: ViewHolder,position: Int)
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItem(position).textView.text = searchList[position].name

        holder.itemView.setOnClickListener {
            clickedPosition.onPositionClicked(this, holder,position)
        }

        // isShowArrow picks which icon may appear and isShowNotation whether it does; the other
        // icon is always hidden, so true with false hides both.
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

      // searchList is the constructor list itself, so changes the caller makes to it show on
      // screen only after a notify call.
      override fun getItemCount(): Int {
        return searchList.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindItem(position: Int): View {

            return itemView
        }
    }
}
