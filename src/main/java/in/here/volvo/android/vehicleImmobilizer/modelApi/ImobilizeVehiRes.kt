/*
 * Holds one immobilize response: a message, a success flag, a status code kept as text, and the
 * nested ResponseObject payload.
 */
package `in`.here.volvo.android.vehicleImmobilizer.modelApi

import java.io.Serializable

data class ImobilizeVehiRes (
    val message: String,
    val responseObject: ResponseObject,
    val status: Boolean,
    val statusCode: String
):Serializable
