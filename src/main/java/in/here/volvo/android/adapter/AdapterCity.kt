/*
 * Lists city names inside a dialog and narrows them with a text filter. citylist holds the full
 * set and searchResults holds what is shown. The Filter computes matches from citylist, and
 * publishResults replaces searchResults and redraws. Picking a row writes the name into tvcity,
 * passes it to the Listener and dismisses the dialog.
 */
package `in`.here.volvo.android.adapter

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R

class AdapterCity(val context: Context?, val citylist: ArrayList<String>,
                  val dialog: Dialog, var searchResults: ArrayList<String>,
                  val tvcity: AppCompatTextView,val listner: Listener)  : RecyclerView.Adapter<AdapterCity.ViewHolder>(), Filterable {
    var listener: Listener?=null

    interface Listener{
        fun onClick(cityName:String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.listcity,parent,false)
        return ViewHolder(view)
    }

    /**
     * Counts only the shown subset, so before any filtering the rows are whatever searchResults
     * was built with.
     */
    override fun getItemCount() = searchResults.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Assigned here so the !! in the click handler below holds for any bound row.
        listener = listner

        holder.itemView.findViewById<AppCompatTextView>(R.id.txtCountryname).setText(searchResults[position])

        holder.itemView.findViewById<LinearLayout>(R.id.llCountry).setOnClickListener {

            tvcity.setText(searchResults[position])
            listener!!.onClick(searchResults[position])

            // Dismissed last, after tvcity and the Listener have received the chosen name.
            dialog.dismiss()



        }


    }



    override fun getFilter(): Filter {

      return  object : Filter(){
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val filterResults = FilterResults()

                val tempList = ArrayList<String>()

                // Null or empty text restores the full citylist. Otherwise a city is kept when its
                // lowercased name contains the lowercased text, so typing "ban" keeps any city
                // containing "Ban" anywhere in its name.
                if (constraint != null && constraint.isNotEmpty()) {
                    if (citylist.isNotEmpty()) {
                        for (i in 0 until citylist.size) {
                            // If the city matches the search text add to the temp list
                            if (citylist[i].toLowerCase().contains(
                                    (constraint.toString().toLowerCase())
                                )
                            ) {
                                tempList.add(citylist[i])
                            }
                        }
                    }

                    filterResults.values = tempList
                    filterResults.count = tempList.size

                } else {
                    filterResults.values = citylist
                    filterResults.count = citylist.size
                }

                return filterResults

            }

            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                // Copied into a new list, so searchResults stays a separate list from citylist
                // even when the empty-text branch returns citylist itself.
                searchResults = ArrayList(results.values as ArrayList<String>)
                notifyDataSetChanged()
            }

        }

    }

    class ViewHolder(view: View): RecyclerView.ViewHolder(view)

}
