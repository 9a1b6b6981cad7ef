/*
 * Shows user guide entries in a list, filtered by a category picked from a spinner. When the view
 * is created, two independent requests go out: one for the "USER_GUIDE" categories and one for the
 * entries matching `selectedCategoryId`. The category response fills the parallel lists
 * `categryList` and `categryid`, then loads them into the spinner. Picking a spinner item stores
 * its name and id and requests the entries again. The entries response switches between the data
 * views and the no-data panel, shows a category header only for a specific category, and hands the
 * entries to `mAdapter`.
 */
package `in`.here.volvo.android.helpandSupport.getting_started.user_guide_video_tutorial.user_guide

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.skydoves.powerspinner.PowerSpinnerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.helpandSupport.HelpAndSupportHomeActivity
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.UserGuideAndVideoTutorialRequest
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.UserGuideAndVideoTutorialResponse
import `in`.here.volvo.android.helpandSupport.getting_started.user_guide_video_tutorial.UserGuideVideoResponse
import `in`.here.volvo.android.helpandSupport.getting_started.user_guide_video_tutorial.video_tutorial.UserGuideVideoTutorialsRequest
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.showToast
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface
import kotlinx.android.synthetic.main.fragment_user_guide.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A simple [Fragment] subclass.
 * Use the [UserGuideFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class UserGuideFragment : Fragment() , LifecycleOwner {
    private var categoryList: ArrayList<String> = arrayListOf()
    private var categoryID: ArrayList<String> = arrayListOf()

    private var lifecycleRegistry: LifecycleRegistry =
        LifecycleRegistry(this)

    /**
     * `categryList` and `categryid` are parallel: index i of one matches index i of the other.
     * Index 0 always holds "All" with an empty id.
     */
    val categryList: ArrayList<String> = ArrayList()
    val categryid: ArrayList<String> = ArrayList()

    /**
     * Lazy, so `requireContext` is first called in `onViewCreated`, after the fragment is
     * attached.
     */
    private val mAdapter by lazy { UserGuideListAdapter(requireContext()) }

    /**
     * Empty strings mean no category filter. `getUserGuideList` sends `selectedCategoryId`
     * unchanged, so the first load asks for every category.
     */
    var selectedCategory: String = ""
    var selectedCategoryId: String = ""

    /**
     * Set only in `onAttach`, and only when the host is `HelpAndSupportHomeActivity`. Reading it
     * before that throws `UninitializedPropertyAccessException`.
     */
    lateinit var helpAndSupportAct: HelpAndSupportHomeActivity
    private val sharedUtils by lazy { SharedPreferenceUtils(requireContext()) }

    /**
     * The token is read from preferences once, on first use. Later changes to the stored token are
     * not seen by this instance.
     */
    private val authorization: String by lazy { sharedUtils.getString("token", "") }
    /**
     * The device id is stored encrypted and decrypted with `CryptoAES` on first access.
     */
    private val deviceId by lazy { OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString("deviceid", "")) }
    /**
     * Nullable: if no client is returned, both calls below short-circuit through `?.`, so no
     * request is sent and no callback runs.
     */
    private val apiService by lazy {
        ApiClient.getApiClientSecure()?.create(
            ApiInterface::class.java
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        lifecycleRegistry = LifecycleRegistry(this)
        
        return inflater.inflate(R.layout.fragment_user_guide, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        lifecycleRegistry = LifecycleRegistry(this)
        // Both calls are asynchronous and unordered. The entries list loads with the empty id
        // whether or not the categories have arrived.
        getCategoryList()
        getUserGuideList()

        rcvDataList.adapter = mAdapter
    }

    override fun onResume() {
        super.onResume()

    }

    override fun onPause() {
        super.onPause()

        // Closes the spinner popup so it is not left open while the fragment is paused.
        spnrSelectUserGuide.dismiss()

    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        if (activity is HelpAndSupportHomeActivity)
            helpAndSupportAct = activity
    }

    //region Webservice Api to Get Category List
    private fun getCategoryList() {

        val request = UserGuideAndVideoTutorialRequest(
            UserGuideAndVideoTutorialRequest.Request(
                UserGuideAndVideoTutorialRequest.Request.RequestData(
                    "USER_GUIDE"
                )
            )
        )

        val userGuideVideoTutorialCategory =
            apiService?.getUserGuideVideoTutorialCategory(authorization, "CLIENT_ID_PLACEHOLDER", deviceId, request)

        userGuideVideoTutorialCategory?.enqueue(object : Callback<UserGuideAndVideoTutorialResponse> {

            override fun onResponse(
                call: Call<UserGuideAndVideoTutorialResponse>,
                response: Response<UserGuideAndVideoTutorialResponse>
            ) {
                // An unsuccessful HTTP response is ignored here, so the spinner keeps whatever it
                // showed before.
                if (response.isSuccessful) {
                    setCategoryList(response.body())
                }
            }

            override fun onFailure(call: Call<UserGuideAndVideoTutorialResponse>, t: Throwable) {
                showToast(this@UserGuideFragment, t.localizedMessage)

            }
        })

    }

    private fun setCategoryList(response: UserGuideAndVideoTutorialResponse?) {
        // A null body leaves the earlier lists and spinner untouched.
        if (response == null) return

        // Clearing first stops a repeated response from duplicating items. Example: categories A
        // (id 5) and B (id 7) give names [All, A, B] and ids ["", 5, 7].
        categryList.clear()
        categryid.clear()
        categryList.add(0, "All") // WITHOUT NULL
        categryid.add(0, "") // WITHOUT NULL For SHOWING ALL DATA

        for (i in 0 until response.responseObject.userCategoryDetails.size) {
            categryList.add(i + 1, response.responseObject.userCategoryDetails[i].userCategoryName)
            categryid.add(i + 1, response.responseObject.userCategoryDetails[i].usercategoryId)
        }

        // The spinner is filled only after both lists are complete, because its listener indexes
        // into them.
        selectCategory()
    }
    //endregion


    private fun selectCategory() {
        // The response may arrive after the view is destroyed. The synthetic view lookup then
        // gives null and nothing is bound.
        if (spnrSelectUserGuide == null)
            return
        
        spnrSelectUserGuide.setItems(categryList) // PUT ARRAY IN SPINNER
        // The default selection is made before the listener is registered, so it does not trigger
        // a reload through that listener.
        spnrSelectUserGuide.selectItemByIndex(0) // SELECT 1st ITEM BY DEFAULT

        spnrSelectUserGuide.lifecycleOwner = activity

        spnrSelectUserGuide.setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
            selectedCategory = categryList[newIndex]
            // `newIndex` is used for both lists. Choosing "All" (index 0) gives an empty id, so
            // the next request is unfiltered.
            selectedCategoryId = categryid[newIndex]
            getUserGuideList()
        }

        spnrSelectUserGuide.setOnSpinnerOutsideTouchListener { view, motionEvent ->
            spnrSelectUserGuide.dismiss()
        }

    }

    private fun getUserGuideList() {

        // `selectedCategoryId` is read when this runs, so each spinner change sends the id that
        // was just picked.
        val request = UserGuideVideoTutorialsRequest(
            UserGuideVideoTutorialsRequest.Request(
                UserGuideVideoTutorialsRequest.Request.RequestData(
                    selectedCategoryId,
                    "USER_GUIDE"
                )
            )
        )

        val videoTutorialsList =
            apiService?.getVideoTutorialsList(authorization, "CLIENT_ID_PLACEHOLDER", deviceId, request)
        videoTutorialsList?.enqueue(object : Callback<UserGuideVideoResponse> {
            override fun onResponse(
                call: Call<UserGuideVideoResponse>, response: Response<UserGuideVideoResponse>
            ) {

                if (response.isSuccessful) {
                    // The body's `statusCode` is compared as the string "200". An HTTP success
                    // carrying any other code shows the no-data panel.
                    if (response.body()?.statusCode == "200") {
                        // Every view is null-checked because the callback can run after the view
                        // is gone. If any check fails, visibility updates are skipped, but the
                        // data still reaches the adapter.
                        if (scrollViewData != null && rcvDataList != null && ll_no_data != null && spnrSelectUserGuide != null && tvCategoryName != null && tvCategoryDesc != null) {

                            scrollViewData.visibility = View.VISIBLE
                            rcvDataList.visibility = View.VISIBLE
                            ll_no_data.visibility = View.GONE
                            Log.e("spnrSelectUserGuide.selectedIndex", spnrSelectUserGuide.selectedIndex.toString())


                            // The header appears only for a specific category (index above 0) that
                            // has at least one entry. Index -1 means nothing is selected yet, for
                            // example before the categories load. Name and description come from
                            // the first entry's category.
                            if (spnrSelectUserGuide.selectedIndex != -1 && spnrSelectUserGuide.selectedIndex != 0 && response.body()!!.responseObject.userGuideDetailsEntities.isNotEmpty()){
                                tvCategoryName.visibility = View.VISIBLE
                                tvCategoryDesc.visibility = View.VISIBLE

                                tvCategoryName.text = response.body()!!.responseObject.userGuideDetailsEntities[0].userCategoryEntity.userCategoryName
                                tvCategoryDesc.text = response.body()!!.responseObject.userGuideDetailsEntities[0].userCategoryEntity.userCategoryDescription
                            } else {
                                tvCategoryName.visibility = View.GONE
                                tvCategoryDesc.visibility = View.GONE
                            }
                        }

                        setVideoTutorialsData(response.body())
                    } else if (rcvDataList != null && scrollViewData != null && ll_no_data != null) {
                        rcvDataList.visibility = View.GONE
                        scrollViewData.visibility = View.GONE
                        ll_no_data.visibility = View.VISIBLE
                    }

                } else if (rcvDataList != null && scrollViewData != null && ll_no_data != null) {
                    rcvDataList.visibility = View.GONE
                    scrollViewData.visibility = View.GONE
                    ll_no_data.visibility = View.VISIBLE

                }

                // Runs on every `onResponse` path, successful or not, and `onFailure` does the
                // same below.
                ProgressDialogUtils.getInstance().hideProgress()

            }

            override fun onFailure(call: Call<UserGuideVideoResponse>, t: Throwable) {
                // A null message becomes an empty toast text.
                showToast(this@UserGuideFragment, t.message ?: "")
                ProgressDialogUtils.getInstance().hideProgress()

            }
        })
    }


    private fun setVideoTutorialsData(response: UserGuideVideoResponse?) {
        // The list is null when the body or its `responseObject` is null.
        mAdapter.setData(response?.responseObject?.userGuideDetailsEntities)

    }

    companion object {
        const val TAG = "UserGuideVideoFragment"


        fun newInstance(
            ): UserGuideFragment {
            val bundle = Bundle()
            val fragment = UserGuideFragment().apply {
                // A freshly created fragment has no view yet
                val spnrSelectUserGuide = this@apply.view?.findViewById<PowerSpinnerView>(R.id.spnrSelectUserGuide)
                if (spnrSelectUserGuide != null) {
                    spnrSelectUserGuide.selectItemByIndex(0) // SELECT 1st ITEM BY DEFAULT
                    this@apply.selectedCategory = ""
                    this@apply.selectedCategoryId = ""
                    this@apply.getUserGuideList()
                }

                // The fragment always gets an empty arguments bundle. No argument is read back
                // from it in this class.
                arguments = bundle
            }

            return fragment
        }
    }
}
