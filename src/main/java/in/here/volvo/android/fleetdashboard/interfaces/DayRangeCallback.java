package in.here.volvo.android.fleetdashboard.interfaces;

import java.util.Date;

/**
 * The picked day or day range. Declared in Java so that implementations may take either date as
 * nullable or not; endDate is null for a single day.
 */
public interface DayRangeCallback {

    void selectedDays(Date startDate, Date endDate, boolean isDateRange);
}
