/*
 * Read-only envelope with a message, a status flag, a status code and a
 * CityAndPincodeResponseObject payload.
 */
package `in`.here.volvo.android.bookservice.model

data class CityAndPincodeResponse(
    val message: String,
    val responseObject: CityAndPincodeResponseObject,
    val status: Boolean,
    val statusCode: String
)
