/*
 * Handles the result of one dropdown-data request and starts the next one, so the filter lists
 * load one after another rather than in parallel. When a call succeeds and returns non-null
 * dropDownHelpers, the list and selectType go to the host through setDropDownData. Whether the
 * call succeeded, returned an error or failed, the host's shared apiCallingCount is then increased
 * and its new value picks the next request.
 */
package `in`.here.volvo.android.mySubcription.filter

import android.util.Log
import android.widget.Toast
import com.google.gson.Gson
import `in`.here.volvo.android.R
import `in`.here.volvo.android.bottom_filter.model.BottomFilterResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CallApiForDropdownDataCallback(
    private val selectType: Int,
    private val utilization: BottomFilterNewAmcUtilization,
    private val showFor: String,
) : Callback<BottomFilterResponse> {

    override fun onResponse(call: Call<BottomFilterResponse>, response: Response<BottomFilterResponse>) {
        if (response.isSuccessful) {
            Log.e("response.isSuccessful", "$selectType>>" + Gson().toJson(response.body()?.responseObject))
            // Both the response object and its dropDownHelpers must be present before the host is
            // updated. A null at either level counts as an empty result.
            if (response.body()?.responseObject != null && response.body()?.responseObject?.dropDownHelpers != null) {
                Log.e("Subclicked", selectType.toString())
                utilization.setDropDownData(response.body()?.responseObject?.dropDownHelpers, selectType)
            } else {
                // Only a "SubGroup" request tells the user that nothing came back. Empty results
                // for other types pass silently.
                if (showFor == "SubGroup") {
                    utilization.context?.let { Toast.makeText(it, "No sub group available", Toast.LENGTH_SHORT).show() }
                }
            }
        } else if (response.code() == 401) {
            utilization.context?.let { utilization.showShortToast(it.getString(R.string.invalid_session_expired_people_login_again)) }
        }

        // The count is bumped on every outcome, so one bad response does not stall the chain. New
        // values 1, 2 and 3 request types 3 ("Model"), 4 ("Pilot") and 6 ("Group"), and any other
        // value ends the chain.
        utilization.apiCallingCount += 1

        when(utilization.apiCallingCount){

            1 -> {
                utilization.callApiForDropdownData(3, "Model","")
            }

            2 -> {
                utilization.callApiForDropdownData(4, "Pilot","")
            }

            3 -> {
                utilization.callApiForDropdownData(6, "Group","")
            }

        }
    }

    override fun onFailure(call: Call<BottomFilterResponse>, t: Throwable) {

        // The failure path chains in the same way as onResponse, so a network error still moves on
        // to the next dropdown type.
        utilization.apiCallingCount += 1

        when(utilization.apiCallingCount){

            1 -> {
                utilization.callApiForDropdownData(3, "Model","")
            }

            2 -> {
                utilization.callApiForDropdownData(4, "Pilot","")
            }

            3 -> {
                utilization.callApiForDropdownData(6, "Group","")
            }

        }

    }

}
