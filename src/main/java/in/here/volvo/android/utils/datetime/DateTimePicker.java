/*
 * Asks the user for a time and then a date, and hands the listener one string in the form "dd MMM
 * yyyy hh:mm a". The time dialog opens first. Its callback stores the 12-hour time and opens the
 * date dialog, whose callback joins both parts. One lazily created instance is shared, and
 * sDateTime keeps the last joined value.
 */
package in.here.volvo.android.utils.datetime;

import android.app.Activity;
import android.text.format.DateFormat;

import com.takisoft.datetimepicker.DatePickerDialog;
import com.takisoft.datetimepicker.TimePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTimePicker {
    private static DateTimePicker picker;
    private String sDateTime = "";


    private DateTimePicker() {

    }

    public static DateTimePicker getInstance() {
        if (picker == null) {
            picker = new DateTimePicker();
        }
        return picker;
    }

    public void openDialog(Activity context, DateTimePickerListner listner) {
        Calendar cldr = Calendar.getInstance();
        // Index 0 gets the time and index 1 the date. An array lets both lambdas write results
        // while the reference stays effectively final.
        final String[] s = new String[2];
        TimePickerDialog simpleTimePickerDialog = new TimePickerDialog(context, (view, hourOfDay, minute) -> {
            try {
                int hour = hourOfDay;
                // Zero-pads to HH:mm and then reformats, so hour 14 and minute 5 become "14:05"
                // and then "02:05 PM" in an English locale. If parsing throws, s[0] stays null.
                String time = String.format("%02d", hour) + ":" + String.format("%02d", minute);
                final SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                Date date = sdf.parse(time);
                final SimpleDateFormat sdfs = new SimpleDateFormat("hh:mm a");
                String dateOut = sdfs.format(date);
                s[0] = dateOut;
            } catch (Exception e) {
            }


            // once the time is picked, ask for the date
            new DatePickerDialog(context, (datePicker, yr, month, dayOfMonth) -> {

                final SimpleDateFormat sdfs = new SimpleDateFormat("dd MMM yyyy");
                Calendar c = Calendar.getInstance();
                // The picker's month is zero-based like Calendar's, so it is passed unchanged.
                // Only the date part of c is formatted.
                c.set(yr, month, dayOfMonth);
                String dateOut = sdfs.format(c.getTime());
                s[1] = dateOut;
                sDateTime = s[1] + " " + s[0];
                listner.setData(sDateTime);
            }, cldr.get(Calendar.YEAR), cldr.get(Calendar.MONTH), cldr.get(Calendar.DAY_OF_MONTH)).show();
        }, cldr.get(Calendar.HOUR_OF_DAY), cldr.get(Calendar.MINUTE), DateFormat.is24HourFormat(context));
        // Only the time dialog is shown here, because the date dialog is created and shown from
        // its callback.
        simpleTimePickerDialog.show();
    }
}
