/*
 * Groups three lists of alert entries, one each for the AM, EL and PAYMENT types.
 */
package `in`.here.volvo.android.modelServer

data class DropdownDetails(
    val AM: List<AM>,
    val EL: List<EL>,
    val PAYMENT : List<PAYMENT>
)
