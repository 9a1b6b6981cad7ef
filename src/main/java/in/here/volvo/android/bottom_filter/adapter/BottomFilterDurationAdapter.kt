/*
 * Shows FilterModel1 entries as rows of a shared dropdown layout, each row with a name and at most
 * one of two indicator icons. Taps go back through DurationInterface with the adapter, the holder
 * and the position, so the owner decides what a click does. durationList is read directly at bind
 * and count time, so changes to it appear only after the adapter is notified.
 */
package `in`.here.volvo.android.bottom_filter.adapter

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
import `in`.here.volvo.android.bottom_filter.model.FilterModel1

import java.util.ArrayList

class BottomFilterDurationAdapter(
        var context: Context,
        var durationList: ArrayList<FilterModel1>,
        var clickedPosition: DurationInterface
) :
        RecyclerView.Adapter<BottomFilterDurationAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Ignores position and returns the row's root view, on which the child lookups are made.
         */
        fun bindItem(position: Int) = itemView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(
                        R.layout.single_dropdown_item_btmfiltr_layout,
                        parent,
                        false
                )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItem(position).findViewById<TextView>(R.id.textView).text =
                durationList[position].name
        // Each bind replaces the previous listener, so the reported position is the one this row
        // was last bound with.
        holder.itemView.setOnClickListener {
            clickedPosition.onPositionClicked(
                    this,
                    holder, position
            )
        }
        // isShowArrow picks the icon slot and isShowNotation decides whether it shows. With
        // arrow=true and notation=true only ivArrowNotation shows. With arrow=false and
        // notation=true only ivNotation shows. With notation=false both are hidden. Every path
        // sets both views because recycled holders keep the state of their last bind.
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
    }

    override fun getItemCount(): Int {
        // Serializes the whole list with Gson and writes it to the error log on every count query.
        Log.e("sdfknsdklbsdvlsdv", Gson().toJson(durationList))
        return durationList.size
    }


    /**
     * Implemented by the owner to react to a tapped row.
     */
    interface DurationInterface {
        fun onPositionClicked(
                adapter: BottomFilterDurationAdapter,
                holder: ViewHolder,
                position: Int
        )

    }
}
