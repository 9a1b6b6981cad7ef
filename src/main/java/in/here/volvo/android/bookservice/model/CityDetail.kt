/*
 * Read-only pairing of a city name with its pin code string.
 */
package `in`.here.volvo.android.bookservice.model

data class CityDetail(
    val city: String,
    val pinCode: String
)
