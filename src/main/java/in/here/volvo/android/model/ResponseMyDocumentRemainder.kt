package `in`.here.volvo.android.model

import com.google.gson.annotations.SerializedName

/**
 * Reply of the dashboard document reminder request: the documents whose expiry is near.
 */
data class ResponseMyDocumentRemainder(
    @SerializedName("statusCode")
    val statusCode: String? = null,
    @SerializedName("status")
    val status: Boolean? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("responseObject")
    val responseObject: ResponseObject? = null
) {
    data class ResponseObject(
        @SerializedName("documentDetails")
        val documentDetails: List<DocumentDetails>? = null
    )
}
