/*
 * Shows fleet subgroups as rows of a bottom filter, labelling each with subgroupname from the
 * FleetGroupModel list. A tap reports the subgroup's id and name as strings to SubGroupInterface,
 * along with the adapter, holder and position. The arrow and notation icons follow the isShowArrow
 * and isShowNotation flags, and both are reset on every bind because rows are recycled.
 */
package `in`.here.volvo.android.bottom_filter_my_dashboard.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.trackfleet.model.FleetGroupModel
import kotlinx.android.synthetic.main.single_dropdown_item_btmfiltr_layout.view.*

class SubGroupAdapterBottomFilter(var context: Context,
                                  var subGroupList: ArrayList<FleetGroupModel>,
                                  var clickedPosition: SubGroupInterface) : RecyclerView.Adapter<SubGroupAdapterBottomFilter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.single_dropdown_item_btmfiltr_layout, parent, false)
        return ViewHolder(
            v
        )
    }

    // Unlike the other bottom filter callbacks, this one also passes subgroupid and subgroupname,
    // both turned into String with toString.
    interface SubGroupInterface {
        fun onPositionClicked(adapter: SubGroupAdapterBottomFilter, holder: ViewHolder,subgroupId:String,name:String,position: Int)
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItem(position).textView.text = subGroupList[position].subgroupname
        // The lambda captures the bind position but reads subGroupList only when tapped, so the id
        // and name come from whatever entry sits at that index at click time.
        holder.itemView.setOnClickListener { clickedPosition.onPositionClicked(this, holder,subGroupList[position].subgroupid.toString(),subGroupList[position].subgroupname.toString(),position) }
        // isShowArrow true hides ivNotation and shows ivArrowNotation only when isShowNotation is
        // set. False does the reverse, so at most one icon is visible.
        if (subGroupList[position].isShowArrow) {
            holder.bindItem(position).ivNotation.visibility = View.GONE
            if (subGroupList[position].isShowNotation) {
                holder.bindItem(position).ivArrowNotation.visibility = View.VISIBLE
            } else {
                holder.bindItem(position).ivArrowNotation.visibility = View.GONE
            }
        } else {
            holder.bindItem(position).ivArrowNotation.visibility = View.GONE
            if (subGroupList[position].isShowNotation) {
                holder.bindItem(position).ivNotation.visibility = View.VISIBLE
            } else {
                holder.bindItem(position).ivNotation.visibility = View.GONE
            }
        }
    }

    override fun getItemCount(): Int {
        return subGroupList.size
    }


    // bindItem returns itemView unchanged and does not use position.
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindItem(position: Int): View {

            return itemView
        }
    }
}
