/*
 * Shows a RecyclerView row for each FilterModel1 in durationList, giving its name and one of two
 * marker icons. Taps are passed back through DurationInterface with the adapter, holder and
 * position. Any exception while binding stops the binding of that row, and the row keeps whatever
 * views were already set.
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
import java.text.ParseException

class BottomFilterDurationAdapter(
    var context: Context,
    var durationList: ArrayList<FilterModel1>,
    var clickedPosition: DurationInterface
) :
    RecyclerView.Adapter<BottomFilterDurationAdapter.ViewHolder>() {
    override fun getItemCount(): Int {
        return durationList.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Ignores position and returns the row's root view, which all the findViewById lookups
         * then search.
         */
        fun bindItem(position: Int): View {
            return itemView
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.single_dropdown_item_btmfiltr_layout, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            val view = holder.bindItem(position)
            (view.findViewById<View>(R.id.textView) as TextView).text =
                durationList[position]?.name ?: ""

            // The position is captured when the row is bound, so the callback receives that index
            // rather than the holder's current adapter position.
            holder.itemView.setOnClickListener {
                try {
                    clickedPosition.onPositionClicked(this@BottomFilterDurationAdapter, holder, position)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // isShowArrow picks which icon can appear, and isShowNotation decides whether it does.
            // With arrow true, ivNotation is hidden and ivArrowNotation follows isShowNotation.
            // With arrow false, ivArrowNotation is hidden and ivNotation follows isShowNotation.
            if (durationList[position] != null) {
                if (durationList[position]!!.isShowArrow) {
                    view.findViewById<AppCompatImageView>(R.id.ivNotation).visibility = View.GONE
                    if (durationList[position]!!.isShowNotation) {
                        view.findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility = View.VISIBLE
                    } else {
                        view.findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility = View.GONE
                    }
                } else {
                    view.findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility = View.GONE
                    if (durationList[position]!!.isShowNotation) {
                        view.findViewById<AppCompatImageView>(R.id.ivNotation).visibility = View.VISIBLE
                    } else {
                        view.findViewById<AppCompatImageView>(R.id.ivNotation).visibility = View.GONE
                    }
                }
            }
            // From the fourth row on, the arrow is shown whatever the flags say. For example, at
            // position 3 with isShowArrow false and isShowNotation true, both ivNotation and
            // ivArrowNotation end up visible.
            if (position > 2) {
                view.findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility = View.VISIBLE
            }
        } catch (ex: Exception) {
        }
    }

    interface DurationInterface {
        /**
         * The click listener catches this and any other exception and prints the stack trace, so a
         * failing callback never reaches RecyclerView.
         */
        @Throws(ParseException::class)
        fun onPositionClicked(
            adapter: BottomFilterDurationAdapter,
            holder: ViewHolder,
            position: Int
        )
    }
}
