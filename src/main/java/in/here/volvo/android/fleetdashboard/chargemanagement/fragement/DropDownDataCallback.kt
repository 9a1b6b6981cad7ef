/*
 * Handles the Retrofit result of one dropdown request made by BottomFilterPlugInFragment and
 * passes the returned dropDownHelpers to the fragment together with selectType. A 401 response and
 * other errors show toasts instead. Success and failure both increment the fragment's
 * apiCallingCount and use it to start the next request: Model (3), then Pilot (4), then Group (6).
 * Each request therefore waits for the previous one to finish, and the chain stops once the count
 * passes 3.
 */
package `in`.here.volvo.android.fleetdashboard.chargemanagement.fragement

import android.util.Log

import com.google.gson.Gson

import `in`.here.volvo.android.R
import `in`.here.volvo.android.bottom_filter.model.BottomFilterResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DropDownDataCallback(
    private val selectType: Int,
    private val fragment: BottomFilterPlugInFragment
) :
    Callback<BottomFilterResponse> {

    override fun onResponse(
        call: Call<BottomFilterResponse>, response: Response<BottomFilterResponse>
    ) {
        if (response.isSuccessful) {
            Log.e("response.isSuccessful",""+selectType +">>"+Gson().toJson(response.body()?.responseObject))

            // A successful response with no responseObject or no helpers is skipped without any
            // message.
            if (response.body()?.responseObject != null && response.body()?.responseObject?.dropDownHelpers != null) {
                fragment.setDropDownData( response.body()?.responseObject?.dropDownHelpers, selectType)
            }
        } else if (response.code() == 401) {
            // The context is null when the fragment is detached, and then no toast is shown.
            fragment.context?.let {
                fragment.showShortToast(
                    it.getString(R.string.invalid_session_expired_people_login_again)
                )
            }
        } else {
            fragment.context?.let {
                fragment.showShortToast(
                    it.resources.getString(R.string.something_wrong_with_response)
                )
            }
        }
        // Request the next dropdown in the sequence
        fragment.apiCallingCount++
        if (fragment.apiCallingCount == 1) {
            // A count of 1 means the first response has arrived, so type 3 is requested next.
            fragment.callApiForDropdownData(3, "Model", "")
        } else if (fragment.apiCallingCount == 2) {
            fragment.callApiForDropdownData(4, "Pilot", "")
        }else if (fragment.apiCallingCount == 3) {
            fragment.callApiForDropdownData(6, "Group", "")
        }
    }

    /**
     * A network failure still advances the chain, so one failed call does not block the later
     * dropdowns.
     */
    override fun onFailure(call: Call<BottomFilterResponse>, t: Throwable) {
        fragment.context?.let {
            fragment.showShortToast(
                it.resources.getString(R.string.something_wrong_with_response)
            )
        }
        fragment.apiCallingCount++
        if (fragment.apiCallingCount == 1) {
            fragment.callApiForDropdownData(3, "Model", "")
        } else if (fragment.apiCallingCount == 2) {
            fragment.callApiForDropdownData(4, "Pilot", "")
        }else if (fragment.apiCallingCount == 3) {
            fragment.callApiForDropdownData(6, "Group", "")
        }
    }
}
