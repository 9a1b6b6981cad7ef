/*
 * Pairs a chassis number with a list of LevelCode entries; both properties are mutable.
 */
package `in`.here.volvo.android.bookservice.model

data class CancelBookingRequestData(
    var chassisNo: String,
    var levelCodes: List<LevelCode>
)
