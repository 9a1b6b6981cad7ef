/*
 * Data class wrapping one list of Option values, so equality compares the lists element by
 * element.
 */
package `in`.here.volvo.android.manageFleet.model

data class GetSegmentResponseObject(val options: List<Option>)
