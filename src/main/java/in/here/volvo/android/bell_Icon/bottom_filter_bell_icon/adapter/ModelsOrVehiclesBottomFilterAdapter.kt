/*
 * Binds FilterModel1 entries to the shared dropdown row, using the same label and arrow/notation
 * rules as the other bottom filter lists, and sends taps to SearchFilterInterface. Rows are read
 * from searchList. refreshData can replace its contents and redraw every row. init assigns list to
 * searchList, so both fields name one ArrayList. A change made through refreshData therefore also
 * shows through list and through the caller's own reference.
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

class ModelsOrVehiclesBottomFilterAdapter(var context: Context, var list: ArrayList<FilterModel1>, var savedKey:String?, var savedValue:String?, var clickedPosition: SearchFilterInterface): RecyclerView.Adapter<ModelsOrVehiclesBottomFilterAdapter.ViewHolder>(){
    /**
     * The empty ArrayList made here is replaced in init by list itself, not by a copy.
     */
    var searchList: ArrayList<FilterModel1> = ArrayList()
    init {
        searchList = list
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModelsOrVehiclesBottomFilterAdapter.ViewHolder {
        val inflatedView:View = LayoutInflater.from(parent.context)
            .inflate(R.layout.single_dropdown_item_btmfiltr_layout, parent, false)
        return ViewHolder(inflatedView)
    }

    override fun onBindViewHolder(holder: ModelsOrVehiclesBottomFilterAdapter.ViewHolder, position: Int) {
        try {
            holder.bindItem(position).findViewById<TextView>(R.id.textView).text = searchList?.get(position)?.name
            holder.itemView.setOnClickListener {
                // The callback gets the position captured at this bind, plus the adapter and
                // holder.
                clickedPosition.onPositionClicked(this, holder,position)
            }

            // isShowArrow chooses which icon may appear and hides the other one. isShowNotation
            // then shows or hides the chosen icon. For example, isShowArrow false and
            // isShowNotation true shows ivNotation and hides ivArrowNotation.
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
        }catch (e:Exception){}
    }

    override fun getItemCount(): Int {
        return searchList.size
    }

    /**
     * Empties searchList, copies list1 in and redraws all rows. Since searchList is list, the
     * caller's list is emptied and refilled too. If list1 is that same object, clear empties it
     * before addAll runs, leaving zero rows.
     */
    fun refreshData(list1: ArrayList<FilterModel1>){
        searchList.clear()
        searchList.addAll(list1)
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Returns the row view whatever position is passed.
         */
        fun bindItem(position: Int): View {
            return itemView
        }

    }

    interface SearchFilterInterface {
        fun onPositionClicked(adapter: ModelsOrVehiclesBottomFilterAdapter, holder: ViewHolder, position: Int)
    }


}
