/*
 * Shows a searchable, single-selection list of customer id strings and reports the chosen id to a
 * CustomerListInterface. Tapping a row puts its id into the optional search box, reports it,
 * stores it as selectedItem and refreshes every row, so only matching rows show the check mark.
 * The Filter replaces customerListString with the matches for a query, while filterResult keeps
 * the list given at construction. Every search therefore runs against that full list rather than
 * the last result. Positions passed to the callback index into the list currently shown.
 */
package `in`.here.volvo.android.promisepoints.adapter

import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Filter
import android.widget.Filterable
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.promisepoints.graph.CustomerListInterface
import java.util.ArrayList
import java.util.Locale

class AdapterFilterCustomersIdList(
    val activity: Activity,
    val sinterface: CustomerListInterface,
    var customerListString: ArrayList<String>,
    var allcustomersListString: ArrayList<String>,
    var editTextsearch: EditText?
) : RecyclerView.Adapter<AdapterFilterCustomersIdList.ViewHolder>(), Filterable {
    /**
     * The Kotlin property selectedItem already generates a JVM setter named setSelectedItem, so
     * this function takes another JVM name to avoid the clash; both assign the same field.
     */
    @JvmName("setSelectedItemFn") fun setSelectedItem(value: String?) { selectedItem = value }

    /**
     * Holds the id string, not a position, so the check follows the id across filtering; null
     * means nothing is checked. Duplicate ids in the list would each show the check.
     */
    var selectedItem : String? = null
    /**
     * A single Filter instance is returned by every getFilter call.
     */
    private val mFilter: ItemFilter = ItemFilter()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(activity).inflate(R.layout.card_customers, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            if (customerListString != null && customerListString.get(position) != null) {
                holder.itemView.findViewById<AppCompatTextView>(R.id.tvCustId)
                    .setText(customerListString.get(position))

                // Binding the checked row also reports it to the callback, so the selection is
                // sent again whenever that row is rebound, for example after a filter or a tap.
                if(selectedItem == customerListString.get(position)){
                    holder.itemView.findViewById<AppCompatImageView>(R.id.imgCheck).visibility = View.VISIBLE
                    sinterface.selectedId(customerListString, position)
                }else{
                    holder.itemView.findViewById<AppCompatImageView>(R.id.imgCheck).visibility = View.GONE
                }

                // The listener captures position at bind time. It stays in step with the list
                // because every list change is followed by notifyDataSetChanged, which rebinds all
                // rows.
                holder.itemView.findViewById<ConstraintLayout>(R.id.rlCheck).setOnClickListener {
                    Log.d("custId",customerListString.get(position))
                    editTextsearch?.setText(customerListString.get(position))
                    sinterface.selectedId(customerListString, position)
                    selectedItem = customerListString.get(position)
                    // Rebinds every row, so the previous check hides and the new one shows.
                    notifyDataSetChanged()
                }
            }
        } catch (e: Exception) {

        }
    }

    override fun getItemCount(): Int = customerListString.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {}

    override fun getFilter(): Filter {
        return mFilter
    }

    /**
     * Captures the constructor's list reference once; publishResults later assigns new lists to
     * customerListString but never to this field.
     */
    private var filterResult: ArrayList<String>? = customerListString

    private inner class ItemFilter : Filter() {
        /**
         * Android runs this off the main thread. It matches case-insensitively by substring in the
         * default locale; for example, query "ab" on ["XAB1", "C2"] gives ["XAB1"].
         */
        override fun performFiltering(constraint: CharSequence?): Filter.FilterResults {
            val results = Filter.FilterResults()

            if (constraint != null && constraint.isNotEmpty()) {
                try {
                    val filterString = constraint.toString().lowercase(Locale.getDefault())
                    val filterableList = filterResult

                    if (filterableList != null) {
                        val count = filterableList.size
                        val filteredNames = ArrayList<String>(count)
                        for (i in 0 until count) {
                            val filterableString = filterableList[i].toString()
                            if (filterableString.lowercase(Locale.getDefault()).contains(filterString)) {
                                filteredNames.add(filterableList[i])
                            }
                        }
                        results.values = filteredNames
                        results.count = filteredNames.size
                    }
                } catch (e: Exception) {

                }
            } else {
                // Empty query: restore the full list
                try {
                    // A null or empty query returns the full constructor list, so clearing the
                    // search box shows all ids again.
                    results.values = filterResult
                    results.count = filterResult!!.size
                } catch (e: Exception) {

                }
            }
            return results
        }

        /**
         * Called on the main thread; leaves the shown list unchanged when no values were produced,
         * but still refreshes the rows.
         */
        override fun publishResults(constraint: CharSequence, results: Filter.FilterResults) {
            try {
                if (results.values != null) {
                    customerListString = results.values as ArrayList<String>
                }
                notifyDataSetChanged()
            } catch (e: Exception) {

            }

        }
    }
}
