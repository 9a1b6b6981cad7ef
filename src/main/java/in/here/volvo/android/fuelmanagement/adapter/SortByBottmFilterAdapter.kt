/*
 * Fills a bottom-sheet list with FilterModel1 items and passes row taps to the owning screen.
 * onCreateViewHolder inflates the shared dropdown row layout. onBindViewHolder writes the item
 * name, attaches the tap listener and chooses which of two icons to show. The list and the
 * SearchFilterInterface callback come from the constructor, and the callback receives this
 * adapter, the holder and the bound position.
 */
package `in`.here.volvo.android.fuelmanagement.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.fuelmanagement.model.FilterModel1

class SortByBottmFilterAdapter(
    var context: Context,
    var searchList: ArrayList<FilterModel1>,
    var clickedPosition: SearchFilterInterface
) :
    RecyclerView.Adapter<SortByBottmFilterAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.single_dropdown_item_btmfiltr_layout, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        try {
            val view = holder.bindItem(position)

            // getOrNull leaves the row untouched when position is outside searchList, rather than
            // throwing.
            searchList.getOrNull(position)?.let { data ->

                view.findViewById<TextView>(R.id.textView).text = data.name
                holder.itemView.setOnClickListener {
                    try {
                        // This call is wrapped on its own, so an exception thrown by the receiver
                        // is printed and does not escape the click handler.
                        clickedPosition.onPositionClicked(this, holder, position)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // Each branch sets both icons, so a recycled row does not keep the previous item's
                // icon, and at most one icon ends up visible. For example, isShowArrow true with
                // isShowNotation false hides both icons. isShowArrow false with isShowNotation
                // true shows only ivNotation.
                if (data.isShowArrow) {
                    view.findViewById<AppCompatImageView>(R.id.ivNotation).visibility = View.GONE

                    if (data.isShowNotation) {
                        view.findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility = View.VISIBLE
                    } else {
                        view.findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility = View.GONE
                    }
                } else {
                    view.findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility = View.GONE

                    if (data.isShowNotation) {
                        view.findViewById<AppCompatImageView>(R.id.ivNotation).visibility = View.VISIBLE
                    } else {
                        view.findViewById<AppCompatImageView>(R.id.ivNotation).visibility = View.GONE
                    }
                }
            }
        } catch (_: Exception) {
        }
    }

    override fun getItemCount(): Int {
        return searchList.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Returns the row view; position is not used.
         */
        fun bindItem(position: Int): View {
            return itemView
        }
    }

    interface SearchFilterInterface {
        /**
         * Position is the adapter position captured when the row was bound, not looked up again at
         * tap time.
         */
        fun onPositionClicked(
            adapter: SortByBottmFilterAdapter,
            holder: ViewHolder,
            position: Int
        )
    }
}
