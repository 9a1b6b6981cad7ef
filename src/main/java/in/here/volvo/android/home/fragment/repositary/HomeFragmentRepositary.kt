/*
 * Builds the fleet performance request. Each call to geChargeData creates an ApiInterface from the
 * shared secure Retrofit client and returns a Call that has not been run yet. The Call carries the
 * constructor's device id, authorization and secret, so the caller must enqueue or execute it.
 */
package `in`.here.volvo.android.home.fragment.repositary

import `in`.here.volvo.android.fleetdashboard.model.FleetDBDetailRequest
import `in`.here.volvo.android.fleetdashboard.model.TodaysPerformanceResponse
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import retrofit2.Call

class HomeFragmentRepositary(
    private val deviceId: String,
    private val authorization: String,
    private val secretKay: String
) {

    fun geChargeData(fleetDashboardDetailRequest: FleetDBDetailRequest): Call<TodaysPerformanceResponse> {
        // The !! throws a NullPointerException if apiClientSecure has not been set up.
        return ApiClient.apiClientSecure!!.create(ApiInterface::class.java)
            .getFleetInsightData(
                deviceId,
                authorization,
                secretKay,
                fleetDashboardDetailRequest
            )
    }

}
