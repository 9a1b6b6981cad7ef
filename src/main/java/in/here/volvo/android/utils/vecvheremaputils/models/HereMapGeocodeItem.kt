/*
 * Gson shapes for one HERE reverse-geocode item and its address label.
 */
package `in`.here.volvo.android.utils.vecvheremaputils.models

data class HereMapGeocodeItem(
    val title: String? = null,
    val address: HereMapAddress? = null
)

data class HereMapAddress(
    val label: String? = null
)
