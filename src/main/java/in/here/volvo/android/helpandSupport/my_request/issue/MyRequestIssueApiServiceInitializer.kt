/*
 * Builds the ApiInterface service from ApiClient's secure Retrofit client, or returns null when
 * that client is null.
 */
package `in`.here.volvo.android.helpandSupport.my_request.issue

import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

internal object MyRequestIssueApiServiceInitializer : () -> ApiInterface? {
    override fun invoke() = ApiClient.apiClientSecure?.create(ApiInterface::class.java)
}
