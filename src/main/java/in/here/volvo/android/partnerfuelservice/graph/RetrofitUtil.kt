package `in`.here.volvo.android.partnerfuelservice.graph

import `in`.here.volvo.android.webservice.ApiInterface

object RetrofitUtil {

    /** The secure API client's service; null while that client can't be built. */
    fun getApiService(): ApiInterface? = PartnerFuelWithFilterApiServiceProvider()
}
