/*
 * Binds a sort-option list of FilterModel1 entries to reused dropdown rows, setting each row's
 * label and one of two icons from the entry's flags. Taps go to the SearchFilterInterface supplied
 * at construction. searchList is used as given, with no copy or refresh method. A caller that
 * changes it must notify the adapter itself so that getItemCount and the bound rows match.
 */
package `in`.here.volvo.android.bell_Icon.bottom_filter_bell_icon.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.bottom_filter.model.FilterModel1

class SortByBottmFilterAdapter(var context: Context, var searchList: ArrayList<FilterModel1>, var clickedPosition: SearchFilterInterface): RecyclerView.Adapter<SortByBottmFilterAdapter.ViewHolder>(){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SortByBottmFilterAdapter.ViewHolder {
        val inflatedView:View = LayoutInflater.from(parent.context)
            .inflate(R.layout.single_dropdown_item_btmfiltr_layout, parent, false)
        return ViewHolder(inflatedView)
    }

    override fun onBindViewHolder(holder: SortByBottmFilterAdapter.ViewHolder, position: Int) {
        try {
            holder.bindItem(position).findViewById<TextView>(R.id.textView).text = searchList[position].name
            holder.itemView.setOnClickListener {
                // Passes the position captured when this row was bound, not one looked up at click
                // time.
                clickedPosition.onPositionClicked(this, holder,position)
            }
            // Both icons are reset on each bind since rows are recycled. isShowArrow true hides
            // ivNotation and lets isShowNotation control ivArrowNotation; false does the reverse.
            // For example, true and true shows only the arrow icon.
            if (searchList[position].isShowArrow){
                holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivNotation).visibility = View.GONE
                if (searchList[position].isShowNotation){
                    holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility = View.VISIBLE
                }else{
                    holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility = View.GONE
                }
            }else{
                holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility = View.GONE
                if (searchList[position].isShowNotation){
                    holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivNotation).visibility = View.VISIBLE
                }else{
                    holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivNotation).visibility = View.GONE
                }
            }

        }catch (e:Exception){

        }
    }

    override fun getItemCount(): Int {
        return searchList.size
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Returns itemView; position is not used.
         */
        fun bindItem(position: Int): View {
            return itemView
        }
    }

    interface SearchFilterInterface {
        fun onPositionClicked(adapter: SortByBottmFilterAdapter, holder: ViewHolder, position: Int)
    }

}
