/*
 * Binds a list of FilterModel1W items to dropdown rows in a RecyclerView. Each row shows the
 * item's name and at most one of two icons, chosen from its isShowArrow and isShowNotation flags,
 * except that rows from position 2 on always show the arrow icon. Taps are not handled here: each
 * row forwards the adapter, holder and bound position to the DurationInterface given at
 * construction. durationList is read directly, so changes to it appear only after the owner calls
 * a notify method.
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

class BottomFilterDurationAdapterW(
    var context: Context,
    var durationList: ArrayList<FilterModel1W>,
    var clickedPosition: DurationInterface
) : RecyclerView.Adapter<BottomFilterDurationAdapterW.ViewHolder>() {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Returns the row's root view, so the findViewById calls below look only inside this row.
         */
        fun bindItem(position: Int) = with(itemView) { this }
    }

    interface DurationInterface {
        fun onPositionClicked(
            adapter: BottomFilterDurationAdapterW,
            holder: ViewHolder,
            position: Int
        )
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ViewHolder(inflater.inflate(R.layout.single_dropdown_item_btmfiltr_layout, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItem(position).findViewById<TextView>(R.id.textView).text = durationList.get(position)?.name
        // The position is captured at bind time and passed unchanged to the callback.
        holder.itemView.setOnClickListener(View.OnClickListener {
            clickedPosition.onPositionClicked(this, holder, position)
        })

        // Every branch sets both icons because holders are recycled and would otherwise keep the
        // previous row's state; arrow rows hide ivNotation, and other rows hide ivArrowNotation.
        if (durationList.get(position).isShowArrow) {
            holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivNotation).visibility = View.GONE
            if (durationList.get(position).isShowNotation) {
                holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility =
                    View.VISIBLE
            } else {
                holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility =
                    View.GONE
            }
        } else {
            holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility = View.GONE
            if (durationList.get(position).isShowNotation) {
                holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivNotation).visibility = View.VISIBLE
            } else {
                holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivNotation).visibility = View.GONE
            }
        }
        // Applied after the flag logic so it wins: position 3 with isShowArrow false and
        // isShowNotation true ends with both icons visible.
        if (position >= 2) {
            holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility = View.VISIBLE
        }

    }

    override fun getItemCount(): Int {
        return durationList.size
    }
}
