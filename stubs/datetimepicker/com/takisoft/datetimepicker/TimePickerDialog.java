// A stand-in for DateTimePicker (com.takisoft.datetimepicker), written from the app's calls:
// Android's own time picker dialog, behind the library's listener.
package com.takisoft.datetimepicker;

import android.content.Context;
import android.widget.TimePicker;

public class TimePickerDialog extends android.app.TimePickerDialog {

    public interface OnTimeSetListener {
        void onTimeSet(TimePicker view, int hourOfDay, int minute);
    }

    public TimePickerDialog(Context context, OnTimeSetListener listener, int hourOfDay, int minute, boolean is24HourView) {
        super(context, listener == null ? null : listener::onTimeSet, hourOfDay, minute, is24HourView);
    }
}
