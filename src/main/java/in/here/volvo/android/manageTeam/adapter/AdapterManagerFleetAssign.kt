/*
 * Shows vehicles as selectable cards in a searchable list, drawing only the rows in
 * filtervehiclelist while list keeps the full set. The filter rebuilds filtervehiclelist from list
 * and redraws, and refreshData replaces it from outside. Tapping a card's circle flips the
 * vehicle's is_selected and is_assined flags, which the next bind reads back. The same tap adds or
 * removes the vehicle's trimmed chassis number in the activity's listMultiple and rewrites
 * tvAssignedval with the new count. Tapping the card body opens a searchable dialog of assigned
 * people when there is more than one.
 */
package `in`.here.volvo.android.manageTeam.adapter

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Filter
import android.widget.Filterable
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.adapter.AdapterListPersonAssinee
import `in`.here.volvo.android.manageTeam.ActivityAssignManagerFleet
import `in`.here.volvo.android.model.ResponseGetVehicleListPagination.ResponseObject.Vehicle
import `in`.here.volvo.android.utils.MyConstants

import java.util.Locale

/**
 * list is the unfiltered source that every search scans, and filtervehiclelist is what the rows
 * show. tvAssignedval is a view outside the list that gets the "<count> SELECTED" text. The
 * activity is cast to ActivityAssignManagerFleet wherever the selection set or the plan image is
 * needed.
 */
class AdapterManagerFleetAssign(
    val context: Context?,
    val activity: Activity,
    val list: ArrayList<Vehicle>,
    val tvAssignedval: AppCompatTextView,
    var filtervehiclelist: ArrayList<Vehicle>
) : RecyclerView.Adapter<AdapterManagerFleetAssign.ViewHolder>(),
    Filterable {
    /**
     * Holds no view references, so every bind and click looks its views up again with findViewById
     * on itemView.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {}
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.card_assign_fleet_new, parent, false)
        return ViewHolder(view)
    }

    /**
     * Counts the visible, filtered rows, not the full list, so positions always index
     * filtervehiclelist.
     */
    override fun getItemCount(): Int {
        return filtervehiclelist.size
    }

    /**
     * Android runs performFiltering off the main thread and then publishResults on it, so the
     * shared list is swapped only on the UI thread.
     */
    override fun getFilter(): Filter {
        return object : Filter() {
            // Matches the query against model, registration, chassis, pilot, route and sub-fleet
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val charString: String = charSequence.toString()
                // Starts as the current visible list. If the scan below throws, this value is what
                // gets published and the rows stay as they were.
                var resultList: ArrayList<Vehicle> = filtervehiclelist
                // An empty query restores the whole source list, which clears a previous search.
                if (charString.isEmpty()) {
                    resultList = list
                } else {
                    try {
                        val filteredList: ArrayList<Vehicle> = ArrayList<Vehicle>()
                        // Scans the full list, not the current result, so the rows can grow again
                        // as well as shrink when the query changes.
                        for (data in list) {
                            var modelList: String? = data.getModelNo()
                            // Missing fields become empty strings so the !! in the match below
                            // cannot throw and an empty field simply fails to match.
                            if (modelList.isNullOrEmpty()) {
                                modelList = ""
                            }
                            var assignedList: String? = data.getPilotName()
                            if (assignedList.isNullOrEmpty()) {
                                assignedList = ""
                            }
                            var regList: String? = data.getVehicleRegNo()
                            if (regList.isNullOrEmpty()) {
                                regList = ""
                            }

                            var chasisnoList: String? = data.getVehicleChassisNo()
                            if (chasisnoList.isNullOrEmpty()) chasisnoList = ""

                            var routeList: String? = data.getRoute()
                            if (routeList.isNullOrEmpty()) routeList = ""

                            var subFleetList: String? = data.getSubFleet()
                            if (subFleetList.isNullOrEmpty()) subFleetList = ""

                            // A vehicle is kept when any one field contains the query, compared in
                            // lowercase with the default locale. For example, the query "ka01"
                            // matches registration "KA01AB1234" because "ka01ab1234" contains
                            // "ka01". Since the tests are joined with OR, a vehicle that matches
                            // several fields is still added once.
                            if (modelList!!.lowercase(Locale.getDefault())
                                    .contains(charString.lowercase(Locale.getDefault())) || modelList.contains(charSequence) || regList!!.lowercase(Locale.getDefault())
                                    .contains(charString.lowercase(Locale.getDefault())) || regList.contains(charSequence)
                                        || chasisnoList!!.lowercase(Locale.getDefault()).contains(charString.lowercase(Locale.getDefault())) || chasisnoList.contains(charSequence)
                                        || assignedList!!.lowercase(Locale.getDefault()).contains(charString.lowercase(Locale.getDefault())) || assignedList.contains(
                                    charSequence
                                )

                                        || routeList!!.lowercase(Locale.getDefault()).contains(charString.lowercase(Locale.getDefault())) || routeList.contains(charSequence)
                                        || subFleetList!!.lowercase(Locale.getDefault()).contains(charString.lowercase(Locale.getDefault())) || subFleetList.contains(
                                    charSequence
                                )
                            ) {
                                filteredList.add(data)
                            }
                        }
                        // Reached only when the loop finishes, so a partial result is never
                        // published.
                        resultList = filteredList
                    } catch (e: Exception) {
                    }
                }
                // Only values is set. publishResults reads nothing else, so count stays at its
                // default.
                val filterResults: FilterResults = FilterResults()
                filterResults.values = resultList
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                try {
                    // Replaces the visible list reference and redraws every row. A failed cast is
                    // swallowed and leaves the old rows shown.
                    filtervehiclelist = filterResults.values as ArrayList<Vehicle>
                    notifyDataSetChanged()
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Holds the person adapter of the most recently opened dialog. The dialog's text watcher
     * filters through this field, so opening another dialog retargets it.
     */
    var singleAdapter: AdapterListPersonAssinee? = null
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Any exception stops binding for this row, leaving the remaining views with whatever they
        // showed before.
        try {
            // Three looks come from the two flags. Not selected and not assigned is grey, not
            // selected but assigned is green, and every other case, that is any selected vehicle,
            // is dark blue. For example, is_selected 1 with is_assined 0 draws blue.
            if (filtervehiclelist[position] != null && filtervehiclelist[position].is_selected() == 0 && filtervehiclelist[position] != null && filtervehiclelist[position].is_assined() == 0) {
                holder.itemView.findViewById<RelativeLayout>(R.id.rl)
                    .setBackgroundResource(R.drawable.circlegrey)
                holder.itemView.findViewById<AppCompatImageView>(R.id.iv)
                    .setImageResource(R.drawable.tickgrey)
                // This one-argument setColorFilter uses the ImageView default blend mode, not
                // SRC_IN as the other two branches do.
                holder.itemView.findViewById<AppCompatImageView>(R.id.iv)
                    .setColorFilter(ContextCompat.getColor(context!!, R.color.colorAccent1))
                holder.itemView.findViewById<LinearLayout>(R.id.llmain)
                    .setBackgroundResource(R.drawable.rectgreyassign)
            } else if (filtervehiclelist[position] != null && filtervehiclelist[position].is_selected() == 0
                && filtervehiclelist[position] != null && filtervehiclelist[position].is_assined() == 1
            ) {
                holder.itemView.findViewById<RelativeLayout>(R.id.rl)
                    .setBackgroundResource(R.drawable.circlegreen)
                holder.itemView.findViewById<AppCompatImageView>(R.id.iv)
                    .setImageResource(R.drawable.tickgrey)
                holder.itemView.findViewById<AppCompatImageView>(R.id.iv).setColorFilter(
                    ContextCompat.getColor(context!!, R.color.grass_color),
                    PorterDuff.Mode.SRC_IN
                )
                holder.itemView.findViewById<LinearLayout>(R.id.llmain)
                    .setBackgroundResource(R.drawable.rectgreenlight)
            } else {
                holder.itemView.findViewById<RelativeLayout>(R.id.rl)
                    .setBackgroundResource(R.drawable.circledarkblue)
                holder.itemView.findViewById<AppCompatImageView>(R.id.iv)
                    .setImageResource(R.drawable.tickwhite)
                holder.itemView.findViewById<AppCompatImageView>(R.id.iv).setColorFilter(
                    ContextCompat.getColor(context!!, R.color.white_color),
                    PorterDuff.Mode.SRC_IN
                )
                holder.itemView.findViewById<LinearLayout>(R.id.llmain)
                    .setBackgroundResource(R.drawable.rectassignblue)
            }

            // The lambda keeps the bind position and indexes filtervehiclelist only when clicked.
            // After a filter the full redraw rebinds every row, so the position matches the new
            // list again.
            holder.itemView.findViewById<LinearLayout>(R.id.llList)
                .setOnClickListener(View.OnClickListener { v: View? ->
                    try {
                        // The dialog opens only for more than one assigned person. One name is
                        // already shown whole on the card, and none shows "-".
                        if (filtervehiclelist[position] != null && filtervehiclelist[position].getAssignedPersonName() != null && filtervehiclelist[position].getAssignedPersonName().size > 1) {
                            val dialog: Dialog = Dialog(context!!)
                            dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
                            dialog!!.setContentView(R.layout.layout_assigned_person_list)
                            // A transparent window background lets the rounded shape of the
                            // dialog's own layout show instead of the default dialog frame.
                            dialog!!.getWindow()
                                ?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            // The first argument is the tapped vehicle's assigned names. The
                            // second is the assigned names of the same vehicle in the source list.
                            singleAdapter = AdapterListPersonAssinee(
                                filtervehiclelist[position].getAssignedPersonName(),
                                context, filtervehiclelist[position].getAssignedPersonName()
                            )
                            // The dialog's views exist only after setContentView above, so these
                            // lookups must come after it.
                            val rv: RecyclerView? = dialog!!.findViewById(R.id.rvassignedPerson)
                            rv!!.setAdapter(singleAdapter)
                            val ivcross: AppCompatImageView? = dialog!!.findViewById(R.id.ivcross)
                            ivcross!!.setOnClickListener(View.OnClickListener { v: View? ->
                                dialog!!.dismiss()
                            })
                            val et: AppCompatEditText? = dialog!!.findViewById(R.id.edsearchperson)
                            et!!.addTextChangedListener(object : TextWatcher {
                                override fun beforeTextChanged(
                                    charSequence: CharSequence,
                                    i: Int,
                                    i1: Int,
                                    i2: Int
                                ) {
                                }

                                override fun onTextChanged(
                                    charSequence: CharSequence,
                                    i: Int,
                                    i1: Int,
                                    i2: Int
                                ) {
                                    // Each keystroke in the dialog filters the person adapter held
                                    // in singleAdapter.
                                    singleAdapter!!.getFilter().filter(charSequence)
                                }

                                override fun afterTextChanged(editable: Editable) {}
                            })
                            dialog!!.show()
                        }
                    } catch (e: Exception) {
                    }
                })

            ///////////////operations/////////////
            holder.itemView.findViewById<RelativeLayout>(R.id.rl).setOnClickListener(
                { view: View? ->
                    try {
                        // Taps on the circle do nothing unless the shared managerEdit or pilotEdit
                        // flag is on.
                        if ((MyConstants.managerEdit || MyConstants.pilotEdit)) {
                            // The tap moves between three cases. Not selected but assigned clears
                            // both flags and removes the vehicle. Not selected and not assigned
                            // selects it and adds it. Selected deselects it and removes it. For
                            // example, a green, assigned vehicle turns grey and the count drops by
                            // one, and a second tap turns it blue and raises the count again.
                            if (filtervehiclelist[position] != null && filtervehiclelist[position].is_selected() == 0) {
                                if (filtervehiclelist[position] != null && filtervehiclelist[position].is_assined() == 1
                                ) {
                                    // The flags are written to the model and not just to the
                                    // views, because onBindViewHolder redraws from them after
                                    // scrolling or filtering.
                                    filtervehiclelist[position]?.set_selected(0)
                                    filtervehiclelist[position]?.set_assined(0)
                                    holder.itemView.findViewById<RelativeLayout>(R.id.rl)
                                        .setBackgroundResource(R.drawable.circlegrey)
                                    holder.itemView.findViewById<AppCompatImageView>(R.id.iv)
                                        .setImageResource(R.drawable.tickgrey)
                                    holder.itemView.findViewById<AppCompatImageView>(R.id.iv).setColorFilter(
                                        ContextCompat.getColor(context!!, R.color.greyish),
                                        PorterDuff.Mode.SRC_IN
                                    )
                                    holder.itemView.findViewById<LinearLayout>(R.id.llmain)
                                        .setBackgroundResource(R.drawable.rectgreyassign)
                                    (activity as ActivityAssignManagerFleet).listMultiple?.remove(
                                        filtervehiclelist[position]?.getVehicleChassisNo()?.trim()
                                    )
                                    // The count is read back from listMultiple after the change,
                                    // so the label always shows the size of that collection.
                                    tvAssignedval.setText((activity as ActivityAssignManagerFleet).listMultiple?.size?.toString() + " " + context?.getResources()
                                        ?.getString(R.string.selected).toString().uppercase(Locale.getDefault()))
                                } else {
                                    holder.itemView.findViewById<RelativeLayout>(R.id.rl)
                                        .setBackgroundResource(R.drawable.circledarkblue)
                                    holder.itemView.findViewById<AppCompatImageView>(R.id.iv)
                                        .setImageResource(R.drawable.tickwhite)
                                    holder.itemView.findViewById<AppCompatImageView>(R.id.iv).setColorFilter(
                                        ContextCompat.getColor(context!!, R.color.white_color),
                                        PorterDuff.Mode.SRC_IN
                                    )
                                    holder.itemView.findViewById<LinearLayout>(R.id.llmain)
                                        .setBackgroundResource(R.drawable.rectassignblue)
                                    // Marks the model first, so a rebind during scrolling keeps
                                    // the blue state.
                                    filtervehiclelist[position].set_selected(1)
                                    (activity as ActivityAssignManagerFleet).listMultiple?.add(
                                        filtervehiclelist[position]?.getVehicleChassisNo()?.trim()!!
                                    )
                                    // The entry added just above is keyed by the trimmed chassis
                                    // number, the same key that the remove branches use. For
                                    // example, " ABC12 " is stored and later removed as "ABC12".
                                    tvAssignedval.setText((activity as ActivityAssignManagerFleet).listMultiple.size.toString() + " " + context?.getResources()
                                        ?.getString(R.string.selected).toString()
                                        .uppercase(Locale.getDefault()))
                                }
                            } else {
                                // Only is_selected is cleared here and is_assined keeps its value,
                                // which the next bind uses to choose grey or green.
                                filtervehiclelist[position]?.set_selected(0)

                                holder.itemView.findViewById<RelativeLayout>(R.id.rl)
                                    .setBackgroundResource(R.drawable.circlegrey)
                                holder.itemView.findViewById<AppCompatImageView>(R.id.iv)
                                    .setImageResource(R.drawable.tickgrey)
                                holder.itemView.findViewById<AppCompatImageView>(R.id.iv)
                                    .setColorFilter(
                                        ContextCompat.getColor(context!!, R.color.colorAccent1)
                                    )
                                holder.itemView.findViewById<LinearLayout>(R.id.llmain)
                                    .setBackgroundResource(R.drawable.rectgreyassign)
                                (activity as ActivityAssignManagerFleet).listMultiple?.remove(
                                    filtervehiclelist[position]?.getVehicleChassisNo()?.trim()
                                )

                                tvAssignedval.setText((activity as ActivityAssignManagerFleet).listMultiple.size.toString() + " " + context?.getResources()
                                    ?.getString(R.string.selected).toString()
                                    .uppercase(Locale.getDefault()))
                            }
                        }
                    } catch (e: Exception) {
                    }
                })
            // The plan badge is hidden when there is no plan name. Otherwise the activity's
            // subscriptionImageSet picks the image for that plan.
            if (filtervehiclelist[position]?.planName.isNullOrEmpty())
                holder.itemView.findViewById<AppCompatImageView>(R.id.ivEicherlive).visibility = View.GONE
            else {
                if (filtervehiclelist[position]?.planName != null) {
                    (activity as ActivityAssignManagerFleet).subscriptionImageSet(
                        filtervehiclelist[position]?.planName!!,
                        holder.itemView.findViewById<AppCompatImageView>(R.id.ivEicherlive)
                    )
                }
            }
            // The title is the registration number. It falls back to the chassis number when the
            // registration is null, empty, or the literal text "null".
            if (!filtervehiclelist[position]?.vehicleRegNo.isNullOrEmpty() && filtervehiclelist[position]?.vehicleRegNo != "null") {
                holder.itemView.findViewById<AppCompatTextView>(R.id.tv1).text =
                    filtervehiclelist[position]?.vehicleRegNo
            } else {
                holder.itemView.findViewById<AppCompatTextView>(R.id.tv1).text =
                    filtervehiclelist[position]?.vehicleChassisNo
            }


            // Defaults to an empty string, so a recycled row never keeps a previous vehicle's
            // model when this one has none or has "null".
            var modelNo: String = "";
            if ((!filtervehiclelist[position]?.modelNo.isNullOrEmpty()) && filtervehiclelist[position]?.modelNo != "null") {
                modelNo = filtervehiclelist[position]?.modelNo!!
            }

            holder.itemView.findViewById<AppCompatTextView>(R.id.tvChasisno).text =modelNo


            // Sub-fleet and route are blanked when null, empty or "null", so recycled rows are
            // always overwritten.
            if (!filtervehiclelist[position]?.subFleet.isNullOrEmpty()) {
                if (filtervehiclelist[position]?.subFleet != "null") {
                    holder.itemView.findViewById<AppCompatTextView>(R.id.tvsubfleetname).text =
                        filtervehiclelist[position]?.subFleet
                } else holder.itemView.findViewById<AppCompatTextView>(R.id.tvsubfleetname).text = ""
            } else holder.itemView.findViewById<AppCompatTextView>(R.id.tvsubfleetname).text = ""
            if (!filtervehiclelist[position]?.route.isNullOrEmpty()) {
                if (filtervehiclelist[position]?.route != "null") {
                    holder.itemView.findViewById<AppCompatTextView>(R.id.tvRouteName).text =
                        filtervehiclelist[position]?.route
                } else holder.itemView.findViewById<AppCompatTextView>(R.id.tvRouteName).text = ""
            } else holder.itemView.findViewById<AppCompatTextView>(R.id.tvRouteName).text = ""
            // With one assigned name that name is shown alone. With more, the first name is shown
            // plus "+ N more", where N is size minus one. For example, three names give "+ 2 more"
            // using the lowercased more string.
            if (!filtervehiclelist[position]?.assignedPersonName.isNullOrEmpty()) {
                val totalNum: Int = filtervehiclelist[position]?.assignedPersonName!!.size - 1
                if (filtervehiclelist[position]?.assignedPersonName?.size == 1) {
                    holder.itemView.findViewById<AppCompatTextView>(R.id.tvassigned).text =
                        filtervehiclelist[position].assignedPersonName.get(0)
                    holder.itemView.findViewById<AppCompatTextView>(R.id.tvassignedOthers).visibility =
                        View.GONE
                } else {
                    holder.itemView.findViewById<AppCompatTextView>(R.id.tvassignedOthers).visibility =
                        View.VISIBLE
                    holder.itemView.findViewById<AppCompatTextView>(R.id.tvassigned).text =
                        "" + filtervehiclelist[position].assignedPersonName.get(0)
                    holder.itemView.findViewById<AppCompatTextView>(R.id.tvassignedOthers).text =
                        "+ " + totalNum + " " + context?.getResources()?.getString(R.string.more)
                            .toString().lowercase(Locale.getDefault())
                }
            } else {
                // A dash marks a vehicle with no assigned people, and the extra-count label is
                // hidden.
                holder.itemView.findViewById<AppCompatTextView>(R.id.tvassigned).text = "-"
                holder.itemView.findViewById<AppCompatTextView>(R.id.tvassignedOthers).visibility =
                    View.GONE
            }

            // Only null or empty pilot names are blanked. Unlike the fields above, the literal
            // text "null" is shown as it is.
            if (filtervehiclelist[position]?.pilotName.isNullOrEmpty()) {
                holder.itemView.findViewById<AppCompatTextView>(R.id.tvPilotName).text = ""
            } else {
                holder.itemView.findViewById<AppCompatTextView>(R.id.tvPilotName).text =
                    filtervehiclelist[position]?.pilotName
            }

            // Refreshed on every bind, so the label also follows changes that the activity makes
            // to listMultiple outside this adapter.
            tvAssignedval.setText((activity as ActivityAssignManagerFleet).listMultiple.size.toString() + " " + context?.getResources()
                ?.getString(R.string.selected).toString()
                .uppercase(Locale.getDefault()))

        } catch (e: Exception) {
        }
    }

    /**
     * Swaps the visible rows from outside without touching list, so a later empty query still
     * restores the full source. A null argument fails at !!, which is caught, and the rows stay
     * unchanged.
     */
    fun refreshData(filterlist: ArrayList<Vehicle>?) {
        try {
            filtervehiclelist = filterlist!!
            notifyDataSetChanged()
        } catch (e: Exception) {
        }
    }
}
