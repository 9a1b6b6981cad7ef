/*
 * Handles the reply to one dropdown-data request and starts the next request in a fixed chain. On
 * success with data, the dropDownHelpers go to bffn.setDropDownData, tagged with selectType. The
 * counter bffn.apiCallingCount is shared by every instance of this callback. Each completion,
 * whether a response or a failure, adds one to it, and counts 1, 2 and 3 start requests for types
 * 3 "Model", 4 "Pilot" and 6 "Group". So the requests run one after another, never in parallel.
 */
package `in`.here.volvo.android.cbop.fleet_uptime_filter

import android.util.Log
import android.widget.Toast

import com.google.gson.Gson

import `in`.here.volvo.android.R
import `in`.here.volvo.android.bottom_filter.model.BottomFilterResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DropdownDataCallback(val selectType: Int,val bffn: BottomFilterFleetuptimeNew,val showFor: String) :
    Callback<BottomFilterResponse> {
    override fun onResponse(
        call: Call<BottomFilterResponse>,
        response: Response<BottomFilterResponse>
    ) {
        if (response.isSuccessful) {
            Log.e("response.isSuccessful", "$selectType>>" + Gson().toJson(response.body()?.responseObject))
            // Data is passed on only when both responseObject and its dropDownHelpers are
            // non-null. Otherwise only a "SubGroup" request shows the no-sub-group toast.
            if (response.body()?.responseObject != null && response.body()?.responseObject!!.dropDownHelpers != null) {

                bffn.setDropDownData(response.body()?.responseObject!!.dropDownHelpers,selectType)

            } else {
                if(showFor == "SubGroup"){
                    bffn.context?.let { Toast.makeText(it,"No sub group available",Toast.LENGTH_SHORT).show() }
                }

            }
        } else if (response.code() == 401) {
            bffn.context?.let { bffn.showShortToast(it.resources.getString(R.string.invalid_session_expired_people_login_again)) }
        }
        // Chain the next dropdown request once this one has completed
        bffn.apiCallingCount = bffn.apiCallingCount + 1
        // Example: after the first request the count is 1, so "Model" is fetched next. The fourth
        // completion makes the count 4, which matches no branch and ends the chain.
        if(bffn.apiCallingCount == 1){
            bffn.callApiForDropdownData(3,"Model","")
        }else if(bffn.apiCallingCount == 2){
            bffn.callApiForDropdownData(4,"Pilot","")
        }else if(bffn.apiCallingCount == 3){
            bffn.callApiForDropdownData(6,"Group","")

        }


    }
    /**
     * A failure increments the counter too, so one failed request does not stop the later
     * dropdowns from loading.
     */
    override fun onFailure(call: Call<BottomFilterResponse>, t: Throwable) {
        bffn.apiCallingCount = bffn.apiCallingCount + 1
        if(bffn.apiCallingCount == 1){
            bffn.callApiForDropdownData(3,"Model","")
        }else if(bffn.apiCallingCount == 2){
            bffn.callApiForDropdownData(4,"Pilot","")
        }else if(bffn.apiCallingCount == 3){
            bffn.callApiForDropdownData(6,"Group","")

        }
    }
}

/** The name BottomFilterFleetuptimeNew.callApiForDropdownData uses for this callback. */
typealias BottomFilterFleetuptimeNewCallApiForDropdownData = DropdownDataCallback
