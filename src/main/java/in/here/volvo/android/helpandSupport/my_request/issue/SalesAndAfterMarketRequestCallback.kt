/*
 * A Retrofit callback that handles the sales and after-market request list for
 * MyRequestIssueFragment. On a "200" body it passes the response object to the fragment and shows
 * the list. On a "202" body it rebinds the fragment's current list, syncs the status spinner and
 * then shows the empty-state message. Both paths copy the response's last value onto the fragment.
 * The progress dialog is hidden after every response and every failure.
 */
package `in`.here.volvo.android.helpandSupport.my_request.issue

import android.util.Log
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import android.widget.LinearLayout

import com.skydoves.powerspinner.PowerSpinnerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.model.ResponseGetServiceRequestSales
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.showToast

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SalesAndAfterMarketRequestCallback internal constructor(
    private val isFilter:Boolean,
    private val fragment: MyRequestIssueFragment
) : Callback<ResponseGetServiceRequestSales> {
    override fun onResponse(
        call: Call<ResponseGetServiceRequestSales>,
        response: Response<ResponseGetServiceRequestSales>
    ) {
        // Both HTTP success and a body statusCode of "200" are needed. Other combinations, such as
        // HTTP success with a different body code, fall through to hiding the progress dialog
        // only.
        if (response.isSuccessful &&response.body()?.statusCode=="200")
        {
            // True calls the fragment's filter setter; false calls its initial-load setter.
            if (isFilter)
            {
                fragment.setServiceRequestSaleAndAfterMarket(response.body()!!.responseObject)
            }
            else {
                fragment.setinitialServiceRequestRequestSaleAndAfterMarket(response.body()!!.responseObject)

            }
            // requireView throws if the fragment no longer has a view when the response arrives.
            fragment.requireView().findViewById<RecyclerView>(R.id.rcvIssueList)?.visibility =View.VISIBLE
            fragment.requireView().findViewById<AppCompatTextView>(R.id.txtNoDataFound)?.visibility =View.GONE
            fragment.requireView().findViewById<LinearLayout>(R.id.ll_item_heading_view)?.visibility =View.VISIBLE
            // The !! throws if the body has no response object.
            fragment.last=response?.body()?.responseObject!!.last


        }else if (response.isSuccessful &&response.body()?.statusCode=="202"){
            fragment.last=response?.body()?.responseObject!!.last
            // Rebinds with the list and category the fragment already holds, because a "202"
            // response brings no new rows here.
            fragment.mSalesAdapter.setData(fragment.dataList, fragment.selectedCategory)
            fragment.mSalesAdapter.notifyDataSetChanged()
            Log.e("updateCheck" , "update" + fragment.selectedStatus)

            // Keep the status filter spinner in line with the selected status
            if (fragment.requireView().findViewById<PowerSpinnerView>(R.id.spnrFilterByStatus) != null) {
                    // Maps the status to a spinner index: "" to 0, "Open" to 1, "In Progress" to
                    // 2, "Hold" to 3, "Closed" to 4 and "Reopen" to 5. For example, "Hold" selects
                    // index 3, and any other value leaves the spinner unchanged.
                    if (fragment.selectedStatus == "") {
                        fragment.requireView()
                            .findViewById<PowerSpinnerView>(R.id.spnrFilterByStatus).selectItemByIndex(
                                0
                            )
                    }
                if (fragment.selectedStatus == "Open") {
                    fragment.requireView()
                        .findViewById<PowerSpinnerView>(R.id.spnrFilterByStatus).selectItemByIndex(
                            1
                        )
                }
                if (fragment.selectedStatus == "In Progress") {
                    fragment.requireView()
                        .findViewById<PowerSpinnerView>(R.id.spnrFilterByStatus).selectItemByIndex(
                            2
                        )
                }
                if (fragment.selectedStatus == "Hold") {
                    fragment.requireView()
                        .findViewById<PowerSpinnerView>(R.id.spnrFilterByStatus).selectItemByIndex(
                            3
                        )
                }
                if (fragment.selectedStatus == "Closed") {
                    fragment.requireView()
                        .findViewById<PowerSpinnerView>(R.id.spnrFilterByStatus).selectItemByIndex(
                            4
                        )
                }
                if (fragment.selectedStatus == "Reopen") {
                    fragment.requireView()
                        .findViewById<PowerSpinnerView>(R.id.spnrFilterByStatus).selectItemByIndex(
                            5
                        )
                }
            }
            // After a "202" the empty state is shown no matter what the rebound list holds.
            fragment.requireView().findViewById<LinearLayout>(R.id.ll_item_heading_view)?.visibility =View.GONE
            fragment.requireView().findViewById<RecyclerView>(R.id.rcvIssueList)?.visibility =View.GONE
            fragment.requireView().findViewById<AppCompatTextView>(R.id.txtNoDataFound)?.visibility =View.VISIBLE

        }


        // Runs after every response, whatever its status code.
        ProgressDialogUtils.getInstance().hideProgress()

    }

    override fun onFailure(call: Call<ResponseGetServiceRequestSales>, t: Throwable) {
        // A failure with no message shows an empty toast.
        fragment.showToast(t.message?:"")
        ProgressDialogUtils.getInstance().hideProgress()

    }
}
