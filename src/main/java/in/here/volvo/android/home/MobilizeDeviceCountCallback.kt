/*
 * Handles the device count reply by setting the global MyConstants.SMART_SOLUTION_COUT flag from
 * the immobilizer device count. A failed call only hides the shared progress dialog.
 */
package `in`.here.volvo.android.home

import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.vehicleImmobilizer.modelApi.deviceCount.DeviceCountRes

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MobilizeDeviceCountCallback : Callback<DeviceCountRes> {
    override fun onFailure(call: Call<DeviceCountRes?>, t: Throwable) {
        ProgressDialogUtils.getInstance().hideProgress()
    }

    override fun onResponse(
        call: Call<DeviceCountRes?>,
        response: Response<DeviceCountRes?>
    ) {
        // If vehicleImmobilizerDeviceCount is null, the !! throws, and the empty catch leaves
        // SMART_SOLUTION_COUT at its previous value.
        try {
            if (response.isSuccessful && response.body() != null) {
                if (response.body()!!.responseObject != null && response.body()!!
                        .responseObject!!.vehicleCountResponse != null
                ) {
                    var deviceCount = response.body()?.responseObject?.vehicleCountResponse?.vehicleImmobilizerDeviceCount!!


                    // The flag is binary: a count of 3 sets 1, and a count of 0 or below sets 0.
                    if(deviceCount>0)
                    {
                        MyConstants.SMART_SOLUTION_COUT =1
                    }
                    else
                    {
                        MyConstants.SMART_SOLUTION_COUT =0
                    }


                }
            }
        } catch (e: Exception) {
        }
    }
}
