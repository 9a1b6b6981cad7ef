/*
 * Feeds a RecyclerView with place suggestions. The Filter looks the typed text up with the
 * platform Geocoder on a worker thread, publishResults swaps in the new list and refreshes, and
 * each bound row forwards its tap to the hosting context. The list field is shared by the filter
 * and the binding methods and is null whenever there are no suggestions.
 */
package `in`.here.volvo.android.utils

import android.content.Context
import android.location.Geocoder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R

/**
 * Place suggestions for a typed text, looked up with the Geocoder. A tapped row is handed to the
 * context, which must implement PlaceautoCompleteInterface.
 */
class PlaceautocompleteAdapter(
    private val mContext: Context,
    private val layout: Int,
    private var mResultList: ArrayList<PlaceAuto>?
) : RecyclerView.Adapter<PlaceautocompleteAdapter.PredictionHolder>(), Filterable {

    /**
     * Cast once at construction, so a context that does not implement PlaceautoCompleteInterface
     * fails here with ClassCastException rather than on the first tap.
     */
    private val mListener = mContext as PlaceautoCompleteInterface

    interface PlaceautoCompleteInterface {
        fun onPlaceClick(mResultList: ArrayList<PlaceAuto>, position: Int)
    }

    class PlaceAuto(var description: CharSequence) {
        override fun toString(): String = description.toString()
    }

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val results = FilterResults()
            // A null constraint leaves the results at count 0, which publishResults turns into a
            // null list.
            if (constraint != null) {
                val list = getAutocomplete(constraint)
                results.values = list
                results.count = list.size
            }
            return results
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // Zero matches clear the list to null, so getItemCount reports 0 and no stale rows
            // stay on screen.
            @Suppress("UNCHECKED_CAST")
            mResultList = if (results != null && results.count > 0) results.values as ArrayList<PlaceAuto> else null
            notifyDataSetChanged()
        }
    }

    private fun getAutocomplete(constraint: CharSequence): ArrayList<PlaceAuto> {
        val resultList = ArrayList<PlaceAuto>()
        try {
            // Asks for at most 5 matches. Each row shows the first address line, else the feature
            // name, else the typed text itself. An exception such as a missing geocoding service
            // keeps whatever was collected, possibly nothing.
            Geocoder(mContext).getFromLocationName(constraint.toString(), 5)?.forEach { address ->
                resultList.add(PlaceAuto(address.getAddressLine(0) ?: address.featureName ?: constraint))
            }
        } catch (e: Exception) {
        }
        return resultList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PredictionHolder {
        return PredictionHolder(LayoutInflater.from(mContext).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: PredictionHolder, position: Int) {
        holder.tvAddress.text = mResultList!![position].description
        // The position is read at tap time, not bind time, so a row moved by later changes reports
        // its current index.
        holder.itemView.setOnClickListener { mListener.onPlaceClick(mResultList!!, holder.adapterPosition) }
    }

    override fun getItemCount(): Int = mResultList?.size ?: 0

    class PredictionHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvAddress: TextView = itemView.findViewById(R.id.tvAddress)
    }
}
