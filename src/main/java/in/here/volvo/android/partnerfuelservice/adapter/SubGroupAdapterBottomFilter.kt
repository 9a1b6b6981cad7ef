/*
 * Shows FilterModel2 entries as rows of the shared dropdown layout, with the same name and
 * indicator binding as the FilterModel1 adapters. Its click callback differs: besides the adapter,
 * holder and position, it passes the entry's text and name, so the receiver gets those values
 * without indexing subGroupList itself.
 */
package `in`.here.volvo.android.partnerfuelservice.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.fuelmanagement.model.FilterModel2
import kotlinx.android.synthetic.main.single_dropdown_item_btmfiltr_layout.view.*

class SubGroupAdapterBottomFilter(
    var context: Context,
    var subGroupList: ArrayList<FilterModel2>,
    var clickedPosition: SubGroupInterface
) :
    RecyclerView.Adapter<SubGroupAdapterBottomFilter.ViewHolder>() {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindItem(position: Int): View {
            return itemView
        }
    }

    interface SubGroupInterface {
        /**
         * subgroupId receives the entry's text field, not a separate id field, and both strings
         * are nullable.
         */
        fun onPositionClicked(
            adapter: SubGroupAdapterBottomFilter,
            holder: ViewHolder,
            subgroupId: String?,
            name: String?,
            position: Int
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.single_dropdown_item_btmfiltr_layout, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItem(position).textView.text = subGroupList[position].name
        holder.itemView.setOnClickListener {

            // The entry is read when the click happens, using the position captured at bind time.
            // If subGroupList changed since that bind without a notify, the values come from
            // whatever now sits at that index.
            clickedPosition.onPositionClicked(
                this@SubGroupAdapterBottomFilter, holder,
                subGroupList[position].text, subGroupList[position].name, position
            )
        }

        // Every bind sets both images, so recycled rows keep no visibility from an earlier entry.
        if(subGroupList[position].isShowArrow){
            holder.bindItem(position).ivNotation.visibility = View.GONE
            if(subGroupList[position].isShowNotation){
                holder.bindItem(position).ivArrowNotation.visibility = View.VISIBLE
            }else{
                holder.bindItem(position).ivArrowNotation.visibility = View.GONE
            }
        }else{
            holder.bindItem(position).ivArrowNotation.visibility = View.GONE
            if(subGroupList[position].isShowNotation){
                holder.bindItem(position).ivNotation.visibility = View.VISIBLE
            }else{
                holder.bindItem(position).ivNotation.visibility = View.GONE
            }
        }
    }

    override fun getItemCount(): Int {
        return subGroupList.size
    }
}
