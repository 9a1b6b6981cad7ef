/*
 * Asks for a time and then a date, but only allows days from now to 14 days ahead. Picking a time
 * stores it as "hh:mm a" in s[0], then builds the date dialog, limits its range and shows it.
 * Picking a date puts the "dd MMM yyyy" day before the stored time and passes the string to the
 * listener. One lazily created instance is shared.
 */
package in.here.volvo.android.utils.datetime;

import android.app.Activity;
import android.text.format.DateFormat;

import com.takisoft.datetimepicker.DatePickerDialog;
import com.takisoft.datetimepicker.TimePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTimePickerForLoaction {
    private static DateTimePickerForLoaction picker;
    private String sDateTime = "";


    private DateTimePickerForLoaction() {
    }

    public static DateTimePickerForLoaction getInstance() {
        if (picker == null) {
            picker = new DateTimePickerForLoaction();
        }
        return picker;
    }

    public void openDialog(Activity context, DateTimePickerListner listner) {
        Calendar cldr = Calendar.getInstance();
        final String[] s = new String[2];
        TimePickerDialog simpleTimePickerDialog = new TimePickerDialog(context, (view, hourOfDay, minute) -> {

            try {
                int hour = hourOfDay;
                String time = String.format("%02d", hour) + ":" + String.format("%02d", minute);
                final SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                Date date = sdf.parse(time);
                final SimpleDateFormat sdfs = new SimpleDateFormat("hh:mm a");
                String dateOut = sdfs.format(date);
                s[0] = dateOut;
            } catch (Exception e) {
            }


            // The dialog is kept in a variable instead of shown at once, so the bounds on its
            // DatePicker can be set before show().
            DatePickerDialog mDatePicker = new DatePickerDialog(context, (datePicker, yr, month, dayOfMonth) -> {

                final SimpleDateFormat sdfs = new SimpleDateFormat("dd MMM yyyy");

                Calendar c = Calendar.getInstance();
                c.set(yr, month, dayOfMonth);
                String dateOut = sdfs.format(c.getTime());
                s[1] = dateOut;
                sDateTime = s[1] + " " + s[0];
                listner.setData(sDateTime);
            }, cldr.get(Calendar.YEAR), cldr.get(Calendar.MONTH), cldr.get(Calendar.DAY_OF_MONTH));

            // allow dates from now up to 14 days ahead
            mDatePicker.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
            // 1209600000 ms is 14 × 86,400,000 ms, or 14 days. The minimum sits one second before
            // the current moment. Both bounds are read when the time is picked, not when
            // openDialog was called.
            mDatePicker.getDatePicker().setMaxDate(System.currentTimeMillis() + 1209600000);

            // Showing the dialog after setting both bounds means it opens already limited to that
            // range.
            mDatePicker.show();
        }, cldr.get(Calendar.HOUR_OF_DAY), cldr.get(Calendar.MINUTE), DateFormat.is24HourFormat(context));
        simpleTimePickerDialog.show();
    }
}
