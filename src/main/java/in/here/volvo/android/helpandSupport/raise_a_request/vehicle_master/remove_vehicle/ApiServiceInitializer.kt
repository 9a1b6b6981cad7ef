/*
 * Builds an ApiInterface from ApiClient.apiClientSecure when invoked, and returns null instead
 * when that client is null.
 */
package `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.remove_vehicle

import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

internal object ApiServiceInitializer : () -> ApiInterface? {
    override fun invoke(): ApiInterface? {
        return ApiClient.apiClientSecure?.create(ApiInterface::class.java)
    }
}
