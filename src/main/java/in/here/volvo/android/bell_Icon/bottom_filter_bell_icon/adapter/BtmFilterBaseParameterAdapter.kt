/*
 * Binds FilterModel1 entries into the same row layout as the duration list, showing each name with
 * two indicator icons set from its flags, and forwards taps to a BaseParameterInterface. There is
 * no position-based override here, so the icons depend only on isShowArrow and isShowNotation. The
 * list passed to the constructor is kept by reference.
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

class BtmFilterBaseParameterAdapter(
    var context: Context, var list: ArrayList<FilterModel1>,
    var callBack: BaseParameterInterface
) : RecyclerView.Adapter<BtmFilterBaseParameterAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.single_dropdown_item_btmfiltr_layout, parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {


            holder.bindItem(position).findViewById<TextView>(R.id.textView).text =
                list[position].name
            holder.itemView.setOnClickListener {
                // Exceptions from the callback are caught here because they occur later, in the
                // click handler, outside the bind-time try block.
                try {
                    callBack.onPositionClicked(this, holder, position)
                }catch (e:java.lang.Exception){

                }

            }
            // With isShowArrow true, ivNotation is hidden and ivArrowNotation shows only if
            // isShowNotation is true. With it false, the roles swap. For example, (true, false)
            // hides both icons.
            if(list[position].isShowArrow){
                holder.bindItem(position).findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.ivNotation).visibility=View.GONE
                if(list[position].isShowNotation){
                    holder.bindItem(position).findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.ivArrowNotation).visibility=View.VISIBLE
                }else{
                    holder.bindItem(position).findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.ivArrowNotation).visibility=View.GONE
                }
            }else{
                holder.bindItem(position).findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.ivArrowNotation).visibility=View.GONE
                if(list[position].isShowNotation){
                    holder.bindItem(position).findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.ivNotation).visibility=View.VISIBLE
                }else{
                    holder.bindItem(position).findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.ivNotation).visibility=View.GONE
                }
            }
        }catch (e: java.lang.Exception){

        }
    }

    /**
     * Reads the list size live, so it reflects changes once the owner notifies the adapter.
     */
    override fun getItemCount(): Int {
        return list.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindItem(position: Int): View {
            return itemView
        }
    }

    /**
     * Receives the adapter, holder and tapped position for each row click.
     */
    interface BaseParameterInterface {
        fun onPositionClicked(adapter: BtmFilterBaseParameterAdapter, holder: ViewHolder, position: Int)
    }
}
