/*
 * Nested request body wrapping a row id, a vehicle type and a list of per-vehicle identifier sets.
 */
package `in`.here.volvo.android.userAlerts.model

import java.util.ArrayList

data class EicherConsentRequest(
    val request: Request
) {
    data class Request(
        val requestData: RequestData
    ) {
        data class RequestData(
            var rowId: String,
            var vehicleType: String,
            val customerConsentHelpers: ArrayList<CustomerConsentHelper>
        ) {
            data class CustomerConsentHelper(
                val chassisNo: String,
                val invoiceNo: String,
                val regNo: String,
                val deviceId: String
            )
        }
    }
}
