/*
 * Handles the reply to one dropdown request of a bottom filter fragment and then starts the next
 * request. A successful body that carries dropdown helpers goes to the fragment with the request's
 * selectType, and an error status or a failed call shows a toast instead. In every case the
 * fragment's apiCallingCount goes up, and at values 1, 2 and 3 the next request starts, so the
 * dropdowns load one after another rather than in parallel.
 */
package `in`.here.volvo.android.partnerfuelservice

import android.util.Log

import com.google.gson.Gson

import `in`.here.volvo.android.R
import `in`.here.volvo.android.bottom_filter.model.BottomFilterResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BottomFilterDropdownCallback(
    private val selectType: Int,
    private val fragment: BottomFilterFragment
) : Callback<BottomFilterResponse> {

    override fun onResponse(
        call: Call<BottomFilterResponse>,
        response: Response<BottomFilterResponse>
    ) {
        if (response.isSuccessful) {
            Log.e("response.isSuccessful", "$selectType>>" + Gson().toJson(response.body()?.responseObject))

            // Data is forwarded only when both the response object and its helper list exist; an
            // empty body leaves the dropdown unchanged but still advances the chain.
            if (response.body()?.responseObject != null && response.body()
                    ?.responseObject?.dropDownHelpers != null
            ) {
                fragment.setDropDownData(
                    response.body()?.responseObject?.dropDownHelpers,
                    selectType
                )
            }
        } else {
            // A 401 gets the session-expired message. Toasts are skipped when the fragment has no
            // context.
            if (response.code() == 401) {
                fragment.context?.let {
                    fragment.showShortToast(it.getString(R.string.invalid_session_expired_people_login_again))
                }
            } else {
                fragment.context?.let {
                    fragment.showShortToast(it.resources.getString(R.string.something_wrong_with_response))
                }
            }
        }

        // Here Api Called one by one
        fragment.apiCallingCount
        fragment.apiCallingCount++
        if (fragment.apiCallingCount == 1) {
            fragment.callApiForDropdownData(3, "Model", "")
        } else if (fragment.apiCallingCount == 2) {
            fragment.callApiForDropdownData(4, "Pilot", "")
        } else if (fragment.apiCallingCount == 3) {
            fragment.callApiForDropdownData(6, "Group", "")
        }
    }

    override fun onFailure(call: Call<BottomFilterResponse>, t: Throwable) {
        fragment.context?.let {
            fragment.showShortToast(it.resources.getString(R.string.something_wrong_with_response))
        }

        // Here Api Called one by one
        fragment.apiCallingCount
        // A failure advances the same counter, so the remaining requests still run; once the count
        // is past 3, no further request starts.
        fragment.apiCallingCount++
        if (fragment.apiCallingCount == 1) {
            fragment.callApiForDropdownData(3, "Model", "")
        } else if (fragment.apiCallingCount == 2) {
            fragment.callApiForDropdownData(4, "Pilot", "")
        } else if (fragment.apiCallingCount == 3) {
            fragment.callApiForDropdownData(6, "Group", "")
        }
    }
}
