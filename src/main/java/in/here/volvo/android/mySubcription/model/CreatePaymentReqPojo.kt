/*
 * Wraps payment details under request and requestData: a billing customer ID, the payment amount,
 * IGST, CGST and SGST rates and amounts, a subtotal, an email and the selected vehicles.
 */
package `in`.here.volvo.android.mySubcription.model

import java.util.ArrayList

data class CreatePaymentReqPojo(
        val request: Request

) {
    data class Request(
            val requestData: RequestData

    ) {
        data class RequestData(
                var billingCustomerId: String,
                var paymentAmount: String,
                var igstRate: String,
                var igstAmount: String,
                var cgstRate: String,
                var cgstAmount: String,
                var sgstRate: String,
                var sgstAmount: String,
                var subTotalAmount: String,
                var email: String,
                val selectedVehicles:ArrayList<SelectedVehicleForPayment>
        )

    }
}
