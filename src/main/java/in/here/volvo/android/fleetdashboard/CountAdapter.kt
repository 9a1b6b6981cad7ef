/*
 * Shows a row of integer counts in a RecyclerView, drawing the entry at index pos in dark blue and
 * every other entry in blue grey. Each step catches and prints exceptions instead of throwing
 * them. Inflation falls back to an empty View, binding is skipped when the context or the list is
 * null, and a null list reports zero items.
 */
package `in`.here.volvo.android.fleetdashboard

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R
import java.util.ArrayList

/**
 * pos, the highlighted index, is set only through the constructor.
 */
class CountAdapter(private var context: Context?, private var countList:ArrayList<Int>?, private var pos:Int) : RecyclerView.Adapter<CountAdapter.ViewHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountAdapter.ViewHolder {
        var holder: CountAdapter.ViewHolder
        try {
            holder = CountAdapter.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.count_item_layout, parent, false))
        }catch (e:Exception){
            e.printStackTrace()
            // With this bare View, onBindViewHolder finds no countText, and the exception that
            // follows is caught there.
            holder = CountAdapter.ViewHolder(View(parent.context))
        }
        return holder
    }

    override fun onBindViewHolder(holder: CountAdapter.ViewHolder, position: Int) {

        try {
            if (context != null && countList != null){

                // With pos = 2, row 2 gets dark_blue and rows 0, 1 and 3 get blue_grey. A pos
                // outside the list highlights nothing.
                val color: Int = if (position == pos) {
                    R.color.dark_blue
                } else {
                    R.color.blue_grey
                }
                holder.bindItem(position).findViewById<TextView>(R.id.countText).setTextColor(ContextCompat.getColor(context!!,color))

                holder.bindItem(position).findViewById<TextView>(R.id.countText).text = countList!![position].toString()

            }
        }catch (ex:Exception){
            ex.printStackTrace()
        }
    }

    override fun getItemCount(): Int {
        var size = 0
        try {
            size = countList?.size ?:0
        }catch (ex:Exception){
            ex.printStackTrace()
        }
        return size
    }

    class ViewHolder(itemView: View):RecyclerView.ViewHolder(itemView){
        /**
         * Ignores position and returns itemView itself.
         */
        fun bindItem(position: Int):View{
            var data : View
            try {
                data = itemView
            }catch (e:Exception){
                e.printStackTrace()
                data = View(itemView.context)
            }
            return data
        }
    }

    interface ClickedPositionInterface{
        fun onPositionClicked(position:Int)
    }
}
