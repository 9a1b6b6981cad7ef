/*
 * Shows each string of vehiclesListString as one plain row of the card_fuel_filter layout, with
 * one row per element and no click handling. Binding only sets the row's title text and its text
 * size.
 */
package `in`.here.volvo.android.fuelmanagement.graph

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R

class FuelWithFilterAdapter(val mContext: Context, val vehiclesListString: ArrayList<String>) : RecyclerView.Adapter<FuelWithFilterAdapter.ViewHolder>() {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.card_fuel_filter, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            // getDimensionPixelSize already converts the dimension to whole pixels, so it is
            // applied with COMPLEX_UNIT_PX rather than the default sp unit, which would scale it
            // again.
            val textSize = mContext.resources.getDimensionPixelSize(R.dimen.default_text_size) // set text size
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvTital).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())

            holder.itemView.findViewById<AppCompatTextView>(R.id.tvTital).text = vehiclesListString[position]

        } catch (e: Exception) {
        }
    }

    override fun getItemCount(): Int {
        return vehiclesListString.size
    }
}
