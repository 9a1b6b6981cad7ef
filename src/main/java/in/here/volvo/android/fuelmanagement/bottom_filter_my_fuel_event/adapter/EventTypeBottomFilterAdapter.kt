/*
 * Lists event-type choices from FilterModel1 items in the shared dropdown row layout and passes
 * taps to a DurationInterface callback. Binding writes the name, installs a click listener and
 * shows at most one of two icons, based on isShowArrow and isShowNotation. Errors during binding
 * or in the callback are printed rather than thrown. getItemCount reads eventTypeList directly, so
 * changes to that list appear once the caller notifies the adapter.
 */
package `in`.here.volvo.android.fuelmanagement.bottom_filter_my_fuel_event.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.fuelmanagement.model.FilterModel1

class EventTypeBottomFilterAdapter(
    var context: Context,
    var eventTypeList: ArrayList<FilterModel1>,
    var clickedPosition: DurationInterface
) :
    RecyclerView.Adapter<EventTypeBottomFilterAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.single_dropdown_item_btmfiltr_layout, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        try {
            val view = holder.bindItem(position)
            // Positions past the end of eventTypeList leave the row as it was, with no text, icon
            // or listener change.
            eventTypeList.getOrNull(position)?.let { data ->

                view.findViewById<TextView>(R.id.textView).text = data.name
                holder.itemView.setOnClickListener {
                    try {
                        // Wrapped separately so an exception from the receiver is printed instead
                        // of leaving the click handler.
                        clickedPosition.onPositionClicked(this, holder, position)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // isShowArrow picks which icon may appear, and isShowNotation decides whether it
                // does; the other icon is always hidden. For example, true/true shows only
                // ivArrowNotation, while false/false hides both. Setting both icons matters
                // because recycled rows keep their earlier visibility.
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
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getItemCount(): Int {
        return eventTypeList.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Ignores position and returns the row view.
         */
        fun bindItem(position: Int): View {
            return itemView
        }
    }

    interface DurationInterface {
        /**
         * Position is the adapter position captured at bind time.
         */
        fun onPositionClicked(
            adapter: EventTypeBottomFilterAdapter,
            holder: ViewHolder,
            position: Int
        )
    }
}
