/*
 * Defines the Gson-mapped shape of a JSON reply whose responseObject nests a googleApiResponse
 * carrying a list of place predictions and a status string. Each SerializedName ties a property to
 * its exact JSON key, so Kotlin names such as placeId can differ from keys such as place_id.
 * errorMessage and results are typed Any, so they hold whatever Gson builds for those values.
 */
package `in`.here.volvo.android.dealerlocator

import com.google.gson.annotations.SerializedName

data class ResponseGetPlacesId(
    @SerializedName("errorMessage")
    val errorMessage: Any,
    @SerializedName("message")
    val message: String,
    @SerializedName("responseObject")
    val responseObject: ResponseObject,
    @SerializedName("responseTime")
    val responseTime: Int,
    @SerializedName("status")
    val status: Boolean,
    @SerializedName("statusCode")
    val statusCode: String,
    @SerializedName("transactionTime")
    val transactionTime: String
) {
    data class ResponseObject(
        @SerializedName("googleApiResponse")
        val googleApiResponse: GoogleApiResponse
    ) {
        data class GoogleApiResponse(
            @SerializedName("predictions")
            val predictions: List<Prediction>,
            @SerializedName("results")
            val results: Any,
            @SerializedName("status")
            val status: String
        ) {
            data class Prediction(
                @SerializedName("description")
                val description: String,
                @SerializedName("matched_substrings")
                val matchedSubstrings: List<MatchedSubstring>,
                @SerializedName("place_id")
                val placeId: String,
                @SerializedName("reference")
                val reference: String
            ) {
                /**
                 * Marks one span of the prediction's description by start offset and length; for
                 * example, offset 0 with length 3 covers the description's first three characters.
                 */
                data class MatchedSubstring(
                    @SerializedName("length")
                    val length: Int,
                    @SerializedName("offset")
                    val offset: Int
                )
            }
        }
    }
}
