/*
 * Holds one alert entry as five strings: the alert type and subtype, plus id, KPI id and row id.
 */
package `in`.here.volvo.android.modelServer

data class AM(
    val alertSubType: String,
    val alertType: String,
    val id: String,
    val kpiId: String,
    val rowId: String
)
