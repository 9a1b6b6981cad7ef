/*
 * Shows FilterModel1 entries as rows of single_dropdown_item_btmfiltr_layout, each with a name and
 * two indicator icons whose visibility follows the entry's flags and its position. Row taps are
 * handed to a DurationInterface. The list is held by reference, so the owner must call a
 * RecyclerView notify method after changing it. ViewHolder only returns its root view, so every
 * bind looks its views up again with findViewById.
 */
package `in`.here.volvo.android.bell_Icon.bottom_filter_bell_icon.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.bottom_filter.model.FilterModel1

class BottomFilterDurationAdapter(
    var context: Context,
    var durationList: ArrayList<FilterModel1>, var clickedPosition: DurationInterface
) : RecyclerView.Adapter<BottomFilterDurationAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.single_dropdown_item_btmfiltr_layout, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Any exception during binding, such as a missing view id, is swallowed and leaves the row
        // partly bound.
        try {
            holder.bindItem(position).findViewById<TextView>(R.id.textView).text =
                durationList[position].name
            // The listener passes the position from this bind, along with the adapter and holder,
            // so the receiver can look up the entry and refresh rows.
            holder.itemView.setOnClickListener {
                clickedPosition.onPositionClicked(this, holder, position)
            }

            // isShowArrow decides which icon is in play. When it is true, ivNotation is hidden and
            // ivArrowNotation follows isShowNotation; when it is false, the roles swap. Both
            // branches set both icons, so a recycled row does not keep an icon from its previous
            // item.
            if(durationList[position].isShowArrow){
                holder.bindItem(position).findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.ivNotation).visibility=View.GONE
                if(durationList[position].isShowNotation){
                    holder.bindItem(position).findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.ivArrowNotation).visibility=View.VISIBLE
                }else{
                    holder.bindItem(position).findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.ivArrowNotation).visibility=View.GONE
                }
            }else{
                holder.bindItem(position).findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.ivArrowNotation).visibility=View.GONE
                if(durationList[position].isShowNotation){
                    holder.bindItem(position).findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.ivNotation).visibility=View.VISIBLE
                }else{
                    holder.bindItem(position).findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.ivNotation).visibility=View.GONE
                }
            }


            // Rows from index 3 on always show ivArrowNotation, overriding the flags. For example,
            // an entry at position 4 with isShowArrow false and isShowNotation true ends up
            // showing both icons.
            if(position>2){
                holder.bindItem(position).findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.ivArrowNotation).visibility=View.VISIBLE
            }



        }catch (e:Exception){

        }
    }

    override fun getItemCount(): Int {
        return durationList.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Ignores position and returns the row's root view.
         */
        fun bindItem(position: Int): View {
            return itemView
        }
    }

    interface DurationInterface {
        fun onPositionClicked(
            adapter: BottomFilterDurationAdapter,
            holder: ViewHolder,
            position: Int
        )
    }
}
