/*
 * Wraps four payment API calls that all send the deviceId, authorization and secretKay values
 * fixed at construction. Each method gets the secure client, creates an ApiInterface
 * implementation on every call, and returns the interface method's result without handling it.
 */
package `in`.here.volvo.android.digitalPayment.repository

import `in`.here.volvo.android.digitalPayment.model.GenratePaymentUrlRequest
import `in`.here.volvo.android.digitalPayment.model.PaymentConfirmationRequest
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

class PaymentRepository constructor(private val deviceId: String, private val authorization: String, private val secretKay: String) {


    /**
     * The !! throws a NullPointerException when getApiClientSecure() returns null.
     */
    fun getCustomerDetails() = ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java).getCustomerDetails(deviceId, authorization, secretKay)
    fun getPlans() = ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java).getAllPlansList(deviceId, authorization, secretKay)
    fun getPaymentUrlRequest(getPaymentUrlRequest: GenratePaymentUrlRequest) = ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java).getPaymentUrlRequest(deviceId, authorization, secretKay, getPaymentUrlRequest)
    fun getPaymentConfirmation(paymentConfirmationRequest: PaymentConfirmationRequest) = ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java).getPaymentConfirmation(deviceId, authorization, secretKay, paymentConfirmationRequest)

}
