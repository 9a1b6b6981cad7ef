/*
 * Holds the payment-success payload as an immutable data class with generated equality, copy and
 * toString; most nested parts are typed Any and carry no further structure.
 */
package `in`.here.volvo.android.digitalPayment.model.paymentSucess

/**
 * All 27 properties are non-null, so every one needs a value at construction; the Any-typed ones
 * must be cast before use.
 */
data class ResponseObject(
    val cgstAmount: Double,
    val couponResponse: Any,
    val customerDetails: Any,
    val customerDropdownDetails: Any,
    val ewMasterDetails: Any,
    val igstAmount: Double,
    val invoiceDetailsResponse: Any,
    val paymentHistory: Any,
    val paymentId: String,
    val paymentLinkResponse: Any,
    val pdfContent: Any,
    val planSubCategory: Any,
    val plans: Any,
    val plansResponse: Any,
    val sgstAmount: Double,
    val subTotalAmount: String,
    val subscriptionStatus: String,
    val taxAmount: Double,
    val taxPercentage: Double,
    val taxPercentageCgst: Double,
    val taxPercentageIgst: Double,
    val taxPercentageSgst: Double,
    val taxSpecification: Any,
    val totalAmount: Double,
    val totalElements: Int,
    val warrantyEiligibleVehicleDetails: Any,
    val warrantyStatusDetails: Any
)
