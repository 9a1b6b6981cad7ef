/*
 * Wraps one DatePickerDialog, built at construction with today's date, which callers can limit
 * with min and max dates and reopen at a chosen date. The dialog's fixed listener passes each pick
 * to whichever Callback the latest showDialog call stored.
 */
package `in`.here.volvo.android.trackfleet.fleetlocationsharing

import android.app.DatePickerDialog
import android.content.Context
import `in`.here.volvo.android.R
import java.util.Calendar

class DatePickerHelper(context: Context, isSpinnerType:Boolean = false) {
    private var callback: Callback? = null
    private val listener = DatePickerDialog.OnDateSetListener { dialog, year, month, day ->
        callback?.onDateSelected(day, month, year)
    }
    private val dialog: DatePickerDialog

    fun showDialog(dayofMonth: Int, month: Int, year: Int, callback: Callback?) {
        this.callback = callback
        dialog.datePicker.init(year, month, dayofMonth, null)
        dialog.show()
    }

    fun setMinDate(minDate:Long){
        dialog.datePicker.minDate = minDate
    }

    fun setMaxDate(maxDate:Long){
        dialog.datePicker.maxDate = maxDate
    }

    interface Callback {
        fun onDateSelected(dayofMonth: Int, month: Int, year: Int)
    }

    init {
        // A theme id of 0 makes the dialog use the context's default date picker theme.
        val themeIndex:Int = if(isSpinnerType) R.style.SpinnerDatePickerDialog else 0
        val calendar = Calendar.getInstance()
        dialog = DatePickerDialog(context,themeIndex, listener, calendar[Calendar.YEAR], calendar[Calendar.MONTH],
            calendar[Calendar.DAY_OF_MONTH])
    }
}
