/*
 * Holds one response payload that pairs tax amounts, tax percentages and totals with a list of
 * warranty-eligible vehicle details; fields typed Any accept any value without type checks, so
 * readers must cast them.
 */
package `in`.here.volvo.android.mySubcription.model.Warnty

import java.util.ArrayList

/**
 * As a data class, equals, hashCode, toString and copy cover every constructor property, and no
 * property type is nullable.
 */
data class ResponseObjectX(
    val cgstAmount: Double,
    val couponResponse: Any,
    val customerDetails: Any,
    val customerDropdownDetails: Any,
    val igstAmount: Double,
    val invoiceDetailsResponse: Any,
    val paymentHistory: Any,
    val paymentId: Any,
    val paymentLinkResponse: Any,
    val pdfContent: Any,
    val planSubCategory: Any,
    val plans: Any,
    val plansResponse: Any,
    val sgstAmount: Double,
    val subTotalAmount: Any,
    val subscriptionStatus: Any,
    val taxAmount: Double,
    val taxPercentage: Double,
    val taxPercentageCgst: Double,
    val taxPercentageIgst: Double,
    val taxPercentageSgst: Double,
    val taxSpecification: Any,
    val totalAmount: Double,
    val totalElements: Int,
    val warrantyEiligibleVehicleDetails: ArrayList<WarrantyEiligibleVehicleDetail>,
    val warrantyStatusDetails: Any
)
