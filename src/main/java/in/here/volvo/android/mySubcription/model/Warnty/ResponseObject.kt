/*
 * Holds one response payload, with tax amounts, tax percentages and totals as Double values, many
 * loosely typed Any fields, and two lists of WarrantyStatusDetail, in an immutable Serializable
 * data class.
 */
package `in`.here.volvo.android.mySubcription.model.Warnty

import java.io.Serializable
import java.util.ArrayList

/**
 * Java serialization of an instance works only if each non-null Any value and each
 * WarrantyStatusDetail in both lists is itself Serializable at runtime. The generated equals and
 * hashCode compare every field, and they compare the lists by their contents.
 */
data class ResponseObject(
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
    val warrantyEiligibleVehicleDetails: ArrayList<WarrantyStatusDetail>,
    val warrantyStatusDetails: ArrayList<WarrantyStatusDetail>
): Serializable
