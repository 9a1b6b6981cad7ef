/*
 * Shows a list of FilterModel1 entries as dropdown rows, each with a label and at most one of two
 * icons, and passes taps to the ParameterInterface given at construction. onCreateViewHolder
 * inflates a row, and onBindViewHolder fills it from the entry at the same index of list.
 * getItemCount reads list.size directly, so whoever changes list must also notify the adapter to
 * keep the count and the bound rows in step.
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
import `in`.here.volvo.android.bottom_filter.model.FilterModel1

class BtmFilterParameterAdapter(var context: Context, var list: ArrayList<FilterModel1>, var callBack: ParameterInterface):
    RecyclerView.Adapter<BtmFilterParameterAdapter.ViewHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BtmFilterParameterAdapter.ViewHolder {
        val inflatedView: View =
            LayoutInflater.from(parent.getContext())
                .inflate(R.layout.single_dropdown_item_btmfiltr_layout, parent, false)
        return ViewHolder(inflatedView)
    }

    override fun onBindViewHolder(holder: BtmFilterParameterAdapter.ViewHolder, position: Int) {

        try {
            holder.bindItem(position).findViewById<TextView>(R.id.textView).text = list[position].name
            // The position given to the callback is the one captured at bind time; the adapter and
            // holder are passed with it.
            holder.itemView.setOnClickListener {
                callBack.onPositionClicked(this, holder,position)
            }
            // Both icons are set on every bind because rows are reused. isShowArrow picks
            // ivArrowNotation over ivNotation, the other is hidden, and isShowNotation decides
            // whether the picked one shows. For example, isShowArrow true and isShowNotation false
            // hides both icons.
            if (list[position].isShowArrow){
                holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivNotation).visibility = View.GONE
                if (list[position].isShowNotation){
                    holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility = View.VISIBLE
                }else{
                    holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility = View.GONE
                }
            }else{
                holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility = View.GONE
                if (list[position].isShowNotation){
                    holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivNotation).visibility = View.VISIBLE
                }else{
                    holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivNotation).visibility = View.GONE
                }
            }

        }catch (e:Exception){

        }

    }

    override fun getItemCount() = list.size


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Ignores position and returns the row view; callers then look up its children by id.
         */
        fun bindItem(position: Int): View {
            return itemView
        }
    }

    interface ParameterInterface {
        fun onPositionClicked(adapter: BtmFilterParameterAdapter, holder: BtmFilterParameterAdapter.ViewHolder, position: Int)
    }

}
