/*
 * Shows a dialog that lists months as tappable rows and keeps the tapped row indices in picked. It
 * shades every row between the lowest and highest pick. On the select button it turns that index
 * span into formatted strings for the callback. A row's index is how many months it lies before
 * the current month, so larger indices are older months.
 */
package `in`.here.volvo.android.cbop.activity

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.Window
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import `in`.here.volvo.android.R
import `in`.here.volvo.android.cbop.interfaces.DateRangeInterface
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Month picker over the last monthsCount months, the current one first. With isDateRange the first
 * and second tap bound a range and every month in it is returned; otherwise one month. Months go
 * to DateRangeInterface.selectedMonths as "01-MM-yyyy".
 */
class SelectDateRange {

    companion object {

        fun openSelectDateRangeDialog(
            activity: Activity,
            dateRangeInterface: DateRangeInterface,
            isDateRange: Boolean,
            monthsCount: Int
        ) {
            val dialog = Dialog(activity)
            // Has to come before setContentView, because the platform refuses feature requests
            // once content is set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.dialog_select_month_range)
            dialog.window!!.setGravity(Gravity.CENTER)
            // A transparent window background leaves only the layout's own background visible.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.findViewById<TextView>(R.id.selectRangeTxt).text =
                if (isDateRange) "Select month range: upto $monthsCount months" else "Select month"

            // Digits are not pattern letters, so 01 prints literally: March gives 01-03- plus the
            // four-digit year. Locale.ENGLISH keeps labels such as Mar independent of the device
            // language.
            val valueFormat = SimpleDateFormat("01-MM-yyyy", Locale.ENGLISH)
            val labelFormat = SimpleDateFormat("MMM yyyy", Locale.ENGLISH)
            val months = ArrayList<Calendar>()
            // Index i is the month i steps back from now. A monthsCount of zero or less leaves no
            // rows, so the select button can only show its toast.
            for (i in 0 until monthsCount) {
                val cal = Calendar.getInstance()
                cal.set(Calendar.DAY_OF_MONTH, 1)
                cal.add(Calendar.MONTH, -i)
                months.add(cal)
            }
            val picked = ArrayList<Int>()
            val rows = ArrayList<TextView>()
            val list = dialog.findViewById<LinearLayout>(R.id.llMonths)
            // With nothing picked, low is -1 and the low >= 0 test keeps every row plain. Picks 4
            // and 1 give low 1 and high 4, so rows 1 to 4 are shaded.
            fun refresh() {
                val low = picked.minOrNull() ?: -1
                val high = picked.maxOrNull() ?: -1
                rows.forEachIndexed { i, row ->
                    row.setBackgroundColor(if (i in low..high && low >= 0) Color.parseColor("#0D3B85") else Color.TRANSPARENT)
                    row.setTextColor(if (i in low..high && low >= 0) Color.WHITE else Color.BLACK)
                }
            }
            months.forEachIndexed { index, cal ->
                val row = TextView(activity)
                row.text = labelFormat.format(cal.time)
                row.setPadding(24, 24, 24, 24)
                row.setOnClickListener {
                    // Single mode keeps only the newest tap. In range mode a third tap starts a
                    // new pair, and tapping one row twice gives a one-month range.
                    if (!isDateRange || picked.size >= 2) picked.clear()
                    picked.add(index)
                    refresh()
                }
                rows.add(row)
                list.addView(row)
            }

            dialog.findViewById<ImageButton>(R.id.ivClose).setOnClickListener { dialog.dismiss() }
            dialog.findViewById<Button>(R.id.selectRangeButton).setOnClickListener {
                if (picked.isEmpty() || (isDateRange && picked.size < 2)) {
                    Toast.makeText(activity, if (isDateRange) "Please select start and end month" else "Please select a month", Toast.LENGTH_SHORT).show()
                } else {
                    val selected = ArrayList<String>()
                    // Runs from the lowest to the highest index whatever the tap order, so picks 4
                    // and 1 give four values, newest month first.
                    for (i in picked.minOrNull()!!..picked.maxOrNull()!!) selected.add(valueFormat.format(months[i].time))
                    dateRangeInterface.selectedMonths(selected, isDateRange)
                    dialog.dismiss()
                }
            }
            dialog.show()
        }
    }
}
