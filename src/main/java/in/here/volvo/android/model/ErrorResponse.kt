/*
 * Reads an error object and a message from JSON; the setters are private, so outside code can only
 * read them.
 */
package `in`.here.volvo.android.model

import com.google.gson.annotations.SerializedName

class ErrorResponse {
    @SerializedName("error")
    var error: Error? = null
        private set

    @SerializedName("message")
    var message: String? = null
        private set

}
