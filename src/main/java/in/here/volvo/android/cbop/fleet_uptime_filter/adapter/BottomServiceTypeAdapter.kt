/*
 * Shows a list of filter items as rows inflated from the dropdown item layout and passes row taps
 * to ServiceTypeInterface. For each row, onBindViewHolder looks up the item at that position. It
 * writes the item's name and shows at most one of two icons, chosen by isShowArrow and
 * isShowNotation. Any exception during binding is printed, and the row is left as far as binding
 * had got.
 */
package `in`.here.volvo.android.cbop.fleet_uptime_filter.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.fuelmanagement.model.FilterModel1

class BottomServiceTypeAdapter(context: Context, list: ArrayList<FilterModel1>, callBack: ServiceTypeInterface) :
    RecyclerView.Adapter<BottomServiceTypeAdapter.ViewHolder>() {
    var list: ArrayList<FilterModel1> = list
    var callBack: ServiceTypeInterface = callBack
    var context : Context
    init {
        this.context = context
    }

    class ViewHolder( itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Ignores position and returns the row view. All view lookups in onBindViewHolder go
         * through it.
         */
        fun bindItem(position: Int): View {
            return itemView
        }
    }

    interface ServiceTypeInterface{
        /**
         * Also passes the adapter and holder, so the receiver can read list or update this adapter
         * directly.
         */
        fun onPositionClicked(adapter: BottomServiceTypeAdapter, holder: ViewHolder, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.single_dropdown_item_btmfiltr_layout, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            // getOrNull gives null for a position outside the list. That case goes to the run
            // block, which clears the row.
            val items = list.getOrNull(position)
            items?.let { items1 ->
                holder.bindItem(position).findViewById<TextView>(R.id.textView).text = items1.name?:""
                holder.itemView.setOnClickListener {
                    // The position passed is the one captured when the row was bound.
                    callBack.onPositionClicked(this, holder, position)
                }
                // isShowArrow picks which icon may appear, and isShowNotation decides whether it
                // does. Example: arrow=true, notation=true shows only ivArrowNotation.
                // Arrow=false, notation=true shows only ivNotation. Notation=false hides both.
                if (items1.isShowArrow){
                    holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivNotation).visibility = View.GONE
                    if (items1.isShowNotation){
                        holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility = View.VISIBLE
                    }else{
                        holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility = View.GONE
                    }

                }else{
                    holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility = View.GONE
                    if (items1.isShowNotation){
                        holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivNotation).visibility = View.VISIBLE
                    }else{
                        holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivNotation).visibility = View.GONE
                    }
                }

            }?: run {
                // Clears the text and both icons, so a reused view does not keep the previous
                // item's content.
                holder.bindItem(position).findViewById<TextView>(R.id.textView).text = ""
                holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivNotation).visibility = View.GONE
                holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility = View.GONE
            }
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    override fun getItemCount(): Int {
        return list.size
    }
}
