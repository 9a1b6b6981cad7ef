/*
 * Shows service catalogue entries in a RecyclerView and narrows them with a text search. The
 * adapter keeps two lists: itemsList is the full source that searching reads, and
 * filteredItemsList is what binding and counting read. getFilter builds a Filter whose
 * performFiltering computes the matching list and whose publishResults swaps it into
 * filteredItemsList and redraws every row. A tap on a card hands the bound model to the
 * ClickListener.
 */
package `in`.here.volvo.android.marketplace.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.marketplace.model.ServiceSolutionModel
import `in`.here.volvo.android.utils.ImageUtils
import `in`.here.volvo.android.utils.VECVTextUtils
import java.util.ArrayList

class Catalogue_Adapter(
    val context: Context?,
    val itemsList: ArrayList<ServiceSolutionModel>,
    var filteredItemsList: ArrayList<ServiceSolutionModel>,
    val listnrr: ClickListener
) : RecyclerView.Adapter<Catalogue_Adapter.ItemViewHolder>(), Filterable {
    /**
     * JvmName is needed because the filteredItemListCount property already compiles to a
     * getFilteredItemListCount getter; on the JVM this function is named filteredItemListCountFn,
     * while Kotlin callers still use the plain name.
     */
    @JvmName("filteredItemListCountFn") fun getFilteredItemListCount() = filteredItemListCount

    interface ClickListener {
        fun onClickCalatogueItem(itemModel: ServiceSolutionModel)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_catalogue, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // Reads from filteredItemsList, so after a search positions follow the filtered order, not
        // itemsList.
        val model = filteredItemsList.get(holder.adapterPosition)
        holder.tv_service.text = VECVTextUtils.getStringNaFromNull(model.serviceName)
        holder.tv_service_provider.text = model.serviceProvider

        ImageUtils.setImage(holder.iv_service, imageUrl = model.smallLogo)

        // The lambda captures this model, so a tap reports the item bound at this moment.
        holder.cv_catalogue.setOnClickListener { listnrr?.onClickCalatogueItem(model) }
    }

    override fun getItemCount(): Int {
        return filteredItemsList?.let {
            it.size
        } ?: 0
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence): Filter.FilterResults {
                var searchtext = charSequence.toString()
                // Matches the search text against the service name or the provider, ignoring case
                val resultList = if (searchtext.isEmpty()) {
                    // An empty query returns itemsList itself, not a copy, so after clearing the
                    // search both fields refer to the same list.
                    itemsList
                } else {
                    val filteredList = ArrayList<ServiceSolutionModel>()
                    for (model in itemsList) {

                        // A null name or provider counts as no match; for example the query "tyre"
                        // keeps a model named "Tyre Care" whatever its provider is.
                        if ((model.serviceName?.contains(searchtext, ignoreCase = true) ?: false)
                            || (model.serviceProvider?.contains(searchtext, ignoreCase = true) ?: false)) {
                            filteredList.add(model)
                        }
                    }

                    filteredList
                }

                val filterResults = Filter.FilterResults()
                filterResults.values = resultList
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence, filterResults: Filter.FilterResults) {
                // Android runs this on the main thread after performFiltering has run on a worker
                // thread, so the swap and full refresh happen where the list is drawn.
                filteredItemsList = filterResults.values as ArrayList<ServiceSolutionModel>
                notifyDataSetChanged()
            }
        }
    }


    val filteredItemListCount: Int
        get() = filteredItemsList.size

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tv_service: AppCompatTextView
        var tv_service_provider: AppCompatTextView
        var iv_service: AppCompatImageView
        var cv_catalogue: CardView


        init {
            tv_service = view.findViewById(R.id.tv_service)
            tv_service_provider = view.findViewById(R.id.tv_service_provider)
            iv_service = view.findViewById(R.id.iv_service)
            cv_catalogue = view.findViewById(R.id.cv_catalogue)

        }


    }


}
