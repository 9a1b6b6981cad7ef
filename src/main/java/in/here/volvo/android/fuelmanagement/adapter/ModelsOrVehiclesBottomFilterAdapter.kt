/*
 * Binds FilterModel1 entries from searchList into dropdown rows. A name containing "(" is shown as
 * a shortened form in textViewDataShow, and other names are shown in full in textView. Taps are
 * reported through SearchFilterInterface. refreshData replaces the rows in place and redraws them
 * all, and it changes the list passed to the constructor as well.
 */
package `in`.here.volvo.android.fuelmanagement.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import `in`.here.volvo.android.R
import `in`.here.volvo.android.fuelmanagement.model.FilterModel1

class ModelsOrVehiclesBottomFilterAdapter(
    var context: Context,
    var list: ArrayList<FilterModel1>,
    var clickedPosition: SearchFilterInterface
) :
    RecyclerView.Adapter<ModelsOrVehiclesBottomFilterAdapter.ViewHolder>() {
    var searchList = ArrayList<FilterModel1>()

    /**
     * searchList becomes the very same ArrayList object as list, not a copy, so clearing or
     * filling one changes the other.
     */
    init {
        searchList = list
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val LayoutInflater = LayoutInflater.from(parent.context)
        val view = LayoutInflater.inflate(R.layout.single_dropdown_item_btmfiltr_layout, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            val view = holder.bindItem(position)
            // getOrNull returns null for an index past the end. In that case nothing on the row is
            // changed or wired.
            val data: FilterModel1? = searchList.getOrNull(position)
            if (data != null) {
                (view.findViewById<View>(R.id.textView) as TextView).text = data.name
                // Writes the whole searchList as JSON to the error log each time a row is bound.
                Log.e("onPositionClicked", Gson().toJson(searchList))
                // Only names containing "(" take the shortened path. A null name is shown through
                // the else branch.
                if (data.name != null && data.name!!.contains("(", true)) {
                    val str: String = data.name!!
                    // Show the text before the first space, or the second word stripped of symbols if that is empty
                    val separated = str.split(" ").toTypedArray()
                    // "Model A (12)" shows "Model". " (12)" splits into "" and "(12)", so it shows
                    // "12". A name with no space shows the whole name.
                    if (separated.size > 1) {
                        val v1 = separated[0]
                        val v2 = separated[1].replace("[^A-Za-z0-9 ]".toRegex(), "")
                        val view1 = view.findViewById<View>(R.id.textViewDataShow) as TextView
                        view1.text = if (v1.isEmpty()) v2 else v1
                    } else {
                        (view.findViewById<View>(R.id.textViewDataShow) as TextView).text = str
                    }
                    view.findViewById<TextView>(R.id.textView).visibility = View.GONE
                    view.findViewById<TextView>(R.id.textViewDataShow).visibility = View.VISIBLE
                } else {
                    // Shows the full name in textView and hides textViewDataShow. The hidden
                    // view's text is still set to the name.
                    view.findViewById<TextView>(R.id.textView).visibility = View.VISIBLE
                    view.findViewById<TextView>(R.id.textViewDataShow).visibility = View.GONE
                    (view.findViewById<View>(R.id.textViewDataShow) as TextView).text = data.name
                }
                // As in the duration adapter, the listener captures the position the row was bound
                // at.
                holder.itemView.setOnClickListener {
                    try {
                        clickedPosition.onPositionClicked(
                            this@ModelsOrVehiclesBottomFilterAdapter,
                            holder,
                            position
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // This uses the same icon rule as BottomFilterDurationAdapter, but without its
                // override from the fourth row on.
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
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun getItemCount(): Int {
        return searchList.size
    }

    /**
     * Clears searchList, which is the constructor's list, before adding list1, then rebinds every
     * row. Any exception is swallowed, so the list can be left cleared but not refilled.
     */
    fun refreshData(list1: ArrayList<FilterModel1>) {
        try {
            searchList.clear()
            searchList.addAll(list1)
            notifyDataSetChanged()
        } catch (ex: Exception) {
        }
    }

    interface SearchFilterInterface {
        fun onPositionClicked(
            adapter: ModelsOrVehiclesBottomFilterAdapter,
            holder: ViewHolder,
            position: Int
        )
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Ignores position and returns the row's root view for the lookups in onBindViewHolder.
         */
        fun bindItem(position: Int): View {
            return itemView
        }
    }
}
