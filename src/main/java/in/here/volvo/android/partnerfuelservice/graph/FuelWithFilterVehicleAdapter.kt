/*
 * Lists vehicle strings as selectable rows and filters them by text through Filterable. Each
 * string is split at hyphens, and the part before the first hyphen is shown and compared with
 * selectedItem. A tap reports that part and its position to sinterface, passes a chassis number to
 * the host activity and redraws. vehiclesListString is the list on screen. Filtering searches
 * filter_result and publishes the matches into vehiclesListString, while an empty query restores
 * allvehiclesListString.
 */
package `in`.here.volvo.android.partnerfuelservice.graph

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
import java.util.Locale

class FuelWithFilterVehicleAdapter(
    val activity: Activity,
    val sinterface: VehicalListInterface,
    var vehiclesListString: ArrayList<String>,
    var allvehiclesListString: ArrayList<String>,

    ) : RecyclerView.Adapter<FuelWithFilterVehicleAdapter.ViewHolder>(), Filterable {
    @JvmName("setSelectedItemFn") fun setSelectedItem(value: String?) { selectedItem = value }

    var selectedItem: String? = null
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    private val mFilter = ItemFilter()
    /**
     * Keeps the list object passed at construction, not later replacements of vehiclesListString,
     * so every query searches that starting list.
     */
    private  var filter_result:  ArrayList<String> = vehiclesListString

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.card_duration, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // With "KA01-XYZ9" the title is "KA01" and a tap sends "XYZ9" as the chassis number;
        // without a hyphen the whole string is used for both.
        val split = vehiclesListString[position].split("-")
        holder.itemView.findViewById<AppCompatTextView>(R.id.tvTitle).text = split[0]
        if(selectedItem == split[0]){
            holder.itemView.findViewById<AppCompatImageView>(R.id.imgCheck).visibility = View.VISIBLE
            // Fires on every bind of the selected row, not only on taps, so the listener may
            // receive it repeatedly during scrolling or redraws.
            sinterface.selectedDays( split[0],position)
        }else {
            holder.itemView.findViewById<AppCompatImageView>(R.id.imgCheck).visibility = View.GONE
        }
        holder.itemView.findViewById<ConstraintLayout>(R.id.rlCheck).setOnClickListener {
            sinterface.selectedDays( split[0],position)
            selectedItem =split[0]
            // The host must be PartnerFuelWithFilterActivity, or the cast throws.
            if(vehiclesListString[position].contains("-", true))
                    (activity as PartnerFuelWithFilterActivity).setChassisNo(split[1])
             else
                    (activity as PartnerFuelWithFilterActivity).setChassisNo(split[0])
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return vehiclesListString.size
    }

    override fun getFilter(): Filter {
        return mFilter
    }

    private inner class ItemFilter : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {

            val results = FilterResults()

            // We implement here the filter logic
            if (constraint == null || constraint.isEmpty()) {
                // No constraint: reset to the full list
                activity.runOnUiThread { this@FuelWithFilterVehicleAdapter.vehiclesListString = allvehiclesListString }
                // On a null or empty query the shown list is swapped to allvehiclesListString on
                // the UI thread, but the returned results carry filter_result, which
                // publishResults then installs.
                results.values = filter_result
                results.count = filter_result.size
            } else {
                // We perform filtering operation
                val query = constraint.toString().lowercase(Locale.getDefault())
                // This is a case-insensitive substring match over the whole string, so text after
                // the hyphen also matches.
                val nplanetList = filter_result.filter { it.lowercase(Locale.getDefault()).contains(query) }

                results.values = nplanetList
                results.count = nplanetList.size
            }

            return results
        }

        override fun publishResults(constraint: CharSequence, results: FilterResults) {

            if (results.values != null) {
                vehiclesListString = results.values as ArrayList<String>
            }

            // notify the adapter that the data set has changed
            notifyDataSetChanged()
        }

    }
}
