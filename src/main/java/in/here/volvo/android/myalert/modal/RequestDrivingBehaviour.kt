/*
 * Middle layer of the nested request, holding the data for DrivingBehaviorRequestModal.
 */
package `in`.here.volvo.android.myalert.modal

data class RequestDrivingBehaviour(val requestData:RequestDrivingBehaviourData)
