/*
 * Shows video tutorials from a secured API, filtered by a category chosen in a PowerSpinner
 * dropdown, in a RecyclerView. When the view is created, it requests the category list and the
 * tutorial list, then attaches the adapter. The category reply fills two parallel lists, with
 * "All" first, and loads them into the spinner. Picking a spinner entry stores that category's id
 * and requests the tutorial list again. The tutorial reply either shows the data views, with a
 * category header unless "All" is selected, and passes the entries to the adapter, or shows the
 * no-data layout.
 */
package `in`.here.volvo.android.helpandSupport.getting_started.user_guide_video_tutorial.video_tutorial

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.skydoves.powerspinner.PowerSpinnerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.helpandSupport.HelpAndSupportHomeActivity
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.UserGuideAndVideoTutorialRequest
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.UserGuideAndVideoTutorialResponse
import `in`.here.volvo.android.helpandSupport.getting_started.user_guide_video_tutorial.UserGuideVideoResponse
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.showToast
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserGuideVideoTutorialFragment : Fragment() {

    /**
     * Created on first access, which happens in onViewCreated; requireContext throws if the
     * fragment is not attached at that moment.
     */
    private val mAdapter: UserGuideVideoListAdapter by lazy {
        UserGuideVideoListAdapter(requireContext())
    }

    private val sharedUtils: SharedPreferenceUtils by lazy {
        SharedPreferenceUtils(requireContext())
    }

    /**
     * Read once and cached by lazy, so a token saved later is not seen by this fragment instance.
     */
    private val authorization by lazy { sharedUtils.getString("token", "") }

    /**
     * The "deviceid" preference is passed through OurServicesActivity.CryptoAES.decrypt once, and
     * the result is reused for every request.
     */
    private val deviceId by lazy {
        OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString("deviceid", ""))
    }

    /**
     * If apiClientSecure is null, this is null, and both request methods skip the network call
     * because of the safe call on enqueue.
     */
    private val apiService by lazy { ApiClient.apiClientSecure?.create(ApiInterface::class.java) }

    /**
     * categryList and categryid are parallel: index i of one matches index i of the other, and
     * index 0 is "All" paired with an empty id.
     */
    val categryList = ArrayList<String>()
    val categryid = ArrayList<String>()

    private var categoryList: List<String> = listOf()
    private var categoryID: List<String> = listOf()
    var selectedCategory: String = ""
    /**
     * Starts empty, so the first list request made from onViewCreated uses the empty id that
     * belongs to the "All" entry.
     */
    var selectedCategoryId: String = ""

    /**
     * Assigned only when the host is HelpAndSupportHomeActivity; reading it under any other host
     * throws UninitializedPropertyAccessException.
     */
    lateinit var helpAndSupportAct: HelpAndSupportHomeActivity

    companion object {
        const val TAG = "UserGuideVideoTutorialFragment"

        fun newInstance(): UserGuideVideoTutorialFragment {
            val args = Bundle()
            val fragment = UserGuideVideoTutorialFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_user_guide_video_tutorial, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both calls are asynchronous and start together, so their replies may arrive in either
        // order.
        getCategoryList()
        getUserGuideList()
        // The adapter is set right after the requests are queued, so it is in place before any
        // Retrofit callback can deliver data on the main thread.
        requireView().findViewById<RecyclerView>(R.id.rcvDataList).adapter = mAdapter
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        if (activity is HelpAndSupportHomeActivity)
            helpAndSupportAct = activity
    }

    override fun onPause() {
        // Closes any open dropdown so it is not left showing while the fragment is paused.
        requireView().findViewById<PowerSpinnerView>(R.id.spnrSelectVideoTutorial).dismiss()
        super.onPause()
        // The categories are fetched again here and also in onResume, so each pause and resume
        // pair sends two category requests.
        getCategoryList()
    }


    /**
     * Sends a request of type "VIDEO_TUTORIAL". A failure shows a toast, and an unsuccessful HTTP
     * reply is ignored, so the spinner keeps its earlier items.
     */
    private fun getCategoryList() {
        val request =
                UserGuideAndVideoTutorialRequest(
                        UserGuideAndVideoTutorialRequest.Request(
                                UserGuideAndVideoTutorialRequest.Request.RequestData("VIDEO_TUTORIAL")
                        )
                )
        val call: Call<UserGuideAndVideoTutorialResponse>? =
                apiService?.getUserGuideVideoTutorialCategory(
                        authorization,
                        "API_SECRET_PLACEHOLDER",
                        deviceId, request
                )
        call?.enqueue(object : Callback<UserGuideAndVideoTutorialResponse> {
            override fun onFailure(
                    call: Call<UserGuideAndVideoTutorialResponse>,
                    t: Throwable
            ) {
                showToast(t.localizedMessage)
            }

            override fun onResponse(
                    call: Call<UserGuideAndVideoTutorialResponse>,
                    response: Response<UserGuideAndVideoTutorialResponse>
            ) {
                if (response.isSuccessful) {
                    // The body can still be null here; setCategoryList returns early in that case
                    // and leaves the lists unchanged.
                    setCategoryList(response.body())
                }
            }
        })
    }

    /**
     * Rebuilds both lists from scratch. Example: categories A with id 5 and B with id 9 give
     * categryList [All, A, B] and categryid ["", 5, 9].
     */
    private fun setCategoryList(response: UserGuideAndVideoTutorialResponse?) {
        if (response == null)
            return
        categryList.clear()
        categryid.clear()
        // First entry stands for all categories (empty id)
        categryList.add(0, "All")
        categryid.add(0, "")
        for (i in 0 until response.responseObject.userCategoryDetails.size) {
            // At step i each list already holds i + 1 items, so inserting at i + 1 appends to the
            // end.
            categryList.add(
                    i + 1,
                    response.responseObject.userCategoryDetails[i].userCategoryName
            )
            categryid.add(
                    i + 1,
                    response.responseObject.userCategoryDetails[i].usercategoryId
            )
        }
        selectCategory()
    }

    private fun selectCategory() {
        // The reply can arrive after the view is destroyed; this check keeps the requireView calls
        // below from throwing.
        if (view?.findViewById<PowerSpinnerView>(R.id.spnrSelectVideoTutorial) != null) {
            requireView().findViewById<PowerSpinnerView>(R.id.spnrSelectVideoTutorial).setItems(
                    categryList
            )
            // Every category reload resets the spinner to "All", but selectedCategoryId is changed
            // only by the listener below.
            requireView().findViewById<PowerSpinnerView>(R.id.spnrSelectVideoTutorial).selectItemByIndex(
                    0
            )
            requireView().findViewById<PowerSpinnerView>(R.id.spnrSelectVideoTutorial).lifecycleOwner =
                    activity
            // newIndex indexes both parallel lists, so the name and the id come from the same
            // category before the tutorial list is requested again.
            requireView().findViewById<PowerSpinnerView>(R.id.spnrSelectVideoTutorial).setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newText ->
                selectedCategory = categryList[newIndex]
                selectedCategoryId = categryid[newIndex]
                getUserGuideList()
            }
            // Touching outside the open dropdown closes it.
            requireView().findViewById<PowerSpinnerView>(R.id.spnrSelectVideoTutorial)
                    .setOnSpinnerOutsideTouchListener { view, motionEvent ->
                        requireView().findViewById<PowerSpinnerView>(R.id.spnrSelectVideoTutorial)
                                .dismiss()
                    }
        }
    }

    /**
     * Requests the tutorials for selectedCategoryId. A progress dialog is shown before the call is
     * queued, and each callback branch hides it again.
     */
    private fun getUserGuideList() {
        val call: Call<UserGuideVideoResponse>? = apiService?.getVideoTutorialsList(
                authorization,
                "API_SECRET_PLACEHOLDER",
                deviceId,
                UserGuideVideoTutorialsRequest(
                        UserGuideVideoTutorialsRequest.Request(
                                UserGuideVideoTutorialsRequest.Request.RequestData(
                                        selectedCategoryId,
                                        "VIDEO_TUTORIAL"
                                )
                        )
                )
        )
        ProgressDialogUtils.getInstance().showProgress(requireContext(), false)
        call?.enqueue(object : Callback<UserGuideVideoResponse> {
            override fun onFailure(
                    call: Call<UserGuideVideoResponse>,
                    t: Throwable
            ) {
                showToast(t.message ?: "")
                ProgressDialogUtils.getInstance().hideProgress()
            }

            override fun onResponse(
                    call: Call<UserGuideVideoResponse>,
                    response: Response<UserGuideVideoResponse>
            ) {
                if (response.isSuccessful) {
                    val mdata: UserGuideVideoResponse? = response.body()
                    // The body's own statusCode string must equal "200"; HTTP success alone is not
                    // enough to show data.
                    if (mdata?.statusCode == "200") {
                        // The null checks guard against missing view ids, but requireView itself
                        // still throws if the fragment has no view.
                        if ((requireView().findViewById<RecyclerView>(R.id.rcvDataList) != null) && (requireView().findViewById<NestedScrollView>(
                                        R.id.scrollViewData
                                ) != null) && (requireView().findViewById<LinearLayout>(R.id.ll_no_data_video) != null)
                        ) {
                            requireView().findViewById<RecyclerView>(R.id.rcvDataList).visibility =
                                    View.VISIBLE
                            requireView().findViewById<NestedScrollView>(R.id.scrollViewData).visibility =
                                    View.VISIBLE
                            requireView().findViewById<LinearLayout>(R.id.ll_no_data_video).visibility =
                                    View.GONE
                            // Index 0 ("All") hides the category header. Any other index shows the
                            // header, filled from the category of the first returned entry.
                            if (requireView().findViewById<PowerSpinnerView>(R.id.spnrSelectVideoTutorial).selectedIndex == 0) {
                                requireView().findViewById<AppCompatTextView>(R.id.tvCategoryVideoName).visibility =
                                        View.GONE
                                requireView().findViewById<AppCompatTextView>(R.id.tvCategoryVideoDesc).visibility =
                                        View.GONE
                            } else {
                                requireView().findViewById<AppCompatTextView>(R.id.tvCategoryVideoName).visibility =
                                        View.VISIBLE
                                requireView().findViewById<AppCompatTextView>(R.id.tvCategoryVideoDesc).visibility =
                                        View.VISIBLE
                                requireView().findViewById<AppCompatTextView>(R.id.tvCategoryVideoName).text =
                                        response.body()!!.responseObject.userGuideDetailsEntities[
                                                0
                                        ].userCategoryEntity.userCategoryName
                                requireView().findViewById<AppCompatTextView>(R.id.tvCategoryVideoDesc).text =
                                        response.body()!!.responseObject.userGuideDetailsEntities[
                                                0
                                        ].userCategoryEntity.userCategoryDescription
                            }
                        }
                        // The adapter is updated only when the status is "200"; in the other
                        // branches it keeps its previous rows behind the hidden list.
                        setVideoTutorialsData(response.body())
                        ProgressDialogUtils.getInstance().hideProgress()
                    } else {
                        // This branch is reached when the body is null or its statusCode is not
                        // "200", and it swaps the data views for the no-data layout.
                        if ((requireView().findViewById<RecyclerView>(R.id.rcvDataList) != null) && (requireView().findViewById<NestedScrollView>(
                                        R.id.scrollViewData
                                ) != null) && (requireView().findViewById<LinearLayout>(R.id.ll_no_data_video) != null)
                        ) {
                            requireView().findViewById<RecyclerView>(R.id.rcvDataList).visibility =
                                    View.GONE
                            requireView().findViewById<NestedScrollView>(R.id.scrollViewData).visibility =
                                    View.GONE
                            requireView().findViewById<LinearLayout>(R.id.ll_no_data_video).visibility =
                                    View.VISIBLE
                        }
                        ProgressDialogUtils.getInstance().hideProgress()
                    }
                } else {
                    // An unsuccessful HTTP reply gets the same no-data layout as a non-"200" body.
                    if ((requireView().findViewById<RecyclerView>(R.id.rcvDataList) != null) && (requireView().findViewById<NestedScrollView>(
                                    R.id.scrollViewData
                            ) != null) && (requireView().findViewById<LinearLayout>(R.id.ll_no_data_video) != null)
                    ) {
                        requireView().findViewById<RecyclerView>(R.id.rcvDataList).visibility =
                                View.GONE
                        requireView().findViewById<NestedScrollView>(R.id.scrollViewData).visibility =
                                View.GONE
                        requireView().findViewById<LinearLayout>(R.id.ll_no_data_video).visibility =
                                View.VISIBLE
                    }
                    ProgressDialogUtils.getInstance().hideProgress()
                }
            }

        })

    }

    private fun setVideoTutorialsData(response: UserGuideVideoResponse?) {
        // Passes the entries on as they are, possibly null if the body or its responseObject is
        // missing.
        mAdapter.setData(response?.responseObject?.userGuideDetailsEntities)
    }

    private fun alertDialog() {
        // The dialog can only be closed with its single Ok button, because it is not cancelable.
        AlertDialog.Builder(requireContext()).run {
            setMessage("No Data Available")
            setCancelable(false)
            setPositiveButton("Ok") { dialog, which ->
                dialog.cancel()
            }
            create().show()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads the categories each time the fragment resumes, which also resets the spinner to
        // "All" through selectCategory.
        getCategoryList()
    }
}
