// A stand-in for the calendardayrangepicker library (com.cep.calendardayrangepicker), written from
// the app's calls.
package com.cep.calendardayrangepicker.customviews;

import java.util.Calendar;

public interface CalendarListener {

    void onFirstDateSelected(Calendar startDate);

    void onDateRangeSelected(Calendar startDate, Calendar endDate);
}
