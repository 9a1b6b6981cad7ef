/*
 * Innermost layer of the nested request, holding the ManageDrivingBehaviourAlertRequest itself.
 */
package `in`.here.volvo.android.myalert.modal

data class RequestDrivingBehaviourData(val manageAlertRequest: ManageDrivingBehaviourAlertRequest)
