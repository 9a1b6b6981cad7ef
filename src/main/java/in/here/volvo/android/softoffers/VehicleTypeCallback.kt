/*
 * Handles the Retrofit reply for a soft-offer option lookup, copying the returned option code
 * values into one of two spinners on SoftOfferActivity. The status given at construction picks the
 * target. The activity supplies the lists, the preferences for the token dialog and the error
 * popup. Each path hides the shared progress dialog.
 */
package `in`.here.volvo.android.softoffers

import android.widget.Toast

import com.skydoves.powerspinner.PowerSpinnerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.model.ResponseVehicleTypSoftOffer
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.ProgressDialogUtils

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VehicleTypeCallback(val status: Int, private val activity: SoftOfferActivity) :
    Callback<ResponseVehicleTypSoftOffer> {
    override fun onResponse(
        call: Call<ResponseVehicleTypSoftOffer>,
        response: Response<ResponseVehicleTypSoftOffer>
    ) {
        if (response.isSuccessful) {
            ProgressDialogUtils.getInstance().hideProgress()
            // An HTTP success whose body reports a status code other than "200" is still shown to
            // the user as a generic error.
            if (response.body()!!.statusCode == "200") {
                if (response.body()!!.responseObject != null) {
                    if (response.body()!!.responseObject.options != null) {
                        // An empty options list leaves both spinners untouched and shows no
                        // message.
                        if (response.body()!!.responseObject.options.size > 0) {
                            // status 1 fills the vehicle type spinner, anything else the application spinner
                            if (status == 1) {
                                for (i in 0 until response.body()!!.responseObject.options.size) {
                                    // Appends to the activity's existing list, so values already
                                    // in it stay ahead of these.
                                    activity.vehicleTypeList.add(response.body()!!.responseObject.options[i].codeValue)
                                }
                                activity.findViewById<PowerSpinnerView>(R.id.spnrVehType)
                                    .setItems(activity.vehicleTypeList)
                            } else {
                                // The application list is replaced with a fresh one first, so
                                // options from an earlier response are dropped before these are
                                // added.
                                activity.applicationList = arrayListOf()
                                for (i in 0 until response.body()!!.responseObject.options.size) {
                                    activity.applicationList.add(response.body()!!.responseObject.options[i].codeValue)
                                }
                                activity.findViewById<PowerSpinnerView>(R.id.spnrApplication)
                                    .setItems(activity.applicationList)
                            }
                        }
                    }
                }
            } else {
                ProgressDialogUtils.getInstance().hideProgress()
                activity.openToastMessagePopup(
                    activity.resources.getString(R.string.something_went_wrong_please_try_again).toString()
                )
            }
        } else {
            ProgressDialogUtils.getInstance().hideProgress()
            // A 401 means the token was rejected, so the token dialog is shown instead of the
            // generic toast.
            if (response.code() == 401) {
                CommonMethods.dialogtokenPopup(
                    activity,
                    activity.mPref!!,
                    activity.getString(R.string.invalid_token).toString()
                )
            } else {
                activity.openToastMessagePopup(
                    activity.resources.getString(R.string.something_went_wrong_please_try_again).toString()
                )
            }
        }
    }

    /**
     * Called when no HTTP response arrived, such as on a network error; the throwable's message is
     * toasted directly.
     */
    override fun onFailure(call: Call<ResponseVehicleTypSoftOffer>, t: Throwable) {
        ProgressDialogUtils.getInstance().hideProgress()
        Toast.makeText(activity, t.message, Toast.LENGTH_SHORT).show()
    }
}
