/*
 * Holds three nullable date strings; each stays null until assigned.
 */
package `in`.here.volvo.android.model

data class ResponseFleetDate(
    var firstDateValue: String? = null,
    var secondDateValue: String? = null,
    var thirdDateValue: String? = null

)
