/*
 * Shows FilterModel1 entries as rows of a shared dropdown layout, each with its name and two
 * indicator images. onCreateViewHolder inflates a row, and onBindViewHolder fills it, wires its
 * click to the DurationInterface callback and sets image visibility from the entry's flags.
 * durationList is read by position and is not copied.
 */
package `in`.here.volvo.android.partnerfuelservice.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.fuelmanagement.model.FilterModel1
import kotlinx.android.synthetic.main.single_dropdown_item_btmfiltr_layout.view.*

class BottomFilterDurationAdapter(var context: Context, var durationList: ArrayList<FilterModel1>,
                                  var clickedPosition :DurationInterface) :
    RecyclerView.Adapter<BottomFilterDurationAdapter.ViewHolder>() {
    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        fun bindItem(position: Int): View {
            return itemView
        }
    }

    interface DurationInterface
    {
        fun onPositionClicked(adapter: BottomFilterDurationAdapter, holder:ViewHolder, position:Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.single_dropdown_item_btmfiltr_layout, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val v: View = holder.bindItem(position)
        v.textView.text = durationList[position].name

        holder.itemView.setOnClickListener {
            // The position is captured when the row is bound, and a recycled row gets a new
            // listener with its new position on its next bind.
            clickedPosition.onPositionClicked(this,holder, position)
        }

        // Both images are set on every bind, so a recycled row keeps no visibility from its
        // previous entry. With the arrow flag set, ivNotation is hidden and ivArrowNotation
        // follows the notation flag; without it, the two images swap roles.
        if(durationList[position].isShowArrow){
            holder.bindItem(position).ivNotation.visibility = View.GONE
            if(durationList[position].isShowNotation){
                holder.bindItem(position).ivArrowNotation.visibility = View.VISIBLE
            }else{
                holder.bindItem(position).ivArrowNotation.visibility = View.GONE
            }
        }else{
            holder.bindItem(position).ivArrowNotation.visibility = View.GONE
            if(durationList[position].isShowNotation){
                holder.bindItem(position).ivNotation.visibility = View.VISIBLE
            }else{
                holder.bindItem(position).ivNotation.visibility = View.GONE
            }
        }


        // Entries after the third always show the arrow
        if(position > 2){
            // This runs after the flag logic, so for position 3 with isShowArrow false and
            // isShowNotation true, both images end up visible.
            holder.bindItem(position).ivArrowNotation.visibility = View.VISIBLE
        }

    }

    override fun getItemCount(): Int {
      return durationList.size
    }

}
