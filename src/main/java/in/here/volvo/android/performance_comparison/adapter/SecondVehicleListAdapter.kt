/*
 * Shows a searchable list of filter details in a RecyclerView so the user can pick a second
 * vehicle. Each row displays the entry's value, or its name when the value is null or empty. A tap
 * sends that same text, plus the name, to the SecondVehicleInterface listener. itemsList stays the
 * full source set, while filtervehiclelist is what gets bound and counted. The Filter builds a
 * subset of itemsList, and publishResults swaps that subset into filtervehiclelist, so an empty
 * query brings back the whole of itemsList.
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

class SecondVehicleListAdapter (
    val context: Context?,
    var itemsList: ArrayList<ResponseSubscriptionDropDownValue.ResponseObject.FilterDetail?>,
    var filtervehiclelist: ArrayList<ResponseSubscriptionDropDownValue.ResponseObject.FilterDetail?>,
    val secondVehicleListener: SecondVehicleInterface
    ) :
    RecyclerView.Adapter<SecondVehicleListAdapter.ItemViewHolder>(), Filterable{

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val itemView =
                LayoutInflater.from(context).inflate(R.layout.performance_single_dropdown_item, parent, false)
            return ItemViewHolder(itemView)
        }

        /**
         * Rows are read from filtervehiclelist, so a position refers to the current filtered view.
         * An entry whose value is "" and whose name is "X1" shows "X1".
         */
        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {

            if (filtervehiclelist[position]!!.value.isNullOrEmpty()){
                holder.itemView.findViewById<TextView>(R.id.textView).text = filtervehiclelist[position]!!.name
            }else{
                holder.itemView.findViewById<TextView>(R.id.textView).text = filtervehiclelist[position]!!.value
            }


            // The first argument is the text shown in the row and the second is always the entry's
            // name. Value "V" with name "N" sends ("V", "N"), and an empty value sends ("N", "N").
            holder.itemView.setOnClickListener {
                if (filtervehiclelist[position]?.value.isNullOrEmpty()){
                    val vehicleChasesNo = filtervehiclelist[position]?.name
                    filtervehiclelist[position]?.let { detail ->
                        secondVehicleListener.secondVehicleOnItemClick(detail.name, vehicleChasesNo!!)
                    }
                }else{
                    val vehicleChasesNo = filtervehiclelist[position]?.name
                    filtervehiclelist[position]?.let { detail ->
                        secondVehicleListener.secondVehicleOnItemClick(detail.value, vehicleChasesNo!!)
                    }
                }
            }

        }

        override fun getFilter(): Filter {
            return object : Filter() {
                /**
                 * This runs off the main thread on each query change and only reads itemsList. It
                 * never mutates the bound list, which is replaced later in publishResults.
                 */
                override fun performFiltering(charSequence: CharSequence): FilterResults {
                    val charString = charSequence.toString()
                    var filteredList: ArrayList<ResponseSubscriptionDropDownValue.ResponseObject.FilterDetail?> =
                        ArrayList()
                    // An empty query hands back itemsList itself rather than a copy, so the full
                    // list is shown again.
                    if (charString.isEmpty()) {
                        filteredList = itemsList
                    } else {
                        for (row in itemsList) {
                            // match on the value, or on the name when there is no value
                            val rowText = if (row!!.value.isNullOrEmpty()) row.name else row.value
                            // Both sides are lower-cased, so "ab" matches "xABy". The second check
                            // tests the raw query against the raw text.
                            if (rowText!!.toLowerCase().contains(charString.toLowerCase()) || rowText.contains(
                                    charSequence
                                )
                            ) {
                                filteredList.add(row)
                            }


                        }
                    }
                    val filterResults = FilterResults()
                    filterResults.values = filteredList
                    return filterResults
                }

                /**
                 * Filter delivers this on the UI thread. Swapping the list and calling
                 * notifyDataSetChanged keeps getItemCount and onBindViewHolder on the same subset.
                 */
                override fun publishResults(
                    charSequence: CharSequence,
                    filterResults: FilterResults
                ) {
                    filtervehiclelist =
                        filterResults.values as ArrayList<ResponseSubscriptionDropDownValue.ResponseObject.FilterDetail?>
                    notifyDataSetChanged()
                }
            }
        }


        /**
         * The count comes from the filtered list, which keeps it in line with the positions that
         * onBindViewHolder indexes.
         */
        override fun getItemCount(): Int {
            return filtervehiclelist.size

        }

        inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            var textView: TextView = view.findViewById(R.id.textView)

        }

        interface SecondVehicleInterface {           //click listener  for items
            fun secondVehicleOnItemClick(position: String, vehicleChasesNo: String)
        }


}
