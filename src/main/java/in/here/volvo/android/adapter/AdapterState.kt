/*
 * Shows a searchable list of state names inside a dialog and passes the tapped name, together with
 * that dialog, to the caller's ListenerClick. stateList holds every name, while searchStateList is
 * what is counted and shown. Each filter pass replaces searchStateList and rebinds every row.
 */
package `in`.here.volvo.android.adapter

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R

class AdapterState constructor(
    val context: Context?,
    val activity: Activity,
    val stateList: ArrayList<String>,
    val clickListener: ListenerClick,
    val dialog: Dialog,
    var searchStateList: ArrayList<String>

) : RecyclerView.Adapter<AdapterState.ViewHolder>(), Filterable {
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v: View =
            LayoutInflater.from(context).inflate(R.layout.item_state, parent, false)
        return ViewHolder(v)
    }

    interface ListenerClick {
        fun onClick(name: String, dialog: Dialog)
    }

    /**
     * Counts the filtered list, so after a search only matching rows exist.
     */
    override fun getItemCount(): Int = searchStateList.size

    var listener: ListenerClick? = null
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // listener is refreshed from clickListener on every bind, so it is set once any row has
        // been bound.
        listener = clickListener

        holder.itemView.findViewById<AppCompatTextView>(R.id.tvState).text =searchStateList[position]

        holder.itemView.setOnClickListener {
            // The name is read from searchStateList when the row is tapped, at the position
            // captured when it was bound.
            listener!!.onClick(searchStateList[position], dialog)
        }
    }

    override fun getFilter(): Filter {
     return object : Filter() {
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val charString = charSequence.toString()
                // An empty query shows the full list; otherwise keep rows containing the query
                val resultList = if (charString.isEmpty()) {
                    stateList
                } else {
                    val filteredList = ArrayList<String>()
                    for (row in stateList) {

                        // Case-insensitive substring match: the query "kar" keeps "Karnataka". The
                        // raw, case-sensitive test is checked as well.
                        if (row.toLowerCase().contains(charString.toLowerCase())
                            || row.contains(charSequence)) {
                            filteredList.add(row)

                        }
                    }
                    filteredList

                }
                val filterResults = FilterResults()
                filterResults.values = resultList
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence,
                                        filterResults: FilterResults) {
                // An empty query assigns stateList itself, so searchStateList then refers to the
                // same list object rather than a copy.
                searchStateList =
                    filterResults.values as ArrayList<String>
                // A full notify is used because the filtered rows can differ in both count and
                // order from the previous result.
                notifyDataSetChanged()
            }
        }
    }

}
