/*
 * Asks for a time and then a date, with the allowed days based on an instant the caller passes in,
 * not on the current time. openDialog2 shows the time dialog. Its callback stores the "hh:mm a"
 * time, builds a date dialog limited to one second before date through 14 days after it, and shows
 * it. The date callback joins the result as "dd MMM yyyy hh:mm a" and passes it to the listener.
 * One lazily created instance is shared.
 */
package in.here.volvo.android.utils.datetime;

import android.app.Activity;
import android.text.format.DateFormat;

import com.takisoft.datetimepicker.DatePickerDialog;
import com.takisoft.datetimepicker.TimePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTimePickerForLoactionEnd {
    private static DateTimePickerForLoactionEnd picker;
    private String sDateTime = "";


    private DateTimePickerForLoactionEnd() {
    }

    public static DateTimePickerForLoactionEnd getInstance() {
        if (picker == null) {
            picker = new DateTimePickerForLoactionEnd();
        }
        return picker;
    }

    /**
     * date is an epoch-millisecond instant that sets both ends of the selectable day range.
     */
    public void openDialog2(Activity context, DateTimePickerListner listner, long date) {
        Calendar cldr = Calendar.getInstance();
        final String[] s = new String[2];
        TimePickerDialog simpleTimePickerDialog = new TimePickerDialog(context, (view, hourOfDay, minute) -> {

            try {
                int hour = hourOfDay;
                String time = String.format("%02d", hour) + ":" + String.format("%02d", minute);
                final SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                // Named date1 because a lambda local may not reuse the name of the enclosing
                // parameter date.
                Date date1 = sdf.parse(time);
                final SimpleDateFormat sdfs = new SimpleDateFormat("hh:mm a");
                String dateOut = sdfs.format(date1);
                s[0] = dateOut;
            } catch (Exception e) {
            }

            DatePickerDialog mDatePicker = new DatePickerDialog(context, (datePicker, yr, month, dayOfMonth) -> {

                final SimpleDateFormat sdfs = new SimpleDateFormat("dd MMM yyyy");

                Calendar c = Calendar.getInstance();
                c.set(yr, month, dayOfMonth);
                String dateOut = sdfs.format(c.getTime());
                s[1] = dateOut;
                sDateTime = s[1] + " " + s[0];
                listner.setData(sDateTime);
            }, cldr.get(Calendar.YEAR), cldr.get(Calendar.MONTH), cldr.get(Calendar.DAY_OF_MONTH));

            // allow dates from the given start up to 14 days after it
            mDatePicker.getDatePicker().setMinDate(date - 1000);
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_YEAR, 15);
            Date newDate = c.getTime();
            // With date = D, the latest selectable day is D + 1,209,600,000 ms, which is 14 days
            // later. The dialog still opens on today's date taken from cldr, not on D.
            mDatePicker.getDatePicker().setMaxDate(date + 1209600000);
            mDatePicker.show();

        }, cldr.get(Calendar.HOUR_OF_DAY), cldr.get(Calendar.MINUTE), DateFormat.is24HourFormat(context));
        simpleTimePickerDialog.show();
    }
}
