/*
 * Renders a list of FilterModel1 duration options as rows of a bottom filter, each inflated from
 * the shared dropdown item layout and labelled with the entry's name. A tap on a row goes to the
 * DurationInterface given at construction, together with this adapter, the holder and the bound
 * position, and the caller decides what the selection means. Each row's two icons are set from the
 * entry's isShowArrow and isShowNotation flags. Rows past index 2 then get the arrow icon
 * regardless of those flags.
 */
package `in`.here.volvo.android.bottom_filter_my_dashboard.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.bottom_filter.model.FilterModel1
import kotlinx.android.synthetic.main.single_dropdown_item_btmfiltr_layout.view.*

class BottomFilterDurationAdapter(
    var context: Context,
    var durationList: ArrayList<FilterModel1>,
    var clickedPosition: DurationInterface
) : RecyclerView.Adapter<BottomFilterDurationAdapter.ViewHolder>() {

    // Implemented by the owner of the list, which receives this adapter instance along with the
    // holder and position of the tapped row.
    interface DurationInterface {
        fun onPositionClicked(adapter: BottomFilterDurationAdapter, holder: ViewHolder,position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BottomFilterDurationAdapter.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(
            R.layout.single_dropdown_item_btmfiltr_layout,
            parent, false
        )
        return BottomFilterDurationAdapter.ViewHolder(v)

    }

    override fun onBindViewHolder(holder: BottomFilterDurationAdapter.ViewHolder, position: Int) {

        holder.bindItem(position).textView.text = durationList[position].name

        holder.itemView.setOnClickListener {
            clickedPosition.onPositionClicked(this, holder, position)
        }

        // Both icons are set on every bind because recycled holders keep their old visibility.
        // Arrow rows hide ivNotation and other rows hide ivArrowNotation, so at most one icon
        // shows at this point; for example, isShowArrow=false with isShowNotation=true shows only
        // ivNotation.
        if (durationList[position].isShowArrow) {
            holder.bindItem(position).ivNotation.visibility= View.GONE

           if( durationList[position].isShowNotation){
               holder.bindItem(position).ivArrowNotation.visibility= View.VISIBLE
           }else{
               holder.bindItem(position).ivArrowNotation.visibility= View.GONE
           }
        }else{
            holder.bindItem(position).ivArrowNotation.visibility= View.GONE

            if( durationList[position].isShowNotation){
                holder.bindItem(position).ivNotation.visibility= View.VISIBLE
            }else{
                holder.bindItem(position).ivNotation.visibility= View.GONE
            }

        }

        // Entries after the third always show the arrow
        if(position>2){
            // This runs after the flag logic, so at position 3 with isShowArrow=false and
            // isShowNotation=true, ivNotation and ivArrowNotation both end up visible.
            holder.bindItem(position).ivArrowNotation.visibility= View.VISIBLE
        }


    }

    override fun getItemCount(): Int {
       return durationList.size
    }

    // bindItem ignores position and returns the row view, on which the synthetic accessors find
    // textView and the two icons.
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindItem(position: Int): View {

            return itemView
        }
    }


}
