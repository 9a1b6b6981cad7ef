/*
 * Carries the fleet query parameters (paging, filter, search, export and subCategory) nested two
 * levels deep, so a caller builds RequestData, wraps it in Request, then wraps that in
 * ManageFleetRequestModel.
 */
package `in`.here.volvo.android.bottom_filter_managefleet.model

data class ManageFleetRequestModel (
    val request: Request
) {
    data class Request (
        val requestData:  RequestData
    ) {
        /**
         * Each field is a non-null val without a default, so every value must be supplied at
         * construction.
         */
        data class RequestData(
            val paginationEnable: Boolean,
            val showForEnable: Boolean,
            val personId: String,
            val personType: String,
            val pageNo: Int,
            val filterType: Int,
            val total: Int,
            val searchType: String,
            val searchValue: String,
            val export: Boolean,
            val subCategory: String,
        )
    }
}
