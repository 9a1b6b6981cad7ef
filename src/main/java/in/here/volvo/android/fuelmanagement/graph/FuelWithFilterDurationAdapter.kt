/*
 * Lists the EnumFuelWithFilterDuration entries as card_duration rows and shows a check icon only
 * on the selected one. Tapping a row stores it in selectedItem and rebinds all rows. The entries
 * at index 4 and 5 first open a date picker: a single-day dialog that is handed dayRangeInterface,
 * and a free-range dialog that is handed dayRangeInterface1.
 */
package `in`.here.volvo.android.fuelmanagement.graph

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.fleetdashboard.customDayPicker.SelectSingleDay
import `in`.here.volvo.android.fleetdashboard.interfaces.DayRangeInterface
import `in`.here.volvo.android.trackfleet.customDatePicker.DayRangeWithTimeInterface
import `in`.here.volvo.android.trackfleet.customDatePicker.SelectDayRangeWithTime2

class FuelWithFilterDurationAdapter(var dayRangeInterface1: DayRangeWithTimeInterface, val mContext: Activity, var dayRangeInterface: DayRangeInterface, val dataList: Array<EnumFuelWithFilterDuration>, val screenName: String) : RecyclerView.Adapter<FuelWithFilterDurationAdapter.ViewHolder>() {

    /**
     * Null until the first tap, so at the start no row shows the check icon.
     */
    var selectedItem: EnumFuelWithFilterDuration? = null

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.card_duration, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            val data =
                dataList[position].model
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvTitle).text = data

            // The check follows enum identity, so exactly one row is checked once a selection
            // exists.
            if (dataList[position] == selectedItem) {
                holder.itemView.findViewById<AppCompatImageView>(R.id.imgCheck).visibility = View.VISIBLE
            } else {
                holder.itemView.findViewById<AppCompatImageView>(R.id.imgCheck).visibility = View.GONE
            }

            holder.itemView.findViewById<ConstraintLayout>(R.id.rlCheck).setOnClickListener {
                // position is the index captured when this row was bound. 4 and 5 are fixed
                // indexes into dataList, so the order of entries in the array decides which rows
                // open a picker instead of only selecting.
                when (position) {
                    4 -> {

                        // The picker's selection mode is set through a class-level call before
                        // each dialog opens, so the single-day and free-range dialogs do not
                        // inherit each other's mode.
                        com.cep.calendardayrangepicker.models.CalendarStyleAttributes.setSELECTION(com.cep.calendardayrangepicker.models.CalendarStyleAttributes.DateSelectionMode.SINGLE)
                        SelectSingleDay.openSelectSingleDayDialog(mContext, dayRangeInterface, true, 0, false)
                        notifyDataSetChanged()
                    }

                    5 -> {
                        com.cep.calendardayrangepicker.models.CalendarStyleAttributes.setSELECTION(com.cep.calendardayrangepicker.models.CalendarStyleAttributes.DateSelectionMode.FREE_RANGE)
                        SelectDayRangeWithTime2.openSelectDayRangeDialog(mContext, 15, dayRangeInterface1)
                        notifyDataSetChanged()
                    }
                    else -> {
                        selectedItem = dataList[position]
                        notifyDataSetChanged()
                    }
                }
                // This runs after every branch, so the picker rows are also recorded as the
                // selection once they are tapped.
                selectedItem = dataList[position]
            }
        } catch (e: Exception) {
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }
}
