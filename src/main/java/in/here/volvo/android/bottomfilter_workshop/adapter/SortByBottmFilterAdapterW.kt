/*
 * Shows a list of FilterModel1W entries as RecyclerView rows, inflating the same dropdown row
 * layout for each entry and writing the entry's name into the row's text view. The adapter does
 * not act on taps itself. Each row hands the adapter, its holder and its position to the
 * SearchFilterInterface given at construction. Two flags on each entry decide which of two icons,
 * if either, the row shows.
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

class SortByBottmFilterAdapterW(
    var context: Context,
    var searchList: ArrayList<FilterModel1W>,
    var clickedPosition: SearchFilterInterface
) :
    RecyclerView.Adapter<SortByBottmFilterAdapterW.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Returns the row's root view as it is and ignores the position, so every findViewById in
         * onBindViewHolder searches this same row.
         */
        fun bindItem(position: Int): View {
            return itemView
        }
    }

    /**
     * Implemented by the screen that owns the list; it receives this adapter and the tapped holder
     * so it can update entries and refresh rows.
     */
    interface SearchFilterInterface {
        fun onPositionClicked(
            adapter: SortByBottmFilterAdapterW,
            holder: SortByBottmFilterAdapterW.ViewHolder,
            position: Int
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.single_dropdown_item_btmfiltr_layout, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val info: View = holder.bindItem(position)
        val txt_txt = info.findViewById<TextView>(R.id.textView)
        txt_txt.text = searchList[position].name

        // The position is fixed when the row is bound, not looked up again when it is tapped.
        holder.itemView.setOnClickListener {
            clickedPosition.onPositionClicked(
                this, holder, position
            )
        }

        // isShowArrow picks one of the two icons and isShowNotation decides whether that icon
        // shows; the other icon is always hidden, so arrow=true with notation=false hides both.
        // Every branch sets both icons because recycled rows keep the visibility left from their
        // previous item.
        if (searchList[position].isShowArrow) {
            holder.bindItem(position)
                .findViewById<AppCompatImageView>(R.id.ivNotation).visibility = View.GONE
            if (searchList[position].isShowNotation) {
                holder.bindItem(position)
                    .findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility =
                    View.VISIBLE
            } else {
                holder.bindItem(position)
                    .findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility = View.GONE
            }
        } else {
            holder.bindItem(position)
                .findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility = View.GONE
            if (searchList[position].isShowNotation) {
                holder.bindItem(position)
                    .findViewById<AppCompatImageView>(R.id.ivNotation).visibility = View.VISIBLE
            } else {
                holder.bindItem(position)
                    .findViewById<AppCompatImageView>(R.id.ivNotation).visibility = View.GONE
            }
        }
    }

    /**
     * The count follows searchList.size, so changes to that list need a notify call before they
     * appear.
     */
    override fun getItemCount(): Int {
        return searchList.size
    }

}
