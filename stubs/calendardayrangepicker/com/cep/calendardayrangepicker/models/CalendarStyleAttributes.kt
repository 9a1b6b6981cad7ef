// A stand-in for the calendardayrangepicker library (com.cep.calendardayrangepicker), written from
// the app's calls: the selection mode that every DateRangeCalendarView reads.
package com.cep.calendardayrangepicker.models

class CalendarStyleAttributes {

    enum class DateSelectionMode { SINGLE, FREE_RANGE }

    companion object {
        @JvmField
        var SELECTION: DateSelectionMode = DateSelectionMode.FREE_RANGE

        fun setSELECTION(mode: DateSelectionMode) {
            SELECTION = mode
        }
    }
}
