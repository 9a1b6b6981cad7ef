/*
 * Nests a policy number, policy date and cancel reason inside request and requestData wrappers,
 * three levels deep.
 */
package `in`.here.volvo.android.mySubcription.model

data class CancelReqPojo(
        val request: Request

) {
    data class Request(
            val requestData: RequestData

    ) {
        data class RequestData(
                var policyNo:String,
                var policyDate:String,
                var cancelReason:String
        )

    }
}
