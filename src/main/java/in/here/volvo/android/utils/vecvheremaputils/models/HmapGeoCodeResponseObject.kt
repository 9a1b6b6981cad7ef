package `in`.here.volvo.android.utils.vecvheremaputils.models

/**
 * Reply of the HERE reverse geocode (revgeocode): the matching places, best first.
 */
data class HmapGeoCodeResponseObject(
    val items: List<HereMapGeocodeItem>? = null
)
