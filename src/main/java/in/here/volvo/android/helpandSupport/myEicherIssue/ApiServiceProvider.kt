/*
 * Singleton callable building an ApiInterface from ApiClient.apiClientSecure; yields null when
 * that client is null.
 */
package `in`.here.volvo.android.helpandSupport.myEicherIssue

import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

internal object ApiServiceProvider : () -> ApiInterface? {
    override operator fun invoke() = ApiClient.apiClientSecure?.create(ApiInterface::class.java)
}
