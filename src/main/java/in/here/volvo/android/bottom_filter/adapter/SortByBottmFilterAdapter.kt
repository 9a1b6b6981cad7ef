/*
 * Shows FilterModel1 sort choices in a RecyclerView, using the dropdown row layout with a name and
 * two optional icons. The list passed in is read directly on each bind and count. The adapter has
 * no refresh method, so a caller that changes searchList must notify the adapter itself. Row taps
 * are passed back through SearchFilterInterface with the adapter, holder and position.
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

class SortByBottmFilterAdapter(var context : Context,var searchList:ArrayList<FilterModel1>,var clickedPosition : SearchFilterInterface) :
    RecyclerView.Adapter<SortByBottmFilterAdapter.ViewHolder>() {

    interface SearchFilterInterface {
        fun onPositionClicked(adapter: SortByBottmFilterAdapter,holder: ViewHolder, position: Int)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Returns itemView whatever the position.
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
        header.text= searchList[position].name






        val item : View = holder.itemView
        // The position sent to the callback is the one captured when this row was bound, not
        // looked up at tap time.
        item.setOnClickListener { //Reports the clicked position to the listener
            clickedPosition.onPositionClicked(this@SortByBottmFilterAdapter,holder,position)
        }

        // ivArrowNotation can be visible only when isShowArrow and isShowNotation are both true,
        // and ivNotation only when isShowArrow is false and isShowNotation is true. Every other
        // case hides both. Each branch sets both icons so a reused row never keeps a stale one.
        if(this.searchList[position].isShowArrow){
            holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivNotation).visibility = View.GONE

            if(this.searchList[position].isShowNotation){
                holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility = View.VISIBLE
            }else{
                holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility = View.GONE
            }
        }else{
            holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility = View.GONE
        if(this.searchList[position].isShowNotation){
            holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivNotation).visibility = View.VISIBLE
        }else{
            holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivNotation).visibility = View.GONE
        }

        }

    }

    override fun getItemCount(): Int { //Returns the total count of items in the list
        return searchList.size
    }

}
