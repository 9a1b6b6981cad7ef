/*
 * Response wrapper marked Serializable, carrying a message, a status flag, a status code and a
 * ResponseObject payload.
 */
package `in`.here.volvo.android.mySubcription.model.Warnty

import java.io.Serializable

data class ResActiveWaranty(
    val message: String,
    val responseObject: ResponseObject,
    val status: Boolean,
    val statusCode: String
) : Serializable
