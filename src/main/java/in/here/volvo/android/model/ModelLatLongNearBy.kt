/*
 * Pairs a latitude and longitude as Doubles, compared by value.
 */
package `in`.here.volvo.android.model

data class ModelLatLongNearBy(
    val lat: Double,
    val longi: Double)
