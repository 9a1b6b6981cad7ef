/*
 * Supplies ApiInterface as a callable object created from ApiClient.apiClientSecure, and returns
 * null when that client is null.
 */
package `in`.here.volvo.android.fuelmanagement.graph

import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

internal object FuelWithFilterApiServiceFactory : (() -> ApiInterface?) {
    override fun invoke(): ApiInterface? {
        return ApiClient.apiClientSecure?.create(ApiInterface::class.java)
    }
}
