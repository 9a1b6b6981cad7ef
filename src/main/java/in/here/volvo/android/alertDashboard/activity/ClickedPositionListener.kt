/*
 * Handles a tap on an alert row by reading that alert from the list and opening
 * AlertDashboardDetailActivity with its details as string extras. The position indexes straight
 * into the list, so it must lie within its bounds. Missing fields are replaced with empty strings
 * or a dash before they are sent, so the detail screen receives text for every key.
 */
package `in`.here.volvo.android.alertDashboard.activity

import android.content.Intent
import android.util.Log

import `in`.here.volvo.android.alertDashboard.adapter.AdapterAlertDashboardDrivingBeh
import `in`.here.volvo.android.alertDashboard.model.AlertLogResponse

class ClickedPositionListener(private val list: ArrayList<AlertLogResponse>, private val activity: AlertDashboardActivity):
    AdapterAlertDashboardDrivingBeh.ClickedPositionInterface {

    override fun onPositionClicked(position: Int) {

        var lat = ""
        var longi = ""

        // Coordinates are sent only as a pair: if either one is null or empty, both stay empty.
        if (list[position].lat != null && list[position].lng != null && list[position].lat != "" && list[position].lng != "") {
            lat = list[position].lat!!
            longi = list[position].lng!!
        }

        var regNo = ""
        if (list[position].regNo != null) {
            regNo = list[position].regNo.toString()
        }
        var pilotName = ""
        if (list[position].driverName != null) {
            pilotName = list[position].driverName.toString()
        }
        // A missing odometer reading is sent as a dash instead of an empty string.
        var odo = ""
        if (list[position].odometer != null) {
            odo = list[position].odometer.toString()
        } else {
            odo = "-"
        }

        var timestamp = activity.convertTimestampToString(list[position].alertTime)
        Log.e("BottomFilterResponseAct", "1" + timestamp + " , " + pilotName)


        val intent = Intent(activity, AlertDashboardDetailActivity::class.java)
        intent.putExtra("alertType", list[position].alertType + " Alerts")
        intent.putExtra("alertTime", timestamp)
        intent.putExtra("regNo", regNo)
        intent.putExtra("chassisNo", list[position].chassisNo)
        intent.putExtra("alertSubType", list[position].alertSubType)
        intent.putExtra("pilotName", pilotName)
        intent.putExtra("lat", lat)
        intent.putExtra("longi", longi)

        intent.putExtra("selectedAlertType", activity.alertType)
        intent.putExtra("odo", odo)

        activity.startActivity(intent)


    }

}
