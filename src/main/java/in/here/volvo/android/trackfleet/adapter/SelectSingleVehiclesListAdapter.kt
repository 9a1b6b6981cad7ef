/*
 * Shows fleet vehicles with a single-choice check mark and a text filter. The selection lives in
 * each FleetModel's isSelected flag, not in the adapter. Those model objects are shared between
 * the full itemsList and the displayed filteredItemsList, so a flag set through one list shows in
 * the other. A tap first updates the flags with setSelectedUnselected and then calls the listener.
 * getFilter builds a narrowed list that publishResults swaps in as filteredItemsList.
 */
package `in`.here.volvo.android.trackfleet.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.apimodel.FleetModel

class SelectSingleVehiclesListAdapter(
    val context: Context?,
    val itemsList: ArrayList<FleetModel>,
    val selectedFleetModel: FleetModel?,
    val listnrr: ClickListener?
) :
    RecyclerView.Adapter<SelectSingleVehiclesListAdapter.ItemViewHolder>(), Filterable {
    /**
     * Holds the same FleetModel references as itemsList, not copies. getItemCount and
     * onBindViewHolder read only this list.
     */
    var filteredItemsList = arrayListOf<FleetModel>()

    init {
        filteredItemsList.addAll(itemsList)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val itemView = LayoutInflater.from(context)
            .inflate(R.layout.item_select_single_track, parent, false)
        return ItemViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, index: Int) {
        try {
            val position = holder.adapterPosition
            val itemModel = filteredItemsList[position]

            holder.tv_vehicle_number.text = itemModel.vehicleNo

            // isSelected must be non-null here. A null flag throws, and the catch then skips the
            // rest of this bind, including the click listener.
            if (itemModel.isSelected!!) {
                holder.iv_check.visibility = View.VISIBLE
            } else
                holder.iv_check.visibility = View.INVISIBLE

            holder.ll_vehicle.setOnClickListener {
                // The flags are updated before the listener runs, so the listener already sees the
                // tapped vehicle as the only one selected.
                setSelectedUnselected(itemModel)
                if (listnrr != null) {
                    listnrr.onClickVehicleItem(itemModel)
                }
            }
        } catch (ex: Exception) {
        }
    }

    /**
     * Sets isSelected to true on every row whose number equals the tapped one, ignoring case, and
     * to false on all others. Two rows with the same number are both selected. Both lists are
     * walked so that rows hidden by the current filter are updated too.
     */
    fun setSelectedUnselected(fleetModel: FleetModel) {
        try {
            // Vehicles without a registration number are matched by chassis number
            if (fleetModel.registrationNo.isNullOrEmpty()) {
                // If the tapped vehicle's chassisNo is also null, rows whose chassisNo is null
                // compare equal and become selected.
                filteredItemsList.forEach {
                    it.isSelected =
                        it.chassisNo.equals(other = fleetModel.chassisNo, ignoreCase = true)
                }
                itemsList.forEach {
                    it.isSelected =
                        it.chassisNo.equals(other = fleetModel.chassisNo, ignoreCase = true)
                }
            } else {
                filteredItemsList.forEach {
                    // Tapping registration "ka01ab1234" selects the row "KA01AB1234". Rows whose
                    // registrationNo is null are cleared.
                    it.isSelected = it.registrationNo
                        .equals(other = fleetModel.registrationNo, ignoreCase = true)
                }
                itemsList.forEach {
                    it.isSelected = it.registrationNo
                        .equals(other = fleetModel.registrationNo, ignoreCase = true)
                }
            }
            // Every visible row may have changed its check mark, so all rows are redrawn.
            notifyDataSetChanged()
        } catch (ex: Exception) {
        }
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * The list computed here is handed to publishResults through FilterResults.values.
             */
            override fun performFiltering(charSequence: CharSequence): Filter.FilterResults {
                val charString = charSequence.toString()
                // This default is used only when the try block throws. In that case the displayed
                // list stays as it is.
                var resultList = filteredItemsList
                if (charString.isEmpty()) {
                    // An empty query returns itemsList itself, so filteredItemsList then becomes
                    // the very same list object as itemsList.
                    resultList = itemsList
                } else {
                    try {
                        val filteredList = ArrayList<FleetModel>()
                        // Computed once before the loop. A row selected during the loop below does
                        // not stop later rows from being matched against selectedFleetModel.
                        val hasSelection = itemsList.any { it.isSelected == true }
                        for (row in itemsList) {
                            // The registration match ignores case but the chassis match does not.
                            // Query "ab" matches registration "KA01AB1234", but not chassis
                            // "MAT12AB". A null number never matches, and the other number is
                            // still checked.
                            if (row.registrationNo?.contains(charString, true) == true ||
                                row.chassisNo?.contains(charString) == true
                            ) {
                                // While no row is selected, isSelected on matching rows is set to
                                // whether the row equals the selectedFleetModel given at
                                // construction, by chassis or registration number, ignoring case.
                                if (selectedFleetModel != null && !hasSelection) {
                                    // When both chassis numbers are null, they compare equal. A
                                    // matching row can then be marked selected through chassis
                                    // alone.
                                    row.isSelected = selectedFleetModel.chassisNo
                                        .equals(row.chassisNo, true)
                                            ||
                                            selectedFleetModel.registrationNo
                                                .equals(row.registrationNo, true)
                                }
                                filteredList.add(row)
                            }
                        }
                        resultList = filteredList
                    } catch (ex: Exception) {
                    }
                }
                val filterResults  = Filter.FilterResults()
                filterResults.values = resultList
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence, filterResults: Filter.FilterResults) {
                // This cast holds because performFiltering always stores an ArrayList of
                // FleetModel.
                filteredItemsList = filterResults.values as ArrayList<FleetModel>
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount(): Int {
        // The count follows the filtered list, so rows hidden by the filter are not counted.
        return filteredItemsList?.size ?: 0
    }

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var ll_vehicle: LinearLayout
        var tv_vehicle_number: AppCompatTextView
        var iv_check: AppCompatImageView

        init {
            ll_vehicle = view.findViewById(R.id.ll_vehicle)
            tv_vehicle_number = view.findViewById(R.id.tv_vehicle_number)
            iv_check = view.findViewById(R.id.iv_check)
        }
    }

    interface ClickListener {
        fun onClickVehicleItem(itemModel: FleetModel)
    }
}
