/*
 * Binds a list of FilterModel1 duration options into dropdown rows, each showing its name and up
 * to two marker icons. Row taps go through DurationInterface with the adapter, holder and
 * position, so the listener decides what a selection means. Which marker shows is set first from
 * each item's isShowArrow and isShowNotation flags. After that, selectedFragment may force the
 * arrow marker on for later rows.
 */
package `in`.here.volvo.android.reports.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.bottom_filter.model.FilterModel1

class BottomFilterReportsDurationAdapter (var context:Context,

                                          var durationList: ArrayList<FilterModel1>,
                                          var selectedFragment: Int,

                                          var clickedPosition: DurationInterface) : RecyclerView.Adapter<BottomFilterReportsDurationAdapter.ViewHolder> (){
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Ignores position and returns the row view; callers use it only to look up child views.
         */
        fun bindItem(position: Int): View {
            return itemView
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.single_dropdown_item_btmfiltr_layout, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItem(position).findViewById<TextView>(R.id.textView).text = durationList[position].name
        // The position is captured at bind time and passed unchanged to the listener.
        holder.itemView.setOnClickListener { v ->
            clickedPosition.onPositionClicked(this,holder,position, )
        }
        // Each branch sets both markers explicitly, so a recycled row never keeps icons from its
        // previous item. For example, isShowArrow true with isShowNotation true hides ivNotation
        // and shows ivArrowNotation, while isShowArrow false with isShowNotation true does the
        // reverse.
        if (durationList[position].isShowArrow) {
            holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivNotation).visibility = View.GONE
            if (durationList[position].isShowNotation) {
                holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility = View.VISIBLE
            } else {
                holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility = View.GONE
            }
        } else {
            holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility = View.GONE
            if (durationList[position].isShowNotation) {
                holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivNotation).visibility = View.VISIBLE
            } else {
                holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivNotation).visibility = View.GONE
            }
        }

        // This block can only turn the arrow on, overriding the flags above. With selectedFragment
        // 2 or 6 it appears from position 4, with 3 from position 2, and otherwise from position
        // 3. A row past the threshold with isShowArrow false and isShowNotation true shows both
        // markers.
        when (selectedFragment){
            2, 6 -> {

                if (position > 3){
                    holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility = View.VISIBLE
                }

            }
            3 ->{

                if (position > 1){
                    holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility = View.VISIBLE
                }
            }
            else -> {
                if (position > 2){
                    holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility = View.VISIBLE
                }
            }
        }



    }

    override fun getItemCount(): Int {
        return durationList.size;

    }

    interface DurationInterface{
        fun onPositionClicked(adapter: BottomFilterReportsDurationAdapter,holder: ViewHolder, position: Int)
    }
}
