/*
 * Supplies an ApiInterface built from the secure Retrofit client when invoked as a no-argument
 * function, returning null whenever getApiClientSecure returns null.
 */
package `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.add_vehicle

import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

object ApiServiceProvider : () -> ApiInterface? {
    override fun invoke(): ApiInterface? {
        return ApiClient.getApiClientSecure()?.create(ApiInterface::class.java)
    }
}
