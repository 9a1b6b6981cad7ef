/*
 * Wraps a list of ShareLocation entries as one response payload.
 */
package `in`.here.volvo.android.trackfleet.model

data class ResponseObject(
    val shareLocations: List<ShareLocation>
)
