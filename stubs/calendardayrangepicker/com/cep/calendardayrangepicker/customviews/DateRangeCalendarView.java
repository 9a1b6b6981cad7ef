// A stand-in for the calendardayrangepicker library (com.cep.calendardayrangepicker), written from
// the app's calls: one month as a grid of days, with arrows to the other visible months. In
// FREE_RANGE mode the first tap picks the start and the next tap (same day or later) the end; in
// SINGLE mode every tap picks the start. Days outside the selectable range can't be tapped.
package com.cep.calendardayrangepicker.customviews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cep.calendardayrangepicker.models.CalendarStyleAttributes;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Every setter and every tap rebuilds the whole grid through render, which pads the first week
 * with blank cells from Sunday up to the month's first weekday, and greys out each day outside the
 * selectable range with no click handler. Days are compared by key, which folds the year, the
 * zero-based month and the day into one int so that the time of day is ignored: 5 March 2024 gives
 * 20240205. A tap before the current start, or any tap once a range is finished, starts a new
 * range. The listener is given clones, while getStartDate and getEndDate return the Calendars the
 * view holds.
 */
public class DateRangeCalendarView extends LinearLayout {

    private static final int SELECTED = Color.parseColor("#073A81");
    private static final int IN_RANGE = Color.parseColor("#D6E0EF");

    private final TextView previous;
    private final TextView title;
    private final TextView next;
    private final LinearLayout days;

    private CalendarListener listener;
    private Calendar visibleStart;
    private Calendar visibleEnd;
    private Calendar selectableStart;
    private Calendar selectableEnd;
    private Calendar currentMonth = firstOfMonth(Calendar.getInstance());
    private Calendar startDate;
    private Calendar endDate;

    public DateRangeCalendarView(Context context) {
        this(context, null);
    }

    public DateRangeCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        previous = cell("\u2039");
        title = cell("");
        next = cell("\u203A");
        header.addView(previous, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 5));
        header.addView(next, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(header);
        previous.setOnClickListener(v -> moveMonth(-1));
        next.setOnClickListener(v -> moveMonth(1));
        LinearLayout weekdays = new LinearLayout(context);
        for (String name : new String[]{"S", "M", "T", "W", "T", "F", "S"}) {
            weekdays.addView(cell(name), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(weekdays);
        days = new LinearLayout(context);
        days.setOrientation(VERTICAL);
        addView(days);
        render();
    }

    public void setCalendarListener(CalendarListener calendarListener) {
        listener = calendarListener;
    }

    public void setVisibleMonthRange(Calendar startMonth, Calendar endMonth) {
        visibleStart = firstOfMonth(startMonth);
        visibleEnd = firstOfMonth(endMonth);
        render();
    }

    public void setSelectableDateRange(Calendar startDate, Calendar endDate) {
        selectableStart = (Calendar) startDate.clone();
        selectableEnd = (Calendar) endDate.clone();
        render();
    }

    public void setCurrentMonth(Calendar month) {
        currentMonth = firstOfMonth(month);
        render();
    }

    public Calendar getStartDate() {
        return startDate;
    }

    public Calendar getEndDate() {
        return endDate;
    }

    public void resetAllSelectedViews() {
        startDate = null;
        endDate = null;
        render();
    }

    private void moveMonth(int by) {
        Calendar month = (Calendar) currentMonth.clone();
        month.add(Calendar.MONTH, by);
        if ((visibleStart == null || !month.before(visibleStart)) && (visibleEnd == null || !month.after(visibleEnd))) {
            currentMonth = month;
            render();
        }
    }

    private void onDayTapped(Calendar day) {
        if (CalendarStyleAttributes.SELECTION == CalendarStyleAttributes.DateSelectionMode.SINGLE
                || startDate == null || endDate != null || key(day) < key(startDate)) {
            startDate = day;
            endDate = null;
            render();
            if (listener != null) {
                listener.onFirstDateSelected((Calendar) day.clone());
            }
        } else {
            endDate = day;
            render();
            if (listener != null) {
                listener.onDateRangeSelected((Calendar) startDate.clone(), (Calendar) day.clone());
            }
        }
    }

    private void render() {
        title.setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(currentMonth.getTime()));
        Calendar before = (Calendar) currentMonth.clone();
        before.add(Calendar.MONTH, -1);
        Calendar after = (Calendar) currentMonth.clone();
        after.add(Calendar.MONTH, 1);
        previous.setEnabled(visibleStart == null || !before.before(visibleStart));
        next.setEnabled(visibleEnd == null || !after.after(visibleEnd));
        days.removeAllViews();
        int blanks = currentMonth.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int count = currentMonth.getActualMaximum(Calendar.DAY_OF_MONTH);
        LinearLayout week = null;
        for (int i = 0; i < blanks + count; i++) {
            if (i % 7 == 0) {
                week = new LinearLayout(getContext());
                days.addView(week);
            }
            TextView cell = cell("");
            week.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            if (i < blanks) {
                continue;
            }
            Calendar day = (Calendar) currentMonth.clone();
            day.set(Calendar.DAY_OF_MONTH, i - blanks + 1);
            cell.setText(String.valueOf(i - blanks + 1));
            int k = key(day);
            boolean selectable = (selectableStart == null || k >= key(selectableStart))
                    && (selectableEnd == null || k <= key(selectableEnd));
            if (!selectable) {
                cell.setTextColor(Color.LTGRAY);
                continue;
            }
            if ((startDate != null && k == key(startDate)) || (endDate != null && k == key(endDate))) {
                cell.setBackgroundColor(SELECTED);
                cell.setTextColor(Color.WHITE);
            } else if (startDate != null && endDate != null && k > key(startDate) && k < key(endDate)) {
                cell.setBackgroundColor(IN_RANGE);
            }
            cell.setOnClickListener(v -> onDayTapped(day));
        }
    }

    private TextView cell(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        view.setPadding(0, pad, 0, pad);
        return view;
    }

    private static Calendar firstOfMonth(Calendar date) {
        Calendar month = (Calendar) date.clone();
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.set(Calendar.HOUR_OF_DAY, 0);
        month.set(Calendar.MINUTE, 0);
        month.set(Calendar.SECOND, 0);
        month.set(Calendar.MILLISECOND, 0);
        return month;
    }

    private static int key(Calendar date) {
        return date.get(Calendar.YEAR) * 10000 + date.get(Calendar.MONTH) * 100 + date.get(Calendar.DAY_OF_MONTH);
    }
}
