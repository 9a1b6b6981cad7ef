/*
 * Holds the same five string fields as AM and EL: the alert type and subtype, plus id, KPI id and
 * row id.
 */
package `in`.here.volvo.android.modelServer

data class PAYMENT(
    val alertSubType: String,
    val alertType: String,
    val id: String,
    val kpiId: String,
    val rowId: String
)
