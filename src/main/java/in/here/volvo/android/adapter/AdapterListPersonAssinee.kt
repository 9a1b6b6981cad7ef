/*
 * Shows a filterable list of person names in a RecyclerView. The constructor's assignedPersonName
 * is the source list, and filtervehiclelist holds the rows currently on screen. The Filter
 * returned by getFilter matches names against the typed text. When it publishes, it replaces
 * filtervehiclelist and redraws every row.
 */
package `in`.here.volvo.android.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R
import java.util.Locale

class AdapterListPersonAssinee(filtervehiclelist: ArrayList<String>, val context: Context, val assignedPersonName: ArrayList<String>) : RecyclerView.Adapter<AdapterListPersonAssinee.ViewHolder>() , Filterable {

    /**
     * Rows on screen. getItemCount and onBindViewHolder read this list, and publishResults swaps
     * in a new one after each filter pass.
     */
    var filtervehiclelist: ArrayList<String> = filtervehiclelist


    class ViewHolder(view: View) : RecyclerView.ViewHolder(view){

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view = LayoutInflater.from(context).inflate(R.layout.item_assign_person, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return filtervehiclelist.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.findViewById<AppCompatTextView>(R.id.tvperson).text =filtervehiclelist[position]

    }
    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val charString: String = charSequence.toString()
                val result: ArrayList<String>
                // An empty query restores the whole source list itself, not a copy of it.
                if (charString.isEmpty()) {
                    result = assignedPersonName
                } else {
                    val filteredList = ArrayList<String>()
                    for (row in assignedPersonName) {
                        // A row is kept when it contains the query as a substring, compared
                        // case-insensitively in the default locale. For example, a query of "sh"
                        // keeps a row "SHIFT LEAD".
                        if (( row.lowercase(Locale.getDefault()).contains(charString.lowercase(Locale.getDefault())) || row.contains(
                               charSequence
                            ))){ filteredList.add(row)
                        } }
                    result = filteredList
                }
                val filterResults = FilterResults()
                filterResults.values = result
                return filterResults
            }

            @Suppress("UNCHECKED_CAST")
            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                // The cast works because performFiltering always stores an ArrayList<String> in
                // values. notifyDataSetChanged then rebinds every row, since any part of the list
                // may have changed.
                filtervehiclelist = filterResults.values as ArrayList<String>
                notifyDataSetChanged()
            }
        }
    }


}
