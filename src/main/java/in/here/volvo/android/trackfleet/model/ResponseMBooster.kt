/*
 * Holds four string values; only the type field can be reassigned.
 */
package `in`.here.volvo.android.trackfleet.model

data class ResponseMBooster(
    var mbossterType: String,
    val distance: String,
    val engineHrs: String,
    val fe: String
)
