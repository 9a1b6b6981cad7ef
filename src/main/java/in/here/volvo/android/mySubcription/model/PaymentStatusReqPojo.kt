/*
 * Places a single order id at request.requestData.orderId when the object is serialized.
 */
package `in`.here.volvo.android.mySubcription.model

data class PaymentStatusReqPojo(

    val request: Request
) {
    data class Request(

        val requestData: RequestData
    ) {
        data class RequestData(

            var orderId: String

        )
    }
}
