/*
 * Carries one alert record as read-only values with generated equals, hashCode and copy; the four
 * List<Any> fields keep their elements untyped.
 */
package `in`.here.volvo.android.model

data class MaintenanceAlert(
    val category_name: List<String>,
    val conatent: String,
    val contry_states: List<Any>,
    val country: List<Any>,
    val header: String,
    val id: Int,
    val image: String,
    val link_embedded: String,
    val persona: List<String>,
    val regions: List<Any>,
    val regions_states: List<Any>,
    val series_model: List<String>,
    val sub_header: String,
    val title: String,
    val verticals: List<String>
)
