/*
 * Handles the uptime alert details reply. It turns the service alerts passed in at construction
 * into UptimeAlertDetailsModel entries and attaches them to the returned uptime details, or to a
 * new empty model. It then stores the result as JSON under PREF_UPTIME_DETAILS_OBJECT through the
 * activity's shared preference manager. The activity also supplies the toast, the session-expiry
 * popup and the JSON conversion. The progress dialog is hidden on network failure and on
 * unsuccessful HTTP replies.
 */
package `in`.here.volvo.android.home

import `in`.here.volvo.android.R
import `in`.here.volvo.android.apimodel.ApiResponseSingleObject
import `in`.here.volvo.android.apimodel.UptimeAlertDetailsModel
import `in`.here.volvo.android.apimodel.UptimeAlertResponseObject
import `in`.here.volvo.android.apimodel.UptimeDetailsModel
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.ProgressDialogUtils

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FleetHealthDetailsCallback(private val  data : ArrayList<ResponseServiceAlertsFleetHealth.ResponseObject.ServiceAlert>, private val activity: DashBoardHomeActivity) : Callback<ApiResponseSingleObject<UptimeAlertResponseObject>> {
    override fun onFailure(call: Call<ApiResponseSingleObject<UptimeAlertResponseObject>>, t: Throwable) {
        ProgressDialogUtils.getInstance().hideProgress()
        // The throwable's message is shown as a short toast, and a null message shows nothing.
        t.message?.let { activity.showShortToast(it) }
    }

    override fun onResponse(
        call: Call<ApiResponseSingleObject<UptimeAlertResponseObject>>,
        response: Response<ApiResponseSingleObject<UptimeAlertResponseObject>>
    ) {
        try {
            if (!response.isSuccessful) {
                ProgressDialogUtils.getInstance().hideProgress()
                // For HTTP 401, a popup shows the session-expired message using the activity and
                // its preferences. Other error codes are read and ignored.
                if (response.code() == 401) {
                    CommonMethods.dialogtokenPopup(
                        activity,
                        activity.mPref,
                        activity.getString(R.string.invalid_session_expired_people_login_again)
                    )
                } else {
                    response.code()
                }
            } else {
                if( response.body() != null)
                {
                    // Only a body whose statusCode string equals "200" is processed. Any other
                    // status leaves the stored preference untouched.
                    if (response.body()?.statusCode.equals("200")) {
                        val serviceAlertLists =  arrayListOf<UptimeAlertDetailsModel>()
                        // An empty or null alert list still yields an empty serviceAlert list,
                        // which replaces any alerts in the stored model.
                        if (!data.isNullOrEmpty()) {
                            for (i in data.indices) {
                                val chassisNo = data[i].chassisNo
                                val model = data[i].productSegment
                                val serviceAlert = "Service Alert"
                                // The string template turns a null lastServiceDate into the text
                                // "null" rather than leaving the field null.
                                val nextServiceDate = "${data[i].lastServiceDate}"
                                // serviceAlert is always the fixed label, given as the severity
                                // that the list compares to show the row as a service alert.
                                val customerContactNo = data[i].bookingId
                                val kilometers = data[i].odometer
                                val vehRegNo = data[i].regNo
                                val workTitle = data[i].serviceType
                                serviceAlertLists.add(
                                    UptimeAlertDetailsModel(
                                        chassisNo = chassisNo,
                                        productSegment = model,
                                        regNo = vehRegNo,
                                        severity = serviceAlert,
                                        lastServiceDate = nextServiceDate,
                                        bookingId = customerContactNo,
                                        odometer = kilometers,
                                        serviceType = workTitle
                                    )
                                )
                            }
                        }
                        // When the server returns no uptime details, a model with empty ongoing,
                        // vehicle and pre-trip lists is built, so the service alerts are still
                        // saved.
                        if (response.body()?.responseObject?.uptimeDetails != null) {
                            var uptimeDetailsModel = response.body()?.responseObject?.uptimeDetails
                            // Replaces the server's serviceAlert list with the list built locally
                            // from the constructor data.
                            uptimeDetailsModel?.serviceAlert = serviceAlertLists
                            activity.VECVSharedPrefManager.putString(
                                "PREF_UPTIME_DETAILS_OBJECT",
                                activity.convertModeltoJson(uptimeDetailsModel)
                            )
                        } else {
                            val uptimeDetailsModel = UptimeDetailsModel(
                                ongoingAlert = ArrayList(),
                                vehicleAlert = ArrayList(),
                                preTripSummary = ArrayList()
                            )
                            uptimeDetailsModel.serviceAlert = serviceAlertLists
                            activity.VECVSharedPrefManager.putString(
                                "PREF_UPTIME_DETAILS_OBJECT",
                                activity.convertModeltoJson(uptimeDetailsModel)
                            )
                        }

                    }
                }
            }
        } catch (e: Exception) {

        }
    }
}
