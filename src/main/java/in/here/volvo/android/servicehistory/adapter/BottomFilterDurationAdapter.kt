/*
 * Binds a list of FilterModel2 entries to dropdown rows that show name and text plus at most one
 * of two marker icons, and passes each tap to the DurationInterface callback with the adapter,
 * holder and position. The caller owns durationList and handles clicks. The adapter only reads
 * isShowArrow and isShowNotation while binding, so after the caller changes those flags it must
 * notify the adapter before the rows redraw.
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
import `in`.here.volvo.android.servicehistory.filter.Model.FilterModel2

class BottomFilterDurationAdapter(
    var context: Context,
    var durationList: ArrayList<FilterModel2>,
    var clickedPosition: DurationInterface
) : RecyclerView.Adapter<BottomFilterDurationAdapter.ViewHolder>() {

    interface DurationInterface {
        fun onPositionClicked(adapter: BottomFilterDurationAdapter, holder: ViewHolder, position: Int)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.single_dropdown_item_service_filter, parent, false)
        return ViewHolder(view)

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            (holder.bindItem(position).findViewById<View>(R.id.textViewService) as TextView).text =
                durationList[position].name
            (holder.bindItem(position).findViewById<View>(R.id.textViewDataShowUpdate) as TextView).text =
                durationList[position].text
            holder.itemView.setOnClickListener {
                // position is captured when the row is bound, so the callback gets that index even
                // if rows have moved since without a rebind.
                clickedPosition.onPositionClicked(this, holder, position)
            }
            // isShowArrow decides which icon isShowNotation controls: with isShowArrow true the
            // arrow icon follows isShowNotation and ivNotation is hidden; with it false the roles
            // are swapped.
            if (durationList[position].isShowArrow) {
                holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivNotation).visibility = View.GONE
                if (durationList[position].isShowNotation) {
                    holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility =
                        View.VISIBLE

                } else {
                    holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility =
                        View.GONE
                }
            } else {
                holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility = View.GONE
                if (durationList[position].isShowNotation) {
                    holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivNotation).visibility =
                        View.VISIBLE

                } else {
                    holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivNotation).visibility = View.GONE
                }
            }
            // Runs after the flag logic, so from index 3 onward the arrow icon is always visible;
            // for example, row 3 with both flags false still shows ivArrowNotation.
            if (position > 2) {
                holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            ;
        }


    }

    override fun getItemCount(): Int {
        return durationList.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Ignores position and returns the holder's itemView, so every call in onBindViewHolder
         * searches the same row view.
         */
        fun bindItem(position: Int): View {
            itemView.also {
                return it
            }
        }
    }
}
