/*
 * Outermost layer of the nested request: it wraps RequestDrivingBehaviour, which wraps the data
 * that holds the alert settings.
 */
package `in`.here.volvo.android.myalert.modal

data class DrivingBehaviorRequestModal(val request: RequestDrivingBehaviour)
