// A stand-in for DateTimePicker (com.takisoft.datetimepicker), written from the app's calls:
// Android's own date picker dialog, behind the library's listener.
package com.takisoft.datetimepicker;

import android.content.Context;
import android.widget.DatePicker;

public class DatePickerDialog extends android.app.DatePickerDialog {

    public interface OnDateSetListener {
        void onDateSet(DatePicker view, int year, int month, int dayOfMonth);
    }

    public DatePickerDialog(Context context, OnDateSetListener listener, int year, int month, int dayOfMonth) {
        super(context, listener == null ? null : listener::onDateSet, year, month, dayOfMonth);
    }
}
