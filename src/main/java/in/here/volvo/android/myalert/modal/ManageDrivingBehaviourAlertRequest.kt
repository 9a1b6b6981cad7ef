/*
 * Settings for one driving-behaviour alert: its KPI, thresholds, notification channels, active
 * days and hours, and the vehicles it covers.
 */
package `in`.here.volvo.android.myalert.modal

import java.util.ArrayList

data class ManageDrivingBehaviourAlertRequest(
    val kpiID: String,
    val thresholdType: Any?=null,
    val thresholdValue: Any?=null,
    val smsActive: Boolean,
    val pushActive: Boolean,
    val bellActive: Boolean,
    val active: Boolean,
    val customized: Boolean,
    val alertType: String,
    val alertSubType: String,
    val daysActive: String,
    val endTime: String,
    val startTime: String,
    val vehicleDetails: ArrayList<VehicleSelectedModal>
)
