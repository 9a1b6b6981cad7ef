/*
 * Describes one plan by interval, subtotal and tax rates, which are held as strings.
 */
package `in`.here.volvo.android.mySubcription.model.Warnty

data class PlanDetail(
    val interval: Int,
    val planId: String,
    val planName: String,
    val subTotalAmount: Int,
    var isValueSelected: Boolean,
    val gstStateId: String,
    val igstRate: String,
    val sgstRate: String,
    val cgstRate: String
)
