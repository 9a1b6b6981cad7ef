package `in`.here.volvo.android.alertDashboard.activity

import `in`.here.volvo.android.alertDashboard.model.AlertLogResponse

class VehicleNumberDescendingComparator: java.util.Comparator<AlertLogResponse> {
    override fun compare(o1: AlertLogResponse, o2: AlertLogResponse): Int {

        // Missing registration numbers are compared as empty strings
        return compareValues(o2.regNo ?: "", o1.regNo?:"")

    }
}
