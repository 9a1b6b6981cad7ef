/*
 * Shows FilterModel1 entries in a RecyclerView, each row inflated from a dropdown layout with a
 * name and two optional icons. Rows are read from searchList, which starts as the very ArrayList
 * passed in as list. refreshData replaces its contents and redraws every row. Taps are not acted
 * on here: each row forwards the adapter, its holder and its bound position to the
 * SearchFilterInterface callback.
 */
package `in`.here.volvo.android.bottom_filter.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.bottom_filter.model.FilterModel1

import java.util.ArrayList

class ModelsOrVehiclesBottomFilterAdapter(var context : Context,
                                          var list:ArrayList<FilterModel1>,
                                          var savedKey : String?,
                                          var savedValue : String?,
                                          var clickedPosition : SearchFilterInterface) :
    RecyclerView.Adapter<ModelsOrVehiclesBottomFilterAdapter.ViewHolder>() {
    /**
     * After init this holds the same ArrayList object as list, not a copy, so a change made
     * through either name is seen through both.
     */
    var searchList = arrayListOf<FilterModel1>()


    init {
        this.searchList = this.list
    }

    /**
     * Passing the adapter itself lets one implementation serve several adapters and tell them
     * apart.
     */
    interface SearchFilterInterface {
        fun onPositionClicked(adapter: ModelsOrVehiclesBottomFilterAdapter,holder: ViewHolder, position: Int)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Ignores position and returns the row's root view, which callers only use to look up
         * child views.
         */
        fun bindItem(position:Int) : View {
            return itemView
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.single_dropdown_item_btmfiltr_layout, parent, false))

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {  //Binds the item's name, click listener and notation icons
        val header = holder.bindItem(position).findViewById<TextView>(R.id.textView)
        header.text = searchList[position]?.name

        val item : View = holder.itemView
        item.setOnClickListener { //Reports the clicked position to the listener
            clickedPosition.onPositionClicked(this@ModelsOrVehiclesBottomFilterAdapter,holder,position)
        }

        // The arrow flag picks which icon slot may show. With it, ivNotation is hidden and
        // ivArrowNotation follows isShowNotation; without it, the roles swap. Both icons are set
        // on every bind because recycled rows keep their old visibility. Example: isShowArrow=true
        // and isShowNotation=false hides both icons.
        if(this.searchList[position]!!.isShowArrow){
            holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivNotation).visibility = View.GONE

            if(this.searchList[position]!!.isShowNotation){
                holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility = View.VISIBLE
            }else{
                holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility = View.GONE
            }
        }else{
            holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility = View.GONE
            if(this.searchList[position]!!.isShowNotation){
                holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivNotation).visibility = View.VISIBLE
            }else{
                holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivNotation).visibility = View.GONE
            }
        }


    }

    override fun getItemCount(): Int { //Returns the total count of items in the list
        return searchList.size
    }



    /**
     * Because searchList and list are one object, the clear also empties list before list1's items
     * are copied in.
     */
    fun refreshData(list1 : ArrayList<FilterModel1>) {
        this.searchList.clear()
        this.searchList.addAll(list1)
        notifyDataSetChanged()
    }


}
