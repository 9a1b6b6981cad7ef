/*
 * Shows the duration choices of a bottom filter as a RecyclerView list, with one inflated row per
 * FilterModel1 showing its name and up to two indicator icons. Row taps go to the
 * DurationInterface given at construction, along with the adapter, holder and position, so the
 * listener can change the list and refresh this adapter. Icon visibility is worked out again on
 * every bind from the item's isShowArrow and isShowNotation flags.
 */
package `in`.here.volvo.android.vehicleImmobilizer.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.bottom_filter_managefleet.model.FilterModel1

/**
 * The list is read directly on each bind, so callers that change durationList or its flags must
 * notify the adapter themselves.
 */
class BottomFilterDurationAdapterImmobilizer(
    var context: Context,
    var durationList: ArrayList<FilterModel1>,
    var clickedPosition: DurationInterface
) : RecyclerView.Adapter<BottomFilterDurationAdapterImmobilizer.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.single_dropdown_item_btmfiltr_layout, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItem(position).findViewById<TextView>(R.id.textView).text =
            durationList[position].name

        // The listener captures the position at bind time and is replaced whenever the row is
        // bound again.
        holder.itemView.setOnClickListener {
            clickedPosition.onPositionClicked(this, holder, position)
        }
        // The flags decide which icon is shown. With isShowArrow set, isShowNotation drives
        // ivArrowNotation and ivNotation is hidden; otherwise isShowNotation drives ivNotation and
        // ivArrowNotation is hidden.
        if (durationList[position].isShowArrow) {
            holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivNotation).visibility =
                View.GONE
            if (durationList[position].isShowNotation) {
                holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility =
                    View.VISIBLE
            } else {
                holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility =
                    View.GONE
            }
        } else {
            holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility =
                View.GONE
            if (durationList[position].isShowNotation) {
                holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivNotation).visibility =
                    View.VISIBLE
            } else {
                holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivNotation).visibility =
                    View.GONE
            }
        }

        // This runs after the flag logic, so rows at index 3 and beyond always show
        // ivArrowNotation; for example, position 3 with both flags false still shows it.
        if (position > 2) {
            holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility =
                View.VISIBLE
        }
    }

    override fun getItemCount(): Int {
        return durationList.size
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Ignores position and returns the row view itself.
         */
        fun bindItem(position: Int): View {
            return itemView
        }

    }

    interface DurationInterface {
        fun onPositionClicked(
            adapter: BottomFilterDurationAdapterImmobilizer,
            holder: ViewHolder,
            position: Int
        )
    }
}
