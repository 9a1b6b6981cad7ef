/*
 * Holds one nearby dealer's contact details, optional string coordinates and distance.
 */
package `in`.here.volvo.android.dealerlocator

data class NearbyDealerModel(
    val dealerLat: String? = null,
    val dealerLong: String? = null,
    val dealerName: String,
    val dealerAddress: String,
    val dealerContactNumber: String,
    val distance: Double)
