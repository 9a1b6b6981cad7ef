/*
 * Nested data classes wrap one telematics soft offer, holding vehicle and subscription fields,
 * inside request and request data layers.
 */
package `in`.here.volvo.android.modelServer

data class PojoTelematicsSoftOffer(
        val request: Request
) {
    data class Request(
            val requestData: RequestData
    ) {
        data class RequestData(
                val softOffer: SoftOffer
        )   {
            /**
             * All fields, dates included, are immutable Strings with no format checks.
             */
            data class SoftOffer(
                    val chassisNo: String,
                    val eicherLiveId: String,
                    val registrationNo: String,
                    val renewalSubYear: String,
                    val subEndDate: String,
                    val subStartDate: String,
                    val type: String
            )
        }
    }
}
