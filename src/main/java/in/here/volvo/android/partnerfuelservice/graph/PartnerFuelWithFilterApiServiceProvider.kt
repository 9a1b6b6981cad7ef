/*
 * Builds an ApiInterface from ApiClient.apiClientSecure on each call, or returns null when that
 * client is null.
 */
package `in`.here.volvo.android.partnerfuelservice.graph

import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

internal object PartnerFuelWithFilterApiServiceProvider : () -> ApiInterface? {

    override fun invoke() = ApiClient.apiClientSecure?.create(ApiInterface::class.java)

}
