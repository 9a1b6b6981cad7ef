/*
 * Backs a searchable multi-select list of fleet vehicles, one checkbox row per vehicle. itemsList
 * is the full source, and filteredItemsList is what is shown; it starts with every item and is
 * replaced by getFilter's results. Checking a box writes isSelected on the FleetModel itself and
 * notifies ClickListener. When a non-empty search is published, the isSelected flags of the
 * matching rows are recomputed against selectedItemsList through checkSelectedd.
 */
package `in`.here.volvo.android.trackfleet.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.apimodel.FleetModel
import `in`.here.volvo.android.utils.VECVTextUtils

class SelectMultipleVehiclesListAdapter(
    val context: Context?,
    val itemsList: ArrayList<FleetModel>,
    val selectedItemsList: ArrayList<FleetModel>,
    val listnrr: ClickListener
) : RecyclerView.Adapter<SelectMultipleVehiclesListAdapter.ItemViewHolder>(), Filterable {

    /**
     * Holds the rows on screen. getItemCount and onBindViewHolder read it, and publishResults
     * replaces it as a whole.
     */
    var filteredItemsList: ArrayList<FleetModel> = ArrayList<FleetModel>()

    /**
     * Starts with the same items as itemsList but in a separate list, so every vehicle is shown
     * before any search runs.
     */
    init {
        filteredItemsList.addAll(itemsList)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val itemView =
            LayoutInflater.from(context).inflate(R.layout.item_select_multiple_vehicle, parent, false)
        return ItemViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {

        try {
            val itemModel = filteredItemsList[holder.adapterPosition]

            // Falls back to the chassis number when the registration is null or empty. For
            // example, registrationNo "" with chassisNo "X1" labels the box with the chassis
            // value.
            if (itemModel.registrationNo == null || itemModel.registrationNo!!.length == 0) {
                holder.cb_vehicle.text =
                    VECVTextUtils.getStringNaFromNull(itemModel.chassisNo)
            } else {
                holder.cb_vehicle.text =
                    VECVTextUtils.getStringNaFromNull(itemModel.registrationNo)

            }
            // a recycled holder still carries the previous item's listener
            holder.cb_vehicle.setOnCheckedChangeListener(null)
            // Because the listener was just cleared, restoring the checked state here cannot write
            // isSelected into the item previously bound to this holder.
            if (itemModel.isSelected) {
                holder.cb_vehicle.isChecked = true
            } else {
                holder.cb_vehicle.isChecked = false
            }

            // The FleetModel is mutated in place. The same object sits in itemsList and in any
            // filtered list, so the checked state survives changing or clearing the search.
            holder.cb_vehicle.setOnCheckedChangeListener { buttonView, isChecked ->
                itemModel.isSelected = isChecked
                listnrr.onClickVehicleCheckbox(itemModel)
            }
            holder.cb_vehicle.setOnClickListener {
                listnrr.onClickVehicleCheckbox(itemModel)
            }
        } catch (ex: Exception) {
        }

    }

    /**
     * Scans selectedItemsList one entry at a time. A vehicle counts as selected when its
     * registration or its chassis number equals that of a selected entry, ignoring case. If the
     * scan throws, the result is false.
     */
    fun checkSelectedd(search_model: FleetModel): Boolean {
        var is_selectedd = false
        try {
            for (i in 0 until selectedItemsList.size) {
                val itemModel = selectedItemsList[i]
                if (itemModel.registrationNo.equals(search_model.registrationNo, ignoreCase = true) ||
                    itemModel.chassisNo.equals(search_model.chassisNo, ignoreCase = true)
                ) {
                    is_selectedd = true
                    break
                }
            }

        } catch (ex: Exception) {
        }
        return is_selectedd
    }

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var cb_vehicle: CheckBox = view.findViewById(R.id.cb_vehicle)

    }

    interface ClickListener {
        fun onClickVehicleCheckbox(itemModel: FleetModel)
    }

    override fun getFilter(): Filter {
        return object : Filter() {

            override fun performFiltering(charSequence: CharSequence): Filter.FilterResults {
                val charString = charSequence.toString()
                // Starts as the currently shown list, which is what gets returned if the search
                // loop below throws.
                var resultList = filteredItemsList
                // An empty query restores the full itemsList.
                if (charString.length == 0) {
                    resultList = itemsList
                } else {
                    try {
                        val filteredList = ArrayList<FleetModel>()
                        // Keeps rows with a substring match on either number, ignoring case. For
                        // example, query "ka01" keeps a row with registration "KA01AB1234", or one
                        // whose chassis number contains "ka01".
                        for (row in itemsList) {
                            // A null registration or chassis number simply does not match.
                            if (row.registrationNo?.contains(charString, ignoreCase = true) == true ||
                                row.chassisNo?.contains(charString, ignoreCase = true) == true
                            ) {
                                filteredList.add(row)

                            }
                        }
                        resultList = filteredList
                    } catch (ex: Exception) {
                    }
                }

                // Filter runs this on a worker thread; the shown list is only replaced in
                // publishResults.
                val filterResults = FilterResults()
                filterResults.values = resultList
                return filterResults
            }

            @SuppressLint("NotifyDataSetChanged")
            override fun publishResults(
                charSequence: CharSequence,
                filterResults: FilterResults
            ) {
                // The cast holds because performFiltering only ever puts an ArrayList<FleetModel>
                // into values.
                val resultList = filterResults.values as ArrayList<FleetModel>
                // checking selected cases
                if (charSequence.length > 0 && selectedItemsList.size > 0) {
                    for (row in resultList) {
                        if (checkSelectedd(row)) {
                            row.isSelected = true
                        } else {
                            row.isSelected = false
                        }
                    }
                }
                filteredItemsList = resultList
                // The list is swapped out whole, so it is signalled with a full refresh; this is
                // why the NotifyDataSetChanged lint check is suppressed.
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount(): Int {
        return filteredItemsList?.size ?: 0
    }
}
