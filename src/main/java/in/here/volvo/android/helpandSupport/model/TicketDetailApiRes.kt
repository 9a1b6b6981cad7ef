/*
 * Wraps a ResponseObject payload in the same status fields that ResponseDummyVehicle carries.
 */
package `in`.here.volvo.android.helpandSupport.model

data class TicketDetailApiRes(
    val message: String,
    val responseObject: ResponseObject,
    val responseTime: Int,
    val status: Boolean,
    val statusCode: String
)
