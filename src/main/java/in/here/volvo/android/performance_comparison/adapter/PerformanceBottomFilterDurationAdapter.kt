/*
 * Shows duration options by name and forwards row taps, with the adapter, the holder and the
 * position, to a DurationInterface. Two icon views per row are toggled from the item's isShowArrow
 * and isShowNotation flags on each bind. A single timestamp shared by every row rejects taps that
 * come too close together.
 */
package `in`.here.volvo.android.performance_comparison.adapter

import android.content.Context
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.bottom_filter.model.FilterModel1

class PerformanceBottomFilterDurationAdapter(
    var context: Context,
    var durationList: ArrayList<FilterModel1>,
    var clickedPosition: DurationInterface,
) :
    RecyclerView.Adapter<PerformanceBottomFilterDurationAdapter.ViewHolder>() {

    /**
     * The receiver is called only for taps that pass the one-second throttle.
     */
    interface DurationInterface {
        fun onPositionClicked(
            adapter: PerformanceBottomFilterDurationAdapter,
            holder: ViewHolder,
            position: Int,
        )
    }

    /**
     * Holds the time of the last tap on any row, in SystemClock.elapsedRealtime milliseconds. It
     * starts at 0, so the first tap passes once uptime exceeds one second.
     */
    private var mLastClickTime: Long = 0


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.performance_single_dropdown_item , parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.bindItem(position).findViewById<TextView>(R.id.textView).text = durationList[position].name
        holder.itemView.setOnClickListener {
            // The gap since the last tap must exceed 1000 ms. For example, with the last tap at
            // 10000, a tap at 11001 fires and a tap at 10900 is dropped.
            if (SystemClock.elapsedRealtime() - mLastClickTime > 1000){
                clickedPosition.onPositionClicked(this , holder, position)
            }
            // Updating the time on every tap, including dropped ones, means each rapid tap
            // restarts the one-second wait.
            mLastClickTime = SystemClock.elapsedRealtime()
        }

        // When isShowArrow is set, ivNotation is hidden and ivArrowNotation follows
        // isShowNotation; otherwise the roles swap. Setting both views each time keeps recycled
        // rows from showing a stale icon.
        if(durationList[position].isShowArrow){
            holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivNotation).visibility = View.GONE

            if(durationList[position].isShowNotation){
                holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility = View.VISIBLE
            }else{
                holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility = View.GONE
            }
        }else{

            holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility = View.GONE


            if(durationList[position].isShowNotation){
                holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivNotation).visibility = View.VISIBLE
            }else{
                holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivNotation).visibility = View.GONE
            }
        }

        // Rows at position 3 and beyond always show the arrow icon, whatever the flags chose
        // above.
        if (position > 2){
            holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility = View.VISIBLE

        }
    }




    override fun getItemCount(): Int {
        return durationList.size
    }


        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * Gives back the holder's row view; position does not change the result.
             */
            fun bindItem(position: Int): View {
                return itemView
            }
        }
    }
