/*
 * Carries one reply made of a message, a status flag and code, and nested counts.
 */
package `in`.here.volvo.android.modelServer.bellIconModel

import androidx.annotation.Keep

@Keep
data class BellIconResponse(
    val message: String,
    val responseObject: ResponseObject,
    val status: Boolean,
    val statusCode: String
)
