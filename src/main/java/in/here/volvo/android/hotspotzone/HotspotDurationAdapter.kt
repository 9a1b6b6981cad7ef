/*
 * Lists the duration filter options, showing a check on the selected option and an arrow on
 * options that open a date picker. Tapping one of the first three positions records it as
 * selectedItem and redraws the list. Position 3 opens a single-day dialog and position 4 opens a
 * range-with-time dialog; their results go back through dayRangeInterface and dayRangeInterface1
 * respectively. Before each dialog opens, the shared calendar selection mode is set to match it.
 */
package `in`.here.volvo.android.hotspotzone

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
import `in`.here.volvo.android.fleetdashboard.customDayPicker.SelectSingleDay
import `in`.here.volvo.android.fleetdashboard.interfaces.DayRangeInterface
import `in`.here.volvo.android.trackfleet.customDatePicker.DayRangeWithTimeInterface
import `in`.here.volvo.android.trackfleet.customDatePicker.SelectDayRangeWithTime2

class HotspotDurationAdapter(var dayRangeInterface1: DayRangeWithTimeInterface,val mContext: Activity, var dayRangeInterface: DayRangeInterface, val dataList: Array<EnumHotspotFilterDuration>, val screenName: String):
    RecyclerView.Adapter<HotspotDurationAdapter.ViewHolder>(){
    /**
     * The JVM name keeps this from clashing with the property's generated setter. It only assigns
     * the value, so the caller must trigger a redraw.
     */
    @JvmName("setSelectedItemFn") fun setSelectedItem(value: EnumHotspotFilterDuration?) { selectedItem = value }

        /**
         * Rows are matched to this value by identity; null leaves every row unchecked.
         */
        var selectedItem: EnumHotspotFilterDuration? = null

    public class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HotspotDurationAdapter.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val listItem= layoutInflater.inflate(R.layout.card_duration, parent, false)
        return HotspotDurationAdapter.ViewHolder(listItem)
    }

    override fun onBindViewHolder(holder: HotspotDurationAdapter.ViewHolder, position: Int) {
        val strTitle = dataList[position].model
        holder.itemView.findViewById<AppCompatTextView>(R.id.tvTitle).setText(strTitle)

        // First pass: the check is shown only on the selected row. The position test below then
        // overrides it for picker rows.
        if(selectedItem === dataList[position])
        {
            holder.itemView.findViewById<AppCompatImageView>(R.id.imgCheck).setVisibility(View.VISIBLE)
        }
        else
        {
            holder.itemView.findViewById<AppCompatImageView>(R.id.imgCheck).setVisibility(View.GONE)
        }
        // entries after the first three open a date picker and show an arrow instead of a check
        if(holder.position>2)
        {
            holder.itemView.findViewById<AppCompatImageView>(R.id.imgCheck).setVisibility(View.GONE)
            holder.itemView.findViewById<AppCompatImageView>(R.id.imgarrow).setVisibility(View.VISIBLE)
        }
        else
        {
            if(selectedItem === dataList[position])
            {
                holder.itemView.findViewById<AppCompatImageView>(R.id.imgCheck).setVisibility(View.VISIBLE)
            }
            holder.itemView.findViewById<AppCompatImageView>(R.id.imgarrow).setVisibility(View.GONE)
        }

        holder.itemView.findViewById<ConstraintLayout>(R.id.rlCheck).setOnClickListener {


            // The branch depends on the adapter position, so the order of dataList decides which
            // options open pickers.
            when(position)
            {
                // CalendarStyleAttributes.SELECTION is a static shared by the pickers, so it is
                // set to single-date mode before the dialog opens. The dialog is opened with time
                // entry off and reports to dayRangeInterface.
                3-> {
                    //specificdate
                    CalendarStyleAttributes.SELECTION= CalendarStyleAttributes.DateSelectionMode.SINGLE
                    SelectSingleDay.openSelectSingleDayDialog(mContext, dayRangeInterface, true, isShowTime = false)

                    notifyDataSetChanged()

                }
                4-> {
                    // Position 4 switches the shared mode to a free range and opens the range
                    // dialog with time, passing 15 and reporting to dayRangeInterface1.
                    CalendarStyleAttributes.SELECTION= CalendarStyleAttributes.DateSelectionMode.FREE_RANGE
                    SelectDayRangeWithTime2.openSelectDayRangeDialog(mContext, 15, dayRangeInterface1)

                    notifyDataSetChanged()

                }
                else -> {
                    // Plain options are recorded and redrawn at once, which moves the check to the
                    // tapped row.
                    selectedItem =dataList[position]
                    notifyDataSetChanged()
                }
            }
            // Picker rows are not recorded as selected on tap, since no date may be chosen. They
            // still show only the arrow.
            if(position < 3) selectedItem =dataList[position]
        }


    }

    /**
     * One row per entry in the array passed to the constructor.
     */
    override fun getItemCount(): Int {
        return dataList.size    }
}
