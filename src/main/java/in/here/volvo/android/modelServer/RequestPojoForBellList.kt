/*
 * Nests alert type, subtype and kpiId plus pageNo and limit under request then requestData; the
 * Ints get no range checks here.
 */
package `in`.here.volvo.android.modelServer

data class RequestPojoForBellList(val request: Request) {

    data class Request(
        val requestData: RequestData
    ) {

        data class RequestData(
            val kpiId: String,
            val alertSubType: String,
            val alertType: String,
            val pageNo: Int,
            val limit: Int
        )
    }
}
