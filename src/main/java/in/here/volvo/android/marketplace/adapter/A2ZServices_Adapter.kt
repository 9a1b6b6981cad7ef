/*
 * Shows a searchable list of service offerings in a RecyclerView, each row with a title, a short
 * description passed through VECVTextUtils.setHTML_EncodedText, a solution count and an explore
 * button. The adapter holds the full list in itemsList and the currently shown subset in
 * filteredItemsList, and binding and counting read only the subset. The filter from getFilter
 * matches titles against the typed text, and publishResults swaps the matches into
 * filteredItemsList and redraws. Taps on explore are handed to the ClickListener passed in by the
 * caller.
 */
package `in`.here.volvo.android.marketplace.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.marketplace.model.ServiceOfferingItem
import `in`.here.volvo.android.utils.VECVTextUtils

/**
 * itemsList is never replaced and is the source for every search, while filteredItemsList is
 * overwritten each time a filter result is published.
 */
class A2ZServices_Adapter(
    val context: Context?,
    val itemsList: List<ServiceOfferingItem>,
    var filteredItemsList: List<ServiceOfferingItem>,
    val listnrr: ClickListener
) : RecyclerView.Adapter<A2ZServices_Adapter.ItemViewHolder>(),
    Filterable {

//ClickListener is the custom interface created to handle the onclick listener.

    interface ClickListener {
        fun onClickExplore(itemModel: ServiceOfferingItem?)
    }

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tv_details: AppCompatTextView = view.findViewById(R.id.tv_details)
        var tv_title: AppCompatTextView = view.findViewById(R.id.tv_header_featured_service)
        var btn_explore: AppCompatButton = view.findViewById(R.id.btn_explore)
        var tv_sol_count: AppCompatTextView = view.findViewById(R.id.tv_sol_count)
        var tv_option: AppCompatTextView = view.findViewById(R.id.tv_option)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.item_atoz_services, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // Reads from filteredItemsList, so each row shows the current filter result rather than
        // the full list.
        val itemModel: ServiceOfferingItem = filteredItemsList.get(holder.adapterPosition)

        // When serviceDescriptionShort is null, the let yields null, and the text view is set to
        // null and shows nothing.
        holder.tv_details.text = itemModel.serviceDescriptionShort?.let {
            VECVTextUtils.setHTML_EncodedText(
                it
            )
        }
        holder.tv_title.text = itemModel.title
        holder.tv_sol_count.text = itemModel.solutionCount
        // This is an exact string comparison, so "1" gives OPTION, and any other value, including
        // null or "01", gives OPTIONS.
        if (itemModel.solutionCount == "1") {
            holder.tv_option.text = "OPTION"
        } else
            holder.tv_option.text = "OPTIONS"

        // The click handler captures this row's item and is set again on every bind, so a recycled
        // holder never reports the item it showed before.
        holder.btn_explore.setOnClickListener {
            listnrr.onClickExplore(itemModel)
        }
    }

    override fun getItemCount(): Int {
        return filteredItemsList?.size ?: 0
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val charString = charSequence.toString()
                // An empty query restores the whole itemsList. Otherwise a row is kept, in its
                // original order, when its non-null title contains the text ignoring case; for
                // example, "tyre" keeps "Tyre Care" and "Retyre Plus". A row with a null title
                // never matches a non-empty query.
                val result = if (charString.isEmpty()) {
                    itemsList!!
                } else {
                    val filteredList = ArrayList<ServiceOfferingItem>()
                    for (row in itemsList!!) {
                        if (row.title != null) {
                            if ((row.title!!.contains(charString, ignoreCase = true))) {
                                filteredList.add(row)
                            }
                        }
                    }
                    filteredList
                }
                val filterResults = FilterResults()
                filterResults.values = result
                return filterResults
            }

            /**
             * Called after performFiltering; it replaces the shown list, and notifyDataSetChanged
             * redraws every row.
             */
            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                filteredItemsList = filterResults.values as ArrayList<ServiceOfferingItem>
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Returns the same number as getItemCount: the size of the current filter result.
     */
    fun getFilteredItemListCount(): Int {
        return filteredItemsList!!.size
    }
}
