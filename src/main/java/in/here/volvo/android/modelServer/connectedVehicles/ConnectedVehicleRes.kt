/*
 * Wraps one connected-vehicle reply: a message, status, timing fields and the nested
 * ResponseObject payload.
 */
package `in`.here.volvo.android.modelServer.connectedVehicles

import androidx.annotation.Keep

@Keep
data class ConnectedVehicleRes(
    val message: String,
    val responseObject: ResponseObject,
    val responseTime: Int,
    val status: Boolean,
    val statusCode: String,
    val transactionTime: String
)
