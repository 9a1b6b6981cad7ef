package `in`.here.volvo.android.utils.matomo

import android.content.Context
import `in`.here.volvo.android.model.ResponseVehicleUsageTracker
import `in`.here.volvo.android.modelServer.PojovehicleUsageTracker
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface
import org.matomo.sdk.extra.MatomoApplication
import org.matomo.sdk.extra.TrackHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Usage tracking: screen events to the app's Matomo tracker and feature usage to the backend.
 */
class MatomoHelperMethod {
    companion object {

    /**
     * Sends one event: category is the "Section-Subsection" label, action the screen label and
     * name the screen id (see MatomoConstants). A failure is ignored.
     */
    fun sendDataToMatomo(application: MatomoApplication, context: Context, mid: String, level1_2: String, level3: String) {
        try {
            TrackHelper.track().event(level1_2, level3).name(mid).with(application.getTracker())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Same request as BaseLocaleActivity.VehicleUsageTrackerAPI; result and failure are ignored. */
    fun VehicleUsageTrackerAPI(applicationContext: Context?, featureId: String) {
        try {
            val mPref = SharedPreferenceUtils.getInstance(applicationContext)
            val deviceId = OurServicesActivity.CryptoAES.decrypt(mPref.getString("deviceid", ""))
            val token = mPref.getString("token", "")
            val request = PojovehicleUsageTracker(
                request = PojovehicleUsageTracker.Request(requestData = PojovehicleUsageTracker.Request.RequestData(featureId = featureId))
            )
            ApiClient.getApiClientSecure()?.create(ApiInterface::class.java)
                ?.VehicleUsageTracker(token, deviceId, "API_PASSWORD_PLACEHOLDER", request)
                ?.enqueue(object : Callback<ResponseVehicleUsageTracker> {
                    override fun onFailure(call: Call<ResponseVehicleUsageTracker>, t: Throwable) {}

                    override fun onResponse(call: Call<ResponseVehicleUsageTracker>, response: Response<ResponseVehicleUsageTracker>) {}
                })
        } catch (e: Exception) {
        }
    }
}
}
