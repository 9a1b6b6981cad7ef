/*
 * Shows a list of strings as tappable dropdown rows and reports the tapped index to
 * SearchFilterInterface. Each holder finds its TextView once when created. Binding then sets the
 * text and the click listener for the current position.
 */
package `in`.here.volvo.android.cbop.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R

class ModelsOrVehiclesAdapter(var context: Context, var searchList: ArrayList<String>, var clickedPosition: SearchFilterInterface) :
    RecyclerView.Adapter<ModelsOrVehiclesAdapter.ViewHolder>() {
    interface SearchFilterInterface{
        fun onPositionClicked(position: Int)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        /**
         * The cast runs once per inflated row and throws if the layout's textView is not a
         * TextView.
         */
        val textView = itemView.findViewById(R.id.textView) as TextView

        fun bindItem(position: Int){
            // An inner class, so it reads the adapter's current searchList. An out-of-range
            // position shows empty text instead of throwing.
            textView.text = searchList.getOrNull(position).orEmpty()

            itemView.setOnClickListener {
                try{
                    // Exceptions thrown by the receiver are printed and not rethrown.
                    clickedPosition.onPositionClicked(position)
                }catch (e: Exception){
                    e.printStackTrace()
                }

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.single_dropdown_item_layout,
                parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
      holder.bindItem(position)
     }

    override fun getItemCount(): Int {
        return searchList.size
    }
}
