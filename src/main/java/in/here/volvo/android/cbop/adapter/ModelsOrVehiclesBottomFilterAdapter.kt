/*
 * Shows FilterModel1 entries as selectable rows. Each entry's name picks which of two text views
 * is shown, and its two flags pick at most one of two icons. onBindViewHolder and getItemCount
 * read only searchList, whose contents refreshData replaces before rebinding every row. A tap
 * hands the adapter itself, the holder and the position to SearchFilterInterface.
 */
package `in`.here.volvo.android.cbop.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.fuelmanagement.model.FilterModel1

class ModelsOrVehiclesBottomFilterAdapter(var context: Context, var list: ArrayList<FilterModel1>, var clickedPosition: SearchFilterInterface) :
    RecyclerView.Adapter<ModelsOrVehiclesBottomFilterAdapter.ViewHolder>() {
    interface SearchFilterInterface{
        fun onPositionClicked(adapter: ModelsOrVehiclesBottomFilterAdapter, holder: ViewHolder, position: Int)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        fun bindItem(position: Int): View {
            return this.itemView
        }
    }

    /**
     * After init this names the same ArrayList the constructor received, so changes here and
     * through list are visible to both.
     */
    var searchList: ArrayList<FilterModel1> = ArrayList<FilterModel1>()

    init{
        searchList = list
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.single_dropdown_item_btmfiltr_layout,
                parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Any exception, such as a name starting with "--" that has no second word, is printed and
        // swallowed, leaving the row partly updated.
        try{
            holder.bindItem(position).findViewById<TextView>(R.id.textView).text = searchList[position]?.name
            // Names containing "(" show a shortened label in textViewDataShow and hide textView.
            // All other names show in full in textView.
            if (
                searchList.get(position)?.name.toString().contains("(", true)
            ){
                // Split on spaces. "-- (All)" gives the second word without parentheses, "All".
                // "Model (5)" gives the first word, "Model".
                val sliceSring = searchList.get(position)?.name.toString().split(" ")
                var str_result = ""
                if (sliceSring.get(0).equals("--")){
                    str_result = sliceSring.get(1).replace("(", "").replace(")","")
                    holder.bindItem(position).findViewById<TextView>(R.id.textViewDataShow).text = str_result
                } else{
                    str_result = sliceSring.get(0)
                    holder.bindItem(position).findViewById<TextView>(R.id.textViewDataShow).text = str_result
                }
                holder.bindItem(position).findViewById<TextView>(R.id.textView).visibility = View.GONE
                holder.bindItem(position).findViewById<TextView>(R.id.textViewDataShow).visibility = View.VISIBLE
            } else{
                holder.bindItem(position).findViewById<TextView>(R.id.textView).visibility = View.VISIBLE
                holder.bindItem(position).findViewById<TextView>(R.id.textViewDataShow).visibility = View.GONE
                // textViewDataShow gets the full name here even though it is hidden.
                holder.bindItem(position).findViewById<TextView>(R.id.textViewDataShow).text = searchList.get(position)?.name
            }

            holder.itemView.setOnClickListener {
                try{
                    // Passes the position captured at bind time, and prints any exception the
                    // receiver throws.
                    clickedPosition.onPositionClicked(this,holder,position)
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }

            // isShowArrow chooses the icon slot: true allows only ivArrowNotation, false allows
            // only ivNotation. isShowNotation decides whether that slot is visible, so at most one
            // icon shows.
            if (searchList.get(position).isShowArrow){
                holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivNotation).visibility = View.GONE

                if (searchList.get(position).isShowNotation){
                    holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility = View.VISIBLE
                } else{
                    holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility = View.GONE
                }
            } else{
                holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility = View.GONE
                if (searchList.get(position).isShowNotation){
                    holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivNotation).visibility = View.VISIBLE
                } else{
                    holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivNotation).visibility = View.GONE

                }
            }

        }catch (e: Exception){
            e.printStackTrace()
        }

    }

    override fun getItemCount(): Int {
        return searchList.size
    }

    fun refreshData(list1: ArrayList<FilterModel1>){
        // The copy lets refreshData be called with searchList or list itself. Without it, clear
        // would empty the source and addAll would add nothing.
        val items = ArrayList(list1)
        searchList.clear()
        searchList.addAll(items)
        // Rebinds every row, since the whole contents may have changed.
        notifyDataSetChanged()
    }
}
