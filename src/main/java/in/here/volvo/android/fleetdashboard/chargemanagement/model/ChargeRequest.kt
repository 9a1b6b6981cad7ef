/*
 * Wraps one RequestDataCharge value as the single requestData property.
 */
package `in`.here.volvo.android.fleetdashboard.chargemanagement.model

data class ChargeRequest(
    val requestData: RequestDataCharge
)
