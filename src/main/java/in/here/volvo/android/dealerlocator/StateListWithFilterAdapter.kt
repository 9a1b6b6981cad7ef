/*
 * Shows a list of strings as rows with a single check mark and filters them by text. Binding draws
 * each title and shows the check only on the row equal to selectedItem. A tap reports the row to
 * the VehicalListInterface, stores it as selected and redraws every row. Filtering builds a
 * case-insensitive substring match from filter_result. publishResults then swaps
 * vehiclesListString, which is the list getItemCount and binding read.
 */
package `in`.here.volvo.android.dealerlocator

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.fuelmanagement.graph.VehicalListInterface

import java.util.Locale

class StateListWithFilterAdapter(val activity: Activity, val sinterface: VehicalListInterface, var vehiclesListString: ArrayList<String>, var allvehiclesListString: ArrayList<String>) : RecyclerView.Adapter<StateListWithFilterAdapter.ViewHolder>(), Filterable {
    /**
     * JvmName renames these accessors because the property selectedItem already generates
     * getSelectedItem and setSelectedItem JVM signatures, and the same names would otherwise
     * clash.
     */
    @JvmName("selectedItemFn") fun getSelectedItem() = selectedItem
    @JvmName("setSelectedItemFn") fun setSelectedItem(value: String?) { selectedItem = value }


    /**
     * Captures the list object passed in at construction. Later reassignments of
     * vehiclesListString do not change what the filter searches.
     */
    private var filter_result = vehiclesListString // List the filter searches in
    var selectedItem:String? = null
    private val mFilter = ItemFilter()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(activity).inflate(R.layout.card_duration, parent, false)
        return ViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            val item = vehiclesListString[position]

            holder.itemView.findViewById<AppCompatTextView>(R.id.tvTitle).text = item

            // The selected row calls selectedDays each time it is bound, so a redraw after a tap
            // reports that row again.
            if (selectedItem == item) {
                holder.itemView.findViewById<AppCompatImageView>(R.id.imgCheck).visibility = View.VISIBLE
                sinterface.selectedDays(item,position)
            } else {
                holder.itemView.findViewById<AppCompatImageView>(R.id.imgCheck).visibility = View.GONE
            }

            // The callback runs before selectedItem changes. The full redraw then hides the check
            // on the previously selected row and shows it on this one.
            holder.itemView.findViewById<ConstraintLayout>(R.id.rlCheck).setOnClickListener {
                try {
                    sinterface.selectedDays(item,position)
                    selectedItem = item
                    notifyDataSetChanged()
                } catch (e: Exception) {
                }
            }

        } catch (e: Exception) {
        }
    }

    override fun getItemCount(): Int {
        return vehiclesListString.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getFilter(): Filter {
        return mFilter
    }

    private inner class ItemFilter : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val results = FilterResults()
            // A null or empty query yields the whole filter_result list, which publishResults
            // installs as the displayed list.
            if (constraint == null || constraint.isEmpty()) {
                vehiclesListString = allvehiclesListString
                results.values = filter_result
                results.count = filter_result.size
            } else {
                // Both the query and each entry are lowercased with the default locale. For
                // example, "PRA" matches "Andhra Pradesh" and "Uttar Pradesh".
                val filterString = constraint.toString().lowercase(Locale.getDefault())
                val size = filter_result.size
                // Sized to the full list, because the matches can never outnumber the entries
                // searched.
                val nlist = ArrayList<String>(size)
                for (i in 0 until size) {
                    val filterableString = filter_result[i].toString().lowercase(Locale.getDefault())

                    if (filterableString.contains(filterString)) {
                        nlist.add(filter_result[i])
                    }
                }
                results.values = nlist
                results.count = nlist.size
            }

            return results
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun publishResults(constraint: CharSequence, results: FilterResults) {

            // Android's Filter runs publishResults on the UI thread after performFiltering, so
            // swapping the displayed list here keeps changes to it on the UI thread.
            if (results.values != null) {
                vehiclesListString = results.values as ArrayList<String>
            }
            notifyDataSetChanged()
        }
    }
}
