/*
 * Wraps exactly one ChargeRequest in an object whose only property is request.
 */
package `in`.here.volvo.android.fleetdashboard.chargemanagement.model

data class RequestChargeModel(val request: ChargeRequest)
