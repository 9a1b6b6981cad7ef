/*
 * Pairs cateId with subcateId under request and requestData wrappers, both required strings.
 */
package `in`.here.volvo.android.modelServer

data class PojoSubCatDeatailData(val request: Request) {

    data class Request(val requestData: RequestData) {

        data class RequestData(val cateId: String,
                               val subcateId: String)
    }
}
