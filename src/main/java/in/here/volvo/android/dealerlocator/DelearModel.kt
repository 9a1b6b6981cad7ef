/*
 * Holds a dealer's name with optional latitude and longitude strings.
 */
package `in`.here.volvo.android.dealerlocator

data class DelearModel(
    val dealerLat: String? = null,
    val dealerLong: String? = null,
    val dealerName: String
)
