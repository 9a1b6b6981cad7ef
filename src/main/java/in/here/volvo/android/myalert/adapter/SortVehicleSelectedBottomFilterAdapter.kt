/*
 * Binds a list of VehicleSelectedFilterModal entries into the rows of a bottom filter dropdown and
 * reports taps through SearchFilterInterface. Each bind sets the row's name, then uses the
 * isShowArrow and isShowNotation flags to decide which of two icons is shown and whether the
 * isShowVehicle text appears. The adapter holds the caller's list by reference, so the owner's
 * changes appear only after it notifies the adapter.
 */
package `in`.here.volvo.android.myalert.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.myalert.modal.VehicleSelectedFilterModal

class SortVehicleSelectedBottomFilterAdapter(
    var context: Context,
    var searchList: ArrayList<VehicleSelectedFilterModal>,
    var clickedPosition: SearchFilterInterface
) : RecyclerView.Adapter<SortVehicleSelectedBottomFilterAdapter.ViewHolder>() {



    /**
     * Holds only the inflated row; bindItem ignores its position and returns the row view, so
     * every lookup in onBindViewHolder is a findViewById on each bind.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindItem(position: Int): View {
            return itemView
        }

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.single_dropdown_item_btmfiltr_layout,
            parent, false
        )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItem(position).findViewById<TextView>(R.id.textView).setText(searchList.get(position).name)
        // The callback gets this adapter, the holder and the bound position, so the owner can
        // update the list and refresh the row itself.
        holder.itemView.setOnClickListener {
            clickedPosition.onPositionClicked(this, holder, position)
        }

        // Cleared first because rows are reused; it is filled again only when both flags below are
        // true.
        holder.bindItem(position).findViewById<TextView>(R.id.tvselectedVehicle).setText("")
        // The two flags show at most one icon. With isShowArrow set, ivNotation is hidden and
        // ivArrowNotation follows isShowNotation. Otherwise ivArrowNotation is hidden and
        // ivNotation follows isShowNotation.
        if(searchList.get(position).isShowArrow)
        {
            holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivNotation).setVisibility(View.GONE)
            if(searchList.get(position).isShowNotation)
            {
                holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivArrowNotation).setVisibility(View.VISIBLE)
                holder.bindItem(position).findViewById<TextView>(R.id.tvselectedVehicle).setText(searchList.get(position).isShowVehicle)



            }
            else
            {
                holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivArrowNotation).setVisibility(View.GONE)

            }
        }
        else
        {
            holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivArrowNotation).setVisibility(View.GONE)
            if(searchList.get(position).isShowNotation)
           {
               holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivNotation).setVisibility(View.VISIBLE)
           }
           else
           {
               holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivNotation).setVisibility(View.GONE)
           }
        }
    }

    override fun getItemCount(): Int {
        return searchList.size
    }

    interface SearchFilterInterface {
        fun onPositionClicked(
            adapter: SortVehicleSelectedBottomFilterAdapter,
            holder: ViewHolder,
            position: Int
        )
    }
}
