/*
 * Holds the single-day start and end time selections as static strings. Static setters write them,
 * so every caller shares one value. The defaults span a whole day, from 12:00 AM to 11:59 PM.
 */
package in.here.volvo.android.trackfleet.customDatePicker;

/**
 * Start and end time picked in the single-day time dropdowns (hour, minute, AM/PM).
 */
public class SelectSingleDayWithTime {

    private static String startHr = "12";
    private static String startMin = "00";
    private static String startAmPm = "AM";
    private static String endHr = "11";
    private static String endMin = "59";
    private static String endAmPm = "PM";

    public static void setStartHr(String value) {
        startHr = value;
    }

    public static void setStartMin(String value) {
        startMin = value;
    }

    public static void setStartAmPm(String value) {
        startAmPm = value;
    }

    public static void setEndHr(String value) {
        endHr = value;
    }

    public static void setEndMin(String value) {
        endMin = value;
    }

    public static void setEndAmPm(String value) {
        endAmPm = value;
    }
}
