/*
 * Wraps a typed ResponseObject with the reply's message, success flag and status code.
 */
package `in`.here.volvo.android.vehicleImmobilizer.modelApi.Res

import java.io.Serializable

data class SummaryRes(
    val message: String,
    val responseObject: ResponseObject,
    val status: Boolean,
    val statusCode: String
):Serializable
