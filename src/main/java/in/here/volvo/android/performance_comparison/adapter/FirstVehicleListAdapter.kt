/*
 * Shows a searchable list of filter details and reports taps to a MyInterface listener. Each row
 * is labelled with its value, or with its name when the value is null or empty. itemsList holds
 * the full set and filtervehiclelist holds the rows on screen. getFilter computes a subset of
 * itemsList, and publishResults swaps that subset into filtervehiclelist before redrawing every
 * row. Binding, counting and clicks all read filtervehiclelist, never itemsList.
 */
package `in`.here.volvo.android.performance_comparison.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.apimodel.ResponseSubscriptionDropDownValue

import java.util.Locale

class FirstVehicleListAdapter(
    val context: Context?,
    var itemsList: ArrayList<ResponseSubscriptionDropDownValue.ResponseObject.FilterDetail?>,
    var filtervehiclelist: ArrayList<ResponseSubscriptionDropDownValue.ResponseObject.FilterDetail?>,
    val listener: MyInterface
) :
    RecyclerView.Adapter<FirstVehicleListAdapter.ItemViewHolder>(), Filterable {

    var mSelectedFleetModel: String? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view: View =
            LayoutInflater.from(context)
                .inflate(R.layout.performance_single_dropdown_item, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {

        // Rows must be non-null, because the !! throws a NullPointerException on a null entry.
        if (filtervehiclelist[position]!!.value.isNullOrEmpty()) {

            val textView: TextView = holder.itemView.findViewById(R.id.textView)
            textView.text = filtervehiclelist[position]!!.name

        } else {

            val textView: TextView = holder.itemView.findViewById(R.id.textView)
            textView.text = filtervehiclelist[position]!!.value

        }


        // The listener gets the label shown on the row as its first argument and the row's name as
        // its second. For a row with no value, both arguments are the name.
        holder.itemView.setOnClickListener {
            var selectedName: String? = null

            if (filtervehiclelist[position]?.value.isNullOrEmpty()) {
                selectedName = filtervehiclelist[position]?.name

                filtervehiclelist[position]?.let {
                    listener.onItemClick(it.name, selectedName!!)
                }

            } else {
                selectedName = filtervehiclelist[position]?.name

                filtervehiclelist[position]?.let {
                    listener.onItemClick(it.value, selectedName!!)
                }
            }
        }

    }

    override fun getItemCount(): Int {
        return filtervehiclelist.size
    }

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    }

    /**
     * position carries the tapped row's label (its value, or its name when the value is empty),
     * not an index.
     */
    interface MyInterface {
        fun onItemClick(position: String, name: String)
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Android runs this on a worker thread. It only reads itemsList and builds a result,
             * leaving the displayed list untouched until publishResults.
             */
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val charString = charSequence.toString()

                val filteredSuggestionsList: ArrayList<ResponseSubscriptionDropDownValue.ResponseObject.FilterDetail?>?
                if (charString.isEmpty()) {
                    // An empty query restores itemsList itself, not a copy, so filtervehiclelist
                    // then refers to the same list object.
                    filteredSuggestionsList = itemsList
                } else {

                    filteredSuggestionsList = ArrayList()

                    for (row in itemsList) {
                        // Match against the value, or the name when there is no value
                        val value = if (row!!.value.isNullOrEmpty()) {
                            row.name
                        } else {
                            row.value
                        }
                        // Matching is a case-insensitive substring search in the default locale.
                        // For example, the query "ab" keeps a row labelled "Fabric" because
                        // "fabric" contains "ab". A row whose value is empty and whose name is
                        // null throws here.
                        if (value!!.lowercase(Locale.getDefault()).contains(charString.lowercase(
                                Locale.getDefault()
                            ))
                            || value.contains(charSequence)
                        ) {
                            filteredSuggestionsList.add(row)
                        }
                    }
                }
                val filterResults: FilterResults = FilterResults()
                filterResults.values = filteredSuggestionsList

                return filterResults
            }

            override fun publishResults(
                charSequence: CharSequence,
                filterResults: FilterResults
            ) {
                // This runs on the main thread. The cast holds because performFiltering stores an
                // ArrayList in values on both of its paths.
                filtervehiclelist =
                    filterResults.values as ArrayList<ResponseSubscriptionDropDownValue.ResponseObject.FilterDetail?>
                notifyDataSetChanged()
            }
        }
    }


}
