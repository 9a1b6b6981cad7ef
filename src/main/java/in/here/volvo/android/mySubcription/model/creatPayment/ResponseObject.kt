/*
 * Holds one response payload: tax and total figures as Double, a typed PaymentLinkResponse, and
 * many fields typed Any that callers must cast before use.
 */
package `in`.here.volvo.android.mySubcription.model.creatPayment

/**
 * Every property is read-only and non-null, so each value must be supplied on construction; data
 * class gives value equality and copy.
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
    val paymentId: Any,
    val paymentLinkResponse: PaymentLinkResponse,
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
    val warrantyEiligibleVehicleDetails: Any,
    val warrantyStatusDetails: Any
)
