/*
 * Lists FilterModel1 names in a single-select dropdown. Tapping a row marks only that entry
 * through isShowNotation, sends its name to BottomFilterServiceHistory.setValueToShow, and redraws
 * every row. All reads go through searchList, which starts as the same ArrayList object as list.
 * refreshData copies new items into searchList in place, while filterList swaps which list both
 * fields point to.
 */
package `in`.here.volvo.android.servicehistory.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.servicehistory.filter.BottomFilterServiceHistory
import `in`.here.volvo.android.servicehistory.filter.Model.FilterModel1

class DealerNameBottomFilterAdapter(
    var context: Context,
    var list: ArrayList<FilterModel1>
) : RecyclerView.Adapter<DealerNameBottomFilterAdapter.ViewHolder>() {

    /**
     * After init this refers to the same object as list, so a change made through either one shows
     * in both until filterList replaces them.
     */
    var searchList: ArrayList<FilterModel1> = ArrayList<FilterModel1>()

    init {
        searchList = list;
    }

    interface SearchFilterInterface {
        fun onPositionClicked(adapter: DealerNameBottomFilterAdapter, holder: ViewHolder, position: Int)

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.single_dropdown_item_btmfiltr_layout, parent, false)
        return ViewHolder(view)

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            (holder.bindItem(position).findViewById<View>(R.id.textView) as TextView).text =
                searchList.get(position)?.name
            holder.itemView.setOnClickListener {
                // Clears isShowNotation on every entry and then sets it on the tapped one, so at
                // most one entry is marked; for example, tapping row 2 of 4 marks only index 2.
                searchList.forEachIndexed { ind, _ ->
                    if (searchList[ind] != null) {
                        searchList[ind].isShowNotation = false
                    }
                    if (ind == position) {
                        searchList[ind].isShowNotation = true
                        BottomFilterServiceHistory.setValueToShow(searchList[ind].name)
                    }
                }
                // A full refresh is needed because the tap can clear the marker on any other row,
                // not only the tapped one.
                notifyDataSetChanged()
            }
            // Same icon rule as the duration adapter: isShowArrow picks which icon isShowNotation
            // turns on, and the other icon is hidden.
            if (searchList[position].isShowArrow) {
                holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivNotation).visibility = View.GONE
                if (searchList[position].isShowNotation) {
                    holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility =
                        View.VISIBLE

                } else {
                    holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility =
                        View.GONE
                }
            } else {
                holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility = View.GONE
                if (searchList[position].isShowNotation) {
                    holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivNotation).visibility =
                        View.VISIBLE

                } else {
                    holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivNotation).visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            ;
        }
    }

    override fun getItemCount(): Int {
        return searchList.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindItem(position: Int): View {
            itemView.also {
                return it
            }
        }
    }

    /**
     * Empties searchList in place and copies list1 into it; because searchList may still be the
     * same object as list, list changes too.
     */
    fun refreshData(list1: ArrayList<FilterModel1>) {
        try {
            searchList.clear()
            searchList.addAll(list1);
            notifyDataSetChanged()
        } catch (e: Exception) {

        }
    }

    /**
     * Clears the current list object in place and then points both fields at filterlist, so any
     * outside reference to the earlier list sees it empty.
     */
    fun filterList(filterlist: ArrayList<FilterModel1>) {
        try {
            list.clear()
            list = filterlist
            searchList = filterlist
            notifyDataSetChanged()
        } catch (e: Exception) {

        }
    }

}
