/*
 * Shows vehicle strings as card_duration rows, each displaying the text before the first "-", and
 * lets the user pick one. A tap reports that text and the row position to sinterface and marks the
 * row selected. It then sends a chassis number to the host activity chosen by type and rebinds
 * every row. ItemFilter matches a query against the list given at construction and swaps the
 * result into vehiclesListString, which drives both binding and getItemCount.
 */
package `in`.here.volvo.android.fuelmanagement.graph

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
import `in`.here.volvo.android.hotspotzone.HotSpotZoneActivity
import java.util.Locale

class FuelWithFilterVehicleAdapter(val activity: Activity, val sinterface: VehicalListInterface, var vehiclesListString: ArrayList<String>, var allvehiclesListString: ArrayList<String>, var type:String) : RecyclerView.Adapter<FuelWithFilterVehicleAdapter.ViewHolder>(), Filterable {

    /**
     * Holds the displayed text, not an index, so it still marks the right row after filtering
     * changes the positions.
     */
    var selectedItem: String? = null

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(activity).inflate(R.layout.card_duration, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            val data = vehiclesListString[position]
            // For "Truck 7-XYZ123" arr is ["Truck 7", "XYZ123"], and a string without "-" gives a
            // one-element array. arr[1] is therefore read only after the string has been checked
            // for "-".
            val arr = data.split("-")

            holder.itemView.findViewById<AppCompatTextView>(R.id.tvTitle).text = arr[0]

            // Binding the selected row calls selectedDays again, so the callback runs on each
            // rebind of that row and not only on taps.
            if (arr[0].equals(selectedItem)) {
                holder.itemView.findViewById<AppCompatImageView>(R.id.imgCheck).visibility = View.VISIBLE
                sinterface.selectedDays(arr[0], position)

            } else {
                holder.itemView.findViewById<AppCompatImageView>(R.id.imgCheck).visibility = View.GONE
            }

            holder.itemView.findViewById<ConstraintLayout>(R.id.rlCheck).setOnClickListener {
                sinterface.selectedDays(arr[0], position)
                selectedItem = arr[0]

                // With type "Fuel" the host is cast to FuelWithFilterActivity, and with any other
                // value to HotSpotZoneActivity, so activity must be an instance of the class that
                // matches type.
                if (type=="Fuel"){
                // With a "-" the part after it is passed as the chassis number. Without one, the
                // whole displayed text is passed.
                if (vehiclesListString[position].contains("-", true)) {
                    (activity as FuelWithFilterActivity).setChassisNo(arr[1]) // sends chassisNo for the particular vehicle selected

                }else{
                    (activity as FuelWithFilterActivity).setChassisNo(arr[0]) // sends chassisNo for the particular vehicle selected
                }
                }else{
                    if (vehiclesListString[position].contains("-", true)) {
                        (activity as HotSpotZoneActivity).setChassisNo(arr[1]) // sends chassisNo for the particular vehicle selected

                    }else{
                        (activity as HotSpotZoneActivity).setChassisNo(arr[0]) // sends chassisNo for the particular vehicle selected
                    }

                }
                notifyDataSetChanged()
            }
        } catch (e: Exception) {
        }
    }

    override fun getItemCount(): Int {
        return vehiclesListString.size
    }

    override fun getFilter(): Filter {
        return mFilter
    }

    private val mFilter: Filter = ItemFilter()

    /**
     * Refers to the list passed in at construction and is never reassigned here, so each query
     * searches that original list rather than the last filtered result.
     */
    private var filter_result: ArrayList<String> = vehiclesListString

    private inner class ItemFilter : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val results = FilterResults()
            try {
                if (constraint != null && constraint.isNotEmpty()) {
                    // Both the query and each entry are lowercased with the default locale, so
                    // matching ignores case: "xyz" matches "Truck 7-XYZ123".
                    val filterString: String = constraint.toString().toLowerCase(Locale.getDefault())
                    val nlist: ArrayList<String> = ArrayList(filter_result.size)

                    for (i in 0 until filter_result.size) {
                        val filteredString: String = filter_result[i].toString().toLowerCase(Locale.getDefault())
                        if (filteredString.contains(filterString)) {
                            nlist.add(filter_result[i])
                        }
                    }
                    results.values = nlist
                    results.count = nlist.size
                } else {
                    // An empty query returns the whole original list.
                    results.values = filter_result
                    results.count = filter_result.size
                }
            } catch (e: Exception) {
            }
            return results
        }

        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            try {
                // For an empty query, performFiltering already put filter_result into values, so
                // the next assignment replaces allvehiclesListString. The full list is kept only
                // when values stays null.
                if (constraint.isEmpty()) {
                    vehiclesListString = allvehiclesListString
                }
                if (results.values != null) {
                    vehiclesListString = results.values as ArrayList<String>
                }
                notifyDataSetChanged()

            } catch (e: Exception) {
            }
        }
    }
}
