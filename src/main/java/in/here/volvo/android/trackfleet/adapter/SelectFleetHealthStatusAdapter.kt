/*
 * A multi-select list of fleet health status titles in which row 0 stands for "All". Selection
 * lives in two places: each model's selected flag and checkedTitlesList, which is the caller's own
 * list object. Binding merges the list into the flags. handleCheckBoxClick changes the flags, the
 * list and allChecked together, then sends the whole list to the ClickListener. It changes only
 * data, so other rows show the new state when they are next bound. On the SILVER plan, rows are
 * dimmed and their checkboxes disabled.
 */
package `in`.here.volvo.android.trackfleet.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.trackfleet.model.FleetHealthStatusSelectionModel
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.VECVTextUtils

class SelectFleetHealthStatusAdapter(
    val context: Context?,
    val itemsList: ArrayList<FleetHealthStatusSelectionModel>,
    selectedModel: ArrayList<String>,
    val listnrr: ClickListener?,
) : RecyclerView.Adapter<SelectFleetHealthStatusAdapter.ItemViewHolder>() {
    /**
     * The explicit setter gets its own JVM name so it does not clash with the property's generated
     * setter. It replaces the list reference.
     */
    @JvmName("setCheckedTitlesListFn") fun setCheckedTitlesList(value: ArrayList<String>) { checkedTitlesList = value }

    var checkedTitlesList = ArrayList<String>()

    /**
     * Assigns the constructor's list object itself, so the clear, add and remove calls in
     * handleCheckBoxClick change the caller's list.
     */
    init {
        checkedTitlesList = selectedModel
    }
    /**
     * Tracks the state of the "All" row separately from its selected flag. It starts true.
     */
    var allChecked:Boolean = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.item_select_single_vehicle, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        try {

            /*setting item to text views*/
            val dialMode =
                itemsList[holder.bindingAdapterPosition]
            holder.tv_vehicle_number.text =
                VECVTextUtils.getStringDashFromNull(dialMode.title)

            Log.d("filterApplied", "final"+ MyConstants.PLAN_SLECTED)

            // items are dimmed and locked on the SILVER plan
            if (MyConstants.PLAN_SLECTED != "SILVER") {
                holder.ll_vehicle.alpha = 1.0f
            } else {
                holder.ll_vehicle.alpha = 0.3f
            }

            // Titles found in the list only raise flags here and never lower them. Lowering
            // happens only in handleCheckBoxClick.
            if(checkedTitlesList.isNotEmpty())
            {
                if (checkedTitlesList.contains(holder.tv_vehicle_number.text.toString())) {
                    itemsList[position].selected = true
                }

            }
            holder.iv_check.isChecked =itemsList[position].selected



        // On row 0, the checkbox follows allChecked when "All" is in the list. For example, a list
        // of ["All"] with allChecked true shows row 0 checked. When "All" is absent, allChecked is
        // reset to false.
        if(position==0)
        {
            if(checkedTitlesList.contains("All"))
            {
                holder.iv_check.isChecked=allChecked
            }else{

                allChecked = false
            }
        }

            // A disabled checkbox takes no taps, so on SILVER handleCheckBoxClick is never reached
            // from the UI.
            if (MyConstants.PLAN_SLECTED == "SILVER") {
                holder.iv_check.isEnabled = false
                holder.iv_check.isClickable = false
            } else {
                holder.iv_check.isEnabled = true
                holder.iv_check.isClickable = true
            }

            // Passes the position from bind time and this row's title.
            holder.iv_check.setOnClickListener {
                handleCheckBoxClick(position, dialMode.title)

            }
        }catch (e: Exception) {

        }
    }

    override fun getItemCount(): Int {
        return itemsList.size
    }

    // Position 0 is the "All" entry; selecting every other entry collapses back to "All"
    private fun handleCheckBoxClick(position: Int, itemName: String) {
        try {
            // Tapping row 0 flips allChecked but always clears every flag and leaves the list
            // holding only row 0's title, whether allChecked became true or false.
            if (position == 0) {

                allChecked = !allChecked
                itemsList.forEach{
                    it.selected = false
                }
                checkedTitlesList.clear()
                checkedTitlesList.add(itemName)
            } else {
                // Tapping any other row removes "All" both as row 0's flag and as a title in the
                // list.
                allChecked = false
                itemsList[0].selected = false

                if (checkedTitlesList.contains("All")) {
                    checkedTitlesList.remove("All")
                }

                itemsList[position].selected = !itemsList[position].selected

                if (itemsList[position].selected)
                    checkedTitlesList.add(itemName)
                else
                    checkedTitlesList.remove(itemName)

                // Row 0's flag is false here, so only the other rows are counted. With 5 items,
                // "All" plus 4, selecting all 4 gives count 4 == 5 - 1. This collapses the
                // selection back to only "All" with allChecked true.
                val count = itemsList.filter { it.selected }.size

                if (count == itemCount - 1) {
                    itemsList.forEach {
                        it.selected = false
                    }
                    itemsList[0].selected = true
                    checkedTitlesList.clear()
                    checkedTitlesList.add("All")
                    allChecked=true

                }
            }

            // The listener gets the adapter's own list instance, not a copy, after every handled
            // tap.
            listnrr?.onFleetHealthSelected(checkedTitlesList)

            checkedTitlesList.forEach {  }
        } catch (e: Exception) {
        }
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ll_vehicle: LinearLayout = itemView.findViewById(R.id.ll_vehicle)
        var tv_vehicle_number: AppCompatTextView = itemView.findViewById(R.id.tv_vehicle_number)
        var iv_check: CheckBox = itemView.findViewById(R.id.iv_check)
    }

    interface ClickListener {
        fun onFleetHealthSelected(itemModel: ArrayList<String>)
    }
}
