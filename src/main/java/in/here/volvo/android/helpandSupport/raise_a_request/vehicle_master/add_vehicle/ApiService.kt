package `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.add_vehicle

import android.content.Context
import `in`.here.volvo.android.webservice.ApiInterface

/**
 * Gives the add-vehicle screen its secure API client; null when the client cannot be built.
 */
class ApiService {
    fun getApiService(context: Context): ApiInterface? = ApiServiceProvider()
}
