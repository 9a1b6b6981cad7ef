/*
 * Holds the same five string fields as AM: the alert type and subtype, plus three identifiers.
 */
package `in`.here.volvo.android.modelServer

data class EL(
    val alertSubType: String,
    val alertType: String,
    val id: String,
    val kpiId: String,
    val rowId: String
)
