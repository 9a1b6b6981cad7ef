package `in`.here.volvo.android.trackfleet.customDatePicker

/**
 * Start and end time picked in the single-day-with-time dropdowns (hour, minute, AM/PM).
 */
class SelectSingleDayWithTime2 {

    companion object {
        var startHr: String = "12"
        var startMin: String = "00"
        var startAmPm: String = "AM"
        var endHr: String = "11"
        var endMin: String = "59"
        var endAmPm: String = "PM"
    }
}
