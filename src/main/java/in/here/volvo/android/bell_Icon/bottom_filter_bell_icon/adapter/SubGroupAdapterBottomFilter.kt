/*
 * Lists FilterModel2 subgroup entries in the shared dropdown row, with the same arrow and notation
 * icon choice as the FilterModel1 lists. Unlike those lists, a tap reports the entry's text and
 * name to SubGroupInterface, along with the adapter, holder and position. getItemCount follows
 * subGroupList.size, so changes to that list need an adapter notification.
 */
package `in`.here.volvo.android.bell_Icon.bottom_filter_bell_icon.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.bottom_filter.model.FilterModel2

class SubGroupAdapterBottomFilter(var context: Context, var subGroupList: ArrayList<FilterModel2>, var clickedPosition: SubGroupInterface): RecyclerView.Adapter<SubGroupAdapterBottomFilter.ViewHolder>(){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubGroupAdapterBottomFilter.ViewHolder {
        val inflatedView: View = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.single_dropdown_item_btmfiltr_layout, parent, false)
        return ViewHolder(inflatedView)
    }

    override fun onBindViewHolder(holder: SubGroupAdapterBottomFilter.ViewHolder, position: Int) {
        try {
            holder.bindItem(position).findViewById<TextView>(R.id.textView).text = subGroupList[position].name
            holder.itemView.setOnClickListener {
                // text and name are read from subGroupList inside the listener, so they come from
                // whatever entry sits at the bound position when the tap happens. text is passed
                // as subgroupId.
                clickedPosition.onPositionClicked(this, holder,subGroupList[position].text, subGroupList[position].name,position)
            }
            // isShowArrow picks ivArrowNotation or ivNotation and always hides the other.
            // isShowNotation shows or hides the picked one. For example, isShowArrow false and
            // isShowNotation false hides both icons.
            if (subGroupList[position].isShowArrow){
                holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivNotation).visibility = View.GONE
                if (subGroupList[position].isShowNotation){
                    holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility = View.VISIBLE
                }else{
                    holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility = View.GONE
                }
            }else{
                holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility = View.GONE
                if (subGroupList[position].isShowNotation){
                    holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivNotation).visibility = View.VISIBLE
                }else{
                    holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivNotation).visibility = View.GONE
                }
            }

        }catch (e:Exception){

        }
    }

    override fun getItemCount(): Int {
        return subGroupList.size
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The position argument is not used; the same itemView is returned.
         */
        fun bindItem(position: Int): View {
            return itemView
        }

    }

    interface SubGroupInterface {
        /**
         * subgroupId carries the entry's text field and name its name field.
         */
        fun onPositionClicked(adapter: SubGroupAdapterBottomFilter, holder: ViewHolder, subgroupId: String,name: String, position: Int)
    }

}
