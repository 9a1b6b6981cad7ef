/*
 * Nests the filter, paging and sorting fields of a hotspot zone event query inside two wrapper
 * layers.
 */
package `in`.here.volvo.android.hotspotzone.model

data class HotspotZoneEventRequest(
    val request: Request
) {
    data class Request(
        val requestData: RequestData
    ) {
        /**
         * All fields are var, so one instance can be changed in place between calls, for example
         * pageNo; dates, odometers and threshold are sent as strings.
         */
        data class RequestData(
            var type: Int,
            var value: String,
            var startDate: String,
            var endDate: String,
            var eventType: String,
            var startOdometer: String,
            var endOdometer: String,
            var threshold: String,
            var limit: Int,
            var pageNo: Int,
            var sortingType:String,
            var sortingMethod:String
        )
    }
}
