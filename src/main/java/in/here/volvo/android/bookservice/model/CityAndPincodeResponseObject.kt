/*
 * Read-only payload that holds the list of CityDetail entries, each a city with its pin code.
 */
package `in`.here.volvo.android.bookservice.model

data class CityAndPincodeResponseObject(
    val cityDetailList: List<CityDetail>
)
