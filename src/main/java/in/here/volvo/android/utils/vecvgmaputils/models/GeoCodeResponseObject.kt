package `in`.here.volvo.android.utils.vecvgmaputils.models

/**
 * Reply of the Google reverse geocode (geocode/json); only its status is kept.
 */
data class GeoCodeResponseObject(
    val status: String? = null
)
