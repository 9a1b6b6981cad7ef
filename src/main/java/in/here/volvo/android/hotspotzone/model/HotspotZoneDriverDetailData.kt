/*
 * Holds a driver's first name, last name and person id.
 */
package `in`.here.volvo.android.hotspotzone.model

data class HotspotZoneDriverDetailData(
    val firstName: String,
    val lastName: String,
    val personId: String
)
