/*
 * Shows a list of warranty-eligible vehicles as RecyclerView rows. Each row has a checkbox, a
 * label made from the registration or chassis number, a model, a price and a PowerSpinnerView of
 * plan names. `alertList` is the shared state. Checkbox taps and spinner choices rebuild every
 * entry as new objects, change the flags of the tapped row and pass the whole list to
 * `EicherLiveInterface`. Binding reads those flags back: a checked row shows the subtotal of its
 * selected plan, and an unchecked row clears the price and closes its spinner. The spinner of the
 * last tapped row is kept in fields so `dismissSpiiner` can close it from outside.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.skydoves.powerspinner.PowerSpinnerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.mySubcription.model.Warnty.PlanDetail
import `in`.here.volvo.android.mySubcription.model.Warnty.WarrantyEiligibleVehicleDetail
import kotlinx.android.synthetic.main.row_eicher_extended_eligible_items.view.*

import java.text.NumberFormat

/**
 * `alertList` is replaced by `refreshData` and changed in place by the row listeners.
 * `recyclerView` is used only to post the refresh that follows a checkbox tap. `clickedPosition`
 * receives every selection change.
 */
class ExtendedWarEligibleAdapter(
    var context: Context,
    var alertList: ArrayList<WarrantyEiligibleVehicleDetail>,
    var clickedPosition: EicherLiveInterface,
    var recyclerView: RecyclerView

) :
    RecyclerView.Adapter<ExtendedWarEligibleAdapter.ViewHolder>() {

    /**
     * All three spinner fields get the same row spinner on each checkbox tap. They stay
     * uninitialized until the first tap, which is why `dismissSpiiner` checks `isInitialized`.
     */
    lateinit var mySpiner: PowerSpinnerView
    lateinit var mySpiner2: PowerSpinnerView
    lateinit var mySpiner3: PowerSpinnerView
    /**
     * Index of the row whose checkbox was tapped last, or -1 before any tap. Binding closes the
     * spinner popup of every other row.
     */
    var clickedPo: Int = -1


    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.row_eicher_extended_eligible_items,
                parent,
                false
            )
        )
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later listener edits write into
     * that same list. The full notify then rebinds every visible row.
     */
    fun refreshData(list: ArrayList<WarrantyEiligibleVehicleDetail>) {
        try {
            alertList = list
            notifyDataSetChanged()
        } catch (e: Exception) {
        }

    }


    /**
     * The listeners set below close over this `position` value as it was at bind time; the lint
     * warning about that is suppressed.
     */
    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        try {
            // With an empty list nothing is bound and no listener is set.
            if (alertList.size > 0) {
                // Falls back to the chassis number when `regNo` is null or empty.
                if (alertList[position].regNo.isNullOrEmpty()) {
                    holder.itemView.eicherEligibletvRegisNo.text = alertList[position].chassisNo
                } else {
                    holder.itemView.eicherEligibletvRegisNo.text = alertList[position].regNo
                }
                // A null or empty model shows "-". This includes the empty string that the rebuild
                // loops store for a missing model.
                if (alertList[position].model.isNullOrEmpty()) {
                    holder.itemView.eicherModelNumber.text = "-"
                } else {
                    holder.itemView.eicherModelNumber.text = alertList[position].model
                }
                // For a checked row the price comes from the plan whose `isValueSelected` is true.
                // The loop does not stop at the first match, so if several plans are marked the
                // last one wins. A `subTotalAmount` of 12500 prints as "₹ 12,500" in a locale that
                // groups with commas.
                if (alertList[position].isSelect) {
                    holder.itemView.chkNameChassis.isChecked = true
                    for (j in 0 until alertList[position].planDetails.size) {
                        if (alertList[position].planDetails[j].isValueSelected) {
                            holder.itemView.eicherPrice.text =
                                "\u20B9 " + NumberFormat.getNumberInstance()
                                    .format(alertList[position].planDetails[j].subTotalAmount.toDouble())
                        }

                    }
                }else{
                    // An unchecked row shows no price and its plan popup is closed.
                    holder.itemView.chkNameChassis.isChecked = false
                    holder.itemView.eicherPrice.text = ""
                    holder.itemView.spnrPackageWarnty.dismiss()
                }
                // Only the last tapped row may keep its spinner popup open across a rebind.
                if(clickedPo!=position){
                    holder.itemView.spnrPackageWarnty.dismiss()
                }


                // `isChecked` is read inside the click listener, after the tap has already toggled
                // it, so it holds the new state.
                holder.itemView.chkNameChassis.setOnClickListener {
                    mySpiner = holder.itemView.spnrPackageWarnty
                    mySpiner2 = holder.itemView.spnrPackageWarnty
                    mySpiner3 = holder.itemView.spnrPackageWarnty
                    clickedPo = position
                    if (holder.itemView.chkNameChassis.isChecked) {
                        // Rebuild every row, marking the clicked one as selected
                        for (i in 0 until alertList.size) {
                            // The rebuilt entry stores the chassis number as `regNo` when `regNo`
                            // is missing.
                            var regis = alertList[i].regNo
                            if (regis.isNullOrEmpty()) {
                                regis = alertList[i].chassisNo
                            }
                            var modelll = alertList[i].model
                            if (modelll.isNullOrEmpty()) {
                                modelll = ""
                            }
                            // Copies each PlanDetail field by field. The new entry does not share
                            // plan objects with the old one, but keeps each plan's
                            // `isValueSelected`.
                            val arrayListt = arrayListOf<PlanDetail>()
                            for (k in 0 until alertList[i].planDetails.size) {
                                arrayListt.add(
                                    PlanDetail(
                                        alertList[i].planDetails[k].interval,
                                        alertList[i].planDetails[k].planId,
                                        alertList[i].planDetails[k].planName,
                                        alertList[i].planDetails[k].subTotalAmount,
                                        alertList[i].planDetails[k].isValueSelected,
                                        alertList[i].planDetails[k].gstStateId,
                                        alertList[i].planDetails[k].igstRate,
                                        alertList[i].planDetails[k].sgstRate,
                                        alertList[i].planDetails[k].cgstRate
                                    )
                                )
                            }


                            // Only the tapped row is forced to `isSelect` true. Other rows keep
                            // their own flag, so several rows can be checked at once.
                            if (i == position) {

                                val warr = WarrantyEiligibleVehicleDetail(
                                    alertList[i].chassisNo,
                                    modelll,
                                    arrayListt,
                                    regis,
                                    true,
                                    alertList[i].isSelectPackege
                                )
                                alertList[i]=warr

                            }else{
                                val warr = WarrantyEiligibleVehicleDetail(
                                    alertList[i].chassisNo,
                                    modelll,
                                    arrayListt,
                                    regis,
                                    alertList[i].isSelect,

                                    alertList[i].isSelectPackege
                                )
                                alertList[i]=warr
                            }

                        }

                        // Checking a row reports through `onPositionClickedEligibleChecked` with
                        // the already updated list.
                        clickedPosition.onPositionClickedEligibleChecked(position, alertList)

                    } else {

                        // Rebuild every row, marking the clicked one as not selected
                        for (i in 0 until alertList.size) {
                            var regis = alertList[i].regNo
                            if (regis.isNullOrEmpty()) {
                                regis = alertList[i].chassisNo
                            }
                            var modelll = alertList[i].model
                            if (modelll.isNullOrEmpty()) {
                                modelll = ""
                            }
                            val arrayListt = arrayListOf<PlanDetail>()
                            for (j in 0 until alertList[i].planDetails.size) {
                                arrayListt.add(
                                    PlanDetail(

                                        alertList[i].planDetails[j].interval,
                                        alertList[i].planDetails[j].planId,
                                        alertList[i].planDetails[j].planName,
                                        alertList[i].planDetails[j].subTotalAmount,
                                        alertList[i].planDetails[j].isValueSelected,
                                        alertList[i].planDetails[j].gstStateId,
                                        alertList[i].planDetails[j].igstRate,
                                        alertList[i].planDetails[j].sgstRate,
                                        alertList[i].planDetails[j].cgstRate


                                    )
                                )
                            }


                            // The tapped row gets `isSelect` false. Its plan flags and
                            // `isSelectPackege` are carried over unchanged.
                            if (i == position) {
                                val warr = WarrantyEiligibleVehicleDetail(
                                    alertList[i].chassisNo,
                                    modelll,
                                    arrayListt,
                                    regis,
                                    false,
                                    alertList[i].isSelectPackege
                                )
                                alertList[i]=warr

                            }else{
                                     val warr = WarrantyEiligibleVehicleDetail(
                                         alertList[i].chassisNo,
                                         modelll,
                                         arrayListt,
                                         regis,
                                         alertList[i].isSelect,
                                         alertList[i].isSelectPackege
                                     )
                                alertList[i]=warr
                            }


                        }

                        // Unchecking reports through `onPositionClickedEligible`, the same
                        // callback the spinner selection uses.
                        clickedPosition.onPositionClickedEligible(position, alertList)

                    }
                    // The notify is posted to run after the current click handling ends. The
                    // rebind then redraws each row's checkbox and price from the rebuilt entries.
                    recyclerView.post {
                        notifyDataSetChanged() // Update the adapter

                    }
                }

                // Spinner items are the plan names in list order. Selection below matches by name,
                // so two plans with the same name would both be marked selected.
                if (alertList[position].planDetails != null && alertList[position].planDetails.size > 0) {
                    val pkgNme = ArrayList<String>()
                    for (i in 0 until alertList[position].planDetails.size) {
                        pkgNme.add(alertList[position].planDetails[i].planName)
                    }
                    holder.itemView.spnrPackageWarnty.setItems(pkgNme)
                }



                // Popup height follows the plan count: one plan gives 160, two give 300 and three
                // or more give 450. With no plans the height is left as it was.
                holder.itemView.spnrPackageWarnty.spinnerPopupWidth = 450
                if (alertList[position].planDetails != null && alertList[position].planDetails.size > 0) {
                    if (alertList[position].planDetails.size == 1) {
                        holder.itemView.spnrPackageWarnty.spinnerPopupHeight = 160
                    } else if (alertList[position].planDetails.size == 2) {
                        holder.itemView.spnrPackageWarnty.spinnerPopupHeight = 300
                    } else if (alertList[position].planDetails.size > 2) {
                        holder.itemView.spnrPackageWarnty.spinnerPopupHeight = 450
                    }
                }

                // `newItem` is the chosen plan name; `oldIndex` and `oldItem` are not used.
                holder.itemView.spnrPackageWarnty.setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, _, newItem ->
                    // Mark the chosen plan and show its price
                    for (k in 0 until alertList[position].planDetails.size) {
                        if (alertList[position].planDetails[k].planName.equals(newItem)) {
                            holder.itemView.eicherPrice.text = "\u20B9 " + NumberFormat.getNumberInstance()
                                .format(alertList[position].planDetails[k].subTotalAmount.toDouble())
                            // The flag is set on the existing PlanDetail objects before the
                            // rebuild, so the copies made in the loop below carry it. This is the
                            // flag that binding later uses to pick the price.
                            alertList[position].planDetails[k].isValueSelected = true
                        } else {
                            alertList[position].planDetails[k].isValueSelected = false
                        }
                    }
                    // Rebuilds every entry. Only this row gets `isSelectPackege` true, and
                    // `isSelect` is kept for all rows.
                    for (i in 0 until alertList.size) {
                        var regis = alertList[i].regNo
                        if (regis.isNullOrEmpty()) {
                            regis = alertList[i].chassisNo
                        } else {
                            regis = alertList[i].regNo
                        }
                        var modelll = alertList[i].model
                        if (modelll.isNullOrEmpty()) {
                            modelll = ""
                        } else {
                            modelll = alertList[i].model
                        }
                        val arrayListt = arrayListOf<PlanDetail>()
                        for (j in 0 until alertList[i].planDetails.size) {
                            arrayListt.add(
                                PlanDetail(
                                    alertList[i].planDetails[j].interval,
                                    alertList[i].planDetails[j].planId,
                                    alertList[i].planDetails[j].planName,
                                    alertList[i].planDetails[j].subTotalAmount,
                                    alertList[i].planDetails[j].isValueSelected,
                                    alertList[i].planDetails[j].gstStateId,
                                    alertList[i].planDetails[j].igstRate,
                                    alertList[i].planDetails[j].sgstRate,
                                    alertList[i].planDetails[j].cgstRate
                                )
                            )
                        }


                        if (i == position) {
                            val warr =WarrantyEiligibleVehicleDetail(
                                alertList[i].chassisNo,
                                modelll,
                                arrayListt,
                                regis,
                                alertList[i].isSelect,
                                true
                            )
                            alertList[i]=warr

                        }else{
                            val warr =   WarrantyEiligibleVehicleDetail(
                                alertList[i].chassisNo,
                                modelll,
                                arrayListt,
                                regis,
                                alertList[i].isSelect,
                                alertList[i].isSelectPackege

                            )
                                alertList[i]=warr
                            }

                    }

                    // No notify follows a spinner choice. Only this row's price view was updated
                    // directly above.
                    clickedPosition.onPositionClickedEligible(position, alertList)



                }


            }
        } catch (e: Exception) {
        }


    }


    /**
     * The row count always matches the current `alertList`, including after `refreshData` swaps
     * it.
     */
    override fun getItemCount(): Int {
        return alertList.size
    }


    /**
     * Holds no view fields. Row views are reached through synthetic properties on `itemView`.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)


    /**
     * Both callbacks receive the tapped index and the adapter's own `alertList` reference, not a
     * copy.
     */
    interface EicherLiveInterface {

        fun onPositionClickedEligible(position: Int,  alertList: ArrayList<WarrantyEiligibleVehicleDetail>)
        fun onPositionClickedEligibleChecked(position: Int,  alertList: ArrayList<WarrantyEiligibleVehicleDetail>)

    }

    /**
     * Closes the spinner of the last tapped row. It can be called before any tap, because the
     * `isInitialized` checks keep it from throwing UninitializedPropertyAccessException.
     */
    fun dismissSpiiner() {
        if (::mySpiner.isInitialized && mySpiner != null) {
            mySpiner.dismiss()
        }
        if (::mySpiner2.isInitialized && mySpiner2 != null) {
            mySpiner2.dismiss()
        }
        if (::mySpiner3.isInitialized && mySpiner3 != null) {
            mySpiner3.dismiss()
        }
    }


}
