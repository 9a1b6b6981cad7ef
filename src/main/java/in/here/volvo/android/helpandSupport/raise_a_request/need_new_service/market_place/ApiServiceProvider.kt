/*
 * Builds an ApiInterface from the secure ApiClient each time this object is invoked, and yields
 * null when that client is null.
 */
package `in`.here.volvo.android.helpandSupport.raise_a_request.need_new_service.market_place

import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

internal object ApiServiceProvider : () -> ApiInterface? {
	override fun invoke() = ApiClient.getApiClientSecure()?.create(ApiInterface::class.java)
}
