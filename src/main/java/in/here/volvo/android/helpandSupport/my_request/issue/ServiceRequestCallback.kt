/*
 * A Retrofit callback that handles the service request list for MyRequestIssueFragment. It acts
 * only when the HTTP call succeeds and the body's statusCode is "200". The body's status flag then
 * chooses between handing the data to the fragment and showing the empty-state message. isFilter
 * picks the fragment's filter setter or its initial-load setter. The progress dialog is hidden
 * after every response and every failure.
 */
package `in`.here.volvo.android.helpandSupport.my_request.issue

import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.model.ResponseGetServiceRequest
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.showToast

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ServiceRequestCallback internal constructor(
    private val isFilter:Boolean,
    private val fragment: MyRequestIssueFragment
) : Callback<ResponseGetServiceRequest> {
    override fun onResponse(
        call: Call<ResponseGetServiceRequest>,
        response: Response<ResponseGetServiceRequest>
    ) {

        if (response.isSuccessful)
        {
            if (response.body()?.statusCode== "200") {
                // When status is false the data is not passed on, and the heading and list are
                // hidden in favour of the no-data text.
                if (response.body()!!.status) {
                    if (isFilter) {
                        fragment.setServiceRequestData(response.body())
                    } else {
                        fragment.setinitialServiceRequestData(response.body())


                    }
                    // These lookups have no null check, so the fragment's view must contain all
                    // three views.
                    fragment.requireView().findViewById<LinearLayout>(R.id.ll_item_heading_view).visibility =
                        View.VISIBLE
                    fragment.requireView().findViewById<RecyclerView>(R.id.rcvIssueList).visibility =
                        View.VISIBLE
                    fragment.requireView().findViewById<AppCompatTextView>(R.id.txtNoDataFound).visibility =
                        View.GONE
                } else {
                    fragment.requireView().findViewById<LinearLayout>(R.id.ll_item_heading_view).visibility =
                        View.GONE
                    fragment.requireView().findViewById<RecyclerView>(R.id.rcvIssueList).visibility =
                        View.GONE
                    fragment.requireView().findViewById<AppCompatTextView>(R.id.txtNoDataFound).visibility =
                        View.VISIBLE
                }
            }
        }


        // Also runs when the HTTP call fails or the code is not "200", and in those cases the
        // views stay as they were.
        ProgressDialogUtils.getInstance().hideProgress()

    }

    override fun onFailure(call: Call<ResponseGetServiceRequest>, t: Throwable) {
        // A failure with no message shows an empty toast.
        fragment.showToast(t.message?:"")
        ProgressDialogUtils.getInstance().hideProgress()
    }
}
