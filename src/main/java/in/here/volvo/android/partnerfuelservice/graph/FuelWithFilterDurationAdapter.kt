/*
 * Shows a list of EnumFuelWithFilterDuration entries as rows with a title and a check mark, and
 * the check is shown on the row equal to selectedItem. A tap on the row at index 1 opens a
 * day-range picker. A tap at index 4 opens a single-day picker. Both pickers report to
 * dayRangeInterface. A tap on any other row selects it at once and redraws the list. Every tap
 * ends by storing the tapped entry as selectedItem.
 */
package `in`.here.volvo.android.partnerfuelservice.graph

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.cep.calendardayrangepicker.models.CalendarStyleAttributes
import `in`.here.volvo.android.R
import `in`.here.volvo.android.fleetdashboard.customDayPicker.SelectDayRange
import `in`.here.volvo.android.fleetdashboard.customDayPicker.SelectSingleDay
import `in`.here.volvo.android.fleetdashboard.interfaces.DayRangeInterface
import `in`.here.volvo.android.productivityservices.utils.AppHelperMethod

class FuelWithFilterDurationAdapter(
    val mContext: Activity,
    var dayRangeInterface: DayRangeInterface,
    val dataList: Array<EnumFuelWithFilterDuration>,
) : RecyclerView.Adapter<FuelWithFilterDurationAdapter.ViewHolder>() {
    /**
     * Renamed on the JVM so it does not clash with the setter Kotlin generates for selectedItem;
     * it only stores the value and redraws nothing.
     */
    @JvmName("setSelectedItemFn") fun setSelectedItem(value: EnumFuelWithFilterDuration?) { selectedItem = value }

    var selectedItem: EnumFuelWithFilterDuration? = null

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.card_duration, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.findViewById<AppCompatTextView>(R.id.tvTitle).text = dataList[position].model
        // Entries are compared with ==, and a null selectedItem leaves every row unchecked.
        if (selectedItem == dataList[position])
            holder.itemView.findViewById<AppCompatImageView>(R.id.imgCheck).visibility = View.VISIBLE
        else
            holder.itemView.findViewById<AppCompatImageView>(R.id.imgCheck).visibility = View.GONE
        holder.itemView.findViewById<ConstraintLayout>(R.id.rlCheck).setOnClickListener {
            // Branches on row index, not on the entry, so reordering dataList changes which rows
            // open a picker.
            when (position) {
                1 -> {
                    // The global selection mode is set before each picker opens: free range for
                    // index 1, single day for index 4.
                    CalendarStyleAttributes.setSELECTION(CalendarStyleAttributes.DateSelectionMode.FREE_RANGE)
                    SelectDayRange.openSelectDayRangeDialog(
                        this.mContext,
                        dayRangeInterface,
                        isFleetDashboard = false,
                        dateSelectionRange = 14,
                        isShowDateRangeMsg = true,
                        daysInMonth = AppHelperMethod.getSumOfDaysInMonths(11),
                        sixMonth = false
                    )
                }
                4 -> {
                    CalendarStyleAttributes.setSELECTION(CalendarStyleAttributes.DateSelectionMode.SINGLE)
                    SelectSingleDay.openSelectSingleDayDialog(
                        this.mContext,
                        dayRangeInterface,
                        isFleetDashboard = false,
                        daysInMonth = AppHelperMethod.getSumOfDaysInMonths(11),
                        sixMonth = false
                    )
                }
                else -> {
                    selectedItem = dataList[position]
                    notifyDataSetChanged()
                }
            }
            // Runs after every branch. The picker rows get no redraw here, so their check mark
            // appears only on a later rebind.
            selectedItem = dataList[position]
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }
}
