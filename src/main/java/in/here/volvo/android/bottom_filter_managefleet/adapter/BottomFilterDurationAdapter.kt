/*
 * Shows a list of FilterModel1 entries as rows of one shared dropdown layout in a RecyclerView. On
 * each bind the row gets the entry's name, a tap listener that passes the adapter, holder and
 * bound position to DurationInterface, and two icons set from the entry's isShowArrow and
 * isShowNotation flags. Positions above 2 then force the arrow icon visible whatever the flags
 * say. The adapter only reads durationList by index, so any caller that changes the list must
 * notify the adapter itself.
 */
package `in`.here.volvo.android.bottom_filter_managefleet.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.bottom_filter_managefleet.model.FilterModel1

import java.util.ArrayList

class BottomFilterDurationAdapter(
    var context: Context,
    var durationList: ArrayList<FilterModel1>,
    var clickedPosition: DurationInterface,
) : RecyclerView.Adapter<BottomFilterDurationAdapter.ViewHolder>()


{

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view  : View = LayoutInflater
            .from(parent.context).inflate(R.layout.single_dropdown_item_btmfiltr_layout,parent,false)

        return ViewHolder(view)

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {




        // bindItem ignores its argument and returns the row view, so each of these lookups
        // searches the inflated layout again.
        holder.bindItem(position).findViewById<TextView>(R.id.textView).text = durationList[position].name

        // The listener captures the position at bind time, so if items move without a rebind, the
        // callback receives the old index.
        holder.itemView.setOnClickListener {
            clickedPosition.onPositionClicked(this@BottomFilterDurationAdapter, holder, position)

        }
        // With isShowArrow set, the notation icon is hidden and the arrow follows isShowNotation;
        // otherwise the arrow is hidden and the notation icon follows it. Each branch sets both
        // icons, because recycled rows keep the previous entry's state.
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


        // Entries after the third one always show the arrow
        if (position > 2) {
            // This runs after the flag logic and overrides it: at position 3, with isShowArrow
            // false and isShowNotation true, both icons end up visible.
            holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility =
                View.VISIBLE
        }





    }

    /**
     * Called on a row tap with the adapter, the tapped holder and the position captured at bind
     * time.
     */
    interface DurationInterface{
        fun onPositionClicked (adapter : BottomFilterDurationAdapter,holder: ViewHolder, position : Int)
    }



    override fun getItemCount(): Int {
      return  durationList.size
    }


    class ViewHolder(itemView: View):RecyclerView.ViewHolder(itemView){

        fun bindItem(position: Int): View {

            return itemView
        }}



}
